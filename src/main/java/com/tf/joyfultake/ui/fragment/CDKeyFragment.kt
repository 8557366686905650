/*
 * Parses the typed code as a Long before any request. Blank input, non-numeric input or a number
 * beyond Long range stops at a toast. Otherwise convertCDKEY is sent, and the presenter calls back
 * convertCDKEY with the response. Code 200 shows data.data in the result view, and any other code
 * shows the server message.
 */
package com.tf.joyfultake.ui.fragment

import android.widget.EditText
import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.netreq.load.JsonData
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView

/**
 * CDKey 兑换: sends the entered exchange code (convertCDKEY) and shows the key the server returns.
 */
class CDKeyFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.CDKeyView>(), MainAbstractView.CDKeyView {

    override fun getLayoutId() = R.layout.fragment_cdkey

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.cdkey_convert).setOnClickListener {
            // Example: " 12345 " becomes 12345, while "12a" or "" becomes null.
            val code = requireView().findViewById<EditText>(R.id.cdkey_code).text.toString().trim().toLongOrNull()
            if (code == null) {
                Utils.showLong("请输入正确的兑换码")
            } else {
                presenter!!.convertCDKEY(code, this)
            }
        }
    }

    override fun convertCDKEY(data: JsonData<String>) {
        // Only code 200 counts as success. The result view keeps its old text on failure.
        if (data.code == 200) {
            requireView().findViewById<TextView>(R.id.cdkey_result).text = data.data
            Utils.showLong("兑换成功")
        } else {
            Utils.showLong(data.message)
        }
    }
}
