/*
 * Switches MainActivity to the page two below the menu title count; for example, 5 titles opens
 * page 3. The cast throws if another activity hosts the fragment.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.utils.CommonUtil

internal class WatchVideoTimesIntentPage(
    private val fragment: ShoppingMallFragment
) : () -> Unit {
    override fun invoke() {
        (fragment.activity as MainActivity).intentPage(CommonUtil.getAppMenuTitles() - 2)
    }
}
