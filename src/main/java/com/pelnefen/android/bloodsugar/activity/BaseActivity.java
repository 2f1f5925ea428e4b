/*
 * Base for the app's pages. It restarts from the entry flow after the process is lost, keeps each
 * page in MyApplication's activity list, colours the status bar when a layout is set, and manages
 * a progress dialog and two prompt dialogs. While a page is in the foreground, between onResume
 * and onPause, it registers two non-exported receivers, for "action_no_network" and
 * "action_upload_end"; their callbacks show or close the prompts. The SOS floating window is
 * created once and then shown or hidden on each resume according to the resumed page's show flag.
 */
package com.pelnefen.android.bloodsugar.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.tu.loadingdialog.LoadingDailog;
import com.jaeger.library.StatusBarUtil;
import com.kanyun.kace.AndroidExtensionsBase;
import com.kanyun.kace.AndroidExtensionsImpl;
import com.pelnefen.android.bloodsugar.R;
import com.pelnefen.android.bloodsugar.activity.my.MyDeviceActivity;
import com.pelnefen.android.bloodsugar.component.MyApplication;
import com.pelnefen.android.bloodsugar.receiver.NoNetworkShowDialogReceiver;
import com.pelnefen.android.bloodsugar.receiver.UploadEndBroadcast;
import com.pelnefen.android.bloodsugar.utils.AppUtils;
import com.pelnefen.android.bloodsugar.view.CustomDialog;
import com.yhao.floatwindow.FloatWindow;

/**
 * 页面基类：进度框、状态栏、一键求救悬浮按钮，以及前台时的无网提示和佩戴结束提示。
 * 子类在 super.onResume() 之前用 setShow / setShowNoNetworkDialog / setShowEndWearDialog 关闭对应功能。
 */
public abstract class BaseActivity extends AppCompatActivity implements AndroidExtensionsBase {
    /**
     * Static, so it is shared by every page: showXFK() runs at most once, on the first resumed
     * page whose show is true.
     */
    private static boolean sosCreated;           // 一键求救悬浮按钮是否已创建
    private final AndroidExtensionsImpl viewCache = new AndroidExtensionsImpl();
    private boolean show = true;                 // 是否显示一键求救按钮
    private boolean showNoNetworkDialog = true;  // 是否弹出无网提示
    private boolean showEndWearDialog = true;    // 是否弹出佩戴结束提示
    protected LoadingDailog dialog;              // 进度框；置为 null 后下次按新文字重建
    private CustomDialog noNetworkDialog;
    private CustomDialog endWearDialog;
    private NoNetworkShowDialogReceiver noNetworkReceiver;
    private UploadEndBroadcast uploadEndBroadcast;

    public abstract void initView();

    /**
     * Delegates to the per-instance view cache, so synthetic view lookups are cached separately
     * for each page.
     */
    @Override
    public <T extends View> T findViewByIdCached(@NonNull AndroidExtensionsBase owner, int id) {
        return viewCache.findViewByIdCached(owner, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 进程被回收后从中间页面恢复时，从启动页重新进入
        if (MyApplication.Companion.getAPP_STATUS() != MyApplication.Companion.getAPP_STATUS_NORMAL()) {
            MyApplication.Companion.reInitApp();
            finish();
        }
        // Paired with the removal in onDestroy, so the list holds the pages that have been created
        // but not yet destroyed.
        MyApplication.Companion.getActivityList().add(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // isNeedLoadStatusBar is the hook a subclass overrides to keep its own status bar colour.
        if (isNeedLoadStatusBar()) {
            loadStateBar();
        }
    }

    public boolean isNeedLoadStatusBar() {
        return true;
    }

    public void loadStateBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 求救按钮在第一个需要它的页面创建，之后按各页面的 show 显示或隐藏
        if (show && !sosCreated) {
            sosCreated = true;
            MyApplication.getInstan().showXFK();
        }
        // Once the window exists, every resume applies this page's flag again, so a page with show
        // set to false hides a window that an earlier page showed.
        if (sosCreated) {
            if (show) {
                FloatWindow.get().show();
            } else {
                FloatWindow.get().hide();
            }
        }
        // A new receiver is created on each resume because onPause unregisters the previous one;
        // registration and unregistration must stay paired across these two callbacks.
        noNetworkReceiver = new NoNetworkShowDialogReceiver();
        noNetworkReceiver.setNoNetworkShowDialogListener(this::onNoNetwork);
        ContextCompat.registerReceiver(this, noNetworkReceiver, new IntentFilter("action_no_network"), ContextCompat.RECEIVER_NOT_EXPORTED);
        uploadEndBroadcast = new UploadEndBroadcast();
        uploadEndBroadcast.setUploadEndListener(this::showEndWearDialog);
        ContextCompat.registerReceiver(this, uploadEndBroadcast, new IntentFilter("action_upload_end"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the receivers are unregistered here, pages in the background get neither
        // broadcast, and only the foreground page reacts.
        unregisterReceiver(noNetworkReceiver);
        unregisterReceiver(uploadEndBroadcast);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.Companion.getActivityList().remove(this);
        dismissProgressDialog();
        closeDialog(noNetworkDialog);
        closeDialog(endWearDialog);
    }

    public boolean isShow() {
        return show;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShowNoNetworkDialog() {
        return showNoNetworkDialog;
    }

    public void setShowNoNetworkDialog(boolean showNoNetworkDialog) {
        this.showNoNetworkDialog = showNoNetworkDialog;
    }

    public boolean isShowEndWearDialog() {
        return showEndWearDialog;
    }

    public void setShowEndWearDialog(boolean showEndWearDialog) {
        this.showEndWearDialog = showEndWearDialog;
    }

    /**
     * The dialog can be cancelled with the back key but not by touching outside it; calling this
     * while it is already showing does nothing.
     */
    public void showProgressDialog(String text) {
        if (dialog == null) {
            dialog = new LoadingDailog.Builder(this).setMessage(text).setCancelable(true)
                    .setCancelOutside(false).create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            AppUtils.hideKeyboard(view);
        }
    }

    public String loadAccessToken() {
        return AccessTokenGetter.INSTANCE.invoke();
    }

    public int loadPatientId() {
        return PatientIdGetter.INSTANCE.invoke();
    }

    /**
     * 无网状态广播：is_show_no_network_dialog 为 true 时无网，否则网络已恢复
     */
    private void onNoNetwork(Intent intent) {
        // A missing extra reads as false, so such an intent is handled as the network being
        // restored.
        if (intent.getBooleanExtra("is_show_no_network_dialog", false)) {
            networkDisconnect();
        } else {
            networkConnecting();
        }
    }

    /**
     * 网络已恢复：关闭无网提示
     */
    public void networkConnecting() {
        closeDialog(noNetworkDialog);
    }

    /**
     * 无网：前台页面弹出无网提示
     */
    public void networkDisconnect() {
        // Returns early when this page has opted out or the prompt is already showing, so repeated
        // broadcasts do not stack dialogs.
        if (!showNoNetworkDialog || (noNetworkDialog != null && noNetworkDialog.isShowing())) {
            return;
        }
        noNetworkDialog = new CustomDialog(this, R.style.customDialog, R.layout.dialog2);
        noNetworkDialog.show();
        ((TextView) noNetworkDialog.findViewById(R.id.tv_info2)).setText("网络连接已断开，血糖数据暂时无法上传，请检查网络设置");
        TextView ok = noNetworkDialog.findViewById(R.id.ok2);
        ok.setText("我知道了");
        ok.setOnClickListener(v -> noNetworkDialog.dismiss());
    }

    /**
     * 本次佩戴的数据已全部上传：提示去结束佩戴
     */
    private void showEndWearDialog() {
        if (!showEndWearDialog || (endWearDialog != null && endWearDialog.isShowing())) {
            return;
        }
        endWearDialog = new CustomDialog(this, R.style.customDialog, R.layout.dialog);
        endWearDialog.show();
        ((TextView) endWearDialog.findViewById(R.id.tv_txt_title)).setText("佩戴结束");
        ((TextView) endWearDialog.findViewById(R.id.tv_info)).setText("本次佩戴的数据已全部上传，请结束佩戴。");
        TextView cancel = endWearDialog.findViewById(R.id.cancel);
        TextView ok = endWearDialog.findViewById(R.id.ok);
        cancel.setText("取消");
        ok.setText("结束佩戴");
        cancel.setOnClickListener(v -> endWearDialog.dismiss());
        // The prompt is dismissed before MyDeviceActivity starts, so it is gone when the user
        // comes back.
        ok.setOnClickListener(v -> {
            endWearDialog.dismiss();
            startActivity(new Intent(this, MyDeviceActivity.class));
        });
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void closeDialog(CustomDialog customDialog) {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }
}
