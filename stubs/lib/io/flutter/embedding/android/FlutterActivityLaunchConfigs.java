// Stand-in for the Flutter engine (an engine that can't be had here): launch options of a Flutter activity.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode { opaque, transparent }
}
