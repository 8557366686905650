/*
 * Drives one checkout screen, either paying for goods or requesting their shipment. Its inputs are
 * the goods, the flow type, the postage and any existing order or payment ids, all read from the
 * launching intent. It shows the goods, the chosen address and the amounts. On the bottom button
 * it asks the server whether the address phone needs SMS verification. The order flow then pays
 * through playShopingGoto, while every other type goes through TiHuoGoToNetParms, which either
 * pays postage or ships straight away. Payment strings are handed to CommonPay.zfbPay on one
 * background thread, and success opens PaySuccessfulActivity.
 */
package com.tf.joyfultake.ui.activity.shop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.dialog.VerifyPhoneDialog
import com.tf.joyfultake.entity.api.ShoppingApi
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.entity.shopbeandata.AddresBean
import com.tf.joyfultake.entity.shopbeandata.SendOrderBean
import com.tf.joyfultake.entity.shopbeandata.ShopsParms
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.loadResultJD
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.presenter.CommonPay
import com.tf.joyfultake.ui.adapter.AddressAdatapter
import com.tf.joyfultake.ui.adapter.OrdersInfoAdatapter
import com.tf.joyfultake.utils.AppDatas
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.DataToStringUtlis
import com.tf.joyfultake.utils.Utils

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

import kotlinx.android.synthetic.main.activity_buy_goods.*

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * All checkout state lives in this activity's fields, so the order of init, address selection and
 * button clicks decides which request is sent and with which ids.
 */
class BuyGoodsActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {
    override fun getLayoutId(): Int {
        // The status bar styling is applied here, so it runs whenever the base class asks for the
        // layout.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .statusBarColor(R.color.black)
            .init()
        return R.layout.activity_buy_goods
    }

    override fun initPresenter() {
        this.setPresenter(ApiPresenter())
    }

    /**
     * Matched in onActivityResult to accept an address picked in AddressListActivity.
     */
    private var REQUEST_SELECTADDRES_CODE = 113
    var shopsParms: ShopsParms? = null
    /**
     * A value of 1 selects the order flow; 2 also lets TiHuoGoToNetParms build orderIds from the
     * goods; any other value follows the ship flow.
     */
    var type = 0
    override fun onRetry() {
        // Retrying repeats the whole button flow, including the verification check.
        palyclick()
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe
    fun delectAddres(delectAddres: CommonEvent.DelectAddres) {
        // Only the single shown address is held, so the view is reset only when the deleted id
        // matches it; deletions of other addresses are ignored.
        if (addresBeans.size > 0 && delectAddres.id == addresBeans[0].id) {
            addresBeans.clear()
            addres_list.adapter?.notifyDataSetChanged()
            rl_selectaddres.visibility = View.VISIBLE
            rl_addres.visibility = View.GONE
        }

    }
    /**
     * In the order flow this is the purchase quantity (default 1); otherwise it is the number of
     * goods entries.
     */
    var numb = 1
    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val layoutParams = iv_statusbar.layoutParams
        layoutParams.height = CommonUtil.getStatusBarHeight(this)
        iv_statusbar.layoutParams = layoutParams
        orderNo = (intent?.extras?.getString("orderNo", "") ?: "").toString()
        // The non-null cast throws if the "shop" extra is missing.
        shopsParms = (intent.extras?.get("shop")) as ShopsParms
        // getInt already falls back to 0, so the throw fires only when the intent has no extras at
        // all.
        type = intent.extras?.getInt("type", 0) ?: throw  NullPointerException()
        intent?.extras?.getLong("payid", -1)?.let { payid = it }
        intent?.extras?.getString("orderIds", "")?.let { orderIds = it }//订单id，多个订单用‘，’分割
        shop_youfei = intent.extras?.getLong("youfei", 0) ?: throw  NullPointerException()

        // When nothing is owed for postage outside the order flow, the button is relabelled for
        // shipping.
        if (shop_youfei <= 0 && type != 1) {
            tv_gotoplay.text = "发货"
        }

        // Sums the original prices of every goods entry; in the order flow the sum is then
        // multiplied by the quantity, e.g. one entry at 1999 with numb 2 gives 3998.
        shopsParms?.shopBeans?.forEach {

            originPriceAll += it.originPrice
        }

        if (type == 1) {//下单
            numb = intent?.extras?.getInt("numb", 1) ?: throw  NullPointerException()
            originPriceAll *= numb
        } else {//发货
            numb = shopsParms?.shopBeans?.size ?: throw  NullPointerException()

        }
        // Vertical scrolling is disabled, so the goods list never scrolls on its own.
        val manaer = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        goods_list.layoutManager = manaer

        // Only the order flow passes the quantity to the adapter.
        if (type == 1) {
            goods_list.adapter = OrdersInfoAdatapter(this, shopsParms?.shopBeans, numb)
        } else goods_list.adapter = OrdersInfoAdatapter(this, shopsParms?.shopBeans)

        // Starts from the default address; null leaves the "select address" row showing.
        initAddres(AppDatas.defultAddres)
        rlback.setOnClickListener { finish() }
        tv_numbertitle.text = "(共" + numb + " 件商品)"
        // Positive postage is shown as a plain number followed by the currency unit; zero or less
        // shows the free-shipping label in red.
        if (shop_youfei > 0) {
            tv_yunfei.text = shop_youfei.toString() + " 元"
            tv_yunfei.setTextColor(Color.parseColor("#999999"))
        } else {
            tv_yunfei.text = "包邮"
            tv_yunfei.setTextColor(Color.parseColor("#FA415D"))
        }
        if (type == 1) {
            // The goods total plus the postage, which is multiplied by 100 before formatting, e.g.
            // 8 becomes 800; the ship flow shows the postage alone.
            tv_money.text = DataToStringUtlis.getShoppingPic(originPriceAll + shop_youfei * 100)
        } else {
            tv_money.text = DataToStringUtlis.getShoppingPic(shop_youfei * 100)
        }
        rl_selectaddres.setOnClickListener {
            val intent = Intent(this, AddressListActivity::class.java)
            // Asks the address list to return a choice; it arrives in onActivityResult under
            // "addresBean".
            intent.putExtra("isselect", true)
            startActivityForResult(intent, REQUEST_SELECTADDRES_CODE)
        }
        tv_gotoplay.setOnClickListener {
            palyclick()
        }

    }

    /**
     * Holds zero or one address; every request uses index 0.
     */
    private var addresBeans = mutableListOf<AddresBean>()
    fun palyclick() {
        if (addresBeans.size > 0) {
            // An id of 0 is treated as unusable, and the user must pick again.
            if (addresBeans[0].id == 0L) {
                Toast.makeText(this, "请重新选择收货地址", Toast.LENGTH_SHORT).show()
                return
            }
            AppDatas.ISNET_CONIFG
            // Both branches first send the address phone to needValid. A result of 1 opens the SMS
            // dialog, whose send button calls sendMsgCode and whose submit passes the entered
            // phone and code on. Any other result continues with null phone and code.
            if (type != 1) {
                loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).needValid(addresBeans[0].mobile), disposables,
                    this, { data ->
                        if (data == 1) {
                            VerifyPhoneDialog(
                                this,
                                addresBeans[0].mobile,
                                object : VerifyPhoneDialog.OnVerifyPhoneLister {
                                    override fun sendPhoneCode(phone: String) {
                                        sendMsgCode(phone)
                                    }

                                    override fun comit(phone: String?, code: String?) {
                                        TiHuoGoToNetParms(phone, code)
                                    }

                                    override fun dismiss() {

                                    }

                                }).showVP()
                        } else {
                            TiHuoGoToNetParms(null, null)
                        }
                    }, {}, {
                        false
                    }, true, false
                )
            } else {
                loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).needValid(addresBeans[0].mobile), disposables,
                    this, { data ->
                        if (data == 1) {
                            VerifyPhoneDialog(this, addresBeans[0].mobile, object : VerifyPhoneDialog.OnVerifyPhoneLister {
                                override fun sendPhoneCode(phone: String) {
                                    sendMsgCode(phone)
                                }

                                override fun comit(phone: String?, code: String?) {
                                    playShopingGoto(phone, code)
                                }

                                override fun dismiss() {

                                }

                            }).showVP()
                        } else {
                            playShopingGoto(null, null)
                        }

                    }, {}, {
                        false
                    }, true, false
                )
            }
        } else
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show()
    }

    /**
     * Defaults to -1 when the intent has none. A positive value means a payable record already
     * exists, so it is paid with payOrderAdvance instead of creating a new order.
     */
    var payid: Long = -1

    //支付
    fun playShopingGoto(phoneNum: String?, smsCode: String?): Boolean {
        // Returns true only when a cached payment string is paid directly; both request paths
        // return false before their response arrives.
        if (payid > 0) {
            if (Utils.isWifiProxy()) {
                RetrofitManagerUtil.setBaseUrl("")
            }
            loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).payOrderAdvance(payid, phoneNum, smsCode), disposables,
                this, {}, {
                    if (it.code != 200) {
                        Utils.showLong("" + it.message)
                        return@loadResultJD
                    }
                    it.data?.apply {
                        payDel(payInfo, orderId)

                    }

                }, {
                    false
                }, true, true
            )
            return false
        } else {
            // pay0rderInfo is set only after a successful payOrder, so a second press pays the
            // same order again instead of creating another.
            if (pay0rderInfo.length > 0) {//已有订单信息时直接支付
                payDel(pay0rderInfo, payayOrderID)
                return true
            }
            // Local copy of the quantity, shadowing the field for this request.
            var numb = numb
            if (Utils.isWifiProxy()) {
                RetrofitManagerUtil.setBaseUrl("")
            }
            // Sends only the first goods entry's id, together with the held address, the remark,
            // the quantity and any verification data; shopsParms!! throws if the goods are
            // missing.
            loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).payOrder(orderNo, shopsParms!!.shopBeans[0].id, addresBeans[0].id, et_remark.text.toString(), numb, phoneNum, smsCode), disposables,
                this, {

                }, {
                    // A non-200 response shows the server message and leaves the cache empty, so
                    // the next press creates the order again.
                    if (it.code != 200) {
                        Utils.showLong("" + it.message)
                        return@loadResultJD
                    }
                    it.data?.apply {
                        // Cached so a repeat press skips payOrder; the order id is also what the
                        // order flow uses as orderIds in TiHuoGoToNetParms.
                        pay0rderInfo = payInfo
                        payayOrderID = orderId
                        payDel(payInfo, orderId)
                    }

                }, {
                    false
                }, true, true
            )

        }
        return false
    }


    /**
     * The response is not used here; the dialog only needs the code to be sent.
     */
    fun sendMsgCode(phone: String) {
        loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).smscode(phone), disposables,
            this, { }, {
            }, {
                false
            }, true, false
        )
    }
    var orderIds = ""
    var orderNo=""
    //提货
    fun TiHuoGoToNetParms(phone: String?, code: String?) {
        // For type 2 with no ids from the intent, the goods ids are joined with commas, e.g. ids
        // 11, 12 and 13 give "11,12,13". For type 1 the cached order id is used, which is 0 if no
        // order was created. Other types keep the ids from the intent.
        if (type == 2 && orderIds.length == 0) {
            shopsParms?.shopBeans?.forEach {
                if (orderIds == "") {
                    orderIds += ("" + it.id)
                } else orderIds += "," + it.id
            }
        } else if (type == 1) {
            orderIds = payayOrderID.toString()
        }
        var sendOrderBean = SendOrderBean(orderIds, "")
        sendOrderBean.remark = et_remark.text.toString()
        sendOrderBean.addressId = addresBeans[0].id
        // Verification fields are filled only when both values came from the SMS dialog.
        if(phone!=null&&code!=null){
            sendOrderBean.phoneNum=phone
            sendOrderBean.smsCode=code
        }
        // FormBody.create resolves to RequestBody.create, so this sends the Gson JSON as the body
        // with a JSON media type, not as form fields.
        var requsetBody: RequestBody = FormBody.create(
            MediaType.parse("application/json; charset=utf-8"), Gson().toJson(
                sendOrderBean
            ).toString()
        )
        // Positive postage goes through deliverGoods, which returns something to pay. Zero postage
        // ships directly with getGoods.
        if (shop_youfei > 0) {
            payPostage(requsetBody)
        } else {
            payShip(requsetBody, false, -1)
        }
    }

    /**
     * On success, posts WareOrdersEvent(0), shows the success toast and closes the screen; a
     * non-200 response only shows the server message.
     */
    private fun payShip(requsetBody: RequestBody, ispay: Boolean, orderIds: Long) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).getGoods(requsetBody), disposables,
            this, { }, {
                if (it.code != 200) {
                    Utils.showLong("" + it.message)
                    return@loadResultJD
                }
                EventBus.getDefault().post(CommonEvent.WareOrdersEvent(0))
                Utils.showToast("提货成功")
                finish()
            }, {
                false
            }, true, false
        )
    }

    /**
     * The postage request returns a payment string. payInfo is preferred when non-empty, else
     * orderStr is used when present. If neither is present, nothing further happens and the screen
     * stays open.
     */
    private fun payPostage(requsetBody: RequestBody) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).deliverGoods(requsetBody), disposables,
            this, { }, { data ->
                if (data.code != 200) {
                    Utils.showLong("" + data.message)
                    return@loadResultJD
                }
                EventBus.getDefault().post(CommonEvent.ArcConverEvent(0))
                // The payment call runs on the single background thread; View.postDelayed brings
                // the opening of the success screen back to the main thread.
                newThreadPool?.execute {
                    if (data != null && data.data != null && data.data!!.payInfo != null && data.data!!.payInfo!!.length > 0) {
                        pay0rderInfo = data.data!!.payInfo.toString()
                        CommonPay.zfbPay(this, pay0rderInfo!!, object : CommonPay.ICHSPayListener {
                            override fun onPay(pay: CommonPay.PayEnetity) {
                                // The success screen receives the order id from the postage
                                // response and is opened with request code 555.
                                rl_toolbar.postDelayed(Runnable {
                                    val payIntent = Intent(
                                        this@BuyGoodsActivity,
                                        PaySuccessfulActivity::class.java
                                    )
                                    payIntent.putExtra("orderId", data.data?.orderId)
                                    startActivityForResult(payIntent, 555)
                                }, 500)
                            }

                        })
                    } else {
                        if (data != null && data.data != null && data.data!!.orderStr != null) {
                            pay0rderInfo = data.data!!.orderStr.toString()
                            CommonPay.zfbPay(this, data.data!!.orderStr!!, object : CommonPay.ICHSPayListener {
                                override fun onPay(pay: CommonPay.PayEnetity) {

                                    rl_toolbar.postDelayed(Runnable {
                                        val payIntent = Intent(
                                            this@BuyGoodsActivity,
                                            PaySuccessfulActivity::class.java
                                        )
                                        payIntent.putExtra("orderId", data.data?.orderId)
                                        startActivityForResult(payIntent, 555)
                                    }, 1000)
                                }

                            })
                        }
                    }
                }


            }, {
                false
            }, true, false
        )
    }

    /**
     * Passed to every loadResultJD call made by this screen.
     */
    val disposables = CompositeDisposable()
    /**
     * Postage from the "youfei" extra. It decides the button label, the shown total and whether
     * shipping needs payment.
     */
    var shop_youfei: Long = 0
    var originPriceAll: Long = 0

    /**
     * pay0rderInfo is the last payment string sent to CommonPay; payayOrderID is the order id
     * returned by payOrder.
     */
    var pay0rderInfo = ""
    var payayOrderID: Long = 0

    /**
     * Shared by both playShopingGoto paths. It posts ArcConverEvent(0) and then pays on the
     * background thread. After payment it opens PaySuccessfulActivity for the given order id, 200
     * ms later.
     */
    fun payDel(paySignValue: String, orderId: Long) {
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(0))
        newThreadPool.execute {
            pay0rderInfo = paySignValue
            CommonPay.zfbPay(this, paySignValue, object : CommonPay.ICHSPayListener {
                override fun onPay(pay: CommonPay.PayEnetity) {
                    rl_toolbar.postDelayed(Runnable {
                        val payIntent = Intent(
                            this@BuyGoodsActivity,
                            PaySuccessfulActivity::class.java
                        )
                        payIntent.putExtra("orderId", orderId)
                        startActivityForResult(payIntent, 555)
                    }, 200)
                }

            })
        }
    }

    /**
     * Always replaces the held address. A non-null one gets a fresh adapter and shows the address
     * row with the pay-style button background. Null only swaps the rows back to the picker.
     */
    private fun initAddres(addresBean: AddresBean?) {
        addresBeans.clear()
        if (addresBean != null) {
            addresBeans.add(addresBean)
            addres_list.layoutManager = LinearLayoutManager(this)
            val adatapter = AddressAdatapter(false, addresBeans, AppDatas.defultAddres)
            addres_list.adapter = adatapter
            // The listener is empty, so tapping the shown address does nothing on this screen.
            adatapter.setAddressItemListener(object : AddressAdatapter.AddressItemListener {
                override fun click(isSelect: Boolean, position: Int, iv: View) {
                }
            })
            rl_selectaddres.visibility = View.GONE
            rl_addres.visibility = View.VISIBLE
            tv_gotoplay.setBackgroundResource(R.drawable.icon_magic_shape_bottom_pay_bg)
        } else {
            rl_addres.visibility = View.GONE
            rl_selectaddres.visibility = View.VISIBLE
        }
    }

    /**
     * A PayShipEvent closes the screen with the shipping success toast.
     */
    @Subscribe
    fun wareOrdersEvent(eventbus: CommonEvent.PayShipEvent) {
        Utils.showToast("提货成功")
        finish()
        shop_youfei = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a confirmed pick replaces the address; a cancelled picker keeps the current one.
        if (requestCode == REQUEST_SELECTADDRES_CODE && resultCode === Activity.RESULT_OK) {
            initAddres(
                data?.extras?.getSerializable("addresBean") as AddresBean?
            )
        }

    }

    fun kefu(view: View) {
        AppDatas.toCustomerConnect(this)
    }

    /**
     * Created on first use. Its one thread runs payment tasks in the order they are submitted.
     * Each thread gets a numbered name.
     */
    val newThreadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(object : ThreadFactory {
            var count = 0
            override fun newThread(r: Runnable?): Thread {
                println("新开的线程: newThreadPool_$count")
                val thread = Thread(r, "newThreadPool_" + count++)
                // A per-thread handler takes precedence over the default one, so an exception in a
                // payment task is printed and ends only that thread. The executor starts a fresh
                // thread for later tasks.
                thread.uncaughtExceptionHandler =
                    Thread.UncaughtExceptionHandler { t, e ->
                        println(t.name)
                        (e as java.lang.Throwable).printStackTrace()
                    }
                return thread
            }
        })
    }
}
