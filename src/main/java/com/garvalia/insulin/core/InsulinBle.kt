/*
 * Manages a single BLE GATT link to a device and turns its notifications into suspending request
 * and response calls. connect opens the link, discovers services and enables notifications on the
 * data characteristic by writing its descriptors one at a time, then calls onReady; link changes
 * are kept in state and sent on stateFlow. Each notification is parsed into a BleProtocolMessage
 * and pushed to dataFlow. Each get function subscribes to dataFlow, writes its command once
 * subscribed, and collects in its own IO scope until the closing packet arrives, then resumes the
 * caller and cancels that scope. Requests need a finished connect, since they write through the
 * shared gatt field.
 */
package com.garvalia.insulin.core

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log
import com.garvalia.insulin.core.BleProtocolMessage.State
import com.garvalia.insulin.data.ConnectState
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.withContext

/**
 * Singleton, so one gatt field, one state and one pair of flows are shared by every caller.
 */
object InsulinBle {

    private const val TAG = "InsulinBle"

    /**
     * Set by connect and by the connected callback, and cleared by destroy and on disconnection.
     * Requests read it when they write, so while it is null, write and read return false.
     */
    internal var gatt: BluetoothGatt? = null

    /**
     * Disconnects and closes the current link. It emits Disconnected only if state was not already
     * Disconnected, so calling it twice emits once.
     */
    fun destroy() {
        gatt?.apply {
            disconnect()
            close()
        }
        gatt = null
        if (state != ConnectState.Disconnected) {
            state = ConnectState.Disconnected
            _stateFlow.tryEmit(ConnectState.Disconnected)
        }
    }

    /**
     * Latest connection state for synchronous readers. stateFlow has no replay, so a collector
     * that starts late sees only later changes and should read this first.
     */
    var state: ConnectState = ConnectState.Disconnected
        private set
    /**
     * tryEmit never suspends. With 100 extra slots it fails only when a subscriber lags by more
     * than that; with no subscribers the value is dropped and tryEmit still returns true.
     */
    private val _stateFlow = MutableSharedFlow<ConnectState>(extraBufferCapacity = 100)
    val stateFlow: SharedFlow<ConnectState> = _stateFlow.asSharedFlow()

    /**
     * Has no replay, so a message arriving before a request subscribes is lost. This is why each
     * request writes its command from onSubscription.
     */
    internal val dataFlow = MutableSharedFlow<BleProtocolMessage>(extraBufferCapacity = 100)

    /**
     * Sets Connecting before the link exists and connects directly (autoConnect false). onReady
     * runs on the GATT callback thread once every descriptor of the data characteristic has been
     * written or skipped.
     */
    fun connect(context: Context, device: BluetoothDevice, onReady: (BluetoothGatt) -> Unit= {}) {
        state = ConnectState.Connecting
        if (!_stateFlow.tryEmit(ConnectState.Connecting)) {
            Log.e("连接状态发送失败", "连接中")
        }
        gatt = device.connectGatt(context, false, object : BluetoothGattCallback() {
            @SuppressLint("MissingPermission")
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                super.onConnectionStateChange(gatt, status, newState)
                // Only connected and disconnected are handled; connecting and disconnecting leave
                // state unchanged.
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        // 设备连接 开始发现服务
                        gatt.discoverServices()
                        // The gatt is stored when connecting starts; write and read return false
                        // until services are discovered, so commands sent earlier go nowhere.
                        this@InsulinBle.gatt = gatt
                        this@InsulinBle.state = ConnectState.Connected
                        if (!this@InsulinBle._stateFlow.tryEmit(ConnectState.Connected)) {
                            Log.e("连接状态发送失败", "$newState")
                        }
                    }
                    // Emits before closing and clearing gatt; from then on, write and read return
                    // false until a new connect.
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        // 设备连接断开
                        this@InsulinBle.state = ConnectState.Disconnected
                        if (!this@InsulinBle._stateFlow.tryEmit(ConnectState.Disconnected)) {
                            Log.e("连接状态发送失败", "$newState")
                        }
                        gatt.close()
                        this@InsulinBle.gatt = null
                    }
                }
            }

            @SuppressLint("MissingPermission")
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                super.onServicesDiscovered(gatt, status)
                // If discovery fails, or the service or characteristic is absent, nothing is
                // enabled and onReady is never called.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // 获取数据特性
                    val characteristic = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"))?.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"))
                        ?: return
                    // 设置写入数据类型
                    characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    // 设置通知
                    if (gatt.setCharacteristicNotification(characteristic, true)) {
                        Log.d("InsulinBle", "设置通知成功")
                    } else {
                        Log.d("InsulinBle", "设置通知失败")
                    }
                    // Queues every descriptor of the characteristic. Each gets the notification
                    // value if NOTIFY is set, else the indication value if INDICATE is set;
                    // otherwise it keeps its current value but is still queued and written.
                    characteristic.descriptors.forEach {
                        // 判断是否需要通知
                        if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                            it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        } else if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0) {
                            it.value =
                                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        }
                        pendingDescriptors.add(it)
                    }

                    // Starts the chain, which onDescriptorWrite continues. Android allows one
                    // outstanding GATT operation, so a second writeDescriptor before the callback
                    // would be refused.
                    writeNextOrReady(gatt)

                }
            }

            // This two-argument overload takes the payload from characteristic.value.
            override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
                super.onCharacteristicChanged(gatt, characteristic)
                val data = characteristic.value
                if (data == null) {
                    Log.d(TAG,"收到数据：无value")
                    return
                }
                Log.d(TAG,"收到数据：${data.joinToString { "%02X".format(it) }}")
                // Packets rejected by parse with IllegalArgumentException are logged and dropped,
                // and Ignore packets never reach dataFlow.
                try {
                    val message = BleProtocolMessage.parse(data)
                    if (message == BleProtocolMessage.Ignore) {
                        Log.d(TAG,"忽略数据包：${data.joinToString()}")
                        return
                    }
                    // Fails only when a subscriber is more than 100 messages behind; the message
                    // is then lost.
                    if (!dataFlow.tryEmit(message)) {
                        Log.d(TAG,"Flow发送数据失败")
                    } else {
                        Log.d(TAG,"Flow发送数据: $message")
                    }
                } catch (e: IllegalArgumentException) {
                    Log.e(TAG,"解析数据：${e.message}", e)
                }
            }

            // Only logs; the status is not checked, and no request waits on this callback.
            override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic, status: Int) {
                super.onCharacteristicWrite(gatt, characteristic, status)
                val data = characteristic.value ?: return
                Log.d(TAG,"发送数据：${data.joinToString { "%02X".format(it) }}")
            }

            // Runs after each descriptor write whatever its status, so a failed write still
            // advances the queue.
            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                super.onDescriptorWrite(gatt, descriptor, status)
                writeNextOrReady(gatt)
            }

            // Filled in onServicesDiscovered and drained by writeNextOrReady. It belongs to this
            // callback object, so each connect has its own queue.
            private val pendingDescriptors = ArrayDeque<BluetoothGattDescriptor>()

            // Takes the next descriptor and calls onReady when the queue is empty. If
            // writeDescriptor refuses to start, it recurses at once, since a refused write gets no
            // callback. Example: with three descriptors where the second is refused, it writes 1,
            // waits for the callback, skips 2, writes 3, waits again, then calls onReady.
            @SuppressLint("MissingPermission")
            private fun writeNextOrReady(gatt: BluetoothGatt) {
                val next = pendingDescriptors.removeFirstOrNull()
                if (next == null) onReady(gatt) else if (!gatt.writeDescriptor(next)) writeNextOrReady(gatt)
            }
        })

    }

    /**
     * Resumes with the gatt handed to onReady, so only after discovery and the descriptor writes.
     * If discovery fails or the characteristic is missing, it stays suspended.
     */
    suspend fun connect(context: Context, device: BluetoothDevice): BluetoothGatt = suspendCoroutine {
        connect(context, device) { gatt -> it.resume(gatt) }
    }

    /**
     * Requests share these steps: a fresh IO scope, a subscription to dataFlow, the command
     * written once the subscription is active, a characteristic read after every incoming message,
     * and other message types skipped. This one resumes with a map keyed state and mode.
     */
    suspend fun getState() = withContext(Dispatchers.IO) {
        val scope = CoroutineScope(Dispatchers.IO)
        suspendCoroutine<HashMap<String, Any>> {
            dataFlow.onSubscription { gatt.write(stateCmd) }.onEach { data ->
                gatt.read()
                if (data is State) {
                    it.resume(hashMapOf("state" to data.state, "mode" to data.mode))
                    // The collection ends with its answer, so a later request is not answered twice
                    scope.cancel()
                }
            }
                .catch { ee ->
                    Log.e(TAG, ee.message ?: "未知异常", ee)
                    // An upstream failure, including one thrown inside onEach, resumes the caller
                    // with that exception instead of leaving it suspended.
                    it.resumeWithException(ee)
                }
                .launchIn(scope)
        }
    }

    /**
     * Same pattern as getState, resuming with the first Info message received after the command.
     */
    suspend fun getInfo() = withContext(Dispatchers.IO) {
        val scope = CoroutineScope(Dispatchers.IO)
        suspendCoroutine<BleProtocolMessage.Info> {
            dataFlow.onSubscription { gatt.write(infoCmd) }.onEach { data ->
                gatt.read()
                if (data is BleProtocolMessage.Info) {
                    it.resume(data)
                    scope.cancel()
                }
            }
            .catch { ee ->
                Log.e(TAG, ee.message ?: "未知异常", ee)
                it.resumeWithException(ee)
            }
            .launchIn(scope)
        }
    }

    /**
     * Keeps only MODE1 BaseRate packets and resumes when the one numbered 3 arrives. The list then
     * holds that packet and every MODE1 packet before it, in arrival order.
     */
    suspend fun getBaseRate1() = withContext(Dispatchers.IO) {
        val scope = CoroutineScope(Dispatchers.IO)
        suspendCoroutine<List<BleProtocolMessage.BaseRate>> {
            val list = mutableListOf<BleProtocolMessage.BaseRate>()
            dataFlow.onSubscription { gatt.write(baseRate1Cmd) }.onEach { data ->
                gatt.read()
                if (data is BleProtocolMessage.BaseRate && data.rateMode == BaseRateMode.MODE1) {
                    list.add(data)
                    if (data.number == 3) {
                        it.resume(list)
                        scope.cancel()
                    }
                }
            }
                .catch { ee ->
                    Log.e(TAG, ee.message ?: "未知异常", ee)
                    it.resumeWithException(ee)
                }
                .launchIn(scope)

        }
    }

    /**
     * Sorts the packets by number and concatenates their baseRate arrays. Example: arrivals
     * numbered 2, 1, 3 are reordered to 1, 2, 3, giving packet 1's rates, then packet 2's, then
     * packet 3's.
     */
    suspend fun getBaseRate1Data(): List<Float> = getBaseRate1().sortedBy { it.number }.run {
        mutableListOf<Float>().apply {
            this@run.forEach {
                addAll(it.baseRate.toList())
            }
        }
    }

    /**
     * Same as getBaseRate1 but for MODE2. It ends at the packet numbered 8 and resumes with
     * list.toList().
     */
    suspend fun getBaseRate2() = withContext(Dispatchers.IO) {
        val scope = CoroutineScope(Dispatchers.IO)
        suspendCoroutine<List<BleProtocolMessage.BaseRate>> {
            val list = mutableListOf<BleProtocolMessage.BaseRate>()
            dataFlow.onSubscription { gatt.write(baseRate2Cmd) }.onEach { data ->
                gatt.read()
                if (data is BleProtocolMessage.BaseRate && data.rateMode == BaseRateMode.MODE2) {
                    list.add(data)
                    if (data.number == 8) {
                        it.resume(list.toList())
                        scope.cancel()
                    }
                }
            }
            .catch { ee ->
                Log.e(TAG, ee.message ?: "未知异常", ee)
                it.resumeWithException(ee)
            }
            .launchIn(scope)
        }

    }

    /**
     * Flattens the MODE2 packets in number order, as getBaseRate1Data does for MODE1.
     */
    suspend fun getBaseRate2Data(): List<Float> = getBaseRate2().sortedBy { it.number }.run {
        mutableListOf<Float>().apply {
            this@run.forEach {
                addAll(it.baseRate.toList())
            }
        }
    }

    /**
     * Has no withContext, so it suspends on the caller's dispatcher while collection runs in its
     * own IO scope.
     */
    suspend fun getDay(): List<BleProtocolMessage.DayDose> {
        val scope = CoroutineScope(Dispatchers.IO)
        val list = suspendCoroutine<List<BleProtocolMessage.DayDose>> {
            val map = hashMapOf<String, Any>()
            dataFlow.onSubscription { gatt.write(BleProtocolMessage.dayDose) }.onEach { data ->
                gatt.read()
                if (data is BleProtocolMessage.DayDose) {
                    // Groups packets by group. The first packet of a group starts an ArrayList,
                    // and later ones make a new list with the packet appended. Example: counts 1,
                    // 2, 6 in group g give [1], then [1, 2], then [1, 2, 6], and that list is
                    // returned.
                    map[data.group] = if (map[data.group] is List<*>) map[data.group] as List<*> + data else arrayListOf(data)
                    // The first group to see count 6 ends the request; packets of other groups are
                    // discarded.
                    if (data.count == 6) {
                        it.resume(map[data.group] as List<BleProtocolMessage.DayDose>)
                        scope.cancel()
                    }
                }
            }
            .catch { ee ->
                Log.e(TAG, ee.message ?: "未知异常", ee)
                it.resumeWithException(ee)
            }
            .launchIn(scope)
        }
        return list
    }

    /**
     * Groups List packets by linkType. It resumes only when five link types are present and the
     * current packet's linkType is search, so a search packet seen earlier does not end it. It
     * returns map.toMap().
     */
    suspend fun getList() = withContext(Dispatchers.IO) {
        val scope = CoroutineScope(Dispatchers.IO)
        suspendCoroutine<Map<String, List<BleProtocolMessage>>> {
            val map = hashMapOf<String, List<BleProtocolMessage>>()
            dataFlow.onSubscription { gatt.write(baseLinkList) }.onEach { data ->
                gatt.read()
                if (data is BleProtocolMessage.List) {
                    map[data.linkType] = map[data.linkType].orEmpty() + data
                    if (map.size == 5 && data.linkType == "search") {
                        it.resume(map.toMap())
                        scope.cancel()
                    }
                }
            }
                .catch { ee ->
                    Log.e(TAG, ee.message ?: "未知异常", ee)
                    it.resumeWithException(ee)
                }
                .launchIn(scope)
        }

    }

    /**
     * Takes the highDose entry from getList with an unchecked cast; if the key is absent, casting
     * null throws.
     */
    suspend fun getHighDoseList() = withContext(Dispatchers.IO) {
        getList()["highDose"] as List<BleProtocolMessage.HighDose>
    }

    /**
     * Same as getHighDoseList for the baseDose entry.
     */
    suspend fun getBaseDoseList() = withContext(Dispatchers.IO) {
        getList()["baseDose"] as List<BleProtocolMessage.BaseDose>
    }

    /**
     * Same as getHighDoseList for the alarm entry.
     */
    suspend fun getAlarmList() = withContext(Dispatchers.IO) {
        getList()["alarm"] as List<BleProtocolMessage.Alarm>
    }

    /**
     * Lets other code in the module send bytes through the private extension, using a gatt it
     * holds.
     */
    internal fun write(gatt: BluetoothGatt?, data: ByteArray) = gatt.write(data)

    /**
     * Returns false when the gatt is null or the service or characteristic is absent; otherwise
     * returns whether writeCharacteristic started. The bytes are set on the characteristic object
     * just before the write.
     */
    private fun BluetoothGatt?.write(data: ByteArray): Boolean {
        this?.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"))?.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"))?.let {
            it.value = data
            val flag = writeCharacteristic(it)
            Log.d(TAG,"发送数据是否成功：$flag")
            return flag
        }
        return false
    }

    /**
     * Uses the same lookup as write and returns whether readCharacteristic started.
     */
    private fun BluetoothGatt?.read(): Boolean {
        this?.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"))?.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"))?.let {
            val flag = readCharacteristic(it)
            Log.d(TAG,"读取数据是否成功：$flag")
            return flag
        }
        return false
    }

}
