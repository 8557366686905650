package com.tf.joyfultake.entity.shopbeandata;

import android.content.Context;

import com.blankj.utilcode.util.ResourceUtils;

public class FileUtil {

    /**
     * Reads a file under assets as UTF-8 text; a missing or unreadable file gives "".
     */
    public static String getAssetsFileText(Context context, String fileName) {
        // The charset is named explicitly, so the device default plays no part.
        return ResourceUtils.readAssets2String(fileName, "UTF-8");
    }
}
