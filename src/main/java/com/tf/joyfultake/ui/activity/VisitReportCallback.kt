/*
 * Private singleton no-argument function whose invoke body is empty.
 */
package com.tf.joyfultake.ui.activity

private object VisitReportCallback : () -> Unit {
  override operator fun invoke() {}
}
