/*
 * Private RxJava Consumer that accepts a nullable Boolean and discards it.
 */
package com.tf.joyfultake.ui.activity

import io.reactivex.functions.Consumer

private object InitIgnoreConsumer : Consumer<Boolean> {
  override fun accept(t: Boolean?) {}
}
