/*
 * Puts text on the system clipboard as plain text with an empty label, then calls Utils.showLong
 * with a success message.
 */
package com.tf.joyfultake.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object CopyUtil {

    // 复制
    fun copy(context: Context, text: String) {
        val clip = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?//获取剪贴板管理器
        val mClipData = ClipData.newPlainText("", text)
        // 将ClipData内容放到系统剪贴板里。
        clip!!.setPrimaryClip(mClipData)
        Utils.showLong("复制成功")
    }
}
