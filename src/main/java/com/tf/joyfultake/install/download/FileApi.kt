/*
 * Declares a GET whose address is given per call through @Url. @Streaming leaves the body
 * unbuffered, so it can be read progressively.
 */
package com.tf.joyfultake.install.download

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileApi {
    @GET
    @Streaming
    fun download(@Url path: String): Observable<ResponseBody>
}
