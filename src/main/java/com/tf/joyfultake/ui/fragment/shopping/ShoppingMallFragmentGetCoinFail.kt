/*
 * Failure callback for an answer-award JSON response that returns false for every input without
 * reading it.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.common.AnswerAward
import com.tf.joyfultake.netreq.load.JsonData

internal object ShoppingMallFragmentGetCoinFail : (JsonData<AnswerAward>) -> Boolean {
    override fun invoke(it: JsonData<AnswerAward>): Boolean {
        return false
    }
}
