/*
 * Reply callback for an answer-award JSON response that does nothing with it.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.common.AnswerAward
import com.tf.joyfultake.netreq.load.JsonData

internal object ShoppingMallFragmentGetCoinReply : (JsonData<AnswerAward>) -> Unit {
    override fun invoke(it: JsonData<AnswerAward>) {
    }
}
