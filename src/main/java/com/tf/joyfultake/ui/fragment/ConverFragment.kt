/*
 * Shows a paged two-column grid of exchangeable goods for one category and decides what a tap on
 * an item does: open a buy link, send the user to login, offer reward videos when coins are short,
 * warn about low activity, or confirm an exchange. Requests go through the presenter, which
 * answers through the ConverView callbacks in this class. A refresh resets the page counter to 1
 * and a load-more increments it; page 1 replaces the adapter data and later pages append to it.
 * The coin path runs watchVideoTimes, then a reward ad, then onCSJRewardVAdClose, getCoin and
 * upCoins. A confirmed exchange runs converHandle, getSendCharge, createOrderId and then the
 * purchase screen.
 */
package com.tf.joyfultake.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.msdk.api.reward.TTRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.google.gson.Gson
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.dialog.ConverDialog
import com.tf.joyfultake.dialog.ConverSuccessDialog
import com.tf.joyfultake.dialog.HomeConverDialog
import com.tf.joyfultake.dialog.MainCoinDialog
import com.tf.joyfultake.dialog.NewUserRewardGoodsDialog
import com.tf.joyfultake.dialog.XiaPiRewardDialog
import com.tf.joyfultake.entity.api.ShoppingApi
import com.tf.joyfultake.entity.common.AnswerAward
import com.tf.joyfultake.entity.common.ConversionInfo
import com.tf.joyfultake.entity.common.User
import com.tf.joyfultake.entity.common.VideoRewardToast
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.entity.shopbeandata.SendOrderBean
import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.entity.shopbeandata.ShopsParms
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.JsonData
import com.tf.joyfultake.netreq.load.loadResultJD
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.presenter.MyCountDownTimer
import com.tf.joyfultake.ui.activity.LoginActivity
import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.ui.activity.shop.BuyGoodsActivity
import com.tf.joyfultake.ui.adapter.MineConversionAdapter
import com.tf.joyfultake.ui.adapter.ShopAdatapter
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.NetworkUtils
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlinx.android.synthetic.main.fragment_conver_list.*
import okhttp3.FormBody
import okhttp3.MediaType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ConverFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.ConverView>(),
    MainAbstractView.ConverView, IAdRewardVideoListener {
    companion object {
        /**
         * Lives in the companion, so every instance of this fragment shares it. It is set to 2
         * just before a reward ad is shown, and while it is 2 shopConverOrBuy skips registering
         * the ad listener.
         */
        var isMainADFlag = -1
        /**
         * For a property whose name starts with "is", Kotlin generates a JVM setter named
         * setMainADFlag(int), which has the same signature as this function, so the function is
         * renamed on the JVM to avoid the clash.
         */
        @JvmName("setMainADFlagFn") fun setMainADFlag(flag: Int) { isMainADFlag = flag }
        /**
         * The Long stored under "loadData" becomes mCategoryId in initView, so it has to be the
         * category id and not serialized list data.
         */
        fun newInstance(type: Int, dataListJson: Long): ConverFragment {
            val converFragment = ConverFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putLong("loadData", dataListJson)
            converFragment.arguments = args
            return converFragment
        }
    }

    /**
     * Becomes true when watchVideoTimes gets code 200, and is cleared by the dialog actions and by
     * the ad-close callback.
     */
    var adLoadFlag = false
    var dialog: Dialog? = null
    var isCancleFlag = false
    var isClickFlag = false
    /**
     * Reset to false on every item tap. getCoin reads it to choose between the first reward dialog
     * and the follow-up one.
     */
    var isDoubleCoinFlag = false
    var isDynamicEvaluateFlag = false
    var isRefresh = false

    var mCategoryId: Long = 0
    private var loadData: Long = 0
    private var mClickPosition = 0
    /**
     * The item that was last tapped or arrived by event. Later asynchronous callbacks
     * (converHandle, getCoin, shopConverOrBuy) read it with !!, so it must be set before they
     * fire.
     */
    private var mConversionInfo: ShopBean? = null

    var mCurrentCategoryId: Long = 0

    /**
     * Length of the current frozen period. While it is above zero, a tap on an item's video area
     * shows a notice instead of starting the exchange flow.
     */
    var mFrozen: Long = 0
    var mFrozenTimer: MyCountDownTimer? = null

    var mIsShowFlag = false
    private var mttRewardAd: TTRewardAd? = null
    private var preConverInfo: ConversionInfo? = null
    var shopAdatapter: ShopAdatapter? = null
    var videoRewardToast: VideoRewardToast? = null
    private val adapterConver = MineConversionAdapter()
    private var type: Int? = 0
    private var pageLimit = 10
    /**
     * Starts empty and is handed to the adapter. The refresh and load-more callbacks check its
     * size to decide the no-more-data state.
     */
    var datas: List<ShopBean> = ArrayList()

    /**
     * The dialogs are created lazily with the fragment's context, so none of them can be touched
     * before the fragment is attached.
     */
    private val xiaPiRewardDialog: XiaPiRewardDialog by lazy { XiaPiRewardDialog(context) }
    private val newUserRewardGoodsDialog: NewUserRewardGoodsDialog by lazy { NewUserRewardGoodsDialog(context) }
    private val mainCoinDialog: MainCoinDialog by lazy { MainCoinDialog(context) }
    private val converSuccessDialog: ConverSuccessDialog by lazy { ConverSuccessDialog(context) }
    private val homeConverDialog: HomeConverDialog by lazy { HomeConverDialog(context) }
    private val converDialog: ConverDialog by lazy { ConverDialog(context) }
    /**
     * A single-thread executor. Because count++ is a post-increment, the first thread is named
     * newThreadPool_0 and the next one newThreadPool_1. An uncaught exception prints the thread
     * name and the stack trace and does nothing else.
     */
    private val newThreadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(object :ThreadFactory {
            var count = 0
            override fun newThread(r: Runnable?): Thread {
                val s="新开的线程: newThreadPool_" + count
                println(s)
                val thread =
                    Thread(r, "newThreadPool_" + (count++))
                thread.uncaughtExceptionHandler =
                    Thread.UncaughtExceptionHandler { t: Thread, e: Throwable ->
                        println(t.name)
                        (e as java.lang.Throwable).printStackTrace()
                    }
                return thread
            }
        })
    }
    /**
     * Collects the network subscriptions started by loadResultJD in getSendCharge and
     * createOrderId.
     */
    val disposables = CompositeDisposable()

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun initView() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        // When arguments are missing, the safe call falls back to 0, so the list is requested for
        // category 0.
        loadData = arguments?.getLong("loadData") ?: 0L
        type = arguments?.getInt("type")
        // Must be paired with the unregister call in onDestroy, or the bus keeps a reference to
        // this fragment.
        EventBus.getDefault().register(this)
        mCategoryId = loadData
        val mLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        conver_refreshLayout.setEnableRefresh(true)
        conver_refreshLayout.setEnableLoadMore(true)
        // The spinners are stopped on a fixed 1500 delay, whether or not the response has arrived.
        // The safe call on the layout covers a view that was destroyed during that delay.
        conver_refreshLayout!!.setOnRefreshListener {
            isRefresh = true
            page = 1
            onRetry()
            conver_refreshLayout.postDelayed({
                // load finished
                conver_refreshLayout?.let {
                    it.finishRefresh()
                    it.finishLoadMore()
                    // An empty list sets the no-more-data state, and any items clear it.
                    if (datas.size <= 0) {
                        it.setNoMoreData(true)
                    } else {
                        it.setNoMoreData(false)
                    }
                }
            }, 1500)
        }
        // Load-more increments the page before requesting it. For example, if page is 1 when the
        // user scrolls to the end, page 2 is requested and onDataList appends the results.
        conver_refreshLayout!!.setOnLoadMoreListener {
            isRefresh = false
            page += 1
            onRetry()
            conver_refreshLayout.postDelayed({
                // load finished
                conver_refreshLayout?.let {
                    it.finishRefresh()
                    it.finishLoadMore()
                    if (datas.size <= 0) {
                        it.setNoMoreData(true)
                    } else {
                        it.setNoMoreData(false)
                    }
                }
            }, 1500)
        }
        // Makes the first request for this category. getData itself waits 800 before calling the
        // presenter.
        getData()
        conver_recyclerView.layoutManager = mLayoutManager
        shopAdatapter = ShopAdatapter(datas, context)
        setAdapterListener(shopAdatapter!!)
        setLoadingTargetView(conver_refreshLayout)
    }

    /**
     * Public hooks that match the swipe actions but leave the refresh layout's spinner state
     * alone.
     */
    fun refreshDatas() {
        isRefresh = true
        page = 1
        onRetry()
        Log.i("YOUYATAG","DDD:refreshDatas:"+NetworkUtils.isNetworkAvailable(context))
    }

    fun loadData() {
        Log.i("YOUYATAG","DDD:loadData:"+NetworkUtils.isNetworkAvailable(context))
        isRefresh = false
        page += 1
        onRetry()
    }

    fun setAdapterListener(subAdapter: ShopAdatapter) {
        conver_recyclerView.adapter = subAdapter
        conver_recyclerView.isFocusable = false
        subAdapter.setOnItemClickListener(object : ShopAdatapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                // The item is read from the adapter's own data at the tapped position and
                // remembered for the callbacks that follow.
                mConversionInfo = shopAdatapter!!.data[position] as ShopBean
                mClickPosition = position
                isDoubleCoinFlag = false
                Log.i("DDDDMMM", "DDD:::=onResume=isMainADFlag=:::$isMainADFlag")
                Log.i("DDDDMMM", "DDD:::=onResume=view=:::" + view.id)
                // Only taps on the video layout are handled here. Taps on any other view id do
                // nothing.
                when (view.id) {
                    R.id.ebuy_home_shop_video_layout -> {
                        // While a frozen period runs, the dialog gets the remaining mFrozen value
                        // and returns early, so shopConverOrBuy is never reached.
                        if (mFrozen > 0) {
                            mainCoinDialog.setTaskData(
                                mFrozen,
                                activity!!,
                                "知道了",
                                100154,
                                10015,
                                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                                "",
                                {
                                    adLoadFlag=false
                                })
                            mainCoinDialog.show()
                            return
                        }
                        shopConverOrBuy(mConversionInfo!!)
                    }
                }
            }
        })
    }

    override fun onRetry() {
        getData()
    }

    override fun onFragmentShow() {
        Log.i("DDDDMMM", "DDD:::====onFragmentShow===")
    }

    /**
     * The checks run in a fixed order: buy link mode, login, coins, activity, confirmation. Only
     * the last step reaches presenter.converHandle. The first branch opens mConversionInfo's URL,
     * and both callers set mConversionInfo to shopBean before they call.
     */
    fun shopConverOrBuy(shopBean: ShopBean) {
        if (CommonInfo.getAppConfig()!!.indexAorB == 1) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mConversionInfo!!.buyUrl)))
            return
        }
        // Not enough coins: instead of exchanging, ask the server how many reward videos remain
        // (answered in watchVideoTimes). A null user is sent to the login screen first.
        if (isLogin()) return
        // For example, with 300 total coins and an originPrice of 500, the method asks for the
        // remaining reward videos and returns without exchanging.
        if (CommonInfo.getUser() != null && CommonInfo.getUser()!!.totalCoins < shopBean.originPrice) {
            // When the flag is already 2, registration is skipped here because gainCoinAdLoad
            // registers the listener again before it shows the ad.
            if (isMainADFlag != 2) {
                App.ADConfigInstance.setIAdRewardVideoListener(
                    this,
                    100012,
                    10001
                )
            }
            Log.i("DDDDMMM", "DDD:::=eventSource==F-mIsShowFlag===:::$mIsShowFlag")
            presenter!!.watchVideoTimes("fl_video_coin", this)
            return
        }
        // The activity check runs only after the coin check has passed. The dialog's action opens
        // the main activity page whose index is the menu title count minus 2.
        if (CommonInfo.getUser()!!.totalActivite < shopBean.needActivite) {
            mainCoinDialog.setTaskData(
                activity!!,
                100121,
                10012,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                "您当前活跃度不足，请获取一些活跃度哦~",
                {
                adLoadFlag=false
                (activity as MainActivity).intentPage(CommonUtil.getAppMenuTitles() - 2)
            })
            mainCoinDialog.show()
            return
        }
        // Confirming calls presenter.converHandle, and a success comes back through
        // converHandle(any) below.
        mainCoinDialog.setCommonData(activity!!,
            "确认兑换",
            R.drawable.icon_mine_tool_record,
            "是否兑换该商品",
            {
                presenter!!.converHandle(shopBean.id, this@ConverFragment)
            })
        mainCoinDialog.show()
    }

    @Subscribe
    fun mainShopConverEvent(mainShopConverEvent: CommonEvent.MainShopConverEvent) {
        // After a 200 delay, only the instance whose category equals the current home tab handles
        // the event, so other ConverFragment instances ignore it.
        conver_refreshLayout.postDelayed({
            if (CommonUtil.getHomeCurrentTab() == mCategoryId) {
                mConversionInfo = mainShopConverEvent.shopBean
                isDoubleCoinFlag = false
                shopConverOrBuy(mConversionInfo!!)
            }
        }, 200)
    }

    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        dialogDismiss()
    }

    /**
     * Marks a click, sets the shared flag to 2, shows loading, registers this fragment as the
     * reward listener, and then shows the ad. Closing the ad arrives in onCSJRewardVAdClose.
     */
    private fun gainCoinAdLoad(eventCode: Int, preLoadFlag: Boolean) {
        isClickFlag=true
        isMainADFlag = 2
        isDynamicEvaluateFlag = false
        onShowLoading()
        App.ADConfigInstance.setIAdRewardVideoListener(
            this, 100012,
            10001
        )
        App.ADConfigInstance.showRewardAD(activity!!)
    }

    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent) {
        event.type
    }

    override fun onResume() {
        super.onResume()
        CommonUtil.setVideoAdShowFlag(false)
        Log.i("DDDDMMM", "DDD:::=onResume=adLoadFlag=:::$adLoadFlag")
        RetrofitManagerUtil.mDebug
    }

    override fun onPause() {
        super.onPause()
        RetrofitManagerUtil.mDebug
    }

    /**
     * Returns true when the stored user string is empty, after starting LoginActivity. Callers
     * stop their work when the result is true.
     */
    fun isLogin(): Boolean {
        if (CommonInfo.getUserJ().isEmpty()) {
            startActivity(
                Intent(
                    context,
                    LoginActivity::class.java
                )
            )
            return true
        }
        return false
    }

    private fun getData() {
        Log.i("DDDDMMM", "DDD:::====onResume======")
        // The synthetic view is null before the layout is created or after it is destroyed. In
        // that case nothing is requested.
        if (conver_refreshLayout == null) {
            return
        }
        // page is read when the delayed block runs, so a page change made within the 800 delay
        // decides which page is requested.
        conver_refreshLayout.postDelayed(
            {
                presenter!!.converDatas(
                    mCategoryId, page, this@ConverFragment
                )
            }, 800
        )
    }

    /**
     * Resets to page 1, requests it, and starts the layout's refresh animation.
     */
    fun refreshData() {
        page = 1
        getData()
        conver_refreshLayout.autoRefresh()
    }

    override fun onFragmentHidden() {
        preConverInfo = null
    }

    /**
     * Releases the ad, stops any frozen countdown, and unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mttRewardAd != null) {
            mttRewardAd!!.destroy()
        }
        if (mFrozenTimer != null) {
            mFrozenTimer!!.cancel()
        }
        mIsShowFlag = false
        EventBus.getDefault().unregister(this)
    }

    /*----------------------------------- 兑换部分 -----------------------------------*/
    override fun converHandle(any: Any) {
        // After a successful exchange: notify listeners, reload from page 1, then show the
        // reward dialog whose action starts the shipping-fee and order requests.
        dialogDismiss()
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        page = 1
        presenter!!.converDatas(
            mCategoryId, page, this@ConverFragment
        )
        // The dialog's action calls getSendCharge with mConversionInfo, so that field must still
        // hold the exchanged item at that point.
        newUserRewardGoodsDialog.setUserRedPReward(
            mConversionInfo!!.title,
            mConversionInfo!!.goodImg
        ) {
            getSendCharge(mConversionInfo!!)
        }

    }

    /**
     * Sends the item id as a JSON body. A successful result's data is passed to createOrderId as
     * the shipping fee, and the error lambda returns false.
     */
    fun getSendCharge(shopBean: ShopBean) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        val bean =
            SendOrderBean(shopBean.id.toString(), "")
        val body = FormBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(bean).toString()
        )
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).getSendCharge(body)
            .loadResultJD(disposables, this, {
            }, {
                createOrderId(shopBean, it.data)
            }, {
                false
            }, true, false)
    }

    /**
     * The purchase screen opens only when the response code is exactly 200. A null or different
     * code shows the response message as a toast instead.
     */
    private fun createOrderId(shopBean: ShopBean, youfei: Long?) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
            .generateOrderNo(shopBean.id, 0)
            .loadResultJD(disposables, this, {
            }, {
                if (it.code == null || it.code != 200) {
                    Utils.showLong("" + it.message)
                } else {
                    val intent = Intent(context, BuyGoodsActivity::class.java)

                    // The purchase screen receives a one-item ShopsParms, quantity 1, type 1, the
                    // shipping fee, and the generated order number.
                    val goods: MutableList<ShopBean> = java.util.ArrayList()
                    goods.add(shopBean)
                    intent.putExtra("shop", ShopsParms(goods) as Serializable)
                    intent.putExtra("numb", 1)
                    intent.putExtra("type", 1)
                    intent.putExtra("youfei", youfei)
                    intent.putExtra("orderNo", it.data!!.orderNo)
                    context!!.startActivity(intent)
                }
            }, {
                false
            }, true, true)
    }

    /**
     * A null list returns early and keeps the current items. Page 1 clears the adapter data before
     * appending. For example, page 2 with 10 items places them after the first page's items.
     */
    override fun onDataList(page: Int, datas: ArrayList<ShopBean>?) {
        dialogDismiss()
        if (datas == null) {
            return
        }
        isCancleFlag = false
        if (page == 1) {
            shopAdatapter!!.data.clear()
        }
        shopAdatapter!!.addData(datas)
    }

    override fun articleConvertGift(any: Any) {
        dialogDismiss()
        converSuccessDialog.setData(activity!!)
        converSuccessDialog.show()
    }

    /**
     * The first reward after a tap uses event code 100012 and the first title and sets
     * isDoubleCoinFlag. Every later reward uses 100013 and the second title until the next tap
     * clears the flag.
     */
    override fun getCoin(data: AnswerAward) {
        dialogDismiss()
        var eventCode: Int = 100013
        var dialogTitle: String?=null;
        if (!isDoubleCoinFlag) {
            isDoubleCoinFlag = true
            eventCode = 100012
            dialogTitle = "金币翻倍"
        } else {
            dialogTitle = "继续领金币"
        }
        loadAd()
        val realGainCoins = data.coins % 100
        val dialogContent = if (null!=videoRewardToast) {
            Log.i("DDDDMMM", "IReward:currentTimes=OO:"+videoRewardToast!!.currentTimes+"  videoTaostTemp=OO:"+videoTaostTemp)
            // On counts 0, 5 and 10 the server's saved info text is shown, and otherwise a message
            // built from data.coins. The count is then increased. For example, a count of 4 shows
            // the coin message and becomes 5, so the next reward shows the saved text.
            if (videoRewardToast!!.currentTimes == 0 || videoRewardToast!!.currentTimes == 5 || videoRewardToast!!.currentTimes == 10) {
                videoRewardToast!!.info=videoTaostTemp
            } else {
                videoRewardToast!!.info="恭喜获得" + data.coins + "金币"
            }
            videoRewardToast!!.currentTimes++
            videoRewardToast!!.info
        } else {
            "恭喜获得" + data.coins + "金币"
        }

        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        // The dialog's first action watches another ad with the chosen event code. The second
        // action reloads the user, which onUserInfo then stores.
        xiaPiRewardDialog.setData(activity!!, dialogTitle, dialogContent, data.coins, {
            adLoadFlag=false
            isClickFlag=true
            isMainADFlag=2
            onShowLoading()
            App.ADConfigInstance.setIAdRewardVideoListener(
                this@ConverFragment, eventCode,
                10001
            )
            App.ADConfigInstance.showRewardAD(activity!!)
        },  {
            presenter!!.userInfo(this@ConverFragment)
        })
        // Reports the coins together with the current item's id. The reply in upCoins is what
        // shows the dialog prepared above.
        presenter!!.upCoins(
            data.coinsKey.toString() + "",
            "fl_video_coin",
            mConversionInfo!!.id,
            this@ConverFragment
        )
    }

    /**
     * Holds the server's info text captured in watchVideoTimes, so getCoin can restore it on the
     * counts where that text is shown.
     */
    var videoTaostTemp=""

    /**
     * Shows the reward dialog that getCoin prepared earlier, and posts InterserAdEvent(0).
     */
    override fun upCoins(any: Any) {
        dialogDismiss()
        xiaPiRewardDialog.show()
        EventBus.getDefault().post(CommonEvent.InterserAdEvent(0))
    }

    override fun onUserInfo(user: User) {
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
    }

    /**
     * Code 0 shows the server message with a link to another page. Code 200 stores the reward info
     * and either asks for confirmation first (when isShow is set) or goes straight to
     * gainCoinAdLoad. Any other code, null included, only clears the click flag and the loading
     * state.
     */
    override fun watchVideoTimes(data: JsonData<VideoRewardToast>) {
        // The outer test catches every non-zero or null code. The inner test then separates 200
        // from everything else.
        if (data.code == null || data.code != 0) {
            if (data.code == null || data.code != 200) {
                isClickFlag=false
                dialogDismiss()
            } else {
                adLoadFlag = true
                videoRewardToast = data.data as VideoRewardToast
                videoTaostTemp = videoRewardToast!!.info
                if (videoRewardToast!!.isShow) {
                    mainCoinDialog.setCoinData(
                        activity!!,
                        100121,
                        10012,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                        videoRewardToast!!.info,
                        "赚金币",
                        {
                            gainCoinAdLoad(100011,false)
                        }, {
                        })
                    mainCoinDialog.show()
                } else{
                    gainCoinAdLoad(100011,false)
                }
            }
        } else {
            isClickFlag=false
            mainCoinDialog.setTaskData(
                activity!!,
                "去看看",
                100154,
                10015,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                data.message!!,
                {
                    adLoadFlag=false
                    (activity as MainActivity).intentPage(CommonUtil.getAppMenuTitles() - 2)
                })
            mainCoinDialog.show()
        }
    }

    /**
     * Stores the frozen value, redraws the list, and cancels any running timer so that only one
     * countdown is active. When it finishes, mFrozen is set to 0 and taps return to the exchange
     * flow.
     */
    override fun isFrozen(frozen: Long) {
        mFrozen = frozen
        shopAdatapter!!.notifyDataSetChanged()
        if (mFrozenTimer != null) {
            mFrozenTimer!!.cancel()
            mFrozenTimer = null
        }
        mFrozenTimer = MyCountDownTimer(
            mFrozen,
            1000,
            object : MyCountDownTimer.ICountDownListener {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    mFrozen = 0
                }
            })
        mFrozenTimer!!.start()
    }

    override fun converCollect(type: Int) {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_conver_list
    }

    fun loadAd() {
    }

    override fun onCSJRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Float,
        rewardName: String
    ) {

    }

    /**
     * After the ad closes, the listener is registered again with event code 100062, the flags and
     * loading are cleared, and coins are requested. The answer arrives in getCoin.
     */
    override fun onCSJRewardVAdClose() {
        isDynamicEvaluateFlag = false
        App.ADConfigInstance.setIAdRewardVideoListener(
            this, 100062,
            10001
        )
        adLoadFlag=false
        isClickFlag=false
        dialogDismiss()
        CommonUtil.setInsterHomeAdFlag(1)
        presenter!!.getCoin("fl_video_coin", this);
    }

    /**
     * Runs when a reward ad has loaded. It hides the loading state and registers this fragment
     * again as the listener with event code 100062.
     */
    override fun onCSJRewardVideoAdLoad(
        ad: GMRewardAd?,
        isShowFlag: Boolean
    ) {
        dialogDismiss()
        isDynamicEvaluateFlag = false
        Log.i("LGATAG-KSAd", "IReward:onRewardVideoCached-D  IReward:isShowFlag:::$isShowFlag")
        App.ADConfigInstance.setIAdRewardVideoListener(
            this, 100062,
            10001
        )
    }
}
