/*
 * Dialog action that passes the fragment's conversion info, read when invoked, to getSendCharge;
 * throws if it is null.
 */
package com.tf.joyfultake.ui.fragment.shopping

internal class ShoppingMallFragmentConverHandleTakeAction(
    private val outer: ShoppingMallFragmentConverHandleSuccess
) : () -> Unit {
    override fun invoke() = outer.fragment.getSendCharge(outer.fragment.mConversionInfo!!)
}
