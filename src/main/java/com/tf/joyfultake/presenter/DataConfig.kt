/*
 * Builds storage paths under the external storage root plus CommonUtil.appFilePath.
 */
package com.tf.joyfultake.presenter

import android.os.Environment
import com.tf.joyfultake.utils.CommonUtil

class DataConfig{
    companion object {
        /**
         * 存储的跟目录
         */
        val BASE_PATH = Environment.getExternalStorageDirectory().absoluteFile.absolutePath+ CommonUtil.appFilePath

        /**
         * This is the "apk" subfolder of BASE_PATH.
         */
        val APK_PATH: String = BASE_PATH + "/apk"
    }
}
