/*
 * Retrofit contract for the backend. Each method describes one HTTP call and returns an RxJava
 * Observable, and nothing is sent until that Observable is subscribed. Relative paths resolve
 * against the base URL of the Retrofit instance. Every method except getWxAccessToken is a POST
 * under api/; getWxAccessToken is a GET on another path. Authenticated calls take the token as an
 * accessToken header argument. Parameters travel as URL query values, form fields, multipart parts
 * or a body object, and Retrofit omits a null query, field or header argument.
 */
package com.pelnefen.android.bloodsugar.mvp.api

import com.pelnefen.android.bloodsugar.bean.*
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.*

/**
 * 后台接口：每个方法 POST api/<方法名>，token 放在 accessToken 头里
 */
interface RetrofitService {

    // 登录、账号
    @POST("api/login")
    fun login(@Body dto: LoginDto): Observable<LoginWxEntity>

    // Returns the same LoginWxEntity as login, and like login sends no accessToken header.
    @POST("api/loginByWx")
    fun loginByWx(@Body dto: WxLoginDto): Observable<LoginWxEntity>

    // 微信开放平台，用微信的 baseUrl 调用
    @GET("access_token")
    fun getWxAccessToken(@Query("appid") appid: String, @Query("secret") secret: String,
                         @Query("code") code: String, @Query("grant_type") grant_type: String): Observable<Any>

    // Needs a token, yet returns the same LoginWxEntity as the two login calls.
    @POST("api/bindingPhone")
    fun bindingPhone(@Header("accessToken") accessToken: String, @Body dto: BindPhoneDto): Observable<LoginWxEntity>

    @POST("api/sendmessage")
    fun sendmessage(@Body dto: SendMsgDto): Observable<SendMsgEntity>

    // Both values are query parameters of a POST, so they appear in the request URL rather than in
    // a body.
    @POST("api/checkIsValidCode")
    fun checkIsValidCode(@Query("userName") userName: String, @Query("textVerifyCode") textVerifyCode: String): Observable<PatientEntity>

    // @FormUrlEncoded sends the @Field values as an application/x-www-form-urlencoded body;
    // Retrofit rejects a form-encoded method that has no @Field.
    @FormUrlEncoded
    @POST("api/changePassword")
    fun changePassword(@Header("accessToken") accessToken: String, @Field("userName") userName: String,
                       @Field("newPassword") newPassword: String, @Field("hashCode") hashCode: String): Observable<ChangePasswordEntity>

    // Form body with one field per argument. Int, Float and Boolean values are written with
    // toString: isPregnant false becomes isPregnant=false, and hbA1C 6.5 becomes hbA1C=6.5. The
    // three Boolean? fields are left out when null; every other argument must be given.
    @FormUrlEncoded
    @POST("api/regist")
    fun regist(@Field("userName") userName: String, @Field("password") password: String, @Field("textVerifyCode") textVerifyCode: String,
               @Field("type") type: Int, @Field("userType") userType: Int, @Field("age") age: Int, @Field("fullName") fullName: String,
               @Field("gender") gender: Int, @Field("isPregnant") isPregnant: Boolean, @Field("pregnantTime") pregnantTime: String,
               @Field("isHaveAFamilyHistory") isHaveAFamilyHistory: Boolean, @Field("isTakeTreatment") isTakeTreatment: Int,
               @Field("issueType") issueType: Int, @Field("height") height: Int, @Field("weight") weight: Int, @Field("lifeStyle") lifeStyle: Int,
               @Field("isGiganticDelivery") isGiganticDelivery: Boolean?, @Field("isPolycysticOvarySyndrome") isPolycysticOvarySyndrome: Boolean?,
               @Field("isGDMMedicalHistory") isGDMMedicalHistory: Boolean?, @Field("hbA1C") hbA1C: Float, @Field("dateOfBirth") dateOfBirth: String): Observable<PatientEntity>

    // Sends no token header; the logout data goes in the body.
    @POST("api/gluuLoginOut")
    fun gluuLoginOut(@Body dto: LogoutDto): Observable<CommNoDataEntity>

    // Sends only the token; the reply type is EmptyDataEntity rather than CommNoDataEntity.
    @POST("api/unregister")
    fun unregister(@Header("accessToken") accessToken: String): Observable<EmptyDataEntity>

    // The token is nullable here. When it is null, Retrofit omits the accessToken header and sends
    // only the body.
    @POST("api/updateUserRegistId")
    fun updateUserRegistId(@Header("accessToken") accessToken: String?, @Body dto: UpdateUserRegistIdDto): Observable<CommNoDataEntity>

    // userId goes in the query even though the request is a POST.
    @POST("api/loadUserDetails")
    fun loadUserDetails(@Header("accessToken") accessToken: String, @Query("userId") userId: Int): Observable<UpdateUserWithAvatarEntity>

    // Every argument after userId is nullable, and null query values are skipped, so the URL lists
    // only the non-null ones. For example, userId 7 with only gender 1 gives
    // api/updateUserDetails?userId=7&gender=1.
    @POST("api/updateUserDetails")
    fun updateUserDetails(@Header("accessToken") accessToken: String, @Query("userId") userId: Int, @Query("gender") gender: Int?,
                          @Query("dateOfBirth") dateOfBirth: String?, @Query("fullName") fullName: String?, @Query("avatar") avatar: String?,
                          @Query("isPregnant") isPregnant: Boolean?, @Query("pregnantTime") pregnantTime: String?,
                          @Query("isHaveAFamilyHistory") isHaveAFamilyHistory: Boolean?, @Query("isTakeTreatment") isTakeTreatment: Int?,
                          @Query("issueType") issueType: Int?, @Query("height") height: Int?, @Query("weight") weight: Int?,
                          @Query("lifeStyle") lifeStyle: Int?, @Query("isGiganticDelivery") isGiganticDelivery: Boolean?,
                          @Query("isPolycysticOvarySyndrome") isPolycysticOvarySyndrome: Boolean?,
                          @Query("isGDMMedicalHistory") isGDMMedicalHistory: Boolean?, @Query("hbA1C") hbA1C: Float?): Observable<UpdateUserWithAvatarEntity>

    // 患者信息与提醒设置
    @POST("api/getPatientByPatientId")
    fun getPatientByPatientId(@Header("accessToken") accessToken: String, @Query("patientId") patientId: Int): Observable<LoadPatientEntity>

    // Unlike updateUserDetails, the patient info goes as one UserInfoDto body instead of separate
    // query values.
    @POST("api/updatePatientInfo")
    fun updatePatientInfo(@Header("accessToken") accessToken: String, @Body dto: UserInfoDto): Observable<SupplementUserInfoEntity>

    // The avatar string goes in the query, and Retrofit URL-encodes it.
    @POST("api/updatePatientAvatar")
    fun updatePatientAvatar(@Header("accessToken") accessToken: String, @Query("avatar") avatar: String): Observable<CommNoDataEntity>

    // This call and the four setters after it share one shape: token header, a settings dto as
    // body, and CommNoDataEntity back.
    @POST("api/updatePatientBloodSugarAlarm")
    fun updatePatientBloodSugarAlarm(@Header("accessToken") accessToken: String, @Body dto: BloodSugarWarnDto): Observable<CommNoDataEntity>

    @POST("api/updatePatientBloodCbRemind")
    fun updatePatientBloodCbRemind(@Header("accessToken") accessToken: String, @Body dto: BloodCbRemindWarnDto): Observable<CommNoDataEntity>

    @POST("api/updatePatientDietRemind")
    fun updatePatientDietRemind(@Header("accessToken") accessToken: String, @Body dto: DietRemindWarnDto): Observable<CommNoDataEntity>

    @POST("api/updatePatientEmergencyContact")
    fun updatePatientEmergencyContact(@Header("accessToken") accessToken: String, @Body dto: EmergencyContactDto): Observable<CommNoDataEntity>

    @POST("api/updatePatientLifetimeRemind")
    fun updatePatientLifetimeRemind(@Header("accessToken") accessToken: String, @Body dto: LifetimeRemindWarnDto): Observable<CommNoDataEntity>

    // 文件上传
    @Multipart
    @POST("api/upload")
    fun upload(@Header("accessToken") accessToken: String, @Query("data") data: String, @Part partList: List<MultipartBody.Part>): Observable<UploadEntity>

    // Not multipart. The dto is the body and data is a query value, unlike upload, which sends a
    // list of parts.
    @POST("api/uploadDeviceLog")
    fun uploadDeviceLog(@Header("accessToken") accessToken: String, @Query("data") data: String, @Body dto: UploadDeviceLogDto): Observable<CommNoDataEntity>

    // Each MultipartBody.Part in the list becomes its own part with the headers it was built with,
    // so the annotation needs no part name. The reply is read as a bare list of DocumentEntity.
    @Multipart
    @POST("api/documentUpload")
    fun documentUpload(@Header("accessToken") accessToken: String, @Part partList: List<MultipartBody.Part>): Observable<ArrayList<DocumentEntity>>

    // 广告、升级、消息
    @POST("api/getAd")
    fun getAd(@Body dto: AdDto): Observable<AdListEntity>

    // No token is sent. accountUuid is left out of the query when null, while deviceInfo and
    // advertId are always sent.
    @POST("api/advertClick")
    fun advertClick(@Query("deviceInfo") deviceInfo: String, @Query("accountUuid") accountUuid: String?, @Query("advertId") advertId: Int): Observable<CommNoDataEntity>

    // auth and client_name go as query values instead of an accessToken header.
    @POST("api/checkUpgrade")
    fun checkUpgrade(@Query("auth") auth: String, @Query("client_name") client_name: Int, @Query("version") version: String): Observable<CheckUpgradeEntity>

    // Needs no token and no body; only type is sent.
    @POST("api/LoadLatestVersion")
    fun LoadLatestVersion(@Query("type") type: Int): Observable<LatestVersionEntity>

    @POST("api/getUserPopupMessage")
    fun getUserPopupMessage(@Header("accessToken") accessToken: String, @Body dto: UserPopupMessageDto): Observable<UserPopupMessageEntity>

    @POST("api/patientMessageCount")
    fun patientMessageCount(@Header("accessToken") accessToken: String, @Body dto: UserIdDto): Observable<MessageCountEntity>

    // Paging values pageNumber and pageSize go in the query along with the token header.
    @POST("api/courseware")
    fun courseware(@Header("accessToken") accessToken: String, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Observable<CoursewareEntity>

    // The nullable token is dropped from the headers when null. The reply is typed as a plain
    // String, so the Retrofit instance must have a converter that can produce one.
    @POST("api/advise")
    fun advise(@Header("accessToken") accessToken: String?, @Query("patientId") patientId: Int): Observable<String>

    // Returns CommNoDataEntity, the same reply type the setters use.
    @POST("api/loadConstitution")
    fun loadConstitution(@Header("accessToken") accessToken: String, @Query("patientId") patientId: Int): Observable<CommNoDataEntity>

    @POST("api/patientSosOneClickHelp")
    fun patientSosOneClickHelp(@Header("accessToken") accessToken: String, @Query("patientId") patientId: Int): Observable<CommNoDataEntity>

    // 血糖与佩戴
    @POST("api/getPatientLastData")
    fun getPatientLastData(@Header("accessToken") accessToken: String?, @Query("patientId") patientId: Int): Observable<LastPatientSgEntity>

    @POST("api/getPatientSgData")
    fun getPatientSgData(@Header("accessToken") accessToken: String, @Body dto: PatientSgDto): Observable<PatientSgEntity>

    // The token is nullable and omitted when null; the query criteria go in a PatientEventDto
    // body.
    @POST("api/getPatientOfflineDataList")
    fun getPatientOfflineDataList(@Header("accessToken") accessToken: String?, @Body dto: PatientEventDto): Observable<PatientEventEntity>

    // Sends only the token header, with no query and no body.
    @POST("api/getOneEndDataQuantity")
    fun getOneEndDataQuantity(@Header("accessToken") accessToken: String): Observable<EndDataQuantityEntity>

    // The whole list is sent as the body of one request; insertPatientOnlineData below sends a
    // single reading as query values instead.
    @POST("api/insertPatientOnlineDataList")
    fun insertPatientOnlineDataList(@Header("accessToken") accessToken: String, @Body list: ArrayList<PatientOnlineDataDisplayDto>): Observable<PatientEntity>

    // bgValue is the only nullable reading and is left out of the URL when null. sgValue,
    // orginalI, onlineDateTime, patientId and remark are always sent.
    @POST("api/insertPatientOnlineData")
    fun insertPatientOnlineData(@Header("accessToken") accessToken: String, @Query("sgValue") sgValue: Float, @Query("bgValue") bgValue: Float?,
                                @Query("onlineDateTime") onlineDateTime: String, @Query("orginalI") orginalI: Float,
                                @Query("patientId") patientId: Int, @Query("remark") remark: String): Observable<PatientEntity>

    // The reply is read directly into a list, with no wrapper type.
    @POST("api/patientOfflineData")
    fun patientOfflineData(@Header("accessToken") accessToken: String, @Query("patientId") patientId: Int,
                           @Query("patientBloodOfflineType") patientBloodOfflineType: Int): Observable<ArrayList<PatientOfflineDataEntity>>

    // id 为记录标识，新增时为 0
    @POST("api/addPatientOfflineDateData")
    fun addPatientOfflineDateData(@Header("accessToken") accessToken: String, @Query("id") id: Int, @Query("patientId") patientId: Int,
                                  @Query("updateDate") updateDate: String, @Query("dataDate") dataDate: String, @Query("bloodCbValue") bloodCbValue: Float?,
                                  @Query("yds") yds: String?, @Query("dl") dl: Boolean?, @Query("ysrl") ysrl: String?, @Query("qo") qo: String?,
                                  @Query("jclb") jclb: String?, @Query("comment") comment: String?,
                                  @Query("patientBloodOfflineType") patientBloodOfflineType: Int): Observable<AddPatientOfflineDateDataEntity>

    // Takes the same parameters as addPatientOfflineDateData; only the path differs. Nullable
    // values are omitted when null, so dl = null sends no dl parameter at all.
    @POST("api/updatePatientOfflineDateData")
    fun updatePatientOfflineDateData(@Header("accessToken") accessToken: String, @Query("id") id: Int, @Query("patientId") patientId: Int,
                                     @Query("updateDate") updateDate: String, @Query("dataDate") dataDate: String, @Query("bloodCbValue") bloodCbValue: Float?,
                                     @Query("yds") yds: String?, @Query("dl") dl: Boolean?, @Query("ysrl") ysrl: String?, @Query("qo") qo: String?,
                                     @Query("jclb") jclb: String?, @Query("comment") comment: String?,
                                     @Query("patientBloodOfflineType") patientBloodOfflineType: Int): Observable<AddPatientOfflineDateDataEntity>

    // addEvent and updatePatientBloodCb both take AddEventDto and return AddEventEntity; only the
    // path differs.
    @POST("api/addEvent")
    fun addEvent(@Header("accessToken") accessToken: String, @Body dto: AddEventDto): Observable<AddEventEntity>

    @POST("api/updatePatientBloodCb")
    fun updatePatientBloodCb(@Header("accessToken") accessToken: String, @Body dto: AddEventDto): Observable<AddEventEntity>

    // This call and the next three list calls share EventRecordDetailDto and
    // EventRecordDetailEntity; only their paths differ.
    @POST("api/getPatientBloodCbList")
    fun getPatientBloodCbList(@Header("accessToken") accessToken: String, @Body dto: EventRecordDetailDto): Observable<EventRecordDetailEntity>

    @POST("api/getPatientDlList")
    fun getPatientDlList(@Header("accessToken") accessToken: String, @Body dto: EventRecordDetailDto): Observable<EventRecordDetailEntity>

    @POST("api/getPatientQoList")
    fun getPatientQoList(@Header("accessToken") accessToken: String, @Body dto: EventRecordDetailDto): Observable<EventRecordDetailEntity>

    @POST("api/getPatientYsrlList")
    fun getPatientYsrlList(@Header("accessToken") accessToken: String, @Body dto: EventRecordDetailDto): Observable<EventRecordDetailEntity>

    @POST("api/addPatientRecordData")
    fun addPatientRecordData(@Header("accessToken") accessToken: String, @Body dto: AddPatientRecordDataDto): Observable<CommNoDataEntity>

    @POST("api/getRecordDataCountList")
    fun getRecordDataCountList(@Header("accessToken") accessToken: String, @Body dto: RecordDataCountDto): Observable<RecordDataCountEntity>

    @POST("api/getRecordDataDetail")
    fun getRecordDataDetail(@Header("accessToken") accessToken: String, @Body dto: RecordDataDetailDto): Observable<RecordDataDetailEntity>

    // wearingType and patientId are both query values; the reply is the shared PatientEntity type.
    @POST("api/wearingYorN")
    fun wearingYorN(@Header("accessToken") accessToken: String, @Query("wearingType") wearingType: Int, @Query("patientId") patientId: Int): Observable<PatientEntity>

    // The token is nullable and omitted when null; the reply is read as PatientDto.
    @POST("api/loadPatientByPatientId")
    fun loadPatientByPatientId(@Header("accessToken") accessToken: String?, @Query("patientId") patientId: Int): Observable<PatientDto>

    // Both alarm thresholds are non-null Floats, so both are always sent. For example,
    // highBloodSugarAlarmValue 10.0 becomes highBloodSugarAlarmValue=10.0 in the query.
    @POST("api/updatePatientDetails")
    fun updatePatientDetails(@Header("accessToken") accessToken: String?, @Query("patientId") patientId: Int,
                             @Query("highBloodSugarAlarmValue") highBloodSugarAlarmValue: Float,
                             @Query("hypoglycemicAlarmValue") hypoglycemicAlarmValue: Float): Observable<PatientEntity>

    // startWearing and endWearing each take their own dto and return CommNoDataEntity.
    @POST("api/startWearing")
    fun startWearing(@Header("accessToken") accessToken: String, @Body dto: StartWearingDto): Observable<CommNoDataEntity>

    @POST("api/endWearing")
    fun endWearing(@Header("accessToken") accessToken: String, @Body dto: EndWearingDto): Observable<CommNoDataEntity>

    @POST("api/getOtherWearing")
    fun getOtherWearing(@Header("accessToken") accessToken: String, @Body dto: WearingMonitorDto): Observable<WearMonitorEntity>

    @POST("api/wearingTimes")
    fun wearingTimes(@Header("accessToken") accessToken: String, @Query("patientId") patientId: Int): Observable<WearingTimesEntity>

    // Paged form of wearingTimes: it adds pageNumber and pageSize to the query and returns
    // WearingTimesEntityNew.
    @POST("api/loadPrivateEquipmentPatientlistWearingTimesTOios")
    fun loadPrivateEquipmentPatientlistWearingTimesTOios(@Header("accessToken") accessToken: String, @Query("patientId") patientId: Int,
                                                         @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Observable<WearingTimesEntityNew>

    // The list of ids is the whole request body.
    @POST("api/DeleteWearingHourMonitor")
    fun DeleteWearingHourMonitor(@Header("accessToken") accessToken: String, @Body wearingHourMonitorIds: ArrayList<Int>): Observable<SendMessageEntity>

    @POST("api/waringRecords")
    fun waringRecords(@Header("accessToken") accessToken: String, @Query("patientId") patientId: Int): Observable<WaringRecords>

    // 医院、医生、聊天
    @POST("api/loadHospitals")
    fun loadHospitals(): Observable<ArrayList<Hospitals>>

    // Sends no token; the reply is a bare list of DepartmentEntity.
    @POST("api/LoadDepartment")
    fun LoadDepartment(@Query("type") type: Int): Observable<ArrayList<DepartmentEntity>>

    // departmentId, hospitalId and patientId all go in the query.
    @POST("api/patientRequest")
    fun patientRequest(@Header("accessToken") accessToken: String, @Query("departmentId") departmentId: Int,
                       @Query("hospitalId") hospitalId: Int, @Query("patientId") patientId: Int): Observable<PatientEntity>

    // getPatientRelationDoctorList and getPatientAddDoctorList both take DoctorListDto and return
    // DoctorListEntity; only the path differs.
    @POST("api/getPatientRelationDoctorList")
    fun getPatientRelationDoctorList(@Header("accessToken") accessToken: String, @Body dto: DoctorListDto): Observable<DoctorListEntity>

    @POST("api/getPatientAddDoctorList")
    fun getPatientAddDoctorList(@Header("accessToken") accessToken: String, @Body dto: DoctorListDto): Observable<DoctorListEntity>

    // addDoctorpatientrelationship and patientBindingDoctor share AddDoctorDto and the reply type;
    // only the path differs.
    @POST("api/addDoctorpatientrelationship")
    fun addDoctorpatientrelationship(@Header("accessToken") accessToken: String, @Body dto: AddDoctorDto): Observable<CommNoDataEntity>

    @POST("api/patientBindingDoctor")
    fun patientBindingDoctor(@Header("accessToken") accessToken: String, @Body dto: AddDoctorDto): Observable<CommNoDataEntity>

    @POST("api/delDoctorpatientrelationship")
    fun delDoctorpatientrelationship(@Header("accessToken") accessToken: String, @Body dto: DelDoctorRelationDto): Observable<CommNoDataEntity>

    @POST("api/getPatientBindingDoctor")
    fun getPatientBindingDoctor(@Header("accessToken") accessToken: String, @Query("patientId") patientId: Int): Observable<CommNoDataEntity>

    @POST("api/doChat")
    fun doChat(@Header("accessToken") accessToken: String, @Body dto: DoChatDto): Observable<CommNoDataEntity>

    @POST("api/disconnectIMUser")
    fun disconnectIMUser(@Header("accessToken") accessToken: String, @Query("userName") userName: String): Observable<CommNoDataEntity>

    // 监护人与亲友
    @POST("api/addGuardian")
    fun addGuardian(@Header("accessToken") accessToken: String, @Body entity: GuarDianEntity): Observable<PatientEntity>

    // guardianLoadPatient and GuardianLoadPrimaryPatient take the same patientId and return the
    // same type; only the path differs.
    @POST("api/guardianLoadPatient")
    fun guardianLoadPatient(@Header("accessToken") accessToken: String, @Query("patientId") patientId: Int): Observable<GuardianLoadPatientEntity>

    @POST("api/GuardianLoadPrimaryPatient")
    fun GuardianLoadPrimaryPatient(@Header("accessToken") accessToken: String, @Query("patientId") patientId: Int): Observable<GuardianLoadPatientEntity>

    // Two patient ids are sent, primaryPatientId and patientId, both in the query.
    @POST("api/deletedPatientGuardian")
    fun deletedPatientGuardian(@Header("accessToken") accessToken: String, @Query("primaryPatientId") primaryPatientId: Int,
                               @Query("patientId") patientId: Int): Observable<PatientEntity>

    // Same arguments and reply type as patientLoadPatientRequests below.
    @POST("api/PatientRequestLoadPatients")
    fun PatientRequestLoadPatients(@Header("accessToken") accessToken: String, @Query("patientId") patientId: Int): Observable<PatientLoadPatientRequestsEntity>

    @POST("api/patientLoadPatientRequests")
    fun patientLoadPatientRequests(@Header("accessToken") accessToken: String, @Query("patientId") patientId: Int): Observable<PatientLoadPatientRequestsEntity>

    // status is sent as an integer query value; handleRequest below takes identical arguments.
    @POST("api/patientRequestHandlePatient")
    fun patientRequestHandlePatient(@Header("accessToken") accessToken: String, @Query("patientRequestId") patientRequestId: Int,
                                    @Query("status") status: Int): Observable<PatientEntity>

    @POST("api/handleRequest")
    fun handleRequest(@Header("accessToken") accessToken: String, @Query("patientRequestId") patientRequestId: Int,
                      @Query("status") status: Int): Observable<PatientEntity>

    // Each relatives call uses its own dto body. get returns RelativesEntity; update and delete
    // return CommNoDataEntity.
    @POST("api/getPatientRelativesRelated")
    fun getPatientRelativesRelated(@Header("accessToken") accessToken: String, @Body dto: RelativesDto): Observable<RelativesEntity>

    @POST("api/updatePatientRelativesRelated")
    fun updatePatientRelativesRelated(@Header("accessToken") accessToken: String, @Body dto: UpdateRelativesDto): Observable<CommNoDataEntity>

    @POST("api/deletePatientRelativesRelated")
    fun deletePatientRelativesRelated(@Header("accessToken") accessToken: String, @Body dto: DelRelativesDto): Observable<CommNoDataEntity>
}
