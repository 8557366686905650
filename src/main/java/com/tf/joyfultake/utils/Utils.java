package com.tf.joyfultake.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small app-wide helpers: toasts, the request encoding, screen sizes and device facts.
 */
public class Utils {

    private static final String CBC_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static Context app() {
        // Every toast here uses the application context, so none of them holds on to an activity.
        return com.blankj.utilcode.util.Utils.getApp();
    }

    public static void showLong(String msg) {
        Toast.makeText(app(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showToast(String msg) {
        Toast.makeText(app(), msg, Toast.LENGTH_SHORT).show();
    }

    /** A long toast that is not shown yet, so the caller can place it first. */
    public static Toast longToast(String msg) {
        return Toast.makeText(app(), msg, Toast.LENGTH_LONG);
    }

    /** True when the JVM has an HTTP proxy set (requests are then not sent to the server). */
    public static boolean isWifiProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // A "-1" port counts as no proxy, and so does an empty or missing host or port.
        return host != null && !host.isEmpty() && port != null && !port.isEmpty() && !"-1".equals(port);
    }

    /**
     * The protocol's encoding: AES/CBC/PKCS5Padding under key, Base64 text. Key and IV are both the
     * key's UTF-8 bytes, cut or zero-padded to 16.
     */
    public static String CBCEncrypt(String plain, String key) {
        try {
            // Any failure here, such as a bad key or a missing cipher, comes out as an unchecked
            // IllegalStateException.
            byte[] out = cbc(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reverse of CBCEncrypt; "" when cipher is not a text encrypted under key. */
    public static String CBCDecrypt(String cipher, String key) {
        try {
            // Bad Base64, a wrong key and bad padding all give "", so a "" result cannot be told
            // apart from an empty plain text.
            byte[] out = cbc(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(cipher));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cbc(int mode, String key) throws Exception {
        // copyOf cuts or pads with zeros. The key "abc" becomes its 3 bytes plus 13 zero bytes,
        // and a 20-byte key loses its last 4.
        byte[] bytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance(CBC_TRANSFORMATION);
        // The same 16 bytes serve as both key and IV, so the other side must build both the same
        // way for the text to decode.
        cipher.init(mode, new SecretKeySpec(bytes, "AES"), new IvParameterSpec(bytes));
        return cipher;
    }

    /** The Android id of the device, "" when there is none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Hides the navigation bar until the user swipes it back in. */
    public static void hideBottomUIMenu(Window window) {
        // This replaces every system UI flag on the decor view rather than adding to the ones
        // already set.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds positive values to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // Same rounding the other way. For example, 28 px at density 2.75 is 10.18 + 0.5, which
        // gives 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The pixel size of a dimension resource. */
    public static int getPx(Context context, int dimenRes) {
        // getDimensionPixelSize rounds, and any non-zero size comes out as at least 1 px.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** Puts text on the clipboard. */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null label leaves the clip unnamed. The clip replaces whatever was on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Opens WeChat when it is installed. */
    public static void intentWXApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            // NEW_TASK lets a context that is not an activity, such as the application, start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** True when the package pkg is installed. */
    public static boolean isAvilible(Context context, String pkg) {
        try {
            // Flags 0 asks for the bare package info; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void displayId(String url, ImageView imageView) {
        // Glide.with(imageView) ties the load to the lifecycle of the view's host.
        Glide.with(imageView).load(url).into(imageView);
    }
}
