/*
 * Takes no arguments and does nothing when invoked.
 */
package com.tf.joyfultake.ui.fragment.shopping

private object WatchVideoTimesNoArgCallback : Function0<Unit> {

    override fun invoke() {

    }

}
