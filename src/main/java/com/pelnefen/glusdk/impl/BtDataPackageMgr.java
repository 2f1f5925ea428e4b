/*
 * Connects the native SDK to the Java Bluetooth and IoT layers through one process-wide instance.
 * Native code calls sendToBaseBle to write bytes via BluetoothLeService, and incoming BLE data and
 * send results are handed to that service. A failed write closes the link; 700 ms later, on the
 * main thread, failure is reported to native code and the service is asked to reconnect. IoT
 * server calls go down through native methods, and native callbacks come back to BtSdkMain.
 * setBleService must run before BLE traffic and init before IoT callbacks, since those paths
 * dereference the stored references.
 */
package com.pelnefen.glusdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelnefen.glusdk.BtSdkMain;
import com.pelnefen.glusdk.LtBleBusiData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BtDataPackageMgr {

    private static final String TAG = "BtDataPackageMgr-glu";

    /**
     * volatile so a thread that skips the lock in getInstance sees a fully built instance.
     */
    private static volatile BtDataPackageMgr mInstance;

    public static BtDataPackageMgr getInstance() {
        if( null==mInstance ) {
            synchronized (BtDataPackageMgr.class) {
                // Checked again under the lock so two racing threads do not each create one.
                if( null==mInstance ) {
                    mInstance = new BtDataPackageMgr();
                }
            }
        }
        return mInstance;
    }

    
    /**
     * Null until setBleService; the static entry points log and return while it is null.
     */
    private BluetoothLeService mBleService = null;
    private Handler mHandler = null;
    private Runnable mRunnable = null;

    /**
     * 200 marks no pending result; notifySendBleResult sets it, and it is reset after each delayed
     * report.
     */
    private int mBleResult = 200;
    private String mBleDataMark = "";
    
    /**
     * Result codes reported to native code through onNotifySendToBaseBleResult.
     */
    public final static int SENDBLERLT_SUCC = 0;
    public final static int SENDBLERLT_WFAIL = 1;
    public final static int SENDBLERLT_NOPERM = 2;
    public final static int SENDBLERLT_FAIL = 3;
    public final static int SENDBLERLT_OFAIL = 4;
    public final static int SENDBLERLT_TMOUT = 5;

    private BtDataPackageMgr() {
    	
    }

    /**
     * Bound to the main looper, so delayed reports run on the main thread whatever thread
     * scheduled them.
     */
    private Handler getHandler() {
        if( null==mHandler ) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Built once and reused, because removeCallbacks only cancels a pending report when given the
     * same Runnable instance.
     */
    private Runnable getRunnableBleResult() {
        if( null==mRunnable ) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if( BtSdkMain.canLog() ) {
                        Log.e(TAG, "sendBleResult: mBleResult=" + mBleResult
                                + ", mBleDataMark=" + mBleDataMark);
                    }
                    // Any nonzero stored result, whatever its value, is reported as
                    // SENDBLERLT_FAIL and followed by a reconnect.
                    if( 0!=mBleResult ) {
                        BtDataPackageMgr.getInstance().onNotifySendToBaseBleResult(SENDBLERLT_FAIL);

                        BtDataPackageMgr.getInstance().mBleService.reconnectDevice();
                    } else {
                        BtDataPackageMgr.getInstance().onNotifySendToBaseBleResult(
                            mBleResult==0 ? SENDBLERLT_SUCC : SENDBLERLT_WFAIL);		
                    }

                    // Back to the no-pending value for the next failure.
                    mBleResult = 200;
                }
            };
        }

        return mRunnable;
    }
   
    /**
     * Posts the report to the main thread instead of calling native code on the caller's thread.
     */
    public void onNotifySendToBaseBleResultAsync(final int result) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
            	
                BtDataPackageMgr.getInstance().onNotifySendToBaseBleResult(result);
            }
        });
    }
    
    public static void onRecvBleData(byte cmd, int dataOffset, byte dataLen, byte[] oriPkg) {
    	if( null==getInstance().mBleService ) {
            if( BtSdkMain.canLog() ) {
                Log.e(TAG, "null==getInstance().mBleService");
            }
            return;
        }
  
    	
    	// Bundles command, offset, length and the raw package for the service.
    	LtBleBusiData objLtBleBusiData = new LtBleBusiData(cmd, dataOffset, dataLen, oriPkg);
    	getInstance().mBleService.onRecvBleData(objLtBleBusiData);
    }
    
    public static void onSendBleDataResult(int result, int msgType) {
    	if( null==getInstance().mBleService ) {
            if( BtSdkMain.canLog() ) {
                Log.e(TAG, "null==getInstance().mBleService");
            }
            return;
        }
        getInstance().mBleService.onSendBleDataResult(result,msgType);    		
    }
    
   private static byte[] m_testAckByte = new byte[17]; 

    public static void sendToBaseBle(byte[] data, int dataLen) {
    	String strData = UtilSdk.hex2Str(data);
        // A length mismatch is only logged; send_bytes still gets the whole array.
        if( data.length!=dataLen ) {
    		if( BtSdkMain.canLog() ){
               Log.e(TAG, "sendToBaseBle() data.length!=dataLen, data.length=" + data.length
                    + ", dataLen=" + dataLen);
    		}
        }
        
        if( BtSdkMain.canLog() ){
            Log.i(TAG, "sendToBaseBle() data=" + strData);
        }
        if( null==getInstance().mBleService ) {
            if( BtSdkMain.canLog() ){
                Log.e(TAG, "null==getInstance().mBleService");
            }
            return;
        }
  
        
        Date nowDt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
        // The send time tags this write, is passed to send_bytes and is logged with any failure
        // report.
        String dataMark = sdf.format(nowDt);
        //=================================  正常业务  ===============================================
        
    	int rlt = getInstance().mBleService.send_bytes(data, dataMark);  	
    	// Only a nonzero result triggers a report here; this method does not report success.
    	if(rlt != 0){
    		 getInstance().mBleService.setSendFailFlag(true);
    		 getInstance().notifySendBleResult(rlt, dataMark);
    	}
    }
    
    /**
     * Stores the latest failure, tears down the link and restarts the 700 ms timer. Failures at 0
     * ms and 300 ms therefore give a single report at 1000 ms carrying the second result.
     */
    private void notifySendBleResult(int result, String dataMark) {
        mBleResult = result;
        mBleDataMark = dataMark;
        int delayMs = 700;
        if( BtSdkMain.canLog() ){
            Log.i(TAG, "notifySendBleResult()  mBleResult=" + mBleResult
                    + ", mBleDataMark=" + mBleDataMark + ", delayMs=" + delayMs);
        }
        
        //断开并关闭蓝牙连接，延迟后通知发送结果
        mBleService.disconnect();
        mBleService.close(); 
        
        getHandler().removeCallbacks(getRunnableBleResult());
        getHandler().postDelayed(getRunnableBleResult(), delayMs);
    }
    
    /**
     * 取消通知发送蓝牙结果回调
     */
    public void cancelNotifySendBleResult() {
        if( BtSdkMain.canLog() ){
            Log.i(TAG, "cancelNotifySendBleResult()  mBleResult=" + mBleResult
                    + ", mBleDataMark=" + mBleDataMark);
        }

        // Drops a pending delayed report; a report that has already run is not undone.
        getHandler().removeCallbacks(getRunnableBleResult());
    }
    
    public void setBleService(BluetoothLeService objBleService) {
        mBleService = objBleService;
        if( BtSdkMain.canLog() ) {
            Log.d(TAG, "setBleService() mBleService=" + mBleService);
        }
    }
    
    public BluetoothLeService getBleService() {
        return mBleService;
    }

    //////////////////////////  java调用JNI接口 ////////////////////////////////////////
    public native int sendBleData(byte cmd, byte[] bleData, int bleDataLen);
    public native void handleBaseBlePackage(byte[] data, int len);
    //发送结果:0-成功; 1-写入失败; 2-无蓝牙权限; 3-延迟多次未收到响应; 4-应用切换到后台时中断; 5-超时未发送
    private native void onNotifySendToBaseBleResult(int sendResult);
    public native void uninitSdk();

    private native void setOpenLog(int logType);
    private native void initSdk(String userId, String osInfo);
    private native int sendDataToIOTSrv(int msgType,byte[] pdata,int datalen,long[] pmsgid);
    private native int setIotEnvType(int type);

    public void setIotEnvTypePub(int type){
        // Only 0 and 1 reach native code; other values are logged and ignored.
        if( !(type>=0 && type<=1) ) {
            Log.e(TAG, "setIotEnvTypePub() type="+type+", ERROR type,must 0,1");
            return;
        }
        setIotEnvType(type);
    }

    public int getIotEnvTypePub() {
        // Passes 999, outside the range setIotEnvTypePub allows, and returns whatever the native
        // call returns.
        return setIotEnvType(999);
    }
    public void init(BtSdkMain objBtSdkMainIns, String userId, String osInfo) {
    	// Stored before initSdk so native callbacks during initialisation find it.
    	mBtSdkMainIns = objBtSdkMainIns;
        boolean canLog = BtSdkMain.canLog();
        setOpenLog(canLog?1:0);
        initSdk(userId, osInfo);
    }
    
    private BtSdkMain mBtSdkMainIns;
    
	public long sendDataToSrv(int msgType,byte[] pdata){
    // Single-element array that the native call fills with the message id. ret is only logged, and
    // the id (0 if unset) is returned.
    long[] pmsgid = { 0 }; 
    int ret = sendDataToIOTSrv(msgType,pdata, pdata.length, pmsgid);
    if( BtSdkMain.canLog() )  Log.d(TAG, "sendDataToSrv() ret=" + ret + ",msgid=" + pmsgid[0]);
    return pmsgid[0];
    }

    //=====================JNI/NDK 回调java接口 begin =========================================
	public static void onIotSrvConnect(int connFlag) {
		// Uses mInstance directly, so getInstance and init must have run before native code calls
		// back.
		mInstance.mBtSdkMainIns.onIotSrvConnect(connFlag);
	}

	public static void onSendDataToIotSrvResult(int sendflag, int sendMsgId) {
		mInstance.mBtSdkMainIns.onSendDataToIotSrvResult(sendflag, sendMsgId);
	}

	public static void onRecvIotSrvData(byte[] data) {
		mInstance.mBtSdkMainIns.onRecvIotSrvData(data);
	}
    //=====================JNI/NDK 回调java接口 end =========================================
}
