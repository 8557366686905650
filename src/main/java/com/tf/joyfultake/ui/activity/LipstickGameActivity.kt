package com.tf.joyfultake.ui.activity

import android.os.Bundle
import android.view.View
import com.tf.joyfultake.dialog.LipstickGameRuleDialog
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.presenter.WebAppInterface
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 口红挑战: the game H5 page of the "url" extra, with a 规则 button. The page closes the screen
 * through WebAppInterface.close(). Callers start it for a result only to refresh their tasks
 * when it ends.
 */
class LipstickGameActivity : WebActivity() {

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // This replaces the title that super.init took from the extras.
        web_title.text = "口红挑战"
        web_rule.visibility = View.VISIBLE
        web_rule.setOnClickListener { LipstickGameRuleDialog(this).show() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gameEvent(event: CommonEvent.ADVideoEvent) {
        // The identity check keeps another open game page's close event from finishing this
        // screen.
        if (event.activity === this && event.type == WebAppInterface.LOAD_DIALOG_TYPE_LIPSTICK_CLOSE) {
            finish()
        }
    }
}
