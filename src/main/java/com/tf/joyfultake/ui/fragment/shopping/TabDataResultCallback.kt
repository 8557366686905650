/*
 * Callback for menu tab list responses of MenuBean items; the body takes no action on the data.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.MenuBean
import com.tf.joyfultake.netreq.load.JsonData

internal object TabDataResultCallback : (JsonData<ArrayList<MenuBean>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<MenuBean>>) {
    }
}
