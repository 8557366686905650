/*
 * Builds a shop screen with a user header (coins, nickname, avatar), one featured activity item
 * with countdowns, and a tabbed pager of goods categories where each tab is a ConverFragment.
 * Loading starts in initView: getHttp leads to getUserInfo, which then calls loginInSevenDays
 * (then signStatus and maybe signIn) and shoppingActivite (featured goods and timers). In
 * parallel, tabData builds the pager. Every reward video sends its close to onCSJRewardVAdClose.
 * The flags isNewUserReward, isSinginClickFlag and isSignFlag, set earlier by clicks and dialogs,
 * decide whether that close leads to freeOpen, signing in, doubling or a coin grant. Exchanging
 * the featured goods runs through activityHolderDel, converHandle, getSendCharge or createOrderId,
 * and ends in BuyGoodsActivity.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.dialog.MainCoinDialog
import com.tf.joyfultake.dialog.NewUserRewardDialog
import com.tf.joyfultake.dialog.NewUserRewardGoodsDialog
import com.tf.joyfultake.dialog.SignAwardDialog
import com.tf.joyfultake.dialog.SigninDialog
import com.tf.joyfultake.dialog.XiaPiRewardDialog
import com.tf.joyfultake.entity.api.CommonApi
import com.tf.joyfultake.entity.api.ShoppingApi
import com.tf.joyfultake.entity.common.AdPlot
import com.tf.joyfultake.entity.common.AnswerAward
import com.tf.joyfultake.entity.common.CategoryTitle
import com.tf.joyfultake.entity.common.SevenDays
import com.tf.joyfultake.entity.common.VideoRewardToast
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.entity.shopbeandata.MenuBean
import com.tf.joyfultake.entity.shopbeandata.SendOrderBean
import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.entity.shopbeandata.ShopsParms
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.loadResultJD
import com.tf.joyfultake.presenter.ADConfig
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.presenter.MyCountDownTimer
import com.tf.joyfultake.presenter.ViewsFactory
import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.ui.activity.MyInfoActivity
import com.tf.joyfultake.ui.activity.ShopConverRuleActivity
import com.tf.joyfultake.ui.activity.shop.BuyGoodsActivity
import com.tf.joyfultake.ui.activity.shop.GoodsSerchActivity
import com.tf.joyfultake.utils.AppDatas
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.ImageDisplay
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.widget.AppBarLayoutStateChangeListener

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable
import java.text.DecimalFormat

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Acts as the click listener for the header views, as the reward-video listener registered with
 * App.ADConfigInstance, and as the sign-in dialog's confirm listener (onSignin).
 */
class ShoppingFriendsFragment : NBaseMVPFragment<ApiPresenter, ViewsFactory.ShoppingMallFragment>(), View.OnClickListener, IAdRewardVideoListener, SigninDialog.ISigninConfirmListener {
    //金币兑换
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun initView() {
        AppDatas.ISNET_CONIFG
        // The status-bar spacer, the tag image and the status-bar image are each set to the system
        // status bar height. Each one reads its params, changes the height and assigns them back
        // so the new height is laid out.
        val statusbarParams = requireView().findViewById<View>(R.id.statusbar).layoutParams
        statusbarParams.height = CommonUtil.getStatusBarHeight(context!!)
        requireView().findViewById<View>(R.id.statusbar).layoutParams = statusbarParams
        val tagParams = requireView().findViewById<View>(R.id.iv_statusbar_tag).layoutParams
        tagParams.height = CommonUtil.getStatusBarHeight(context!!)
        requireView().findViewById<View>(R.id.iv_statusbar_tag).layoutParams = tagParams
        // The @Subscribe methods below only receive events after this call; onDestroy unregisters.
        // EventBus refuses a second register of the same subscriber, so initView must not run
        // twice without an unregister in between.
        EventBus.getDefault().register(this)
        val layoutParams = requireView().findViewById<View>(R.id.iv_statusbar).layoutParams
        layoutParams.height = CommonUtil.getStatusBarHeight(context!!)
        requireView().findViewById<View>(R.id.iv_statusbar).layoutParams = layoutParams
        // Both requests are asynchronous, so the header data and the tab list can arrive in either
        // order.
        getHttp()
        tabData()
        requireView().findViewById<TextView>(R.id.ebuy_home_activit_holder).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.home_top_avatar_tag).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.home_app_name).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.home_gold_layout).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ebuy_home_help).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.shop_signin_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.home_new_user_layout).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.home_shop_serch_layout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.shop_goods_serch_tag).setOnClickListener(this)

        // The listener gets the status bar height and reports expanded, collapsed or in-between
        // states. Only when fully collapsed is the opaque status-bar view shown, with dark status
        // icons.
        requireView().findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(
            object : AppBarLayoutStateChangeListener(statusbarParams.height), AppBarLayout.OnOffsetChangedListener {
                override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                    when (state) {
                        State.EXPANDED -> {//展开状态
                            requireView().findViewById<View>(R.id.statusbar).visibility = View.GONE
                            // Assigning 0 clears every system UI flag, not just the
                            // light-status-bar flag that the collapsed state sets.
                            activity!!.window.decorView.systemUiVisibility = 0
                        }
                        State.COLLAPSED -> {   //折叠状态
                            activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            requireView().findViewById<View>(R.id.statusbar).visibility = View.VISIBLE
                        }
                        State.INTERMEDIATE -> {//中间状态
                            activity!!.window.decorView.systemUiVisibility = 0
                            requireView().findViewById<View>(R.id.statusbar).visibility = View.GONE
                        }
                        else -> {
                        }
                    }
                }
            }
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).setRefreshHeader(MaterialHeader(context))
        // Load more fetches nothing; it only ends the footer animation after 1000 ms.
        requireView().findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //加载更多
                refreshLayout.finishLoadMore(1000)

            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //下拉刷新
                getHttp()
                // The refresh indicator is closed after a fixed 1000 ms, whether or not getHttp's
                // requests have answered.
                refreshLayout.finishRefresh(1000)
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * EventBus picks this overload by its AppUpdateCEvent parameter. It opens the sign-in dialog
     * 200 ms later, but only when seven-day data has already been loaded; on an empty list nothing
     * happens. It also sets isSinginClickFlag so the next ad close goes to the sign-in branch.
     */
    @Subscribe
    fun arcConverEvent(appUpdateCEvent: CommonEvent.AppUpdateCEvent) {
        App.ADConfigInstance.setIAdRewardVideoListener(this, 100072, 10001)
        Log.i("DDDD","DDD:list2String:dataSevenDays:" + CommonUtil.gson.toJson(dataSevenDays) )
        if (dataSevenDays.size > 0) {
            isSinginClickFlag = true
            signinDialog.setData(dataSevenDays, todaySignStatus)
            requireView().findViewById<LinearLayout>(R.id.shop_signin_layout).postDelayed({
                signinDialog.show()
            }, 200)
        }
    }

    /**
     * Clears videoAdShowFlag at once and again after 300 ms, then refreshes user info. When
     * isFreeOpenClickFlag is set, the event type is 4 and the cached user has isReceive == 1, it
     * also calls freeOpen. A missing cached user throws at the !!.
     */
    @Subscribe
    fun arcConverEvent(arcConverEvent: CommonEvent.ArcConverEvent) {
        CommonUtil.videoAdShowFlag = false

        requireView().findViewById<TextView>(R.id.home_gold_cont).postDelayed({
            CommonUtil.videoAdShowFlag = false
            getUserInfo()
            if (CommonUtil.isFreeOpenClickFlag) {
                if (arcConverEvent.type == 4 && CommonInfo.getUser()!!.isReceive == 1) {
                    freeOpen()
                }
            }

        }, 300)
    }

    @Subscribe
    fun intentPageEvent(intentPageEvent: CommonEvent.IntentPageEvent) {
        // Only index 10 is handled. Two identical long toasts are queued, so the message stays up
        // for about two toast lengths before the reward ad starts.
        if (intentPageEvent.index == 10) {
            requireView().findViewById<TextView>(R.id.home_gold_cont).postDelayed({
                val toast = Utils.longToast("观看完整视频即可获得奖励")
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                val toast1 = Utils.longToast("观看完整视频即可获得奖励")
                toast1.setGravity(Gravity.CENTER, 0, 0)
                toast1.show()
                gainCoinAdLoad(100011, false)
            }, 50)
        }
    }

    fun getUserInfo() {
        // When Utils.isWifiProxy reports a proxy, the base URL is reset through setBaseUrl before
        // the API client is built. The same guard comes before every request in this class.
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        // Every request here goes through loadResultJD with the shared disposables and this
        // fragment. For this call the first callback gets the user entity.
        RetrofitManagerUtil.getInstance(CommonApi::class.java).userInfo().loadResultJD(disposables, this, {
            // Each time user info arrives, the seven-day and sign-status chain runs again. So any
            // refresh, retry or fragment show can end in an automatic signIn.
            loginInSevenDays()
            // Reads the cached app config with !!, so it throws if no config has been saved yet.
            val needUpdateVersion: Int = CommonInfo.getAppConfig()!!.needUpdateVersion
            // isReceive == 0 hides the new-user entry. Nothing in this method shows it again.
            if (it.isReceive == 0) {
                requireView().findViewById<LinearLayout>(R.id.home_new_user_layout).visibility = View.GONE
            } else if (needUpdateVersion <= CommonUtil.getAppCode()) {
                if (!isReceive && it.isReceive != 1) {
                }
            }
            requireView().findViewById<TextView>(R.id.home_gold_cont).text = it.totalCoins.toString() + ""
            requireView().findViewById<TextView>(R.id.home_app_name).text = it.nickname
            // An empty avatar string falls back to the config's default avatar URL.
            if (it.avatar.isEmpty()) {
                ImageDisplay.display(requireView().findViewById<ImageView>(R.id.home_top_avatar_tag), CommonInfo.getAppConfig()!!.avatarUrl, 360)
            } else {
                ImageDisplay.display(requireView().findViewById<ImageView>(R.id.home_top_avatar_tag), it.avatar, 360)
            }
            // The fresh user is cached before shoppingActivite runs, so the progress text and
            // later CommonInfo.getUser reads (activityHolderDel, getCoinR) use the updated coins
            // and activity totals.
            CommonInfo.saveUserCont(CommonUtil.entity2String(it))
            shoppingActivite()

        }, {}, {})
    }

    //获取惊喜福袋
    fun shoppingLuckBag(goodsId: Long) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        // All three callbacks are empty, so the reply changes nothing on screen.
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).shoppingLuckBag(goodsId).loadResultJD(disposables, this, {

        }, {

        }, {})
    }

    //兑换，下单
    fun converHandle(converId: Long) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        // The exchange request always sends convertType 1 and isActivity 1 along with the goods
        // id.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("convertType", 1)
            jsonObject.put("goodsId", converId)
            jsonObject.put("isActivity", 1)
        } catch (e: Exception) {
        }
        // RequestBody.create is reached through FormBody. The body is the raw JSON string with a
        // JSON media type, not form fields.
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        RetrofitManagerUtil.getInstance(CommonApi::class.java).converHandle(body).loadResultJD(disposables, this, {
            // The response carries the goods' price, goodsType, stock and remaining; the order is
            // placed for the tapped goods, mConversionInfo.
            val shopBean = CommonUtil.gson.fromJson(CommonUtil.gson.toJsonTree(it), ConverHandleResult::class.java)
            if (shopBean.price == 0L) {
                Log.e("ejej", "ejej:免邮邮费获取")
            }
            // Once goodsType == 0 holds, the second clause is always true, so the choice comes
            // down to price. For example, price 500 goes to getSendCharge in either branch, and
            // price 0 goes to createOrderId with fee 0. The two branches differ only for a
            // negative price: the first branch orders it directly, the else branch asks for a
            // shipping fee.
            if ((shopBean.goodsType == 0L && shopBean.stock < 0) && !(shopBean.goodsType == 1L && shopBean.remaining < 0)) {
                if (shopBean.goodsType == 0L && shopBean.price > 0) {
                    getSendCharge(mConversionInfo!!)
                } else {

                    createOrderId(mConversionInfo!!, 0)
                }
            } else {
                if (shopBean.price == 0L) {
                    createOrderId(mConversionInfo!!, 0)
                } else {
                    Log.e("ejej", "ejej:邮费")
                    getSendCharge(mConversionInfo!!)
                }
            }
        }, {


        }, {


        })
    }

    private fun createOrderId(shopBean: ShopBean, youfei: Long?) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        // Asks for an order number for the goods with quantity 1. The second callback gets the
        // full response, with code and data.
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).generateOrderNo(shopBean.id, 1).loadResultJD(disposables, this, {

        }, {
            // Any code other than 200 shows the server message and stops before the purchase
            // screen opens.
            if (it.code != 200) {
                Utils.showLong(it.message.toString() + "")
                return@loadResultJD
            }
            // The extra keys shop, numb, type, youfei and orderNo must match what BuyGoodsActivity
            // reads. The shop list always holds this one item and numb is 1.
            var intent = Intent(context, BuyGoodsActivity::class.java)
            var shopLists: ArrayList<ShopBean> = ArrayList()
            shopLists.add(shopBean)
            intent.putExtra("shop", ShopsParms(shopLists) as Serializable)
            intent.putExtra("numb", 1)
            intent.putExtra("type", 1)
            // youfei may be null when it comes from a fee reply without data; 0 is passed when no
            // fee was needed.
            intent.putExtra("youfei", youfei as Serializable?)
            intent.putExtra("orderNo", it.data!!.orderNo)
            this.context!!.startActivity(intent)
        }, {}, true, true)
    }

    private fun loadCountDownM() {
        // Runs for timeDown (60,000 ms) with 50 ms ticks. onFinish builds and starts a fresh timer
        // into timerM, so the cycle repeats until timerM is cancelled. timeFlag only silences
        // ticks; it does not stop the cycle.
        timerM = MyCountDownTimer(timeDown, 50, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                if (timeFlag) {
                    return
                }
                // Each modulus divides the one before it, so this equals millisUntilFinished %
                // 100. For example, 59,987 ms shows 87. A 0 leaves the previous text in place.
                val currentT2 = millisUntilFinished % (60 * 1000 * 60) % (60 * 1000) % 1000 % 100
                if (currentT2 > 0) {
                    requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_msen).text = "" + currentT2
                }
            }

            override fun onFinish() {
                loadCountDownM()
            }

        })
        timerM!!.start()
    }

    //获取活动信息
    fun shoppingActivite() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).shoppingActivite().loadResultJD(disposables, this, {
            // mConversionInfo is the item that activityHolderDel, converHandle and getCoinR act on
            // later. It stays null until this reply arrives.
            mConversionInfo = it.goodsVO
            // A positive disPrice shows that amount. Otherwise the progress
            // "totalActivite/needActivite" from the cached user and the goods is shown, for
            // example 3 of 10 as "3/10".
            if (it.goodsVO.disPrice > 0) {
                requireView().findViewById<TextView>(R.id.home_price_title).text = "分享金额数"
                requireView().findViewById<TextView>(R.id.home_price_cont).text = mConversionInfo?.disPrice.toString()
            } else {
                requireView().findViewById<TextView>(R.id.home_price_title).text = "进度"
                requireView().findViewById<TextView>(R.id.home_price_cont).text = "${CommonInfo.getUser()!!.totalActivite}/${it.goodsVO.needActivite}"
            }
            // The image is loaded 100 ms after the reply rather than at once.
            requireView().findViewById<ImageView>(R.id.ebuy_home_activit_image).postDelayed({
                Utils.displayId(it!!.goodsVO.goodImg, requireView().findViewById<ImageView>(R.id.ebuy_home_activit_image))
            }, 100)

            // Both countdowns are cancelled before new ones are built, so repeated refreshes do
            // not leave several timers writing to the same views.
            timer?.cancel()
            timerM?.cancel()
            // Remaining time is the server end time minus the device clock in milliseconds. A past
            // end time hides the countdown and returns before the title is set or any timer
            // starts.
            val timeAct = (it.endTime- System.currentTimeMillis())
            if (timeAct < 0) {
                timeFlag = true
                requireView().findViewById<LinearLayout>(R.id.ebuy_home_activit_time_layout).visibility = View.INVISIBLE
                return@loadResultJD
            }
            requireView().findViewById<TextView>(R.id.ebuy_home_activit_goods_name).text = it.goodsVO.title
            timer = MyCountDownTimer(timeAct, 1000, object : MyCountDownTimer.ICountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    if (timeFlag) {
                        return
                    }

                    // 分、秒
                    val currentT1 = millisUntilFinished % (60 * 1000 * 60) / (60 * 1000)
                    // Hours are dropped: minutes are taken within the hour and seconds within the
                    // minute. For example, 5,025,000 ms (1 h 23 min 45 s) becomes 1,425,000 after
                    // % 3,600,000, then 23 minutes and 45 seconds.
                    val currentT2 = millisUntilFinished % (60 * 1000 * 60) % (60 * 1000) / 1000
                    // A zero minute value leaves the last shown minute, while seconds are set to
                    // "0" explicitly.
                    if (currentT1 > 0) {
                        requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_hs).text = "" + currentT1
                    }

                    if (currentT2 > 0) {
                        requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_scon).text = "" + currentT2
                    } else {
                        requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_scon).text = "0"
                    }
                }

                override fun onFinish() {
                    // timeAct is the value captured when this timer was built, not the remaining
                    // time at finish.
                    if (timeAct <= 0) {
                        timeFlag = true
                        requireView().findViewById<LinearLayout>(R.id.ebuy_home_activit_time_layout).visibility = View.INVISIBLE
                    }
                }

            })
            timer!!.start()
            loadCountDownM()
        }, {

        }, {

        })

    }

    internal fun gainCoinAdLoad(eventCode: Int, preLoadFlag: Boolean) {
        // Sets isMainADFlag to 2 in ConverFragment's shared static state, which activityHolderDel
        // checks before registering its own listener. The ad's close comes back through
        // onCSJRewardVAdClose.
        isClickFlag = true
        ConverFragment.isMainADFlag = 2
        onShowLoading()
        App.ADConfigInstance.setIAdRewardVideoListener(this, 100012, 10001)
        App.ADConfigInstance.showRewardAD(activity!!)
    }

    /**
     * price is in hundredths. For example, 1234 has a remainder of 34, so it becomes "12.34",
     * while 1200 becomes "12". A negative value such as -150 has remainder -50, below 1, so
     * integer division gives "-1".
     */
    fun getOpentPrice(price: Long): String {
        val priceD = price.toDouble()
        if (price % 100  >= 1) {
            return DecimalFormat("0.00").format(priceD * 1.00 / 100)
        }
        return (price / 100).toString() + ""
    }

    private val titles = ArrayList<CategoryTitle>()
    /**
     * Filled by tabData. setData and the tab and page listeners index into it by tab position.
     */
    var tabList = ArrayList<MenuBean>()
    internal var mConversionInfo: ShopBean? = null

    //加载商城菜单栏数据
    private fun tabData() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).tabList().loadResultJD(disposables, this, {
            // The reply replaces the whole list before setData builds one ConverFragment per
            // entry.
            tabList = it
            setData()
        }, {

        }, {

        })
    }

    //获取用户信息
    internal fun getHttp() {
        getUserInfo()
    }


    /**
     * Reloads both the tab list and the user chain.
     */
    override fun onRetry() {
        tabData()
        getHttp()
    }

    override fun onFragmentShow() {
        getUserInfo()
    }

    /**
     * Every request in this class hands its subscription to this composite.
     */
    val disposables = CompositeDisposable()
    private val fragmentsA = ArrayList<Fragment>()
    var fragments: HashMap<Int, Fragment> = HashMap()
    var mConverFragment: ConverFragment? = null

    /**
     * The page count comes from titles while pages come from fragments by the same index, so
     * fragments must hold at least titles.size entries. getPageTitle supplies the tab labels that
     * setupWithViewPager turns into tabs.
     */
    class MyTFragmentAdapter(fm: FragmentManager, private val titles: ArrayList<MenuBean>, private val fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position].name
        }
    }

    fun setData() {
        // ViewPager raises any limit below 1 to its default of 1, so neither this -1 nor the 0 set
        // later goes below one page on each side.
        requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = -1
        for (j in tabList.indices) {
            val converFragment = ConverFragment.newInstance(0, tabList[j].id)
            fragmentsA.add(converFragment)
        }
        // Reading entry 0 of fragmentsA and tabList throws on an empty tab list.
        mConverFragment = fragmentsA[0] as ConverFragment
        CommonUtil.homeCurrentTab = tabList[0].id
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = MyTFragmentAdapter(childFragmentManager, tabList, fragmentsA)
        // setupWithViewPager rebuilds the tabs from the adapter titles. The custom views must
        // therefore be attached after it, in the loop below, or the rebuild would discard them.
        requireView().findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))

        for (j in 0 until requireView().findViewById<TabLayout>(R.id.tablayout).tabCount) {
            val tab = requireView().findViewById<TabLayout>(R.id.tablayout).getTabAt(j)
            tabOnselect(tab!!, j)
        }
        requireView().findViewById<ViewPager>(R.id.viewpager).setOffscreenPageLimit(0)
        requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps mConverFragment and CommonUtil.homeCurrentTab on the visible page when the
                // user swipes.
                mConverFragment = fragmentsA[position] as ConverFragment
                CommonUtil.homeCurrentTab = tabList[position].id
            }

            override fun onPageScrollStateChanged(p0: Int) {

            }

        })
        requireView().findViewById<TabLayout>(R.id.tablayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // A deselected tab hides its background image and goes back to 14 sp normal text.
                tab?.customView?.findViewById<ImageView>(R.id.iv_tabbg)?.visibility = View.INVISIBLE
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.textSize = 14f
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setTextColor(Color.parseColor("#666666"))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Returns before any styling if the fragment is no longer attached.
                if (context == null) return
                CommonUtil.homeCurrentTab = tabList[tab!!.position].id
                tab?.customView?.findViewById<ImageView>(R.id.iv_tabbg)?.visibility = View.VISIBLE
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.textSize = 16f
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setTextColor(Color.parseColor("#666666"))
            }

        })

    }

    /**
     * 初始化Tab的样式和对应页面
     *
     * @param tab   tab
     * @param position  索引下标
     */
    private fun tabOnselect(tab: TabLayout.Tab?, position: Int) {
        // Inflating with a null parent ignores the root's layout params; the TabLayout sizes the
        // custom view itself.
        val tabView = LayoutInflater.from(context).inflate(R.layout.item_shoppingtabview, null, false)
        val tabIv = tabView.findViewById<ImageView>(R.id.iv_tabbg)
        val mTitle = tabView.findViewById<TextView>(R.id.text_tab)
        mTitle.text = tabList[position].name
        // Only position 0 starts in the selected style (background shown, 16 sp bold). The others
        // start at 15 sp normal until a tab listener restyles them.
        if (position == 0) {
            //默认选择第一个tab,因此，position = 0的tab不隐藏
            tabIv.findViewById<ImageView>(R.id.iv_tabbg)?.visibility = View.VISIBLE
            mTitle.textSize = 16f
            mTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            mTitle.setTextColor(Color.parseColor("#666666"))
        } else {
            tabIv.visibility = View.INVISIBLE
            mTitle.textSize = 15f
            mTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            mTitle.setTextColor(Color.parseColor("#666666"))
        }
        // 设置tab的选中和未选中样式都绑定到一样的View上
        tab?.customView = tabView
    }

    fun getBanneList() {
    }


    /**
     * timeFlag is set so that a tick already queued returns without touching the views; then the
     * subscriber is unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
        }
        if (timerM != null) {
            timerM!!.cancel()
        }
        timeFlag = true
        EventBus.getDefault().unregister(this)
    }

    /**
     * timer drives the activity minute and second countdown; timerM drives the repeating 60-second
     * fast counter.
     */
    var timer: MyCountDownTimer? = null
    var timerM: MyCountDownTimer? = null
    var timeFlag = false
    private var timeDown = 1000 * 60L

    override fun getLayoutId(): Int {
        return R.layout.fragment_shopping_friends
    }

    var isNewUserReward = false
    /**
     * Each dialog is built on first use with the context at that moment, so it must first be
     * touched while the fragment is attached. signinDialog reports back through onSignin.
     */
    private val newUserRewardDialog by lazy { NewUserRewardDialog(context) }
    internal val newUserRewardGoodsDialog by lazy { NewUserRewardGoodsDialog(context) }
    private val xiaPiRewardDialog by lazy { XiaPiRewardDialog(context) }
    internal val signAwardDialog by lazy { SignAwardDialog(context) }
    internal val signinDialog by lazy { SigninDialog(context, this) }
    internal val mainCoinDialog by lazy { MainCoinDialog(context) }

    var videoTaostTemp = ""
    var videoRewardToast: VideoRewardToast? = null

    override fun onClick(v: View?) {
        // Reset on every click, so only the sign-in entry leaves it true. That steers the next ad
        // close to signIn or signDouble instead of getCoin.
        isSinginClickFlag = false
        when (v!!.id) {
            R.id.home_shop_serch_layout -> {
                startActivity(Intent(context, GoodsSerchActivity::class.java))
            }
            R.id.shop_goods_serch_tag -> {
                startActivity(Intent(context, GoodsSerchActivity::class.java))
            }
            R.id.shop_signin_layout -> {//签到
                isSinginClickFlag = true
                App.ADConfigInstance.setIAdRewardVideoListener(this, 100072, 10001)
                signinDialog.setData(dataSevenDays, todaySignStatus)
                // The dialog opens 600 ms after the click with the seven-day list from the last
                // loginInSevenDays reply.
                requireView().findViewById<LinearLayout>(R.id.shop_signin_layout).postDelayed({
                    signinDialog.show()
                }, 600)
            }
            R.id.home_app_name -> {
                if (CommonInfo.getUser() == null || CommonInfo.getUser()!!.wxOpenid.isEmpty() || !CommonInfo.getUserLoginFlag()) {

                }
                startActivity(Intent(context, MyInfoActivity::class.java))
            }
            R.id.home_top_avatar_tag -> {
                if (CommonInfo.getUser() == null || CommonInfo.getUser()!!.wxOpenid.isEmpty() || !CommonInfo.getUserLoginFlag()) {

                }
                startActivity(Intent(context, MyInfoActivity::class.java))
            }
            R.id.home_new_user_layout -> {
                if (CommonInfo.getUser() == null || CommonInfo.getUser()!!.wxOpenid.isEmpty() || !CommonInfo.getUserLoginFlag()) {

                }
                // The dialog's first callback sets isNewUserReward, so the next ad close calls
                // freeOpen and returns. The second callback only sets isFreeOpenClickFlag again.
                CommonUtil.isFreeOpenClickFlag = true
                newUserRewardDialog.setUserRedPReward({
                    isNewUserReward = true
                    val toast = Utils.longToast("完整观看激励视频，获得随机奖品")
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    val toast1 = Utils.longToast("完整观看激励视频，获得随机奖品")
                    toast1.setGravity(Gravity.CENTER, 0, 0)
                    toast1.show()
                    gainCoinAdLoad(100011, false)
                }, {
                    CommonUtil.isFreeOpenClickFlag = true
                })
            }
            R.id.ebuy_home_activit_holder -> {
                if (CommonInfo.getUser() == null || CommonInfo.getUser()!!.wxOpenid.isEmpty() || !CommonInfo.getUserLoginFlag()) {

                }
                activityHolderDel()

            }
            R.id.ebuy_home_help -> {
                val intent = Intent(context, ShopConverRuleActivity::class.java)
                // The rule page gets the exchange rule URL from the cached config.
                intent.putExtra("url", CommonInfo.getAppConfig()!!.exchangeRuleUrl)
                startActivity(intent)
            }
            else -> {

            }
        }
    }

    fun freeOpen() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java).freeOpen().loadResultJD(disposables, this, {
        }, {

        }, {})
    }

    private fun activityHolderDel() {
        // Nothing happens until both a cached user and the featured goods from shoppingActivite
        // exist.
        if (CommonInfo.getUser() == null || mConversionInfo == null) {

            return
        }
        // indexAorB == 1 opens the goods' buyUrl in an outside app; ACTION_VIEW with no app to
        // handle it throws. Otherwise the checks run in order. For example, 800 coins against a
        // disPrice of 1000 leads to a video. With 1200 coins but totalActivite 3 of needActivite
        // 5, the activity dialog appears. Passing both checks opens the exchange dialog.
        if (CommonInfo.getAppConfig()!!.indexAorB == 1) {
            val uri: Uri = Uri.parse(mConversionInfo!!.buyUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else if ((mConversionInfo != null && CommonInfo.getUser()!!.totalCoins < mConversionInfo!!.disPrice)) {
            // A listener is registered here only when gainCoinAdLoad has not already set
            // isMainADFlag to 2.
            if (ConverFragment.isMainADFlag != 2) {
                App.ADConfigInstance.setIAdRewardVideoListener(this, 100012, 10001)
            }
            onShowLoading()
            watchVideoTimes()
        } else if (CommonInfo.getUser()!!.totalActivite < mConversionInfo!!.needActivite) {
            mainCoinDialog.setTaskData(activity!!, 100121, 10012, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, "您当前活跃度不足，请获取一些活跃度哦~", {
                adLoadFlag = false
                (activity as MainActivity).intentPage(CommonUtil.appMenuTitles - 2)
            })
            mainCoinDialog.show()
        } else {
            mainCoinDialog.setTaskData(activity!!, "兑换", 100154, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, "是否兑换该商品", {
                // Confirming exchanges the item that was loaded when the dialog was set up.
                converHandle(mConversionInfo!!.id)
            })
            mainCoinDialog.show()
        }
    }

    fun getCoin() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        val params = HashMap<String, String>()
        // Uses the same type key as watchVideoTimes and upCoins.
        params["type"] = "fl_video_coin"
        RetrofitManagerUtil.getInstance(CommonApi::class.java).getCoin(params)
            .loadResultJD(this.disposables, this, {
                getCoinR(it)
            }, {

            }, {

            })
    }


    fun getSendCharge(shopBean: ShopBean) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        // Only the goods id is sent; the second SendOrderBean field is an empty string.
        val converDingDan = SendOrderBean(shopBean.id.toString(), "")
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(converDingDan).toString())
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).getSendCharge(body).loadResultJD(disposables, this, {

        }, {
            // The second callback passes the fee from the reply's data on to createOrderId, which
            // carries it to the purchase screen.
            createOrderId(shopBean, it.data)
        }, {}, true, false)
    }

    fun signDouble() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java).signDouble().loadResultJD(disposables, this, {
            // A successful double refreshes the seven-day data, and with it the sign-status check,
            // before the award dialog shows.
            loginInSevenDays()
            signAwardDialog.setRewardView(
                activity!!,
                100174,
                10017,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                it, "double", {
                }, {
                }
            )
            signAwardDialog.show()
        }, {

        }, {})
    }

    fun signStatus() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java).signStatus().loadResultJD(disposables, this, {
            // A status of 1 leaves things as they are; any other value signs in at once. So every
            // loginInSevenDays reply can lead to signIn.
            if (it == 1) {
            } else {
                signIn()
            }
        }, {

        }, {})
    }

    fun signIn() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java).signIn().loadResultJD(disposables, this, {
            loginInSevenDays()
            signAwardDialog.setRewardView(
                activity!!,
                100174,
                10017,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                it, "normal", {
                    // Confirming the normal award sets isSignFlag and asks for the double 400 ms
                    // later. onCSJRewardVAdClose also reads isSignFlag and clears it after its own
                    // signDouble.
                    isSignFlag = true
                    Handler().postDelayed({
                        signDouble()
                    }, 400)

                }) {
            }
            signAwardDialog.show()
        }, {

        }, {})
    }

    private fun watchVideoTimes() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        val params = HashMap<String, String>()
        params["type"] = "fl_video_coin"
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
            .watchVideoTimes(params)
            .loadResultJD(disposables, this, {

            }, {
                // Code 0 means today's videos are used up and shows the toast; any other code shows
                // the video.
                if (it.code != 0) {
                    App.ADConfigInstance.showCSJRewardVideoAD(activity, 100012)
                } else {
                    Utils.showToast("今天看视频的次数用完啦，明日再来哦~")
                }
            }, {

            })
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    var isDoubleCoinFlag = false
    /**
     * After an ad loads, the listener is registered again with a different task code.
     */
    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        Log.i("LGATAG-KSAd", "IReward:onRewardVideoCached-D  IReward:isShowFlag:::" + isShowFlag)
        App.ADConfigInstance.setIAdRewardVideoListener(this, 100062, 10001)
    }
    var isSignFlag = false
    /**
     * Routing order: a pending new-user reward wins and returns after freeOpen. Otherwise, if the
     * sign-in entry was used, signDouble runs when isSignFlag is set and signIn when it is not.
     * Any other close grants coins through getCoin. For example, sign-in tap, then ad close, gives
     * signIn; a confirmed normal award, then ad close, gives signDouble.
     */
    override fun onCSJRewardVAdClose() {
        dialogDismiss()
        if (isNewUserReward) {
            isNewUserReward = false
            freeOpen()
            return
        }
        App.ADConfigInstance.setIAdRewardVideoListener(this, 100062, 10001)
        if (isSinginClickFlag) {
            if (isSignFlag) {
                isSignFlag = false
                signDouble()
            } else {
                signIn()
            }
        } else {
            CommonUtil.insterHomeAdFlag = 1
            getCoin()
        }
    }

    private fun getCoinR(it: AnswerAward) {
        dialogDismiss()
        //增加金币：
        var taskCoinId = 100013
        var realCoins = it.coins
        var userActiviteInfo = "恭喜获得" + it.coins + "金币"
        var userActiviteInfoTittle = "继续领金币"
        // isDoubleCoinFlag is only ever set to true here, so only the first reward for this
        // fragment instance offers the doubling title and task code. Later rewards use the
        // continue title.
        if (!isDoubleCoinFlag) {
            isDoubleCoinFlag = true
            userActiviteInfoTittle = "金币翻倍"
            taskCoinId = 100012
        }

        if (videoRewardToast != null) {

            Log.i("DDDDMMM", "IReward:currentTimes=OO:" + videoRewardToast!!.currentTimes + "  videoTaostTemp=OO:" + videoTaostTemp)
            // On counts 0, 5 and 10 the stored videoTaostTemp text is shown; otherwise the coin
            // message is. For example, count 4 shows the coin message and moves to 5, so the next
            // reward uses videoTaostTemp.
            if (videoRewardToast!!.currentTimes == 0 || videoRewardToast!!.currentTimes == 5 || videoRewardToast!!.currentTimes == 10) {
                videoRewardToast!!.info = videoTaostTemp
            } else {
                videoRewardToast!!.info = "恭喜获得" + it.coins + "金币"
            }
            videoRewardToast!!.currentTimes++
            userActiviteInfo = videoRewardToast!!.info
        }
        // Confirming refreshes user info and starts another reward ad with the chosen task code.
        // Cancelling only refreshes user info.
        xiaPiRewardDialog.setData(activity!!, userActiviteInfoTittle, userActiviteInfo, realCoins, {
            adLoadFlag = false
            isClickFlag = true

            getUserInfo()

            ConverFragment.isMainADFlag = 2
            onShowLoading()
            App.ADConfigInstance.setIAdRewardVideoListener(this, taskCoinId, 10001)
            App.ADConfigInstance.showRewardAD(activity!!)
        }, {
            getUserInfo()
        })

        // The dialog filled above is shown only once this upload succeeds. mConversionInfo!!
        // throws if the featured goods have not loaded.
        upCoins(it.coinsKey.toString() + "", "fl_video_coin", mConversionInfo!!.getId())
    }

    //添加金币浏览，视频，抽奖东西等
    fun upCoins(coinsKey: String, type: String, articleId: Long) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("coinsKey", coinsKey)
            jsonObject.put("type", type)
            jsonObject.put("articleId", articleId)
        } catch (e: Exception) {
        }
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        RetrofitManagerUtil.getInstance(CommonApi::class.java).upCoins(body).loadResultJD(disposables, this, {
            // After a successful upload the reward dialog appears, and an InterserAdEvent(0) is
            // posted to EventBus subscribers.
            xiaPiRewardDialog.show()
            EventBus.getDefault().post(CommonEvent.InterserAdEvent(0))
        }, {

        }, {})
    }

    override fun onSignin(type: Int) {
        // Types 0 and 1 differ only in the task code given to the reward listener. Both set
        // isMainADFlag to 1 and dismiss the loading view once the ad config reports a loaded ad.
        // Type 2 copies the config's officeAccount, shows a toast and calls Utils.intentWXApp.
        // Other types do nothing.
        when (type) {
            0 -> {
                ConverFragment.isMainADFlag = 1
                onShowLoading()
                App.ADConfigInstance.setIAdRewardVideoListener(this, 100071, 10001)
                App.ADConfigInstance.showRewardAD(activity!!)
                App.ADConfigInstance.setIADConfigListener(object : ADConfig.IADConfigListener {
                    override fun onLoadAd(adPlot: AdPlot) {
                        dialogDismiss()
                    }
                })
            }
            1 -> {
                ConverFragment.isMainADFlag = 1
                onShowLoading()
                App.ADConfigInstance.setIAdRewardVideoListener(this, 100072, 10001)
                App.ADConfigInstance.showRewardAD(activity!!)
                App.ADConfigInstance.setIADConfigListener(object : ADConfig.IADConfigListener {
                    override fun onLoadAd(adPlot: AdPlot) {
                        dialogDismiss()
                    }
                })
            }
            2 -> {
                Utils.copy(CommonInfo.getAppConfig()!!.officeAccount, context);
                Utils.showToast("复制成功");
                Utils.intentWXApp(context);
            }
        }
    }

    fun loginInSevenDays() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java).loginInSevenDays().loadResultJD(disposables, this, {
            // The list is kept in memory for the sign-in dialog and cached as JSON through
            // CommonInfo before the sign status is checked.
            dataSevenDays = it
            CommonInfo.saveSevenDays(CommonUtil.gson.toJson(it))
            Log.i("DDDD","DDD:list2String:" + CommonUtil.gson.toJson(it) )
            signStatus()
        }, {

        }, {})
    }

    /**
     * Set by gainCoinAdLoad and by the reward dialog's confirm callback.
     */
    var isClickFlag = false
    var dataSevenDays = ArrayList<SevenDays>()
    var todaySignStatus = 0
    /**
     * Set only by the sign-in click, the AppUpdateCEvent handler and the sign-in dialog paths. It
     * decides the sign-in branch in onCSJRewardVAdClose.
     */
    var isSinginClickFlag = false
    var adLoadFlag = false
    var isReceive = false
    var initFlag = false
}

/**
 * The converHandle reply is turned into this shape through a Gson tree, matching fields by name. A
 * field missing from the reply stays 0; for example, a missing stock reads as 0, so stock < 0 is
 * false.
 */
private class ConverHandleResult(val price: Long, val goodsType: Long, val stock: Long, val remaining: Long)
