/*
 * No-argument callback with an empty body; calling it does nothing.
 */
package com.tf.joyfultake.ui.fragment.shopping

internal object SignInNoOp : Function0<Unit> {
  override fun invoke(): Unit {
  }
}
