/*
 * Wraps each response body passing through this OkHttp interceptor in a DownloadResponseBody, so
 * reading that body reports download progress to the given listener.
 */
package com.tf.joyfultake.install.download

import okhttp3.Interceptor
import okhttp3.Response

class DownloadInterceptor(var progressListener: FileProgressListener) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder().body(
            DownloadResponseBody(
                response.body()!!,
                progressListener
            )
        ).build()
    }
}
