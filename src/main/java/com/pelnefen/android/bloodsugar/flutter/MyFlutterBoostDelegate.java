/*
 * Handles FlutterBoost navigation requests. A Flutter-route request starts a new transparent
 * FlutterBoostActivity on the shared cached engine. A native-route request is treated as a command
 * chosen by its name. The commands show or hide one loading dialog, show a toast, or post a
 * message-count event on the default EventBus, and each reads its argument from the "data" key.
 * The dialog field is shared by the show and dismiss methods, so a hide must come between two
 * shows before new text can appear.
 */
package com.pelnefen.android.bloodsugar.flutter;

import android.content.Intent;
import android.util.Log;

import com.android.tu.loadingdialog.LoadingDialog;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.pelnefen.android.bloodsugar.bean.MessageCount;
import com.pelnefen.android.bloodsugar.component.MyApplication;
import com.pelnefen.android.bloodsugar.utils.ToastUtil;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyFlutterBoostDelegate implements FlutterBoostDelegate {
    private static final String TAG = "MyFlutterBoostDelegate";

    /**
     * Null while no dialog exists; showProgressDialog creates it lazily and dismissProgressDialog
     * sets it back to null.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public void pushNativeRoute(String pageName, Map<String, Object> arguments) {
        handleFlutterMessage(pageName, arguments);
    }

    @Override
    public void pushFlutterRoute(String pageName, String uniqueId, Map<String, Object> arguments) {
        // Reuses the cached engine and keeps it alive after this activity closes. The intent is
        // built from, and started by, the activity FlutterBoost reports as current.
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class, "flutter_boost_default_engine")
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent).destroyEngineWithActivity(false)
                .uniqueId(uniqueId)
                .url(pageName)
                .urlParams(arguments).build(FlutterBoost.instance().currentActivity());
        FlutterBoost.instance().currentActivity().startActivity(intent);
    }


    // 定义 channel 下的 key
    final static String FCH_DATA = "data";
    // 定义从 channel 接收的 方法名称
    final static String CMD_SHOW_LOADING = "showLoading";
    final static String CMD_HIDE_LOADING = "hideLoading";
    final static String CMD_SHOW_TOAST = "showToast";
    final static String CMD_READ_MESSAGE = "readMessage";

    /**
     * 接收 Bridge 的回调消息，然后调用具体实现
     * @param pageName:用户自定义的方法名称(根据这个方法名称进行下一步操作)
     * @param arguments:Flutter端传递过来的数据参数
     */
    private void handleFlutterMessage(String pageName, Map<String, Object> arguments) {
        // With no name no command can match, so the call is logged and ignored.
        if (null == pageName) {
            Log.e(TAG, "handleFlutterMessage, null == pageName");
            return;
        }
        String strParam = null;
        if (arguments != null) {
            // The value must be a String or the cast throws ClassCastException; a missing map or
            // key leaves strParam null.
            strParam = (String) arguments.get(FCH_DATA);
        }
        Log.i(TAG, "handleFlutterMessage, pageName=" + pageName + ",strParam=" + (strParam == null ? "" : strParam));
        if (pageName.equals(CMD_SHOW_LOADING)) {
            // A missing data value becomes an empty message.
            showProgressDialog(strParam == null ? "" : strParam);
        } else if (pageName.equals(CMD_HIDE_LOADING)) {
            dismissProgressDialog();
        } else if (pageName.equals(CMD_SHOW_TOAST)) {
            // The toast is shown only when data is present; otherwise the command does nothing.
            if (strParam != null) {
                ToastUtil.INSTANCE.ShowToast(strParam);
            }
        } else if (pageName.equals(CMD_READ_MESSAGE)) {
            // Null or empty data gives 0; a non-numeric string such as "abc" makes parseInt throw
            // NumberFormatException out of this handler.
            int id = strParam != null && strParam.length() > 0 ? Integer.parseInt(strParam) : 0;
            // The posted event always carries the fixed values 0, -1 and null.
            EventBus.getDefault().post(new MessageCount(0, -1, null));
        }
    }

    public void showProgressDialog(String message) {
        // The message is fixed when the dialog is built. For example, show("A") followed by
        // show("B") before any dismiss still displays "A".
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog.Builder(MyApplication.Companion.getMContext())
                    .setMessage(message)
                    .setCancelable(true)
                    .setCancelOutside(false).create();
        }
        // Avoids calling show again on a dialog that is already visible.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
            // Dropping the reference makes the next show build a fresh dialog with its own
            // message.
            mLoadingDialog = null;
        }
    }
}
