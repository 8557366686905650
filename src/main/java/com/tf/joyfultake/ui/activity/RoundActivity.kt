package com.tf.joyfultake.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tf.joyfultake.dialog.RoundRuleDialog
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.presenter.WebAppInterface
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 幸运转盘: the wheel H5 page of the "url" extra, with a 规则 button for the wheel rules. The page
 * closes the screen through WebAppInterface.close().
 */
class RoundActivity : WebActivity() {

    companion object {
        /**
         * Unlike WebActivity.open, no FLAG_ACTIVITY_NEW_TASK is added, so context must be an
         * Activity.
         */
        fun open(context: Context, url: String) {
            context.startActivity(Intent(context, RoundActivity::class.java).putExtra("url", url))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // This replaces any title from the extras.
        web_title.text = "幸运转盘"
        web_rule.visibility = View.VISIBLE
        web_rule.setOnClickListener { RoundRuleDialog(this).show() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gameEvent(event: CommonEvent.ADVideoEvent) {
        // The page uses the same close type as the lipstick game. Only events for this instance
        // close it.
        if (event.activity === this && event.type == WebAppInterface.LOAD_DIALOG_TYPE_LIPSTICK_CLOSE) {
            finish()
        }
    }
}
