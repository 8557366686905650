/*
 * Filter for menu tab list responses; returns false whatever the list holds, including an empty
 * list.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.MenuBean
import com.tf.joyfultake.netreq.load.JsonData

internal object TabDataResultFilter : (JsonData<ArrayList<MenuBean>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<MenuBean>>): Boolean {
        return false
    }
}
