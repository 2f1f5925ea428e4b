// Stands in for the glucose sensor's transmitter: a BLE UART peripheral on Robolectric's Bluetooth shadows that advertises its serial, answers 0x08/0x06/0x02 and sends a 0x04 reading every 3 minutes.
package devices

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import com.pelnefen.android.bloodsugar.ble.BleProtocol
import com.pelnefen.android.bloodsugar.ble.BleProtocolMessage
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Unacknowledged readings are kept and sent oldest first, at most two per frame; a 0x02 drops the
 * ones just sent and sends the next. Not working (new or restarted), it reports 0x06 "open" on
 * subscription and waits for 0x08 (new work, answered by 0x01) or 0x06 (carry on).
 */
class Transmitter(sn: String, mac: String) {
    private val main = Handler(Looper.getMainLooper())
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val device: BluetoothDevice = adapter.getRemoteDevice(mac)
    private val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
    private val rx = BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
    private var gatt: BluetoothGatt? = null
    private var subscribed = false
    var working = false
        private set
    var packageNum = 0
        private set
    private val pending = ArrayDeque<Int>()
    private var inFlight = 0

    /** Flags, the UART service UUID (little-endian) and the serial as complete local name. */
    private val scanRecord = sn.toByteArray().let { name ->
        val uuid = ByteBuffer.allocate(16).putLong(SERVICE.mostSignificantBits).putLong(SERVICE.leastSignificantBits).array()
        byteArrayOf(2, 0x01, 0x06, 17, 0x07) + uuid.reversedArray() + byteArrayOf((name.size + 1).toByte(), 0x09) + name
    }

    private val advertise: Runnable = object : Runnable {
        override fun run() {
            if (!linked()) shadowOf(adapter).leScanCallbacks.toList().forEach { it.onLeScan(device, -60, scanRecord) }
            main.postDelayed(this, 1000)
        }
    }

    /** A reading every 3 minutes; unacknowledged ones are sent again with it. */
    private val measure: Runnable = object : Runnable {
        override fun run() {
            pending.addLast(++packageNum)
            inFlight = 0
            sendData()
            main.postDelayed(this, PERIOD)
        }
    }

    init {
        rx.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(rx)
        service.addCharacteristic(BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        shadowOf(device).setName(sn)
        shadowOf(device).setGattConnectionInterceptor(::accept)
        main.post(advertise)
    }

    /** The current rises with the package number. */
    fun current(pkg: Int) = 300 + 10 * pkg

    /** New work: package numbers start again from 1. */
    fun startWork() {
        working = true
        packageNum = 0
        pending.clear()
        inFlight = 0
        main.removeCallbacks(measure)
        main.postDelayed(measure, PERIOD)
    }

    /** Power cycle: the link drops and measuring stops until the app answers 0x06 or 0x08. */
    fun restart() {
        working = false
        main.removeCallbacks(measure)
        val g = gatt ?: return
        gatt = null
        shadowOf(g).gattCallback.onConnectionStateChange(g, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
    }

    private fun linked() = gatt?.let { !shadowOf(it).isClosed } == true

    private fun accept(g: BluetoothGatt) {
        val shadow = shadowOf(g)
        val app = shadow.gattCallback
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(rx)
        // The app gets every event; the transmitter also reads the writes
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) = app.onCharacteristicChanged(g, c)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
                app.onDescriptorWrite(g, d, status)
                main.post { subscribe() }
            }
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val frame = c.value.clone()
                app.onCharacteristicWrite(g, c, status)
                main.post { receive(frame) }
            }
        })
        gatt = g
        subscribed = false
        main.post { app.onConnectionStateChange(g, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED) }
    }

    private fun subscribe() {
        if (subscribed) return
        subscribed = true
        inFlight = 0
        if (working) sendData() else notify(BleProtocol.build(BleProtocol.COMMAND_OPERATE, 1))
    }

    private fun receive(frame: ByteArray) {
        val message = BleProtocolMessage(frame)
        if (!message.analyze()) return
        when (message.command) {
            BleProtocol.COMMAND_NEW_WORK -> {
                startWork()
                notify(BleProtocol.build(BleProtocol.COMMAND_START, 1))
            }
            BleProtocol.COMMAND_OPERATE -> if (!working) {
                working = true
                main.postDelayed(measure, PERIOD)
            }
            BleProtocol.COMMAND_RESPONSE -> {
                repeat(inFlight) { pending.removeFirst() }
                inFlight = 0
                sendData()
            }
        }
    }

    private fun sendData() {
        if (!subscribed || inFlight > 0 || pending.isEmpty()) return
        val records = pending.take(2)
        inFlight = records.size
        val payload = records.withIndex().flatMap { (i, pkg) -> listOf(i + 1, pkg, pkg shr 8, current(pkg), current(pkg) shr 8, POWER) }
        notify(BleProtocol.build(BleProtocol.COMMAND_DATA, *payload.map { it.toByte() }.toByteArray()))
    }

    private fun notify(frame: ByteArray) {
        val g = gatt
        if (g == null || !linked()) return
        rx.value = frame
        shadowOf(g).gattCallback.onCharacteristicChanged(g, rx)
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        val RX: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        val TX: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        const val PERIOD = 3 * 60_000L
        /** 3.0 V in tenths */
        const val POWER = 30
    }
}
