/*
 * Shows shop goods matching a search word in a two-column staggered grid with pull-to-refresh and
 * load-more, fetching each page through ApiPresenter.onSerchDataList with the shared `word` and
 * the base class page counter. Tapping an item runs shopConverOrBuy, which opens an external link,
 * starts a reward-video path when coins are short, asks for more activity, or confirms an
 * exchange. Presenter callbacks such as onDataList, converHandle, watchVideoTimes, getCoin and
 * upCoins open dialogs and issue further requests, and closing a reward ad loops back into
 * getCoin. A confirmed exchange can continue through getSendCharge and createOrderId to
 * BuyGoodsActivity. The fields mConversionInfo, isDoubleCoinFlag and videoRewardToast carry state
 * between these steps, and EventBus registration spans initView to onDestroy.
 */
package com.tf.joyfultake.ui.fragment.shopping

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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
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
import com.tf.joyfultake.ui.fragment.ConverFragment
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.NetworkUtils
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ExecutorService
import kotlinx.android.synthetic.main.fragment_conver_list.*
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as both the view for ApiPresenter results and the reward-video ad listener, so ad events
 * and network results arrive on the same instance.
 */
class ShoppingSerchListFragment : NBaseMVPFragment<ApiPresenter?, MainAbstractView.ConverView?>(), MainAbstractView.ConverView, IAdRewardVideoListener {
    companion object {
        /**
         * Lives in the companion, so every instance shares it; an item tap resets it to -1 and
         * showing a reward ad sets it to 2, and shopConverOrBuy registers this fragment as the ad
         * listener only while it is not 2.
         */
        var isMainADFlag: Int = -1
        /**
         * Builds a ConverFragment whose arguments hold the type under "type" and the long under
         * "loadData", the same keys initView reads.
         */
        fun newInstance(type: Int, dataListJson: Long): ConverFragment {
            val fragment = ConverFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putLong("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }
    }

    var dialog: Dialog? = null
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_conver_list
    }

    private var type: Int? = 0

    private var loadData: Long = 0
    override fun initView() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        // Missing arguments give 0; the value becomes mCategoryId, which mainShopConverEvent
        // compares with the current home tab.
        loadData = arguments?.getLong("loadData") ?: 0
        type = arguments?.getInt("type")
        EventBus.getDefault().register(this)
        mCategoryId = loadData
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        conver_refreshLayout.setEnableRefresh(true)
        conver_refreshLayout.setEnableLoadMore(true)
        // The header is closed after a fixed 1500 ms whether or not the response has arrived; new
        // items come in later through onDataList.
        conver_refreshLayout.setOnRefreshListener(OnRefreshListener {
            refreshDatas()
            it.finishRefresh(1500)
        })
        conver_refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            loadData()
            it.finishLoadMore(1000)
        })
        conver_recyclerView.layoutManager = manager
        // The adapter is built over `datas`, while later code changes the list through
        // shopAdatapter.data.
        shopAdatapter = ShopAdatapter(datas, context)
        setAdapterListener(shopAdatapter!!)
    }

    var isRefresh = false
    /**
     * Resetting the page to 1 makes onDataList clear the old items before adding the response.
     */
    fun refreshDatas() {
        isRefresh = true
        setPage(1)
        onRetry()
        Log.i("YOUYATAG", "DDD:refreshDatas:" + NetworkUtils.isNetworkAvailable(context))

    }

    /**
     * Moves to the next page, for example from 1 to 2, so onDataList appends instead of replacing.
     */
    fun loadData() {

        Log.i("YOUYATAG", "DDD:loadData:" + NetworkUtils.isNetworkAvailable(context))
        isRefresh = false
        setPage(getPage() + 1)
        onRetry()
    }


    fun setAdapterListener(subAdapter: ShopAdatapter) {

        conver_recyclerView.adapter = subAdapter
        conver_recyclerView.isFocusable = false
        subAdapter.setOnItemClickListener { adapter, view, position ->
            shopAdatapter!!.data.let {
                // Rapid repeat taps are ignored so one item does not start two exchanges or ad
                // flows.
                if (isDoubleClick()) {
                    return@setOnItemClickListener
                }
                // Resetting the shared flag lets shopConverOrBuy register this fragment as the
                // reward listener again.
                isMainADFlag = -1
                val value: ShopBean = it[position]
                mConversionInfo = value
                mIsShowFlag = false
                shopConverOrBuy(value)
            }
        }
    }


    var mFrozen: Long = 0
    /**
     * Always searches with the current `word`, so refresh and load-more repeat the last search
     * term.
     */
    override fun onRetry() {
        getData(word)
    }

    var mFrozenTimer: MyCountDownTimer? = null
    internal var mConversionInfo: ShopBean? = null
    var isDoubleCoinFlag = false
    var mClickPosition: Int = 0
    var shopAdatapter: ShopAdatapter? = null
    var videoRewardToast: VideoRewardToast? = null
    var mIsShowFlag = false
    private val adapterConver = MineConversionAdapter()


    /**
     * Checks run in order: external link, then coins, then login, then activity, then the exchange
     * confirmation. For example, with totalCoins 50 and originPrice 100 the coin branch runs and
     * the method returns there.
     */
    fun shopConverOrBuy(shopBean: ShopBean) {
        // When indexAorB is 1 the item's buy link opens outside the app. The link comes from
        // shopBean.
        if (CommonInfo.appConfig!!.indexAorB == 1) {
            val uri = Uri.parse(shopBean.buyUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            return
        }
        // With no cached user the coin check is skipped and control falls through to isLogin.
        if (CommonInfo.user != null) {
            if (CommonInfo.user!!.totalCoins < shopBean.originPrice) {
                if (isMainADFlag != 2) {
                    App.ADConfigInstance.setIAdRewardVideoListener(
                        this@ShoppingSerchListFragment,
                        100012,
                        10001
                    )
                }
                Log.i("DDDDMMM", "DDD:::=eventSource==F-mIsShowFlag===:::" + mIsShowFlag)
                // The answer arrives in watchVideoTimes, which decides whether a dialog or the ad
                // comes first.
                presenter!!.watchVideoTimes(
                    "fl_video_coin",
                    this@ShoppingSerchListFragment
                )
                return
            }
        }
        // A null user is sent to the login screen instead.
        if (isLogin()) return
        // For example, totalActivite 3 against needActivite 5 opens the task dialog, whose action
        // switches MainActivity to page getAppMenuTitles() - 2.
        if (CommonInfo.user!!.totalActivite < shopBean.needActivite) {
            mainCoinDialog.setTaskData(
                activity!!,
                100121,
                10012,
                CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                "您当前活跃度不足，请获取一些活跃度哦~",
                {
                    adLoadFlag = false
                    (activity as MainActivity).intentPage(CommonUtil.getAppMenuTitles()-2)
                })
            mainCoinDialog.show()
        } else {
            // Confirming calls presenter.converHandle with the item id, and the result returns to
            // this fragment's converHandle.
            mainCoinDialog.setCommonData(
                activity!!,
                "确认兑换",
                R.drawable.icon_mine_tool_record,
                "是否兑换该商品",
                {
                    presenter!!.converHandle(shopBean.id, this)
                })
            mainCoinDialog.show()

        }
    }


    /**
     * Only events of type 2 act here. The list is cleared and the word stored so later refreshes
     * and load-more requests reuse the new term.
     */
    @Subscribe
    fun updateShopGoodsEvent(eventbus: CommonEvent.UpdateShopGoodsEvent) {
        if (eventbus.type == 2) {
            shopAdatapter!!.data.clear()
            word = eventbus.word
            setPage(1)
            getData(eventbus.word)
        }
    }

    @Subscribe
    fun mainShopConverEvent(mainShopConverEvent: CommonEvent.MainShopConverEvent) {
        // After 200 ms only the instance whose mCategoryId matches the current home tab handles
        // the event. Resetting isDoubleCoinFlag makes the next getCoin use the first reward label
        // again.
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

    var videoTaostTemp = ""

    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent) {
        event.type
    }


    override fun onResume() {
        super.onResume()

        Log.i("DDDDMMM", "DDD:::=onResume=adLoadFlag=:::" + adLoadFlag)
        // Each resume clears the video-ad-shown flag.
        CommonUtil.setVideoAdShowFlag(false)
        RetrofitManagerUtil.mDebug
    }

    var adLoadFlag = false
    /**
     * Sets isMainADFlag to 2 so shopConverOrBuy skips re-registering, shows loading, registers
     * this fragment and shows the reward ad. Closing the ad leads to onCSJRewardVAdClose.
     */
    private fun gainCoinAdLoad(eventCode: Int, preLoadFlag: Boolean) {
        isClickFlag = true
        isMainADFlag = 2
        isDynamicEvaluateFlag = false
        onShowLoading()
        App.ADConfigInstance.setIAdRewardVideoListener(
            this,
            100012,
            10001
        )
        App.ADConfigInstance.showRewardAD(activity!!)
    }

    override fun onPause() {
        super.onPause()
        RetrofitManagerUtil.mDebug
    }

    /**
     * Returns true, after opening LoginActivity, when no user JSON is stored; callers return early
     * on true.
     */
    fun isLogin(): Boolean {
        if (CommonInfo.getUserJ().isEmpty()) {
            startActivity(Intent(context, LoginActivity::class.java))
            return true
        }
        return false
    }

    private var preConverInfo: ConversionInfo? = null
    override fun onFragmentShow() {
    }

    private var pageLimit: Int = 10
    var datas: MutableList<ShopBean> = mutableListOf()
    var word: String = ""
    /**
     * Does nothing once the synthetic refresh layout is null. Otherwise it posts the search 200 ms
     * later with the current page, and onDataList receives the result.
     */
    private fun getData(word: String) {
        Log.i("DDDDMMM", "DDD:::====onResume======")
        if (conver_refreshLayout == null) {
            return

        }

        conver_refreshLayout.postDelayed({
            presenter!!.onSerchDataList(getPage(), word, this)
        }, 200)
    }




    override fun converCollect(type: Int) {
    }

    /**
     * Posts ArcConverEvent(1) for other listeners, then prepares the reward-goods dialog whose
     * action starts getSendCharge for mConversionInfo.
     */
    override fun converHandle(any: Any) {
        dialogDismiss()
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        // The list is reloaded from page 1 so stock and price reflect the exchange.
        setPage(1)
        presenter!!.onSerchDataList(getPage(), word, this)
        newUserRewardGoodsDialog.setUserRedPReward(
            mConversionInfo!!.title,
            mConversionInfo!!.goodImg,
            {
                getSendCharge(mConversionInfo!!)
            })
    }

    /**
     * A null list leaves the adapter untouched. Page 1 replaces the items and other pages append,
     * for example 10 plus 10 gives 20. The empty placeholder depends on the total, so an empty
     * page 2 still shows the earlier items.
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



        if (shopAdatapter!!.data.size == 0) {
            ll_serch_shopping_nulldata.visibility = View.VISIBLE
        } else {
            ll_serch_shopping_nulldata.visibility = View.GONE
        }


    }

    /**
     * Dismisses loading and shows the lazily built success dialog.
     */
    override fun articleConvertGift(any: Any) {
        dialogDismiss()
        val alertPriceDialog = converSuccessDialog as ConverSuccessDialog
        alertPriceDialog.setData(activity!!)
        alertPriceDialog.show()

    }

    /**
     * Each dialog is created on first use from the fragment context and then reused for later
     * shows.
     */
    private val xiaPiRewardDialog: XiaPiRewardDialog by lazy { XiaPiRewardDialog(context) }
    private val newUserRewardGoodsDialog: NewUserRewardGoodsDialog by lazy { NewUserRewardGoodsDialog(context) }
    internal val mainCoinDialog: MainCoinDialog by lazy { MainCoinDialog(context) }
    private val converSuccessDialog: ConverSuccessDialog by lazy { ConverSuccessDialog(context) }
    private val homeConverDialog: HomeConverDialog by lazy { HomeConverDialog(context) }
    private val converDialog: ConverDialog by lazy {
        ConverDialog(context)
    }
    var isDynamicEvaluateFlag: Boolean = false
    private val newThreadPool: ExecutorService by lazy {
        newThreadPool2()
    }
    var isClickFlag: Boolean = false

    fun loadAd() {
    }

    /**
     * The first call after isDoubleCoinFlag is reset uses event code 100012 and the first label,
     * and sets the flag. Later calls use 100013 and the second label.
     */
    override fun getCoin(data: AnswerAward) {
        dialogDismiss()
        val xiapiCode: String
        val rewardEventCode: Int
        if (!isDoubleCoinFlag) {
            isDoubleCoinFlag = true
            rewardEventCode = 100012
            xiapiCode = "金币翻倍"
        } else {
            rewardEventCode = 100013
            xiapiCode = "继续领金币"
        }
        loadAd()
        val coinRemainder = data.coins % 100
        val info: String
        if (videoRewardToast == null) {
            info = "恭喜获得" + data.coins + "金币"
        } else {
            Log.i(
                "DDDDMMM",
                "IReward:currentTimes=OO:" + videoRewardToast!!.currentTimes + "  videoTaostTemp=OO:" + videoTaostTemp
            )
            // When currentTimes is 0, 5 or 10 the server text saved in videoTaostTemp is shown;
            // otherwise a coin message is built. The counter then increases, so 5 shows server
            // text and becomes 6.
            when (videoRewardToast!!.currentTimes) {
                0, 5, 10 -> {
                    videoRewardToast!!.info = videoTaostTemp
                }
                else -> {
                    videoRewardToast!!.info = "恭喜获得" + data.coins + "金币"
                }
            }
            videoRewardToast!!.currentTimes++
            info = videoRewardToast!!.info
        }
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))

        // The first action shows another reward ad with rewardEventCode, which continues the
        // ad-and-coin loop. The second action refreshes the user through onUserInfo.
        xiaPiRewardDialog.setData(
            activity!!,
            xiapiCode,
            info,
            data.coins,
            {
                adLoadFlag = false
                isClickFlag = true
                isMainADFlag = 2
                onShowLoading()
                App.ADConfigInstance.setIAdRewardVideoListener(
                    this,
                    rewardEventCode,
                    10001
                )
                App.ADConfigInstance.showRewardAD(activity!!)
            },
            {
                presenter!!.userInfo(this)
            })
        // Needs mConversionInfo to be set by a tap or an event. The dialog prepared above is shown
        // only in the upCoins callback, after this report succeeds.
        presenter!!.upCoins(
            "" + data.coinsKey,
            "fl_video_coin",
            mConversionInfo!!.id,
            this
        )
    }

    /**
     * Shows the reward dialog prepared in getCoin and posts InterserAdEvent(0).
     */
    override fun upCoins(any: Any) {
        dialogDismiss()
        xiaPiRewardDialog.show()
        EventBus.getDefault().post(CommonEvent.InterserAdEvent(0))
    }

    /**
     * When an ad is cached, this fragment re-registers as the listener under event code 100062.
     */
    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        dialogDismiss()
        isDynamicEvaluateFlag = false
        Log.i(
            "LGATAG-KSAd",
            "IReward:onRewardVideoCached-D  IReward:isShowFlag:::" + isShowFlag
        )
        App.ADConfigInstance.setIAdRewardVideoListener(
            this,
            100062,
            10001
        )
    }


    override fun onCSJRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Float,
        rewardName: String
    ) {
    }

    /**
     * Closing the ad clears the click and load flags, re-registers under 100062 and requests
     * coins. The result comes back through getCoin.
     */
    override fun onCSJRewardVAdClose() {
        isDynamicEvaluateFlag = false
        App.ADConfigInstance.setIAdRewardVideoListener(
            this,
            100062,
            10001
        )
        adLoadFlag = false
        isClickFlag = false
        dialogDismiss()
        CommonUtil.setInsterHomeAdFlag(1)
        presenter!!.getCoin("fl_video_coin", this)

    }

    /**
     * Stores the fresh user as a string through CommonInfo, where the coin and activity checks
     * read it.
     */
    override fun onUserInfo(user: User) {
        CommonInfo.saveUserCont(CommonUtil.entity2String<User>(user))
    }

    /**
     * On 200, the toast text is saved in videoTaostTemp before getCoin overwrites it, and isShow
     * decides between an intro dialog and an immediate ad. On 0, the server message, which must be
     * non-null, goes into a task dialog. Any other code only clears the click flag and loading.
     */
    override fun watchVideoTimes(data: JsonData<VideoRewardToast>) {
        when (data.code) {
            200 -> {
                adLoadFlag = true
                videoRewardToast = data.data as VideoRewardToast
                videoTaostTemp = videoRewardToast!!.info
                if (videoRewardToast!!.isShow) {
                    mainCoinDialog.setCoinData(
                        activity!!,
                        100121,
                        10012,
                        CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                        videoRewardToast!!.info,
                        "赚金币",
                        {
                            gainCoinAdLoad(100011, false)
                        },
                        {
                        }
                    )
                    mainCoinDialog.show()
                } else {
                    gainCoinAdLoad(100011, false)
                }
            }
            0 -> {
                isClickFlag = false
                mainCoinDialog.setTaskData(
                    activity!!,
                    "去看看",
                    100154,
                    10015,
                    CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode,
                    CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                    data.message!!,
                    {
                        adLoadFlag = false
                        (activity as MainActivity).intentPage(CommonUtil.getAppMenuTitles()-2)
                    })
                mainCoinDialog.show()
            }
            else -> {
                isClickFlag = false
                dialogDismiss()
            }
        }
    }

    var isCancleFlag: Boolean = false
    /**
     * Hiding the fragment clears preConverInfo.
     */
    override fun onFragmentHidden() {
        preConverInfo = null
    }

    private var mttRewardAd: TTRewardAd? = null

    /**
     * Releases the cached ad, cancels the frozen countdown and unregisters from EventBus, matching
     * the registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mttRewardAd != null) {
            mttRewardAd!!.destroy()
        }
        if (mFrozenTimer != null) mFrozenTimer!!.cancel()
        mIsShowFlag = false

        EventBus.getDefault().unregister(this)
    }


    /**
     * Stores the frozen duration in milliseconds and redraws the items. Any previous timer is
     * cancelled, so one countdown runs at a time. For example, 5000 counts down in 1 s steps and
     * resets mFrozen to 0 on finish.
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
                override fun onFinish() {
                    mFrozen = 0
                }

                override fun onTick(millisUntilFinished: Long) {

                }

            }
        )
        mFrozenTimer!!.start()
    }


    var mCurrentCategoryId: Long = 0

    var mCategoryId: Long = 0


    /**
     * Posts the item id as JSON through Gson. The response data is passed on to createOrderId as
     * the shipping value `youfei`.
     */
    fun getSendCharge(shopBean: ShopBean) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        val sendOrderBean = SendOrderBean(shopBean.getId().toString(), "")
        val body: RequestBody = FormBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(sendOrderBean).toString()
        )
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java!!).getSendCharge(body!!), disposables, this, {

        }, {
            createOrderId(shopBean, it.data)
        }, {
        }, true, false)
    }

    /**
     * On code 200 this opens BuyGoodsActivity for a one-item ShopsParms with quantity 1, type 1,
     * the shipping value and the server order number. Any other code shows the server message.
     */
    private fun createOrderId(shopBean: ShopBean, youfei: Long?) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java!!).generateOrderNo(shopBean.id, 0), disposables, this, {

        }, {
            if (it.code == 200) {
                val intent = Intent(context, BuyGoodsActivity::class.java)
                val list = ArrayList<ShopBean>()
                list.add(shopBean)
                intent.putExtra("shop", ShopsParms(list))
                intent.putExtra("numb",1)
                intent.putExtra("type",1)
                intent.putExtra("youfei",youfei)
                intent.putExtra("orderNo",it.data!!.orderNo)
                context!!.startActivity(intent)
            } else {

                Utils.showLong("" + it.message)
            }
        }, {

        }, true, true)
    }

    /**
     * Collects the subscriptions that loadResultJD creates for the order requests.
     */
    val disposables = CompositeDisposable()


}
