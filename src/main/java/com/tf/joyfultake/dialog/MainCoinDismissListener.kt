/*
 * Supplies a shared dismiss listener whose callback takes no action.
 */
package com.tf.joyfultake.dialog

import android.content.DialogInterface

internal object MainCoinDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
    }
}
