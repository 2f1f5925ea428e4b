/*
 * Drives an in-app upgrade from a CheckUpgrade result. It shows the UpgradeDialog, checks storage
 * permission on the upgrade click, and enqueues the APK download through UpgradeUtils. When
 * DownloadManager reports completion, it installs the file. Progress comes from a ContentObserver
 * on the downloads provider, which queries the stored mReqId and shows a percentage in a
 * LoadingDialog. Outcomes go back through OnUpgradeListener, and errors show a CustomDialog whose
 * OK button reports onInstallFailed. showUpgradeDialog must run before any download, since
 * downloadAPK dismisses that dialog. The caller should call uninit() to release the receiver,
 * observer and alert.
 */
package com.pelnefen.android.bloodsugar.upgrade;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.tu.loadingdialog.LoadingDialog;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelnefen.android.bloodsugar.R;
import com.pelnefen.android.bloodsugar.bean.CheckUpgrade;
import com.pelnefen.android.bloodsugar.utils.LogUtil;
import com.pelnefen.android.bloodsugar.utils.ToastUtil;
import com.pelnefen.android.bloodsugar.view.CustomDialog;

/**
 * 升级工具(先判断是否需要弹框提示用户，再下载apk、安装)
 */
public class UpgradeHelper {
    private OnUpgradeListener listener;
    private Activity activity;
    private UpgradeDialog dialog;
    private CheckUpgrade upgradeInfo;
    /**
     * Id returned by UpgradeUtils.downloadAPK, with 0 treated as a failure to enqueue. The
     * completion receiver and the progress observer both filter on this field.
     */
    private long mReqId;
    private BroadcastReceiver downloadReceiver;
    /**
     * new Handler() binds to the constructing thread's Looper, so the helper must be built on a
     * thread that has one. onChange callbacks are delivered on that thread.
     */
    private DownloadChangeObserver downloadChangeObserver = new DownloadChangeObserver(new Handler());
    private CustomDialog customDialog = null;
    private LoadingDialog mLoadingDialog;

    public UpgradeHelper(Activity context, CheckUpgrade body, OnUpgradeListener upgradeListener) {
        this.activity = context;
        this.upgradeInfo = body;
        this.listener = upgradeListener;
    }

    /**
     * 如果有新版本，更新弹框提示下载
     */
    public void showUpgradeDialog() {
        dialog = new UpgradeDialog(activity, upgradeInfo, new UpgradeDialog.UpgradeListener() {
            @Override
            public void onClickCancel() {
                listener.onCancel();
            }

            @Override
            public void onClickUpgrade() {
                //弹框点击升级按钮下载安装包
                checkStorePermission(upgradeInfo.getFinalUrl(),upgradeInfo);
            }
        });

        dialog.setOwnerActivity(activity);
        if (null != dialog.getOwnerActivity() && !dialog.getOwnerActivity().isFinishing()) { //所属页面已结束时不显示
            dialog.show();
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so the download starts directly. From
     * API 23 both storage permissions must already be held, or the STORAGE group is requested.
     */
    private void checkStorePermission(String url,CheckUpgrade massage) {
        //Android 手机需要检查是不是打开存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int check2 = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (check1 == PackageManager.PERMISSION_GRANTED && check2 == PackageManager.PERMISSION_GRANTED) {
                downloadAPK(upgradeInfo.getFinalUrl(),upgradeInfo);
            } else {
                PermissionUtils.permissionGroup("STORAGE")
                        .callback((allGranted, granted, denied, deniedForever) -> {
                            // If all are granted, the download starts. If any are plainly denied,
                            // the user gets a toast and is sent to the app's settings page.
                            if (allGranted) {
                                downloadAPK(upgradeInfo.getFinalUrl(),upgradeInfo);
                            } else if (CollectionUtils.isNotEmpty(denied)) {
                                //未开启权限
                                ToastUtils.showLong("请开启手机存储权限，否则将无法使用在线升级功能");
                                PermissionUtils.launchAppDetailsSettings();
                            }
                        })
                        .request();
            }

        } else {
            downloadAPK(upgradeInfo.getFinalUrl(),upgradeInfo);
        }
    }
    /**
     * 下载APK,下载完成后就直接安装.
     */
    private void downloadAPK(String url, CheckUpgrade upgradeInfo) {
        // Dismisses the prompt first; in forced mode this is what closes it.
        dialog.dismiss();
        mReqId = UpgradeUtils.downloadAPK(activity, url, upgradeInfo.getVersionAll());
        // notifyForDescendants is true so per-download rows under my_downloads reach the observer;
        // onChange then narrows the query to mReqId.
        activity.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadChangeObserver);
        if (mReqId == 0) {
            this.showAlertDialog(activity.getString(R.string.upgrade_updateUnknownError));
        } else {
            ToastUtil.INSTANCE.ShowToast(activity.getString(R.string.upgrade_waitForDownload));

            // One receiver serves repeated downloads, because it compares against the current
            // mReqId field rather than a captured value.
            if (downloadReceiver != null)
                return;

            downloadReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    // Download-complete broadcasts arrive for every download, so only the one
                    // whose id equals mReqId triggers installation.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) == mReqId) {

                        try {
                            // A false result means the installer could not be started; a thrown
                            // exception shows a different message.
                            if (UpgradeUtils.installAPK(activity))
                                listener.onInstallSuccess();
                            else {
                                showAlertDialog(activity.getString(R.string.upgrade_unableInstallManual));
                            }
                        } catch (Exception e) {
                            showAlertDialog(activity.getString(R.string.upgrade_unknownInstallError));
                        }
                    }
                }
            };
            activity.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * 关闭自定义的提示弹框
     */
    private void closeAlertDialog() {
        if (null != customDialog && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        // Cleared so the next showAlertDialog builds a fresh dialog.
        customDialog = null;
    }

    /**
     * 自定义的提示的弹框(安装失败的提示)
     */
    private void showAlertDialog(String msg) {
        // At most one alert is shown at a time; a message arriving while one is showing is
        // dropped.
        if (null != customDialog && customDialog.isShowing()) {
            return;
        }
        customDialog = new CustomDialog(activity, R.style.customDialog, R.layout.dialog2);
        customDialog.show();
        TextView info_ok = (TextView) customDialog.findViewById(R.id.ok2);
        TextView info_tv = (TextView) customDialog.findViewById(R.id.tv_info2);
        info_tv.setText(msg);
        info_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK reports onInstallFailed for every message shown here, including the enqueue
                // failure from downloadAPK.
                customDialog.dismiss();
                listener.onInstallFailed();
            }
        });
    }

    public interface OnUpgradeListener {
        /**
         * 取消，即不做更新操作.
         */
        void onCancel();

        void onUpgrade();

        /**
         * 安装失败
         */
        void onInstallFailed();

        /**
         * 安装成功.
         */
        void onInstallSuccess();
    }


    /**
     * Intended as the teardown call from the owning activity; it closes the alert and releases the
     * completion receiver and the progress observer.
     */
    public void uninit() {
        this.closeAlertDialog();

        this.unregisterReceiver();
        if (activity != null) {
            activity.getContentResolver().unregisterContentObserver(downloadChangeObserver);
        }
    }

    /**
     * The receiver exists only after a download was enqueued with a non-zero id, so nothing is
     * unregistered before that.
     */
    public void unregisterReceiver() {
        if (downloadReceiver != null && activity != null) {
            activity.unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * Inner class, so it reads the enclosing helper's current mReqId and activity on each change.
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            LogUtil.e("upgrade:", "DownloadChangeObserver  " + selfChange);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(mReqId);
            Cursor cur = UpgradeUtils.getDownloadManager(activity).query(query);
            // The cursor is closed on every path; an id with no row gives an empty cursor and no
            // progress update.
            if (cur == null || !cur.moveToFirst()) {
                if (cur != null) {
                    cur.close();
                }
                return;
            }
            int total = 0;
            int siz = 0;
            int total_index = cur.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int DOWNLOAD_NOW = cur.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            // Sizes are read as int; DownloadManager reports a total of -1 while the size is still
            // unknown.
            total = cur.getInt(total_index);
            siz = cur.getInt(DOWNLOAD_NOW);
            cur.close();

            double pro = Math.floor((float) siz / (float) total * 100);
            displayDownloadPercent(siz, total);
        }

    }

    /**
     * 显示下载百分比
     */
    public void displayDownloadPercent(int siz, int total) {
        LogUtil.i("upgrade:", "displayDownloadPercent:" + siz + ", " + total);
        // Truncates toward zero. Example: 3,145,728 × 100.0 / 10,485,760 = 30.0, giving 30. The
        // value reaches 100 only once siz equals total.
        int pro = (int) (siz * 100.0 / total);
        // Built once, on the first progress callback; later calls reuse it and only rewrite its
        // text.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(activity)
                    .setMessage("下载中 " + pro + "%")
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        // Looks up the loading dialog's text view by id so the message can change in place without
        // rebuilding.
        TextView txtView = mLoadingDialog.findViewById(R.id.tipTextView);
        txtView.setText("下载中 " + pro + "%");
        // At 100% the progress dialog closes, the upgrade prompt is shown again, and the observer
        // is unregistered, so later download changes stop updating the display.
        if (pro == 100) {
            mLoadingDialog.dismiss();
            dialog.show();
            activity.getContentResolver().unregisterContentObserver(downloadChangeObserver);
        }
    }
}
