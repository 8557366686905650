/*
 * Shows one shop order's details: init reads an order id and a flag from the launching intent,
 * getData requests the order detail, and setData fills the views from the returned
 * OrderDetailBean. onRetry repeats the request with the stored orderId. The ismoheorders flag
 * picks the tip text and hides tv_sf.
 */
package com.tf.joyfultake.ui.activity.shop

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.entity.api.ShoppingApi
import com.tf.joyfultake.entity.shopbeandata.OrderDetailBean
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.loadResultJD
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.adapter.OrdersInfoAdatapter
import com.tf.joyfultake.utils.AppDatas
import com.tf.joyfultake.utils.CopyUtil
import com.tf.joyfultake.utils.DataToStringUtlis
import com.tf.joyfultake.utils.Utils

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_order_info.*

class OrdersInfoActivtiy: NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {
    // Also sets up the status and navigation bars (light icons, black status bar) before returning
    // the layout.
    override fun getLayoutId(): Int {
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(false).statusBarColor(R.color.black)
            .init()
        return R.layout.activity_order_info
    }
    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }
    override fun onRetry() {
        getData(orderId)
    }
    // Passed to every loadResultJD call so request subscriptions are collected in one place.
    val disposables= CompositeDisposable()
    // Stays -1 until init runs, and is also the value used when the extras lack "orderId".
    var orderId:Long=-1

    var ismoheorders:Boolean=false
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        rlback.setOnClickListener {
            finish()
        }
        rl_lxkf.setOnClickListener {
            finish()
        }
        // With no extras at all the elvis throws NullPointerException; with extras but no key, the
        // default is used.
        orderId=intent.extras?.getLong("orderId",-1) ?: throw NullPointerException()
        ismoheorders=intent.extras?.getBoolean("ismoheorders",false) ?: throw NullPointerException()
        // This replaces the finish listener set above, so tapping rl_lxkf opens customer contact.
        rl_lxkf.setOnClickListener {
            AppDatas.toCustomerConnect(this)
        }
        getData(orderId)

    }

    private fun getData(orderId: Long) {
        if(Utils.isWifiProxy()){
            RetrofitManagerUtil.setBaseUrl("")
        }
       // ordersinfo_root is registered as the loading target only when this config flag is true.
       if(AppDatas.ISNET_CONIFG) {
           setLoadingTargetView(ordersinfo_root)
       }
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).orderDetail(orderId).loadResultJD(
            disposables,this,{},{
                // Only code 200 with non-null data reaches setData; 200 with null data does
                // nothing; any other code shows the message, where a null message appears as
                // "null".
                if (it.code?.toInt() == 200) {
                    it.data?.let {
                        setData(it)
                    }
                }else{
                    Utils.showLong(""+it.message)
                }
            },{
                false
            },true,true)
    }

    @SuppressLint("SetTextI18n")
    private fun setData(it: OrderDetailBean) {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val goodInfo=it.goodInfo
        val orderInfo=it.orderInfo
        // The logistics block and tip are hidden only when both the package code and the package
        // info are empty.
        if(orderInfo.packageCode.isEmpty()&&orderInfo.packageInfo.isEmpty()){
            cl_wuliu.visibility= View.GONE
            order_toast_tip.visibility= View.GONE
        }else{
            cl_wuliu.visibility= View.VISIBLE
            order_toast_tip.visibility= View.VISIBLE
        }
        tv_kddhcont.text=orderInfo.packageCode
        tv_wlgscont.text=orderInfo.packageInfo
        // True shows "accepted, ships within three working days"; false shows "completed, contact
        // support if not received".
        if(ismoheorders) {
            order_toast_tip.text =
                "你的订单已受理，商品会在三个工作日内发出。\n请您及时关注订单物流发货信息"
        }else{
            order_toast_tip.text =
                "您的订单已完成，\n如未收到货请及时联系客服哦"
        }
            tv_copykdhh.setOnClickListener {
            CopyUtil.copy(this,orderInfo.packageCode)
        }
        var userName: String? ="";
        var userMobile: String? =""
        if (orderInfo?.userName != null) {
            userName = orderInfo?.userName
        }
        if (orderInfo?.userMobile != null) {
            userMobile = orderInfo?.userMobile
        }

        goods_list.layoutManager=LinearLayoutManager(this)
        goods_list.adapter =
            OrdersInfoAdatapter(this, mutableListOf(goodInfo),orderInfo.buyNums)
        // Shows the unit price, not multiplied by buyNums.
        tv_goodsmoney.text="${DataToStringUtlis.getShoppingPic(goodInfo.originPrice)}元"

        tv_youfei.text="${DataToStringUtlis.getShoppingPic(orderInfo.packageCharge)}元"
        // Total paid is postage plus quantity times unit price, e.g. 10 + 2 × 50 = 110, summed
        // before getShoppingPic formats it.
        tv_shifu.text="${DataToStringUtlis.getShoppingPic(orderInfo.packageCharge+orderInfo.buyNums* goodInfo.originPrice)}元"

        tv_addres_phone.text=userMobile
        tv_addres_name.text=userName
        order_info_city.text=orderInfo?.userAddr.toString()
        tv_numbertitle.text="(共${orderInfo.buyNums}件商品)"
        tv_remake.text="备注留言："+orderInfo.remark
        tv_ddbh.text="订单编号：${orderInfo.orderNo}"
        tv_copy_ddbh.setOnClickListener {
            CopyUtil.copy(this,orderInfo.orderNo)
        }


        // createTime is read as epoch milliseconds and formatted in the device's default time
        // zone.
        tv_jysj.text="交易时间：${format.format(Date(orderInfo.createTime))}"
        if(ismoheorders){
            // INVISIBLE keeps the view's layout space, and nothing here makes it visible again.
            tv_sf.visibility=View.INVISIBLE
        }
    }
}
