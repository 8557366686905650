/*
 * Response envelope whose isSuccess accepts code 200 or 0; a null code counts as failure.
 */
package com.tf.joyfultake.netreq.load

class JsonData<T> {
    var code: Int? = null
    var trackId: String = ""
    var message: String? = null
    var data: T? = null
    fun isSuccess() = code == 200 || code == 0
}
