/*
 * Exposes methods to a web page in an X5WebView through Android's JavascriptInterface bridge, and
 * most of them answer with JSON strings built by Gson. Queries over Sg data start from the
 * patient's latest unfinished Wear, found by getLastWear, and use its wear flag to scope the local
 * database lookups. The rows are turned into Bag lists and handed to BtSdkMain for statistics,
 * percentage bands and time-window averages. Event queries attach the matching Sg to each event,
 * and chart queries return raw or per-day Sg series with their maximum. The patient id is read
 * once in the constructor, and the methods share it with the DAO helpers and one SimpleDateFormat.
 */
package com.pelnefen.android.bloodsugar.jsInterface;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnefen.android.bloodsugar.R;
import com.pelnefen.android.bloodsugar.activity.monitor.EventRecordDetailActivity;
import com.pelnefen.android.bloodsugar.activity.monitor.H5EventListActivity;
import com.pelnefen.android.bloodsugar.activity.monitor.H5FullChartActivity;
import com.pelnefen.android.bloodsugar.activity.monitor.H5LocalSgListActivity;
import com.pelnefen.android.bloodsugar.activity.monitor.H5ReportActivity;
import com.pelnefen.android.bloodsugar.activity.monitor.H5SgListActivity;
import com.pelnefen.android.bloodsugar.activity.monitor.TirShareActivity;
import com.pelnefen.android.bloodsugar.bean.EndDataQuantityEntity;
import com.pelnefen.android.bloodsugar.bean.UserEntity;
import com.pelnefen.android.bloodsugar.component.MyApplication;
import com.pelnefen.android.bloodsugar.db.CbEventDaoUtils;
import com.pelnefen.android.bloodsugar.db.DLEventDaoUtils;
import com.pelnefen.android.bloodsugar.db.QOEventDaoUtils;
import com.pelnefen.android.bloodsugar.db.SgDaoUtils;
import com.pelnefen.android.bloodsugar.db.UserDaoUtils;
import com.pelnefen.android.bloodsugar.db.WearDaoUtils;
import com.pelnefen.android.bloodsugar.db.YSRLEventDaoUtils;
import com.pelnefen.android.bloodsugar.db.bean.CbEvent;
import com.pelnefen.android.bloodsugar.db.bean.DLEvent;
import com.pelnefen.android.bloodsugar.db.bean.QOEvent;
import com.pelnefen.android.bloodsugar.db.bean.Sg;
import com.pelnefen.android.bloodsugar.db.bean.User;
import com.pelnefen.android.bloodsugar.db.bean.Wear;
import com.pelnefen.android.bloodsugar.db.bean.YSRLEvent;
import com.pelnefen.android.bloodsugar.jsInterface.bean.AnalysisResDataDto;
import com.pelnefen.android.bloodsugar.jsInterface.bean.ColumnChartDataResDto;
import com.pelnefen.android.bloodsugar.jsInterface.bean.ColumnChartResDto;
import com.pelnefen.android.bloodsugar.jsInterface.bean.DayTuPuDto;
import com.pelnefen.android.bloodsugar.jsInterface.bean.GetLastWearingSgEntity;
import com.pelnefen.android.bloodsugar.jsInterface.bean.LocalSgListDto;
import com.pelnefen.android.bloodsugar.jsInterface.bean.NowTuPuDto;
import com.pelnefen.android.bloodsugar.jsInterface.bean.TuPuEventDto;
import com.pelnefen.android.bloodsugar.jsInterface.bean.TuPuSgDto;
import com.pelnefen.android.bloodsugar.utils.AppUtils;
import com.pelnefen.android.bloodsugar.utils.DateUtils;
import com.pelnefen.android.bloodsugar.utils.DoubleUtil;
import com.pelnefen.android.bloodsugar.utils.LogUtil;
import com.pelnefen.android.bloodsugar.utils.NetworkUtil;
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils;
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil;
import com.pelnefen.android.bloodsugar.utils.StringUtil;
import com.pelnefen.android.bloodsugar.utils.ToastUtil;
import com.pelnefen.android.bloodsugar.utils.WxShareAndLoginUtils;
import com.pelnefen.android.bloodsugar.view.X5WebView;
import com.pelnefen.glusdk.BtSdkMain;
import com.pelnefen.glusdk.algorithm.AverageCal;
import com.pelnefen.glusdk.algorithm.AverageDay;
import com.pelnefen.glusdk.algorithm.AverageDayTime;
import com.pelnefen.glusdk.algorithm.AverageResult;
import com.pelnefen.glusdk.algorithm.AverageTime;
import com.pelnefen.glusdk.algorithm.Bag;
import com.pelnefen.glusdk.algorithm.PercentCal;
import com.pelnefen.glusdk.algorithm.PercentDay;
import com.pelnefen.glusdk.algorithm.PercentResult;
import com.pelnefen.glusdk.algorithm.PercentSg;
import com.pelnefen.glusdk.algorithm.StatisticData;
import com.pelnefen.glusdk.algorithm.StatisticDataResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GluJaveScriptInterface {
    private static final String TAG = "GluJaveScriptInterface";
    /**
     * Compared with equals against YSRLEvent.getJclb() in getPatientBreakfastLunchDinner to decide
     * which meal column an event fills, so the text must match the stored value exactly.
     */
    public static final String STR_BREAKFAST_ZH = "早餐";//这里的“早餐”“午餐”“晚餐”在数据库中，是中文的字符串，所以这里是个中文的字符串
    public static final String STR_LUNCH_ZH = "午餐";
    public static final String STR_DINNER_ZH = "晚餐";
    private Context mContext;
    private X5WebView mWebView;
    /**
     * Read once in the constructor, with 0 when the preference is absent. This instance does not
     * see a later change to the preference.
     */
    private int patientId;
    /**
     * Parses and formats the yyyy-MM-dd HH:mm:ss strings used by Sg, Wear and event records.
     * getPatientBreakfastLunchDinner and getDays build their own minute and day formats instead.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Plain Gson for the simpler replies. The analysis, real-time and paging replies build a
     * GsonBuilder instance instead so that NaN and infinite values can be written.
     */
    private Gson gson;

    private SgDaoUtils sgDaoUtils;
    private WearDaoUtils wearDaoUtils;
    private QOEventDaoUtils qoEventDaoUtils;
    private YSRLEventDaoUtils ysrlEventDaoUtils;
    private DLEventDaoUtils dlEventDaoUtils;
    private CbEventDaoUtils cbEventDaoUtils;
    private UserDaoUtils userDaoUtils;

    /**
     * Every later query is bound to the patient id read here; the DAO helpers are built once from
     * the given context and reused by the query methods below.
     */
    public GluJaveScriptInterface(Context context, X5WebView x5WebView) {
        mContext = context;
        mWebView = x5WebView;
        patientId = SharePreferUtil.INSTANCE.getInt("patientId", 0);

        gson = new Gson();

        sgDaoUtils = new SgDaoUtils(context);
        wearDaoUtils = new WearDaoUtils(context);
        qoEventDaoUtils = new QOEventDaoUtils(context);
        ysrlEventDaoUtils = new YSRLEventDaoUtils(context);
        dlEventDaoUtils = new DLEventDaoUtils(context);
        cbEventDaoUtils = new CbEventDaoUtils(context);
        userDaoUtils = new UserDaoUtils(context);
    }

    /**
     * h5跳转本地页面方法
     *
     * @param jumpKey    页面key
     * @param jumpString 传过来的参数
     */
    @JavascriptInterface
    public void h5toNatviePage(String jumpKey, String jumpString) {
        LogUtil.e(TAG, jumpKey + ", " + jumpString);
        if (TextUtils.isEmpty(jumpKey)) {
            return;
        }
        Intent intent = null;
        // When AppUtils.isDoubleClick(500) reports a repeat, the call returns without opening
        // anything. An empty key has already returned before this check.
        if (AppUtils.isDoubleClick(500)) {
            return;
        }
        // Keys are matched case-insensitively. The four record keys open EventRecordDetailActivity
        // with event_type 1 to 4. The list, report and chart keys pass jumpString on unparsed
        // under their own extra key. fullchart and fullchart2 open the same activity and differ
        // only in the not_history flag.
        if (jumpKey.equalsIgnoreCase("bg_input")) {
            //血糖
            intent = new Intent(mContext, EventRecordDetailActivity.class);
            intent.putExtra("event_type", 1);
        } else if (jumpKey.equalsIgnoreCase("diet")) {
            //饮食
            intent = new Intent(mContext, EventRecordDetailActivity.class);
            intent.putExtra("event_type", 4);
        } else if (jumpKey.equalsIgnoreCase("motion")) {
            //运动
            intent = new Intent(mContext, EventRecordDetailActivity.class);
            intent.putExtra("event_type", 2);
        } else if (jumpKey.equalsIgnoreCase("medicine")) {
            //药物
            intent = new Intent(mContext, EventRecordDetailActivity.class);
            intent.putExtra("event_type", 3);
        } else if (jumpKey.equalsIgnoreCase("eventlist")) {
            //h5显示的事件列表
            intent = new Intent(mContext, H5EventListActivity.class);
            intent.putExtra("h5_event_list", jumpString);
        } else if (jumpKey.equalsIgnoreCase("sglist")) {
            //h5显示的血糖列表
            intent = new Intent(mContext, H5SgListActivity.class);
            intent.putExtra("h5_sg_list", jumpString);
        } else if (jumpKey.equalsIgnoreCase("report")) {
            //h5显示的血糖分析报告
            intent = new Intent(mContext, H5ReportActivity.class);
            intent.putExtra("h5_report", jumpString);
        } else if (jumpKey.equalsIgnoreCase("fullchart")) {
            //h5显示的全屏图表，非历史数据
            intent = new Intent(mContext, H5FullChartActivity.class);
            intent.putExtra("h5_params", jumpString);
            intent.putExtra("not_history", true);
        } else if (jumpKey.equalsIgnoreCase("fullchart2")) {
            //h5显示的全屏图表，历史数据
            intent = new Intent(mContext, H5FullChartActivity.class);
            intent.putExtra("h5_params", jumpString);
            intent.putExtra("not_history", false);
        } else if (jumpKey.equalsIgnoreCase("contrast-sg-list")) {
            //本地血糖列表
            intent = new Intent(mContext, H5LocalSgListActivity.class);
            intent.putExtra("h5_sg_list", jumpString);
        } else if (jumpKey.equalsIgnoreCase("shareTir")) {
            //分享TIR
            intent = new Intent(mContext, TirShareActivity.class);
        }

        //未知的页面key不跳转
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * 分享报告给朋友，暂未开放
     *
     * @param reportId
     */
    @JavascriptInterface
    public void shareReport(String reportId) {

        //提示暂未开放
        AppUtils.showDevDialog(mContext);
    }

    /**
     * 获取设备的SN
     */
    @JavascriptInterface
    public String getDeviceSn() {
        // The stored device_sn is returned only while an unfinished wear exists. With no wear the
        // page gets an empty string even when a serial is stored.
        String deviceSn = "";
        Wear wear = getLastWear(patientId);
        if (wear != null) {
            deviceSn = SharePreferUtil.INSTANCE.getString("device_sn", "");
            LogUtil.e("----------", "h5 get device sn = " + deviceSn);
        }
        return deviceSn;
    }

    @JavascriptInterface
    public String getDeviceConnectStatus() {
        // A null service counts as disconnected. The page receives the strings "1" or "0", not a
        // boolean.
        if (MyApplication.Companion.getMBleService() != null && MyApplication.Companion.getMBleService().isConnected()) {
            LogUtil.i("jsbridge", "连接正常");
            return "1";
        } else {
            LogUtil.i("jsbridge", "连接断开");
            return "0";
        }
    }

    /**
     * 结束当前的Activity
     *
     * @param pageKey
     */
    @JavascriptInterface
    public void finishPage(String pageKey) {
        // The context is cast to the activity named by the key, so each key must only be sent from
        // a page hosted by that activity; any other pairing throws ClassCastException. Unknown
        // keys do nothing.
        if (pageKey.equalsIgnoreCase("fullchart")) {
            H5FullChartActivity h5FullChartActivity = (H5FullChartActivity) mContext;
            h5FullChartActivity.finish();
        } else if (pageKey.equalsIgnoreCase("eventlist")) {
            H5EventListActivity h5EventListActivity = (H5EventListActivity) mContext;
            h5EventListActivity.finish();
        } else if (pageKey.equalsIgnoreCase("report")) {
            H5ReportActivity h5ReportActivity = (H5ReportActivity) mContext;
            h5ReportActivity.finish();
        }

    }

    /**
     * Latest Sg of the current wear, scoped by its wear flag, or null when there is no unfinished
     * wear.
     */
    private Sg getLocalLastSg(int patientId) {
        Wear wear = getLastWear(patientId);
        if (wear == null) {
            return null;
        }
        return sgDaoUtils.queryLastSgByPatientId(patientId, wear.getWearFlag());
    }

    /**
     * Unlike getLocalLastSg, this throws when there is no wear, so callers must check for a wear
     * first, as getLastWearingSg does before calling it.
     */
    private long queryValidSgCount(int patientId) {
        Wear wear = getLastWear(patientId);
        if (wear == null) {
            throw new RuntimeException("当前患者ID没有佩戴数据");
        }
        return sgDaoUtils.queryValidSgCount(patientId, wear.getWearFlag());
    }

    private List<Sg> queryAllSgBuildByPatientId(int patientId, long wearFlag) {
        return sgDaoUtils.queryAllSgBuildByPatientId(patientId, wearFlag);
    }

    private List<Sg> query24HSgBuildByPatientId(int patientId, long wearFlag, String curDate) {
        return sgDaoUtils.query24HSgBuildByPatientId(patientId, wearFlag, curDate);
    }

    private List<Sg> queryCurDaySgBuildByPatientId(int patientId, long wearFlag, String curStartDate, String curEndDate) {
        return sgDaoUtils.queryCurDaySgBuildByPatientId(patientId, wearFlag, curStartDate, curEndDate);
    }

    /**
     * Gives the current wear as the DAO's latest unfinished Wear for the patient; callers in this
     * class treat a null result as having no wear.
     */
    private Wear getLastWear(int patientId) {
        return wearDaoUtils.queryLastNotFinishWearByPatientId(patientId);
    }

    /**
     * Converts the wear's Sg rows into the Bag form BtSdkMain takes. It returns null both when
     * there are no rows and when any timestamp fails to parse, because the exception abandons the
     * partly built list; callers treat null and empty alike.
     */
    private List<Bag> buildListSg(int patientId, long wearFlag) {
        try {
            List<Sg> allSgList = queryAllSgBuildByPatientId(patientId, wearFlag);
            if (allSgList != null && allSgList.size() > 0) {
                List<Bag> list = new ArrayList<>();
                for (int index = 0; index < allSgList.size(); index++) {
                    Bag bag = new Bag();
                    bag.Sg = allSgList.get(index).getSgValue();
                    // sdf.parse needs the full yyyy-MM-dd HH:mm:ss form; the SDK receives Date
                    // values, not strings.
                    bag.sgDate = sdf.parse(allSgList.get(index).getOnlineDateTime());
                    list.add(bag);
                }
                return list;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same conversion for the rows of the DAO's 24-hour query keyed on curDate; getRealtimeData
     * passes the time one day before now.
     */
    private List<Bag> buildList24HSg(int patientId, long wearFlag, String curDate) {
        try {
            List<Sg> allSgList = query24HSgBuildByPatientId(patientId, wearFlag, curDate);
            if (allSgList != null && allSgList.size() > 0) {
                List<Bag> list = new ArrayList<>();
                for (int index = 0; index < allSgList.size(); index++) {
                    Bag bag = new Bag();
                    bag.Sg = allSgList.get(index).getSgValue();
                    bag.sgDate = sdf.parse(allSgList.get(index).getOnlineDateTime());
                    list.add(bag);
                }
                return list;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same conversion limited to one calendar day: the first ten characters of curDate, the
     * yyyy-MM-dd part, are bounded by 00:00:00 and 23:59:59, so any time on that day selects the
     * whole day.
     */
    private List<Bag> buildListCurDaySg(int patientId, long wearFlag, String curDate) {
        try {
            List<Sg> allSgList = queryCurDaySgBuildByPatientId(patientId, wearFlag, curDate.substring(0, 10) + " 00:00:00", curDate.substring(0, 10) + " 23:59:59");
            if (allSgList != null && allSgList.size() > 0) {
                List<Bag> list = new ArrayList<>();
                for (int index = 0; index < allSgList.size(); index++) {
                    Bag bag = new Bag();
                    bag.Sg = allSgList.get(index).getSgValue();
                    bag.sgDate = sdf.parse(allSgList.get(index).getOnlineDateTime());
                    list.add(bag);
                }
                return list;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    @JavascriptInterface
    public String getLastWearingSg() {
        // Builds the current-wear summary: latest Sg, the wear itself and how many readings remain
        // for it.
        GetLastWearingSgEntity getLastWearingSgEntity = new GetLastWearingSgEntity();
        GetLastWearingSgEntity.Data data = new GetLastWearingSgEntity.Data();

        // The latest Sg and the wear may each be null; both are set on data as they are, so the
        // page must handle missing objects.
        Sg sg = getLocalLastSg(patientId);
        data.setSgData(sg);
        Wear wearing = getLastWear(patientId);
        data.setWearingData(wearing);

        // The upper bound of readings for a wear is fetched from the server with the stored
        // accessToken, and blockingFirst makes this bridge call wait for the reply. A non-200
        // code, missing data, a value of 0 or less, or any exception all fall back to 7200.
        long maxCount;         //注意计算单位 默认7200个
        try {
            String acToken = SharePreferUtil.INSTANCE.getString("accessToken", "");
            EndDataQuantityEntity endDataQuantity = RetrofitUtils.Companion.getRetrofitService().getOneEndDataQuantity(
                    acToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).blockingFirst();
            if (endDataQuantity.getCode() == 200 && endDataQuantity.getData() != null && endDataQuantity.getData().getEndDataQuantity() > 0) {
                maxCount = endDataQuantity.getData().getEndDataQuantity();
            } else {
                //按照默认7200个
                maxCount = 7200;
            }
        } catch (Exception e) {
            Log.e(TAG, "获取最大血糖数失败", e);
            maxCount = 7200;
        }

        long count;
        // A server value of exactly 7200 takes the first branch as well. There, the remainder is
        // 7200 minus the last Sg's package number, so package 1000 leaves 6200. Otherwise the
        // valid stored readings are subtracted: 10000 minus 4000 leaves 6000, and with no wear
        // nothing is subtracted, which also keeps queryValidSgCount from throwing.
        if (maxCount == 7200) {
            //本地的血糖，最多有7200个，这个里面会缺失数据。所以数量需要是直接相减的。
            count = 7200 - (sg == null ? 0 : sg.getSgPackageNum());
        } else {
            count = maxCount - (wearing == null ? 0 : queryValidSgCount(patientId));
        }

        data.setRemainingCount(count);
        getLastWearingSgEntity.setData(data);

        return gson.toJson(getLastWearingSgEntity);
    }

    /**
     * 获取血糖分析数据：统计数据、分时平均值、百分比及柱状图数据
     *
     * @return
     */
    @JavascriptInterface
    public String getAnalysisData() {
        // Builds the analysis reply for the current wear in stages: wear duration attributes,
        // percentage bands, daily and overall statistics, meal-time and fixed-time averages, then
        // the column chart and summary attributes. Each stage writes into the same data object, so
        // a ParseException part way through leaves the earlier stages in the reply.
        AnalysisResDataDto analysisResDataDto = new AnalysisResDataDto();
        AnalysisResDataDto.Data data = new AnalysisResDataDto.Data();
        analysisResDataDto.setData(data);

        //计算当前患者所属的类型
        Integer patientType = getPatientFixType();//1=成人,2=孕妇早期,3=孕妇晚期
        data.setPatientType(patientType);

        try {
            // Without a wear the reply carries zeroed duration attributes and empty statistics and
            // averages, so the page gets the same shape with nothing in it.
            Wear wear = getLastWear(patientId);
            if (wear == null) {
                Map<String, String> attributeMap = new HashMap<>();
                attributeMap.put("wearingDay", "0");
                attributeMap.put("wearingHour", "0");
                attributeMap.put("wearing_starttime", "");
                attributeMap.put("wearing_endtime", "");
                data.setAttributeMap(attributeMap);

                StatisticDataResult statisticDataResult = new StatisticDataResult();
                statisticDataResult.StaticData = new ArrayList<StatisticData>();
                data.setStatisticDataResult(statisticDataResult);

                AverageResult averageResult = new AverageResult();
                averageResult.averageDay = new ArrayList<AverageDay>();
                data.setAverageResult(averageResult);

                // serializeSpecialFloatingPointValues lets Gson write NaN and infinite averages
                // instead of throwing. The date format applies to Date fields such as sgDate.
                GsonBuilder gsb = new GsonBuilder();
                gsb.serializeSpecialFloatingPointValues();
                gsb.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                return gsb.create().toJson(analysisResDataDto);
            }

            // The wear's sn is sent as the device id.
            data.setDeviceId(wear.getSn());
            Map<String, String> attributeMap = new HashMap<>();
            String endTime;
            // An open wear is measured up to now, a finished one up to its recorded end; the same
            // endTime later bounds the meal-time table.
            if (TextUtils.isEmpty(wear.getEndTime())) {
                endTime = sdf.format(new Date());
            } else {
                endTime = wear.getEndTime();
            }
            // Whole hours worn, cut down by integer division. A wear of 50 h 40 min gives 50, so
            // wearingDay is 2, wearingHour 2 and wearing_hour_total 50.
            Long all24Hour = (sdf.parse(endTime).getTime() - sdf.parse(wear.getStartTime()).getTime()) / (1000 * 60 * 60);
            int hour24 = all24Hour.intValue() % 24;
            attributeMap.put("wearingDay", String.valueOf(all24Hour.intValue() / 24));
            attributeMap.put("wearing_hour_total", String.valueOf(all24Hour.intValue()));
            attributeMap.put("wearingHour", String.valueOf(hour24));
            attributeMap.put("wearing_starttime", wear.getStartTime());
            attributeMap.put("wearing_endtime", endTime);


            // No readings yields empty statistics and averages but keeps the duration attributes
            // computed above.
            List<Bag> listSg = buildListSg(patientId, wear.getWearFlag());
            StatisticDataResult statisticDataResult;
            if (listSg == null || listSg.size() <= 0) {
                StatisticDataResult result = new StatisticDataResult();
                result.StaticData = new ArrayList<>();
                data.setStatisticDataResult(result);
                data.setAttributeMap(attributeMap);
                AverageResult averageResult = new AverageResult();
                averageResult.averageDay = new ArrayList<AverageDay>();
                data.setAverageResult(averageResult);

                GsonBuilder gsb = new GsonBuilder();
                gsb.serializeSpecialFloatingPointValues();
                gsb.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                return gsb.create().toJson(analysisResDataDto);
            }

            //计算百分比数据
            List<PercentSg> percentSgList = new ArrayList<PercentSg>();
            // Seventeen bands are handed to calculatePercent. Their tag strings are the keys that
            // the per-day loop, the totals loop and the attributeMap section look up, so a tag
            // changed here must be changed there too.
            PercentSg percentSg = new PercentSg();
            percentSg.setSgOfLess("sg_le_28", 2.81F);
            percentSgList.add(percentSg);
            PercentSg percentSg1 = new PercentSg();
            percentSg1.setSgOfLess("sg_lt_30", 3.0F);
            percentSgList.add(percentSg1);
            PercentSg percentSg2 = new PercentSg();
            percentSg2.setSgOfLess("sg_le_3", 3.01F);
            percentSgList.add(percentSg2);
            PercentSg percentSg3 = new PercentSg();
            percentSg3.setSgOfLess("sg_lt_39", 3.9F);
            percentSgList.add(percentSg3);
            PercentSg percentSg4 = new PercentSg();
            percentSg4.setSgOfLess("sg_le_39", 3.91F);
            percentSgList.add(percentSg4);
            PercentSg percentSg5 = new PercentSg();
            percentSg5.setSgOfGreater("sg_ge_78", 7.79F);
            percentSgList.add(percentSg5);
            PercentSg percentSg6 = new PercentSg();
            percentSg6.setSgOfGreater("sg_ge_10", 9.99F);
            percentSgList.add(percentSg6);
            PercentSg percentSg7 = new PercentSg();
            percentSg7.setSgOfGreater("sg_ge_111", 11.09F);
            percentSgList.add(percentSg7);
            PercentSg percentSg8 = new PercentSg();
            percentSg8.setSgOfGreater("sg_ge_139", 13.89F);
            percentSgList.add(percentSg8);
            PercentSg percentSg9 = new PercentSg();
            percentSg9.setSgOfGreater("sg_gt_139", 13.9F);
            percentSgList.add(percentSg9);
            PercentSg percentSg10 = new PercentSg();
            percentSg10.setSgOfSection("sg_gt39_lt10", 3.9F, 10.0F);
            percentSgList.add(percentSg10);
            PercentSg percentSg11 = new PercentSg();
            percentSg11.setSgOfSection("sg_ge30_lt39", 2.99F, 3.9F);
            percentSgList.add(percentSg11);
            PercentSg percentSg12 = new PercentSg();
            percentSg12.setSgOfSection("sg_gt10_le139", 10.0F, 13.91F);
            percentSgList.add(percentSg12);
            PercentSg percentSg13 = new PercentSg();
            percentSg13.setSgOfLess("sg_le_33", 3.3F);
            percentSgList.add(percentSg13);
            PercentSg percentSg14 = new PercentSg();
            percentSg14.setSgOfSection("sg_gt33_le78", 3.3F, 7.8F);
            percentSgList.add(percentSg14);
            PercentSg percentSg15 = new PercentSg();
            percentSg15.setSgOfSection("sg_gt30_le33", 3.0F, 3.3F);
            percentSgList.add(percentSg15);
            PercentSg percentSg16 = new PercentSg();
            percentSg16.setSgOfSection("sg_gt78_le111", 7.8F, 11.1F);
            percentSgList.add(percentSg16);
            // percentResult holds per-day lists in percentDay and whole-wear values in
            // percentTotal; both are read further down.
            PercentResult percentResult = BtSdkMain.getInstance().calculatePercent(listSg, percentSgList, 1);

            //计算统计数据
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // Versions above API level 23 use Statistic; API 23 and below use Statistic_java7.
                statisticDataResult = BtSdkMain.getInstance().Statistic(listSg, 1);
            } else {
                LogUtil.i(TAG, "当前版本低于6.0，调用Statistic_java7");
                statisticDataResult = BtSdkMain.getInstance().Statistic_java7(listSg, 1);
            }

            // totalCount is replaced by the number of Bags sent to the SDK.
            statisticDataResult.staticTotal.totalCount = listSg.size();
            //保存统计数据
            data.setStatisticDataResult(statisticDataResult);
            //计算分时的平均值
            List<AverageDayTime> listPointOfDayTime = new ArrayList<AverageDayTime>();
            AverageDayTime averageDayTime = new AverageDayTime();
            //每天的早、午、晚餐时间
            Date[][] pointOfDayTimeObject = getPatientBreakfastLunchDinner(patientId, wear.getStartTime(), endTime);
            // Each day adds twelve windows, four per meal: a fasting window tagged empty_stomack_*
            // and 1h, 2h and 3h windows, each anchored on that day's meal time. A 5-day wear
            // therefore sends 60 entries. The column-chart loop matches these tags by name.
            for (int iCount = 0; iCount < pointOfDayTimeObject.length; iCount++) {
                AverageDayTime averageTimeBreakfast;
                averageTimeBreakfast = new AverageDayTime();
                averageTimeBreakfast.setPointOfDayTime("empty_stomack_breakfast", pointOfDayTimeObject[iCount][0], "60-0", 0);
                listPointOfDayTime.add(averageTimeBreakfast);
                averageTimeBreakfast = new AverageDayTime();
                averageTimeBreakfast.setPointOfDayTime("breakfast_sg_1h", pointOfDayTimeObject[iCount][0], "60-75", 2);
                listPointOfDayTime.add(averageTimeBreakfast);
                averageTimeBreakfast = new AverageDayTime();
                averageTimeBreakfast.setPointOfDayTime("breakfast_sg_2h", pointOfDayTimeObject[iCount][0], "120-135", 2);
                listPointOfDayTime.add(averageTimeBreakfast);
                averageTimeBreakfast = new AverageDayTime();
                averageTimeBreakfast.setPointOfDayTime("breakfast_sg_3h", pointOfDayTimeObject[iCount][0], "180-195", 2);
                listPointOfDayTime.add(averageTimeBreakfast);


                averageTimeBreakfast = new AverageDayTime();
                averageTimeBreakfast.setPointOfDayTime("empty_stomack_lunch", pointOfDayTimeObject[iCount][1], "60-0", 0);
                listPointOfDayTime.add(averageTimeBreakfast);
                averageTimeBreakfast = new AverageDayTime();
                averageTimeBreakfast.setPointOfDayTime("lunch_sg_1h", pointOfDayTimeObject[iCount][1], "60-75", 2);
                listPointOfDayTime.add(averageTimeBreakfast);
                averageTimeBreakfast = new AverageDayTime();
                averageTimeBreakfast.setPointOfDayTime("lunch_sg_2h", pointOfDayTimeObject[iCount][1], "120-135", 2);
                listPointOfDayTime.add(averageTimeBreakfast);
                averageTimeBreakfast = new AverageDayTime();
                averageTimeBreakfast.setPointOfDayTime("lunch_sg_3h", pointOfDayTimeObject[iCount][1], "180-195", 2);
                listPointOfDayTime.add(averageTimeBreakfast);


                averageTimeBreakfast = new AverageDayTime();
                averageTimeBreakfast.setPointOfDayTime("empty_stomack_dinner", pointOfDayTimeObject[iCount][2], "60-0", 0);
                listPointOfDayTime.add(averageTimeBreakfast);
                averageTimeBreakfast = new AverageDayTime();
                averageTimeBreakfast.setPointOfDayTime("dinner_sg_1h", pointOfDayTimeObject[iCount][2], "60-75", 2);
                listPointOfDayTime.add(averageTimeBreakfast);
                averageTimeBreakfast = new AverageDayTime();
                averageTimeBreakfast.setPointOfDayTime("dinner_sg_2h", pointOfDayTimeObject[iCount][2], "120-135", 2);
                listPointOfDayTime.add(averageTimeBreakfast);
                averageTimeBreakfast = new AverageDayTime();
                averageTimeBreakfast.setPointOfDayTime("dinner_sg_3h", pointOfDayTimeObject[iCount][2], "180-195", 2);
                listPointOfDayTime.add(averageTimeBreakfast);
            }
            //计算指定的时间点上的平均值
            AverageResult averagePointListSage = BtSdkMain.getInstance().calculateAverageDayTime(listSg, listPointOfDayTime, 1);
            //计算指定时间点上的平均值
            List<AverageTime> listPointOfTime = new ArrayList<>();

            // Two fixed clock-time windows, before_dawn at 1:00 and before_go_to_bed at 23:00, are
            // averaged per day whatever the meal times are.
            AverageTime cbRadmorningAverage = new AverageTime();
            cbRadmorningAverage.setPointOfTime("before_dawn", "1:00", "0-90", 2);
            listPointOfTime.add(cbRadmorningAverage);
            AverageTime cbRadbeforeSleepingAverage = new AverageTime();
            cbRadbeforeSleepingAverage.setPointOfTime("before_go_to_bed", "23:00", "0-60", 2);
            listPointOfTime.add(cbRadbeforeSleepingAverage);

            //计算指定时间上的平均值
            AverageResult pointOfTimeListSage = BtSdkMain.getInstance().calculateAverageTime(listSg, listPointOfTime, 1);
            // The fixed-time result becomes the reply. For each of its days, meal-window averages
            // with the same strDate are appended to averageList, then avgCalMap maps each Tag to
            // its AverageValue, and a later duplicate tag replaces an earlier one. If the
            // fixed-time result has no days, no merging or maps happen.
            if (pointOfTimeListSage.averageDay != null && pointOfTimeListSage.averageDay.size() > 0) {
                if (averagePointListSage.averageDay != null && averagePointListSage.averageDay.size() > 0) {
                    for (AverageDay pSage : pointOfTimeListSage.averageDay) {
                        for (AverageDay dSage : averagePointListSage.averageDay) {
                            if (pSage.strDate.equals(dSage.strDate)) {
                                pSage.averageList.addAll(dSage.averageList);
                            }
                        }
                    }
                }

                for (AverageDay asDay : pointOfTimeListSage.averageDay) {
                    Map<String, Double> sgAge = new HashMap<>();
                    for (AverageCal sgTmp : asDay.averageList) {
                        sgAge.put(sgTmp.Tag, sgTmp.AverageValue);
                    }
                    asDay.avgCalMap = sgAge;
                }
            }
            // The whole-wear averages of both kinds are merged as well, and groupAverageCal later
            // reads the meal tags from this combined list.
            pointOfTimeListSage.averageTotal.addAll(averagePointListSage.averageTotal);
            data.setAverageResult(pointOfTimeListSage);

            ColumnChartResDto columnChartDto = null;
            //孕晚期使用另一组阈值
            int isType3;
            // getPatientFixType is called again here, so the user record is read a second time for
            // this reply.
            if (getPatientFixType().intValue() == 3) {
                isType3 = 1;
            } else {
                isType3 = 0;
            }
            //计算柱状图的数据
            if (statisticDataResult.StaticData != null && statisticDataResult.StaticData.size() > 0) {
                Double empty_stomack = 0.0;
                Double meal_one_hour = 0.0;
                Double meal_two_hour = 0.0;
                Double meal_three_hour = 0.0;
                columnChartDto = new ColumnChartResDto();
                List<ColumnChartDataResDto> columnChartDataResDtoList = new ArrayList<ColumnChartDataResDto>(statisticDataResult.StaticData.size());
                // Relies on averageDay and percentDay having the same days in the same order as
                // StaticData, since all three are read with index i.
                for (int i = 0; i < statisticDataResult.StaticData.size(); i++) {
                    StatisticData tempDay = statisticDataResult.StaticData.get(i);
                    // Each chart column is one day: the formatted date plus that day's min, max
                    // and average.
                    columnChartDataResDtoList.add(new ColumnChartDataResDto(sdf.format(tempDay.sgDate), tempDay.gluMinSg, tempDay.gluMaxSg, tempDay.gluAverageValue));

                    AverageDay averageDay = pointOfTimeListSage.averageDay.get(i);
                    PercentDay percentDay = percentResult.percentDay.get(i);
                    // The day's totalCount comes from the totalcount of the first percentage band.
                    tempDay.totalCount = percentDay.percentList.get(0).totalcount;
                    //当天空腹、餐后1、2、3小时平均值的和及个数
                    int empty_stomach_total = 0;
                    int meal_one_hour_total = 0;
                    int meal_two_hour_total = 0;
                    int meal_three_hour_total = 0;
                    Double empty_stomack_counter = 0.0;
                    Double meal_one_hour_counter = 0.0;
                    Double meal_two_hour_counter = 0.0;
                    Double meal_three_hour_counter = 0.0;

                    // Sums the meal-window averages by kind. A day with breakfast 1h 8.2, lunch 1h
                    // 9.0 and no dinner window gives 17.2 over 2, so mealOneHour is 8.6.
                    for (int ji = 0; ji < averageDay.averageList.size(); ji++) {
                        AverageCal average = averageDay.averageList.get(ji);
                        if ("empty_stomack_breakfast".equals(average.Tag) ||
                                "empty_stomack_lunch".equals(average.Tag) ||
                                "empty_stomack_dinner".equals(average.Tag)
                        ) {
                            // "空腹平均值"
                            empty_stomack_counter += average.AverageValue;
                            empty_stomach_total += 1;
                        } else if ("breakfast_sg_1h".equals(average.Tag) ||
                                "lunch_sg_1h".equals(average.Tag) ||
                                "dinner_sg_1h".equals(average.Tag)) {
                            // "餐后1小时平均值"
                            meal_one_hour_counter += average.AverageValue;
                            meal_one_hour_total += 1;
                        } else if ("breakfast_sg_2h".equals(average.Tag) ||
                                "lunch_sg_2h".equals(average.Tag) ||
                                "dinner_sg_2h".equals(average.Tag)) {
                            // "餐后2小时平均值"
                            meal_two_hour_counter += average.AverageValue;
                            meal_two_hour_total += 1;
                        } else if ("breakfast_sg_3h".equals(average.Tag) ||
                                "lunch_sg_3h".equals(average.Tag) ||
                                "dinner_sg_3h".equals(average.Tag)) {
                            // "餐后3小时平均值"
                            meal_three_hour_counter += average.AverageValue;
                            meal_three_hour_total += 1;
                        }
                    }
                    // Clearing averageList leaves only avgCalMap for that day in the JSON, because
                    // Gson skips null fields by default.
                    averageDay.averageList = null;
                    // A kind is written only when its sum is above 0, so a day without that window
                    // keeps the field's default and never divides by a zero count.
                    if (empty_stomack_counter != null && empty_stomack_counter > 0) {
                        tempDay.empytStomack = DoubleUtil.DoubleAccuracy((empty_stomack_counter / empty_stomach_total), 1);
                    }
                    if (meal_one_hour_counter != null && meal_one_hour_counter > 0) {
                        tempDay.mealOneHour = DoubleUtil.DoubleAccuracy((meal_one_hour_counter / meal_one_hour_total), 1);
                    }
                    if (meal_two_hour_counter != null && meal_two_hour_counter > 0) {
                        tempDay.mealTwoHour = DoubleUtil.DoubleAccuracy((meal_two_hour_counter / meal_two_hour_total), 1);
                    }
                    if (meal_three_hour_counter != null && meal_three_hour_counter > 0) {
                        tempDay.mealThreeHour = DoubleUtil.DoubleAccuracy((meal_three_hour_counter / meal_three_hour_total), 1);
                    }
                    // Bands are checked in order, and the first matching branch wins. For type 3
                    // the first branch takes sg_ge_111 and the third takes sg_ge_78, so
                    // sgGe111Percent and sgGe78Percent stay unset for that day. sg_le_33 fills
                    // sgLe39Percent, and sg_le_39 matches nothing. Bands without a branch, such as
                    // sg_le_3, are skipped.
                    for (int ii = 0; ii < percentDay.percentList.size(); ii++) {
                        PercentCal percentCal = percentDay.percentList.get(ii);
                        String tag = "";
                        if (percentCal != null) {
                            tag = percentCal.Tag;
                        }

                        if (tag.equals(isType3 == 1 ? "sg_ge_111" : "sg_ge_139")) {
                            tempDay.sgGe139Percent = DoubleUtil.DoubleAccuracy((0 + percentCal.PercentValue), 1);//">=13.9 mmol/L 占比"，孕晚期为>=11.1
                        } else if ("sg_ge_111".equals(percentCal.Tag)) {
                            tempDay.sgGe111Percent = DoubleUtil.DoubleAccuracy((0 + percentCal.PercentValue), 1);//">=11.1 mmol/L 占比"
                        } else if (tag.equals(isType3 == 1 ? "sg_ge_78" : "sg_ge_10")) {
                            tempDay.sgGe10Percent = DoubleUtil.DoubleAccuracy((0 + percentCal.PercentValue), 1);//">=10 mmol/L 占比"，孕晚期为>=7.8
                        } else if ("sg_ge_78".equals(percentCal.Tag)) {
                            tempDay.sgGe78Percent = DoubleUtil.DoubleAccuracy((0 + percentCal.PercentValue), 1);//">=7.8 mmol/L 占比"
                        } else if (tag.equals(isType3 == 1 ? "sg_le_33" : "sg_le_39")) {
                            tempDay.sgLe39Percent = DoubleUtil.DoubleAccuracy((0 + percentCal.PercentValue), 1);//"<=3.9 mmol/L 占比"，孕晚期为<3.3
                        } else if ("sg_le_28".equals(percentCal.Tag)) {
                            tempDay.sgLe28Percent = DoubleUtil.DoubleAccuracy((0 + percentCal.PercentValue), 1);//"<=2.8 mmol/L 占比"
                        } else if ("sg_ge30_lt39".equals(percentCal.Tag)) {
                            tempDay.sgGe30Lt39Percent = DoubleUtil.DoubleAccuracy((0 + percentCal.PercentValue), 1);//"低血糖比例" 30-39
                        } else if ("sg_lt_30".equals(percentCal.Tag)) {
                            tempDay.sgLt30Percent = DoubleUtil.DoubleAccuracy((0 + percentCal.PercentValue), 1);//"<3 mmol/L 占比"
                        } else if ("sg_gt10_le139".equals(percentCal.Tag)) {
                            tempDay.sgGt10Le139Percent = DoubleUtil.DoubleAccuracy((0 + percentCal.PercentValue), 1);//">10 mmol/L 且 <=13.9 mmol/L 占比"
                        } else if ("sg_gt_139".equals(percentCal.Tag)) {
                            tempDay.sgGt139Percent = DoubleUtil.DoubleAccuracy((0 + percentCal.PercentValue), 1);//"大于250mg/dl占比"
                        } else if ("sg_gt39_lt10".equals(percentCal.Tag)) {
                            //"血糖正常比例"
                            //"大于70mg/dl,小于180mg/dl占比"
                            tempDay.sgGt39Lt10Percent = DoubleUtil.DoubleAccuracy((0 + percentCal.PercentValue), 1);
                        }
                    }
                }
                //全部天数的空腹、餐后1、2、3小时平均值
                Map<String, List<AverageCal>> averageCalMap = groupAverageCal(pointOfTimeListSage.averageTotal);
                // The sum is divided by 3.0 however many meals were found, and an absent tag adds
                // 0. Breakfast 5.0, lunch 6.0 and no dinner gives 11.0 / 3 = 3.67 before
                // DoubleAccuracy with precision 1. The leading empty_stomack term is the 0.0 set
                // above.
                Double empty_stomack_sum = empty_stomack
                        + getValueFromAvgMap(averageCalMap, attributeMap, "empty_stomack_breakfast", "empty_stomack_breakfast", 1)
                        + getValueFromAvgMap(averageCalMap, attributeMap, "empty_stomack_lunch", "empty_stomack_lunch", 1)
                        + getValueFromAvgMap(averageCalMap, attributeMap, "empty_stomack_dinner", "empty_stomack_dinner", 1);
                statisticDataResult.staticTotal.empytStomack = DoubleUtil.DoubleAccuracy(empty_stomack_sum / 3.0, 1);
                Double meal_one_hour_sum = meal_one_hour
                        + getValueFromAvgMap(averageCalMap, attributeMap, "breakfast_sg_1h", "breakfast_sg_1h", 1)
                        + getValueFromAvgMap(averageCalMap, attributeMap, "lunch_sg_1h", "lunch_sg_1h", 1)
                        + getValueFromAvgMap(averageCalMap, attributeMap, "dinner_sg_1h", "dinner_sg_1h", 1);
                statisticDataResult.staticTotal.mealOneHour = DoubleUtil.DoubleAccuracy(meal_one_hour_sum / 3.0, 1);
                Double meal_two_hour_sum = meal_two_hour
                        + getValueFromAvgMap(averageCalMap, attributeMap, "breakfast_sg_2h", "breakfast_sg_2h", 1)
                        + getValueFromAvgMap(averageCalMap, attributeMap, "lunch_sg_2h", "lunch_sg_2h", 1)
                        + getValueFromAvgMap(averageCalMap, attributeMap, "dinner_sg_2h", "dinner_sg_2h", 1);
                statisticDataResult.staticTotal.mealTwoHour = DoubleUtil.DoubleAccuracy(meal_two_hour_sum / 3.0, 1);
                Double meal_three_hour_sum = meal_three_hour
                        + getValueFromAvgMap(averageCalMap, attributeMap, "breakfast_sg_3h", "breakfast_sg_3h", 1)
                        + getValueFromAvgMap(averageCalMap, attributeMap, "lunch_sg_3h", "lunch_sg_3h", 1)
                        + getValueFromAvgMap(averageCalMap, attributeMap, "dinner_sg_3h", "dinner_sg_3h", 1);
                statisticDataResult.staticTotal.mealThreeHour = DoubleUtil.DoubleAccuracy(meal_three_hour_sum / 3.0, 1);
                //全部天数的百分比
                for (PercentCal percentCal : percentResult.percentTotal) {
                    if ("sg_gt39_lt10".equals(percentCal.Tag)) {
                        statisticDataResult.staticTotal.sgGt39Lt10Percent = DoubleUtil.DoubleAccuracy((double) percentCal.PercentValue, 1);
                    } else if ("sg_gt_139".equals(percentCal.Tag)) {
                        statisticDataResult.staticTotal.sgGt139Percent = DoubleUtil.DoubleAccuracy((double) percentCal.PercentValue, 1);
                    } else if ("sg_ge_139".equals(percentCal.Tag)) {
                        statisticDataResult.staticTotal.sgGe139Percent = DoubleUtil.DoubleAccuracy((double) percentCal.PercentValue, 1);
                    } else if ("sg_ge_111".equals(percentCal.Tag)) {
                        statisticDataResult.staticTotal.sgGe111Percent = DoubleUtil.DoubleAccuracy((double) percentCal.PercentValue, 1);
                    } else if ("sg_ge_10".equals(percentCal.Tag)) {
                        statisticDataResult.staticTotal.sgGe10Percent = DoubleUtil.DoubleAccuracy((double) percentCal.PercentValue, 1);
                    } else if ("sg_ge_78".equals(percentCal.Tag)) {
                        statisticDataResult.staticTotal.sgGe78Percent = DoubleUtil.DoubleAccuracy((double) percentCal.PercentValue, 1);
                    } else if ("sg_le_39".equals(percentCal.Tag)) {
                        statisticDataResult.staticTotal.sgLe39Percent = DoubleUtil.DoubleAccuracy((double) percentCal.PercentValue, 1);
                    } else if ("sg_le_28".equals(percentCal.Tag)) {
                        statisticDataResult.staticTotal.sgLe28Percent = DoubleUtil.DoubleAccuracy((double) percentCal.PercentValue, 1);
                    } else if ("sg_ge30_lt39".equals(percentCal.Tag)) {
                        statisticDataResult.staticTotal.sgGe30Lt39Percent = DoubleUtil.DoubleAccuracy((double) percentCal.PercentValue, 1);
                    } else if ("sg_lt_30".equals(percentCal.Tag)) {
                        statisticDataResult.staticTotal.sgLt30Percent = DoubleUtil.DoubleAccuracy((double) percentCal.PercentValue, 1);
                    } else if ("sg_gt10_le139".equals(percentCal.Tag)) {
                        statisticDataResult.staticTotal.sgGt10Le139Percent = DoubleUtil.DoubleAccuracy((double) percentCal.PercentValue, 1);
                    }
                }
                columnChartDto.setColumnChartDataResDtoList(columnChartDataResDtoList);
                // setMaxValue takes the whole-wear gluMaxSg, which must be non-null at this point.
                columnChartDto.setMaxValue(statisticDataResult.staticTotal.gluMaxSg.floatValue());
            }
            percentResult.percentDay = null;
            // Groups the whole-wear percentages by tag; each attribute below uses the first entry
            // of its tag.
            Map<String, List<PercentCal>> percentCalMap = groupPercentCal(percentResult.percentTotal);
            // The attribute keys are the same for every type; for type 3 the values come from
            // sg_ge_111, sg_ge_78 and sg_le_33 instead.
            if (percentCalMap.containsKey(isType3 == 1 ? "sg_ge_111" : "sg_ge_139")) {
                //>=13.9 mmol/L的占比，孕晚期为>=11.1
                attributeMap.put("sg_ge_139_percent", StringUtil.subStrByKeyAndPreservesLastFewCharsOfKey(String.valueOf(percentCalMap.get(isType3 == 1 ? "sg_ge_111" : "sg_ge_139").get(0).PercentValue), ".", 1, "0"));
            }
            if (percentCalMap.containsKey("sg_ge_10")) {
                //>=10mmol/L的比例，孕晚期为>=7.8
                attributeMap.put("sg_ge_10_percent", StringUtil.subStrByKeyAndPreservesLastFewCharsOfKey(String.valueOf(percentCalMap.get(isType3 == 1 ? "sg_ge_78" : "sg_ge_10").get(0).PercentValue), ".", 1, "0"));
            }
            if (percentCalMap.containsKey("sg_le_39")) {
                //<=3.9mmol/L的比例，孕晚期为<3.3
                attributeMap.put("sg_le_39_percent", StringUtil.subStrByKeyAndPreservesLastFewCharsOfKey(String.valueOf(percentCalMap.get(isType3 == 1 ? "sg_le_33" : "sg_le_39").get(0).PercentValue), ".", 1, "0"));
            }
            if (percentCalMap.containsKey("sg_le_3")) {
                //<=3.0 mmol/L的比例
                attributeMap.put("sg_le_3_percent", StringUtil.subStrByKeyAndPreservesLastFewCharsOfKey(String.valueOf(percentCalMap.get("sg_le_3").get(0).PercentValue), ".", 1, "0"));
            }
            // The count of the sg_lt_39 band becomes totalMinSgCount.
            if (percentCalMap.containsKey("sg_lt_39")) {
                statisticDataResult.staticTotal.totalMinSgCount = percentCalMap.get("sg_lt_39").get(0).count;//小于3.9的血糖计数总数
            }
            data.setAttributeMap(attributeMap);
            data.setColumnChartResDto(columnChartDto);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        GsonBuilder gsb = new GsonBuilder();
        gsb.serializeSpecialFloatingPointValues();
        gsb.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Gson g = gsb.create();// 通过GsonBuilder得到的Gson可以处理字符串中夹杂的正无穷和负无穷
        return g.toJson(analysisResDataDto);
    }

    /**
     * @param mapAvg       按标签分组的平均值
     * @param attributeMap 不为空时，把格式化后的平均值写入其中
     * @param value        map 中实际的名字
     * @param addToKey     写入attributeMap时使用的键
     * @param digest       保留的小数位数
     * @return 平均值，没有该标签时为0
     */
    public Double getValueFromAvgMap(Map<String, List<AverageCal>> mapAvg, Map<String, String> attributeMap, String value, String addToKey, int digest) {
        // Only the first AverageCal of the tag's group is used. An absent tag returns 0 without
        // touching attributeMap.
        if (mapAvg.containsKey(value)) {
            if (attributeMap != null) {
                attributeMap.put(addToKey, StringUtil.subStrByKeyAndPreservesLastFewCharsOfKey(String.valueOf(mapAvg.get(value).get(0).AverageValue), ".", digest, "0"));
            }
            return mapAvg.get(value).get(0).AverageValue;
        } else {
            return 0D;
        }
    }

    /**
     * Groups percentages by Tag, keeping tags in first-seen order. Tags are deduplicated exactly
     * but matched with equalsIgnoreCase, so two tags differing only in case each collect the items
     * of both.
     */
    private Map<String, List<PercentCal>> groupPercentCal(List<PercentCal> percentCalList) {
        Map<String, List<PercentCal>> percentCalMap = new ArrayMap<>();
        List<String> funcList = new ArrayList<>();
        for (PercentCal obj : percentCalList) {
            funcList.add(obj.Tag);
        }
        removeDuplicate(funcList);
        for (String funcName : funcList) {
            List<PercentCal> funcSgCalList = new ArrayList<>();
            for (PercentCal obj : percentCalList) {
                if (obj.Tag.equalsIgnoreCase(funcName)) {
                    funcSgCalList.add(obj);
                }
            }
            percentCalMap.put(funcName, funcSgCalList);
        }
        return percentCalMap;
    }

    /**
     * Same grouping as groupPercentCal applied to averages; getValueFromAvgMap reads its result.
     */
    private Map<String, List<AverageCal>> groupAverageCal(List<AverageCal> averageCalList) {
        Map<String, List<AverageCal>> percentCalMap = new ArrayMap<>();
        List<String> funcList = new ArrayList<>();
        for (AverageCal obj : averageCalList) {
            funcList.add(obj.Tag);
        }
        removeDuplicate(funcList);
        for (String funcName : funcList) {
            List<AverageCal> funcSgCalList = new ArrayList<>();
            for (AverageCal obj : averageCalList) {
                if (obj.Tag.equalsIgnoreCase(funcName)) {
                    funcSgCalList.add(obj);
                }
            }
            percentCalMap.put(funcName, funcSgCalList);
        }
        return percentCalMap;
    }

    /**
     * Removes repeats in place and keeps first occurrences in their original order, so [a, b, a,
     * c] becomes [a, b, c]. contains makes it quadratic in the list size.
     */
    private void removeDuplicate(List<String> list) {
        List<String> tempList = new ArrayList<>(list.size());
        for (String obj : list) {
            if (!tempList.contains(obj)) {
                tempList.add(obj);
            }
        }
        list.clear();
        list.addAll(tempList);
    }

    /**
     * 获取时间范围内的各类事件，并补充每个事件对应的血糖
     *
     * @param startDate
     * @param endDate
     * @param isRealtime
     * @return
     */
    @JavascriptInterface
    public String getTuPuB(String startDate, String endDate, boolean isRealtime) {
        LogUtil.i(TAG, "getTuPuB() 入参 startTime = " + startDate + ", endTime = " + endDate + ", isRealTime = " + isRealtime);
        // The reply maps event_cbsg, event_dl, event_ypyds and event_ysjl to event lists limited
        // to the current wear's span. With no wear all four lists are empty.
        TuPuEventDto tuPuEventDto = new TuPuEventDto();

        Map<String, Object> mapData = new HashMap<>();
        tuPuEventDto.setData(mapData);
        List<CbEvent> listCbSg = new ArrayList<>();
        List<DLEvent> listDb = new ArrayList<DLEvent>();
        List<QOEvent> listYpYds = new ArrayList<QOEvent>();
        List<YSRLEvent> listYsjl = new ArrayList<>();

        try {
            Wear wear = getLastWear(patientId);
            if (wear != null) {
                // In real-time mode a finished wear returns an empty string rather than JSON, so
                // the page must handle both.
                if (isRealtime && !TextUtils.isEmpty(wear.getEndTime())) {
                    //实时列表中，本地数据结束以后，实时事件不可用
                    return "";
                }
                // startDate defaults to the wear start when empty and is moved forward to it when
                // earlier.
                if (TextUtils.isEmpty(startDate)) {
                    startDate = wear.getStartTime();
                } else if (sdf.parse(startDate).getTime() < sdf.parse(wear.getStartTime()).getTime()) {
                    //开始时间不早于本次佩戴的开始时间
                    startDate = wear.getStartTime();
                }

                // An empty endDate becomes now for an open wear or the wear end for a finished
                // one. A given endDate is pulled back to the wear end only when the wear has
                // finished.
                if (TextUtils.isEmpty(endDate)) {
                    if (TextUtils.isEmpty(wear.getEndTime())) {
                        endDate = sdf.format(new Date());
                    } else {
                        endDate = wear.getEndTime();
                    }
                } else if (!TextUtils.isEmpty(wear.getEndTime()) && sdf.parse(endDate).getTime() > sdf.parse(wear.getEndTime()).getTime()) {
                    //防止绘制了未来的事件。
                    endDate = wear.getEndTime();
                }
                //查找每个事件对应的血糖并赋值
                //CB事件
                List<CbEvent> listCb = getCbEvent(patientId, startDate, endDate);
                if (listCb != null && listCb.size() > 0) {
                    for (CbEvent tmpCb : listCb) {
                        // CbEvents without a linked Sg, meaning an empty sgDataDate or an sg value
                        // of -1, are looked up. When a match is found it is saved back with
                        // updateCbEvent, so later calls skip the lookup. These events stay in the
                        // reply whether or not an Sg was found.
                        if (TextUtils.isEmpty(tmpCb.getSgDataDate()) || tmpCb.getSgValue() == -1) {
                            Sg sgTmpCb = queryPatientSgByEvent(patientId, wear.getWearFlag(), tmpCb.getDataDate());
                            if (sgTmpCb != null) {
                                tmpCb.setSgDataDate(sgTmpCb.getOnlineDateTime());
                                tmpCb.setSgValue(sgTmpCb.getSgValue());
                                updateCbEvent(tmpCb);
                            }
                            listCbSg.add(tmpCb);
                        } else {
                            listCbSg.add(tmpCb);
                        }
                    }
                }

                //DL事件
                List<DLEvent> listDl = getDlEvent(patientId, startDate, endDate);
                if (listDl != null && listDl.size() > 0) {
                    for (DLEvent tmpDl : listDl) {
                        // DL, QO and YSRL events are left out of the reply when no Sg matches
                        // their time, and their filled values are not saved.
                        Sg sgTmpDl = queryPatientSgByEvent(patientId, wear.getWearFlag(), tmpDl.getDataDate());
                        if (sgTmpDl != null) {
                            tmpDl.setSgDataDate(sgTmpDl.getOnlineDateTime());
                            tmpDl.setSgValue(sgTmpDl.getSgValue());
                            listDb.add(tmpDl);
                        }
                    }
                }

                //QO事件
                List<QOEvent> listQo = getQoEvent(patientId, startDate, endDate);
                if (listQo != null && listQo.size() > 0) {
                    for (QOEvent tmpQo : listQo) {
                        Sg sgTmpQo = queryPatientSgByEvent(patientId, wear.getWearFlag(), tmpQo.getDataDate());
                        if (sgTmpQo != null) {
                            tmpQo.setSgDataDate(sgTmpQo.getOnlineDateTime());
                            tmpQo.setSgValue(sgTmpQo.getSgValue());
                            listYpYds.add(tmpQo);
                        }
                    }
                }

                //YSRL事件
                List<YSRLEvent> listYsrl = getYsrlEvent(patientId, startDate, endDate);
                if (listYsrl != null && listYsrl.size() > 0) {
                    for (YSRLEvent tmpYsrl : listYsrl) {
                        Sg sgTmpYsrl = queryPatientSgByEvent(patientId, wear.getWearFlag(), tmpYsrl.getDataDate());
                        if (sgTmpYsrl != null) {
                            tmpYsrl.setSgDataDate(sgTmpYsrl.getOnlineDateTime());
                            tmpYsrl.setSgValue(sgTmpYsrl.getSgValue());
                            listYsjl.add(tmpYsrl);
                        }
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mapData.put("event_cbsg", listCbSg);
        mapData.put("event_dl", listDb);
        mapData.put("event_ypyds", listYpYds);
        mapData.put("event_ysjl", listYsjl);

        return gson.toJson(tuPuEventDto);
    }

    private Sg queryPatientSgByEvent(int patientId, long wearFlag, String dataDate) {
        return sgDaoUtils.queryPatientSgByEvent(patientId, wearFlag, dataDate);
    }

    private List<CbEvent> getCbEvent(int patientId, String startTime, String endTime) {
        return cbEventDaoUtils.queryCbValueByRange(patientId, startTime, endTime);
    }

    private boolean updateCbEvent(CbEvent cbEvent) {
        return cbEventDaoUtils.updateCbEvent(cbEvent);
    }

    private List<DLEvent> getDlEvent(int patientId, String startTime, String endTime) {
        return dlEventDaoUtils.queryDLEnventByRang(patientId, startTime, endTime);
    }

    private boolean updateDLEvent(DLEvent dlEvent) {
        return dlEventDaoUtils.updateDLEvent(dlEvent);
    }

    private List<QOEvent> getQoEvent(int patientId, String startTime, String endTime) {
        return qoEventDaoUtils.queryQOEnventByRang(patientId, startTime, endTime);
    }

    private boolean updateQOEvent(QOEvent qoEvent) {
        return qoEventDaoUtils.updateQOEvent(qoEvent);
    }

    private List<YSRLEvent> getYsrlEvent(int patientId, String startTime, String endTime) {
        return ysrlEventDaoUtils.queryYSRLEnventByRang(patientId, startTime, endTime);
    }

    private boolean updateYSRLEvent(YSRLEvent ysrlEvent) {
        return ysrlEventDaoUtils.updateYSRLEvent(ysrlEvent);
    }


    /**
     * 获取当前时间段血糖list
     *
     * @param startTime
     * @param endTime
     * @param isRealTime
     * @return
     */
    @JavascriptInterface
    public String nowTuPu(String startTime, String endTime, boolean isRealTime) {
        LogUtil.i(TAG, "nowTuPu() 入参 startTime = " + startTime + ", endTime = " + endTime + ", isRealTime = " + isRealTime);

        // Returns the Sg series for the range with its maximum; with no wear the series is empty
        // and maxSg is 0. The range strings reach the DAO as given, with no defaulting or
        // clamping.
        NowTuPuDto nowTuPuDto = new NowTuPuDto();
        Wear wear = getLastWear(patientId);
        if (wear != null) {
            List<Sg> tempList = queryPatientSgByRangTime(patientId, wear.getWearFlag(), startTime, endTime);
            nowTuPuDto.setData(getTuPuSg(tempList));
        } else {
            nowTuPuDto.setData(getTuPuSg(null));
        }
        return gson.toJson(nowTuPuDto);
    }

    /**
     * Maps each Sg to a time and value point and tracks the maximum from a start of 0, so readings
     * that are all 0 or below report maxSg 0. Null and empty lists give an empty series and 0.
     */
    private TuPuSgDto getTuPuSg(List<Sg> sgList) {
        TuPuSgDto tuPuSgDto = new TuPuSgDto();
        float maxSg = 0;
        if (sgList != null && sgList.size() > 0) {
            List<TuPuSgDto.NowTuPuSg> nowTuPuSgList = new ArrayList<>();
            for (Sg sg : sgList) {
                TuPuSgDto.NowTuPuSg nowTuPuSg = new TuPuSgDto.NowTuPuSg();
                nowTuPuSg.setTem(sg.getSgValue());
                nowTuPuSg.setTime(sg.getOnlineDateTime());
                nowTuPuSgList.add(nowTuPuSg);
                if (sg.getSgValue() > maxSg) {
                    maxSg = sg.getSgValue();
                }
            }
            tuPuSgDto.setChartDataList(nowTuPuSgList);
            tuPuSgDto.setMaxSg(maxSg);
        } else {
            tuPuSgDto.setChartDataList(new ArrayList<>());
            tuPuSgDto.setMaxSg(0F);
        }
        return tuPuSgDto;
    }

    private List<Sg> queryPatientSgByRangTime(int patientId, long wearFlag, String startTime, String endTime) {
        return sgDaoUtils.queryPatientSgByRangTime(patientId, wearFlag, startTime, endTime);
    }

    /**
     * 按天分组获取时间段内的血糖，日期倒序
     *
     * @param startTime
     * @param endTime
     * @param isRealtime
     * @param isDesc
     * @return
     */
    @JavascriptInterface
    public String threeTuPu(String startTime, String endTime, boolean isRealtime, boolean isDesc) {
        LogUtil.i(TAG, "threeTuPu() 入参 startTime = " + startTime + ", endTime = " + endTime + ", isRealTime = " + isRealtime + ", orderByDesc = " + isDesc);
        DayTuPuDto dayTuPuDto = new DayTuPuDto();

        Wear wear = getLastWear(patientId);
        if (wear != null) {
            // Empty bounds default to the wear start and to now; unlike getTuPuB, given bounds are
            // not clamped to the wear.
            if (TextUtils.isEmpty(startTime)) {
                startTime = wear.getStartTime();
            }
            if (TextUtils.isEmpty(endTime)) {
                endTime = sdf.format(new Date());
            }
            List<Sg> tempList = queryPatientSgByRangTime(patientId, wear.getWearFlag(), startTime, endTime);

            if (tempList != null && tempList.size() > 0) {
                List<String> dateListDesc = new ArrayList<>();
                // Days are the yyyy-MM-dd prefixes of onlineDateTime, deduplicated through a
                // HashSet and sorted newest first. Plain string order matches date order because
                // the format is fixed width and zero padded.
                for (Sg sg : tempList) {
                    dateListDesc.add(sg.getOnlineDateTime().substring(0, 10));
                }
                HashSet<String> hdata = new HashSet<>(dateListDesc);
                dateListDesc.clear();
                dateListDesc.addAll(hdata);
                Collections.sort(dateListDesc, new Comparator<String>() {
                    @Override
                    public int compare(String str1, String str2) {
                        return str2.compareTo(str1);
                    }
                });
                List<DayTuPuDto.DayTuPuItem> dayTuPuItemList = new ArrayList<>();
                for (int iCount = 0; iCount < dateListDesc.size(); iCount++) {
                    DayTuPuDto.DayTuPuItem dayTuPuItem = new DayTuPuDto.DayTuPuItem();
                    dayTuPuItem.setSgDate(dateListDesc.get(iCount) + " 00:00:00");

                    List<Sg> listDay = new ArrayList<>();
                    // A reading belongs to a day when its timestamp contains that day string, so
                    // each day scans the whole list. The day's item gets its own series and
                    // maximum from getTuPuSg.
                    for (int jCount = 0; jCount < tempList.size(); jCount++) {
                        if (tempList.get(jCount).getOnlineDateTime().contains(dateListDesc.get(iCount))) {
                            listDay.add(tempList.get(jCount));
                        }
                    }
                    dayTuPuItem.setChartDataObject(getTuPuSg(listDay));
                    dayTuPuItemList.add(dayTuPuItem);
                }
                dayTuPuDto.setData(dayTuPuItemList);
            } else {
                dayTuPuDto.setData(new ArrayList<DayTuPuDto.DayTuPuItem>());
            }
        } else {
            dayTuPuDto.setData(new ArrayList<DayTuPuDto.DayTuPuItem>());
        }

        String result = gson.toJson(dayTuPuDto);
        LogUtil.i(TAG, "threeTuPu = " + result);
        return result;
    }

    /**
     * Delegates with empty bounds, giving the whole wear up to now grouped by day.
     */
    @JavascriptInterface
    public String dayTuPu(boolean isRealTime, boolean isDesc) {
        return threeTuPu("", "", isRealTime, isDesc);
    }

    /**
     * 获取实时数据：统计指标、前一天的数据、24小时TIR、今天的低血糖次数和实时血糖
     *
     * @return
     */
    @JavascriptInterface
    public String getRealtimeData() {
        // Builds the real-time reply: whole-wear statistics keyed by day, the previous day's
        // indicators copied into the totals, a TIR level from the last 24 hours, and today's low
        // count, latest value and trend.
        AnalysisResDataDto analysisResDataDto = new AnalysisResDataDto();
        AnalysisResDataDto.Data data = new AnalysisResDataDto.Data();

        Integer patientType = getPatientFixType();//1=成人,2=孕妇早期,3=孕妇晚期
        data.setPatientType(patientType);

        int isType3;
        if (getPatientFixType().intValue() == 3) {
            isType3 = 1;
        } else {
            isType3 = 0;
        }

        Wear wear = getLastWear(patientId);
        if (wear != null) {
            List<Bag> listSg = buildListSg(patientId, wear.getWearFlag());

            //计算统计数据
            StatisticDataResult statisticDataResult;
            List<Bag> temp24HList;
            // With no readings, the wear's start and end times are still sent, using getEndTime so
            // that an open wear shows an end.
            if (listSg == null || listSg.size() <= 0) {
                StatisticDataResult result = new StatisticDataResult();
                result.StaticData = new ArrayList<>();
                data.setStatisticDataResult(result);

                String endTime = getEndTime(wear);

                Map<String, String> attributeMap = new HashMap<>();
                attributeMap.put("wearing_starttime", wear.getStartTime());
                attributeMap.put("wearing_endtime", endTime);
                data.setAttributeMap(attributeMap);

                AverageResult averageResult = new AverageResult();
                averageResult.averageDay = new ArrayList<>();
                data.setAverageResult(averageResult);
            } else {
                // Trend is the last value minus the one before, divided by 3: 7.4 then 8.0 gives
                // 0.2, with precision 3 via DoubleAccuracy. It needs at least three readings, and
                // today's block below replaces it when today has more than two.
                if (listSg.size() > 2) {
                    data.setTrend(DoubleUtil.DoubleAccuracy((double) ((float) (listSg.get(listSg.size() - 1).Sg - listSg.get(listSg.size() - 2).Sg) / 3F), 3));
                }

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    statisticDataResult = BtSdkMain.getInstance().Statistic(listSg, 1);
                } else {
                    LogUtil.i(TAG, "当前版本低于6.0，调用Statistic_java7");
                    //Android6.0以下
                    statisticDataResult = BtSdkMain.getInstance().Statistic_java7(listSg, 1);
                }

                // This first level uses no TIR values, so it is 13 for issue type 2 and 0
                // otherwise. It is replaced below when a 24-hour list exists.
                statisticDataResult.staticTotal.tirDiffLevel = getTirDiffLevel(null, null, getPatientTirIssueType());

                //获取前一天的统计数据
                if (statisticDataResult.StaticData != null && statisticDataResult.StaticData.size() > 0) {
                    StatisticData yesterData = null;
                    for (StatisticData statisticData : statisticDataResult.StaticData) {
                        // Yesterday is the day part of now minus one day; the last StaticData
                        // whose sgDate falls on that day is used.
                        if (DateUtils.addDateDay(sdf.format(new Date()), -1).substring(0, 10).equalsIgnoreCase(sdf.format(statisticData.sgDate).substring(0, 10))) {
                            yesterData = statisticData;
                        }
                    }
                    if (yesterData != null) {
                        statisticDataResult.staticTotal.yesterdaySgAvg = yesterData.gluAverageValue;
                        statisticDataResult.staticTotal.yesterdayProteinValue = yesterData.gluProteinValue;
                        statisticDataResult.staticTotal.yesterdayGluCoefficient = yesterData.gluCoefficient;
                        statisticDataResult.staticTotal.yesterdayGluStandardDiff = yesterData.gluStandardDiff;
                        statisticDataResult.staticTotal.yesterdayGluWaveRange = yesterData.gluWaveRange;
                        statisticDataResult.staticTotal.yesterdayTir = yesterData.TIR;
                    }

                    //计算24H的tir
                    temp24HList = buildList24HSg(patientId, wear.getWearFlag(), DateUtils.addDateDay(sdf.format(new Date()), -1));
                    if (temp24HList != null && temp24HList.size() > 0) {
                        statisticDataResult.staticTotal.tir24H = BtSdkMain.getInstance().Get24TIR(temp24HList, 1);

                        if (statisticDataResult.StaticData.size() > 1 && yesterData != null) {
                            statisticDataResult.staticTotal.tirDiffLevel = getTirDiffLevel(statisticDataResult.staticTotal.tir24H, yesterData.TIR, getPatientTirIssueType());
                        } else {
                            statisticDataResult.staticTotal.tirDiffLevel = getTirDiffLevel(statisticDataResult.staticTotal.tir24H, null, getPatientTirIssueType());
                        }
                    }
                }
                // StaticData is moved into a LinkedHashMap keyed by each day's formatted sgDate,
                // keeping the SDK's order. Nulling the list means Gson writes only the map.
                Map<String, StatisticData> m = new LinkedHashMap<>(statisticDataResult.StaticData.size());
                for (StatisticData statisticData : statisticDataResult.StaticData) {
                    m.put(sdf.format(statisticData.sgDate), statisticData);
                }
                statisticDataResult.StaticDataMap = m;
                statisticDataResult.StaticData = null;
                data.setStatisticDataResult(statisticDataResult);

                String endTime = getEndTime(wear);
                Map<String, String> attributeMap = new HashMap<>();
                attributeMap.put("wearing_starttime", wear.getStartTime());
                attributeMap.put("wearing_endtime", endTime);
                data.setAttributeMap(attributeMap);

                //计算实时数据中的统计指标
                String starDate = sdf.format(new Date());
                try {
                    if (sdf.parse(wear.getStartTime()).getTime() > sdf.parse(starDate).getTime()) {
                        starDate = wear.getStartTime();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                List<Bag> curDayListSg = buildListCurDaySg(patientId, wear.getWearFlag(), starDate);
                if (curDayListSg != null && curDayListSg.size() > 0) {
                    //低血糖的计数
                    List<PercentSg> percentSgList = new ArrayList<>();
                    // A single band counts today's low readings, with bound 3.3 for type 3 and 3.9
                    // otherwise. Because it is the only band sent, the first percentTotal entry
                    // carries the count.
                    PercentSg percentSg3 = new PercentSg();
                    //<3.9mmol/L，孕晚期<3.3mmol/L
                    percentSg3.setSgOfLess("sg_lt_39", isType3 == 1 ? 3.3f : 3.9f);
                    percentSgList.add(percentSg3);
                    PercentResult percentResult1 = BtSdkMain.getInstance().calculatePercent(curDayListSg, percentSgList, 1);

                    statisticDataResult.staticTotal.todayMinSgCount = percentResult1.percentTotal.get(0).count;//低血糖总数
                    // realTimeSg is the last Bag of today's list, with precision 1.
                    statisticDataResult.staticTotal.realTimeSg = DoubleUtil.DoubleAccuracy(curDayListSg.get(curDayListSg.size() - 1).Sg, 1);
                    if (curDayListSg.size() > 2) {
                        data.setTrend(DoubleUtil.DoubleAccuracy((double) ((float) (curDayListSg.get(curDayListSg.size() - 1).Sg - curDayListSg.get(curDayListSg.size() - 2).Sg) / 3F), 3));
                    }
                }
            }
        } else {
            // With no wear, empty statistics, attributes and averages are sent.
            StatisticDataResult result = new StatisticDataResult();
            result.StaticData = new ArrayList<>();
            data.setStatisticDataResult(result);

            Map<String, String> attributeMap = new HashMap<>();
            data.setAttributeMap(attributeMap);

            AverageResult averageResult = new AverageResult();
            averageResult.averageDay = new ArrayList<>();
            data.setAverageResult(averageResult);
        }

        analysisResDataDto.setData(data);

        GsonBuilder gsb = new GsonBuilder();
        gsb.serializeSpecialFloatingPointValues();
        gsb.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Gson g = gsb.create();// 通过GsonBuilder得到的Gson可以处理字符串中夹杂的正无穷和负无穷
        return g.toJson(analysisResDataDto);
    }

    /**
     * Gives the end of the wear shown to the page. A finished wear uses its recorded end. An open
     * wear uses now once 15 days have passed since the start, and otherwise the start plus 15
     * days, so 10 days in gives start plus 15 and 16 days in gives now. The 15-day span,
     * 1,296,000,000 ms, fits in an int. A start time that fails to parse also gives start plus 15
     * days.
     */
    private String getEndTime(Wear wear) {
        String endTime = "";
        try {
            if (TextUtils.isEmpty(wear.getEndTime())) {
                long currentTime = System.currentTimeMillis();
                //佩戴满15天时取当前时间，否则取开始时间加15天
                if ((currentTime - sdf.parse(wear.getStartTime()).getTime()) >= 1000 * 60 * 60 * 24 * 15) {
                    endTime = DateUtils.getTimeByMillis(currentTime);
                } else {
                    endTime = DateUtils.addDateDay(wear.getStartTime(), 15);
                }
            } else {
                endTime = wear.getEndTime();
            }
        } catch (ParseException e) {
            endTime = DateUtils.addDateDay(wear.getStartTime(), 15);
            e.printStackTrace();
        }
        return endTime;
    }

    /**
     * 根据24小时TIR与前一天的TIR得出TIR的分级
     *
     * @param _24HTir    当前患者的24小时TIR
     * @param lastDayTir 前一天的TIR
     * @param issueType  TIR分类，0或1：有糖或无糖，2：孕妇，其他：另一类
     * @return 分级，没有匹配时为0
     */
    public Integer getTirDiffLevel(Double _24HTir, Double lastDayTir, Integer issueType) {
        // A null issueType or a null 24-hour TIR gives 0, except that issue type 2 returns 13
        // before the TIR is examined.
        if (issueType != null) {
            if (2 == issueType) {
                //孕妇
                return 13;
            }
            if (_24HTir != null) {
                // For issue types other than 0, 1 and 2, a 24-hour TIR of 90 or less gives 17.
                // Above 90 it compares with the previous day: 14 higher, 15 equal, 16 lower, and 0
                // when there is no previous value.
                if (0 != issueType && 1 != issueType) {
                    if (_24HTir <= 90) {
                        return 17;
                    }
                    if (lastDayTir != null) {
                        if (_24HTir > lastDayTir) {
                            return 14;
                        } else if (_24HTir.doubleValue() == lastDayTir.doubleValue()) {
                            return 15;
                        } else if (_24HTir < lastDayTir) {
                            return 16;
                        }
                    }
                } else if (lastDayTir != null) {
                    //前一天的TIR完整
                    if (_24HTir > 70) {
                        // For issue types 0 and 1 with a previous value, the bands above 70,
                        // exactly 70, 50 to under 70, and under 50 give codes 1-3, 4-6, 7-9 and
                        // 10-12. Each band's codes stand for higher, equal and lower than the
                        // previous day, so 75 against 80 gives 3.
                        if (_24HTir > lastDayTir) {
                            return 1;
                        } else if (_24HTir.doubleValue() == lastDayTir.doubleValue()) {
                            return 2;
                        } else if (_24HTir < lastDayTir) {
                            return 3;
                        }
                    } else if (_24HTir.doubleValue() == 70) {
                        if (_24HTir > lastDayTir) {
                            return 4;
                        } else if (_24HTir.doubleValue() == lastDayTir.doubleValue()) {
                            return 5;
                        } else if (_24HTir < lastDayTir) {
                            return 6;
                        }
                    } else if (_24HTir < 70 && _24HTir >= 50) {
                        if (_24HTir > lastDayTir) {
                            return 7;
                        } else if (_24HTir.doubleValue() == lastDayTir.doubleValue()) {
                            return 8;
                        } else if (_24HTir < lastDayTir) {
                            return 9;
                        }
                    } else if (_24HTir < 50) {
                        if (_24HTir > lastDayTir) {
                            return 10;
                        } else if (_24HTir.doubleValue() == lastDayTir.doubleValue()) {
                            return 11;
                        } else if (_24HTir < lastDayTir) {
                            return 12;
                        }
                    }
                } else {
                    //前一天的TIR不完整
                    if (_24HTir > 70) {
                        // Without a previous value the same four bands give 18 to 21, so 60 gives
                        // 20.
                        return 18;
                    } else if (_24HTir.doubleValue() == 70) {
                        return 19;
                    } else if (_24HTir < 70 && _24HTir >= 50) {
                        return 20;
                    } else if (_24HTir < 50) {
                        return 21;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 获取用户TIR的分类（类型）
     *
     * @return
     */
    public Integer getPatientTirIssueType() {
        // Returns null when there is no user or no stored issue type. Pregnancy overrides the
        // stored type with 2; otherwise a stored 0 or 1 becomes 1, 2 stays 2 and any other value
        // becomes 3.
        Integer issueType;
        User user = queryUserByPatientId(patientId, mContext);
        if (user == null) {
            return null;
        }
        UserEntity userEntity = gson.fromJson(user.getUserInfoStr(), UserEntity.class);
        if (userEntity.isPregnant()) {
            issueType = 2;// 1有糖 2孕妇
        } else {
            if (userEntity.getIssueType() != null) {
                if (0 == userEntity.getIssueType() || 1 == userEntity.getIssueType()) {
                    //有或者无
                    issueType = 1;// 1有糖 2孕妇
                } else if (2 == userEntity.getIssueType()) {
                    issueType = 2;// 1有糖 2孕妇
                } else {
                    issueType = 3;
                }
            } else {
                issueType = null;
            }
        }
        return issueType;
    }

    /**
     * The constructor already builds userDaoUtils; this check rebuilds it from the given context
     * only if it is null.
     */
    private User queryUserByPatientId(int patientId, Context context) {
        if (userDaoUtils == null) {
            userDaoUtils = new UserDaoUtils(context);
        }
        return userDaoUtils.queryUserByPatientId(patientId);
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Returns the stored user JSON string unchanged, or an empty string when the patient has
        // no user record.
        User user = queryUserByPatientId(patientId, mContext);
        if (user == null) {
            return "";
        } else {
            return user.getUserInfoStr();
        }
    }

    /**
     * Reads patientType from the stored user JSON, and returns null when there is no user.
     */
    public Integer getPatientType() {
        User user = queryUserByPatientId(patientId, mContext);
        if (user == null) {
            return null;
        }
        UserEntity userEntity = gson.fromJson(user.getUserInfoStr(), UserEntity.class);
        return userEntity.getPatientType();
    }

    /**
     * Chooses the type-dependent thresholds used above. It gives 1 when there is no user, when the
     * user is not pregnant, or when pregnantTime fails to parse. Otherwise whole days since
     * pregnantTime decide: more than 168 gives 3, so 170 days gives 3 and 168 gives 2.
     */
    public Integer getPatientFixType() {
        //1=成人,2=孕妇早期,3=孕妇晚期
        Integer patientType;
        User user = queryUserByPatientId(patientId, mContext);
        if (user == null) {
            return 1;
        }
        UserEntity userEntity = gson.fromJson(user.getUserInfoStr(), UserEntity.class);
        if (userEntity.isPregnant()) {
            long nowTime = System.currentTimeMillis();
            try {
                //怀孕超过168天为孕晚期
                if ((nowTime - sdf.parse(userEntity.getPregnantTime()).getTime()) / (1000 * 60 * 60 * 24) > 168) {
                    patientType = 3;
                } else {
                    patientType = 2;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                patientType = 1;
            }
        } else {
            patientType = 1;
        }
        return patientType;
    }

    @JavascriptInterface
    public void printLog(String logStr) {
        // Forwards page log text to LogUtil under this class's tag.
        LogUtil.i(TAG, "log::::::" + logStr);
    }

    /**
     * 获取H5 历史血糖页面数据
     *
     * @return
     */
    @JavascriptInterface
    public String getAnalysisList(int page, int pageSize, String param, String param1, boolean isDesc) {
        // Returns one page of the current wear's Sg rows; page and pageSize go straight to the
        // DAO, and with no wear the records list is empty.
        LogUtil.i(TAG, "getAnalysisListApp() 入参 page = " + page + ", pageSize = " + pageSize);
        LocalSgListDto localSgList = new LocalSgListDto();
        List<Sg> records = queryPatientSgPaging(patientId, page, pageSize);
        localSgList.getData().setRecords(records);

        GsonBuilder gsb = new GsonBuilder();
        gsb.serializeSpecialFloatingPointValues();
        gsb.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Gson g = gsb.create();// 通过GsonBuilder得到的Gson可以处理字符串中夹杂的正无穷和负无穷
        return g.toJson(localSgList);
    }

    private List<Sg> queryPatientSgPaging(int patientId, int page, int pageSize) {
        Wear wear = getLastWear(patientId);
        if (wear == null) {
            return new ArrayList<>();
        }
        return sgDaoUtils.queryPatientSgPaging(patientId, wear.getWearFlag(), page, pageSize);
    }

    /**
     * 分享AI报告
     */
    @JavascriptInterface
    public void shareAIReport(String reportId, String shareType) {
        // Shares only when a network is available, passing the stored mobile number through
        // AppUtils.getMobileEncrypt and titling the share with the stored name followed by 的报告.
        // When offline it shows the noNetwork2 toast instead.
        String mobileNo = SharePreferUtil.INSTANCE.getString("mobileNumber", "");
        String wxName = SharePreferUtil.INSTANCE.getString("fullName", "");
        if (NetworkUtil.INSTANCE.CheckNetworkConnected()) {
            WxShareAndLoginUtils.Companion.shareAIReport(mContext, reportId, shareType, AppUtils.getMobileEncrypt(mobileNo),
                    wxName + "的报告", "", -1);
        } else {
            ToastUtil.INSTANCE.ShowToast(mContext.getString(R.string.noNetwork2));
        }
    }

    /**
     * 获取开始到结束日期之间每天的早、午、晚餐时间，
     * 有饮食事件时按事件时间修正，否则使用设置的提醒时间
     */
    public Date[][] getPatientBreakfastLunchDinner(int patientId, String startTime, String endTime) {
        // Fills a days × 3 table of meal times. Events are walked with a cursor that skips those
        // used by earlier days, which depends on the query returning them in ascending date order.
        // A matching event sets its slot through getMealsRealTime, and a later event for the same
        // meal on the same day overwrites an earlier one. Slots still empty fall back to the
        // reminder times in preferences, 07:30, 11:30 and 18:30 by default.
        SimpleDateFormat sdfMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<String> listDays = getDays(startTime, endTime);
        //每一天依次为早餐、午餐、晚餐
        Date[][] listBreakfastLunchDinner = new Date[listDays.size()][3];
        List<YSRLEvent> allEvent = queryAllYSRLEventByPatientIdCurWear(patientId, startTime);
        int allEventBefore = 0;//已处理过的事件不再遍历

        for (int i = 0; i < listDays.size(); i++) {
            Date tempDate;

            //记录下一天开始遍历的事件Index
            int needsRemoveBefore = allEventBefore;

            if (allEvent != null && allEvent.size() > 0) {
                // Every remaining event is scanned, but only those on the current day move the
                // cursor; with sorted events these are the ones at its front.
                for (int j = allEventBefore; j < allEvent.size(); j++) {
                    YSRLEvent event = allEvent.get(j);
                    String dataDateDay = event.getDataDate().substring(0, 10);
                    if (listDays.get(i).equals(dataDateDay)) {
                        if (STR_BREAKFAST_ZH.equals(event.getJclb())) {
                            //早餐
                            try {
                                tempDate = sdfMinute.parse(listDays.get(i) + " " + SharePreferUtil.INSTANCE.getString("sp_remindtime_breakfast", "07:30"));
                                // sdfMinute reads only the date, hour and minute; DateFormat.parse
                                // ignores the seconds that follow in dataDate.
                                Date tmpYsjlDate = sdfMinute.parse(event.getDataDate());
                                listBreakfastLunchDinner[i][0] = getMealsRealTime(1, tmpYsjlDate, tempDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (STR_LUNCH_ZH.equals(event.getJclb())) {
                            //午餐
                            try {
                                tempDate = sdfMinute.parse(listDays.get(i) + " " + SharePreferUtil.INSTANCE.getString("sp_remindtime_lunch", "11:30"));
                                Date tmpYsjlDate = sdfMinute.parse(event.getDataDate());
                                listBreakfastLunchDinner[i][1] = getMealsRealTime(2, tmpYsjlDate, tempDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (STR_DINNER_ZH.equals(event.getJclb())) {
                            //晚餐
                            try {
                                tempDate = sdfMinute.parse(listDays.get(i) + " " + SharePreferUtil.INSTANCE.getString("sp_remindtime_dinner", "18:30"));
                                Date tmpYsjlDate = sdfMinute.parse(event.getDataDate());
                                listBreakfastLunchDinner[i][2] = getMealsRealTime(3, tmpYsjlDate, tempDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        needsRemoveBefore++;
                    }
                }
                allEventBefore = needsRemoveBefore;
            }
            //没有对应事件时使用提醒时间
            if (listBreakfastLunchDinner[i][0] == null) {
                try {
                    tempDate = sdfMinute.parse(listDays.get(i) + " " + SharePreferUtil.INSTANCE.getString("sp_remindtime_breakfast", "07:30"));
                    listBreakfastLunchDinner[i][0] = tempDate;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (listBreakfastLunchDinner[i][1] == null) {
                try {
                    tempDate = sdfMinute.parse(listDays.get(i) + " " + SharePreferUtil.INSTANCE.getString("sp_remindtime_lunch", "11:30"));
                    listBreakfastLunchDinner[i][1] = tempDate;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (listBreakfastLunchDinner[i][2] == null) {
                try {
                    tempDate = sdfMinute.parse(listDays.get(i) + " " + SharePreferUtil.INSTANCE.getString("sp_remindtime_dinner", "18:30"));
                    listBreakfastLunchDinner[i][2] = tempDate;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return listBreakfastLunchDinner;
    }

    private List<YSRLEvent> queryAllYSRLEventByPatientIdCurWear(int patientId, String curStartDate) {
        return ysrlEventDaoUtils.queryAllYSRLEventByPatientIdCurWear2(patientId, curStartDate);
    }

    //事件时间与提醒时间相差30分钟以内时取提醒时间，否则取事件时间
    public Date getMealsRealTime(Integer mealsType, Date ysrlDate, Date remindTime) {
        // An event within 30 minutes either side of the reminder keeps the reminder time, and a
        // later or earlier event uses its own time. With a 07:30 reminder, an event at 07:45 gives
        // 07:30 and one at 08:15 gives 08:15.
        long diff = remindTime.getTime() - ysrlDate.getTime();
        return (diff > -1000 * 60 * 30 && diff < 1000 * 60 * 30) ? remindTime : ysrlDate;
    }

    //获取日期中的开始日期和结束日期，中间的所有日期的天。不含小时和分钟
    private List<String> getDays(String startTime, String endTime) {
        // Parsing with a day-only format reads just the yyyy-MM-dd prefix of a full timestamp,
        // since DateFormat.parse ignores trailing text. Both ends are included, so a start and an
        // end two calendar days apart give three strings. An end before the start gives the start
        // day alone, and a parse failure returns null.
        try {

            Date d1 = (new SimpleDateFormat("yyyy-MM-dd")).parse(startTime);
            Date d2 = (new SimpleDateFormat("yyyy-MM-dd")).parse(endTime);

            List<Date> listDate = new ArrayList<>();

            Calendar c1 = Calendar.getInstance();
            c1.setTime(d1);
            Calendar c2 = Calendar.getInstance();
            c2.setTime(d2);
            listDate.add(c1.getTime());
            while (d2.after(c1.getTime())) {
                c1.add(Calendar.DAY_OF_MONTH, 1);
                listDate.add(c1.getTime());
            }

            List<String> listDays = new ArrayList<>();
            SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
            for (Date date : listDate) {
                listDays.add(sdfDay.format(date));
            }
            return listDays;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    private HashMap<String, String> getPatientBreakfastLunchDinnerTime() {
        return null;
    }
}
