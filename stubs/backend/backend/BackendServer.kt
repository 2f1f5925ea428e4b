// Stand-in for the app's backend: answers RetrofitService's "POST api/<method>" calls on loopback, data in memory.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class BackendServer(val baseUrl: String = System.getProperty("bloodsugar.baseUrl") ?: "http://127.0.0.1:18080/") {
    private val gson = Gson()
    // operator data: hospitals, doctors, ads, courseware, latest version, new-patient defaults
    private val ref = JsonParser.parseString(javaClass.getResource("/stubs/backend.json")!!.readText()
        .replace("{base}", baseUrl)).asJsonObject
    val patients = LinkedHashMap<Int, JsonObject>()
    private val tokens = HashMap<String, Pair<Int, Long>>()
    /** SMS gateway outbox: encrypted phone (as sendmessage gets it) -> last code sent */
    val smsOutbox = HashMap<String, String>()
    /** every request's address, as the app sent it */
    val requests = ArrayList<URI>()
    private val rows = HashMap<String, MutableList<JsonObject>>()
    private val files = Files.createTempDirectory("backend-files").toFile()
    private var seq = 1000
    private var server: HttpServer? = null

    fun start(): BackendServer {
        val uri = URI(baseUrl)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", uri.port), 0).apply {
            createContext("/") { x -> try { handle(x) } catch (e: Exception) { e.printStackTrace(); reply(x, 500, "text/plain", "${e}") } }
            start()
        }
        return this
    }

    fun stop() { server?.stop(0); server = null }

    private class Req(val a: JsonObject, val body: JsonElement?, val parts: Map<String, Pair<String?, ByteArray>>, val me: JsonObject?)

    private fun handle(x: HttpExchange) {
        val path = x.requestURI.path.trim('/')
        val q = JsonObject()
        val form = { raw: String? -> raw?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val (k, v) = (it.split('=', limit = 2) + "").map { s -> URLDecoder.decode(s, "UTF-8") }
            q.addProperty(k, v)
        } }
        form(x.requestURI.rawQuery)
        requests += x.requestURI
        val bytes = x.requestBody.readBytes()
        when {
            path.startsWith("files/") -> {
                val f = files.resolve(path.removePrefix("files/"))
                if (f.isFile) reply(x, 200, "application/octet-stream", f.readBytes()) else reply(x, 404, "text/plain", "no such file")
            }
            path.startsWith("h5/") -> reply(x, 200, "text/html; charset=utf-8", html(path.removePrefix("h5/"), q))
            path.startsWith("api/") -> {
                val name = path.removePrefix("api/")
                val type = x.requestHeaders.getFirst("Content-Type") ?: ""
                val body = if (type.contains("json")) JsonParser.parseString(String(bytes, Charsets.UTF_8)) else null
                if (type.startsWith("application/x-www-form-urlencoded")) form(String(bytes, Charsets.UTF_8))
                (body as? JsonObject)?.entrySet()?.forEach { (k, v) -> q.add(k, v) }
                val parts = if (type.startsWith("multipart/")) multipart(bytes, type.substringAfter("boundary=")) else emptyMap()
                val me = x.requestHeaders.getFirst("accessToken")?.let { tokens[it] }
                    ?.takeIf { System.currentTimeMillis() - it.second < ref.i("tokenHours")!! * 3600_000L }?.let { patients[it.first] }
                val fn = api[name] ?: return reply(x, 404, "text/plain", "no method $name")
                println("[backend] $name $q")
                when {
                    me != null || name in open -> reply(x, 200, "application/json; charset=utf-8", gson.toJson(fn(Req(q, body, parts, me))))
                    // answers without a code field: refused at HTTP level
                    name in bare -> reply(x, 401, "text/plain", "token expired")
                    else -> reply(x, 200, "application/json; charset=utf-8", gson.toJson(obj("code" to 10002, "message" to "登录超时", "msg" to "登录超时")))
                }
            }
            else -> reply(x, 404, "text/plain", "not found")
        }
    }

    private fun reply(x: HttpExchange, status: Int, type: String, body: Any) {
        val b = if (body is ByteArray) body else body.toString().toByteArray(Charsets.UTF_8)
        x.responseHeaders.set("Content-Type", type)
        x.sendResponseHeaders(status, b.size.toLong())
        x.responseBody.use { it.write(b) }
    }

    private fun multipart(bytes: ByteArray, boundary: String): Map<String, Pair<String?, ByteArray>> {
        val text = String(bytes, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { p ->
            val head = p.substringBefore("\r\n\r\n", "")
            val name = Regex("[; ]name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            name to (file to p.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }

    // ---- helpers
    private fun JsonObject.s(k: String) = get(k)?.takeIf { it.isJsonPrimitive }?.asString
    private fun JsonObject.i(k: String) = s(k)?.toDoubleOrNull()?.toInt()
    private fun JsonObject.f(k: String) = s(k)?.toDoubleOrNull()
    private fun obj(vararg kv: Pair<String, Any?>) = gson.toJsonTree(linkedMapOf(*kv)).asJsonObject
    private fun ok(data: Any? = null, code: Any = 0) = obj("code" to code, "message" to "OK", "msg" to "OK", "data" to data)
    private fun fail(message: String) = obj("code" to 1, "message" to message, "msg" to message)
    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
    fun rows(kind: String) = rows.getOrPut(kind) { ArrayList() }
    private fun rowsOf(kind: String, pid: Int?) = rows(kind).filter { it.i("patientId") == pid }
    private fun <T> List<T>.page(n: Int?, size: Int?) = if (n == null || size == null) this else drop((n - 1) * size).take(size)
    private fun JsonObject.copyFrom(src: JsonObject, vararg skip: String) = apply {
        src.entrySet().filter { it.key !in skip && !it.value.isJsonNull }.forEach { add(it.key, it.value) }
    }
    private val Req.pid get() = a.i("patientId") ?: me?.i("patientId")
    private val Req.patient get() = patients[pid] ?: me!!
    private fun byPhone(phone: String?) = patients.values.find { !phone.isNullOrEmpty() && it.s("mobileNumber") == phone }
    // a code is good until it is used to log in, bind or register
    private fun codeOk(phone: String, code: String?, use: Boolean = true) =
        (code != null && smsOutbox[AppUtils.encrypt(phone)] == code).also { if (it && use) smsOutbox.remove(AppUtils.encrypt(phone)) }

    private fun newPatient(phone: String, openid: String = ""): JsonObject {
        val id = ++seq
        return ref["newPatient"].deepCopy().asJsonObject.copyFrom(obj("patientId" to id, "userId" to id,
            "mobileNumber" to phone, "openid" to openid, "hxAccount" to "patient$id", "createTime" to now())).also { patients[id] = it }
    }

    private fun login(p: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = p.i("patientId")!! to System.currentTimeMillis()
        val user = p.deepCopy().copyFrom(obj("accessToken" to token, "isBinding" to !p.s("mobileNumber").isNullOrEmpty()))
        user.add("patientTimeRemindShowVo", p.deepCopy())
        return obj("code" to 200, "msg" to "登录成功", "data" to user)
    }

    // Patient bean: the flat record with its user and reminder views
    private fun patientView(p: JsonObject) = p.deepCopy().apply { add("userInfoVo", p.deepCopy()); add("patientTimeRemindShowVo", p.deepCopy()) }
    // PatientDto: also the rows of the guardian lists
    private fun patientDto(p: JsonObject?) = p?.let { obj("patientId" to it["patientId"], "age" to it["age"],
        "highBloodSugarAlarmValue" to it["highBloodSugarAlarmValue"], "hypoglycemicAlarmValue" to it["hypoglycemicAlarmValue"],
        "user" to obj("fullName" to it["fullName"], "gender" to genderTxt(it), "avatar" to it["avatar"])) }
    // the older screens' APIs speak the gender as text
    private fun genderTxt(p: JsonObject) = if (p.i("gender") == 1) "女" else "男"
    private fun details(p: JsonObject?) = p?.deepCopy()?.apply { addProperty("gender", genderTxt(p)) }

    private fun save(r: Req, vararg renames: Pair<String, String>): JsonObject {
        renames.forEach { (from, to) -> r.a[from]?.let { r.a.add(to, it) } }
        r.patient.copyFrom(r.a, "patientId", "userId", "id")
        return ok()
    }

    private fun store(r: Req, name: String): String {
        val (file, bytes) = r.parts[name] ?: return ""
        val f = files.resolve("${++seq}-${(file ?: "file").replace(Regex("[^\\w.]"), "_")}")
        f.writeBytes(bytes)
        return "${baseUrl}files/${f.name}"
    }

    // an Sg row as the app's Sg table holds it: numbered in its wear; texts the sender gave none of default
    private fun sg(row: JsonObject, p: Int?) = openWear(p)?.get("eachMark").let { code ->
        obj("originalSgHex" to "", "blueDateTime" to row["onlineDateTime"], "sgPackageNum" to rows("sg").count { it["wearingCode"] == code } + 1)
            .copyFrom(row).copyFrom(obj("patientId" to p, "originalI" to row["orginalI"], "wearingCode" to code)).also { rows("sg").add(it) }
    }
    // a wear session for the older lists: the number of its readings; one going on ends now
    private fun withCount(w: JsonObject, p: Int?) = w.deepCopy().copyFrom(obj("count" to rowsOf("sg", p).count { it.s("wearingCode") == w.s("eachMark") },
        "endTime" to (w.s("endTime").takeUnless { it.isNullOrEmpty() } ?: now())))
    private fun openWear(p: Int?) = rowsOf("wear", p).lastOrNull { it.s("endTime").isNullOrEmpty() }

    // offline records keep their date as yyyy-MM-ddTHH:mm:ss+0800; the app sends yyyy-MM-dd or yyyy.MM.dd HH:mm:ss
    private fun offlineDate(r: Req) = r.a.s("dataDate")?.let { d -> r.a.addProperty("dataDate",
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(d.replace('.', '-')))) }

    private fun eventList(r: Req, key: String): JsonObject {
        val list = rowsOf("event", r.pid).filter { it[key]?.isJsonNull == false }
            .filter { e -> listOf("bloodCbStatus", "jclb").all { r.a.s(it) == null || e.s(it) == r.a.s(it) } }
        return ok(obj("records" to list.page(r.a.i("page"), r.a.i("pageSize")), "total" to list.size, "size" to r.a.i("pageSize")))
    }

    private fun links(pid: Int?) = rows("link").filter { it.i("patientId") == pid || it.i("targetId") == pid }
    private fun other(l: JsonObject, pid: Int?) = patients[if (l.i("patientId") == pid) l.i("targetId") else l.i("patientId")]
    // type 0: the asker wants the target as guardian; 1: the asker wants to guard the target
    private fun guardianOf(l: JsonObject) = if (l.i("type") == 0) l.i("targetId") else l.i("patientId")
    private fun guardians(r: Req, ofMe: Boolean) = obj("data" to links(r.pid).filter { l -> l.i("status") == 1 &&
        (guardianOf(l) == r.pid) != ofMe }.map { patientDto(other(it, r.pid)) })
    private fun requests(r: Req, type: Int) = obj("data" to rows("link").filter { it.i("targetId") == r.pid && it.i("type") == type }
        .map { obj("patientRequestId" to it["patientRequestId"], "status" to it["status"], "patientDto" to patientDto(patients[it.i("patientId")])) })
    private fun handleRequest(r: Req): JsonObject {
        rows("link").find { it.i("patientRequestId") == r.a.i("patientRequestId") }?.addProperty("status", r.a.i("status")) ?: return fail("申请不存在")
        return ok()
    }
    private fun unlink(a: Int?, b: Int?) = ok().also { rows("link").removeIf { l -> setOf(l.i("patientId"), l.i("targetId")) == setOf(a, b) } }

    private fun doctors(r: Req, related: Boolean): JsonObject {
        val rel = rowsOf("doctor", r.pid).associateBy { it.i("doctorId") }
        val list = ref["doctors"].asJsonArray.map { it.asJsonObject }.filter { (it.i("doctorId") in rel) == related }
            .filter { d -> listOf("doctorName" to "fullName", "hospitalName" to "hospitalName").all { (k, f) -> d.s(f)!!.contains(r.a.s(k) ?: "") } }
            // doctorVerifyStatus (the doctor's answer to a bind request) is only for related doctors
            .map { d -> d.deepCopy().apply { if (!related) remove("doctorVerifyStatus") }.copyFrom(obj("relationshipType" to rel[d.i("doctorId")]?.get("relationshipType"))) }
        return ok(obj("records" to list.page(r.a.i("page"), r.a.i("pageSize"))))
    }
    private fun relateDoctor(r: Req) = ok().also {
        rows("doctor").removeIf { it.i("patientId") == r.pid && it.i("doctorId") == r.a.i("doctorId") }
        rows("doctor").add(r.a.deepCopy())
    }

    private fun newer(a: String, b: String): Boolean {
        val (x, y) = listOf(a, b).map { v -> v.split('.').map { it.toIntOrNull() ?: 0 } }
        return (0 until maxOf(x.size, y.size)).map { (x.getOrNull(it) ?: 0) - (y.getOrNull(it) ?: 0) }.firstOrNull { it != 0 }?.let { it > 0 } ?: false
    }

    private fun html(name: String, q: JsonObject): String = when (name) {
        "courseware" -> ref["courseware"].asJsonArray.map { it.asJsonObject }.find { it.i("coursewareId") == q.i("coursewareId") }
            ?.let { "<html><body><h2>${it.s("coursewareTitle")}</h2><p>${it["coursewareContent"].asJsonObject.s("commentsContent")}</p></body></html>" }
            ?: "<html><body>课件不存在</body></html>"
        "analysisReport" -> {
            val sg = rowsOf("sg", q.i("patientId")).filter { it.s("onlineDateTime")!! in (q.s("startTime") ?: "")..(q.s("endTime") ?: "~") }
                .mapNotNull { it.f("sgValue") }
            "<html><body><h2>血糖分析报告</h2><p>${q.s("startTime") ?: ""} ~ ${q.s("endTime") ?: ""}</p>" + (if (sg.isEmpty()) "<p>暂无数据</p>" else
                "<p>数据 ${sg.size} 条，平均 ${"%.1f".format(sg.average())}，最高 ${sg.max()}，最低 ${sg.min()} mmol/L</p>") + "</body></html>"
        }
        // MyPictureFactoryActivity's charts: type 1 glucose data, 2 single day, 3 overlap, 4 effect; times come as yyyy.MM.dd
        "picture" -> {
            val (from, to) = listOf("startTime", "endTime").map { q.s(it).orEmpty().replace('.', '-') }
            val sg = rowsOf("sg", q.i("patientId")).filter { it.s("onlineDateTime")!! in from..to.ifEmpty { "~" } }.mapNotNull { it.f("sgValue") }
            "<html><body><h2>${listOf("葡萄糖数据", "单日图", "重叠图", "效果图").getOrElse((q.i("type") ?: 1) - 1) { "" }}</h2><p>$from ~ $to，数据 ${sg.size} 条</p>" +
                "<svg viewBox='0 0 ${maxOf(sg.size - 1, 1)} 25'><polyline fill='none' stroke='blue' points='${sg.withIndex().joinToString(" ") { (i, v) -> "$i,${25 - v}" }}'/></svg></body></html>"
        }
        else -> "<html><body>not found</body></html>"
    }

    // methods answered without an access token, and those whose answer has no code field
    private val open = setOf("login", "loginByWx", "sendmessage", "checkIsValidCode", "changePassword", "regist", "getAd", "advertClick",
        "checkUpgrade", "LoadLatestVersion", "loadHospitals", "LoadDepartment", "gluuLoginOut")
    private val bare = setOf("loadUserDetails", "updateUserDetails", "documentUpload", "courseware", "advise", "patientOfflineData",
        "addPatientOfflineDateData", "updatePatientOfflineDateData", "loadPatientByPatientId", "wearingTimes",
        "loadPrivateEquipmentPatientlistWearingTimesTOios", "DeleteWearingHourMonitor", "guardianLoadPatient",
        "GuardianLoadPrimaryPatient", "PatientRequestLoadPatients", "patientLoadPatientRequests")

    private val api: Map<String, (Req) -> Any?> = mapOf(
        // account
        "sendmessage" to { r ->
            val code = (100000..999999).random().toString()
            smsOutbox[r.a.s("phoneNumber")!!] = code
            println("[backend] SMS to ${r.a.s("phoneNumber")}: verification code $code")
            obj("code" to 0, "message" to "短信发送成功")
        },
        "login" to { r ->
            val phone = r.a.s("username")!!
            if (!codeOk(phone, r.a.s("password"))) fail("验证码错误")
            else login(byPhone(phone) ?: newPatient(phone))
        },
        "loginByWx" to { r -> val openid = "wx-" + r.a.s("code"); login(patients.values.find { it.s("openid") == openid } ?: newPatient("", openid)) },
        "bindingPhone" to { r ->
            val phone = r.a.s("mobileNumber")!!
            val p = byPhone(phone)
            when {
                !codeOk(phone, r.a.s("verifyCode")) -> fail("验证码错误")
                p != null && p !== r.me -> { patients.remove(r.me!!.i("patientId")); p.addProperty("openid", r.a.s("openid")); login(p) }
                else -> { r.me!!.addProperty("mobileNumber", phone); login(r.me) }
            }
        },
        "checkIsValidCode" to { r -> if (codeOk(r.a.s("userName")!!, r.a.s("textVerifyCode"), false)) ok() else fail("验证码错误") },
        "changePassword" to { r ->
            val p = byPhone(r.a.s("userName"))
            when {
                p == null -> fail("该手机号未注册")
                !codeOk(r.a.s("userName")!!, r.a.s("hashCode")) -> fail("验证码错误")
                else -> { p.addProperty("password", r.a.s("newPassword")); ok() }
            }
        },
        "regist" to { r ->
            val phone = r.a.s("userName")!!
            when {
                byPhone(phone) != null -> fail("该手机号已注册")
                !codeOk(phone, r.a.s("textVerifyCode")) -> fail("验证码错误")
                else -> { newPatient(phone).copyFrom(r.a, "userName", "textVerifyCode", "type", "userType").addProperty("registPercentage", 100); ok() }
            }
        },
        "gluuLoginOut" to { r -> tokens.values.removeIf { it.first == r.a.i("userId") }; ok() },
        "unregister" to { r ->
            val id = r.me!!.i("patientId")
            patients.remove(id); tokens.values.removeIf { it.first == id }
            obj("code" to 200, "msg" to "注销成功")
        },
        "updateUserRegistId" to { r -> save(r) },
        "loadUserDetails" to { r -> details(patients[r.a.i("userId")]) },
        "updateUserDetails" to { r -> details(patients[r.a.i("userId")]?.copyFrom(r.a, "userId")) },
        // patient profile, alarms and reminders
        "getPatientByPatientId" to { r -> ok(patientView(r.patient)) },
        "updatePatientInfo" to { r -> save(r); r.patient.addProperty("registPercentage", 100); ok() },
        "updatePatientAvatar" to { r -> save(r) },
        "updatePatientBloodSugarAlarm" to { r -> save(r) },
        "updatePatientBloodCbRemind" to { r -> save(r, "remindOnOff" to "bloodCbRemindOnOff", "remindRate" to "bloodCbRemindRate") },
        // WarnEatActivity takes a success without a message as saved and caches the meal times
        "updatePatientDietRemind" to { r -> save(r).apply { addProperty("message", "") } },
        "updatePatientEmergencyContact" to { r -> save(r) },
        "updatePatientLifetimeRemind" to { r -> save(r) },
        "loadPatientByPatientId" to { r -> patientDto(r.patient) },
        "updatePatientDetails" to { r -> save(r) },
        "wearingYorN" to { r -> save(r) },
        "patientRequest" to { r -> save(r) },
        "loadConstitution" to { _ -> ok() },
        "patientSosOneClickHelp" to { r ->
            val p = r.patient
            if (p.s("emergencyContactNumber").isNullOrEmpty()) fail("请先设置紧急联系人") else {
                rows("sos").add(obj("patientId" to r.pid, "time" to now()))
                println("[backend] SOS SMS to ${p.s("emergencyContactNumber")}: ${p.s("fullName")} needs help")
                obj("code" to 0, "message" to "已通知紧急联系人${p.s("emergencyContactName")}")
            }
        },
        // files
        "upload" to { r -> obj("code" to "000000", "message" to "上传成功", "data" to obj("imageUrl" to store(r, "file"))) },
        "documentUpload" to { r -> listOf(obj("documentUrl" to store(r, "file"))) },
        "uploadDeviceLog" to { r -> rows("log").add(r.a); ok() },
        // app level
        "getAd" to { r -> ok(ref["ads"].asJsonArray.filter { it.asJsonObject.i("advertLocation") == r.a.i("advertLocation") }) },
        "advertClick" to { r -> rows("click").add(r.a); ok() },
        "checkUpgrade" to { r ->
            val v = ref["latestVersion"].asJsonObject
            if (!newer(v.s("versionNumber")!!, r.a.s("version") ?: "")) obj("code" to "CK004", "message" to "已是最新版本")
            else obj("code" to "0", "message" to "有新版本", "data" to obj("finalUrl" to v["versionUrl"], "upgradeType" to v["isForcedUpdate"],
                "versionAll" to v["versionNumber"], "appRemark" to v["appRemark"]))
        },
        "LoadLatestVersion" to { _ -> obj("message" to "OK", "data" to ref["latestVersion"]) },
        "getUserPopupMessage" to { r ->
            val shown = rows("shown").filter { it.i("userId") == r.a.i("userId") }.map { it.s("minId") }
            val m = ref["popupMessages"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.s("minId") !in shown }
            m?.let { rows("shown").add(obj("userId" to r.a.i("userId"), "minId" to it.s("minId"))) }
            obj("code" to 200, "data" to m)
        },
        "patientMessageCount" to { r ->
            // unread: the relatives' requests waiting in the message centre; no chat here; homeCount is their total
            val msg = rows("link").count { it.i("targetId") == r.pid && it.i("status") == 0 }
            ok(obj("homeCount" to msg, "msgCenterCount" to msg, "userListMsgCount" to 0))
        },
        "courseware" to { r ->
            val all = ref["courseware"].asJsonArray.toList()
            obj("pagination" to obj("pageNumber" to r.a.i("pageNumber"), "pageSize" to r.a.i("pageSize"), "total" to all.size),
                "coursewares" to all.page(r.a.i("pageNumber"), r.a.i("pageSize")))
        },
        "advise" to { r ->
            val p = r.patient
            val v = rowsOf("sg", r.pid).lastOrNull()?.f("sgValue")
            ref["advice"].asJsonObject.s(when {
                v == null -> "none"
                v > p.f("highBloodSugarAlarmValue")!! -> "high"
                v < p.f("hypoglycemicAlarmValue")!! -> "low"
                else -> "normal"
            })
        },
        // glucose, events and wear sessions
        "getPatientLastData" to { r ->
            val w = openWear(r.pid)
            ok(obj("wearingData" to w, "sgData" to w?.let { rowsOf("sg", r.pid).lastOrNull { it.s("wearingCode") == w.s("eachMark") } }))
        },
        "getPatientSgData" to { r ->
            ok(rowsOf("sg", r.pid).filter { it.s("wearingCode") == r.a.s("wearingCode") && it.s("onlineDateTime")!! >= r.a.s("startTime")!! }
                .sortedBy { it.s("onlineDateTime") }.page(r.a.i("page"), r.a.i("pageSize")))
        },
        "insertPatientOnlineData" to { r -> sg(r.a, r.pid); ok() },
        "insertPatientOnlineDataList" to { r -> r.body!!.asJsonArray.forEach { sg(it.asJsonObject, it.asJsonObject.i("patientId") ?: r.pid) }; ok() },
        "getOneEndDataQuantity" to { _ -> ok(obj("endDataQuantity" to ref["endDataQuantity"]), 200) },
        "patientOfflineData" to { r -> rowsOf("offline", r.pid).filter { it.i("patientBloodOfflineType") == r.a.i("patientBloodOfflineType") } },
        "addPatientOfflineDateData" to { r -> offlineDate(r); rows("offline").add(r.a.deepCopy().copyFrom(obj("id" to ++seq, "patientBloodOfflineDateData1" to seq))); obj("dataDate" to r.a["dataDate"]) },
        "updatePatientOfflineDateData" to { r ->
            offlineDate(r)
            (rows("offline").find { it.i("id") == r.a.i("id") } ?: r.a.deepCopy().also { rows("offline").add(it) }).copyFrom(r.a)
            obj("dataDate" to r.a["dataDate"])
        },
        "addEvent" to { r -> rows("event").add(r.a.deepCopy().copyFrom(obj("patientId" to r.a["id"], "bgNumber" to r.a["patientBloodOfflineDateData"]))); ok() },
        "updatePatientBloodCb" to { r ->
            rowsOf("event", r.a.i("id")).find { it.s("patientBloodOfflineDateData") == r.a.s("patientBloodOfflineDateData") && it.has("bloodCbValue") }
                ?.copyFrom(r.a, "id")?.let { ok() } ?: fail("记录不存在")
        },
        "getPatientOfflineDataList" to { r ->
            val ev = rowsOf("event", r.pid)
            ok(obj("cbList" to ev.filter { it.has("bloodCbValue") }, "dlList" to ev.filter { it.has("dl") },
                "ysrlList" to ev.filter { it.has("ysrl") }, "qoList" to ev.filter { it.has("qo") }))
        },
        "getPatientBloodCbList" to { r -> eventList(r, "bloodCbValue") },
        "getPatientDlList" to { r -> eventList(r, "dl") },
        "getPatientQoList" to { r -> eventList(r, "qo") },
        "getPatientYsrlList" to { r -> eventList(r, "ysrl") },
        "startWearing" to { r ->
            openWear(r.pid)?.addProperty("endTime", r.a.s("startTime"))
            rows("wear").add(r.a.deepCopy().copyFrom(obj("wearingHourMonitorId" to ++seq, "endTime" to ""))); ok()
        },
        "endWearing" to { r ->
            openWear(r.pid)?.takeIf { it.s("eachMark") == r.a.s("eachMark") }?.addProperty("endTime", r.a.s("endTime"))?.let { ok() }
                ?: fail("没有进行中的佩戴")
        },
        "getOtherWearing" to { r ->
            ok(obj("total" to rows("wear").count {
                it.s("endTime").isNullOrEmpty() && it.s("deviceSn") == r.a.s("deviceSn") && it.i("patientId") != r.a.i("notPatientId")
            }))
        },
        "wearingTimes" to { r ->
            obj("data" to rowsOf("wear", r.pid).map { withCount(it, r.pid) })
        },
        "loadPrivateEquipmentPatientlistWearingTimesTOios" to { r ->
            obj("wearingHourMonitors" to rowsOf("wear", r.pid).reversed().page(r.a.i("pageNumber"), r.a.i("pageSize")).map { withCount(it, r.pid) })
        },
        "DeleteWearingHourMonitor" to { r ->
            val ids = r.body!!.asJsonArray.map { it.asInt }
            rows("wear").removeIf { it.i("wearingHourMonitorId") in ids }; obj("message" to "删除成功")
        },
        "waringRecords" to { r ->
            val p = r.patient
            ok(rowsOf("sg", r.pid).filter { it.f("sgValue")!! > p.f("highBloodSugarAlarmValue")!! || it.f("sgValue")!! < p.f("hypoglycemicAlarmValue")!! }
                .map { obj("errorValue" to it["sgValue"], "waringTime" to it["onlineDateTime"], "patientDto" to patientDto(p)) })
        },
        // health records
        "addPatientRecordData" to { r -> rows("record").add(r.a.deepCopy().copyFrom(obj("patientId" to r.a["id"], "createTime" to now()))); ok() },
        "getRecordDataCountList" to { r ->
            ok((1..7).map { t -> obj("recordType" to "$t", "count" to rowsOf("record", r.pid).count { it.s("recordType") == "$t" }) })
        },
        "getRecordDataDetail" to { r ->
            ok(obj("records" to rowsOf("record", r.pid).filter { it.s("recordType") == r.a.s("recordType") }.reversed().page(r.a.i("page"), r.a.i("pageSize"))))
        },
        // hospitals, doctors, chat
        "loadHospitals" to { _ -> ref["hospitals"] },
        "LoadDepartment" to { _ -> ref["departments"] },
        "getPatientRelationDoctorList" to { r -> doctors(r, true) },
        "getPatientAddDoctorList" to { r -> doctors(r, false) },
        "addDoctorpatientrelationship" to { r -> relateDoctor(r) },
        "patientBindingDoctor" to { r -> relateDoctor(r) },
        "delDoctorpatientrelationship" to { r -> ok().also { rows("doctor").removeIf { it.i("patientId") == r.pid && it.i("doctorId") == r.a.i("doctorId") } } },
        "getPatientBindingDoctor" to { r -> obj("code" to 0, "message" to rowsOf("doctor", r.pid).joinToString(",") { it.s("doctorId")!! }) },
        "doChat" to { r -> rows("chat").add(r.a); ok() },
        "disconnectIMUser" to { _ -> ok() },
        // guardians and relatives
        "addGuardian" to { r ->
            val target = byPhone(r.a.s("userName"))
            when {
                target == null -> fail("该手机号未注册")
                target === r.patient -> fail("不能添加自己")
                else -> { rows("link").add(obj("patientRequestId" to ++seq, "patientId" to r.pid, "targetId" to target["patientId"],
                    "type" to r.a.i("type"), "status" to 0, "createTime" to now())); ok() }
            }
        },
        "guardianLoadPatient" to { r -> guardians(r, false) },
        "GuardianLoadPrimaryPatient" to { r -> guardians(r, true) },
        "deletedPatientGuardian" to { r -> unlink(r.a.i("primaryPatientId"), r.pid) },
        "patientLoadPatientRequests" to { r -> requests(r, 0) },
        "PatientRequestLoadPatients" to { r -> requests(r, 1) },
        "patientRequestHandlePatient" to { r -> handleRequest(r) },
        "handleRequest" to { r -> handleRequest(r) },
        "getPatientRelativesRelated" to { r ->
            ok(obj("records" to links(r.pid).filter { it.i("targetId") == r.pid || it.i("status") == 1 }.page(r.a.i("pageIndex"), r.a.i("pageSize")).map { l ->
                val o = other(l, r.pid)
                obj("relativesName" to o?.get("fullName"), "relativesAvatar" to o?.get("avatar"), "relativesOpenId" to o?.get("openid"),
                    "relativesPatientId" to o?.get("patientId"), "createTime" to l["createTime"], "patientVerifyStatus" to l.s("status"))
            }))
        },
        "updatePatientRelativesRelated" to { r ->
            links(r.pid).find { other(it, r.pid)?.i("patientId") == r.a.i("relativesPatientId") }
                ?.addProperty("status", r.a.i("patientVerifyStatus"))?.let { ok() } ?: fail("亲友不存在")
        },
        "deletePatientRelativesRelated" to { r -> unlink(r.pid, r.a.i("relativesPatientId")) },
    )
}
