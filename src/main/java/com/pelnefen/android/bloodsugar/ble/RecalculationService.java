/*
 * Reworks stored glucose readings after a reference blood-glucose value is moved or changed. A
 * start command carries the old and new reference times and the new value. A background thread
 * finds the current wear, clears the reference on the reading at the old time and sets it on the
 * reading at the new time. It then recomputes every later reading in package order through the
 * SDK's correction call and writes each one back. The helper methods share lazily created DAO
 * objects, and the service stops itself on every exit path of the thread.
 */
package com.pelnefen.android.bloodsugar.ble;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.pelnefen.android.bloodsugar.db.SgDaoUtils;
import com.pelnefen.android.bloodsugar.db.WearDaoUtils;
import com.pelnefen.android.bloodsugar.db.bean.Sg;
import com.pelnefen.android.bloodsugar.db.bean.Wear;
import com.pelnefen.android.bloodsugar.utils.LogUtil;
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil;
import com.pelnefen.glusdk.BtSdkMain;
import com.pelnefen.glusdk.algorithm.SgValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

// 校准后后台重新计算血糖数据
public class RecalculationService extends Service {
    /**
     * Created on first use by the helper methods below, which each check for null first.
     */
    private SgDaoUtils sgDaoUtils;
    private WearDaoUtils wearDaoUtils;

    private static final String TAG = "RecalculationService";
 
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the work is driven only by start commands.
        return null;
    }
 
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        LogUtil.i(TAG, "onStartCommand()");

        // The database and SDK calls run on a new thread so onStartCommand returns at once; inside
        // the lambda, this is the service itself, which is why it can be passed where a Context is
        // expected.
        new Thread(()->{
            // 修改本地数据库所有相关键值
            int patientId = SharePreferUtil.INSTANCE.getInt("patientId", 0);
            String before_p = intent.getStringExtra("update_bg_value_before_datetime");
            String after_p = intent.getStringExtra("update_bg_value_after_datetime");
            float addition_value = intent.getFloatExtra("update_bg_value", -1);

            LogUtil.i(TAG, "计算服务 -> 参比修改前时间：" + before_p + ", 参比修改后时间：" + after_p);
            // Both times are needed to locate the two readings; if either is null or empty,
            // nothing is changed.
            if (TextUtils.isEmpty(before_p) || TextUtils.isEmpty(after_p)) {
                stopSelf();
                return;
            }

            try {
                Wear wear;
                LogUtil.i(TAG, "onStartCommand() run thread...");
                // The wear's flag scopes both reading lookups and the recalculation query to this
                // wear; with no such wear there is nothing to update.
                wear = getLocalLastWear(RecalculationService.this, patientId);
                if (null == wear) {
                    stopSelf();
                    return;
                }

                Sg sg0 = null, sg1 = null;
                List<Sg> list0 = queryAllSgByCbTime(this, patientId, wear.getWearFlag(), before_p);
                List<Sg> list1 = queryAllSgByCbTime(this, patientId, wear.getWearFlag(), after_p);

                if (null != list0 && list0.size()> 0) {
                    LogUtil.i(TAG, "list0.size() = " + list0.size());
                    sg0 = list0.get(0);
                    LogUtil.i(TAG, "修改前包号 = " + sg0.getSgPackageNum() + ", onlinedate = " + sg0.getOnlineDateTime());

                    // A value of 0 clears the reference from the reading at the old time. This is
                    // saved before the new point is handled, so it stays cleared even when no
                    // reading exists at the new time.
                    sg0.setBgValue(0);

                    // 修改上一次参比值
                    updateLocalSg(this, sg0);
                }

                if (null != list1 && list1.size()> 0) {
                    LogUtil.i(TAG, "list1.size() = " + list1.size());
                    sg1 = list1.get(0);
                    LogUtil.i(TAG, "修改后包号 = " + sg1.getSgPackageNum() + ", onlinedate = " + sg1.getOnlineDateTime());

                    sg1.setBgValue(addition_value);

                    // 修改参比点值
                    updateLocalSg(this, sg1);

                    // 需要重新计算的包号
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // Both strings must match the yyyy-MM-dd HH:mm pattern. A ParseException skips
                    // the recalculation and is caught below, although the two reading updates
                    // above are already saved.
                    long beforeMills = sdf.parse(before_p).getTime();
                    long afterMills = sdf.parse(after_p).getTime();
                    int pkg;
                    // The recalculation starts from the earlier of the two points. For example, a
                    // before time of 19:33 and an after time of 19:30 start from sg1's package;
                    // otherwise it starts from sg0's, or from sg1's when no reading was found at
                    // the old time. Seconds are not part of this format.
                    if (beforeMills > afterMills || null == sg0) {
                        // 时间往前到
                        pkg = sg1.getSgPackageNum();
                    } else {
                        pkg = sg0.getSgPackageNum();
                    }

                    // 获取之前的k值 i值 需要重新计算的数据包集合
                    List<Sg> recalculation_list = queryRecalculationSgByPkg(RecalculationService.this, patientId, wear.getWearFlag(), pkg - 1);
                    if (null != recalculation_list && recalculation_list.size() > 0) {
                        LogUtil.i(TAG, "需要重新计算的血糖数量 = " + recalculation_list.size() + ", 开始包号：" + pkg);
                        // Each step reads fields that the previous iteration has just written on
                        // the same object, so corrections carry forward. For readings A, B, C, B
                        // is computed from A, and then C from the updated B. The list therefore
                        // has to be in the order the reversal in queryRecalculationSgByPkg
                        // produces.
                        for (int i = 1; i < recalculation_list.size(); i++) {
                            Sg before = recalculation_list.get(i - 1);
                            Sg after = recalculation_list.get(i);
                            SgValue value = BtSdkMain.getInstance().calCorrectSg(after.getSgPackageNum(), after.getOriginalI(), before.getFixI(),
                                    after.getBgValue(), before.getBgCoefficient());
                            after.setFixI(value.correctResult);
                            // Locale.US keeps the decimal point a dot, so parseFloat accepts it on
                            // any device locale; for example, 5.678 becomes "5.68" and then 5.68f.
                            after.setSgValue(Float.parseFloat(String.format(Locale.US, "%.2f", value.sg)));
                            after.setBgCoefficient(value.real_k);
                            // 更新血糖的缓存数据
                            boolean sgUpdate = updateLocalSg(this, after);
                            LogUtil.i(TAG, "修改参比，重新计算包号 = " +  after.getSgPackageNum() + "， sg = " + value.sg + ", 更新血糖数据到db结果: " + sgUpdate);
                        }
                    }else {
                        LogUtil.i(TAG, "没有需要重新计算的血糖...");
                    }
                } else {
                    // With no reading at the new time there is no anchor, so nothing is
                    // recalculated.
                    stopSelf();
                    return;
                }
                // 完成逻辑后，销毁服务
                stopSelf();
            } catch (ParseException e) {
                // 完成逻辑后，销毁服务
                stopSelf();
                e.printStackTrace();
            }

        }).start();

        // The system does not recreate the service to redo this work if the process is killed.
        return START_NOT_STICKY;
    }
 
    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.i(TAG, "onUnbind()");
        return super.onUnbind(intent);
    }
 
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy()");
    }

    private boolean updateLocalSg(Context context, Sg sg) {
        if (null == sgDaoUtils) {
            sgDaoUtils = new SgDaoUtils(context);
        }
        return sgDaoUtils.updateSg(sg);
    }

    private List<Sg> queryAllSgByCbTime(Context context, int patientId, long wear, String after) {
        if (null == sgDaoUtils) {
            sgDaoUtils = new SgDaoUtils(context);
        }
        return sgDaoUtils.queryAllSgByCbTime(patientId, wear, after);
    }

    private List<Sg> queryRecalculationSgByPkg(Context context, int patientId, long wear, int lastSgPg) {
        if (null == sgDaoUtils) {
            sgDaoUtils = new SgDaoUtils(context);
        }

        List<Sg> list = sgDaoUtils.queryRecalculationSgByPkg(patientId, wear, lastSgPg);

        // The list is reversed in place, so the loop sees the DAO's order backwards; a null or
        // empty result is returned unchanged.
        if (null != list && list.size() > 0) {
            // 反转查询结果的顺序
            Collections.reverse(list);
        }

        return list;
    }

    private Wear getLocalLastWear(Context context, int patientId) {
        if (null == wearDaoUtils) {
            wearDaoUtils = new WearDaoUtils(context);
        }

        return wearDaoUtils.queryLastNotFinishWearByPatientId(patientId);
    }
}
