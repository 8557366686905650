/*
 * Handler for menu tab list responses whose body is empty, so the list passed in is neither read
 * nor stored.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.entity.shopbeandata.MenuBean
import com.tf.joyfultake.netreq.load.JsonData
import java.util.ArrayList

internal object TabDataHandler : Function1<JsonData<ArrayList<MenuBean>>, Unit> {
    override fun invoke(jsonData: JsonData<ArrayList<MenuBean>>) {
    }
}
