// Stand-in for FlutterBoost (Flutter can't be had here): hands the app an engine and tracks the current activity.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private Activity current;

    public static FlutterBoost instance() { return INSTANCE; }

    public Activity currentActivity() { return current; }

    /**
     * This stub ignores the delegate, which FlutterBoost keeps to open routes, and hands the
     * callback a new engine that is put in no engine cache.
     */
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { current = activity; }
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) { current = activity; }
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) { if (current == activity) current = null; }
        });
        if (callback != null) callback.onStart(new FlutterEngine());
    }
}
