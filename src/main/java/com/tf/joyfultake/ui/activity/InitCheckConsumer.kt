/*
 * Private RxJava Consumer of Boolean that ignores every value it receives.
 */
package com.tf.joyfultake.ui.activity

import io.reactivex.functions.Consumer

private object InitCheckConsumer : Consumer<Boolean> {
  override fun accept(t: Boolean) {}
}
