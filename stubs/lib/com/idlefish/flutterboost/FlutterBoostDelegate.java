// Stand-in for FlutterBoost (Flutter can't be had here): how the app opens native and Flutter routes.
package com.idlefish.flutterboost;

import java.util.Map;

public interface FlutterBoostDelegate {
    void pushNativeRoute(String pageName, Map<String, Object> arguments);

    void pushFlutterRoute(String pageName, String uniqueId, Map<String, Object> arguments);
}
