/*
 * Private singleton no-argument function; invoking it has no effect.
 */
package com.tf.joyfultake.ui.activity

private object GetCoinCallback : () -> Unit {
  override operator fun invoke() {}
}
