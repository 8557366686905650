package com.tf.joyfultake.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tf.joyfultake.dialog.RoundRuleDialog

/**
 * 幸运转盘: the wheel H5 page of the "url" extra, with a 规则 button for the wheel rules.
 */
class RoundActivity : WebActivity() {

    companion object {
        fun open(context: Context, url: String) {
            context.startActivity(Intent(context, RoundActivity::class.java).putExtra("url", url))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        web_title.text = "幸运转盘"
        web_rule.visibility = View.VISIBLE
        web_rule.setOnClickListener { RoundRuleDialog(this).show() }
    }
}
