// Stand-in for the Flutter engine (an engine that can't be had here): an engine with no plugins.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    private final PluginRegistry plugins = new PluginRegistry() {};

    public PluginRegistry getPlugins() { return plugins; }
}
