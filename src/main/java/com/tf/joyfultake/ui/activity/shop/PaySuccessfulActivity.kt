/*
 * Shows the result screen after a payment and closes itself after ten seconds unless the user
 * leaves first. On init it posts two refresh events, shows a caption from the intent, and shows
 * the order-detail link only for a positive order id. It then starts a ProgressCountDownTimer that
 * fills the progress ring and finishes the activity. onDestroy cancels that timer.
 */
package com.tf.joyfultake.ui.activity.shop

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.presenter.ApiPresenter
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_paysuccessful.*
import org.greenrobot.eventbus.EventBus

class PaySuccessfulActivity :NBaseMVPActivity<ApiPresenter,YXBaseMvpView>() {
    /**
     * Kept so onDestroy can cancel the countdown; it is null before init and after destroy.
     */
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(false)
            .statusBarColor(R.color.black).init()
        return R.layout.activity_paysuccessful;
    }

    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Both events carry 0 and go out before any view is touched, so subscribers learn of the
        // payment even if the user leaves at once.
        EventBus.getDefault().post(CommonEvent.WareOrdersEvent(0))
        EventBus.getDefault().post(CommonEvent.PayShipEvent(0))

        // This is null when the intent has no extras and -1 when the key is missing, so both cases
        // hide tv_look below.
        val orderId:Long? = intent.extras?.getLong("orderId", -1)
        var text:String? = intent.extras?.getString("text", "支付成功")
        tv_ok.setText(text)

        // Only a positive id such as 42 can open the order page; null, 0 or -1 hide the link.
        if(orderId!=null && orderId!!>0){
            tv_look.visibility = View.VISIBLE
        } else {
            tv_look.visibility = View.GONE
        }
        rlback.setOnClickListener {
            finish()
        }
        tv_finsh.setOnClickListener {
            finish()
        }
        tv_look.setOnClickListener {
            var intent = Intent(this, OrdersInfoActivtiy::class.java)
            intent.putExtra("orderId", orderId)
            startActivity(intent)
            finish()
        }


        // The tick counter is shared with the timer, which increments it on each tick; at 10000 ms
        // total and 100 ms steps, the ring advances by one per tick up to about 100.
        val tickCount = Ref.IntRef()
        tickCount.element = 0
        countDownTimer = ProgressCountDownTimer(this, tickCount, 10 * 1000L, 100)
        countDownTimer?.start()
    }


    override fun onDestroy() {
        // Cancelling here stops a pending onFinish from calling finish() on an activity that is
        // already being destroyed.
        if (countDownTimer !== null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        super.onDestroy()
    }
}
