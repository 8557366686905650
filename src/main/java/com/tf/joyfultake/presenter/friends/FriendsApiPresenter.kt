/*
 * An open ApiPresenter subclass that adds no members of its own.
 */
package com.tf.joyfultake.presenter.friends

import com.tf.joyfultake.presenter.ApiPresenter

open class FriendsApiPresenter : ApiPresenter() {

}
