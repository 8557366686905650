/*
 * Copies byte streams into files in app storage. getModelFilePath copies the named asset into the
 * internal files directory and returns that file's absolute path. The path is returned even when
 * the copy fails, because errors are only logged. copyNetAppApkData creates the base and APK
 * directories and the target file as needed. It then streams the input into that file and returns
 * 1 on full success or 0 on any exception.
 */
package com.tf.joyfultake.utils;

import android.content.Context;
import android.util.Log;

import com.tf.joyfultake.presenter.DataConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

     /**
      * modelPath is resolved both inside assets and under the files directory. If it names a
      * subfolder that doesn't exist there, opening the output fails and the error is only logged.
      */
     public static String getModelFilePath(Context context, String modelPath) {
        copyFileIfNeed(context , modelPath);
        return context.getFilesDir().getAbsolutePath()+File.separator+modelPath;
    }

    /**
     * The asset is opened before the output stream, so a missing asset throws before the
     * destination is created or truncated. Otherwise FileOutputStream truncates and rewrites the
     * file on every call.
     */
    private static void copyFileIfNeed(Context context, String modelPath) {
        InputStream is = null;
        OutputStream os = null;
        try {
            File file = new File(context.getFilesDir(), modelPath);
            is = context.getAssets().open(modelPath);
            Log.d("lockFile","enter");
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length = is.read(buffer);
            // Loop ends when read returns -1 at end of stream.
            while (length > 0) {
                os.write(buffer, 0, length);
                length = is.read(buffer);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("lockFile",e.getMessage()+"");
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Destination is built from DataConfig's APK path plus CommonUtil's file name. The input
     * stream is closed here on every path, so the caller must not reuse it.
     */
    public static int copyNetAppApkData(Context context, InputStream inputStream, String targetPath) {
        String strNetUpDatePath = DataConfig.Companion.getAPK_PATH() + "/" + CommonUtil.Companion.getAppApkPath();
        File file = new File(strNetUpDatePath);
        Log.i("OPENCVSOPATH", "try to load the lib path file:" + strNetUpDatePath);
        FileOutputStream out = null;
        // Stays 0 unless the whole stream is written and flushed.
        int isAllReadly = 0; //全部保存到指定目录
        try {
            // mkdirs also creates missing parents. Its result is only logged, so a failure
            // surfaces later as an exception when the output is opened.
            File targetFile = new File(DataConfig.Companion.getBASE_PATH());
            Log.i("OPENCVSOPATH", "try to load the lib baseFile exists:"+targetFile.exists());
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
            Log.i("OPENCVSOPATH", "try to load the lib baseFile exists==:"+targetFile.exists());

            File prePathFile = new File(DataConfig.Companion.getAPK_PATH());
            Log.i("OPENCVSOPATH", "try to load the lib prePathFile exists:"+prePathFile.exists());
            if (!prePathFile.exists()) {
                prePathFile.mkdirs();
            }
            Log.i("OPENCVSOPATH", "try to load the lib prePathFile exists==:"+prePathFile.exists());

            Log.i("OPENCVSOPATH", "try to load the lib file exists:"+file.exists());
            if (!file.exists()) {
                file.createNewFile();
            }
            Log.i("OPENCVSOPATH", "try to load the lib file exists==:"+file.exists());

            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8192-byte chunks until read returns -1.
            while ((length = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            isAllReadly = 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isAllReadly;
    }
}
