/*
 * Serves as the SDK's single entry point. IoT calls go straight to BtDataPackageMgr. Bluetooth
 * calls go to a BluetoothLeService and a BleSendThread that are created on the first connect.
 * Callbacks from both come back through the on* methods and are passed to the one listener held
 * here. The context and listener must be set by init or updateListener before a Bluetooth connect
 * or any callback, because both are used directly. The statistics methods use no fields: they
 * split readings into local calendar days with groupByDay, compute figures for each day, and then
 * compute the same figures over the whole list.
 */
package com.pelnefen.glusdk;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.pelnefen.glusdk.algorithm.AverageCal;
import com.pelnefen.glusdk.algorithm.AverageDay;
import com.pelnefen.glusdk.algorithm.AverageDayTime;
import com.pelnefen.glusdk.algorithm.AverageResult;
import com.pelnefen.glusdk.algorithm.AverageTime;
import com.pelnefen.glusdk.algorithm.Bag;
import com.pelnefen.glusdk.algorithm.CurveAreaResult;
import com.pelnefen.glusdk.algorithm.CurveAreaSg;
import com.pelnefen.glusdk.algorithm.DoubleUtil;
import com.pelnefen.glusdk.algorithm.PercentCal;
import com.pelnefen.glusdk.algorithm.PercentDay;
import com.pelnefen.glusdk.algorithm.PercentResult;
import com.pelnefen.glusdk.algorithm.PercentSg;
import com.pelnefen.glusdk.algorithm.SgCalculation;
import com.pelnefen.glusdk.algorithm.SgValue;
import com.pelnefen.glusdk.algorithm.StatisticData;
import com.pelnefen.glusdk.algorithm.StatisticDataResult;
import com.pelnefen.glusdk.algorithm.TrendChartDataList;
import com.pelnefen.glusdk.algorithm.gluWarnResult;
import com.pelnefen.glusdk.algorithm.gluWarnValue;
import com.pelnefen.glusdk.impl.BleSendData;
import com.pelnefen.glusdk.impl.BleSendThread;
import com.pelnefen.glusdk.impl.BluetoothLeService;
import com.pelnefen.glusdk.impl.BtDataPackageMgr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK: the IoT link runs through BtDataPackageMgr, the BLE link through BluetoothLeService,
 * and the statistics are computed here. Bags are taken in time order; days are calendar days of
 * sgDate in the order they appear.
 */
public class BtSdkMain implements IBtSdkMain {

    /**
     * The gluUnit value that means mmol/L. Any other value is treated as mg/dl by tir and by the
     * GMI conversion in statistic.
     */
    private static final int UNIT_MMOL = 1;
    /**
     * Created lazily by getInstance. BluetoothLeService reaches the SDK only through this instance
     * when it forwards link events and received data.
     */
    private static BtSdkMain mInstance;
    /**
     * Static and volatile so canLog can be read from any thread, such as BluetoothLeService before
     * it logs a send, without holding the instance.
     */
    private static volatile boolean mCanLog;

    /**
     * Set only by updateListener. It is used to build BluetoothLeService on the first
     * connectBleDevice.
     */
    private Context mContext;
    /**
     * Every forwarded callback calls this listener directly, so it must be non-null before the
     * first event arrives.
     */
    private IBtSdkMainListener mListener;
    /**
     * True only after onIotSrvConnect reports connFlag 0. uninit clears it at once.
     */
    private volatile boolean mIotConnected;
    /**
     * Created on the first connectBleDevice and never reset. disconnectBleDevice closes it but
     * keeps the reference, so later connects reuse the same service and send thread.
     */
    private BluetoothLeService mBleService;
    /**
     * Started once together with mBleService. sendBleData only queues onto it.
     */
    private BleSendThread mBleSendThread;

    /**
     * Synchronized so that two threads calling this for the first time at the same moment cannot
     * create two instances.
     */
    public static synchronized BtSdkMain getInstance() {
        if (null == mInstance) {
            mInstance = new BtSdkMain();
        }
        return mInstance;
    }

    public static boolean canLog() {
        return mCanLog;
    }

    @Override
    public void init(BtSdkInitData _init) {
        mCanLog = _init.isOpenLog;
        // The listener is stored before BtDataPackageMgr.init runs, because the connect result it
        // produces is forwarded to mListener.
        updateListener(_init.context, _init.listener);
        // The result comes back through onIotSrvConnect
        BtDataPackageMgr.getInstance().init(this, _init.deviceCode, "Android " + Build.VERSION.RELEASE);
    }

    @Override
    public void updateListener(Context context, IBtSdkMainListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void uninit() {
        // Cleared before the manager is torn down, so isIotConnected reports false immediately
        // instead of waiting for a callback.
        mIotConnected = false;
        BtDataPackageMgr.getInstance().uninitSdk();
    }

    @Override
    public void setIotEnvType(boolean isProduct) {
        // true maps to 1 and false to 0. isIotEnvProduct compares the stored value with 1, so any
        // other value reads as not product.
        BtDataPackageMgr.getInstance().setIotEnvTypePub(isProduct ? 1 : 0);
    }

    @Override
    public boolean isIotEnvProduct() {
        return BtDataPackageMgr.getInstance().getIotEnvTypePub() == 1;
    }

    /**
     * Returns the message id (0 when the send was refused); the result comes back through
     * onSendDataToIotSrvResult with that id.
     */
    @Override
    public long sendDataToIotSrv(int srv_tag, byte[] req) {
        return BtDataPackageMgr.getInstance().sendDataToSrv(srv_tag, req);
    }

    public boolean isIotConnected() {
        return mIotConnected;
    }

    //=====================BtDataPackageMgr / BluetoothLeService 回调=====================
    public void onIotSrvConnect(int connFlag) {
        // Only code 0 counts as connected. Any other code leaves isIotConnected false and is
        // passed to the listener unchanged.
        mIotConnected = connFlag == 0;
        mListener.onIotSrvConnect(connFlag);
    }

    public void onSendDataToIotSrvResult(int sendflag, int sendMsgId) {
        // The int id widens to the listener's long msgId, which matches the long returned by
        // sendDataToIotSrv.
        mListener.onSendDataToIotSrvResult(sendflag, sendMsgId);
    }

    public void onRecvIotSrvData(byte[] data) {
        mListener.onRecvIotSrvData(data);
    }

    public void onBleConnect(int status) {
        mListener.onBleConnect(status);
    }

    public void onSendBleDataResult(int result, int msgType) {
        mListener.onSendBleDataResult(result, msgType);
    }

    public void onRecvBleData(LtBleBusiData data) {
        mListener.onRecvBleData(data);
    }

    //=====================蓝牙=====================
    @Override
    public int connectBleDevice(String ble_name) {
        // The first call builds the service, hands it to BtDataPackageMgr and starts the send
        // thread; later calls reuse all three. The return value is connect's: -1 when Bluetooth is
        // off, 0 once scanning has started.
        if (null == mBleService) {
            mBleService = new BluetoothLeService(mContext);
            BtDataPackageMgr.getInstance().setBleService(mBleService);
            mBleSendThread = new BleSendThread();
            mBleSendThread.start();
        }
        return mBleService.connect(ble_name);
    }

    @Override
    public int disconnectBleDevice(String ble_name) {
        // -1 only when connectBleDevice has never been called.
        if (null == mBleService) {
            return -1;
        }
        // BtDataPackageMgr's pending send-result notice is cancelled first. disconnect then stops
        // the scan and drops the GATT link, and close resets the state to disconnected.
        BtDataPackageMgr.getInstance().cancelNotifySendBleResult();
        mBleService.disconnect();
        mBleService.close();
        return 0;
    }

    @Override
    public boolean sendBleData(byte cmd, byte value) {
        // The single byte is wrapped in a one-element array and takes the same path as a
        // multi-byte command.
        return sendBleData(cmd, new byte[]{value});
    }

    /**
     * Queues the command for the send thread; false while not connected.
     */
    @Override
    public boolean sendBleData(byte cmd, byte[] value) {
        // A connected state implies that mBleService exists, and mBleSendThread was started
        // together with it, so the append below always has a thread.
        if (isBleDevConnected() != 1) {
            return false;
        }
        mBleSendThread.append(new BleSendData(cmd, value));
        return true;
    }

    /**
     * 1 when connected, otherwise 0.
     */
    @Override
    public int isBleDevConnected() {
        // STATE_CONNECTED is only set by the GATT connection callback. connect() alone reaches
        // only STATE_CONNECTING.
        return null != mBleService && mBleService.getState() == BluetoothProfile.STATE_CONNECTED ? 1 : 0;
    }

    @Override
    public boolean isBleDevConnecting() {
        return null != mBleService && mBleService.getState() == BluetoothProfile.STATE_CONNECTING;
    }

    @Override
    public boolean isBleDevDisconnecting() {
        return null != mBleService && mBleService.getState() == BluetoothProfile.STATE_DISCONNECTING;
    }

    //=====================统计=====================
    @Override
    public StatisticDataResult Statistic(List<Bag> list, int gluUnit) {
        // Delegates to the other method so that both entry points give identical results.
        return Statistic_java7(list, gluUnit);
    }

    /**
     * Same result as Statistic; written without Java 8 APIs for Android below 7.0.
     */
    @Override
    public StatisticDataResult Statistic_java7(List<Bag> list, int gluUnit) {
        StatisticDataResult result = new StatisticDataResult();
        result.StaticData = new ArrayList<>();
        // One StatisticData per calendar day, in the order days first appear. For example,
        // readings at 23:50 on the 1st and 00:05 on the 2nd give two entries.
        for (List<Bag> bags : groupByDay(list).values()) {
            // The day's date is midnight of its first reading's day.
            result.StaticData.add(statistic(bags, dayOf(bags.get(0).sgDate), gluUnit));
        }
        // The total is computed over the whole list and gets a null sgDate to mark it as the
        // total.
        result.staticTotal = statistic(list, null, gluUnit);
        return result;
    }

    /**
     * Percentages per day and in total. The thresholds come in the caller's unit; less, greater
     * and between exclude their bounds, and only readings inside the PercentSg time window count.
     */
    @Override
    public PercentResult calculatePercent(List<Bag> list, List<PercentSg> percentSgList, int gluUnit) {
        PercentResult result = new PercentResult();
        result.percentDay = new ArrayList<>();
        // Day entries carry no date; they match the days of Statistic by position, since both come
        // from groupByDay over the same list.
        for (List<Bag> bags : groupByDay(list).values()) {
            PercentDay day = new PercentDay();
            day.percentList = percent(bags, percentSgList);
            result.percentDay.add(day);
        }
        result.percentTotal = percent(list, percentSgList);
        return result;
    }

    /**
     * Averages over minutes of the day [beginMinute, endMinute] for every day. A tag without
     * readings is left out.
     */
    @Override
    public AverageResult calculateAverageTime(List<Bag> list, List<AverageTime> averageTimeList, int gluUnit) {
        AverageResult result = new AverageResult();
        result.averageDay = new ArrayList<>();
        // Keyed by tag in first-seen order. Each value holds {sum, count} added up across all
        // days.
        Map<String, double[]> total = new LinkedHashMap<>();
        for (Map.Entry<String, List<Bag>> entry : groupByDay(list).entrySet()) {
            AverageDay day = averageDay(entry.getKey());
            for (AverageTime time : averageTimeList) {
                double[] sum = new double[2];
                for (Bag bag : entry.getValue()) {
                    // Minute of the local day. For example, 07:30:45 gives 27045 seconds, which is
                    // minute 450.
                    int minute = secondOfDay(bag.sgDate) / 60;
                    // Both bounds are inclusive. A window whose begin is not below its end never
                    // matches, so 1320 to 120 across midnight, or begin equal to end, yields no
                    // entry for that tag.
                    if (time.getBeginMinute() < time.getEndMinute() && minute >= time.getBeginMinute() && minute <= time.getEndMinute()) {
                        sum[0] += bag.Sg;
                        sum[1]++;
                    }
                }
                addAverage(day, total, time.getTag(), sum);
            }
            result.averageDay.add(day);
        }
        result.averageTotal = totalAverage(total);
        return result;
    }

    /**
     * Averages over the [beginMinute, endMinute] window of each AverageDayTime, filed under the day
     * of its sgdate. Windows that failed to set are skipped.
     */
    @Override
    public AverageResult calculateAverageDayTime(List<Bag> list, List<AverageDayTime> averageDayTimeList, int gluUnit) {
        // Uses the same pattern as groupByDay, so the day keys and the window's sgdate compare as
        // equal strings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        AverageResult result = new AverageResult();
        result.averageDay = new ArrayList<>();
        Map<String, double[]> total = new LinkedHashMap<>();
        for (String strDate : groupByDay(list).keySet()) {
            AverageDay day = averageDay(strDate);
            for (AverageDayTime time : averageDayTimeList) {
                // A window with a null begin is skipped, as is one whose sgdate falls on a day
                // other than this one.
                if (null == time.getBeginMinute() || !strDate.equals(format.format(time.getSgdate()))) {
                    continue;
                }
                double[] sum = new double[2];
                // The window bounds are absolute Dates, so the whole list is scanned rather than
                // only this day's readings. Both ends are inclusive through the before and after
                // checks.
                for (Bag bag : list) {
                    if (!bag.sgDate.before(time.getBeginMinute()) && !bag.sgDate.after(time.getEndMinute())) {
                        sum[0] += bag.Sg;
                        sum[1]++;
                    }
                }
                addAverage(day, total, time.getTag(), sum);
            }
            result.averageDay.add(day);
        }
        result.averageTotal = totalAverage(total);
        return result;
    }

    /**
     * Area beyond each zone's glucose value (below it for type 0, above it otherwise) by the
     * trapezoid rule, in unit x minutes, over the segments that start inside the zone's time range.
     */
    @Override
    public CurveAreaResult calculateArea(List<Bag> list, List<CurveAreaSg> curveAreaSgList, int gluUnit) {
        CurveAreaResult result = new CurveAreaResult();
        result.areaMap = new LinkedHashMap<>();
        for (CurveAreaSg area : curveAreaSgList) {
            double sum = 0;
            // Each consecutive pair of readings forms one segment. With fewer than two readings
            // the loop does not run and the area is 0.
            for (int i = 1; i < list.size(); i++) {
                Bag a = list.get(i - 1);
                Bag b = list.get(i);
                int second = secondOfDay(a.sgDate);
                // Only the segment's start decides membership, with inclusive bounds. A segment
                // that starts inside the range counts in full even if it ends outside.
                if (second >= area.getBeginMinute() && second <= area.getEndMinute()) {
                    // Trapezoid rule with the gap converted from milliseconds to minutes. For a
                    // type 0 zone at 3.9 with readings 3.5 and 3.7 taken three minutes apart: (0.4
                    // + 0.2) / 2 × 3 = 0.9.
                    sum += (beyond(a, area) + beyond(b, area)) / 2 * (b.sgDate.getTime() - a.sgDate.getTime()) / 60000.0;
                }
            }
            // If two zones share a tag, the later area replaces the earlier one and keeps the
            // first one's position in the map.
            result.areaMap.put(area.getTag(), round(sum));
        }
        return result;
    }

    /**
     * Interquartile range: 75th minus 25th percentile.
     */
    @Override
    public double getIQR(List<Bag> list, int gluUnit) {
        // An empty list makes both percentiles NaN, so the result is NaN. For values 1 to 5, the
        // 75th percentile is 4 and the 25th is 2, giving 2.
        double[] values = sortedSg(list);
        return percentile(values, 75) - percentile(values, 25);
    }

    /**
     * Percentiles 10, 25, 50, 75, 90 for each hour of the day over all days.
     */
    @Override
    public TrendChartDataList getIQRList(List<Bag> list, int gluUnit) {
        TrendChartDataList result = new TrendChartDataList();
        for (int hour = 0; hour < 24; hour++) {
            List<Bag> bags = new ArrayList<>();
            for (Bag bag : list) {
                // Hour of the local day, from 0 to 23. The whole list is rescanned for each hour,
                // and an hour with no readings gets NaN in all five arrays.
                if (secondOfDay(bag.sgDate) / 3600 == hour) {
                    bags.add(bag);
                }
            }
            double[] values = sortedSg(bags);
            result.p10[hour] = percentile(values, 10);
            result.p25[hour] = percentile(values, 25);
            result.p50[hour] = percentile(values, 50);
            result.p75[hour] = percentile(values, 75);
            result.p90[hour] = percentile(values, 90);
        }
        return result;
    }

    /**
     * Checks the latest reading against each threshold.
     */
    @Override
    public gluWarnResult getWarn(List<Bag> list, List<gluWarnValue> values, int gluUnit) {
        gluWarnResult result = new gluWarnResult();
        result.warnTags = new ArrayList<>();
        if (list.isEmpty()) {
            return result;
        }
        // Takes the last element as the latest reading, which relies on the list being in time
        // order.
        result.bag = list.get(list.size() - 1);
        for (gluWarnValue value : values) {
            // Both comparisons include the threshold: at sgValue 3.9 with type 0, a reading of
            // exactly 3.9 warns. Types other than 0 and 2 never warn.
            if ((value.sgtype == 0 && result.bag.Sg <= value.sgValue) || (value.sgtype == 2 && result.bag.Sg >= value.sgValue)) {
                result.warnTags.add(value.Tag);
            }
        }
        return result;
    }

    @Override
    public Double Get24TIR(List<Bag> list, int gluUnit) {
        // The whole list is used as given; no time window is applied here.
        return tir(list, gluUnit);
    }

    /**
     * Corrects a package's current and recomputes k and sg (SgCalculation.calCorrectSg): package
     * number, current, previous corrected current, reference glucose (0 for none), previous k.
     */
    @Override
    public SgValue calCorrectSg(int N, int result, int before_result, float bg, float real_k) {
        return new SgCalculation().calCorrectSg(N, result, before_result, bg, real_k);
    }

    private static StatisticData statistic(List<Bag> bags, Date sgDate, int gluUnit) {
        StatisticData data = new StatisticData();
        data.sgDate = sgDate;
        data.totalCount = bags.size();
        // TIR is set before the empty check, so an empty group still reports totalCount 0 and a
        // NaN TIR, with every other value left null.
        data.TIR = tir(bags, gluUnit);
        // no readings: no values to state
        if (bags.isEmpty()) {
            return data;
        }
        // min and max start at the extremes, so the first reading replaces both.
        double sum = 0, squares = 0, min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (Bag bag : bags) {
            sum += bag.Sg;
            squares += bag.Sg * bag.Sg;
            min = Math.min(min, bag.Sg);
            max = Math.max(max, bag.Sg);
        }
        int n = bags.size();
        // The average stays in the caller's unit. The GMI line multiplies mmol/L values by 18
        // first: an average of 7.0 becomes 126 mg/dl, giving 3.31 + 3.01392 = 6.32392 before
        // round.
        double average = sum / n;
        // Population standard deviation computed as mean of squares minus squared mean. Math.max
        // keeps a tiny negative from floating error out of sqrt. For readings 5 and 7: 37 − 36 =
        // 1, so sd is 1.
        double sd = Math.sqrt(Math.max(0, squares / n - average * average));
        data.gluMinSg = min;
        data.gluMaxSg = max;
        data.gluAverageValue = round(average);
        data.gluStandardDiff = round(sd);
        // Coefficient of variation in percent, taken from the unrounded sd and average. For sd 1
        // and mean 6 it is 16.67 before round.
        data.gluCoefficient = round(sd * 100 / average);
        data.gluWaveRange = round(max - min);
        // GMI(%) = 3.31 + 0.02392 x 平均血糖(mg/dl)
        data.gluProteinValue = round(3.31 + 0.02392 * (gluUnit == UNIT_MMOL ? average * 18 : average));
        return data;
    }

    /**
     * Percentage of readings in 3.9-10.0 mmol/L (70-180 mg/dl), bounds included; NaN without readings.
     */
    private static Double tir(List<Bag> bags, int gluUnit) {
        if (bags.isEmpty()) {
            return Double.NaN;
        }
        double low = gluUnit == UNIT_MMOL ? 3.9 : 70;
        double high = gluUnit == UNIT_MMOL ? 10.0 : 180;
        int inRange = 0;
        for (Bag bag : bags) {
            // Both bounds are inclusive: in mmol/L, 3.9 and 10.0 count but 10.05 does not.
            if (bag.Sg >= low && bag.Sg <= high) {
                inRange++;
            }
        }
        // For example, 3 readings in range out of 4 gives 75.0.
        return round(inRange * 100.0 / bags.size());
    }

    private static List<PercentCal> percent(List<Bag> bags, List<PercentSg> percentSgList) {
        List<PercentCal> list = new ArrayList<>();
        for (PercentSg percentSg : percentSgList) {
            PercentCal cal = new PercentCal();
            cal.Tag = percentSg.getTag();
            int type = percentSg.getSgtype();
            for (Bag bag : bags) {
                int second = secondOfDay(bag.sgDate);
                // The window is compared against the second of the local day, with inclusive
                // bounds. Readings outside it count toward neither count nor totalcount.
                if (second < percentSg.getBeginMinute() || second > percentSg.getEndMinute()) {
                    continue;
                }
                cal.totalcount++;
                // Type 0 counts readings strictly below beginSg, type 2 strictly above endSg, and
                // type 1 strictly between them. Any other type fills totalcount but never count.
                if ((type == 0 && bag.Sg < percentSg.getBeginSg()) || (type == 2 && bag.Sg > percentSg.getEndSg())
                        || (type == 1 && bag.Sg > percentSg.getBeginSg() && bag.Sg < percentSg.getEndSg())) {
                    cal.count++;
                }
            }
            // A window with no readings gives 0 rather than dividing by zero. The value is not
            // rounded: 3 hits out of 12 gives 25.0.
            cal.PercentValue = cal.totalcount == 0 ? 0 : cal.count * 100.0 / cal.totalcount;
            list.add(cal);
        }
        return list;
    }

    private static AverageDay averageDay(String strDate) {
        AverageDay day = new AverageDay();
        day.strDate = strDate;
        day.averageList = new ArrayList<>();
        return day;
    }

    /**
     * sum holds {sum, count}; the day gets the average and the total keeps adding up per tag.
     */
    private static void addAverage(AverageDay day, Map<String, double[]> total, String tag, double[] sum) {
        // An empty window adds nothing, so its tag is left out of the day and the total, and no
        // division by zero occurs.
        if (sum[1] == 0) {
            return;
        }
        day.averageList.add(new AverageCal(tag, sum[0] / sum[1]));
        double[] tagTotal = total.get(tag);
        if (null == tagTotal) {
            // The caller's array is stored and later added into. Each call site builds a fresh
            // array for each window, so no other result shares it.
            total.put(tag, sum);
        } else {
            tagTotal[0] += sum[0];
            tagTotal[1] += sum[1];
        }
    }

    private static List<AverageCal> totalAverage(Map<String, double[]> total) {
        List<AverageCal> list = new ArrayList<>();
        for (Map.Entry<String, double[]> entry : total.entrySet()) {
            // Counts are never 0 here, because only non-empty sums are stored. The result is
            // weighted by reading count: sums of 10 over 2 readings and 8 over 1 give 18 / 3 = 6,
            // not (5 + 8) / 2.
            list.add(new AverageCal(entry.getKey(), entry.getValue()[0] / entry.getValue()[1]));
        }
        return list;
    }

    private static double beyond(Bag bag, CurveAreaSg area) {
        // Only beginSg is used. Readings on the inside of the value contribute 0 rather than a
        // negative amount.
        return Math.max(0, area.getSgtype() == 0 ? area.getBeginSg() - bag.Sg : bag.Sg - area.getBeginSg());
    }

    private static double[] sortedSg(List<Bag> bags) {
        double[] values = new double[bags.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = bags.get(i).Sg;
        }
        Arrays.sort(values);
        return values;
    }

    /**
     * Linear interpolation between the nearest ranks; NaN without values.
     */
    private static double percentile(double[] sorted, double p) {
        if (sorted.length == 0) {
            return Double.NaN;
        }
        // Fractional rank over indices 0 to n−1. For 4 values and p = 25, pos is 0.75, giving s0 +
        // (s1 − s0) × 0.75. At p = 100, i is the last index and that value is returned.
        double pos = (sorted.length - 1) * p / 100;
        int i = (int) pos;
        return i + 1 < sorted.length ? sorted[i] + (sorted[i + 1] - sorted[i]) * (pos - i) : sorted[i];
    }

    private static Map<String, List<Bag>> groupByDay(List<Bag> list) {
        // A new formatter for each call, because SimpleDateFormat is not thread-safe.
        // LinkedHashMap keeps the days in the order they first appear in the input.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, List<Bag>> days = new LinkedHashMap<>();
        for (Bag bag : list) {
            String day = format.format(bag.sgDate);
            List<Bag> bags = days.get(day);
            if (null == bags) {
                bags = new ArrayList<>();
                days.put(day, bags);
            }
            bags.add(bag);
        }
        return days;
    }

    private static Date dayOf(Date date) {
        // Midnight of the same day in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static int secondOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Ranges from 0 to 86399 in the default time zone. For example, 01:02:03 gives 3723.
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
    }

    private static Double round(double value) {
        // Every rounded figure in this class goes through here with 1 as the digit argument.
        return DoubleUtil.DoubleAccuracy(value, 1);
    }
}
