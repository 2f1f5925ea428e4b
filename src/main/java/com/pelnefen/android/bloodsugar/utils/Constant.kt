/*
 * Holds app-wide constants in nested objects. These cover the backend base URL and the H5 page
 * URLs built from it, preference file and key names, list and upload limits, and message and push
 * sequence codes. They also include the two no-network dialog delays and the integer or string
 * codes for doctor binding, record kinds and wear states. The URL values are computed once, when
 * the object is first used, so a system property set after that has no effect.
 */
package com.pelnefen.android.bloodsugar.utils

object Constant {
    // 后台地址：系统属性 bloodsugar.baseUrl 指向本机的服务
    val REQUEST_BASE_URL: String = System.getProperty("bloodsugar.baseUrl") ?: "http://127.0.0.1:18080/"
    // 分析报告页，后接 patientId
    val WEB_AnalysisReport = REQUEST_BASE_URL + "h5/analysisReport?patientId="
    // 患教课件页，后接 coursewareId
    val WEB_CommonSenseOfPatients = REQUEST_BASE_URL + "h5/courseware?coursewareId="

    // 占位：微信开放平台的 AppID / AppSecret 未提供
    const val WX_APP_ID = "wx_app_id_placeholder"
    const val WX_APP_SERECET = "wx_app_secret_placeholder"

    const val SHARE_NAME_DEF = "glu_share"
    const val LIST_PAGE_SIZE = 10
    const val UPLOAD_PHOTO_MAX_NUM = 9
    const val BIND_JPUSH_ALIAS_SEQUEN = 1001
    const val BIND_JPUSH_TAG_SEQUEN = 1002
    const val MSG_MAIN_SHOW_CONTINUE_WEAR_DLG = 1003

    object doctorRelationshipType {
        const val BIND = 1
        const val UNBIND = 0
    }

    object noNetworkDialogParams {
        const val INTENT_NAME = "no_network_dialog_delay"
        // 首次无网与之后无网时弹窗的延时(ms)
        const val NO_NETWORK_DIALOG_DELAY_1 = 60 * 1000L
        const val NO_NETWORK_DIALOG_DELAY_2 = 10 * 1000L
    }

    object recordType {
        const val SP_RECORD_TYPE = "record_type"
        const val TESTS_REPORT = "1"
        const val HEALTH_CHECKS_REPORT = "2"
        const val BLOOD_PRESSURE = "3"
        const val BLOOD_FAT = "4"
        const val BMI = "5"
        const val URINE = "6"
        const val MICROALBUMINURIA = "7"
    }

    object wearStatus {
        /**
         * These are plain vals rather than const, so Java code reads them through getters on the
         * object instance.
         */
        val SP_KEY = "wear_status"
        val UNKNOWN = -1
        val NO_WEAR = 0
        val POLARIZATION = 1
        val BG_INPUT = 2
        val WEARING = 3
    }
}
