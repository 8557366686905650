/*
 * Reply callback for a JSON list of SevenDays entries that does nothing with it.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.common.SevenDays
import com.tf.joyfultake.netreq.load.JsonData

internal object ShoppingMallFragmentLoginInSevenDaysReply : (JsonData<ArrayList<SevenDays>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<SevenDays>>) {
    }
}
