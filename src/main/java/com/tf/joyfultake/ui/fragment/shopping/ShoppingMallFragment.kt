/*
 * Runs the shopping home screen: it loads the user profile, category tabs, seven-day sign-in data
 * and activity level through loadResultJD, and shows one ConverFragment page per category in a
 * ViewPager with custom tab views. getHttp starts a chain in which getUserInfo calls
 * loginInSevenDays, then signStatus, and finally shoppingActivite. tabData runs separately and
 * calls setData. Reward videos go through the shared ADConfig instance: each flow first registers
 * this fragment with an ad-unit code and then calls showRewardAD. When the ad closes,
 * onCSJRewardVAdClose checks isNewUserReward, isSinginClickFlag and isSignFlag to decide whether
 * to open a box, sign in or grant coins. EventBus is registered in initView and unregistered in
 * onDestroy, and all requests share one CompositeDisposable.
 */
package com.tf.joyfultake.ui.fragment.shopping

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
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
import com.tf.joyfultake.ui.fragment.ConverFragment
import com.tf.joyfultake.utils.AppDatas
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.ImageDisplay
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.widget.AppBarLayoutStateChangeListener
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.text.DecimalFormat

/**
 * Implements the click, reward-video and sign-in-dialog listener interfaces, so this same instance
 * is passed to every view, to ADConfig and to SigninDialog as their callback.
 */
class ShoppingMallFragment : NBaseMVPFragment<ApiPresenter, ViewsFactory.ShoppingMallFragment>(),
    View.OnClickListener, IAdRewardVideoListener, SigninDialog.ISigninConfirmListener {
    /**
     * Replaced wholesale by the tabData response. Index i lines up with fragmentsA[i] and with tab
     * position i, and the page and tab listeners rely on that.
     */
    var tabList = ArrayList<MenuBean>()
    /**
     * Filled by loginInSevenDays. The AppUpdateCEvent handler opens the sign-in dialog only when
     * this list is non-empty, but the sign-in click opens it whatever the list holds.
     */
    var dataSevenDays = ArrayList<SevenDays>()
    /**
     * Only cancelled in onDestroy and exposed through getTimer/setTimer.
     */
    private var timer: MyCountDownTimer? = null
    /**
     * The countdown started by loadCountDownM. Because onFinish starts a new one, this field
     * always points at the latest instance, which is the one onDestroy cancels.
     */
    var timerM: MyCountDownTimer? = null
    /**
     * Set to true in onDestroy. While it is true, the loadCountDownM tick handler returns before
     * it touches any view.
     */
    private var timeFlag = false
    /**
     * When non-null, getCoinR chooses the reward text from its currentTimes value and then
     * increments that value.
     */
    var videoRewardToast: VideoRewardToast? = null
    var mConverFragment: ConverFragment? = null
    /**
     * The goods that the header activity button acts on. activityHolderDel returns early while it
     * is null, but getCoinR and the exchange confirmation read its id with !!.
     */
    var mConversionInfo: ShopBean? = null
    /**
     * Set when the new-user reward is confirmed. The next ad close clears it and calls freeOpen in
     * place of the sign-in or coin paths.
     */
    var isNewUserReward = false
    /**
     * Text that getCoinR shows in place of the coin message when videoRewardToast.currentTimes is
     * 0, 5 or 10.
     */
    var videoTaostTemp = ""
    private var isReceive = false
    /**
     * Read only on ad close while isSinginClickFlag is set. If true, it is reset and signDouble
     * runs; otherwise signIn runs.
     */
    var isSignFlag = false
    /**
     * False until the first getCoinR call. That first call offers the 100012 unit with the
     * double-coin title and sets this flag, so every later call offers 100013.
     */
    var isDoubleCoinFlag = false
    var adLoadFlag = false
    var initFlag = false
    /**
     * Set by gainCoinAdLoad and by the reward dialog's confirm action, and exposed through
     * isClickFlag/setClickFlag.
     */
    private var isClickFlag = false
    private val titles = ArrayList<CategoryTitle>()

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    /**
     * 初始化数据
     */

    override fun initView() {
        AppDatas.ISNET_CONIFG
        // The three status-bar spacer views (statusbar, iv_statusbar_tag, iv_statusbar) are each
        // sized to the system status bar height. The height set here is also passed to the app bar
        // listener below.
        val layoutParams = view!!.findViewById<View>(R.id.statusbar).layoutParams
        layoutParams.height = CommonUtil.getStatusBarHeight(requireContext())
        view!!.findViewById<View>(R.id.statusbar)
            .layoutParams = layoutParams
        val layoutParamsTag = view!!.findViewById<View>(R.id.iv_statusbar_tag).layoutParams
        layoutParamsTag.height = CommonUtil.getStatusBarHeight(requireContext())
        view!!.findViewById<View>(R.id.iv_statusbar_tag)
            .layoutParams = layoutParamsTag

        // Must come before any event is posted. Both @Subscribe handlers receive events only
        // between this call and the unregister in onDestroy.
        EventBus.getDefault().register(this)
        val layoutParams1 = view!!.findViewById<View>(R.id.iv_statusbar).layoutParams
        layoutParams1.height = CommonUtil.getStatusBarHeight(requireContext())
        view!!.findViewById<View>(R.id.iv_statusbar)
            .layoutParams = layoutParams1
        // getHttp and tabData fire independent requests, so the profile and the tabs may finish in
        // either order.
        getHttp()
        tabData()
        view!!.findViewById<TextView>(R.id.ebuy_home_activit_holder).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.home_top_avatar_tag).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.home_app_name).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.home_gold_layout).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.ebuy_home_help).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.shop_signin_layout).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.home_new_user_layout).setOnClickListener(this)
        view!!.findViewById<FrameLayout>(R.id.home_shop_serch_layout).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.shop_goods_serch_tag).setOnClickListener(this)
        // Switches the status-bar look as the header collapses. When expanded or partway, the
        // spacer is hidden and the default flags are used. When fully collapsed, the spacer is
        // shown and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status icons.
        view!!.findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(
            object : AppBarLayoutStateChangeListener(layoutParams.height),
                AppBarLayout.OnOffsetChangedListener {


                override fun onStateChanged(
                    appBarLayout: AppBarLayout?,
                    state: State?
                ) {
                    when (state) {
                        State.EXPANDED -> {
                            view!!.findViewById<View>(R.id.statusbar)
                                .visibility = View.GONE
                            requireActivity().window.decorView.systemUiVisibility =
                                (View.SYSTEM_UI_FLAG_VISIBLE)
                        }
                        State.COLLAPSED -> {
                            requireActivity().window.decorView.systemUiVisibility =
                                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                            view!!.findViewById<View>(R.id.statusbar)
                                .visibility = View.VISIBLE
                        }
                        State.INTERMEDIATE -> {
                            requireActivity().window.decorView.systemUiVisibility =
                                (View.SYSTEM_UI_FLAG_VISIBLE)
                            view!!.findViewById<View>(R.id.statusbar)
                                .visibility = View.GONE
                        }
                        else -> {
                        }
                    }
                }

            })
        // Pull-to-refresh reloads only the profile chain through getHttp and calls finishRefresh
        // at once without waiting for the response. Load-more just finishes immediately and loads
        // nothing.
        view!!.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).setEnableRefresh(true)
        view!!.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).setEnableLoadMore(true)
        view!!.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).setRefreshHeader(
            MaterialHeader(requireContext())
        )
        view!!.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).setOnLoadMoreListener { refreshLayout -> refreshLayout.finishLoadMore()
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).setOnRefreshListener { refreshLayout ->
            getHttp()
            refreshLayout.finishRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Opens the sign-in dialog 200 ms after this event when seven-day data exists. It registers ad
     * unit 100072 and sets isSinginClickFlag first, so closing the resulting video leads to signIn
     * or signDouble.
     */
    @Subscribe
    fun arcConverEvent(arcConverEvent: CommonEvent.AppUpdateCEvent) {
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100072, 10001)
        Log.i(
            "DDDD",
            "DDD:list2String:dataSevenDays:" + CommonUtil.gson.toJson(dataSevenDays)
        )
        if (dataSevenDays.size > 0) {
            isSinginClickFlag = true
            signinDialog.setData(dataSevenDays, todaySignStatus)
            view!!.findViewById<LinearLayout>(R.id.shop_signin_layout).postDelayed({
                signinDialog.show()
            }, 200L)
        }

    }

    /**
     * Built lazily with this fragment as its confirm listener, so the user's choice comes back
     * through onSignin. Its first use must happen while the fragment has a context.
     */
    internal val signinDialog: SigninDialog by lazy {
        SigninDialog(context, this)
    }

    /*Event Post Data  回调 接收数据*/
    @Subscribe
    fun arcConverEvent(arcConverEvent: CommonEvent.ArcConverEvent) {
        CommonUtil.setVideoAdShowFlag(false)
        view!!.findViewById<TextView>(R.id.home_gold_cont).postDelayed({
            CommonUtil.setVideoAdShowFlag(false)
            getUserInfo()
            if (CommonUtil.isFreeOpenClickFlag) { //新人免费开宝箱状态判断
                if (arcConverEvent.type == 4) {
                    if (CommonInfo.getUser()!!.isReceive == 1) {
                        freeOpen()
                    }
                }
            }
        }, 300)
    }

    fun isReceive(): Boolean {
        return isReceive
    }

    fun setReceive(receive: Boolean) {
        isReceive = receive
    }

    /**
     * Refreshes the header from the profile response: coins, nickname and avatar. It falls back to
     * the app config avatarUrl when the avatar is empty, and caches the user through CommonInfo.
     * Other code reads that cache, for example the coin and activity checks in activityHolderDel.
     * Errors are ignored.
     */
    fun getUserInfo() {
        // Every request method below repeats this check, which resets RetrofitManagerUtil.baseUrl
        // before getInstance is called for that request.
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(RetrofitManagerUtil.getInstance(CommonApi::class.java).userInfo(),
            disposables,
            this,
            { it ->
                loginInSevenDays()
                view!!.findViewById<TextView>(R.id.home_gold_cont)
                    .text = it.totalCoins.toString()
                view!!.findViewById<TextView>(R.id.home_app_name).text = it.nickname
                if (it.avatar.isEmpty()) {
                    ImageDisplay.display(
                        view!!.findViewById<ImageView>(R.id.home_top_avatar_tag),
                        CommonInfo.getAppConfig()!!.avatarUrl,
                        360
                    )
                } else {
                    ImageDisplay.display(
                        view!!.findViewById<ImageView>(R.id.home_top_avatar_tag),
                        it.avatar,
                        360
                    )
                }
                CommonInfo.saveUserCont(CommonUtil.entity2String(it))
                shoppingActivite()
            }, { }, { })
    }

    /**
     * Fires the request and ignores every outcome.
     */
    fun shoppingLuckBag(goodsId: Long) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).shoppingLuckBag(goodsId),
            disposables,
            this,
            { },
            { },
            { })
    }

    /**
     * 兑换
     */
    fun converHandle(converId: Long) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        // The body sent is {"convertType":1,"goodsId":converId,"isActivity":1}. Any exception from
        // JSONObject.put is swallowed, and whatever was added up to that point is still sent.
        val `object` = JSONObject()
        try {
            `object`.put("convertType", 1)
            `object`.put("goodsId", converId)
            `object`.put("isActivity", 1)
        } catch (e: Exception) {
        }
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), `object`.toString()
        )

        // The three handler objects fill the same callback positions that upCoins names onNext,
        // onError and onFinish. The success handler gets this fragment so it can act on the
        // screen.
        loadResultJD(RetrofitManagerUtil.getInstance(CommonApi::class.java).converHandle(body),
            disposables,
            this,
            ShoppingMallFragmentConverHandleSuccess(this),
            ShoppingMallFragmentConverHandleReply,
            ShoppingMallFragmentConverHandleFail)
    }


    /**
     * Runs a 60-second countdown (timeDown) that ticks every 50 ms and shows only the last two
     * digits of the remaining milliseconds. For example, 45678 ms gives 45678 % 3600000 = 45678, %
     * 60000 = 45678, % 1000 = 678, % 100 = 78, so "78" is shown. A value of 0 leaves the old text
     * in place. onFinish starts a fresh countdown, so it loops until onDestroy cancels it.
     */
    private fun loadCountDownM() {
        timerM = MyCountDownTimer(timeDown, 50, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                if (timeFlag) {
                    return
                }
                val time = millisUntilFinished % (60 * 60 * 1000) % (60 * 1000) % 1000 % 100
                if (time > 0) {
                    view!!.findViewById<TextView>(R.id.ebuy_home_activit_time_msen).text = time.toString() + ""
                }
            }

            override fun onFinish() {
                loadCountDownM()
            }
        })
        timerM!!.start()
    }

    /**
     * 活跃度
     */
    fun shoppingActivite() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).shoppingActivite(),
            disposables,
            this,
            ShoppingActivityUpdater(this),
            ShoppingActivityNoOp,
            ShoppingActivityFilter)
    }

    fun isClickFlag(): Boolean {
        return isClickFlag
    }

    fun setClickFlag(clickFlag: Boolean) {
        isClickFlag = clickFlag
    }

    /**
     * Starts a reward video for ad unit 100012. It sets the click flag and main-ad flag 2 and
     * shows the loading view, which onCSJRewardVAdClose later dismisses before routing the result.
     */
    internal fun gainCoinAdLoad(eventCode: Int, preLoadFlag: Boolean) {
        isClickFlag = true
        ConverFragment.setMainADFlag(2)
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100012, 10001)
        App.getADConfigInstance().showRewardAD(requireActivity())
    }

    /**
     * 分换算为元
     */
    fun getOpentPrice(price: Long): String {
        val baseV = price % 100
        val df = DecimalFormat("#.00")
        var opentPrice: String = ""
        opentPrice = if (baseV >= 1) {
            df.format(price * 1.0 / 100).toString() + ""
        } else {
            (price / 100).toString() + ""
        }
        return opentPrice
    }

    /**
     * 分类菜单
     */
    private fun tabData() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(
            RetrofitManagerUtil.getInstance(ShoppingApi::class.java).tabList(),
            disposables, this, {
                tabList = it
                setData()
            }, {

            }, {

            }
        )
    }

    /**
     * Entry point used by initView and pull-to-refresh. It only reloads the profile chain, not the
     * tabs.
     */
    internal fun getHttp() {
        getUserInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shoppingmall
    }

    /**
     * Reloads both the tabs and the profile chain.
     */
    override fun onRetry() {
        tabData()
        getHttp()
    }

    /**
     * Shared by every loadResultJD call in this fragment and exposed through getDisposables.
     */
    private val disposables = CompositeDisposable()
    fun getDisposables(): CompositeDisposable {
        return disposables
    }

    /**
     * Refreshes the header each time the fragment is shown.
     */
    override fun onFragmentShow() {
        getUserInfo()
    }

    /**
     * Only read and replaced through getFragments/setFragments.
     */
    private var fragments = HashMap<Int, Fragment>()
    /**
     * The ConverFragment pages that the adapter serves. Listeners cast entries to ConverFragment
     * by page position.
     */
    private val fragmentsA = ArrayList<Fragment>()
    /**
     * Creates one ConverFragment per category, wires the adapter and tabs, and then tracks the
     * current page and tab id. ViewPager raises offscreen limits below 1 up to 1, so both the -1
     * and 0 assignments end up as 1.
     */
    fun setData() {
        view!!.findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = -1
        for (i in tabList.indices) {
            val mTitle = tabList[i]
            val fragment = ConverFragment.newInstance(0, mTitle.id)
            fragmentsA.add(fragment)
        }
        // An empty tabList makes these index-0 reads throw, so this code needs at least one
        // category in the response.
        mConverFragment = fragmentsA[0] as ConverFragment
        CommonUtil.setHomeCurrentTab(tabList[0].id)
        val mBarPageAdapter =
            MyTFragmentAdapter(childFragmentManager, tabList, fragmentsA)

        view!!.findViewById<ViewPager>(R.id.viewpager).adapter = mBarPageAdapter
        // setupWithViewPager rebuilds the tabs from the adapter titles. The custom views must
        // therefore be attached afterwards, in the loop below.
        view!!.findViewById<TabLayout>(R.id.tablayout)
            .setupWithViewPager(view!!.findViewById<View>(R.id.viewpager) as ViewPager)

        for (i in 0 until view!!.findViewById<TabLayout>(R.id.tablayout).tabCount) {
            val tab = view!!.findViewById<TabLayout>(R.id.tablayout).getTabAt(i)!!
            tabOnselect(tab, i)
        }
        view!!.findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 0
        view!!.findViewById<ViewPager>(R.id.viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Keeps mConverFragment and the saved current tab id in step with swipes. This
                // relies on fragmentsA and tabList sharing indexes.
                override fun onPageSelected(position: Int) {
                    mConverFragment = fragmentsA[position] as ConverFragment
                    //当前tab  tabiD
                    CommonUtil.setHomeCurrentTab(tabList[position].id)
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
        view!!.findViewById<TabLayout>(R.id.tablayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Selected style: background shown, 16sp bold text. The getContext check skips the
                // update once the fragment is detached. The unselected style below uses 14sp
                // normal text with the background hidden, and both states use the same color.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (getContext() != null) {
                        //当前tab  tabiD
                        CommonUtil.setHomeCurrentTab(tabList[tab!!.position].id)
                        tab.customView?.findViewById<ImageView>(R.id.iv_tabbg)?.setVisibility(
                            View.VISIBLE
                        )
                        tab.customView?.findViewById<TextView>(R.id.text_tab)?.textSize = 16f
                        tab.customView?.findViewById<TextView>(R.id.text_tab)?.typeface =
                            Typeface.defaultFromStyle(Typeface.BOLD)
                        tab.customView?.findViewById<TextView>(R.id.text_tab)
                            ?.setTextColor(Color.parseColor("#666666"))
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<ImageView>(R.id.iv_tabbg)?.setVisibility(
                        View.INVISIBLE
                    )
                    tab?.customView?.findViewById<TextView>(R.id.text_tab)?.textSize =
                        14f
                    tab?.customView?.findViewById<TextView>(R.id.text_tab)?.typeface =
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    tab?.customView?.findViewById<TextView>(R.id.text_tab)
                        ?.setTextColor(Color.parseColor("#666666"))
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
    }

    /**
     * Inflates the custom view for one tab. Position 0 starts in the selected style because the
     * first tab is selected by default, and every other tab starts unselected. The local named
     * MenuBean shadows the class name.
     */
    private fun tabOnselect(tab: TabLayout.Tab?, position: Int) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_shoppingtabview, null, false)
        val view_bg = view.findViewById(R.id.iv_tabbg) as ImageView
        val view_tab = view.findViewById(R.id.text_tab) as TextView
        val MenuBean = tabList[position]
        view_tab.text = MenuBean.name
        if (position == 0) {
            view.findViewById<ImageView>(R.id.iv_tabbg)?.setVisibility(View.VISIBLE)
            view_tab.textSize = 16f
            view_tab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            view_tab.setTextColor(Color.parseColor("#666666"))
        } else {
            view_bg.visibility = View.INVISIBLE
            view_tab.textSize = 14f
            view_tab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            view_tab.setTextColor(Color.parseColor("#666666"))
        }
        tab?.customView = view
    }

    /**
     * Page count comes from titles and pages from fragments. Both lists must be the same length,
     * or getItem goes out of range.
     */
    class MyTFragmentAdapter(
        fm: FragmentManager,
        private val titles: ArrayList<MenuBean>,
        private val fragments: ArrayList<Fragment>
    ) : FragmentPagerAdapter(fm) {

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

    /**
     * Cancels both countdowns and sets timeFlag so a tick that is already queued does nothing. It
     * then unregisters from EventBus, which balances the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != timer) {
            timer!!.cancel()
        }
        if (null != timerM) {
            timerM!!.cancel()
        }
        timeFlag = true
        EventBus.getDefault().unregister(this);
    }

    fun getTimer(): MyCountDownTimer? {
        return timer
    }

    fun setTimer(timer: MyCountDownTimer?) {
        this.timer = timer
    }

    fun getTimeFlag(): Boolean {
        return timeFlag
    }

    fun setTimeFlag(timeFlag: Boolean) {
        this.timeFlag = timeFlag
    }

    fun getFragments(): HashMap<Int, Fragment> {
        return fragments
    }

    fun setFragments(fragments: HashMap<Int, Fragment>) {
        this.fragments = fragments
    }

    /**
     * isSinginClickFlag is cleared first, so any ad closed after a non-sign-in click goes to the
     * coin path. Only the sign-in branch sets it back to true.
     */
    override fun onClick(v: View?) {
        isSinginClickFlag = false
        when (v!!.id) {
            R.id.home_top_avatar_tag, R.id.home_app_name -> {
                if (CommonInfo.getUser() != null && CommonInfo.getUser()!!.wxOpenid.isNotEmpty()) {
                    CommonInfo.getUserLoginFlag()
                }
                startActivity(
                    Intent(
                        getContext(),
                        MyInfoActivity::class.java
                    )
                )
            }
            R.id.ebuy_home_help -> {
                var intent = Intent(getContext(), ShopConverRuleActivity::class.java)
                intent.putExtra("url", CommonInfo.getAppConfig()!!.exchangeRuleUrl)
                startActivity(intent)
            }
            R.id.ebuy_home_activit_holder -> {
                if (CommonInfo.getUser() != null && CommonInfo.getUser()!!.wxOpenid.isNotEmpty()) {
                    CommonInfo.getUserLoginFlag()
                }
                activityHolderDel()
            }
            // Registers ad unit 100072 and shows the sign-in dialog after 600 ms with the cached
            // seven-day list and today's status.
            R.id.shop_signin_layout -> {
                isSinginClickFlag = true
                App.getADConfigInstance().setIAdRewardVideoListener(this, 100072, 10001)
                signinDialog.setData(dataSevenDays, todaySignStatus)
                view!!.findViewById<LinearLayout>(R.id.shop_signin_layout).postDelayed({
                    signinDialog.show()
                }, 600L)
            }
            R.id.shop_goods_serch_tag, R.id.home_shop_serch_layout -> {
                startActivity(
                    Intent(
                        getContext(),
                        GoodsSerchActivity::class.java
                    )
                )
            }
            // Confirming the new-user reward sets isNewUserReward, shows the same centered long
            // toast twice and starts the 100011 ad flow. When that video closes,
            // onCSJRewardVAdClose sees the flag and calls freeOpen.
            R.id.home_new_user_layout -> {
                if (CommonInfo.getUser() != null && CommonInfo.getUser()!!.wxOpenid.isNotEmpty()) {
                    CommonInfo.getUserLoginFlag()
                }
                CommonUtil.isFreeOpenClickFlag = true
                newUserRewardDialog.setUserRedPReward({
                    isNewUserReward = true
                    var toast: Toast = Utils.longToast("完整观看激励视频，获得随机奖品")
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    var toast2: Toast = Utils.longToast("完整观看激励视频，获得随机奖品")
                    toast2.setGravity(Gravity.CENTER, 0, 0);
                    toast2.show();
                    gainCoinAdLoad(100011, false)
                },
                    {

                    })
            }
        }
    }

    /**
     * 免费开
     */
    fun freeOpen() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(RetrofitManagerUtil.getInstance(CommonApi::class.java).freeOpen(),
            disposables,
            this,
            ShoppingMallFragmentFreeOpenSuccess(this),
            { },
            { })
    }

    /**
     * This dialog and the others below are created on first access with the fragment's current
     * context, so they must not be touched before attach.
     */
    private val newUserRewardDialog: NewUserRewardDialog by lazy {
        NewUserRewardDialog(context)
    }

    internal val newUserRewardGoodsDialog: NewUserRewardGoodsDialog by lazy {
        NewUserRewardGoodsDialog(this.context)
    }

    /**
     * 获取是否有运费
     */
    fun getSendCharge(shopBean: ShopBean) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val goodsBean = SendOrderBean(shopBean.id.toString(), "")
        val body: RequestBody = RequestBody.create(
            MediaType.parse(
                "application/json; charset=utf-8"
            ),
            Gson().toJson(goodsBean).toString()
        )
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(
            RetrofitManagerUtil.getInstance(ShoppingApi::class.java).getSendCharge(body),
            disposables,
            this,
            { },
            {
                createOrderId(shopBean, it.data)
            },
            { },
            true, false
        )
    }

    /**
     * 生产订单号
     */
    private fun createOrderId(shopBean: ShopBean, yunFei: Long?) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).generateOrderNo(shopBean.id,1),
            disposables,
            this,
            { },
            {
                if(it.code == 200){
                    val intent = Intent(getContext(), BuyGoodsActivity::class.java)
                    val goodslist: MutableList<ShopBean> =
                        java.util.ArrayList<ShopBean>()
                    goodslist.add(shopBean)
                    intent.putExtra("shop", ShopsParms(goodslist))
                    intent.putExtra("numb", 1)
                    intent.putExtra("type", 1)
                    intent.putExtra("youfei",yunFei)
                    intent.putExtra("orderNo",it.data!!.orderNo)
                    context!!.startActivity(intent)
                }else{
                    Utils.showLong(""+it.message)
                }
            },
            { },
            true, true
        )
    }

    /**
     * Steps run in order and each returns early. With no cached user or goods, nothing happens. If
     * indexAorB is 1, buyUrl is opened in a browser. If there are too few coins, a video-times
     * request is made. If there is too little activity, a dialog points to another tab. Otherwise
     * the exchange is confirmed.
     */
    private fun activityHolderDel() {
        if (CommonInfo.getUser() == null || mConversionInfo == null) {
            return
        }
        if (CommonInfo.getAppConfig()!!.indexAorB == 1) {
            var uri: Uri = Uri.parse(mConversionInfo!!.buyUrl)
            startActivity(Intent(Intent.ACTION_VIEW,uri))
            return
        }
        if (mConversionInfo != null && CommonInfo.getUser()!!.totalCoins < mConversionInfo!!.disPrice) {
            // When gainCoinAdLoad has already set main-ad flag 2, it has also registered unit
            // 100012, so the listener is registered here only in the other cases.
            if (ConverFragment.isMainADFlag != 2) {
                App.getADConfigInstance().setIAdRewardVideoListener(this, 100012, 10001)
            }
            onShowLoading()
            watchVideoTimes()
            return
        }
        // Activity is checked only after coins, so a user short on both sees the coin path. This
        // dialog's action switches MainActivity to the page two before the last menu title.
        if (CommonInfo.getUser()!!.totalActivite < mConversionInfo!!.needActivite) {
            mainCoinDialog.setTaskData(
                requireActivity() as Activity,
                100121,
                10012,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                "您当前活跃度不足，请获取一些活跃度哦~"
            ) {
                adLoadFlag = false
                (activity as MainActivity).intentPage(
                    CommonUtil.getAppMenuTitles() - 2
                )
            }
            mainCoinDialog.show()
            return
        }
        mainCoinDialog.setTaskData(
            requireActivity() as Activity,
            "兑换",
            100154,
            10015,
            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
            "是否兑换该商品",
            {
                // Runs only when the user confirms the dialog. On success, the reward-goods dialog
                // leads on to the order.
                converHandle(mConversionInfo!!.id)
            })
        mainCoinDialog.show()
    }

    /**
     * Shared by the low-activity and exchange-confirmation prompts. Each setTaskData call replaces
     * the content and action before show.
     */
    internal val mainCoinDialog: MainCoinDialog by lazy {
        MainCoinDialog(
            context
        )
    }

    /**
     * Claims the video-coin reward of type fl_video_coin. On success it hands the award to
     * getCoinR, and errors are ignored.
     */
    fun getCoin() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val map: HashMap<String, String> =
            HashMap()
        map["type"] = "fl_video_coin"
        loadResultJD(
            RetrofitManagerUtil.getInstance(CommonApi::class.java).getCoin(map),
            disposables,
            this,
            { getCoinR(it) },
            { },
            { }
        )
    }

    /**
     * Closes the loading view, prepares the reward dialog text and its follow-up ad unit, and then
     * reports the coins through upCoins. That call shows the dialog only when it succeeds. With a
     * toast record whose currentTimes is 4, the coin message is used and the count becomes 5. The
     * next call uses videoTaostTemp and moves the count to 6.
     */
    private fun getCoinR(data: AnswerAward) {
        dialogDismiss()
        var adUnitIdArrr = 100013
        var titleReward = "继续领金币"
        if (!isDoubleCoinFlag) {
            adUnitIdArrr = 100012
            isDoubleCoinFlag = true
            titleReward = "金币翻倍"
        }
        var ticketTemp: String = "恭喜获得" + data.coins + "金币"
        if (null != videoRewardToast) {
            Log.i(
                "DDDDMMM",
                "IReward:currentTimes=OO:" + videoRewardToast!!.currentTimes + "  videoTaostTemp=OO:" + videoTaostTemp
            )
            if (videoRewardToast!!.currentTimes == 0 || videoRewardToast!!.currentTimes == 5 || videoRewardToast!!.currentTimes == 10) {
                videoRewardToast!!.info = videoTaostTemp
            } else {
                videoRewardToast!!.info = "恭喜获得" + data.coins + "金币"
            }
            videoRewardToast!!.currentTimes++
            ticketTemp = videoRewardToast!!.info
        }

        // Confirming replays a reward video on the unit picked above and refreshes the profile.
        // Dismissing only refreshes the profile.
        xiaPiRewardDialog.setData(requireActivity() as Activity,
            titleReward,
            ticketTemp, data.coins,
            {
                adLoadFlag = false
                setClickFlag(true)
                getUserInfo()
                ConverFragment.setMainADFlag(2)
                onShowLoading()
                App.getADConfigInstance().setIAdRewardVideoListener(this, adUnitIdArrr, 10001)
                App.getADConfigInstance().showRewardAD(requireActivity())
            },
            {
                getUserInfo()
            })
        // mConversionInfo must be set here, because its id is sent as the articleId.
        upCoins(data.coinsKey.toString() + "", "fl_video_coin", mConversionInfo!!.id)
    }

    /**
     * 获取获取奖励勾子
     * @param coinsKey 钥匙key
     */
    fun upCoins(coinsKey: String, type: String, articleId: Long) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val `object` = JSONObject()
        try {
            `object`.put("coinsKey", coinsKey)
            `object`.put("type", type)
            `object`.put("articleId", articleId)
        } catch (e: Exception) {
        }
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), `object`.toString()
        )
        loadResultJD(
            RetrofitManagerUtil.getInstance(CommonApi::class.java).upCoins(body),
            disposables,
            this,
            onNext = {
                xiaPiRewardDialog.show()
                EventBus.getDefault().post(CommonEvent.InterserAdEvent(0))
            },
            onError = {

            },
            onFinish = {

            }
        )
    }

    private val xiaPiRewardDialog: XiaPiRewardDialog by lazy {
        XiaPiRewardDialog(
            context
        )
    }

    /**
     * Length of each loadCountDownM cycle: 60 * 1000 = 60000 ms.
     */
    private var timeDown: Long = (60 * 1000).toLong()
    fun getBanneList() {
    }

    /**内部回调********************************/
    override fun onCSJRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Float,
        rewardName: String
    ) {
    }

    /**
     * After a video loads, the listener is re-registered with unit 100062 and this fragment.
     */
    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        Log.i("LGATAG-KSAd", "IReward:onRewardVideoCached-D  IReward:isShowFlag:::" + isShowFlag)
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100062, 10001)
    }

    /**
     * Routes the end of every reward video in a fixed order. A new-user reward opens the box and
     * returns. Otherwise the listener switches to unit 100062, and the sign-in click flag picks
     * signDouble or signIn. Without it, the home insert-ad flag is set and coins are claimed
     * through getCoin.
     */
    override fun onCSJRewardVAdClose() {
        dialogDismiss()
        if (isNewUserReward) {
            isNewUserReward = false
            freeOpen()
            return
        }
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100062, 10001)
        if (isSinginClickFlag) {
            if (isSignFlag) {
                isSignFlag = false
                signDouble()
            } else {
                signIn()
            }
        } else {
            CommonUtil.setInsterHomeAdFlag(1)
            getCoin()
        }
    }

    /**
     * 签到
     */
    fun loginInSevenDays() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(RetrofitManagerUtil.getInstance(CommonApi::class.java).loginInSevenDays(),
            disposables,
            this,
            {
                dataSevenDays = it
                CommonInfo.saveSevenDays(CommonUtil.gson.toJson(dataSevenDays))
                Log.i(
                    "DDDD",
                    "DDD:list2String:" + CommonUtil.gson.toJson(dataSevenDays)
                )
                signStatus()
            }, { }, { })
    }

    /**
     * 签到-双倍
     */
    fun signDouble() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(
            RetrofitManagerUtil.getInstance(CommonApi::class.java).signDouble(),
            disposables,
            this,
            onNext = {
                getUserInfo()
                signAwardDialog.setRewardView(
                    requireActivity() as Activity,
                    100174,
                    10017, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                    it,
                    "double",
                    {
                    }, {

                    }
                )
                signAwardDialog.show()
            },
            onError = {
            },
            onFinish = {
            }
        )
    }

    /**
     * 签到状态
     */
    fun signStatus() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(
            RetrofitManagerUtil.getInstance(CommonApi::class.java).signStatus(),
            disposables,
            this,
            onNext = SignStatusAction(this),
            onError = {
            },
            onFinish = {
            }
        )
    }

    /**
     * 签到 普通
     */
    fun signIn() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(
            RetrofitManagerUtil.getInstance(CommonApi::class.java).signIn(),
            disposables,
            this,
            onNext = SignInAction(this),
            onError = {
            },
            onFinish = {

            }
        )
    }

    /**
     * 看视频次数
     */
    private fun watchVideoTimes() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        var map: HashMap<String, String> =
            HashMap<String, String>()
        map["type"] = "fl_video_coin"
        loadResultJD(RetrofitManagerUtil.getInstance(CommonApi::class.java).watchVideoTimes(map),
            disposables,
            this,
            WatchVideoTimesCallback,
            WatchVideoTimesResultHandler(this),
            WatchVideoTimesPredicate)
    }

    /**
     * 签到logic
     */
    var isSinginClickFlag = false 
    /**
     * Type 0 plays a sign-in video on unit 100071 and type 1 plays one on unit 100072, both with
     * main-ad flag 1. The loading view is dismissed once ADConfig reports the ad loaded. Type 2
     * copies the official account name, confirms with a toast and opens WeChat. Any other value
     * does nothing.
     */
    override fun onSignin(type: Int) {
        when (type) {
            0 -> {
                ConverFragment.setMainADFlag(1)
                onShowLoading()
                App.getADConfigInstance().setIAdRewardVideoListener(this, 100071, 10001)
                App.getADConfigInstance().showRewardAD(requireActivity())
                App.getADConfigInstance().setIADConfigListener(object : ADConfig.IADConfigListener {
                    override fun onLoadAd(adPlot: AdPlot) {
                        dialogDismiss()
                    }
                })
            }
            1 -> {
                ConverFragment.setMainADFlag(1)
                onShowLoading()
                App.getADConfigInstance().setIAdRewardVideoListener(this, 100072, 10001)
                App.getADConfigInstance().showRewardAD(requireActivity())
                App.getADConfigInstance().setIADConfigListener(object : ADConfig.IADConfigListener {
                    override fun onLoadAd(adPlot: AdPlot) {
                        dialogDismiss()
                    }
                })
            }
            2 -> {
                Utils.copy(CommonInfo.getAppConfig()!!.officeAccount, context)
                Utils.showToast("复制成功")
                Utils.intentWXApp(context)
            }
            else ->{

            }
        }
    }

    /**
     * Reused for every double sign-in award. setRewardView must be called before each show.
     */
    internal val signAwardDialog: SignAwardDialog by lazy {
        SignAwardDialog(
            context
        )
    }

    /**
     * Today's sign-in state, passed to the sign-in dialog with the seven-day list and changed only
     * through setTodaySignStatus.
     */
    private var todaySignStatus = 0
    fun getTodaySignStatus(): Int {
        return todaySignStatus
    }

    fun setTodaySignStatus(todaySignStatus: Int) {
        this.todaySignStatus = todaySignStatus
    }

}
