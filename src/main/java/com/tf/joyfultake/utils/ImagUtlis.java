/*
 * Loads an image from a URL into an ImageView with Glide, with the request tied to the given
 * context. All three overloads make the same request; the placeholder and error arguments are
 * accepted but not passed to Glide.
 */
package com.tf.joyfultake.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagUtlis {

    public static void loadNetUrl(Context context, ImageView imageView, String url, int plot, int error) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    public static void loadNetUrl(Context context, ImageView imageView, String url, int plot) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    public static void loadNetUrl(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

}
