// Stands in for the native IoT transport library behind glusdk/impl/BtDataPackageMgr and for the IoT server: the link comes up on init and every upload is accepted and reported sent.
package devices

import android.os.Handler
import android.os.Looper
import com.pelnefen.android.bloodsugar.ble.BleProtocol
import com.pelnefen.android.bloodsugar.ble.BleProtocolMessage
import com.pelnefen.glusdk.impl.BtDataPackageMgr
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Results come back through BtDataPackageMgr's Java callbacks on the main looper, as the native thread's would. */
@Implements(BtDataPackageMgr::class)
class ShadowBtDataPackageMgr {
    private val main = Handler(Looper.getMainLooper())
    private var connected = false
    private var envType = 0
    private var lastMsgId = 1000
    private var lastCmd = 0

    @Implementation
    fun setOpenLog(logType: Int) {
    }

    @Implementation
    fun initSdk(userId: String, osInfo: String) {
        connected = true
        main.post { BtDataPackageMgr.onIotSrvConnect(0) }
    }

    @Implementation
    fun uninitSdk() {
        connected = false
    }

    /** 999 only reads the type. */
    @Implementation
    fun setIotEnvType(type: Int): Int {
        if (type != 999) envType = type
        return envType
    }

    @Implementation
    fun sendDataToIOTSrv(msgType: Int, pdata: ByteArray, datalen: Int, pmsgid: LongArray): Int {
        if (!connected) return -1
        val msgId = ++lastMsgId
        pmsgid[0] = msgId.toLong()
        main.post { BtDataPackageMgr.onSendDataToIotSrvResult(0, msgId) }
        return 0
    }

    /** Frames the command as the transmitter protocol does and hands it to the BLE link. */
    @Implementation
    fun sendBleData(cmd: Byte, bleData: ByteArray, bleDataLen: Int): Int {
        lastCmd = cmd.toInt()
        val frame = BleProtocol.build(cmd, *bleData.copyOf(bleDataLen))
        BtDataPackageMgr.sendToBaseBle(frame, frame.size)
        return 0
    }

    @Implementation
    fun handleBaseBlePackage(data: ByteArray, len: Int) {
        val message = BleProtocolMessage(data.copyOf(len))
        if (message.analyze()) BtDataPackageMgr.onRecvBleData(message.command, 3, message.values.size.toByte(), data)
    }

    @Implementation
    fun onNotifySendToBaseBleResult(sendResult: Int) = BtDataPackageMgr.onSendBleDataResult(sendResult, lastCmd)
}
