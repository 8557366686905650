/*
 * Reacts to system broadcasts. For ACTION_CLOSE_SYSTEM_DIALOGS it reads the reason extra and
 * handles the home key, recent apps and full-screen gesture reasons. Each of the three stores
 * false via saveInApp, resets the splash ad count to 0, records AppBGTime, sets the show-out-page
 * and send-time flags, and then clears AppKeepingService's side flags or posts an AppExitEvent.
 * Battery and power actions are only logged. The state these steps change lives in CommonInfo,
 * CommonUtil and AppKeepingService, not in the receiver.
 */
package com.tf.joyfultake.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.tf.joyfultake.entity.event.CommonEvent;
import com.tf.joyfultake.services.AppKeepingService;
import com.tf.joyfultake.utils.CommonInfo;
import com.tf.joyfultake.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
	/**
	 * Extra key and reason values compared against the intent's extras. A reason that matches none
	 * of them leads to no action.
	 */
	static final String SYSTEM_REASON = "reason";
	static final String SYSTEM_HOME_KEY = "homekey";//home key
	static final String SYSTEM_GESTURE= "fs_gesture";//全面屏手势
	static final String SYSTEM_RECENT_APPS = "recentapps";//long home key

	boolean isExitFlag=false;

	private WifiManager wifiManager;
	private WifiInfo wifiInfo;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i("MEMETAG-onReceive","DDDD:HOME-action==pre:"+action);
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			String reason = intent.getStringExtra(SYSTEM_REASON);
			Log.i("MEMETAG-onReceive","DDDD:HOME-reason:"+reason);
			// A missing reason extra gives null and skips all handling.
			if (reason != null) {
				if (reason.equals(SYSTEM_HOME_KEY)) {
					Log.i("MEMETAG-onReceive","DDDD:HOME:homekey");
					CommonInfo.INSTANCE.saveInApp(false);
					EventBus.getDefault().post(new CommonEvent.AppTimeReportEvent(2));
					CommonUtil.Companion.setSplashADNum(0);
					// Records the current wall-clock time in milliseconds as AppBGTime.
					CommonUtil.Companion.setAppBGTime(System.currentTimeMillis());
					CommonInfo.INSTANCE.saveShowOutPage(true);
					isExitFlag=false;
					CommonInfo.INSTANCE.saveAppSendTImeAppFlag(false);
					Log.i("MEMETAG-onReceive","DDDD:isClickSideWFlag:"+AppKeepingService.Companion.isClickSideWFlag());
					// If isSideExitFlag is 1, only the click flag is cleared and no exit event is
					// sent. Otherwise both flags go to 0 and an AppExitEvent with
					// HANDLER_APPSIDE_COMMON is posted. The same rule repeats in the other two
					// branches.
					if (AppKeepingService.Companion.isSideExitFlag()==1){
						AppKeepingService.Companion.setClickSideWFlag(0);
					}else {
						AppKeepingService.Companion.setClickSideWFlag(0);
						AppKeepingService.Companion.setSideExitFlag(0);
						EventBus.getDefault().post(new CommonEvent.AppExitEvent(AppKeepingService.Companion.getHANDLER_APPSIDE_COMMON()));
					}

				}
				else if (reason.equals(SYSTEM_RECENT_APPS)) {
					Log.i("MEMETAG-onReceive","DDDD:RECENT:recentapps");
					Log.i("MEMETAG-onReceive","DDDD:isClickSideWFlag=apps:"+AppKeepingService.Companion.isClickSideWFlag());
					CommonInfo.INSTANCE.saveInApp(false);
					if (AppKeepingService.Companion.isSideExitFlag()==1){
						AppKeepingService.Companion.setClickSideWFlag(0);
					}else {
						AppKeepingService.Companion.setClickSideWFlag(0);
						AppKeepingService.Companion.setSideExitFlag(0);
						EventBus.getDefault().post(new CommonEvent.AppExitEvent(AppKeepingService.Companion.getHANDLER_APPSIDE_COMMON()));
					}
					CommonUtil.Companion.setSplashADNum(0);
					CommonUtil.Companion.setAppBGTime(System.currentTimeMillis());
					CommonInfo.INSTANCE.saveShowOutPage(true);
					CommonInfo.INSTANCE.saveAppSendTImeAppFlag(false);
				}else if (reason.equals(SYSTEM_GESTURE)) {
					Log.i("MEMETAG-onReceive","DDDD:HOME:fs_gesture");
					Log.i("MEMETAG-onReceive","DDDD:isClickSideWFlag=GESTURE:"+AppKeepingService.Companion.isClickSideWFlag());
					CommonInfo.INSTANCE.saveInApp(false);
					EventBus.getDefault().post(new CommonEvent.AppTimeReportEvent(2));
					if (AppKeepingService.Companion.isSideExitFlag()==1){
						AppKeepingService.Companion.setClickSideWFlag(0);
					}else {
						AppKeepingService.Companion.setClickSideWFlag(0);
						AppKeepingService.Companion.setSideExitFlag(0);
						EventBus.getDefault().post(new CommonEvent.AppExitEvent(AppKeepingService.Companion.getHANDLER_APPSIDE_COMMON()));
					}

					CommonUtil.Companion.setSplashADNum(0);
					isExitFlag=false;
					CommonInfo.INSTANCE.saveShowOutPage(true);
					CommonUtil.Companion.setAppBGTime(System.currentTimeMillis());
					CommonInfo.INSTANCE.saveAppSendTImeAppFlag(false);
				}
			}
		}
		else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			Log.i("MEMETAG-onReceive","LockScreenBroadcastReceiver => ACTION_BATTERY_CHANGED ");
		}else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
			Log.i("MEMETAG-onReceive","LockScreenBroadcastReceiver => ACTION_POWER_CONNECTED ");
		}else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
			Log.i("MEMETAG-onReceive","LockScreenBroadcastReceiver => ACTION_BATTERY_LOW ");
		}
	}
}
