// Stands in for the insulin pump device: advertises its ffe0 service and answers the app's commands over Robolectric's Bluetooth shadows.
package insulin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import com.pelnefen.android.aitang.tool.CRC16
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner

/** What the pump holds: its state, settings and records (time, units, kind). */
class InsulinPump(
    val name: String = "Pump-01",
    val address: String = "00:11:22:33:44:55",
    val power: Int = 80,
    val reservoir: Float = 120.5f,
    val block: Boolean = false,
    val infusion: Boolean = true,
    val mode: Int = 1,
    val baseRate: Float = 0.8f,
    val infusionRate: Float = 0.05f,
    val rates1: List<Float> = List(36) { if (it < 12) 0.5f else 0.8f },
    val rates2: List<Float> = List(96) { 0.6f },
    val days: List<Float> = listOf(30.5f, 28.0f, 31.25f, 29.5f, 27.75f, 30.0f),
    val highDoses: List<Triple<LocalDateTime, Float, Int>> = listOf(at(0, 8), at(0, 12)).map { Triple(it, 6.5f, 1) },
    val baseDoses: List<Float> = listOf(18.2f, 17.9f, 18.4f),
    val alarms: List<Pair<LocalDateTime, Int>> = listOf(at(1, 3) to 2),
) {
    private val ffe0 = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
    private val ffe1 = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
    private val ccc = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    private val radio = Executors.newSingleThreadScheduledExecutor { Thread(it, "insulin-pump").apply { isDaemon = true } }

    /** Switches the pump on: it advertises and accepts one connection at a time. */
    fun install() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(address)
        Shadow.extract<ShadowBluetoothDevice>(device).apply {
            setName(name)
            setGattConnectionInterceptor { link(it) }
        }
        val ad = byteArrayOf(3, 3, 0xe0.toByte(), 0xff.toByte(), (name.length + 1).toByte(), 9) + name.toByteArray()
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)
            .addScanResult(ScanResult(device, ScanRecord.parseFromBytes(ad), -50, 0))
    }

    private fun link(gatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        val app = shadow.gattCallback
        val props = BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_READ
        val ch = BluetoothGattCharacteristic(ffe1, props, PERMISSION_READ or PERMISSION_WRITE)
        ch.addDescriptor(BluetoothGattDescriptor(ccc, PERMISSION_READ or PERMISSION_WRITE))
        shadow.addDiscoverableService(BluetoothGattService(ffe0, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(ch) })
        shadow.allowCharacteristicNotification(ch)
        // The app's callback, with the pump listening to what is written
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(g, d, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(g, c, status)
                val replies = answer(c.value)
                // Replies follow the request after a short while, one packet every 10 ms
                replies.forEachIndexed { i, packet ->
                    radio.schedule({
                        synchronized(ch) {
                            ch.value = packet
                            app.onCharacteristicChanged(g, ch)
                        }
                    }, 100L + 10 * i, TimeUnit.MILLISECONDS)
                }
            }
        })
        radio.schedule({ shadow.notifyConnection(address) }, 50, TimeUnit.MILLISECONDS)
    }

    /** The packets answering a request [len, 0x66, code, ..., crc]; list requests end with an empty packet. */
    private fun answer(request: ByteArray): List<ByteArray> {
        val end = ByteArray(0)
        return when (request.getOrNull(request.indexOf(0x66) + 1)?.toInt()?.and(0xff)) {
            0xb1 -> listOf(frame(0xb1, power, hi(reservoir * 10), lo(reservoir * 10), if (block) 0x0a else 0, if (infusion) 0xa5 else 0))
            0xb2 -> listOf(frame(0xb2, mode, (baseRate * 10).roundToInt(), (infusionRate * 100).roundToInt()))
            0xb3 -> rates(1, rates1)
            0xb4 -> rates(2, rates2)
            0xb5 -> dayList() + end
            0xb6 -> highDoseList() + end
            0xb7 -> baseDoseList() + end
            0xb8 -> alarmList() + end
            0xb9 -> dayList() + highDoseList() + baseDoseList() + alarmList() + end
            else -> emptyList()
        }
    }

    // Both modes answer with base-rate packets (code b3): mode, packet number from 1, twelve rates
    private fun rates(mode: Int, rates: List<Float>) =
        rates.chunked(12).mapIndexed { i, r -> frame(0xb3, mode, i + 1, *r.map { (it * 10).roundToInt() }.toIntArray()) }

    private fun dayList() = days.mapIndexed { i, units ->
        val d = LocalDateTime.now().minusDays(i.toLong())
        frame(0xb5, days.size, i + 1, bcd(d.monthValue), bcd(d.dayOfMonth), hi(units * 100), lo(units * 100))
    }

    private fun highDoseList() = highDoses.mapIndexed { i, (t, units, kind) ->
        frame(0xb6, highDoses.size, i + 1, bcd(t.monthValue), bcd(t.dayOfMonth), bcd(t.hour), bcd(t.minute), kind, 0, hi(units * 100), lo(units * 100))
    }

    private fun baseDoseList() = baseDoses.mapIndexed { i, units ->
        val d = LocalDateTime.now().minusDays(i.toLong())
        frame(0xb7, baseDoses.size, i + 1, bcd(d.monthValue), bcd(d.dayOfMonth), hi(units * 100), lo(units * 100))
    }

    private fun alarmList() = alarms.mapIndexed { i, (t, kind) ->
        frame(0xb8, alarms.size, i + 1, bcd(t.monthValue), bcd(t.dayOfMonth), bcd(t.hour), bcd(t.minute), kind)
    }

    private fun frame(code: Int, vararg payload: Int) =
        CRC16.command(byteArrayOf((payload.size + 5).toByte(), 0x66, code.toByte()) + payload.map { it.toByte() })

    private fun bcd(v: Int) = v / 10 * 16 + v % 10
    private fun hi(v: Float) = v.roundToInt() shr 8
    private fun lo(v: Float) = v.roundToInt() and 0xff

    companion object {
        private fun at(daysAgo: Long, hour: Int) = LocalDateTime.now().minusDays(daysAgo).withHour(hour).withMinute(30)
    }
}
