// Stand-in for FlutterBoost (Flutter can't be had here): the container activity of a Flutter page and its intent builder.
package com.idlefish.flutterboost.containers;

import android.content.Context;
import android.content.Intent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;

/**
 * Here the container adds nothing to an empty FlutterActivity and reads none of the extras the
 * builder sets, unlike FlutterBoost's container, which shows the Flutter page they name.
 */
public class FlutterBoostActivity extends FlutterActivity {
    public static class CachedEngineIntentBuilder {
        private final Intent extras = new Intent();
        private final Class<? extends FlutterBoostActivity> activityClass;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass, String engineId) {
            this.activityClass = activityClass;
            extras.putExtra("cached_engine_id", engineId);
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode mode) {
            extras.putExtra("background_mode", mode.name());
            return this;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroy) {
            extras.putExtra("destroy_engine_with_activity", destroy);
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            extras.putExtra("unique_id", uniqueId);
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            extras.putExtra("url", url);
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            extras.putExtra("url_param", params == null ? null : new HashMap<>(params));
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass).putExtras(extras);
        }
    }
}
