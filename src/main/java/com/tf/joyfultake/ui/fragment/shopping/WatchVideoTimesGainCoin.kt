/*
 * Asks the fragment for a gain-coin ad load with code 100011 and flag false.
 */
package com.tf.joyfultake.ui.fragment.shopping

internal class WatchVideoTimesGainCoin(
    private val fragment: ShoppingMallFragment
) : () -> Unit {
    override fun invoke() {
        fragment.gainCoinAdLoad(100011, false)
    }
}
