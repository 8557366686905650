/*
 * Filter for menu tab list responses that returns false for every response, without reading the
 * list it carries.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.entity.shopbeandata.MenuBean
import com.tf.joyfultake.netreq.load.JsonData
import java.util.ArrayList

internal object TabDataFilter : Function1<JsonData<ArrayList<MenuBean>>, Boolean> {
    override fun invoke(jsonData: JsonData<ArrayList<MenuBean>>) = false
}
