/*
 * Sends the device-ID login and user-info requests through the CommonApi Retrofit service and
 * hands results to a LoginWXView. Each call first clears the base URL under a Wi-Fi proxy, then
 * subscribes via loadResultJD with the inherited disposables.
 */
package com.tf.joyfultake.presenter.shop

import com.tf.joyfultake.entity.api.CommonApi
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.loadResultJD
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.utils.Utils
import org.json.JSONObject

open class MagicBoxApiPresenter : ApiPresenter() {

    fun deviceIdLogin(sign: String, inviterId: Int, wxAvatar: String,
                                      wxNickName: String, openId: String, channel: String, timestamp: String, view: MagicBoxAbstractView.LoginWXView) {
        // Behind a Wi-Fi proxy the base URL is cleared
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        // The timestamp argument is sent under the requestTime key.
        val json = JSONObject()
        // A failing put is swallowed, so the body keeps whatever keys were added before it.
        try {
            json.put("sign", sign)
            json.put("inviterId", inviterId)
            json.put("wxAvatar", wxAvatar)
            json.put("wxNickName", wxNickName)
            json.put("openId", openId)
            json.put("channel", channel)
            json.put("requestTime", timestamp)
        } catch (ig: Exception) {
        }

        val body = jsonBody(json)

        // Only the first lambda forwards data, passing the token to onUserToken; the other two do
        // nothing, and the last returns false.
        RetrofitManagerUtil.getInstance(CommonApi::class.java).deviceIdLogin(body).loadResultJD(disposables, view,
                { t -> view.onUserToken(t) }, {}, { false }
        )
    }

    fun userInfo(view: MagicBoxAbstractView.LoginWXView) {
        // Behind a Wi-Fi proxy the base URL is cleared
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java).userInfo().loadResultJD(disposables, view,
                { t -> view.onUserInfo(t) }, {}, { false }
        )
    }

    companion object {

    }
}
