/*
 * Exposes methods to JavaScript in a WebView; each @JavascriptInterface method can be called from
 * the page. Some calls answer directly: a toast, a level string from CommonInfo, or a JSON user
 * record. The others post a CommonEvent.ADVideoEvent on the default EventBus, tagged with a
 * LOAD_DIALOG_TYPE code and the held Activity, for subscribers to act on.
 */
package com.tf.joyfultake.presenter;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tf.joyfultake.entity.common.LoginBean;
import com.tf.joyfultake.entity.event.CommonEvent;
import com.tf.joyfultake.utils.CommonInfo;

import org.greenrobot.eventbus.EventBus;

public class WebAppInterface {
    Activity mActivity;
    /**
     * Type codes put into each posted ADVideoEvent so subscribers can tell which page call raised
     * it.
     */
    public static final int LOAD_DIALOG_TYPE_CARD = 1;
    public static final int LOAD_DIALOG_TYPE_DEBRIS = 2;
    public static final int LOAD_DIALOG_TYPE_COIN = 3;
    public static final int LOAD_DIALOG_TYPE_REDPACKET = 4;
    public static final int LOAD_DIALOG_TYPE_LIPSTICK = 5;
    public static final int LOAD_DIALOG_TYPE_LIPSTICK_CLOSE = 6;

    /**
     * Instantiate the interface and set the context
     */
    public WebAppInterface(Activity c) {
        mActivity = c;
    }

    /**
     * Show a toast from the web page
     */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mActivity, toast, Toast.LENGTH_SHORT).show();
    }


    /******本方法对接js交互加载参数*****/
    @JavascriptInterface
    public String loadData() {
        return CommonInfo.INSTANCE.lipstickLevel();
    }

    @JavascriptInterface
    public void restore() {
        EventBus.getDefault().post(new CommonEvent.ADVideoEvent(LOAD_DIALOG_TYPE_LIPSTICK, mActivity, ""));
    }

    @JavascriptInterface
    public void close() {
        EventBus.getDefault().post(new CommonEvent.ADVideoEvent(LOAD_DIALOG_TYPE_LIPSTICK_CLOSE, mActivity, ""));
    }

    @JavascriptInterface
    public String loadUserData() {
        // Fills a LoginBean with user agent, token and user id, the id made a String by
        // concatenation. Returns it as JSON, so the page receives all three values in one string.
        LoginBean bean = new LoginBean();
        bean.setUserAgent(CommonInfo.INSTANCE.userAgent());
        bean.setToken(CommonInfo.INSTANCE.userToken());
        bean.setUserId(CommonInfo.INSTANCE.userId() + "");
        return new Gson().toJson(bean);
    }

    @JavascriptInterface
    public void rewardCardReq(int type) {
        // The page's int type travels as the event's string payload, so 3 becomes "3". restore and
        // close send an empty payload instead.
        EventBus.getDefault().post(new CommonEvent.ADVideoEvent(LOAD_DIALOG_TYPE_CARD, mActivity, type + ""));
    }

    @JavascriptInterface
    public void rewardDialReq(int type) {
        EventBus.getDefault().post(new CommonEvent.ADVideoEvent(LOAD_DIALOG_TYPE_DEBRIS, mActivity, type + ""));
    }
}
