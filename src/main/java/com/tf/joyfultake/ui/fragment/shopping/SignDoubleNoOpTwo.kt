/*
 * Second no-argument callback, also empty, so calling it has no effect.
 */
package com.tf.joyfultake.ui.fragment.shopping

internal object SignDoubleNoOpTwo : Function0<Unit> {
  override fun invoke(): Unit {
  }
}
