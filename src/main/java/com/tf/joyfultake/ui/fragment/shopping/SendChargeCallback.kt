/*
 * Receives a Long value and discards it; invoking it does nothing.
 */
package com.tf.joyfultake.ui.fragment.shopping

private object SendChargeCallback : Function1<Long, Unit> {

    override fun invoke(value: Long) {
    }

}
