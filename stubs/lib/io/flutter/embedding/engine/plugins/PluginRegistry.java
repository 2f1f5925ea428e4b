// Stand-in for the Flutter engine (an engine that can't be had here): the plugins of an engine.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
}
