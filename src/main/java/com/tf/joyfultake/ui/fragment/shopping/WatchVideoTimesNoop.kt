/*
 * Zero-argument action whose body is empty, so invoking it has no effect.
 */
package com.tf.joyfultake.ui.fragment.shopping

internal object WatchVideoTimesNoop : () -> Unit {
    override fun invoke() {
    }
}
