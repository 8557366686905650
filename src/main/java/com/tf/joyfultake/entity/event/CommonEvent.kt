/*
 * Defines message payload types as nested data classes inside an otherwise empty holder, so each
 * is named CommonEvent.X. Most carry only an Int type or index; some also hold an Activity,
 * listener or ShopBean reference.
 */
package com.tf.joyfultake.entity.event

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.entity.shopbeandata.ShopBean

class CommonEvent {
    /**
     * Every property is var, so reassigning a field changes the generated equals and hashCode.
     */
    data class AnswerEvent(var type: Int,var activity: Activity,var questionId:Int,var trunk:Int,var answerSelect:String)
    data class AnswerVITEvent(var type: Int)
    data class ADVideoEvent(var type: Int,var activity: Activity,var data:String)
    /**
     * activity defaults to null, so ADVideoLoadEvent(type) alone is a valid construction.
     */
    data class ADVideoLoadEvent(var type: Int,var activity: Activity? = null)
    data class ADNativeLoadEvent(var type: Int,var activity: Activity,var mIAdBannerListener: IAdInteractionListener)
    data class LipstickGameEvent(var type: Int)
    data class ArcConverEvent(var type: Int)
    data class ADLoadingEvent(var type: Int)
    data class AppTimeReportEvent(var type: Int)
    data class ADSplashDoubleEvent(var type: Int)
    data class AppExitEvent(var type: Int)
    data class HomeInsertAdExitEvent(var type: Int)
    /**
     * activity has no default here, so callers must pass it even when it is null.
     */
    data class AppBGShowInsertEvent(var type: Int,var activity: Activity?)
    data class DelectAddres(var id: Long)
    data class AppUpdateEvent(var type: Int,var activity: FragmentActivity)
    data class WareIndexEventBus(var index: Int)
    data class IntentPageEvent(var index: Int)
    data class WareOrdersEvent(var index: Int)
    data class PayShipEvent(var index: Int)
    data class AppUpdateCEvent(var index: Int)
    data class InterserAdEvent(var index: Int)
    /**
     * shopBean may be null here, while MagicShopBuyEvent requires a non-null ShopBean.
     */
    data class MainShopConverEvent(var index: Int,var shopBean: ShopBean?)
    data class MagicShopBuyEvent(var type: Int,var shopBean:ShopBean, var activity: Activity)
    data class UpdateShopGoodsEvent(var type: Int,var word:String)

}
