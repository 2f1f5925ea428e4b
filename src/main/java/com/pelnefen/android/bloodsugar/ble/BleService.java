/*
 * Keeps one BLE GATT connection to a single device that offers the UART service looked up by
 * RX_SERVICE_UUID. A bound client gets the service through LocalBinder, calls initialize() and
 * then connect() with an address; the service scans for that address, connects, discovers
 * services, and lets the client enable notifications and write bytes. Progress is tracked in
 * mConnectionState and published both as local broadcasts and through handlerBleData. A single
 * Handler carries the 15 s scan timeout, the 2 s delayed retry and a retry that reposts itself
 * every 17 s; it is cleared on a successful connection, on disconnect and when Bluetooth starts
 * turning off.
 */
package com.pelnefen.android.bloodsugar.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelnefen.android.bloodsugar.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class BleService extends Service implements Handler.Callback {
	public static final UUID RX_SERVICE_UUID = UUID
			.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
	public static final UUID RX_CHAR_UUID = UUID
			.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
	public static final UUID TX_CHAR_UUID = UUID
			.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

	/**
	 * The standard client characteristic configuration descriptor, written by enableTXNotification
	 * to switch on notifications or indications at the device.
	 */
	private static final UUID CCCD_UUID = UUID
			.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private static final String TAG = "BleService";
	private static final int MSG_SCANNING_TIMEOUT = 1024;
	
	public static final String ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED";
	public static final String ACTION_GATT_DISCONNECTED = "ACTION_GATT_DISCONNECTED";
	public static final String ACTION_GATT_SERVICES_DISCOVERED = "ACTION_GATT_SERVICES_DISCOVERED";
	public static final String ACTION_DATA_AVAILABLE = "ACTION_DATA_AVAILABLE";
	public static final String EXTRA_DATA = "EXTRA_DATA";
	public static final String DEVICE_DOES_NOT_SUPPORT_UART = "DEVICE_DOES_NOT_SUPPORT_UART";
	
	private static final int STATE_DISCONNECTED = 0;
	private static final int STATE_CONNECTING = 1;
	private static final int STATE_CONNECTED = 2;
	private static final int STATE_SCANNING = 3;
	/**
	 * Volatile because it is read and written from the GATT callback thread, the scan callback and
	 * the Handler's thread.
	 */
	private volatile int mConnectionState = STATE_DISCONNECTED;
	
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private String mBluetoothDeviceAddress;
	private BluetoothGatt mBluetoothGatt;
	/**
	 * Stays null until LocalBinder.getService() is called, so getService() must come before
	 * connect(), delayConnect() or any Bluetooth state broadcast that reaches the receiver.
	 */
	private Handler handler;
	private static final int PERIOD_SCAN_TIMEOUT_MS = 15000;
	/**
	 * 15000 + 2 * 1000 = 17000 ms, so each periodic retry comes after the 15 s scan timeout of the
	 * previous attempt has already fired.
	 */
	private static final int PERIOD_CONNECT_TIMEOUT_MS = PERIOD_SCAN_TIMEOUT_MS + 2 * 1000;
	/**
	 * True means connect() first scans for the address; a scan match sets it false so later
	 * retries connect directly, and Bluetooth turning on sets it true again.
	 */
	private volatile boolean needScan = true;
	
	private static final int MSG_SCANNING_START = MSG_SCANNING_TIMEOUT + 1;
	public static interface BluetoothConnectListener{
		void onStart();
		void onError(String reason);
		void onConnected(BluetoothGatt gatt, int status);
		void onServiceDiscovered(BluetoothGatt gatt, int status);
	}
	public static interface ServiceDiscoverListener{
			void onStart();
			void onComplete(BluetoothGatt gatt, int status);
			void onError();
	}
	
	public static interface DescriptorWriteListener{
		void onStart();
		void onErrorOnce(BluetoothGattDescriptor descriptor,String reason);
		void onError();
		void onComplete(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
	}
	
	public static interface CharacteristicWriteListener{
		void onStart();
		void onError(String reason);
		void onComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
	}
	
	/**
	 * Retry loop: each run calls connect() and reposts itself 17 s later, until a successful
	 * connection, disconnect(), onServicesDiscovered or delayConnect() removes it.
	 */
	private Runnable connectRunnable = new Runnable() {
		@Override
		public void run() {
			// Without this reset, connect() would see STATE_SCANNING and return at once, so a scan
			// still in progress would never be restarted.
			if(needScan){
				if(mConnectionState == STATE_SCANNING){
					mConnectionState = STATE_DISCONNECTED;
				}
			}
			BleService.this.connect(mBluetoothDeviceAddress);
			handler.postDelayed(connectRunnable, PERIOD_CONNECT_TIMEOUT_MS);
		}
	};
	
	/**
	 * Registered in onBind and unregistered in onUnbind, so Bluetooth on/off changes are handled
	 * only while a client is bound.
	 */
	private BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent == null || TextUtils.isEmpty(intent.getAction())){
				Log.i(TAG, "===TextUtils.isEmpty(intent.getAction())==");
				return;
			}
			String action = intent.getAction();
			if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
				final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,0);
				switch (state) {
					// 蓝牙关闭
					case BluetoothAdapter.STATE_OFF:
						Log.i(TAG, "BluetoothAdapter.STATE_OFF");
						BleService.this.disconnect();
						break;
					// 蓝牙开启中
					case BluetoothAdapter.STATE_TURNING_ON:
						Log.i(TAG, "BluetoothAdapter.STATE_TURNING_ON");
						break;
					// 蓝牙已开启
					case BluetoothAdapter.STATE_ON:
						// After Bluetooth is switched back on, the device is found by scanning
						// again before connecting.
						needScan = true;
						Log.i(TAG, "BluetoothAdapter.STATE_ON");
						delayConnect();
						break;
					// 蓝牙关闭中
					case BluetoothAdapter.STATE_TURNING_OFF:
						Log.i(TAG, "BluetoothAdapter.STATE_TURNING_OFF");
						// Drops the pending retry and scan timeout so neither fires while the
						// adapter shuts down.
						handler.removeCallbacksAndMessages(null);
						break;
					default:
						Log.i(TAG,"default");
						break;
				}
			}else{
				Log.i(TAG, "===BluetoothAdapter.ACTION_STATE_CHANGED==");
			}
		}
	};
	
	/**
	 * removeCallbacks clears every pending post of connectRunnable first, so at most one run is
	 * queued, 2 s from now.
	 */
	private void delayConnect(){
		handler.removeCallbacks(connectRunnable);
		handler.postDelayed(connectRunnable, 2 * 1000);
	}
	
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e(TAG, "===========onstartCommand===");
		return super.onStartCommand(intent, START_STICKY, startId);
	}
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			// The cache refresh runs only for a successful connection, before services are
			// discovered.
			if (BluetoothGatt.GATT_SUCCESS == status&& newState == BluetoothProfile.STATE_CONNECTED) {
				LogUtil.e(TAG, "BluetoothGattCallback -> onConnectionStateChange(): refreshGattCache");
				BleService.refreshGattCache(gatt);
			}
			LogUtil.e(TAG, "onConnectionStateChange, 蓝牙连接状态改变，status:"
					+ status + ", newState:" + newState
					+ ", mConnectionState = " + mConnectionState);
			if (status == BluetoothGatt.GATT_SUCCESS&& newState == BluetoothProfile.STATE_CONNECTED) {
				// Clears every pending retry and the scan timeout, since the link is now up.
				handler.removeCallbacksAndMessages(null);
				// The check keeps a repeated connected callback from broadcasting twice or
				// starting a second discovery.
				if (BleService.this.mConnectionState != STATE_CONNECTED) {
					BleService.this.mConnectionState = STATE_CONNECTED;
					BleService.this.broadcastUpdate(ACTION_GATT_CONNECTED);
					// Discovery is started 600 ms later on the Handler, on the field
					// mBluetoothGatt rather than the callback's gatt argument.
					discoverServiceDelay(mBluetoothGatt, 600);
				}
				return;
			}

			Log.d(TAG, "onConnectionStateChange:status ---> failed");
			// Any non-success status or other new state closes the GATT and broadcasts the
			// disconnect; delayConnect() must follow, because disconnect() clears the Handler and
			// would erase a retry posted earlier.
			BleService.this.disconnect();
			delayConnect();
		}

		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// 扫描到服务
			handler.removeCallbacks(connectRunnable);
			Log.e(TAG, "----onServicesDiscovered-----, status = " + status);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				BleService.this.broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
			}
		}

		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			Log.e(TAG, "----onCharacteristicRead-----, status = " + status);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				BleService.this.broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			Log.i(TAG, "onCharacteristicWrite: status = "+status);
		}

		@Override
		public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			Log.d(TAG, "onDescriptorRead: status = "+status);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			Log.d(TAG, "onDescriptorWrite: status = "+status);
		}

		public void onCharacteristicChanged(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic) {
			Log.e(TAG, "----onCharacteristicChanged-----");
			Log.d(TAG, "onCharacteristicChanged: value = "+byteToString(characteristic.getValue()));
			try {
				// Each notification is held for 600 ms on the callback thread before it is
				// broadcast.
				Thread.sleep(600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			BleService.this.broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
		}

	};
	
	/**
	 * getService() also creates the Handler on the calling thread's Looper, with this service as
	 * the message callback.
	 */
	public class LocalBinder extends Binder {
		public BleService getService() {
			if(handler == null)
				handler = new Handler(BleService.this);
			return BleService.this;
		}
	}

	private void discoverServiceDelay(final BluetoothGatt gatt, int value) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (null != gatt) {
					Log.i(TAG,"Attempting to start service discovery:"+ gatt.discoverServices());
				}
			}
		}, value);
	}

	private void broadcastUpdate(final String action) {
		Log.i(TAG, "==broadcastUpdate==action:"+action);
		handlerBleData(action, null);
		final Intent intent = new Intent(action);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Only values from RX_CHAR_UUID are attached as EXTRA_DATA and passed to handlerBleData; any
	 * other characteristic is broadcast with no extra.
	 */
	private void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic) {
		final Intent intent = new Intent(action);
		if (RX_CHAR_UUID.equals(characteristic.getUuid())) {
			intent.putExtra(EXTRA_DATA, characteristic.getValue());
			Log.i(TAG,String.format("broadcastUpdate: EXTRA_DATA %s",new Object[] { byteToString(characteristic.getValue()) }));
			handlerBleData(action, characteristic.getValue());
		} else {
			Log.i(TAG, "======jiaojie==");

		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * On the scan-timeout message, ends the LE scan. If it was still scanning, nothing was found,
	 * so the state is reset and a retry is scheduled through delayConnect().
	 */
	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case MSG_SCANNING_TIMEOUT:
				mBluetoothAdapter.stopLeScan(mLeScanCallback);
				// A scan that found nothing is tried again on the retry cycle.
				if (mConnectionState == STATE_SCANNING) {
					mConnectionState = STATE_DISCONNECTED;
					delayConnect();
				}
				Log.d(TAG, "scanning timeout....");
				break;
			default:
				break;
		}
		// Returning false lets the Handler run its own handleMessage too, which has no override
		// here.
		return false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.e(TAG, "===onbind===");
		registerReceiver(mBluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		disconnect();
		Log.e(TAG, "===onUnbind===");
		unregisterReceiver(mBluetoothStateReceiver);
		if(handler != null)
			handler.removeCallbacksAndMessages(null);
		return super.onUnbind(intent);
	}
	
	private final IBinder mBinder = new LocalBinder();
	
	/**
	 * Must succeed before connect(), which reads mBluetoothAdapter; the manager is kept across
	 * calls, but the adapter is fetched again each time.
	 */
	public boolean initialize() {
		Log.i(TAG, "initialize, mBluetoothManager = "+mBluetoothManager);
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				Log.e(TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
		}
	
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}
	
		return true;
	}
	
	private BluetoothAdapter.LeScanCallback mLeScanCallback =
	        new BluetoothAdapter.LeScanCallback() {

	    @Override
	    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
	        // Matches the address case-insensitively and only while scanning, so late scan results
	        // after a match or timeout are ignored.
	        if(mConnectionState == STATE_SCANNING && device.getAddress().equalsIgnoreCase(mBluetoothDeviceAddress)){
	        	Log.e("onLeScan: matched, ", device.toString());
	        	// Cancels the scan timeout so handleMessage does not stop the scan or schedule a
	        	// retry after the match.
	        	handler.removeMessages(MSG_SCANNING_TIMEOUT);
	        	mBluetoothAdapter.stopLeScan(mLeScanCallback);
	        	needScan = false;
	        	realConnect(device.getAddress());
	        }
	    }
	};
	
	/**
	 * Returns true without acting when already connected, connecting or scanning; returns false
	 * when Bluetooth is off, the address is empty, or a scan was started, since the link is not
	 * yet being created in that case.
	 */
	public boolean connect(final String address) {
		if (!mBluetoothAdapter.isEnabled()) {
			Log.d(TAG, "connect: bluetooth not enable...");
			return false;
		}
		if(mConnectionState == STATE_CONNECTED){
			Log.d(TAG, "connect: device already connected");
			return true;
		}
		if(mConnectionState == STATE_CONNECTING){
			Log.d(TAG, "connect: device is connecting");
			return true;
		}
		if(mConnectionState == STATE_SCANNING){
			Log.d(TAG, "connect: device is scanning");
			return true;
		}

		if (mBluetoothAdapter == null || TextUtils.isEmpty(address)) {
			Log.w(TAG, "connect: BluetoothAdapter not initialized or unspecified address.");
			return false;
		}

		// Reconnecting to the same address closes the old GATT first, so only one GATT object is
		// open at a time.
		if (address.equals(mBluetoothDeviceAddress)&& mBluetoothGatt != null) {
			Log.d(TAG, "connect: Trying to use an existing mBluetoothGatt for connection.");
			disconnect();
		}

		mBluetoothDeviceAddress = address;
		if(needScan){
			Log.w(TAG, "connect: startScan");
			startScanRunnable(address);
			return false;
		}else{
			Log.w(TAG, "connect: realConnect");
			return realConnect(address);
		}
		
	}
	
	/**
	 * Sets STATE_SCANNING before starting the scan so onLeScan accepts matches, then arms the 15 s
	 * timeout handled in handleMessage.
	 */
	private void startScanRunnable(String address){	
		mConnectionState = STATE_SCANNING;
        mBluetoothAdapter.startLeScan(mLeScanCallback);
        handler.sendEmptyMessageDelayed(MSG_SCANNING_TIMEOUT, PERIOD_SCAN_TIMEOUT_MS);
        
	}
	
	
	/**
	 * Returns true once a GATT object exists and the state is STATE_CONNECTING; the outcome
	 * arrives later in onConnectionStateChange.
	 */
	private boolean realConnect(String address){
		final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			Log.w(TAG, "Device not found.  Unable to connect.");
			return false;
		}
		
		// We want to directly connect to the device, so we are setting the autoConnect parameter to false.
		if(Build.VERSION.SDK_INT >= 23) {
			mBluetoothGatt = device.connectGatt(this, false, mGattCallback,BluetoothDevice.TRANSPORT_LE);
		}else{
			mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
		}

		if (mBluetoothGatt != null) {
			// 连接ble设备
			Log.d(TAG, "Trying to create a new connection.");
			mConnectionState = STATE_CONNECTING;
			return true;
		} else {
			Log.d(TAG, "can not connect to device :"+ device.getAddress());
			return false;
		}
	}
	

	/**
	 * 断开与 GATT 服务器通道连接
	 */
	public synchronized void disconnect() {
		// With no open GATT, only the state is reset: no broadcast is sent and the Handler is left
		// untouched.
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			mConnectionState = STATE_DISCONNECTED;
			Log.w(TAG,"disconnect: BluetoothAdapter not initialized");
			return;
		}
		Log.e(TAG, "disconnect() -> "+isMainThread());
		mBluetoothGatt.disconnect();
		mBluetoothGatt.close();
		mBluetoothGatt = null;
		Log.w(TAG, "disconnect: mBluetoothGatt close, mConnectionState=STATE_DISCONNECTED");
		// Also removes the pending retry and scan timeout, so callers that want a new attempt must
		// schedule it after this call.
		handler.removeCallbacksAndMessages(null);
		mConnectionState = STATE_DISCONNECTED;
		broadcastUpdate(ACTION_GATT_DISCONNECTED);
	}
	
	
	/**
	 * Needs services to be discovered first, since the service and characteristic are looked up in
	 * the GATT's discovered list.
	 */
	public void enableTXNotification() {
		Log.e(TAG,"====enableTXNotification=====");
		if (mBluetoothGatt == null) {
			showMessage("mBluetoothGatt null" + mBluetoothGatt);
			broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_UART);
			return;
		}
		BluetoothGattService RxService = mBluetoothGatt.getService(RX_SERVICE_UUID);
		if (RxService == null) {
			showMessage("Rx service not found!");
			broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_UART);
			return;
		}
		BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(RX_CHAR_UUID);
		if (TxChar == null) {
			showMessage("Tx charateristic not found!");
			broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_UART);
			return;
		}
		// Turns on local delivery of the characteristic's changes; the descriptor write below asks
		// the device to send them.
		boolean enabled = mBluetoothGatt.setCharacteristicNotification(TxChar, true);
		if (!enabled) {
			showMessage("TxChar open notification failed");
			return;
		}

		List<BluetoothGattDescriptor> descriptorList = TxChar.getDescriptors();
		for (BluetoothGattDescriptor dp : descriptorList) {
			if (null == dp || !CCCD_UUID.equals(dp.getUuid()))
				continue;
			// Notify is preferred when the characteristic supports both notify and indicate.
			if ((TxChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
				enabled = dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				if (!enabled) {
					Log.e(TAG, "enable notification failed");
				}
			} else if ((TxChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
				enabled = dp.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
				if (!enabled) {
					Log.e(TAG, "enable indication failed");
				}
			}
			// Only the client characteristic configuration descriptor is written.
			if (!mBluetoothGatt.writeDescriptor(dp)) {
				Log.e(TAG, "write descriptor for notify failed");
			}
		}
	}
	
	public boolean writeRXCharacteristic(byte[] value) {
		// A local copy keeps one GATT object through all checks even if disconnect() clears the
		// field meanwhile.
		BluetoothGatt gatt = mBluetoothGatt;
		if (gatt == null) {
			showMessage("mBluetoothGatt null");
			return false;
		}
		BluetoothGattService RxService = gatt
				.getService(RX_SERVICE_UUID);
		if (RxService == null) {
			showMessage("Rx service not found!");
			broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_UART);
			return false;
		}
		BluetoothGattCharacteristic RxChar = RxService
				.getCharacteristic(TX_CHAR_UUID);
		if (RxChar == null) {
			showMessage("Rx charateristic not found!");
			broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_UART);
			return false;
		}
		boolean status = RxChar.setValue(value);
		if (status == false) {
			Log.d(TAG, "write TXChar - setValue failed!");
			return false;
		}
		// True only means the write was queued; its result arrives in onCharacteristicWrite, which
		// only logs the status.
		status = gatt.writeCharacteristic(RxChar);
		if (status == false) {
			Log.d(TAG, "write TXchar - status=" + status);
			return false;
		}

		return true;
	}

	
	private void showMessage(final String string) {
		Log.e(TAG, string);
	}

	public boolean isConnected() {
		return mConnectionState == STATE_CONNECTED;
	}
	
	/**
	 * Calls a public method named refresh on the GATT object, found by reflection; returns false
	 * for a null gatt or any exception, and otherwise whatever that method returns.
	 */
	public static boolean refreshGattCache(BluetoothGatt gatt) {
		boolean result = false;
		try {
			if (gatt == null) {
				return false;
			}
			Method method = gatt.getClass().getMethod("refresh");
			if (method != null) {
				method.setAccessible(true);
				result = (Boolean) method.invoke(gatt);
			}
		} catch (Exception e) {
			Log.e(TAG, "refreshGattCache()" + e.getMessage());
		}
		return result;
	}
	
	public boolean isConnecting() {
		Log.e(TAG, "isConnecting() mConnectionState = STATE_CONNECTING=");
		return mConnectionState == STATE_CONNECTING;
	}
	
	public boolean isDisconnected() {
		Log.e(TAG, "isDisconnected() mConnectionState == STATE_DISCONNECTED=");
		return mConnectionState == STATE_DISCONNECTED;
	}
	
	/**
	 * 字节数组转字符串
	 */
	public static String byteToString(byte[] bytes) {
		String result = "";
		StringBuilder builder = new StringBuilder();
		boolean isNull = bytes == null || bytes.length == 0;
		if (!isNull) {
			int arrayLength = bytes.length;
			for (int i = 0; i < arrayLength; i++) {
				builder.append(String.format("%02X", bytes[i]));
			}
			result = builder.toString();
		}
		return result;
	}
	
	public boolean isMainThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}
	
	/**
	 * Compares the action by reference with the class constants, which is what every caller in
	 * this class passes, so only those five actions reach a BleDataUtilsKt function.
	 */
	private void handlerBleData(String action,byte[] bytes){
		if(action == ACTION_GATT_CONNECTED){
			BleDataUtilsKt.handleConnected(this);
		}else if(action == ACTION_GATT_DISCONNECTED){
			BleDataUtilsKt.handleDisconnected(this);
		}else if(action == ACTION_GATT_SERVICES_DISCOVERED){
			BleDataUtilsKt.handleDiscovered(this);
		}else if(action == ACTION_DATA_AVAILABLE){
			BleDataUtilsKt.handlerAvailable(this,bytes);
		}else if(action == DEVICE_DOES_NOT_SUPPORT_UART){
			BleDataUtilsKt.handleNotsupport(this);
		}
	}
}
