/*
 * Declares LoginWXView, a BaseBookView contract with callbacks for a received UserToken, a bind
 * result of any type, and a User.
 */
package com.tf.joyfultake.presenter.shop

import com.tf.joyfultake.entity.common.User
import com.tf.joyfultake.entity.common.UserToken
import com.tf.joyfultake.view.MainAbstractView

abstract class MagicBoxAbstractView : MainAbstractView() {
    interface LoginWXView : BaseBookView {
        fun onUserToken(userToken: UserToken)
        fun bindWx(any: Any)
        fun onUserInfo(user: User)
    }

}
