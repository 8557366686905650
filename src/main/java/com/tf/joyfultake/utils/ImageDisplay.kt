/*
 * Builds Glide request options and loads images into ImageViews with cropping, fitting or corner
 * rounding. It also reads a local file into a Base64 string and copies a stream into a file that
 * it then announces to the media scanner. Each display method pairs with one option builder, and
 * every builder starts from getOption, so all of them share the placeholder, error image and
 * no-animation settings.
 */
package com.tf.joyfultake.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ImageDisplay{
    /**
     * The same drawable serves as placeholder while loading and as error image on failure;
     * dontAnimate stops Glide's fade from replacing the placeholder.
     */
    fun getOption(defaultImg:Int):RequestOptions{
       return RequestOptions()
            .placeholder(defaultImg)
            .error(defaultImg)
            .dontAnimate()
    }


    /**
     * RESOURCE keeps only the decoded, transformed result on disk, while the memory cache stays
     * enabled.
     */
    fun sourceOption(defaultImg:Int):RequestOptions{
        return getOption(defaultImg)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    }
    /**
     * AUTOMATIC leaves Glide to pick what to cache on disk for each source.
     */
    fun skipOption(defaultImg:Int):RequestOptions{
        return getOption(defaultImg)
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }
    fun RoundedCorners(radius:Int,defaultImg:Int):RequestOptions{
       // Glide refuses a radius of 0, which the banners pass for square corners.
       val corners = if (radius > 0) arrayOf(CenterCrop(), RoundedCorners(radius)) else arrayOf(CenterCrop())
       return getOption(defaultImg)
            .transforms(*corners)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }
    //加载图片圆角
    fun display(imageView: ImageView?, url: Any?, radius:Int, defaultImg:Int =0 ) {
        // The view must be non-null despite its type, since the !! throws otherwise.
        Glide.with(imageView!!.context).load(url)
            .apply(RoundedCorners(radius,defaultImg)).into(imageView)
    }

    fun RoundedStart(radius:Int,defaultImg:Int):RequestOptions{
        // Rounds the corners without any crop or fit transform, so the whole image keeps its
        // proportions.
        return getOption(defaultImg)
            .transforms(RoundedCorners(radius))
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    //加载图片圆角，通过Bitmap回调设置给ImageView
    fun displayCustomScaleType(imageView: ImageView?, url: Any?, radius:Int, defaultImg:Int =0 ) {
        // Loading as a Bitmap and setting it by hand lets the view's own scaleType fit the rounded
        // result; only onResourceReady is overridden, so this target does not show the placeholder
        // or error drawables.
        Glide.with(imageView!!.context).asBitmap().load(url).apply(
            RoundedStart(radius,defaultImg))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    //当资源准备好后，可以在这里设置给ImageView
                    imageView.setImageBitmap(
                        bitmap
                    )
                }
            })
    }

    fun RoundedSCorners(radius:Int,defaultImg:Int):RequestOptions{
        // CenterInside shrinks the image to fit without cropping before the corners are rounded,
        // so the rounding follows the fitted image's edges.
        return getOption(defaultImg)
            .transforms(CenterInside(), RoundedCorners(radius))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }
    fun displayS(imageView: ImageView?, url: Any?, radius:Int, defaultImg:Int =0) {
        Glide.with(imageView!!.context).load(url).apply(RoundedSCorners(radius,defaultImg)).into(imageView)
    }

    //本地图片转base64编码
    fun imageToBase64(path: String?): String? {
        // A null or empty path returns null, and a file that cannot be opened or read also ends
        // with null through the catch.
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var `is`: InputStream? = null
        var result: String? = null
        try {
            `is` = FileInputStream(path)
            //创建一个字符流大小的数组。
            val bytes = ByteArray(`is`.available())
            //写入数组
            `is`.read(bytes)
            //不换行编码
            result = Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }



    fun onFile2Gallery(
        `is`: InputStream,
        context: Context,
        path: String,
        name: String
    ): File? {
        var file: File? = null
        try {
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The name is appended as plain text, so path needs a trailing separator: path
            // "/sdcard/pics/" and name "a.jpg" give "/sdcard/pics/a.jpg".
            file = File(path + name)
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            val fos = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                // Copies in 1024-byte chunks, writing only the len bytes each read returned, until
                // read reports the end of the stream with -1.
                var len = `is`.read(buffer)
                while (len != -1) {
                    fos.write(buffer, 0, len)
                    len = `is`.read(buffer)
                }
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The scan broadcast asks the media scanner to index the new file so that gallery apps can
        // list it.
        val mScanIntent =
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri = Uri.fromFile(file)
        mScanIntent.data = uri
        context.sendBroadcast(mScanIntent)


        return file
    }


}
