/*
 * Builds Retrofit clients for the app's REST calls. create assembles an OkHttp client with
 * logging, 100-second timeouts and a connectivity check, then adds the Gson converter and the
 * RxJava 2 call adapter. getService turns an API interface into a proxy, and the companion keeps
 * one shared RetrofitService proxy for Constant.REQUEST_BASE_URL.
 */
package com.pelnefen.android.bloodsugar.utils

import android.util.Log

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.api.RetrofitService

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Descripition：retrofit网络层封装
 */
class RetrofitUtils<T> {
    companion object {
        /*
    * @Description: 创建Retrofit对象
    */
        fun create(url: String): Retrofit {
            val level: HttpLoggingInterceptor.Level
            //设置请求过滤的水平,body,basic,headers
            level = if (Log.isLoggable("RetrofitUtils", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

            //新建log拦截器
            val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> loge("RetrofitUtils", "OkHttp: $message") })
            // BODY, used only while the "RetrofitUtils" tag is loggable at DEBUG, logs full
            // request and response bodies, and loge sends them at error level; otherwise nothing
            // is logged.
            loggingInterceptor.level = level

            //定制OkHttp
            val okHttpClientBuilder = OkHttpClient().newBuilder()//构造者模式
            //设置OkHttp超时时间
            okHttpClientBuilder.connectTimeout(100, TimeUnit.SECONDS)
            // Together with the connect limit above, each phase may wait up to 100 seconds before
            // the call fails with a timeout.
            okHttpClientBuilder.readTimeout(100, TimeUnit.SECONDS)
            okHttpClientBuilder.writeTimeout(100, TimeUnit.SECONDS)
            //添加拦截器
            okHttpClientBuilder.addInterceptor(loggingInterceptor)
            //添加网络状态拦截器，如果未联网，不发起请求，直接抛出NoNetworkException
            okHttpClientBuilder.addInterceptor(object : Interceptor {
                // Interceptors run in the order they were added, so the logging interceptor sees
                // each request before this check. With no network, the request never reaches the
                // server and the exception goes to the caller.
                override fun intercept(chain: Interceptor.Chain): Response {
                    if (!NetworkUtil.CheckNetworkConnected()) {
                        throw NoNetworkException()
                    }
                    return chain.proceed(chain.request())
                }
            })

            //生成Retrofit对象
            val retrofit = Retrofit.Builder()
                    //设置BaseUrl
                    .baseUrl(url)
                    .client(okHttpClientBuilder.build())//设置OkHttp
                    //返回结果为json数据，添加转换器（GsonConverterFactory为json转换器，需要另外添加依赖）
                    .addConverterFactory(GsonConverterFactory.create())
                    //使用RxJava
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            // Each create call builds a new OkHttp client and a new Retrofit instance, and nothing
            // is cached here. Retrofit throws if the base URL's path does not end in '/'.
            return retrofit
        }

        /*
          * @Description: 获得Api
          */
        fun <T : Any> getService(url: String, service: Class<T>): T {
            //创建Api对象
            return create(url).create(service)
        }

        /**
         * The property's default getter would also compile to getRetrofitService and clash with
         * the function below, so it is renamed.
         */
        @get:JvmName("retrofitService")
        val retrofitService = getService(Constant.REQUEST_BASE_URL, RetrofitService::class.java)
        /**
         * Returns the one proxy built when the class is first initialised, and every caller shares
         * it.
         */
        fun getRetrofitService() = retrofitService

        /**
         * A null content logs the tag itself as the message.
         */
        fun loge(tag: String, content: String?) {
            Log.e(tag, content ?: tag)
        }
    }


}
