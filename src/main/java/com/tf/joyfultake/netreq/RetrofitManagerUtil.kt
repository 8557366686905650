package com.tf.joyfultake.netreq

import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.IOException

/**
 * Builds the API services. One Retrofit is kept per base URL and rebuilt after a new kind of
 * interceptor or converter factory is added.
 */
object RetrofitManagerUtil {

    /**
     * 服务器地址：JVM 系统属性 joyfultake.server（以 / 结尾），未设置时为本机 8089 端口
     */
    private val serverUrl: String = System.getProperty("joyfultake.server", "http://localhost:8089/")

    /**
     * Set to "" behind a Wi-Fi proxy: services created then fail every call with an IOException
     * before anything is sent. The server address comes back once the proxy is gone.
     */
    @JvmField
    var baseUrl: String = serverUrl

    val mDebug: Boolean
        get() = CommonUtil.mDebug

    private val interceptors = ArrayList<Interceptor>()
    private val converterFactories = ArrayList<Converter.Factory>()
    private val retrofits = HashMap<String, Retrofit>()

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    fun getBaseUrl(): String {
        return baseUrl
    }

    /** A second interceptor of a class already added is dropped: each start of the app adds them again. */
    fun addInterceptor(interceptor: Interceptor): RetrofitManagerUtil {
        if (interceptors.none { it.javaClass == interceptor.javaClass }) {
            interceptors.add(interceptor)
            retrofits.clear()
        }
        return this
    }

    fun addConverterFactory(factory: Converter.Factory): RetrofitManagerUtil {
        if (converterFactories.none { it.javaClass == factory.javaClass }) {
            converterFactories.add(factory)
            retrofits.clear()
        }
        return this
    }

    fun <T> getInstance(service: Class<T>): T {
        if (baseUrl.isEmpty() && !Utils.isWifiProxy()) baseUrl = serverUrl
        return retrofits.getOrPut(baseUrl) { build(baseUrl) }.create(service)
    }

    private fun build(url: String): Retrofit {
        val client = OkHttpClient.Builder()
        if (url.isEmpty()) {
            client.addInterceptor { throw IOException("base url cleared") }
        }
        interceptors.forEach { client.addInterceptor(it) }
        val builder = Retrofit.Builder()
            .baseUrl(if (url.isEmpty()) serverUrl else url)
            .client(client.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        converterFactories.forEach { builder.addConverterFactory(it) }
        return builder.build()
    }
}
