/*
 * Static helpers shared across screens. They cover phone number encryption for page parameters,
 * device identity, navigation after a push tap and small UI tasks. Stored values go through
 * SharePreferUtil under fixed keys, such as the flags jumpPage sets for MainActivity.
 * isDoubleClick keeps one static timestamp, so every caller shares a single debounce window.
 */
package com.pelnefen.android.bloodsugar.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.pelnefen.android.bloodsugar.R;
import com.pelnefen.android.bloodsugar.activity.MainActivity;
import com.pelnefen.android.bloodsugar.flutter.MyFlutterRouter;
import com.pelnefen.android.bloodsugar.service.BardgesService;
import com.pelnefen.android.bloodsugar.view.CustomDialog;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {
    // 手机号加密用的 AES 密钥，需与后台一致(占位)
    private static final String AES_KEY = "glu-phone-key-16";
    /**
     * Starts at 0, so the first isDoubleClick call returns false for any realistic time.
     */
    private static long lastClickTime;

    /**
     * AES/ECB/PKCS5Padding 加密，结果为 Base64(无换行)
     */
    public static String encrypt(String content) {
        try {
            // The input is padded to whole 16-byte blocks. An 11-digit phone number (11 bytes)
            // becomes one 16-byte block, which Base64 turns into 24 characters.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Errors are rethrown unchecked, so callers never get null. A null content also fails
            // inside the try and is wrapped here.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 放进页面地址参数的加密手机号(已 URL 编码)，手机号为空时返回空串
     */
    public static String getMobileEncrypt(String mobile) {
        // Null and empty input both stop here, so encrypt never receives null from this method.
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        try {
            // Base64 output can contain +, / and =, which have meaning in a query string. URL
            // encoding protects them; for example, == becomes %3D%3D.
            return URLEncoder.encode(encrypt(mobile), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 本机唯一标识：首次生成后保存
     */
    public static String getDeviceUuid() {
        String uuid = SharePreferUtil.INSTANCE.getString("device_uuid", "");
        // The first call generates and stores a random UUID. Later calls return the stored value
        // until that preference is cleared.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharePreferUtil.INSTANCE.putString("device_uuid", uuid);
        }
        return uuid;
    }

    /**
     * 设备 id(ANDROID_ID)，取不到时用本机唯一标识
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to the stored UUID when ANDROID_ID is null or empty.
        return TextUtils.isEmpty(id) ? getDeviceUuid() : id;
    }

    public static boolean isTablet(Context context) {
        // Keeps only the size bits. LARGE and XLARGE count as tablets, because their constants are
        // above SMALL and NORMAL.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 推送点击后的跳转：记下要显示的页面(消息中心或监测页)，由 MainActivity 读取后打开
     */
    public static void jumpPage(Context context, String androidUrl) {
        // This is a prefix match, so a message-center route followed by parameters still selects
        // the message center. A null url or any other url sets the sp_show_main_one flag instead.
        if (androidUrl != null && androidUrl.startsWith(MyFlutterRouter.FLUTTER_PAGE_MSG_CENTER)) {
            SharePreferUtil.INSTANCE.putString("show_message_center", "show");
        } else {
            SharePreferUtil.INSTANCE.putString("sp_show_main_one", "show");
        }
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a push receiver or other non-activity context start this. CLEAR_TOP
        // removes activities above an existing MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void openMessageCenterFlutterPage(Context context) {
        MyFlutterRouter.openFlutterPage(context, MyFlutterRouter.FLUTTER_PAGE_MSG_CENTER, new HashMap<>());
    }

    public static void startBardgesService(Context context) {
        // Started as a foreground service, so BardgesService must call startForeground soon after
        // it starts.
        ContextCompat.startForegroundService(context, new Intent(context, BardgesService.class));
    }

    /**
     * 缓存三餐时间，供事件图谱使用；空值保留原值
     */
    public static void spCacheEatTime(String breakfast, String lunch, String dinner) {
        if (!TextUtils.isEmpty(breakfast)) SharePreferUtil.INSTANCE.putString("sp_remindtime_breakfast", breakfast);
        if (!TextUtils.isEmpty(lunch)) SharePreferUtil.INSTANCE.putString("sp_remindtime_lunch", lunch);
        if (!TextUtils.isEmpty(dinner)) SharePreferUtil.INSTANCE.putString("sp_remindtime_dinner", dinner);
    }

    /**
     * 距上次点击不足 time 毫秒时返回 true
     */
    public static boolean isDoubleClick(long time) {
        long now = System.currentTimeMillis();
        // Only accepted clicks update lastClickTime. With time 500, clicks at 0, 300 and 600 ms
        // give: 300 rejected (300 < 500), then 600 accepted, because it is still measured from 0.
        if (now - lastClickTime < time) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window for this to close
        // the keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isMobileNO(String mobile) {
        // Requires exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. For
        // example, 13800000000 matches, while 12800000000 and the 10-digit 1380000000 do not. Null
        // returns false.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean validateMobilePhone(String mobile) {
        // Applies the same rule as isMobileNO.
        return isMobileNO(mobile);
    }

    /**
     * 性别 1 为女，其他为男
     */
    public static String getGenderTxt(int gender) {
        return gender == 1 ? "女" : "男";
    }

    public static int getGenderDrawableId(int gender) {
        // Uses the same rule as getGenderTxt, where 1 is the girl image and any other value the
        // boy image.
        return gender == 1 ? R.mipmap.girl : R.mipmap.boy;
    }

    /**
     * 头像加载失败时的默认头像：按性别选择
     */
    public static int getSrc(int age, String gender, Boolean isPregnant) {
        // Compares gender with the exact string 女. Null or any other text yields the boy image.
        return "女".equals(gender) ? R.mipmap.girl : R.mipmap.boy;
    }

    /**
     * 功能开发中提示框
     */
    public static void showDevDialog(Context context) {
        CustomDialog dialog = new CustomDialog(context, R.style.customDialog, R.layout.dialog_development);
        dialog.show();
        // The OK button only dismisses the dialog.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 日志目录：与 LogcatHelper 写日志的目录相同
     */
    public static String appCacheFile(Context context) {
        // Falls back to the app's internal files directory when external storage is not mounted.
        // The returned path can therefore differ between calls as the storage state changes.
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        return root.getAbsolutePath() + File.separator + "glu";
    }
}
