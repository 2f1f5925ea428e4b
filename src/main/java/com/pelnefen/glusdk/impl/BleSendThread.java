/*
 * Runs a consumer loop that takes queued BleSendData items in FIFO order and passes each to the
 * native sendBleData through BtDataPackageMgr, so callers of append never send directly.
 */
package com.pelnefen.glusdk.impl;

import android.util.Log;

import com.pelnefen.glusdk.BtSdkMain;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BleSendThread extends Thread {
    public static final String TAG = BleSendThread.class.getSimpleName();
	/**
	 * Holds at most 10 items; append blocks while it is full.
	 */
	private BlockingQueue<BleSendData> mQueue = new LinkedBlockingQueue<BleSendData>(10);
	
	@Override
	public void run() {
		while( true ) {
			BleSendData objData = null;
			try {
				// An interrupt leaves objData null and the loop waits again; the loop never ends.
				objData = mQueue.take();
			} catch (InterruptedException e) {
                e.printStackTrace();
			}

            if( null==objData ) {
                continue;
            }

            if( BtSdkMain.canLog() ) {
                Log.e(TAG, "send: cmd=" + objData.cmd + ",data="+objData.bleData);
            }
            //业务调用发送数据接口
            BtDataPackageMgr.getInstance().sendBleData(objData.cmd, objData.bleData, objData.bleData.length);
		}
	}
	
	public void append(BleSendData objBleSendData) {
		try {
			mQueue.put(objBleSendData);
		} catch (InterruptedException e) {
            e.printStackTrace();
		}
	}
}
