package com.pelnefen.glusdk;

/**
 * Results of the SDK; result codes are 0 for success. The IoT results arrive on the main thread.
 */
public interface IBtSdkMainListener {
    /*和IoT服务器的连接结果*/
    void onIotSrvConnect(int connectResult);

    /*IoT服务器下行消息*/
    void onRecvIotSrvData(byte[] data);

    /*蓝牙连接状态*/
    void onBleConnect(int status);

    void onSendBleDataResult(int resultCode, int sendId);

    void onRecvBleData(LtBleBusiData data);

    /*上传IoT服务器的结果，msgId 为 sendDataToIotSrv 的返回值*/
    void onSendDataToIotSrvResult(int retCode, long msgId);
}
