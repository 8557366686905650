/*
 * Shows an interaction ad inside a FrameLayout, with the container shaped by the "adType" intent
 * extra. init sets the video-ad-show flag and sizes the container to the screen width minus 60dp.
 * It gives the shared App.interactionADConfigInstance the ad code, size and container, then asks
 * it to load the ad with this activity as listener. The activity destroys the ad resources and
 * finishes when the ad is dismissed or when an EventBus HomeInsertAdExitEvent arrives. On destroy
 * it resets the show listener to mode 0.
 */
package com.tf.joyfultake.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.presenter.MainPresenter
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import org.greenrobot.eventbus.Subscribe

class ADOverTimeDActivity :
    NBaseMVPActivity<MainPresenter, MainAbstractView.TimeDownAdView>(),
    MainAbstractView.TimeDownAdView,
    IAdInteractionListener {

    override fun initPresenter() {
        setPresenter(MainPresenter());
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ad_over_timed
    }

    private lateinit var dialog_player_parent: FrameLayout

    override fun init(savedInstanceState: Bundle?) {
        dialog_player_parent = findViewById(R.id.dialog_player_parent)
        // A missing extra counts as type 1.
        val adType = intent.getIntExtra("adType",1)
        // Type 3 clears the video-ad-show flag, and every other type sets it.
        if(adType!=3){
            CommonUtil.setVideoAdShowFlag(true)
        }else{
            CommonUtil.setVideoAdShowFlag(false)
        }
        // Types 1 and 3 get a 3:2 landscape box. For example, a 1080 px screen minus 60dp at
        // density 3 (180 px) gives a width of 900 and an integer height of 200*900/300 = 600.
        if (adType == 1 || adType == 3){
            var expressWidth = Utils.getWindowWidth(this) - Utils.dip2px(this, 60f);
            var expressAdHeight = 200 * expressWidth / 300;
            App.interactionADConfigInstance.setCGInteractionAdId(
                CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).csjMergeCode,
                expressWidth,dialog_player_parent,
                expressAdHeight
            )


            App.interactionADConfigInstance.loadInteractionAdConfig(
                this,
                10020,
                CommonUtil.interactionAdIdCode,
                this
            )
        }else{
//获取当前屏幕宽度
            var expressWidth = Utils.getWindowWidth(this) - Utils.dip2px(this, 60f);

            // All other types get a portrait box 1.5 times as tall as it is wide, so a width of
            // 900 gives 1350.
            var expressAdHeight = expressWidth *3/2;
            App.interactionADConfigInstance.setCGInteractionAdId(
                CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).csjMergeCode,
                expressWidth,dialog_player_parent,
                expressAdHeight
            )

            App.interactionADConfigInstance.loadInteractionAdConfig(
                this,
                10020,
                CommonUtil.interactionAdIdCode,
                this
            )
            // Only this branch registers the activity as show listener in mode 2, and onDestroy
            // later sets mode 0.
            App.interactionADConfigInstance.setShowInteracitonListener(2,this)
        }


    }

    override fun onResume() {
        super.onResume()
        // This runs again on every resume, so the shared flag matches this activity's type each
        // time it returns to the front.
        val adType = intent.getIntExtra("adType",1)
        if(adType!=3){
            CommonUtil.setVideoAdShowFlag(true)
        }else{
            CommonUtil.setVideoAdShowFlag(false)
        }
    }
    @Subscribe
    fun homeInsertAdExitEvent(homeInsertAdExitEvent: CommonEvent.HomeInsertAdExitEvent) {
        // The ad resources are released before finish, as in onCSJInteractionAdDismiss.
        App.interactionADConfigInstance!!.destroyRes()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        App.interactionADConfigInstance.setShowInteracitonListener(0,this)

    }

    override fun onCSJInteractionAdDismiss() {
        App.interactionADConfigInstance!!.destroyRes()
        finish()
    }

    /**
     * Errors and selections are ignored, and the activity stays open until a dismiss or exit event
     * arrives.
     */
    override fun onCSJInteractionError(code: Int, message: String) {
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
    }
}
