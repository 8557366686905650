/*
 * Hands a downloaded package file to the system installer, using a FileProvider content URI on
 * Android 7.0 and later and a plain file URI before that.
 */
package com.tf.joyfultake.install

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * 安装下载好的 apk：交给系统安装器，7.0 起通过 FileProvider 授权读取
 */
class InstallApk(private val activity: Activity) {

    fun installApk(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The installer runs in another app, so it needs this read grant to open the content
            // URI; the authority must match a declared provider, or getUriForFile throws.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        activity.startActivity(intent)
    }
}
