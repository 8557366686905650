/*
 * Declares FriendsTabHomeView, a BaseBookView contract whose implementer receives a User through
 * onUserInfo.
 */
package com.tf.joyfultake.presenter.friends

import com.tf.joyfultake.entity.common.User
import com.tf.joyfultake.view.MainAbstractView

abstract class FriendsAbstractView : MainAbstractView() {
    interface FriendsTabHomeView : BaseBookView {
        fun onUserInfo(user: User)
    }

}
