/*
 * Persists one default address as Gson JSON in the default SPUtils store and holds an in-memory
 * flag; empty stored text stands for no address, which is how clearing works.
 */
package com.tf.joyfultake.utils

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.tf.joyfultake.entity.shopbeandata.AddresBean

object AppDatas {
    //默认收货地址
    private const val SP_ADDRES_DEFULT="SP_ADDRES_DEFULT"


    /**
     * Kept only in memory, so it returns to true each time the process starts.
     */
    var ISNET_CONIFG = true


    fun saveDefultAddres(addresBean: AddresBean) {
        SPUtils.getInstance().put(SP_ADDRES_DEFULT, Gson().toJson(addresBean))
    }


    fun celarDefultAddres() {
        SPUtils.getInstance().put(SP_ADDRES_DEFULT, "")
    }


    fun getDefultAddres(): AddresBean? {
        val txt = SPUtils.getInstance().getString(SP_ADDRES_DEFULT, "")
        if (txt.isNotEmpty()) {
            return Gson().fromJson(txt, AddresBean::class.java)
        } else {
            return null
        }
    }
    @get:JvmName("defultAddresValue") val defultAddres: AddresBean? get() = getDefultAddres()


    fun toCustomerConnect(context: Context){
    }


}
