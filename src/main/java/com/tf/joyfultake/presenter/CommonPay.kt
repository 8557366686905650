/*
 * Starts payments through two SDKs: WeChat Pay from a server-supplied CommonPayEntity, and Alipay
 * from a raw order string. Both paths lock on the same companion object, so payment calls run one
 * at a time. zfbPay waits for Alipay's result and passes it on only through the optional
 * ICHSPayListener, wrapped in PayEnetity. wxPay only sends the request and returns nothing.
 */
package com.tf.joyfultake.presenter

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tf.joyfultake.utils.Utils

open class CommonPay{
    companion object{
        // Shared lock so only one payment request runs at a time
        private var obj = Any()

        fun wxPay(context: Context, wxPayEntity: CommonPayEntity){
            // If the package is not installed, a toast is shown and no request is sent.
            if(!Utils.isAvilible(context,"com.tencent.mm")){
                Utils.showLong("\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1App~")
            }else {
                val wxapi = WXAPIFactory.createWXAPI(context, wxPayEntity.appid)
                synchronized(obj) {
                    val payReq = PayReq().apply {
                        appId = wxPayEntity.appid
                        partnerId = wxPayEntity.partnerid
                        prepayId = wxPayEntity.prepayid
                        // This is a fixed value; the entity's packageValue field is not read.
                        packageValue = "Sign=WXPay"
                        nonceStr = wxPayEntity.noncestr
                        timeStamp = wxPayEntity.timestamp
                        sign = wxPayEntity.sign
                    }
                    wxapi.sendReq(payReq)
                }
            }
        }

        fun zfbPay(activity: Activity, orderInfo: String,chsPayListener:ICHSPayListener?){
            synchronized(obj){
                // payV2 blocks the calling thread until Alipay finishes, so call zfbPay off the
                // main thread. onPay is then called on that same thread.
                val alipay = PayTask(activity).payV2(orderInfo, true)
                // Any status other than these three is ignored without feedback.
                when(alipay["resultStatus"]){
                    "9000"->{
                        val payEnetity = PayEnetity(alipay["result"] as String)
                        chsPayListener?.onPay(payEnetity)
                    }
                    "6001"->{
                        // The toast is posted to the UI thread because this code runs on the
                        // thread that called payV2.
                        activity.runOnUiThread {Utils.showLong("\u5145\u503c\u5df2\u53d6\u6d88")}
                    }
                    "6002"->{
                        activity.runOnUiThread {Utils.showLong("\u7f51\u7edc\u8fde\u63a5\u51fa\u9519")}
                    }
                    else->{}
                }
            }
        }
    }

    interface ICHSPayListener{
        fun onPay(pay: PayEnetity)
    }
    /**
     * wxPay reads only appid, partnerid, prepayid, noncestr, timestamp and sign.
     */
    data class CommonPayEntity(
        var type:String,
        var code_url:String,
        var appid:String,
        var partnerid: String,
        var prepayid: String,
        var noncestr: String,
        var timestamp: String,
        var packageValue: String,
        var sign: String,
        var sn:String
    )

    data class PayEnetity(
        var data :String
    )
}
