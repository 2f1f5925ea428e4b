/*
 * Declares the SDK surface. It covers a lifecycle of initialising, registering the main listener
 * and uninitialising, plus an IoT environment switch, cloud sends, and BLE connection and command
 * writes. It also declares glucose statistics, each taking a list of Bag readings plus a glucose
 * unit code. Implementations supply all behaviour.
 */
package com.pelnefen.glusdk;

import android.content.Context;

import com.pelnefen.glusdk.algorithm.AverageDayTime;
import com.pelnefen.glusdk.algorithm.AverageResult;
import com.pelnefen.glusdk.algorithm.AverageTime;
import com.pelnefen.glusdk.algorithm.Bag;
import com.pelnefen.glusdk.algorithm.CurveAreaResult;
import com.pelnefen.glusdk.algorithm.CurveAreaSg;
import com.pelnefen.glusdk.algorithm.PercentResult;
import com.pelnefen.glusdk.algorithm.PercentSg;
import com.pelnefen.glusdk.algorithm.SgValue;
import com.pelnefen.glusdk.algorithm.StatisticDataResult;
import com.pelnefen.glusdk.algorithm.TrendChartDataList;
import com.pelnefen.glusdk.algorithm.gluWarnResult;
import com.pelnefen.glusdk.algorithm.gluWarnValue;

import java.util.List;

public interface IBtSdkMain {

    /*初始化SDK，参数列表见 BtSdkInitData*/
    void init(BtSdkInitData _init);

    /*更新主Listener*/
    void updateListener(Context context, IBtSdkMainListener listener);

    /*反初始化*/
    void uninit();
    /**
     * Chooses the IoT environment: true selects production, and isIotEnvProduct reports the
     * current choice.
     */
    void setIotEnvType(boolean isProduct);
    boolean isIotEnvProduct();

    /*同步云端数据*/
    long sendDataToIotSrv(int srv_tag, byte[] req);

    /*连接蓝牙设备*/
    int connectBleDevice(String ble_name);
    /*断开蓝牙连接*/
    int disconnectBleDevice(String ble_name);

    /**
     * The two overloads send a command byte with either a single value byte or a byte array
     * payload, each returning a boolean.
     */
    boolean sendBleData(byte cmd, byte value);
    boolean sendBleData(byte cmd, byte[] value);

    /**
     * Connection state is reported as an int here, while the connecting and disconnecting checks
     * return booleans.
     */
    int isBleDevConnected();
    boolean isBleDevConnecting();
    boolean isBleDevDisconnecting();

    /**
     * Both statistic methods share one signature and differ only in name.
     */
    StatisticDataResult Statistic(List<Bag> list, int gluUnit);
    StatisticDataResult Statistic_java7(List<Bag> list, int gluUnit);

    PercentResult calculatePercent(List<Bag> list, List<PercentSg> percentSgList, int gluUnit);

    //获取日均血糖值
    AverageResult calculateAverageTime(List<Bag> list, List<AverageTime> averageTimeList, int gluUnit);
    /**
     * Same shape as calculateAverageTime, but driven by AverageDayTime entries.
     */
    AverageResult calculateAverageDayTime(List<Bag> list, List<AverageDayTime> averageDayTimeList, int gluUnit);

    CurveAreaResult calculateArea(List<Bag> list, List<CurveAreaSg> curveAreaSgList, int gluUnit);

    //IQR
    double getIQR(List<Bag> list, int gluUnit);
    /**
     * Returns interquartile data as a chart list, whereas getIQR returns a single number.
     */
    TrendChartDataList getIQRList(List<Bag> list, int gluUnit);

    gluWarnResult getWarn(List<Bag> list, List<gluWarnValue> values, int gluUnit);

    //计算24小时血糖时间百分比
    Double Get24TIR(List<Bag> list, int gluUnit);
    //输入sg、时间(0-23)、血糖单位:1:mmol/l;0:mg/dl、偏移百分比、偏差阈值
    //输出血糖值
    SgValue calCorrectSg(int sg, int timeH, int unit, float rate, float threshold);


}
