/*
 * Opens Flutter screens from native code by page name. openFlutterPage starts MyFlutterActivity on
 * the cached FlutterBoost engine, with the name as route and params as URL parameters.
 * openNativePage strips any query from the name and checks it against the same pageNameNative
 * table. Both methods return true only for names they handle.
 */
package com.pelnefen.android.bloodsugar.flutter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;

public class MyFlutterRouter {
    public static final String FLUTTER_PAGE_URL = "sample://flutterPage";
    public static final String FLUTTER_FRAGMENT_PAGE_URL = "sample://flutterFragmentPage";
    public static final String NATIVE_PAGE_URL = "sample://nativePage";
    public static final String FLUTTER_CUSTOM_VIEW_URL = "sample://FlutterCustomView";
    //消息中心
    public static final String FLUTTER_PAGE_MSG_CENTER = "AT_MessageCenter";

    /**
     * Anonymous HashMap subclass filled by an instance initializer; each key maps to itself.
     */
    public static final Map<String, String> pageNameFlutter = new HashMap<String, String>(){
        {
            put(FLUTTER_PAGE_MSG_CENTER, FLUTTER_PAGE_MSG_CENTER);
        }
    };

    //用于AndroidNative端调用Flutter页面时，路由到对应的页面使用
    public static final Map<String, String> pageNameNative = new HashMap<String, String>(){
        {
            put(FLUTTER_PAGE_MSG_CENTER, FLUTTER_PAGE_MSG_CENTER);
        }
    };

    /**
     * Forwards with request code 0.
     */
    public static boolean openNativePage(Context context, String pageName, Map params) {
        return MyFlutterRouter.openNativePage(context, pageName, params, 0);
    }

    public static boolean openFlutterPage(Context context, String pageName, Map params) {
        // Only names registered in pageNameNative are opened; any other name returns false and
        // starts nothing.
        if (pageNameNative.containsKey(pageName)) {
            //打开 FlutterBoostActivity 示例
            Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(MyFlutterActivity.class, "flutter_boost_default_engine")
                    .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque).destroyEngineWithActivity(false)
                    .url(pageName)
                    .urlParams(params).build(context);
            // NEW_TASK lets a non-Activity context, such as the application, start the activity;
            // CLEAR_TOP removes activities above an existing instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static boolean openNativePage(Context context, String pageName, Map params, int requestCode) {
        String url = pageName;
        // For example, "AT_MessageCenter?id=3" gives "AT_MessageCenter". A null pageName throws
        // NullPointerException here, outside the try.
        String path = url.split("\\?")[0];
        Log.i("openPageByUrl", path);
        try {
            if (pageNameNative.containsKey(path)) {
                //打开 FlutterActivity 示例
                Intent intent = FlutterActivity
                        .createDefaultIntent(context);
                // Only an Activity can deliver a result, so other contexts use a plain start and
                // requestCode goes unused.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
                return true;
            } else if (url.startsWith(FLUTTER_FRAGMENT_PAGE_URL)) {
                return true;
            } else if (url.startsWith(FLUTTER_CUSTOM_VIEW_URL)) {
                return true;
            }
        } catch (Throwable t) {
            Log.e("openPageByUrl", "Failed to open page: " + path, t);
        }
        return false;
    }
}
