/*
 * Turns BLE service events into stored blood-glucose readings. handlerAvailable checks each frame
 * and splits the payload of a 0x04 command into 6-byte records. Each record is decoded into a
 * package number, a current value and an emitter power. Each record is paired with the open wear
 * and the previous Sg for that wear. It then goes either straight to handlerBleSg or, when package
 * numbers were skipped, first through lastPatientSg, which pulls the server's last reading and
 * calls handlerBleSg when the request ends. handlerBleSg derives the reading's time, adjusts for
 * clock drift, detects needle drops, applies calibration, saves the Sg, starts uploads and sends
 * the 02 reply. All of this state is top-level private vars shared by every call, and the DAO
 * helpers are created lazily on first use.
 */
package com.pelnefen.android.bloodsugar.ble

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import com.pelnefen.android.bloodsugar.bean.BleSgData
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.db.CbEventDaoUtils
import com.pelnefen.android.bloodsugar.db.SgDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.CbEvent
import com.pelnefen.android.bloodsugar.db.bean.Sg
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.greendao.gen.SgDao
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.RecalculationSgBroadcast
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.StringUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.concurrent.thread

private const val TAG = "BleDataUtils"

/**
 * DAO helpers are created on first use with whatever Context the caller passes, then reused for
 * the rest of the process.
 */
private var cbEventDaoUtils: CbEventDaoUtils? = null
private var sgDaoUtils: SgDaoUtils? = null
private var wearDaoUtils: WearDaoUtils? = null
private var recalculationSgBroadcast: RecalculationSgBroadcast? = null

/**
 * Previous Sg for the current wear, re-queried for every record and cleared on disconnect; it
 * drives drift correction and drop detection in handlerBleSg.
 */
private var lastSg: Sg? = null
/**
 * True only while the last record of the current 0x04 frame is processed; handlerBleSg reads it to
 * decide whether to send the 02 reply.
 */
private var isWrite = false


/** 累计脱针次数 */
private var mDropCount = 0
/**
 * Time of the last UploadService start, used to start that service at most once per 60 seconds;
 * null until the first start.
 */
private var lastUploadTime: Long? = null

/** 请求服务器最后一个血糖时置为包号，请求结束后置空 */
private var updateServerSgFlat: Int? = null

/**
 * Cached open wear. It is loaded lazily, cleared on disconnect, and its fixTime is changed in
 * place and persisted by the drift correction.
 */
private var lastLocalWear: Wear? = null
/**
 * Patient id cached from preferences, defaulting to 0 when absent; cleared on disconnect.
 */
private var patientId: Int? = null
/**
 * Parses and formats the "yyyy-MM-dd HH:mm:ss" strings used for online times; the first 16
 * characters of a formatted value are its minute.
 */
private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

/**
 * Number of consecutive readings whose computed minute differed from the current minute; the
 * fourth one triggers a fixTime correction.
 */
private var count = 0

//----------------------------------------------------------------------------------

/**
 * 连接
 */
fun handleConnected(context: Context) {
}

/**
 * 未连接
 */
fun handleDisconnected(context: Context) {
    LogUtil.e(TAG, "service broadcast -> BleDataUtils: disconnected()")
    // Clearing the cached wear, previous Sg and patient id makes the next record reload them from
    // storage and preferences.
    if (MyApplication.mBleService != null) MyApplication.mBleService!!.disconnect()
    lastSg = null
    lastLocalWear = null
    patientId = null
}

/**
 * 发现服务
 */
fun handleDiscovered(context: Context) {
    LogUtil.e(TAG, "service broadcast -> BleDataUtils: discovered()")
    try {
        // A null service makes the !! throw, and the catch only logs it, so discovery never fails
        // outward.
        MyApplication.mBleService!!.enableTXNotification()
    } catch (e: Exception) {
        LogUtil.e(TAG, e.message)
    }

}

/**
 * 不支持蓝牙
 */
fun handleNotsupport(context: Context) {
    LogUtil.e(TAG, "service broadcast -> BleDataUtils: notsupport()")
    LogUtil.i(TAG, "不支持蓝牙")
}

/**
 * Entry point for received data. Frames that fail analyze() are ignored, and any command other
 * than 0x04 is logged but otherwise dropped.
 */
fun handlerAvailable(context: Context, extraData: ByteArray) {

    LogUtil.e(TAG, "service broadcast -> BleDataUtils: available()")
    //检验接收到的数据是正确的
    val protocolMessage = BleProtocolMessage(extraData)
    Log.e(TAG, "接收到的蓝牙数据(16进制字符串)：" + StringUtil.hex2Str(extraData))
    if (protocolMessage.analyze()) {
        //检验成功
        val protocolCommand = protocolMessage.command
        Log.i(TAG, "接收到的报文命令：" + StringUtil.hex2Str(extraData))
        when (protocolCommand) {
            // 0x04指令：血糖数据
            0x04.toByte() -> run {
                val protocolValueSeq = protocolMessage.values

                //拆包04指令
                isWrite = false
                val bytes04List = ArrayList<ByteArray>()
                // A payload of 12 or more bytes gives two 6-byte records, and bytes past 12 are
                // ignored; 6 to 11 bytes give one record; fewer give none.
                if (protocolValueSeq.size >= 12) {
                    val bytes1 = protocolValueSeq.copyOfRange(0, 6)
                    bytes04List.add(bytes1)
                    val bytes2 = protocolValueSeq.copyOfRange(6, 12)
                    bytes04List.add(bytes2)
                } else if (protocolValueSeq.size >= 6) {
                    val bytes1 = protocolValueSeq.copyOfRange(0, 6)
                    bytes04List.add(bytes1)
                } else {
                    LogUtil.e(TAG, "0x04指令数据长度不足：" + protocolValueSeq.size)
                }

                var size = bytes04List.size
                var index = 0
                for (bytes in bytes04List) {
                    index++
                    isWrite = index == size
                    //<包号 电流值 发射器电量>
                    var currentByteArrayStr = StringUtil.hex2Str(bytes)
                    LogUtil.e(TAG, "收到0x04指令 -> $currentByteArrayStr")
                    // Reads the hex text in two-character pairs with the pairs swapped, skipping
                    // the first pair. If the text starts "000A01", the package number is the value
                    // of "010A", which is 266. The current value is decoded the same way from the
                    // next two pairs, and the power comes from the sixth pair.
                    val packageNum = Integer.parseInt(currentByteArrayStr.substring(4, 6) + currentByteArrayStr.substring(2, 4), 16)
                    val currentValue = Integer.parseInt(currentByteArrayStr.substring(8, 10) + currentByteArrayStr.substring(6, 8), 16)
                    val emitterPower = Integer.parseInt(currentByteArrayStr.substring(10, 12), 16).toFloat()
                    SharePreferUtil.putFloat("emitterPower", emitterPower)
                    Log.i(TAG, "数据包号：$packageNum" + "电流值：$currentValue" + "发射器电量：" + emitterPower + "!")
                    //如果sp没有，重新查询
                    if (patientId == null) patientId = SharePreferUtil.getInt("patientId", 0)
                    if (lastLocalWear == null) lastLocalWear = getLocalLastWear(context)
                    // Because run is inline, this return leaves handlerAvailable itself, so any
                    // remaining record in the frame is also skipped when no open wear exists.
                    if (lastLocalWear == null) return

                    // Looked up per record, so the second record of a frame sees the Sg stored for
                    // the first when the first went straight to handlerBleSg.
                    lastSg = getBeforeSg(context, patientId!!, lastLocalWear!!.wearFlag)
                    var fixI_before = 0
                    var bgCoefficient_before = 0.0f
                    var lastPkgNum_before = 0
                    var b_before = 0.0f
                    if (null != lastSg) {
                        fixI_before = lastSg!!.fixI
                        bgCoefficient_before = lastSg!!.bgCoefficient
                        lastPkgNum_before = lastSg!!.sgPackageNum
                        b_before = lastSg!!.b
                    }
                    // With no previous Sg, fixI, slope and b are 0 and the last package number
                    // counts as 0.
                    val sgData = BleSgData(packageNum, currentValue, fixI_before, bgCoefficient_before, b_before, emitterPower, extraData)

                    // While a server request is pending, this record and any later one in the
                    // frame are discarded, and isWrite is cleared so they trigger no reply.
                    if (updateServerSgFlat != null) {
                        LogUtil.i(TAG, "更新最后一个血糖请求未结束.")
                        isWrite = false
                        return

                    } else if (sgData.packageNum - lastPkgNum_before > 1) {
                        //校验上一个血糖数据是否成功，没有则更新成功，并发送最后一个血糖请求血糖字典当前血糖(请求后会处理后续操作)
                        LogUtil.i(TAG, "发送更新最后一个血糖请求.")
                        // Setting the flag before the asynchronous call blocks any other record
                        // until the request ends.
                        updateServerSgFlat = sgData.packageNum
                        //如果数据没有上传到服务器,根据包号，判断需要补包
                        lastPatientSg(context, lastSg, sgData)

                    } else {
                        LogUtil.i(TAG, "不需请求最后一个血糖.")
                        //处理血糖数据存储
                        handlerBleSg(sgData, context)
                    }

                }
            }
        }
    }
}

/**
 * 处理血糖数据存储
 * @param bleSgData
 * @param context
 */
private fun handlerBleSg(bleSgData: BleSgData, context: Context) {
    LogUtil.i(TAG, "处理收到的血糖数据：" + bleSgData.packageNum)

    //在线时间 = 探头开始工作时间 + (包号x3x60) + 校准时间矫正
    val wearStartTime: Long? = if (lastLocalWear != null) {
        // The sensor start time is preferred when it is positive; otherwise the wear flag serves
        // as the start time.
        when {
            lastLocalWear!!.sgStartTime > 0 -> lastLocalWear!!.sgStartTime
            else -> lastLocalWear!!.wearFlag
        }
    } else null

    // Returns without storing anything when the cached wear has been cleared, for example by a
    // disconnect while a server request was pending.
    val patch_wearFlag: Long = lastLocalWear?.wearFlag ?: return

    //传感器
    val bgCode: Long = SharePreferUtil.getLong("sp_name_bg_code", 0L)

    val bleStartTimeStr = DateUtils.getTimeByMillis(wearStartTime!!)
    // This value is in seconds, three minutes per package. Package 20 gives 3600 s, so the online
    // time is one hour after the start plus fixTime seconds.
    val dDataMinute = bleSgData.packageNum * 3 * 60
    var onlineDateTimeStr = DateUtils.addDateSecond(bleStartTimeStr, dDataMinute + lastLocalWear!!.fixTime)


    val currentDate = System.currentTimeMillis()
    val blueDate = wearStartTime
    // The argument order maps the current time to blueDateTime and the wear start to sgStartTime.
    // A reading dated too far in the future is not stored.
    if (!checkOnlineDateTime(context, onlineDateTimeStr, currentDate, blueDate, lastLocalWear!!.fixTime, bleSgData.packageNum)) return

    // 校准时间矫正
    if (lastSg != null) {
        val onlineDateTime = sdf.parse(lastSg!!.blueDateTime).time
        val timeDifference = currentDate - onlineDateTime
        // Drift is handled only when the previous reading arrived about one package interval ago,
        // between 170 and 190 seconds. With a gap of 200 s both counters are reset instead.
        if (timeDifference in 170000..190000) {
            val currTime = onlineDateTimeStr.substring(0, 16)
            val blueTime = sdf.format(currentDate).substring(0, 16)
            if (currTime == blueTime) {
                LogUtil.i(TAG, "分钟数接近不需纠正")
                count = 0
            } else {
                // The count is checked before it is incremented, so correction happens on the
                // fourth consecutive minute mismatch.
                if (count == 3) {
                    LogUtil.i(TAG, "累计4次开始纠正...")
                    count = 0
                    // If the computed time is 10:03:00 and now is 10:04:30, the difference is 90
                    // s. That is added to fixTime and persisted, which shifts every later package
                    // of this wear by 90 s.
                    val diff = (currentDate - sdf.parse(onlineDateTimeStr).time) / 1000
                    lastLocalWear!!.fixTime += diff.toInt()
                    updateLocalWear(lastLocalWear!!, context)
                    onlineDateTimeStr = sdf.format(currentDate)
                } else {
                    LogUtil.i(TAG, "纠正计数..." + count)
                    count++
                }
            }
        } else {
            LogUtil.i(TAG, "不需要纠正血糖时间...")
            count = 0
            mDropCount = 0
        }

        // The drop check uses the previous fixI passed in with the record, not the new current
        // value, and applies only after package 8. Four hits in a row send the drop broadcast.
        if (lastSg!!.sgPackageNum > 8 && bleSgData.fixI_before <= 10) {
            mDropCount++
            LogUtil.e(TAG, "电流值小于10..." + mDropCount)
            if (mDropCount == 4) {
                LogUtil.e(TAG, "累计4次认为脱针...")
                mDropCount = 0
                postDropShowDialogBroadcast(context)
            }
        } else {
            LogUtil.i(TAG, "电流值不小于10 或 包号<8")
            mDropCount = 0
        }
    } else {
        LogUtil.i(TAG, "无上一个sg，不需要纠正...")
    }

    val beforeSgTime = lastSg?.onlineDateTime ?: ""
    // Takes the first calibration event between the previous reading's online time and this one.
    // An empty previous time is used when there is no previous Sg.
    val event = queryCbValueByOnlineTime(context, onlineDateTimeStr, beforeSgTime)
    val calibration = if (null == event) 0f else event.bloodCbValue

    // A calibration value above 0 makes the calculation ignore the previous slope and b, so both
    // are passed as 0.
    val sgDataFloatArray = SgCalculation.calCorrectSg(
            bleSgData.packageNum, //包号
            bleSgData.currentValue, //电流值
            bleSgData.fixI_before, //fixI
            calibration, //校准值 - 0：没校准，>0: 校准值
            if (calibration > 0) 0f else bleSgData.bgCoefficient_before, //血糖斜率，校准值>0时取0
            if (calibration > 0) 0f else bleSgData.b) //取B，校准值>0时取0

    val recivedBytes = StringUtil.hex2Str(bleSgData.txValue)
    val recivedHexStr = bleSgData.currentValue
    // Locale.US guarantees a dot decimal separator, so the two-decimal text parses back to a
    // Float; for example, 5.678 becomes 5.68.
    val sg = Sg(null, 0L, 0, recivedBytes, calibration, onlineDateTimeStr, recivedHexStr, patientId!!,
            String.format(Locale.US, "%.2f", sgDataFloatArray[3]).toFloat(),
            patch_wearFlag.toString(), bleSgData.packageNum, bleSgData.emitterPower, DateUtils.getTimeByMillis(currentDate), sgDataFloatArray[0].toInt(),
            sgDataFloatArray[1].toFloat(),
            sgDataFloatArray[2].toFloat(), bgCode)
    // The save result is only logged. A failed insert still goes on to the upload and reply steps.
    LogUtil.e(TAG, "调用SDK进行计算，然后存储血糖数据到db: " + saveSg2Db(sg, context))
    if (MyApplication.isIotConnected()) {
        val lastTime = lastUploadTime
        // Throttles service starts to one per minute. When the IoT connection is down, the SDK is
        // initialised instead and no upload is started.
        if (lastTime == null || System.currentTimeMillis() - lastTime > 60000) {
            LogUtil.e(TAG, "start uploadService....")
            lastUploadTime = System.currentTimeMillis()
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                context.startForegroundService(Intent(context, UploadService::class.java))
            } else {
                context.startService(Intent(context, UploadService::class.java))
            }
        }
    } else {
        MyApplication.getInstan().initSdk()
    }

    // isWrite is true only while the frame's last record is handled, so the 02 reply goes out at
    // most once per frame. It is read when handlerBleSg runs, which is later on the server-sync
    // path.
    if (isWrite) {
        // When connected, the 02 reply is written on a new thread. When not connected, a reconnect
        // to the stored MAC is tried and, if it succeeds, the reply is written directly on the
        // calling thread.
        if (MyApplication.mBleService!!.isConnected()) {
            thread {
                val result = MyApplication.mBleService!!.writeRXCharacteristic(BleProtocol.buildResponseInstrumentSuccess())
                LogUtil.i(TAG, "reply device RECV-SUCCESS , 写入02指令数据结果: " + result
                        + "，当时蓝牙连接状态是：" + MyApplication.mBleService!!.isConnected())
            }
        } else {
            if (MyApplication.mBleService!!.connect(MyApplication.mac)) {
                val result = MyApplication.mBleService!!.writeRXCharacteristic(BleProtocol.buildResponseInstrumentSuccess())
                LogUtil.i(TAG, "重连：" + bleSgData.packageNum + "包数据，回复02指令结果：" + result)
            }
        }
    }
}

/**
 * Registers the recalculation receiver for "action_recalculation" only once, guarded by the null
 * check on the shared field.
 */
private fun registRecalculationSgBroadcast(ctx: Context) {
    if (null == recalculationSgBroadcast) {
        recalculationSgBroadcast = RecalculationSgBroadcast()
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_recalculation")
        recalculationSgBroadcast!!.setListener(object : RecalculationSgBroadcast.RecalculationSgListener {
            override fun onRecalculation(context: Context, intent: Intent) {
            }
        })
        ctx.registerReceiver(recalculationSgBroadcast, intentFilter)
    }
}

/**
 * 存储血糖数据
 */
private fun saveSg2Db(sg: Sg, context: Context): Boolean {
    if (null == sgDaoUtils) sgDaoUtils = SgDaoUtils(context)
    var result = false
    // Any Throwable from the insert is swallowed and reported as false.
    try {
        result = sgDaoUtils!!.insertSg(sg)
    } catch (e: Throwable) {
        LogUtil.e(TAG, "插入sg异常，也不更新sg")
    }
    return result
}

private fun updateSgSuccessByMsgId(msgId: Long, context: Context) {
    // Marks every Sg row with this message id as successfully sent. The id is a Long, so it is
    // concatenated into the SQL as a number.
    val sql = "update  SG set " + SgDao.Properties.IsSuccess.columnName + " = 1 where " + SgDao.Properties.MsgId.columnName + " = " + msgId
    LogUtil.i(TAG, "updateSgSuccessByMsgId sql = $sql")
    updateExecSql(sql, context)
}

/**
 * 更新数据
 *
 * @param sql
 */
private fun updateExecSql(sql: String, context: Context) {
    // Empty SQL is skipped rather than executed.
    if (!TextUtils.isEmpty(sql)) {
        if (null == sgDaoUtils) sgDaoUtils = SgDaoUtils(context)
        sgDaoUtils!!.execSQL(sql)
    }
}

/**
 * Returns the most recent Sg stored for this patient and wear flag, or null when none exists.
 */
private fun getBeforeSg(context: Context, patientId: Int, wearFlag: Long): Sg? {
    if (null == sgDaoUtils) sgDaoUtils = SgDaoUtils(context)
    return sgDaoUtils!!.queryLastSgByPatientId(patientId, wearFlag)
}

/**
 * Queries the latest unfinished wear for the patient id in preferences, defaulting to 0, and
 * ignores the cached patientId field.
 */
fun getLocalLastWear(context: Context): Wear? {
    if (null == wearDaoUtils) wearDaoUtils = WearDaoUtils(context)
    LogUtil.i(TAG, "wearDaoUtils == null " + (wearDaoUtils == null))
    return wearDaoUtils?.queryLastNotFinishWearByPatientId(SharePreferUtil.getInt("patientId", 0))
}

private fun updateLocalWear(wear: Wear, context: Context): Boolean {
    if (null == wearDaoUtils) wearDaoUtils = WearDaoUtils(context)
    return wearDaoUtils!!.updatewear(wear)
}

/**
 * 补包
 */
private fun lastPatientSg(context: Context, beforeSg: Sg?, bleSgData: BleSgData) {
    val token = SharePreferUtil.getString("accessToken", "")
    val patientId = SharePreferUtil.getInt("patientId", 0)
    val patientLastData = RetrofitUtils.getRetrofitService().getPatientLastData(token!!, patientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    patientLastData
            .subscribe({
                // The server Sg is adopted only when the response code is 0, wearing and Sg data
                // are present, and the server package is newer than the local one or no local Sg
                // exists.
                if (it.code == 0 && it.data.wearingData != null && it.data.sgData != null) {
                    //没有最后一个血糖 或者 服务器的血糖包号大于本地
                    if (beforeSg == null || it.data.sgData.sgPackageNum > beforeSg.sgPackageNum) {
                        //保存服务器的血糖数据到本地
                        val serverSg = it.data.sgData
                        // Stored as already successful so the upload path treats it as sent. Its
                        // slope and fixI replace the record's previous values before the
                        // calculation.
                        serverSg.isSuccess = 1
                        saveSg2Db(serverSg, context)
                        bleSgData.bgCoefficient_before = serverSg.bgCoefficient
                        bleSgData.fixI_before = serverSg.fixI
                        val localWear = getLocalLastWear(context)
                        // The sensor code in preferences and the wear's bg fields are updated only
                        // when the server's bgNumber is higher than the local one.
                        if (localWear != null && serverSg.bgNumber > localWear.bgNumber) {
                            //传感器码
                            SharePreferUtil.putLong("sp_name_bg_code", serverSg.bgNumber)
                            localWear.bgValue = serverSg.bgValue
                            localWear.bgNumber = serverSg.bgNumber
                            updateLocalWear(localWear, context)
                        }
                    }
                }
                // The record is processed whatever the response says. The flag is cleared only
                // afterwards, so no other record can start a sync in between.
                handlerBleSg(bleSgData, context)
                updateServerSgFlat = null

            }, {
                // On a request error the record is still processed with the local previous values,
                // and the flag is cleared.
                handlerBleSg(bleSgData, context)
                updateServerSgFlat = null
            })
}

/**
 * 根据在线时间查询校准值
 */
private fun queryCbValueByOnlineTime(ctx: Context, onlineTime: String, lastOnlineDateTime: String): CbEvent? {
    if (null == cbEventDaoUtils) cbEventDaoUtils = CbEventDaoUtils(ctx)
    val patientId = SharePreferUtil.getInt("patientId", 0)
    val lastWear = getLocalLastWear(ctx)

    // Requires an open wear; with none, the !! throws. The search starts from that wear's
    // startTime.
    val cbEvent = cbEventDaoUtils!!.queryCbValueByOnlineTime(patientId, lastWear!!.startTime, onlineTime, lastOnlineDateTime)
    return if (cbEvent != null && cbEvent.isNotEmpty()) cbEvent[0] else null
}


/**
 * 校验包号对应的时间是否超过当前时间10秒以上
 */
fun checkOnlineDateTime(context: Context, onlineDateTimeStr: String, blueDateTime: Long, sgStartTime: Long, fixTime: Int, packageNum: Int): Boolean {
    // The check ignores fixTime. With a start of 10:00:00 and package 20, the expected time is
    // 11:00:00. If it is now 10:59:45, the difference is 15 s, above the 10 s limit, so the error
    // broadcast is sent and false is returned.
    val diff = sgStartTime + packageNum * 3 * 60 * 1000 - blueDateTime
    if (diff > 10 * 1000) {
        LogUtil.e(TAG, "ERROR onlineDateTime($onlineDateTimeStr),packageNum=$packageNum, blueDateTime=$blueDateTime, sgStartTime=$sgStartTime, fixTime=$fixTime")
        // Formats blueDateTime, which the only caller here passes as the current time.
        val bleStartTimeStr = DateUtils.getTimeByMillis(blueDateTime)
        postErrDateShowDialogBroadcast(context, packageNum, onlineDateTimeStr, bleStartTimeStr)
        return false
    }
    return true
}


/**
 * 发送脱针广播
 */
private fun postDropShowDialogBroadcast(context: Context) {
    val intent = Intent()
    // The drop broadcast carries no extras; receivers act on the action alone.
    intent.action = "action_drop"
    context.sendBroadcast(intent)
}

/**
 * 发送时间错误广播
 */
private fun postErrDateShowDialogBroadcast(context: Context, pkgNum: Int, onlineDateStr: String, bleDateStr: String) {
    val intent = Intent()
    // The error broadcast carries the package number, the computed online time and the formatted
    // comparison time so a receiver can show them.
    intent.action = "action_err_online_date"
    intent.putExtra("pkgNum", pkgNum)
    intent.putExtra("onlineDateStr", onlineDateStr)
    intent.putExtra("bleDateStr", bleDateStr)
    context.sendBroadcast(intent)
}
