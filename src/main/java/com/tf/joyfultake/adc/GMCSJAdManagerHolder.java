/*
 * Loads and shows splash, full-screen video, rewarded video, interstitial, banner and native or
 * draw-feed ads through the mediation SDK from one eager singleton. It turns show, click, skip and
 * close events into calls on listener interfaces or on the app's ADConfig, each carrying a rounded
 * eCPM, a platform id and the network slot id. Each load that sends a request starts at once when
 * the SDK reports its config loaded; otherwise it registers a config callback that sends the same
 * request later. Instance fields hold the current ads, listeners and show flags. With them, a show
 * asked for before an ad is cached is carried out by the load callback, and a loaded ad can be
 * held for a later show call.
 */
package com.tf.joyfultake.adc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tf.joyfultake.App;
import com.tf.joyfultake.entity.event.CommonEvent;
import com.tf.joyfultake.presenter.ADConfig;
import com.tf.joyfultake.ui.activity.ADOverTimeDActivity;
import com.tf.joyfultake.utils.CommonInfo;
import com.tf.joyfultake.utils.CommonUtil;
import com.tf.joyfultake.utils.Utils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class GMCSJAdManagerHolder {
    private final String TAG = "GM-CSJAd:";
    /**
     * Eager single instance handed out by getInstance. All ad objects, listeners and flags below
     * live on it, so callers that go through getInstance share one set of pending requests and one
     * current ad per format.
     */
    private static GMCSJAdManagerHolder holderD = new GMCSJAdManagerHolder();

    /**
     * Unified native ad for the native draw path. loadMDrawNAd replaces it with a new object on
     * each real load, and destroyRes destroys it. The local variable of the same name in
     * loadCSJMDrawAd is a different type and does not touch this field.
     */
    private GMUnifiedNativeAd mTTAdNative;
    /**
     * Current splash ad, replaced on each loadMSplashAd call. The delayed show and all splash
     * callbacks read this field when they run, not the object that existed when the load began.
     */
    private GMSplashAd mTTSplashAd;
    /**
     * Current full-screen video ad. After a show, onFullVideoAdShow loads a replacement into this
     * field, so later callbacks of the shown ad cannot rely on it; they use the captured shownAd
     * instead.
     */
    private GMFullVideoAd mTTFullVideoAd;
    private Context mContext;
    /**
     * Config callback shared by the splash, interstitial, banner, draw-feed and native loads. Each
     * deferred load overwrites it, so destroyRes can only unregister the most recent one; an
     * earlier pending callback stays registered with the SDK.
     */
    private GMSettingConfigCallback mSettingConfigCallback;
    /**
     * Config callback for a deferred rewarded-video load; destoryReward and destroyRes unregister
     * it.
     */
    private GMSettingConfigCallback mRSettingConfigCallback;
    /**
     * Config callback for a deferred full-screen video load; the two destoryFullVideoAd methods
     * are the ones that unregister it.
     */
    private GMSettingConfigCallback mRFSettingConfigCallback;

    /**
     * At most one task is kept. Each place that schedules one first cancels the old task and
     * timer, then schedules a new task on a fresh Timer with a 4000 ms delay.
     */
    ProgressTimerTask progressTimerTask;

    /**
     * Most recently created rewarded ad, the one showRewardAD checks for readiness and age and
     * then shows.
     */
    private GMRewardAd mttRewardAd;
    /**
     * Rewarded ad that last started showing. onRewardedAdShow destroys the previous one and copies
     * mttRewardAd here, and the click and close callbacks read eCPM from this field, so a newer
     * load does not change what they report.
     */
    private GMRewardAd mttPreRewardAd;
    /**
     * Current interstitial. loadMInteractionAd reuses it when isShowInteractionAdFlag is 2 and
     * otherwise replaces it. The shared interstitialListener reads its eCPM from this field at
     * callback time.
     */
    private GMInterstitialAd mTTInterstitialAd;
    private GMInterstitialAd mTTInterstitialAdPre;
    /**
     * mTTAd is the first ad of the latest native load and the one showDrawNAd hands out. mPreTTAd
     * is set from it when an ad actually appears and is what the click callback reports, so a
     * newer load does not change the ad a click is attributed to.
     */
    GMNativeAd mTTAd;
    GMNativeAd mPreTTAd;
    /**
     * Current banner ad; replaced on each loadMBannerAd call and destroyed by destroyRes.
     */
    private GMBannerAd mTTBannerViewAd;
    /**
     * Activity from the latest show or load call that stores one. Load callbacks use it to carry
     * out a pending show, and ProgressTimerTask uses it to reach the UI thread, so it must be
     * non-null when those run.
     */
    private Activity mActivity;
    /**
     * Slot id for full-screen video, reused when showFullRewardAD has to start a fresh load.
     */
    String mFullAdId;
    /**
     * Container that the delayed splash show draws into; set on each loadMSplashAd call and read
     * when the delayed runnable runs.
     */
    private FrameLayout mSplashContainer;
    /**
     * Receives splash show, click, skip, timeout and dismiss events. A load failure is also
     * reported through its dismiss method, with zero values.
     */
    private IAdSplashListener mIAdSplashListener;
    /**
     * Listener for interstitial, banner and draw-feed loads. loadMInteractionAd, loadMBannerAd,
     * loadCSJMDrawAd and setShowInteracitonListener each assign it, so interstitial and banner
     * events go to whichever listener was assigned last; destroyRes clears it.
     */
    private IAdInteractionListener mIAdBannerListener;
    /**
     * Listener for the native draw path, set by loadMDrawNAd and setShowDrawNAdListener and read
     * by every native callback and by showDrawNAd.
     */
    private IAdInteractionListener mIAdNBannerListener;
    /**
     * Rewarded-video listener. The full-screen video's onRewardVerify also reports through it
     * rather than through mIAdFullVideoListener.
     */
    private IAdRewardVideoListener mIAdRewardVideoListener;
    /**
     * Full-screen video listener. Its bar-click method is the one this class calls; show, close
     * and completion go to ADConfig instead.
     */
    IAdRewardVideoListener mIAdFullVideoListener;
    private IAdDrawListener mIAdDrawListener;
    private boolean videoFlag = false;
    private boolean cacheRewardFlag = false;
    /**
     * Set true when a rewarded ad starts showing; set false when a rewarded ad loads or when a
     * rewarded or full-screen ad closes.
     */
    private boolean videoRewardFlag = false;
    /**
     * Timer that runs ProgressTimerTask; it is cancelled and replaced together with the task,
     * because a cancelled Timer cannot schedule again.
     */
    Timer timer;
    /**
     * Time of the latest showRewardAD call, used to measure how long ago the cached rewarded ad
     * was loaded.
     */
    long currentTime = 0;
    int loadErrorNum = 0;
    /**
     * Wall-clock times that bound one rewarded play. The start is taken at show and the end at
     * complete, error or skip, and a difference below 15000 ms sends the app to the fallback
     * rewarded ad. endVideoTime is never reset to 0 here, so after the first play the close
     * callback keeps whatever value it last had.
     */
    long startVideoTime = 0;
    long endVideoTime = 0;
    /**
     * Pending-show request for the rewarded ad. setShowFlagA or a stale-ad reload in showRewardAD
     * sets it. The next onRewardVideoCached that sees it true with a non-null mActivity shows the
     * ad at once; a load failure or a show clears it.
     */
    boolean isShowFlag;
    private ADConfig mADConfig;
    /**
     * mADId is the rewarded slot id kept for reloads from showRewardAD; mNativeId is the native
     * slot id, logged by showDrawNAd.
     */
    String mADId, mNativeId;

    /**
     * True while a rewarded ad is cached but was not shown on arrival; cleared when a rewarded ad
     * starts showing.
     */
    boolean isCacheRewardFlag = false;
    FrameLayout mDrawNView;

    /**
     * State of the native draw ad: 1 after an ad was delivered or shown, 2 after a newly rendered
     * ad was held back, 3 after a render failure, and 0 after destroyRes. Example: the first load
     * delivers and sets 1; the next render sees 1, holds its ad and sets 2 with the shared draw
     * flag at 1; the following loadMDrawNAd sees 2 and 1 and delivers the held ad without a new
     * request.
     */
    private int isShowDrawNAdFlag = 0;
    /**
     * Requested native size in px; only the width reaches the slot, converted to dip.
     */
    int expressViewDrawNAdWidth = 0;
    int expressViewDrawNAdHeight = 0;

    /**
     * Arguments of the last loadMInteractionAd call, kept on the instance.
     */
    FrameLayout adContainer;
    String interactionAd;
    /**
     * Pending-show request for the full-screen video. showFullRewardAD sets it when it has to load
     * first, and onFullVideoCached checks it and clears it.
     */
    boolean isShowFllAdFlag;
    int expressViewWidth;
    int expressViewHeight;
    /**
     * Interstitial mode from setShowInteracitonListener. 1 loads and holds the ad without showing
     * it. 2 with an existing ad shows that ad instead of loading, then resets to 0. Any other
     * value shows the ad as soon as it loads.
     */
    private int isShowInteractionAdFlag = 0;

    /**
     * Returns the eager instance created at class loading; there is no lazy creation or locking.
     */
    public static GMCSJAdManagerHolder getInstance() {
        return holderD;
    }

    private static class CSJADManager {
        @SuppressLint("StaticFieldLeak")
        private static GMCSJAdManagerHolder holder = new GMCSJAdManagerHolder();

        public static  GMCSJAdManagerHolder instance() {
            return holder;
        }
    }

    /**
     * Keeps the context and starts the mediation SDK with the given app id. The load methods later
     * only ask the SDK whether its config has loaded and defer their request if not.
     */
    public void init(Context context, String appID) {
        mContext = context;
        doInit(context, appID);
    }

    private static boolean sInit;

    /**
     * Builds the SDK config with debug off, texture-view video playback, and network-specific
     * download and title-bar options. Any exception from initialize is caught and dropped, so the
     * caller gets no sign of a failed start.
     */
    private void doInit(Context context, String appID) {
        try {
            GMMediationAdSdk.initialize(context, new GMAdConfig.Builder()
                    .setAppId(appID)
                    .setAppName("喜乐拿")
                    .setDebug(false)
                    .setPangleOption(new GMPangleOption.Builder()
                            .setIsUseTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                            .setDirectDownloadNetworkType()
                            .setTitleBarTheme(1)
                            .build())//仅适用于穿山甲
                    .build());
        } catch (Exception e) {

        }
    }

    /**
     * Releases the splash, native, interstitial and banner ads and unregisters the shared and
     * rewarded config callbacks. Full-screen and rewarded ads are left to their own destroy
     * methods. Resetting isShowDrawNAdFlag to 0 means the next loadMDrawNAd sends a new request
     * rather than reusing a held ad.
     */
    public void destroyRes() {
        isShowDrawNAdFlag = 0;
        mIAdBannerListener = null;
        if (mSettingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        }
        if (mRSettingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(mRSettingConfigCallback);
        }
        if (mTTSplashAd != null)
            mTTSplashAd.destroy();
        if (mTTAdNative != null)
            mTTAdNative.destroy();
        if (mTTInterstitialAd != null)
            mTTInterstitialAd.destroy();
        if (mTTInterstitialAdPre != null)
            mTTInterstitialAdPre.destroy();
        if (mTTBannerViewAd != null)
            mTTBannerViewAd.destroy();
    }

    /**
     * Unregisters the full-video config callback and destroys the current ad but keeps the field.
     * showFullRewardAD still sees a non-null ad afterwards and decides by isReady.
     */
    public void destoryFullVideoAdP() {
        if (mRFSettingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(mRFSettingConfigCallback);
        }
        if (mTTFullVideoAd != null)
            mTTFullVideoAd.destroy();
    }

    /**
     * Same as destoryFullVideoAdP, except that it clears the field, so the next showFullRewardAD
     * takes the null branch and starts a fresh load.
     */
    public void destoryFullVideoAd() {
        if (mRFSettingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(mRFSettingConfigCallback);
        }
        if (mTTFullVideoAd != null) {
            mTTFullVideoAd.destroy();
            mTTFullVideoAd = null;
        }
    }

    /**
     * Destroys the current and last-shown rewarded ads, unregisters the rewarded config callback
     * and cancels the timer. A scheduled ADVideoLoadEvent that has not fired yet is then not
     * posted. Both timer fields are nulled, so the next schedule starts from scratch.
     */
    public void destoryReward() {
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
        }
        if (mttPreRewardAd != null) {
            mttPreRewardAd.destroy();
        }
        if (mRSettingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(mRSettingConfigCallback);
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        progressTimerTask = null;
        timer = null;
    }

    /**
     * Loads a splash ad and shows it in the container 2.5 s after it arrives. The slot code comes
     * from the app config entry for the splash ad code. The request asks for a 1080 by 1920 px
     * image with a 6000 ms timeout. A load failure is reported as a dismiss with eCPM 0, platform
     * 0 and slot id 0, and a timeout as onCSJSplashAdTimeOver.
     */
    public void loadMSplashAd(final Activity activity, final FrameLayout container,
                              String adId,
                              final IAdSplashListener iAdSplashListener) {
        mIAdSplashListener = iAdSplashListener;
        this.mSplashContainer = container;
        Log.i("TimeDownService", "VVVV:getCsjCode==========:" + CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(CommonUtil.Companion.getSplashAdIdCode()).getCsjCode());
        //step2:创建开屏广告对象
        mTTSplashAd = new GMSplashAd(activity, CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(CommonUtil.Companion.getSplashAdIdCode()).getCsjCode());
        //step3:创建广告请求参数,setImageAdSize传入与广告展示区域大小一致的参数,单位是px.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setDownloadType(1)
                .setTimeOut(6000)
                .setImageAdSize(1080, 1920)
                .build();
        // With the config already loaded the request goes out now. Otherwise a config callback is
        // stored in mSettingConfigCallback and registered, and it sends the same request with the
        // same slot when the SDK calls configLoad.
        if (GMMediationAdSdk.configLoadSuccess()) {
            //加载广告
            mTTSplashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
                @Override
                public void onSplashAdLoadSuccess() {
                    Log.i(TAG, "Splash:onSplashAdLoadSuccess");
                    // The show is posted 2500 ms later on the container's handler. The runnable
                    // reads mTTSplashAd and mSplashContainer when it runs, so a second
                    // loadMSplashAd call within that window changes which ad and container are
                    // used.
                    mSplashContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTTSplashAd.showAd(mSplashContainer);
                        }
                    }, 2500);
                }

                @Override
                public void onSplashAdLoadFail(AdError adError) {
                    //加载广告失败的回调
                    Log.i(TAG, "SplashD:" + adError.message);
                    if (mIAdSplashListener != null) {
                        mIAdSplashListener.onCSJSplashAdDismiss(0, 0, "0");
                    }
                }

                @Override
                public void onAdLoadTimeout() {
                    Log.i(TAG, "Splash:onSplashAdTimeOver");
                    // With no eCPM info from the SDK, the listener gets eCPM 0, platform -1 and
                    // slot id 0. Otherwise null fields become 0, 0 and an empty name,
                    // ADConfig.platformType maps the name to a platform id, and the eCPM string is
                    // rounded half-up to an integer: 35.5 gives 36 and 35.49 gives 35. A
                    // non-numeric eCPM string makes the BigDecimal constructor throw
                    // NumberFormatException. The other callbacks in this class repeat this
                    // reduction.
                    if (mTTSplashAd.getShowEcpm() == null) {
                        if (mIAdSplashListener != null)
                            mIAdSplashListener.onCSJSplashAdTimeOver(0, -1, "0");
                    } else {
                        String preEcpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                        if (preEcpm == null) {
                            preEcpm = "0";
                        }
                        String adNetworkRitId = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(preEcpm);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        if (mIAdSplashListener != null)
                            mIAdSplashListener.onCSJSplashAdTimeOver(bigDecimal.intValue(), platformId, adNetworkRitId);
                    }
                }
            });
        } else {
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "Splash:load ad 在config 回调中加载广告");
                    // Deferred copy of the load above. Its callbacks behave the same and read
                    // mTTSplashAd and mIAdSplashListener when they fire, not when configLoad ran.
                    mTTSplashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
                        @Override
                        public void onSplashAdLoadSuccess() {
                            mSplashContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mTTSplashAd.showAd(mSplashContainer);
                                }
                            }, 2500);
                        }

                        @Override
                        public void onSplashAdLoadFail(AdError adError) {
                            Log.i(TAG, "SplashI:" + adError.message);
                            //加载广告失败的回调
                            if (mIAdSplashListener != null) {
                                mIAdSplashListener.onCSJSplashAdDismiss(0, 0, "0");
                            }
                        }

                        /**
                         * 加载超时的回调。
                         */
                        @Override
                        public void onAdLoadTimeout() {
                            Log.i(TAG, "Splash:onSplashAdTimeOver");
                            if (mTTSplashAd.getShowEcpm() == null) {
                                if (mIAdSplashListener != null)
                                    mIAdSplashListener.onCSJSplashAdTimeOver(0, -1, "0");
                            } else {
                                String preEcpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                                if (preEcpm == null) {
                                    preEcpm = "0";
                                }
                                String adNetworkRitId = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                                if (adNetworkRitId == null) {
                                    adNetworkRitId = "0";
                                }
                                String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                                if (platformName == null) {
                                    platformName = "";
                                }
                                int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                                BigDecimal bigDecimal = new BigDecimal(preEcpm);
                                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                                if (mIAdSplashListener != null)
                                    mIAdSplashListener.onCSJSplashAdTimeOver(bigDecimal.intValue(), platformId, adNetworkRitId);
                            }
                        }
                    });
                }
            };
            //设置配置回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);

        }

        // The event listener is attached right after the request is sent or deferred. It is
        // therefore in place before the delayed show runs, whichever path was taken.
        if (mTTSplashAd == null) {
            return;
        }
        //step5:设置开屏广告监听
        mTTSplashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                Log.i(TAG, "Splash:onAdClicked");
                if (mTTSplashAd.getShowEcpm() == null) {
                    if (mIAdSplashListener != null)
                        mIAdSplashListener.onCSJSplashAdClick(0, -1, "0");
                } else {
                    String preEcpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                    if (preEcpm == null) {
                        preEcpm = "0";
                    }
                    String adNetworkRitId = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }
                    String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platformName == null) {
                        platformName = "";
                    }
                    int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                    BigDecimal bigDecimal = new BigDecimal(preEcpm);
                    bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdSplashListener.onCSJSplashAdClick(bigDecimal.intValue(), platformId, adNetworkRitId);
                }
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "Splash:onSplashAdShow");
                if (mTTSplashAd.getShowEcpm() == null) {
                    if (mIAdSplashListener != null)
                        mIAdSplashListener.onCSJSplashAdShow(0, -1, "0");
                } else {
                    String preEcpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                    if (preEcpm == null) {
                        preEcpm = "0";
                    }
                    String adNetworkRitId = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }
                    String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platformName == null) {
                        platformName = "";
                    }
                    int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                    BigDecimal bigDecimal = new BigDecimal(preEcpm);
                    bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdSplashListener.onCSJSplashAdShow(bigDecimal.intValue(), platformId, adNetworkRitId);
                }
            }

            // A show failure is reported through onCSJSplashAdSkip, the same listener method a
            // user skip uses, with the same eCPM values.
            @Override
            public void onAdShowFail(AdError adError) {
                if (mIAdSplashListener != null) {
                    if (mTTSplashAd.getShowEcpm() == null) {
                        if (mIAdSplashListener != null)
                            mIAdSplashListener.onCSJSplashAdSkip(0, -1, "0");
                    } else {
                        String preEcpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                        if (preEcpm == null) {
                            preEcpm = "0";
                        }
                        String adNetworkRitId = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(preEcpm);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        mIAdSplashListener.onCSJSplashAdSkip(bigDecimal.intValue(), platformId, adNetworkRitId);
                    }
                }
            }

            @Override
            public void onAdSkip() {
                Log.i(TAG, "Splash:onSplashAdSkip");
                if (mIAdSplashListener != null) {
                    if (mTTSplashAd.getShowEcpm() == null) {
                        if (mIAdSplashListener != null)
                            mIAdSplashListener.onCSJSplashAdSkip(0, -1, "0");
                    } else {
                        String preEcpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                        if (preEcpm == null) {
                            preEcpm = "0";
                        }
                        String adNetworkRitId = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(preEcpm);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        mIAdSplashListener.onCSJSplashAdSkip(bigDecimal.intValue(), platformId, adNetworkRitId);
                    }
                }
            }

            // With no eCPM present the dismiss reports platform -1, unlike the load-failure path
            // above, which passes platform 0 to the same method.
            @Override
            public void onAdDismiss() {
                Log.i(TAG, "Splash:onAdDismiss");
                if (mIAdSplashListener != null) {
                    if (mTTSplashAd.getShowEcpm() == null) {
                        if (mIAdSplashListener != null)
                            mIAdSplashListener.onCSJSplashAdDismiss(0, -1, "0");
                    } else {
                        String preEcpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                        if (preEcpm == null) {
                            preEcpm = "0";
                        }
                        String adNetworkRitId = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(preEcpm);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        mIAdSplashListener.onCSJSplashAdDismiss(bigDecimal.intValue(), platformId, adNetworkRitId);
                    }
                }
            }
        });
    }

    /**
     * Loads a full-screen video ad and, if a show is pending, shows it once cached. The user id
     * sent with the request is string2MD5 of the device id. A load failure is only logged and
     * leaves isShowFllAdFlag untouched, so a pending show carries over to the next successful
     * cache.
     */
    public void loadFullVidoeAd(Activity activity, String adId, IAdRewardVideoListener iAdFullRewardVideoListener) {
        mFullAdId = adId;
        mIAdFullVideoListener = iAdFullRewardVideoListener;
        String userId = CommonUtil.Companion.string2MD5(Utils.getDeviceId(activity));
        mTTFullVideoAd = new GMFullVideoAd(activity, adId);
        Log.i(TAG, "IReward:loadMRewardVideoAd==adId==:::" + adId);
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setDownloadType(1)
                .setUserID(userId)//用户id,必传参数
                .setOrientation(1)//必填参数，期望视频的播放方向
                .build();
        // Immediate load when the config is ready. Otherwise the same load runs from a config
        // callback kept in mRFSettingConfigCallback.
        if (GMMediationAdSdk.configLoadSuccess()) {
            mTTFullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
                @Override
                public void onFullVideoLoadFail(AdError adError) {
                    Log.i(TAG, "IReward-FullVideo==onRewardError-D: " + adError.code + ", " + adError.message);
                }

                @Override
                public void onFullVideoAdLoad() {
                    Log.i(TAG, "IReward-FullVideo==onRewardVideoAdLoad-D");
                }

                @Override
                public void onFullVideoCached() {
                    Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:mIAdRewardVideoListener:::" + mIAdFullVideoListener);
                    Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:isShowFllAdFlag:::" + isShowFllAdFlag);
                    Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:mActivity:::" + mActivity);
                    // A pending show is carried out only when an activity is known; mActivity is
                    // the one showFullRewardAD stored. The flag is cleared in both cases, so one
                    // cached ad answers at most one pending request.
                    if (isShowFllAdFlag == true && mActivity != null) {
                        isShowFllAdFlag = false;
                        showFullRewardAD(mActivity);
                    }
                    isShowFllAdFlag = false;
                    Log.i(TAG, "IReward-FullVideo==showRewardAd:isReady=OO:" + mTTFullVideoAd.isReady());
                }
            });
        } else {
            mRFSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "IReward:load ad 在config 回调中加载广告");
                    mTTFullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
                        @Override
                        public void onFullVideoLoadFail(AdError adError) {
                            Log.i(TAG, "IReward-FullVideo==onRewardError-D: " + adError.code + ", " + adError.message);
                        }

                        @Override
                        public void onFullVideoAdLoad() {
                            Log.i(TAG, "IReward:FullVideo=onFullVideoAdLoad");
                        }

                        @Override
                        public void onFullVideoCached() {
                            Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:mIAdRewardVideoListener:::" + mIAdFullVideoListener);
                            Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:isShowFllAdFlag:::" + isShowFllAdFlag);
                            Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:mActivity:::" + mActivity);
                            if (isShowFllAdFlag == true && mActivity != null) {
                                isShowFllAdFlag = false;
                                showFullRewardAD(mActivity);
                            }
                            isShowFllAdFlag = false;
                            Log.i(TAG, "IReward-FullVideo==showRewardAd:isReady=OO:" + mTTFullVideoAd.isReady());
                        }
                    });
                }
            };
            //设置配置回调
            GMMediationAdSdk.registerConfigCallback(mRFSettingConfigCallback);
        }

    }

    /**
     * Sets the listener and slot id that showFullRewardAD passes to its reloads; no request is
     * made here.
     */
    public void setIAdFullVideoListener(IAdRewardVideoListener iAdFullRewardVideoListener, String adId) {
        mIAdFullVideoListener = iAdFullRewardVideoListener;
        mFullAdId = adId;
        Log.i(TAG, "IReward:loadMRewardVideoAd==adId==:mFullAdId:" + mFullAdId);
    }

    /**
     * Shows the cached full-screen video. If there is none or it is not ready, it marks a pending
     * show and starts a load whose cache callback calls back in here. Example: the first call
     * finds no ad and loads; onFullVideoCached then sees the flag and mActivity, clears the flag
     * and calls this method, which now takes the show path when isReady is true. Exceptions thrown
     * while showing are caught and dropped.
     */
    public void showFullRewardAD(Activity activity) {
        mActivity = activity;
        if (mTTFullVideoAd == null) {
            isShowFllAdFlag = true;
            loadFullVidoeAd(activity, mFullAdId, mIAdFullVideoListener);
            return;
        }
        Log.i(TAG, "IReward-showFullVideoC:isReady:" + mTTFullVideoAd.isReady());
        if (!mTTFullVideoAd.isReady()) {
            isShowFllAdFlag = true;
            loadFullVidoeAd(activity, mFullAdId, mIAdFullVideoListener);
            return;
        }
        isShowFllAdFlag = false;
        try {
            // The shown ad is captured because onFullVideoAdShow reloads into mTTFullVideoAd.
            // Click and close must report and destroy the ad that was on screen, not its
            // replacement.
            final GMFullVideoAd shownAd = mTTFullVideoAd;
            mTTFullVideoAd.showFullAd(activity);//show广告
            mTTFullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
                public void onFullVideoAdShow() {
                    Log.i(TAG, "IReward:FullVideo=onFullVideoAdShow");
                    String platformName;
                    // mTTFullVideoAd is read here before the reload at the end of this callback,
                    // so it still refers to the shown ad.
                    if (mTTFullVideoAd.getShowEcpm() == null) {
                        App.Companion.getADConfigInstance().rewardedFullVideoAdShow("0", 0, -1);
                    } else {
                        String preEcpm = mTTFullVideoAd.getShowEcpm().getPreEcpm();
                        if (preEcpm == null) {
                            preEcpm = "0";
                        }
                        String adNetworkRitId = mTTFullVideoAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        platformName = mTTFullVideoAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(preEcpm);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        App.Companion.getADConfigInstance().rewardedFullVideoAdShow("" + adNetworkRitId, bigDecimal.intValue(), platformId);
                        Log.i(TAG, "IReward:FullVideo=rewardedFullVideoAdShow::platformName:" + platformName);
                    }
                    // Preloads the next full-screen ad as soon as this one is visible. The new
                    // object replaces mTTFullVideoAd, and a new config callback may be registered
                    // if the config is not ready.
                    loadFullVidoeAd(activity, mFullAdId, mIAdFullVideoListener);
                }

                public void onFullVideoAdShowFail(@NonNull AdError adError) {
                    Log.i(TAG, "IReward:FullVideo=onFullVideoAdShowFail:code:" + adError.code + "  :message:" + adError.message);
                }

                public void onFullVideoAdClick() {
                    Log.i(TAG, "IReward:FullVideo=onFullVideoAdClick");
                    if (mIAdFullVideoListener != null) {
                        mIAdFullVideoListener.onAdVideoBarClick();
                    }
                    String preEcpm;
                    String adNetworkRitId;
                    String platformName;
                    if (shownAd.getShowEcpm() == null) {
                        App.Companion.getADConfigInstance().adVideoBarClick("0", 0, -1);
                    } else {
                        preEcpm = shownAd.getShowEcpm().getPreEcpm();
                        if (preEcpm == null) {
                            preEcpm = "0";
                        }
                        adNetworkRitId = shownAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        platformName = shownAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(preEcpm);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        App.Companion.getADConfigInstance().adVideoBarClick("" + adNetworkRitId, bigDecimal.intValue(), platformId);
                    }
                }

                public void onFullVideoAdClosed() {
                    Log.i(TAG, "IReward:FullVideo=onFullVideoAdClosed");
                    String preEcpm;
                    String adNetworkRitId;
                    String platformName;
                    if (shownAd.getShowEcpm() == null) {
                        App.Companion.getADConfigInstance().cSJFullVideoVAdClose("0", 0, -1);
                        videoRewardFlag = false;
                    } else {
                        preEcpm = shownAd.getShowEcpm().getPreEcpm();
                        if (preEcpm == null) {
                            preEcpm = "0";
                        }
                        adNetworkRitId = shownAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        platformName = shownAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(preEcpm);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        App.Companion.getADConfigInstance().cSJFullVideoVAdClose("" + adNetworkRitId, bigDecimal.intValue(), platformId);
                        Log.i(TAG, "IReward:FullVideo=onFullVideoAdClosed:platformName:" + platformName);
                        "gdt".equals(platformName);
                        videoRewardFlag = false;
                    }
                    // Once a replacement exists, the closed ad is destroyed. If the show callback
                    // never reloaded, the shown ad is still current and is kept for reuse.
                    if (shownAd != mTTFullVideoAd)
                        shownAd.destroy();
                }

                public void onVideoComplete() {
                    Log.i(TAG, "IReward:FullVideo=onVideoComplete");
                    // Completion and skip go straight to ADConfig. Unlike the rewarded path,
                    // full-screen video has no 15-second check and no supplementary page.
                    App.Companion.getADConfigInstance().onVideoADComplete();
                }

                public void onVideoError() {
                    Log.i(TAG, "IReward:FullVideo=onVideoError");
                }

                public void onSkippedVideo() {
                    Log.i(TAG, "IReward:FullVideo=onSkippedVideo");
                    App.Companion.getADConfigInstance().onSkippedADVideo();
                }

                // The reward is reported to the rewarded-video listener, so whichever listener was
                // last set for rewarded video also receives full-screen rewards.
                public void onRewardVerify(@NonNull RewardItem rewardItem) {
                    Log.i(TAG, "IReward:FullVideo=onRewardVerify");
                    if (mIAdRewardVideoListener != null) {
                        mIAdRewardVideoListener.onCSJRewardVerify(rewardItem.rewardVerify(), rewardItem.getAmount(), rewardItem.getRewardName());
                    }
                }

            });
        } catch (Exception e) {
        }
    }

    /**
     * Sets the rewarded listener and keeps the ADConfig; it does not load.
     */
    public void setIAdRewardVideoListener(IAdRewardVideoListener listener, ADConfig adConfig) {
        mIAdRewardVideoListener = listener;
        mADConfig = adConfig;
    }

    /**
     * Starts a rewarded-video load with reward amount 1 and a user id from string2MD5 of the
     * device id. On cache it records the cache time, then either shows the ad for a pending
     * request or hands it to ADConfig.rewardVAdLoad and marks it cached. On failure it resets the
     * saved time to 0, cancels any pending show and reports load error code 4.
     */
    public void loadMRewardVideoAd(Activity activity, String adId, IAdRewardVideoListener iAdRewardListener) {
        mADId = adId;
        mIAdRewardVideoListener = iAdRewardListener;
        String userId = CommonUtil.Companion.string2MD5(Utils.getDeviceId(activity));
        mttRewardAd = new GMRewardAd(activity, adId);
        Log.i(TAG, "IReward:loadMRewardVideoAd==adId==:::" + adId);
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setRewardName("数量")//奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(userId)//用户id,必传参数
                .setOrientation(1)//必填参数，期望视频的播放方向
                .setDownloadType(1)
                .build();
        if (GMMediationAdSdk.configLoadSuccess()) {
            mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    Log.i(TAG, "IReward-onRewardError-D: " + adError.code + ", " + adError.message);
                    if (adError.code != 20001 && !videoFlag) {
                        videoFlag = false;
                    }
                    CommonUtil.Companion.setVideoAdCloseFlag(true);
                    if (mIAdRewardVideoListener != null) {
                        mIAdRewardVideoListener.onKSADLoadError(4);
                    }
                    // Saving 0 makes the next showRewardAD compute an age far above 10 minutes, so
                    // it reloads instead of showing.
                    CommonInfo.INSTANCE.savePreTime(0L);
                    isShowFlag = false;
                    cacheRewardFlag = false;
                }

                @Override
                public void onRewardVideoAdLoad() {
                    Log.i(TAG, "IReward-onRewardVideoAdLoad-D");
                    videoRewardFlag = false;
                }

                @Override
                public void onRewardVideoCached() {
                    CommonUtil.Companion.setVideoAdCloseFlag(false);
                    CommonUtil.Companion.setPreLoadRewardVideoFlag(false);
                    cacheRewardFlag = true;
                    // showRewardAD compares this timestamp with the current time to decide whether
                    // the cached ad is younger than 10 minutes.
                    CommonInfo.INSTANCE.savePreTime(System.currentTimeMillis());
                    Log.i(TAG, "IReward:onRewardVideoCached-D  IReward:isShowFlag:::" + isShowFlag);
                    Log.i(TAG, "IReward:onRewardVideoCached-D  IReward:mActivity:::" + mActivity);
                    // A pending show consumes this ad immediately. Otherwise
                    // ADConfig.rewardVAdLoad receives the ad together with the current flag, and
                    // the shared load-success flag is set to 1.
                    if (isShowFlag == true && mActivity != null) {
                        isShowFlag = false;
                        showRewardAD(mActivity);
                    } else {
                        App.Companion.getADConfigInstance().rewardVAdLoad(mttRewardAd, isShowFlag);
                        Log.i(TAG, "IReward:onRewardVideoCached-D  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                        isCacheRewardFlag = true;
                        CommonUtil.Companion.setVideoAdLoadSuccessFlag(1);
                    }
                    isShowFlag = false;
                    Log.i(TAG, "IReward-showRewardAd:isReady=OO:" + mttRewardAd.isReady());
                }
            });
        } else {
            // Deferred variant: the same steps run when configLoad fires, except that isShowFlag
            // is not cleared after serving a pending show. showRewardAD clears it itself when it
            // takes the show path.
            mRSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "IReward:load ad 在config 回调中加载广告");
                    mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
                        @Override
                        public void onRewardVideoAdLoad() {
                            Log.i(TAG, "IReward:onRewardVideoAdLoad");
                            videoRewardFlag = false;
                        }

                        @Override
                        public void onRewardVideoLoadFail(AdError adError) {
                            Log.i(TAG, "IReward:onRewardError: " + adError.code + ", " + adError.message);
                            CommonUtil.Companion.setVideoAdCloseFlag(true);
                            if (!videoFlag)
                                videoFlag = false;
                            if (mIAdRewardVideoListener != null) {
                                mIAdRewardVideoListener.onKSADLoadError(4);
                            }
                            CommonInfo.INSTANCE.savePreTime(0L);
                            isShowFlag = false;
                            cacheRewardFlag = false;
                        }

                        @Override
                        public void onRewardVideoCached() {
                            Log.i(TAG, "IReward:onRewardVideoCached  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                            CommonUtil.Companion.setVideoAdCloseFlag(false);
                            CommonUtil.Companion.setVideoAdLoadSuccessFlag(1);
                            CommonUtil.Companion.setPreLoadRewardVideoFlag(false);
                            Log.i(TAG, "IReward-showRewardAd:isShowFlag=OO:" + isShowFlag);
                            Log.i(TAG, "IReward-showRewardAd:mActivity=OO:" + mActivity);
                            CommonInfo.INSTANCE.savePreTime(System.currentTimeMillis());
                            cacheRewardFlag = true;
                            if (isShowFlag == true && mActivity != null) {
                                showRewardAD(mActivity);
                            } else {
                                Log.i(TAG, "IReward:onRewardVideoCached-D 00 IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                                Log.i(TAG, "IReward:onRewardVideoCached-D00  IReward:isShowFlag:::" + isShowFlag);
                                Log.i(TAG, "IReward:onRewardVideoCached-D00  IReward:mActivity:::" + mActivity);
                                isCacheRewardFlag = true;
                                App.Companion.getADConfigInstance().rewardVAdLoad(mttRewardAd, isShowFlag);
                            }
                            Log.i(TAG, "IReward-showRewardAdC:isReady=OO:" + mttRewardAd.isReady());
                        }
                    });
                }
            };
            //设置配置回调
            GMMediationAdSdk.registerConfigCallback(mRSettingConfigCallback);

        }
    }

    /**
     * Changes only the slot id used for later rewarded reloads.
     */
    public void setMRewardRes(String adId) {
        mADId = adId;
    }

    /**
     * Arms a pending rewarded show, so the next cached rewarded ad is shown in this activity. It
     * does not start a load.
     */
    public void setShowFlagA(boolean showFlag, Activity activity) {
        isShowFlag = showFlag;
        mActivity = activity;
    }

    /**
     * Shows the cached rewarded ad if one exists, is ready and was cached less than 10 minutes
     * ago. In every other case it destroys any old ad, marks a pending show and reloads. Example:
     * an ad cached 3 minutes ago and ready is shown now; one cached 12 minutes ago, or not ready,
     * is reloaded and then shown from onRewardVideoCached.
     */
    public void showRewardAD(Activity activity) {
        mActivity = activity;
        Log.i(TAG, "IReward-showRewardAdC:activity:" + activity);
        isShowFlag = isShowFlag;
        currentTime = System.currentTimeMillis();
        // Age of the cached ad in ms. Exactly 600000, ten minutes, already counts as stale,
        // because the show path needs the age to be strictly below it.
        long preTime = currentTime - CommonInfo.INSTANCE.getPreTime();
        Log.i(TAG, "IReward-showRewardAd:TimeConstants:" + (preTime >= 10 * 60 * 1000));
        boolean noneIsReady = (mttRewardAd != null && !mttRewardAd.isReady()) ? true : false;
        Log.i(TAG, "IReward-showRewardAdC:mttRewardAd:" + mttRewardAd);
        Log.i(TAG, "IReward-showRewardAd:noneIsReady:" + noneIsReady);
        // With mttRewardAd non-null and noneIsReady false, the ad is ready, so both readiness
        // tests inside the parentheses are false. The condition therefore reduces to: ad present,
        // ready, and preTime below 600000.
        if (!noneIsReady && (preTime < 10 * 60 * 1000 || mttRewardAd == null || !mttRewardAd.isReady()) && mttRewardAd != null) {
            Log.i(TAG, "IReward-showRewardAdC:isReady:" + mttRewardAd.isReady());
            isShowFlag = false;
            // Listener for the shown ad. Its show callback promotes mttRewardAd to mttPreRewardAd,
            // which the click and close callbacks read.
            mttRewardAd.setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {//广告开始展示的回调
                    // Start of the play, used with endVideoTime for the 15-second check.
                    startVideoTime = System.currentTimeMillis();
                    isShowFlag = false;
                    Log.i(TAG, "IReward:onRewardedAdShow==showRewardAdC  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                    cacheRewardFlag = false;
                    videoRewardFlag = true;
                    // The ad shown last time is destroyed only now that a new one is on screen,
                    // and this ad becomes the one that clicks and close report.
                    if (mttPreRewardAd != null)
                        mttPreRewardAd.destroy();
                    mttPreRewardAd = mttRewardAd;
                    String preEcpm;
                    String adNetworkRitId;
                    String platformName;
                    if (mttRewardAd.getShowEcpm() == null) {
                        App.Companion.getADConfigInstance().rewardedAdShow("0", 0, -1);
                    } else {
                        Log.i(TAG, "IReward:onRewardedAdShow  IReward:getShowEcpm().getPreEcpm:::" + mttRewardAd.getShowEcpm().getPreEcpm());
                        preEcpm = mttRewardAd.getShowEcpm().getPreEcpm();
                        if (preEcpm == null) {
                            preEcpm = "0";
                        }
                        adNetworkRitId = mttRewardAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        platformName = mttRewardAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(preEcpm);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        App.Companion.getADConfigInstance().rewardedAdShow("" + adNetworkRitId, bigDecimal.intValue(), platformId);
                    }
                    if (mIAdRewardVideoListener != null) {
                        mIAdRewardVideoListener.onRewardedAdShow();
                    }
                    // Decides what follows the video. If the shown-video count has reached the
                    // configured threshold and the after-video switch is 1, an interstitial is
                    // loaded; otherwise a 4-second timer posts ADVideoLoadEvent with code 3.
                    // Example: threshold 3 with count 2 gives the timer; count 3 with switch 1
                    // gives the interstitial.
                    final int endTimes = CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
                    Log.i("InterADShowTag:DDDDD", "IReward-ProgressTimerTask:endTimes=KS:" + endTimes);
                    Log.i("InterADShowTag:DDDDD", "IReward-getVideoAdShowNum:endTimes=KS:" + CommonUtil.Companion.getVideoAdShowNum());
                    Log.i("InterADShowTag:DDDDD", "IReward-getIsShowCyAfterVideo:endTimes=KS:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                    boolean isLoadInterFlag = CommonUtil.Companion.getVideoAdShowNum() >= endTimes && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1;
                    Log.i("InterADShowTag:DDDDD", "IReward-isLoadInterFlag:endTimes=KS:" + isLoadInterFlag);
                    if (!isLoadInterFlag) {
                        isCacheRewardFlag = false;
                        if (progressTimerTask != null)
                            progressTimerTask.cancel();
                        if (timer != null)
                            timer.cancel();
                        progressTimerTask = null;
                        timer = null;
                        // The old task and timer are cancelled first, so only one event can come
                        // from this show. A fresh Timer is needed because a cancelled Timer
                        // rejects new tasks.
                        timer = new Timer();
                        progressTimerTask = new ProgressTimerTask();
                        if (timer!=null&&progressTimerTask!=null)
                        timer.schedule(progressTimerTask, 4000);
                        CommonUtil.Companion.setAdInterFlag(3);
                    } else {
                        isCacheRewardFlag = false;
                        CommonUtil.Companion.setAdInterFlag(-1);
                        // Interstitial size in px: the window width less 60 dp, and a height of
                        // 3/2 of that. Example: a 1080 px window with dip2px returning 180 gives
                        // 900 by 1350.
                        int width = Utils.getWindowWidth(mActivity) - Utils.dip2px(mActivity, 60);
                        int height = width * 3 / 2;
                        CommonUtil.Companion.setAdInterFlag(-1);
                        // Points ADConfig at the interstitial code from the app config and loads
                        // it with mIAdBannerListener, so its events reach whichever interstitial
                        // or banner listener is current.
                        App.Companion.getADConfigInstance().setCGInteractionAdId(CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(CommonUtil.Companion.getInteractionAdIdCode()).getCsjCode(), width, null, height);
                        App.Companion.getADConfigInstance().loadInteractionAdConfig(mActivity, 10061, CommonUtil.Companion.getInteractionAdIdCode(), mIAdBannerListener);
                    }
                }

                @Override
                public void onRewardedAdShowFail(AdError adError) {//广告展示失败的回调
                    Log.i(TAG, "IReward-onRewardedAdShowFail:isReady:" + adError.message);
                }

                @Override
                public void onRewardClick() {//广告展示点击的回调
                    Log.i(TAG, "IReward:onRewardAdVideoBarClick  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                    if (mIAdRewardVideoListener != null) {
                        mIAdRewardVideoListener.onAdVideoBarClick();
                    }
                    String preEcpm;
                    String adNetworkRitId;
                    String platformName;
                    // Click eCPM is read from mttPreRewardAd, the ad promoted in onRewardedAdShow,
                    // not from mttRewardAd, which a reload may already have replaced.
                    Log.i(TAG, "IReward:onRewardedAdShow  IReward:getShowEcpm():::" + mttPreRewardAd.getShowEcpm());
                    if (mttPreRewardAd.getShowEcpm() == null) {
                        App.Companion.getADConfigInstance().adVideoBarClick("0", 0, -1);
                    } else {
                        preEcpm = mttPreRewardAd.getShowEcpm().getPreEcpm();
                        if (preEcpm == null) {
                            preEcpm = "0";
                        }
                        adNetworkRitId = mttPreRewardAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        platformName = mttPreRewardAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(preEcpm);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        App.Companion.getADConfigInstance().adVideoBarClick("" + adNetworkRitId, bigDecimal.intValue(), platformId);
                    }

                }

                @Override
                public void onRewardedAdClosed() {//广告关闭的回调
                    // endVideoTime is filled here only if no complete, error or skip set it. Once
                    // it is non-zero it keeps its old value.
                    if (endVideoTime == 0)
                        endVideoTime = System.currentTimeMillis();
                    Log.i(TAG, "IReward:onCSJRewardVAdClose  IReward:mActivity:::" + mActivity);
                    Log.i(TAG, "IReward:onVideoA-onCSJRewardVAdClose:showTime:" + (endVideoTime - startVideoTime));
                    Log.i(TAG, "IReward:onCSJRewardVAdClose  IReward:mActivity:::" + mActivity);
                    Log.i(TAG, "IReward:onCSJRewardVAdClose  IReward:getShowEcpm:::" + mttPreRewardAd.getShowEcpm());
                    Log.i(TAG, "IReward:onCSJRewardVAdClose  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                    if (mttPreRewardAd.getShowEcpm() == null) {
                        App.Companion.getADConfigInstance().cSJRewardVAdClose("0", 0, -1);
                        videoRewardFlag = false;
                    } else {
                        String preEcpm = mttPreRewardAd.getShowEcpm().getPreEcpm();
                        if (preEcpm == null) {
                            preEcpm = "0";
                        }
                        String adNetworkRitId = mttPreRewardAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        String platformName = mttPreRewardAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(preEcpm);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        App.Companion.getADConfigInstance().cSJRewardVAdClose("" + adNetworkRitId, bigDecimal.intValue(), platformId);
                        videoRewardFlag = false;
                    }
                }

                @Override
                public void onVideoComplete() {//视频播放完毕的回调
                    // A play shorter than 15000 ms is treated as a weak network: the flag is set,
                    // ADConfig shows its fallback rewarded ad, and the supplementary page is
                    // skipped. Example: a start of 1000 and an end of 13000 give 12000 and take
                    // this path; an end of 31000 gives 30000 and goes on to the count check.
                    endVideoTime = System.currentTimeMillis();
                    long showTime = endVideoTime - startVideoTime;
                    Log.i(TAG, "IReward:onVideoA-Complete:showTime:" + showTime);
                    if (showTime < 15000) {
                        CommonUtil.Companion.setNetWeakFlag(true);
                        App.Companion.getADConfigInstance().showGDTRewardVideoAd();
                        return;
                    }
                    Log.i(TAG, "IReward:onVideoA-Complete:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                    Log.i(TAG, "IReward:onVideoA-Complete:getShowChayeAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo());
                    Log.i(TAG, "IReward:onVideoA-Complete:getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                    // When the shown-video count reached the threshold and the switch is 1, the
                    // count is reset to 0 and ADOverTimeDActivity is started with adType 0 from
                    // the activity given to showRewardAD.
                    if (CommonUtil.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                        CommonUtil.Companion.setVideoAdShowNum(0);
                        //弹出补充广告页面
                        Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                        intent.putExtra("adType", 0);
                        activity.startActivity(intent);
                    }
                }

                @Override
                public void onVideoError() {//视频播放失败的回调
                    Log.i(TAG, "IReward:onRewardVideoError");

                    // Same short-play test as onVideoComplete, but the supplementary page is never
                    // opened from here.
                    endVideoTime = System.currentTimeMillis();
                    Log.i(TAG, "IReward:onVideoA-onRewardVideoError:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                    long showTime = endVideoTime - startVideoTime;
                    Log.i(TAG, "IReward:onVideoA-onRewardVideoError:showTime:" + showTime);
                    if (showTime < 15000) {
                        CommonUtil.Companion.setNetWeakFlag(true);
                        App.Companion.getADConfigInstance().showGDTRewardVideoAd();
                    }
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {//奖励验证回调
                    Log.i(TAG, "IReward:onRewardVerify:" + rewardItem.rewardVerify() + " amount:" + rewardItem.getAmount() + " name:" + rewardItem.getRewardName());
                    if (mIAdRewardVideoListener != null) {
                        mIAdRewardVideoListener.onCSJRewardVerify(rewardItem.rewardVerify(), rewardItem.getAmount(), rewardItem.getRewardName());
                    }
                    Log.i(TAG, "IReward:onRewardVerify:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                }

                @Override
                public void onSkippedVideo() {
                    Log.i(TAG, "IReward:onSkippedVideo:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                    Log.i(TAG, "IReward:onSkippedVideo:getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                    // A skip opens the supplementary page under the same count rule but without
                    // the 15-second test, so a skipped short play does not trigger the fallback
                    // ad.
                    endVideoTime = System.currentTimeMillis();
                    Log.i(TAG, "IReward:onSkippedVideo:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                    Log.i(TAG, "IReward:onSkippedVideo:showTime:" + (endVideoTime - startVideoTime));
                    Log.i(TAG, "IReward:onVideoA-Complete:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                    Log.i(TAG, "IReward:onVideoA-Complete:getShowChayeAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo());
                    Log.i(TAG, "IReward:onVideoA-Complete:getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                    if (CommonUtil.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                        CommonUtil.Companion.setVideoAdShowNum(0);
                        //弹出补充广告页面
                        Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                        intent.putExtra("adType", 0);
                        activity.startActivity(intent);
                    }
                }

            });
            mttRewardAd.showRewardAd(activity);//show广告
        } else {
            //过10分钟加载新的广告
            Log.i(TAG, "IReward-showRewardAd:toload:" + noneIsReady);
            // Stale, unready or missing ad: the old object is destroyed, a pending show is armed,
            // and a new load starts with the stored slot id and listener. onRewardVideoCached then
            // calls back into this method.
            if (mttRewardAd != null)
                mttRewardAd.destroy();
            isShowFlag = true;
            loadMRewardVideoAd(activity, mADId, mIAdRewardVideoListener);

        }
    }

    /**
     * 加载插屏广告
     */
    public void loadMInteractionAd(FrameLayout adContainer, String interactionAd, int expressViewWidth, int expressViewHeight, Activity activity, IAdInteractionListener iAdInteractionListener) {
        // Stores the arguments, then either shows the interstitial already held (mode 2) or
        // creates a new one and loads it. The slot width is converted from px to dip and the
        // height is 0. When the load finishes, mode 1 holds the ad and any other mode shows it.
        mIAdBannerListener = iAdInteractionListener;
        mActivity = activity;
        this.adContainer = adContainer;
        this.interactionAd = interactionAd;
        this.expressViewWidth = expressViewWidth;
        this.expressViewHeight = expressViewHeight;
        Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:isShowInteractionAdFlag=CSJ:" + isShowInteractionAdFlag);
        // Mode 2 with an ad present reuses the held ad without a request and resets the mode to 0,
        // so the next call loads again.
        if (isShowInteractionAdFlag == 2 && mTTInterstitialAd != null) {
            isShowInteractionAdFlag = 0;
            showInteractionAd(activity);
            return;
        }
        //创建插屏广告对象

        mTTInterstitialAd = new GMInterstitialAd(activity, interactionAd);
        Log.i(TAG, "loadMInteractionAd   expressViewWidth : " + expressViewWidth + ", expressViewHeight  " + expressViewHeight);
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setDownloadType(1)
                .setImageAdSize(Utils.px2dip(activity, expressViewWidth), 0)
                .build();
        if (GMMediationAdSdk.configLoadSuccess()) {
            //请求插屏广告
            mTTInterstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
                @Override
                public void onInterstitialLoad() {
                    Log.i(TAG, "onInterstitialLoad" + "=ooooo=isShowInteractionAdFlag=::" + isShowInteractionAdFlag);
                    // Mode 1 holds the ad. A 4-second ProgressTimerTask is scheduled and the
                    // shared interstitial flag is set to 1; a later loadMInteractionAd with mode 2
                    // then shows it.
                    if (isShowInteractionAdFlag == 1) {
                        if (progressTimerTask != null)
                            progressTimerTask.cancel();
                        if (timer != null)
                            timer.cancel();
                        progressTimerTask = null;
                        timer = null;
                        timer = new Timer();
                        progressTimerTask = new ProgressTimerTask();
                        if (timer!=null&&progressTimerTask!=null)
                        timer.schedule(progressTimerTask, 4000);
                        CommonUtil.Companion.setAdInterFlag(1);
                    } else {
                        // Any mode other than 1 shows the interstitial as soon as it loads,
                        // through showInteractionAd on the UI thread.
                        showInteractionAd(activity);
                    }
                }

                @Override
                public void onInterstitialLoadFail(AdError adError) {
                    Log.i(TAG, "onInteractionAdClickedload error : " + adError.code + ", " + adError.message);
                    if (mIAdBannerListener != null) {
                        mIAdBannerListener.onKSADLoadError(3);
                    }
                }
            });
        } else {
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load Interaction ad 在config 回调中加载广告");
                    mTTInterstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
                        @Override
                        public void onInterstitialLoad() {
                            Log.i(TAG, "onInterstitialLoad");
                            // In the deferred path, mode 1 only sets the shared flag; no timer is
                            // scheduled here, unlike the immediate path.
                            if (isShowInteractionAdFlag == 1) {
                                CommonUtil.Companion.setAdInterFlag(1);
                            } else {
                                showInteractionAd(activity);
                            }
                        }

                        @Override
                        public void onInterstitialLoadFail(AdError adError) {
                            Log.i(TAG, "onInteractionAdClickedload error : " + adError.code + ", " + adError.message);
                            if (mIAdBannerListener != null) {
                                mIAdBannerListener.onKSADLoadError(3);
                            }
                        }
                    });
                }

            };
            //设置配置回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);

        }
    }

    /**
     * Sets the interstitial mode and listener that the next loadMInteractionAd call and its load
     * callback use.
     */
    public void setShowInteracitonListener(int isShow, IAdInteractionListener listener) {
        isShowInteractionAdFlag = isShow;
        mIAdBannerListener = listener;
    }

    /**
     * Shows mTTInterstitialAd on the UI thread and reports render success with its eCPM and a null
     * ad. When called off the UI thread, the try only covers posting the runnable; an exception
     * inside run then happens later and is not caught here.
     */
    public void showInteractionAd(Activity activity) {

        try {
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mTTInterstitialAd=CSJ:" + mTTInterstitialAd);
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mIAdBannerListener=CSJ:" + mIAdBannerListener);
            // Resets the show mode of the separate interstitial config instance to 0 before this
            // ad is shown.
            App.Companion.getInteractionADConfigInstance().initShowInteracitonListener(0);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The shared interstitialListener is attached before showAd. It reads
                    // mTTInterstitialAd itself, so no per-ad listener is built.
                    mTTInterstitialAd.setAdInterstitialListener(interstitialListener);
                    mTTInterstitialAd.showAd(activity);
                    Log.i("InterADShowTag:DDDDD", "IReward-showAd:mIAdBannerListener=CSJ:" + mIAdBannerListener);
                    String platformName;
                    if (mIAdBannerListener != null) {
                        if (mTTInterstitialAd.getShowEcpm() == null) {
                            mIAdBannerListener.onTTInterstitialAdAdRenderSuccess(0, -1, "0", null);
                        } else {
                            String preEcpm = mTTInterstitialAd.getShowEcpm().getPreEcpm();
                            if (preEcpm == null) {
                                preEcpm = "0";
                            }
                            String adNetworkRitId = mTTInterstitialAd.getShowEcpm().getAdNetworkRitId();
                            if (adNetworkRitId == null) {
                                adNetworkRitId = "0";
                            }
                            platformName = mTTInterstitialAd.getShowEcpm().getAdNetworkPlatformName();
                            if (platformName == null) {
                                platformName = "";
                            }
                            int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                            BigDecimal bigDecimal = new BigDecimal(preEcpm);
                            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                            mIAdBannerListener.onTTInterstitialAdAdRenderSuccess(bigDecimal.intValue(), platformId, adNetworkRitId, null);
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * One listener object shared by every interstitial load. Show, click and close read eCPM from
     * mTTInterstitialAd at callback time and report the interstitial ad code. With no eCPM, the
     * show passes platform 0, while click, close and show failure pass -1.
     */
    private GMInterstitialAdListener interstitialListener = new GMInterstitialAdListener() {
        @Override
        public void onInterstitialShow() {
            Log.i(TAG, "onInterstitialAdShow");
            String preEcpm;
            String adNetworkRitId;
            String platformName;
            if (mIAdBannerListener != null) {
                if (mTTInterstitialAd.getShowEcpm() == null) {
                    mIAdBannerListener.onTTInterstitialAdAdShow(0, 0, CommonUtil.Companion.getInteractionAdIdCode(), 10061, CommonUtil.Companion.getInteractionAdIdCode() + "", null);
                } else {
                    preEcpm = mTTInterstitialAd.getShowEcpm().getPreEcpm();
                    if (preEcpm == null) {
                        preEcpm = "0";
                    }
                    adNetworkRitId = mTTInterstitialAd.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }
                    platformName = mTTInterstitialAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platformName == null) {
                        platformName = "";
                    }
                    int platfId = App.Companion.getADConfigInstance().platformType(platformName);
                    BigDecimal bigDecimal = new BigDecimal(preEcpm);
                    bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdBannerListener.onTTInterstitialAdAdShow(bigDecimal.intValue(), platfId, CommonUtil.Companion.getInteractionAdIdCode(), 10061, adNetworkRitId, mTTInterstitialAd);
                }
            }
        }

        @Override
        public void onInterstitialShowFail(@NonNull AdError adError) {
            // A show failure goes to the listener's dismiss method with eCPM 0, platform -1 and
            // slot id 0.
            Log.i(TAG, "onInterstitialShowFail:::" + adError.code + " eroor::::" + adError.message);

            if (mIAdBannerListener != null)
                mIAdBannerListener.onCSJInteractionAdDismiss(0, -1, CommonUtil.Companion.getInteractionAdIdCode(), 10061, "0");
        }

        @Override
        public void onInterstitialAdClick() {
            Log.i(TAG, "onInterstitialClicked");
            String preEcpm;
            String adNetworkRitId;
            String platformName;
            if (mIAdBannerListener != null) {
                if (mTTInterstitialAd.getShowEcpm() == null) {
                    mIAdBannerListener.onCSJInteractionClick(0, -1, CommonUtil.Companion.getInteractionAdIdCode(), 10061, "0");
                } else {
                    preEcpm = mTTInterstitialAd.getShowEcpm().getPreEcpm();
                    if (preEcpm == null) {
                        preEcpm = "0";
                    }
                    adNetworkRitId = mTTInterstitialAd.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }
                    platformName = mTTInterstitialAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platformName == null) {
                        platformName = "";
                    }
                    int platfId = App.Companion.getADConfigInstance().platformType(platformName);
                    BigDecimal bigDecimal = new BigDecimal(preEcpm);
                    bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdBannerListener.onCSJInteractionClick(bigDecimal.intValue(), platfId, CommonUtil.Companion.getInteractionAdIdCode(), 10061, adNetworkRitId);
                }
            }
        }

        @Override
        public void onInterstitialClosed() {
            Log.i(TAG, "onInteractionAdDismiss:mIAdBannerListener:" + mIAdBannerListener);
            String preEcpm;
            String adNetworkRitId;
            String platformName;
            if (mIAdBannerListener != null) {
                if (mTTInterstitialAd.getShowEcpm() == null) {
                    mIAdBannerListener.onCSJInteractionAdDismiss(0, -1, CommonUtil.Companion.getInteractionAdIdCode(), 10061, "0");
                } else {
                    preEcpm = mTTInterstitialAd.getShowEcpm().getPreEcpm();
                    if (preEcpm == null) {
                        preEcpm = "0";
                    }
                    adNetworkRitId = mTTInterstitialAd.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }
                    platformName = mTTInterstitialAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platformName == null) {
                        platformName = "";
                    }
                    int platfId = App.Companion.getADConfigInstance().platformType(platformName);
                    BigDecimal bigDecimal = new BigDecimal(preEcpm);
                    bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdBannerListener.onCSJInteractionAdDismiss(bigDecimal.intValue(), platfId, CommonUtil.Companion.getInteractionAdIdCode(), 10061, adNetworkRitId);
                }
            }
        }

        @Override
        public void onAdOpened() {
            Log.i(TAG, "onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            Log.i(TAG, "onAdLeftApplication");
        }
    };

    /**
     * Loads a banner with a close button and an image size of expressViewWidth by 144. On load it
     * passes the banner view, the ad and the requested size to the listener. The event listener is
     * set right after the request is sent or deferred.
     */
    public void loadMBannerAd(String adId, int expressViewWidth, int expressViewHeight, Activity activity, IAdInteractionListener iAdInteractionListener) {
        mIAdBannerListener = iAdInteractionListener;

        mTTBannerViewAd = new GMBannerAd(activity, adId);
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setAllowShowCloseBtn(true)
                .setBannerSize(6)
                .setImageAdSize(expressViewWidth, 144)
                .setDownloadType(1)
                .build();
        if (GMMediationAdSdk.configLoadSuccess()) {
            mTTBannerViewAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    // The view is taken at load time and only handed to the listener; this class
                    // does not add it to any layout, and with a null listener the loaded banner is
                    // not passed anywhere.
                    View bannerView = mTTBannerViewAd.getBannerView();
                    Log.i(TAG, "onBannerRenderSuccess");
                    if (mIAdBannerListener != null) {
                        if (mTTBannerViewAd.getShowEcpm() == null) {
                            mIAdBannerListener.onCSJBannerRenderSuccess(0, -1, "0", bannerView, mTTBannerViewAd, expressViewWidth, expressViewHeight);
                        } else {
                            String preEcpm = mTTBannerViewAd.getShowEcpm().getPreEcpm();
                            if (preEcpm == null) {
                                preEcpm = "0";
                            }
                            String adNetworkRitId = mTTBannerViewAd.getShowEcpm().getAdNetworkRitId();
                            if (adNetworkRitId == null) {
                                adNetworkRitId = "0";
                            }
                            String platformName = mTTBannerViewAd.getShowEcpm().getAdNetworkPlatformName();
                            if (platformName == null) {
                                platformName = "";
                            }
                            int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                            BigDecimal bigDecimal = new BigDecimal(preEcpm);
                            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                            mIAdBannerListener.onCSJBannerRenderSuccess(bigDecimal.intValue(), platformId, adNetworkRitId, bannerView, mTTBannerViewAd, expressViewWidth, expressViewHeight);
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {
                    // Load failure forwards the SDK error code and message unchanged to
                    // onCSJInteractionError.
                    Log.i(TAG, "onBannerAdClickedload error : " + adError.code + ", " + adError.message);
                    if (mIAdBannerListener != null) {
                        mIAdBannerListener.onCSJInteractionError(adError.code, adError.message);
                    }
                }
            });
        } else {

            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load mTTBannerViewAd ad 在config 回调中加载广告");
                    mTTBannerViewAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
                        @Override
                        public void onAdLoaded() {
                            View bannerView = mTTBannerViewAd.getBannerView();
                            Log.i(TAG, "onBannerRenderSuccess");
                            if (mIAdBannerListener != null) {
                                if (mTTBannerViewAd.getShowEcpm() == null) {
                                    mIAdBannerListener.onCSJBannerRenderSuccess(0, -1, "0", bannerView, mTTBannerViewAd, expressViewWidth, expressViewHeight);
                                } else {
                                    String preEcpm = mTTBannerViewAd.getShowEcpm().getPreEcpm();
                                    if (preEcpm == null) {
                                        preEcpm = "0";
                                    }
                                    String adNetworkRitId = mTTBannerViewAd.getShowEcpm().getAdNetworkRitId();
                                    if (adNetworkRitId == null) {
                                        adNetworkRitId = "0";
                                    }
                                    String platformName = mTTBannerViewAd.getShowEcpm().getAdNetworkPlatformName();
                                    if (platformName == null) {
                                        platformName = "";
                                    }
                                    int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                                    BigDecimal bigDecimal = new BigDecimal(preEcpm);
                                    bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                                    mIAdBannerListener.onCSJBannerRenderSuccess(bigDecimal.intValue(), platformId, adNetworkRitId, bannerView, mTTBannerViewAd, expressViewWidth, expressViewHeight);
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(AdError adError) {
                            Log.i(TAG, "onBannerAdClickedload error : " + adError.code + ", " + adError.message);
                            if (mIAdBannerListener != null) {
                                mIAdBannerListener.onCSJInteractionError(adError.code, adError.message);
                            }
                        }
                    });
                }
            };
            //设置配置回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);

        }
        // Close and click are reported with eCPM; show and show failure are only logged, and open
        // and leave-application do nothing.
        mTTBannerViewAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "onBannerAdShow");
            }

            @Override
            public void onAdShowFail(AdError adError) {
                Log.i(TAG, "onAdShowFail");
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "onBannerAdDismiss");
                String preEcpm;
                String adNetworkRitId;
                String platformName;
                if (mIAdBannerListener != null) {
                    if (mTTBannerViewAd.getShowEcpm() == null) {
                        mIAdBannerListener.onCSJInteractionDismiss(0, -1, "0");
                    } else {
                        preEcpm = mTTBannerViewAd.getShowEcpm().getPreEcpm();
                        if (preEcpm == null) {
                            preEcpm = "0";
                        }
                        adNetworkRitId = mTTBannerViewAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        platformName = mTTBannerViewAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(preEcpm);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        mIAdBannerListener.onCSJInteractionDismiss(bigDecimal.intValue(), platformId, adNetworkRitId);
                    }
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "onBannerAdClicked");
                String preEcpm;
                String adNetworkRitId;
                String platformName;
                if (mIAdBannerListener != null) {
                    if (mTTBannerViewAd.getShowEcpm() == null) {
                        mIAdBannerListener.onCSJInteractionClick(0, -1, 0, 0, "0");
                    } else {
                        preEcpm = mTTBannerViewAd.getShowEcpm().getPreEcpm();
                        if (preEcpm == null) {
                            preEcpm = "0";
                        }
                        adNetworkRitId = mTTBannerViewAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        platformName = mTTBannerViewAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(preEcpm);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        mIAdBannerListener.onCSJInteractionClick(bigDecimal.intValue(), platformId, 0, 0, adNetworkRitId);
                    }
                }
            }
        });
    }

    public void loadCSJMDrawAd(final FrameLayout mAdContainer, int adCount, int expressViewWidth, int expressViewHeight, Activity activity, String adId, IAdInteractionListener iAdInteractionListener) {
        mIAdBannerListener = iAdInteractionListener;
        // Requests draw-feed express ads through TTAdSdk's ad manager rather than the GM mediation
        // classes. The size is converted from the given px to dp, and adCount ads are asked for
        // per request.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        int dd = Utils.px2dip(activity, expressViewWidth);
        int hh = Utils.px2dip(activity, expressViewHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(dd, hh) //期望模板广告view的size,单位dp
                .build();
        // The draw ad uses the older TTMediationAdSdk config check, and stores its config
        // callback in the same mSettingConfigCallback field as the other ad types.
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadCSJMDrawAD(mAdContainer, activity, adSlot, mTTAdNative);
        } else {
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load ad 在config 回调中加载广告");
                    loadCSJMDrawAD(mAdContainer, activity, adSlot, mTTAdNative);
                }
            };
            //设置配置回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadCSJMDrawAD(final FrameLayout mAdContainer, Activity activity, AdSlot adSlot, TTAdNative mTTAdNative) {
        // Load and render errors are only logged. Of the interaction events, only onAdShow calls
        // out, to mIAdDrawListener when it is set.
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "onErrorload size : code:" + i + "  msg::::" + s);
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
                Log.i(TAG, "onDrawFeedAdLoadload size : " + list.size());
                // Only the first returned ad is rendered; an empty list makes list.get(0) throw
                // inside this callback.
                TTNativeExpressAd mTTDrawAd = list.get(0);
                mTTDrawAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "onDrawoClickeload size : " + list.size());
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "onDrawodShowload size : " + list.size());
                        if (mIAdDrawListener != null) {
                            mIAdDrawListener.onCSJDrwwAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.i(TAG, "onRenderFail : code:" + i + "  msg::::" + s);
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                    }
                });
                mTTDrawAd.render();
            }
        });
    }

    /**
     * Loads one native ad for the draw slot. If a rendered ad is being held (flag 2 and shared
     * draw flag 1), it instead delivers that ad through showDrawNAd without a request. The slot
     * width is converted to dip and the height left at 0.
     */
    public void loadMDrawNAd(FrameLayout mDrawNView, int expressViewDrawNAdWidth, int expressViewDrawNAdHeight, final Activity activity, String nativeId, IAdInteractionListener iAdDrawNListener) {
        mIAdNBannerListener = iAdDrawNListener;
        this.mNativeId = nativeId;
        this.expressViewDrawNAdWidth = expressViewDrawNAdWidth;
        this.expressViewDrawNAdHeight = expressViewDrawNAdHeight;
        this.mDrawNView = mDrawNView;
        this.mActivity = activity;
        Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:isShowDrawNAdFlag=init-load=CSJ:" + isShowDrawNAdFlag);
        Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:getAdDrawNAdFlag=init-load=CSJ:" + CommonUtil.Companion.getAdDrawNAdFlag());
        if (isShowDrawNAdFlag == 2 && CommonUtil.Companion.getAdDrawNAdFlag() == 1) {
            showDrawNAd(mActivity);
            return;
        }
        // Each real load replaces mTTAdNative; the held ad in mTTAd stays until this load returns
        // ads.
        mTTAdNative = new GMUnifiedNativeAd(activity, nativeId);

        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(1) //设置原生广告样式的创意类型
                .setAdCount(1)
                .setDownloadType(1)
                .setImageAdSize(Utils.px2dip(activity, expressViewDrawNAdWidth), 0)
                .build();
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadMDrawAD(activity, adSlot, mTTAdNative);
        } else {
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load ad 在config 回调中加载广告");
                    loadMDrawAD(activity, adSlot, mTTAdNative);
                }
            };
            //设置配置回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);

        }
    }

    private void loadMDrawAD(final Activity activity, GMAdSlotNative adSlot, GMUnifiedNativeAd mTTAdN) {
        // Keeps the first returned ad in mTTAd, attaches dislike and express listeners, then
        // renders it. The render callback decides whether the ad is delivered now or held back.
        mTTAdN.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(final List<GMNativeAd> list) {
                Log.i(TAG, "onDrawFeedAdLoad  load size : " + list.size());
                mTTAd = list.get(0);
                // Choosing a dislike reason, cancelling and refusing each report a dismiss with
                // the ad's eCPM and the native ad code.
                mTTAd.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        if (mIAdNBannerListener != null) {
                            if (mTTAd.getShowEcpm() == null) {
                                mIAdNBannerListener.onCSJInteractionDismiss(0, -1, CommonUtil.Companion.getNativeGAdIdCode(), 10051, "0");
                            } else {
                                String preEcpm = mTTAd.getShowEcpm().getPreEcpm();
                                if (preEcpm == null) {
                                    preEcpm = "0";
                                }
                                String adNetworkRitId = mTTAd.getShowEcpm().getAdNetworkRitId();
                                if (adNetworkRitId == null) {
                                    adNetworkRitId = "0";
                                }
                                String platformName = mTTAd.getShowEcpm().getAdNetworkPlatformName();
                                if (platformName == null) {
                                    platformName = "";
                                }
                                int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                                BigDecimal bigDecimal = new BigDecimal(preEcpm);
                                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                                mIAdNBannerListener.onCSJInteractionDismiss(bigDecimal.intValue(), platformId, CommonUtil.Companion.getNativeGAdIdCode(), 10051, adNetworkRitId);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "onDrawonCancelload size : " + list.size());
                        if (mIAdNBannerListener != null) {
                            if (mTTAd.getShowEcpm() == null) {
                                mIAdNBannerListener.onCSJInteractionDismiss(0, -1, CommonUtil.Companion.getNativeGAdIdCode(), 10051, "0");
                            } else {
                                String preEcpm = mTTAd.getShowEcpm().getPreEcpm();
                                if (preEcpm == null) {
                                    preEcpm = "0";
                                }
                                String adNetworkRitId = mTTAd.getShowEcpm().getAdNetworkRitId();
                                if (adNetworkRitId == null) {
                                    adNetworkRitId = "0";
                                }
                                String platformName = mTTAd.getShowEcpm().getAdNetworkPlatformName();
                                if (platformName == null) {
                                    platformName = "";
                                }
                                int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                                BigDecimal bigDecimal = new BigDecimal(preEcpm);
                                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                                mIAdNBannerListener.onCSJInteractionDismiss(bigDecimal.intValue(), platformId, CommonUtil.Companion.getNativeGAdIdCode(), 10051, adNetworkRitId);
                            }
                        }
                    }

                    @Override
                    public void onRefuse() {
                        if (mIAdNBannerListener != null) {
                            if (mTTAd.getShowEcpm() == null) {
                                mIAdNBannerListener.onCSJInteractionDismiss(0, -1, CommonUtil.Companion.getNativeGAdIdCode(), 10051, "0");
                            } else {
                                String preEcpm = mTTAd.getShowEcpm().getPreEcpm();
                                if (preEcpm == null) {
                                    preEcpm = "0";
                                }
                                String adNetworkRitId = mTTAd.getShowEcpm().getAdNetworkRitId();
                                if (adNetworkRitId == null) {
                                    adNetworkRitId = "0";
                                }
                                String platformName = mTTAd.getShowEcpm().getAdNetworkPlatformName();
                                if (platformName == null) {
                                    platformName = "";
                                }
                                int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                                BigDecimal bigDecimal = new BigDecimal(preEcpm);
                                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                                mIAdNBannerListener.onCSJInteractionDismiss(bigDecimal.intValue(), platformId, CommonUtil.Companion.getNativeGAdIdCode(), 10051, adNetworkRitId);
                            }
                        }
                    }

                    @Override
                    public void onShow() {
                    }
                });
                mTTAd.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onRenderSuccess(float width, float height) {
                        Log.i(TAG, "onRenderSuccessDload size : " + list.size());
                        Log.i(TAG, "onDrawFeedAdLoadload getExpressView : " + mTTAd.getExpressView());
                        Log.i(TAG, "onDrawFeedAdLoadload getSource : " + mTTAd.getSource());
                        Log.i(TAG, "onDrawFeedAdLoadload getAdImageMode : " + mTTAd.getAdImageMode());
                        Log.i(TAG, "onDrawFeedAdLoadload getInteractionType : " + mTTAd.getInteractionType());
                        Log.i(TAG, "onDrawFeedAdLoadload getTitle : " + mTTAd.getTitle());
                        Log.i(TAG, "onDrawFeedAdLoadload getPackageName : " + mTTAd.getPackageName());
                        Log.i(TAG, "onDrawFeedAdLoadload getId : " + mTTAd.getExpressView().getId());
                        Log.i(TAG, "onDrawFeedAdLoadload size : " + mTTAd.getSource());
                        Log.i(TAG, "onDrawFeedAdLoadload mIAdNBannerListener : " + mIAdNBannerListener);
                        Log.i(TAG, "onDrawFeedAdLoadload isShowDrawNAdFlag : " + isShowDrawNAdFlag);
                        Log.i(TAG, "onDrawFeedAdLoadload getAdDrawNAdFlag : " + CommonUtil.Companion.getAdDrawNAdFlag());
                        if (mIAdNBannerListener != null) {
                            // If an ad was already delivered (state 1), the last render failed
                            // (3), or the shared flag is -2, this ad is held: the state becomes 2
                            // and the shared flag 1, so the next loadMDrawNAd reuses it. Otherwise
                            // it is delivered at once with its express view, and the state becomes
                            // 1.
                            if (isShowDrawNAdFlag == 1 || isShowDrawNAdFlag == 3 || CommonUtil.Companion.getAdDrawNAdFlag() == -2) {
                                int isLoadFlag = CommonUtil.Companion.getAdDrawNAdFlag();
                                isShowDrawNAdFlag = 2;
                                CommonUtil.Companion.setAdDrawNAdFlag(1);
                            } else {
                                isShowDrawNAdFlag = 1;
                                if (mTTAd.getShowEcpm() == null) {
                                    mIAdNBannerListener.onNativeAdRenderSuccess(0, -1, "0", mTTAd.getExpressView(), list.get(0));
                                } else {
                                    String preEcpm = mTTAd.getShowEcpm().getPreEcpm();
                                    if (preEcpm == null) {
                                        preEcpm = "0";
                                    }
                                    String adNetworkRitId = mTTAd.getShowEcpm().getAdNetworkRitId();
                                    if (adNetworkRitId == null) {
                                        adNetworkRitId = "0";
                                    }
                                    String platformName = mTTAd.getShowEcpm().getAdNetworkPlatformName();
                                    if (platformName == null) {
                                        platformName = "";
                                    }
                                    int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                                    BigDecimal bigDecimal = new BigDecimal(preEcpm);
                                    bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                                    mIAdNBannerListener.onNativeAdRenderSuccess(bigDecimal.intValue(), platformId, adNetworkRitId, mTTAd.getExpressView(), list.get(0));
                                }
                            }
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        Log.i(TAG, "onDrawoderFailload size : " + list.size());
                        // A render failure clears the shared flag and sets state 3, so the next
                        // successful render is held rather than delivered. It also reports load
                        // error code 1.
                        CommonUtil.Companion.setAdDrawNAdFlag(0);
                        isShowDrawNAdFlag = 3;
                        if (mIAdNBannerListener != null)
                            mIAdNBannerListener.onKSADLoadError(1);
                    }

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onDrawodShowload size : " + list.size());
                        // The ad on screen is kept in mPreTTAd, so a click after a newer load
                        // still reports this ad's eCPM.
                        mPreTTAd = mTTAd;
                        isShowDrawNAdFlag = 1;

                        if (mTTAd.getShowEcpm() == null) {
                            mIAdNBannerListener.onNativeAdShow(0, -1, CommonUtil.Companion.getNativeGAdIdCode(), 10051, "0");
                        } else {
                            String preEcpm = mTTAd.getShowEcpm().getPreEcpm();
                            if (preEcpm == null) {
                                preEcpm = "0";
                            }
                            String adNetworkRitId = mTTAd.getShowEcpm().getAdNetworkRitId();
                            if (adNetworkRitId == null) {
                                adNetworkRitId = "0";
                            }
                            String platformName = mTTAd.getShowEcpm().getAdNetworkPlatformName();
                            if (platformName == null) {
                                platformName = "";
                            }
                            int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                            BigDecimal bigDecimal = new BigDecimal(preEcpm);
                            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                            mIAdNBannerListener.onNativeAdShow(bigDecimal.intValue(), platformId, CommonUtil.Companion.getNativeGAdIdCode(), 10051, adNetworkRitId);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        Log.i(TAG, "onDrawoClickeload size : " + list.size());
                        if (mIAdNBannerListener != null) {
                            if (mPreTTAd.getShowEcpm() == null) {
                                mIAdNBannerListener.onCSJInteractionClick(0, -1, CommonUtil.Companion.getNativeGAdIdCode(), 10051, "0");
                            } else {
                                String preEcpm = mPreTTAd.getShowEcpm().getPreEcpm();
                                if (preEcpm == null) {
                                    preEcpm = "0";
                                }
                                String adNetworkRitId = mPreTTAd.getShowEcpm().getAdNetworkRitId();
                                if (adNetworkRitId == null) {
                                    adNetworkRitId = "0";
                                }
                                String platformName = mPreTTAd.getShowEcpm().getAdNetworkPlatformName();
                                if (platformName == null) {
                                    platformName = "";
                                }
                                Log.i(TAG, "onDrawoClicke  platformName : " + platformName);
                                int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                                BigDecimal bigDecimal = new BigDecimal(preEcpm);
                                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                                mIAdNBannerListener.onCSJInteractionClick(bigDecimal.intValue(), platformId, CommonUtil.Companion.getNativeGAdIdCode(), 10051, adNetworkRitId);
                            }
                        }
                    }
                });
                mTTAd.render();
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // Load failure reports error code 1, the same code as a render failure.
                Log.i(TAG, "onErrorDrawFeed load error : " + adError.code + ", " + adError.message);
                if (mIAdNBannerListener != null)
                    mIAdNBannerListener.onKSADLoadError(1);
            }

        });
    }

    /**
     * Sets the native state and listener. Setting 2 here lets the next loadMDrawNAd deliver a held
     * ad when the shared flag is 1.
     */
    void setShowDrawNAdListener(int isShow, IAdInteractionListener listener) {
        isShowDrawNAdFlag = isShow;
        mIAdNBannerListener = listener;
    }

    /**
     * Delivers the held native ad in mTTAd with its express view, a null native object and the
     * rounded eCPM. It does not change isShowDrawNAdFlag; onAdShow sets it to 1 when the ad
     * appears.
     */
    void showDrawNAd(Activity activity) {
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mNativeId=CSJ:" + mNativeId);
            // This reports the held-back ad in mTTAd, set by the cached render; a null mTTAd
            // throws here, and the catch below swallows the exception.
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:getPreEcpm=CSJ:" + mTTAd.getShowEcpm());
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mIAdNBannerListener=CSJ:" + mIAdNBannerListener);
            if (mIAdNBannerListener != null) {
                if (mTTAd.getShowEcpm() == null) {
                    mIAdNBannerListener.onNativeAdRenderSuccess(0, -1, "0", mTTAd.getExpressView(), null);
                } else {
                    String preEcpm = mTTAd.getShowEcpm().getPreEcpm();
                    if (preEcpm == null) {
                        preEcpm = "0";
                    }
                    String adNetworkRitId = mTTAd.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }
                    String platformName = mTTAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platformName == null) {
                        platformName = "";
                    }
                    int platformId = App.Companion.getADConfigInstance().platformType(platformName);
                    Log.i(TAG, "onDrawoClicke  preEcpm : " + preEcpm + "  ritId:::" + adNetworkRitId + "  platformName:::" + platformName);
                    BigDecimal bigDecimal = new BigDecimal(preEcpm);
                    bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdNBannerListener.onNativeAdRenderSuccess(bigDecimal.intValue(), platformId, adNetworkRitId, mTTAd.getExpressView(), null);
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the Timer thread 4 s after scheduling and posts ADVideoLoadEvent with code 3 and
     * mActivity to EventBus from the UI thread. It reads mActivity when it fires, so the activity
     * current at that moment is used, and a null mActivity throws on the Timer thread.
     */
    public class ProgressTimerTask extends TimerTask {
        public void run() {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, mActivity));
                }
            });
        }
    }

}
