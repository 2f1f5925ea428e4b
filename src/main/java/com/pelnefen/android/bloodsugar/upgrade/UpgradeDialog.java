/*
 * Shows the upgrade prompt: a title with the new version, a scrollable changelog, and cancel and
 * upgrade buttons that report to an UpgradeListener. For a forced upgrade the dialog cannot be
 * cancelled and the cancel button is hidden. In that case, back presses only show a toast instead
 * of closing. Otherwise both buttons close the dialog after notifying the listener. Content is
 * filled in once, from the constructor.
 */
package com.pelnefen.android.bloodsugar.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.pelnefen.android.bloodsugar.R;
import com.pelnefen.android.bloodsugar.bean.CheckUpgrade;
import com.pelnefen.android.bloodsugar.utils.ToastUtil;

/**
 * 升级弹框
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener {
    private Context ctx;
    private UpgradeListener upgradeListener;
    private boolean needForceUpgrade;

    public static final String SKIP_VERSION = "skipVersion";

    private CheckUpgrade upgradeInfo;

    public UpgradeDialog(Context context, CheckUpgrade upgrade, UpgradeListener listener) {
        super(context, R.style.upgradeDialog);
        setContentView(R.layout.dialog_upgrade);
        ctx = context;
        // getUpgradeType() yields a boolean here; true means a forced upgrade.
        this.needForceUpgrade = upgrade.getUpgradeType();
        this.upgradeListener = listener;
        upgradeInfo = upgrade;
        setVersionInfo();//弹框内容赋值
    }

    /**
     * 设置弹框的版本信息
     */
    public void setVersionInfo() {
        if (upgradeInfo == null) {
            dismiss();
            return;
        }

        findView(R.id.btnCancel).setOnClickListener(this);
        findView(R.id.btnUpgrade).setOnClickListener(this);

        // Deletes any APK that UpgradeUtils finds from an earlier download each time the prompt is
        // built.
        if (UpgradeUtils.isExist(ctx)) {
            UpgradeUtils.deleteAPK(ctx);
        }

        TextView textView1 = findView(R.id.txtChangelog);
        textView1.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (needForceUpgrade) {
            setCancelable(false);

            findView(R.id.btnCancel).setVisibility(View.GONE);
        }

        textView1.setText(upgradeInfo.getAppRemark());
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(getContext().getString(R.string.xmlDialogUpgrade_title, upgradeInfo.getVersionAll()));
    }

    /**
     * The unchecked cast lets callers assign to any View subtype; a wrong type fails with
     * ClassCastException at the assignment.
     */
    private <V extends View> V findView(int id) {
        return (V) findViewById(id);
    }

    @Override
    public void onClick(View view) {
        // The listener is notified before the forced check, so onClickCancel fires in forced mode
        // too.
        if (view.getId() == R.id.btnCancel) {
            upgradeListener.onClickCancel();

            if (needForceUpgrade)
                ToastUtil.INSTANCE.ShowToast(ctx.getResources().getString(R.string.upgradeDialog_mustUpgrade));

            else
                dismiss();
        } else if (view.getId() == R.id.btnUpgrade) {
            upgradeListener.onClickUpgrade();

            // In forced mode the dialog stays open after the upgrade click;
            // UpgradeHelper.downloadAPK dismisses it when the download starts.
            if (!needForceUpgrade)
                dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (needForceUpgrade)
            ToastUtil.INSTANCE.ShowToast(ctx.getResources().getString(R.string.upgradeDialog_mustUpgrade));
        else {
            super.onBackPressed();
        }
    }

    public interface UpgradeListener {
        void onClickCancel();

        void onClickUpgrade();
    }

}
