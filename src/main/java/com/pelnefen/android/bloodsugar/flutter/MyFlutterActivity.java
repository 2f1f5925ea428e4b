/*
 * Keeps the live instance of this FlutterBoost activity in a static field. The field is set after
 * onCreate and cleared to null in onDestroy, so readers get either the running activity or null.
 */
package com.pelnefen.android.bloodsugar.flutter;

import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

public class MyFlutterActivity extends FlutterBoostActivity {
    public static MyFlutterActivity flutterActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flutterActivity = null;
    }
}
