/*
 * Downloads a file through Retrofit with RxJava and reports start, progress, outcome and finish
 * through one FileProgressListener. The OkHttp client behind the Retrofit instance carries
 * DownloadInterceptor, so progress comes from the streamed body. The body is copied to disk on an
 * IO thread, and results arrive on the main thread.
 */
package com.tf.joyfultake.install.download

import android.app.Activity
import android.util.Log

import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.presenter.DataConfig
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.FileUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class DownloadUtil(var listener:FileProgressListener) {

    /**
     * Lazy, so okHttpClient is first built when this is first used.
     */
    private  val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient).baseUrl(RetrofitManagerUtil.getBaseUrl())
            .build()

    }
    private  val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(DownloadInterceptor(listener))
            .retryOnConnectionFailure(true)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }
   fun download(activity: Activity,url:String,saveDir:String,disposable: CompositeDisposable){

       // The copy sets this on the IO thread, and onNext reads it on the main thread. Only a value
       // of 1 leads to onSuccess.
       var status=0

       listener.onStart()
       val path= DataConfig.APK_PATH+"/"+CommonUtil.appApkPath
       var fileName=url.substring(url.lastIndexOf("/")+1)
       Log.i("OPENCVSOPATH", "try to load the lib file cacheSoArmPath==:" +path)
       val file = File(path)
        retrofit.create(FileApi::class.java)
           .download(url)
                .subscribeOn(Schedulers.io())
                .map{it.byteStream()}
                .doOnNext {
                // This runs before observeOn, so the copy stays on the IO thread.
                status=  FileUtils.copyNetAppApkData(activity, it,saveDir)

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.i("OPENCVSOPATH", "try to load the lib file status==:" +status)
                 if (status==1){
                     listener.onSuccess(file.absolutePath)
                 }
                }, {
                    (it as java.lang.Throwable).printStackTrace()
                    // A null message becomes an empty string. onFinish does not follow an error.
                    listener.onFail(it.message?:"")
                }, {
                    listener.onFinish()

                },{
                    // The subscription is registered on subscribe, so the caller can dispose of
                    // the request.
                    disposable.add(it)
                })

    }
}
