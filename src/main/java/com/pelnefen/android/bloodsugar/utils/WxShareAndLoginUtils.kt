/*
 * Wraps the WeChat open SDK for login, for sharing text, images, web pages and mini-program cards,
 * and for launching a mini program. One IWXAPI instance is created lazily, registered, and kept in
 * the companion object. Every method except launchMiniProgram reaches WeChat through that
 * instance, and most go through judgeCanGo first, which creates the instance and stops the call
 * with a toast when WeChat is not installed. Each share builds an SDK media object, wraps it in a
 * WXMediaMessage with thumbnail bytes, and sends it as a SendMessageToWX.Req. The three
 * mini-program helpers fill in a default drawable and URL and then hand off to wxMiniProgram.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.widget.Toast
import com.pelnefen.android.bloodsugar.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLEncoder

class WxShareAndLoginUtils {


    companion object {

        /**
         * Process-wide and never reset, so it is created once and reused by every later call.
         */
        private var iwxapi: IWXAPI? = null
        /**
         * The share methods take this value or WECHAT_MOMENT as their judge argument and copy it
         * unchanged into req.scene.
         */
        var WECHAT_FRIEND = 0 // 微信好友
        var WECHAT_MOMENT = 1 // 微信朋友圈

        /**
         * Edge length in pixels of the square thumbnail that WxUrlShare builds.
         */
        private const val THUMB_SIZE = 150

        /**
         * 获取微信api,如当前App还没有wxApi, 则首先创建一个.
         */
        fun getWXAPI(ctx: Context): IWXAPI? {
            // The instance is only created on the first call, so later calls ignore their ctx and
            // return the existing instance.
            if (iwxapi == null) {
                iwxapi = WXAPIFactory.createWXAPI(ctx, Constant.WX_APP_ID, true)
                // Registration runs once, right after creation, with the same app id.
                iwxapi!!.registerApp(Constant.WX_APP_ID)
            }
            return iwxapi
        }

        // 判断可不可以进行下一步操作
        private fun judgeCanGo(ctx: Context): Boolean {

            getWXAPI(ctx)
            // getWXAPI on the line above ensures iwxapi is non-null here, so the !! after
            // judgeCanGo returns true holds.
            if (!iwxapi!!.isWXAppInstalled) {
                Toast.makeText(ctx, "请先安装微信应用", Toast.LENGTH_SHORT).show()
                return false
            } else {
                return true
            }
        }


        // 微信登录
        fun WxLogin(ctx: Context) {
            //            判断一下是否安装了微信
            val go = judgeCanGo(ctx)
            if (!go) return
            //            获取授权请求
            val req = SendAuth.Req()
            //            我们只需要里面的用户信息
            req.scope = "snsapi_userinfo"

            // WeChat sends this state back with the authorization response.
            req.state = "test_login"
            //            发出请求
            iwxapi!!.sendReq(req)
        }



        // 微信分享文字
        fun WxTextShare(text: String?, judge: Int, ctx: Context) {
            //            同样先判断能不能分享
            if (!judgeCanGo(ctx)) return
            // 初始化一个WXTextObject对象，填写分享的文本内容
            val textObj = WXTextObject()
            textObj.text = text

            // 用WXTextObject对象初始化一个WXMediaMessage对象，填写分享的文本内容
            val msg = WXMediaMessage()
            msg.mediaObject = textObj
            msg.description = text

            // 构造一个Req
            val req = SendMessageToWX.Req()
            // The millisecond timestamp makes the transaction differ between requests sent at
            // different times.
            req.transaction = System.currentTimeMillis().toString() // transaction字段用于唯一标识一个请求
            req.message = msg
            req.scene = judge

            // 调用api接口发送数据到微信
            iwxapi!!.sendReq(req)
        }

        // 微信分享图片
        fun WxBitmapShare(bitmap: Bitmap?, judge: Int, ctx: Context) {
            if (!judgeCanGo(ctx)) return
            // A null bitmap returns silently, but only after the install check has run, so the
            // toast can still appear.
            if (bitmap == null)
                return
            // 初始化WXImageObject和WXMediaMessage对象
            val imgObj = WXImageObject(bitmap)
            val msg = WXMediaMessage()
            msg.mediaObject = imgObj

            // 设置缩略图
            val thumbBmp = Bitmap.createScaledBitmap(bitmap, 50, 50, true)
            // createScaledBitmap can return its source unchanged, so the source is recycled only
            // when a separate 50×50 copy was made. When that happens the caller's bitmap is no
            // longer usable after this call.
            if (thumbBmp !== bitmap) bitmap.recycle()
            msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true)

            // 构造一个Req
            val req = SendMessageToWX.Req()
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = judge

            //            SendMessageToWX.Req.WXSceneTimeline朋友圈 ;SendMessageToWX.Req.WXSceneSession会话（即微信好友）
            iwxapi!!.sendReq(req)
        }

        // 微信分享页面
        fun WxUrlShare(url: String?, title: String?, description: String?, bitmap: Bitmap?, judge: Int, ctx: Context) {
            if (!judgeCanGo(ctx)) return
            // 初始化一个WXWebpageObject对象
            val webpage = WXWebpageObject()
            webpage.webpageUrl = url

            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            val msg = WXMediaMessage(webpage)
            msg.title = title
            msg.description = description
            var thumbBmp: Bitmap? = null
            // With no bitmap supplied, the bundled wx_share_logo drawable is decoded and scaled
            // down to a 150×150 thumbnail instead.
            if (bitmap == null) {
                // 缩略图
                val thumb = BitmapFactory.decodeResource(ctx.resources,
                        R.drawable.wx_share_logo)
                thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true)
                if (thumbBmp !== thumb) thumb.recycle()
            } else {
                thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
                // The caller's bitmap is recycled whenever a separate 150×150 copy was made, so
                // callers must not reuse it afterwards.
                if (thumbBmp !== bitmap) bitmap.recycle()
            }

            msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true)
            // 构造一个Req
            val req = SendMessageToWX.Req()
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = judge
            iwxapi!!.sendReq(req)
        }

        //小程序的分享
        fun shareAIReport(ctx: Context, startTime: String, endTime: String, mobile: String, title: String, webPageUrl: String, drawableId: Int) {

            // The query values are inserted as given, without encoding, and become part of the H5
            // hash route.
            val path = "/#/report?startTime=$startTime&endTime=$endTime&mobile=$mobile"
            var mdrawableId = drawableId
            // A drawable id of zero or below falls back to the default share logo.
            if (drawableId <= 0) {
                mdrawableId = R.drawable.wx_share_logo
            }
            var webUrl = webPageUrl
            // An empty page URL is replaced by a fixed fallback address.
            if (TextUtils.isEmpty(webUrl)) {
                webUrl = "http://www.share-fallback.example"
            }

            // Encoding the whole path turns its ? and & into escapes, so the route travels as the
            // single h5Url value. For example, /#/report?startTime=a&endTime=b becomes one
            // parameter rather than splitting the outer query.
            wxMiniProgram(ctx, "/pages/shareview/index?h5Url=" + URLEncoder.encode(path), title, webUrl, mdrawableId)
        }

        /**
         * 小程序分享 wxMiniProgram
         * @param path 跳到小程序的那一页  webpageUrl网页URL 网页URL，低版本微信不支持小程序，则返回H5页面
         */
        fun wxMiniProgram(ctx: Context, path: String, title: String, webpageUrl: String, drawableId: Int) {
            // Skips the share entirely when WeChat is not installed.
            if (!judgeCanGo(ctx)) return
            val wxMiniProgramObject = WXMiniProgramObject()
            //网页URL

            wxMiniProgramObject.webpageUrl = webpageUrl
            // 正式版
            wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            // 填小程序原始id
            wxMiniProgramObject.userName = "YOUR_MINIPROGRAM_USERNAME"
            //页面路径
            wxMiniProgramObject.path = path
            val msg = WXMediaMessage(wxMiniProgramObject)
            //小程序消息title  打开分享网页用到这个
            msg.title = title
            // 小程序消息desc
            msg.description = ""
            // 小程序消息封面图片
            val bmp = BitmapFactory.decodeResource(ctx.resources, drawableId)
            val thumbBmp = WxUtil.bmpToByteArray(bmp, true)
            msg.thumbData = thumbBmp

            val req = SendMessageToWX.Req()
            // Every mini-program share uses this same fixed transaction string instead of a
            // timestamp.
            req.transaction = "patientMiniProgram"
            req.message = msg
            // Always targets a friend chat, whatever scene the caller wanted.
            req.scene = SendMessageToWX.Req.WXSceneSession
            iwxapi!!.sendReq(req)
        }

        /**
         * 微信分享到小程序
         */
        fun shareInvitationRelative(ctx: Context, patientId: Int, title: String, webPageUrl: String, drawableId: Int) {
            // The current time in reqUuid makes each generated path distinct. This path is passed
            // to the mini program as is, without URL encoding.
            val path = "/pages/authorize/authorize?sourcePatientId=$patientId&reqUuid=${System.currentTimeMillis()}"
            var mdrawableId = drawableId
            if (drawableId <= 0) {
                mdrawableId = R.drawable.wx_share_logo
            }
            var webUrl = webPageUrl
            if (TextUtils.isEmpty(webUrl)) {
                webUrl = "http://www.share-fallback.example"
            }
            wxMiniProgram(ctx, path, title, webUrl, mdrawableId)

        }


        /**
         * 微信分享血糖记录
         */
        fun shareSgList(ctx: Context, startTime: String, endTime: String, mobile: String, title: String, webPageUrl: String, drawableId: Int) {
            // Built the same way as shareAIReport, but it points the H5 view at the glucoseList
            // route.
            val path = "/#/glucoseList?startTime=$startTime&endTime=$endTime&mobile=$mobile"
            var mdrawableId = drawableId
            if (drawableId <= 0) {
                mdrawableId = R.drawable.wx_share_logo
            }
            var webUrl = webPageUrl
            if (TextUtils.isEmpty(webUrl)) {
                webUrl = "http://www.share-fallback.example"
            }
            wxMiniProgram(ctx, "/pages/shareview/index?h5Url=" + URLEncoder.encode(path), title,webUrl, mdrawableId)
        }

        fun launchMiniProgram(ctx: Context, miniProgramId: String, path: String?) {
            // Creates a separate, unregistered API instance instead of the shared one, and skips
            // the install check.
            val api: IWXAPI = WXAPIFactory.createWXAPI(ctx, Constant.WX_APP_ID)

            val req = WXLaunchMiniProgram.Req()
            req.userName = miniProgramId // 填小程序原始id
            req.path = path                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
            api.sendReq(req)
        }
    }
}
