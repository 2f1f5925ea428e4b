// Stands in for the Bugly crash-report service, which can't be had here: the served SDK loads, and its start (which would reach Bugly's servers) does nothing.
package devices

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(CrashReport::class)
class ShadowCrashReport {
    companion object {
        @JvmStatic @Implementation
        fun initCrashReport(context: Context, appId: String, debug: Boolean, strategy: CrashReport.UserStrategy?) {
        }
    }
}
