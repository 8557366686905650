/*
 * Listens for WiFi state changes once registered through registerScreenActionReceiver, and skips
 * the first broadcast each instance receives. On each later broadcast it posts
 * AppTimeReportEvent(6) to the default EventBus when WiFi has become disabled or enabled.
 * Transitional and unknown states are only logged through MLog.
 */
package com.tf.joyfultake.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.tf.joyfultake.entity.event.CommonEvent;
import com.umeng.commonsdk.statistics.common.MLog;

import org.greenrobot.eventbus.EventBus;

public class LiveActionReceiver extends BroadcastReceiver {

    private static final String TAG = "LiveActionReceiver";
    /**
     * Kept per instance, so each registered receiver skips its own first WiFi broadcast.
     */
    private boolean isFirst=true;
    private static String SYSTEM_REASON = "reason";
    private static String SYSTEM_HOME_KEY = "homekey";//home key
    private static String SYSTEM_FS_GESTURE = "fs_gesture";//全面屏手势(下滑)
    private static String SYSTEM_HOME_KEY_LONG = "recentapps";//long home key


    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // Sets the global MLog.DEBUG flag on every broadcast, before any logging.
        MLog.DEBUG = true;

        Log.i("MEMETAG-live-onReceive","DDDD:LIVE-action==pre:"+action);
        if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing extra defaults to 0, which equals WIFI_STATE_DISABLING, so it is only
            // logged.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            // WIFI_STATE_CHANGED_ACTION is sticky, so registering delivers the current state at
            // once. Skipping that first delivery keeps it from counting as a change.
            if (isFirst){ //过滤第一次服务启动时的广播监听
                isFirst=false;
                return;
            }

            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLING:
                    MLog.e("WIFI关闭中广播...");
                    break;
                // Both end states post the same code 6, so subscribers learn that WiFi changed but
                // not in which direction.
                case WifiManager.WIFI_STATE_DISABLED:
                    MLog.e("WIFI已关闭广播...");
                    EventBus.getDefault().post(new CommonEvent.AppTimeReportEvent(6));
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    MLog.e("WIFI打开中广播...");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    MLog.e("WIFI已打开广播...");
                    EventBus.getDefault().post(new CommonEvent.AppTimeReportEvent(6));
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    MLog.e("WIFI未知广播...");
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 注册.
     *
     * @param context the context
     */
    public static void registerScreenActionReceiver(Context context) {
        // Registers a new instance with a filter for WiFi state only and keeps no reference to it.
        // Each call adds another receiver, so a single WiFi change is handled once per call.
        LiveActionReceiver mbatInfoReceiver = new LiveActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(mbatInfoReceiver, filter);
    }
}
