/*
 * Callbacks a download reports through, from start to finish, including percent progress.
 */
package com.tf.joyfultake.install.download

interface FileProgressListener{
    fun onStart()
    fun onSuccess(savePath:String)
    fun onFail(message:String)
    fun onProgress(progress:Int)
    fun onFinish()
}
