/*
 * Lists one category of goods in a two-column staggered grid and runs the coin-exchange flow for a
 * tapped item. Pull-to-refresh resets the page to 1 and load-more advances it, and both go through
 * getData, which asks the presenter for that page; results come back in onDataList. Tapping an
 * item's video area first checks the frozen countdown set by isFrozen. It then either opens the
 * item's buy URL or compares the user's coins and activity with the item's price and requirement,
 * and routes short coins through watchVideoTimes, a rewarded ad, getCoin and upCoins. A confirmed
 * exchange returns in converHandle, which chains getSendCharge, createOrderId and the purchase
 * screen, all reading the item held in mConversionInfo.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bytedance.msdk.api.AdError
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
import com.tf.joyfultake.entity.shopbeandata.PayInfoBean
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
import com.tf.joyfultake.ui.adapter.ShopFriendsAdatapter
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.NetworkUtils
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import com.tf.joyfultake.ui.activity.shop.GoodsInfoDetailsActivity

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

import kotlinx.android.synthetic.main.fragment_conver_list.*

import okhttp3.FormBody
import okhttp3.MediaType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Serves both as the view that ApiPresenter reports results to and as the rewarded-video listener;
 * most ad callbacks just defer to the interface defaults.
 */
class ConverFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.ConverView>(), MainAbstractView.ConverView, IAdRewardVideoListener {
    override fun getAbstractView(): MainAbstractView = super<MainAbstractView.ConverView>.getAbstractView()
    override fun onLoadDoubleSplashAd() {
        super.onLoadDoubleSplashAd()
    }
    override fun onKSADLoadError(errorCode: Int) {
        super.onKSADLoadError(errorCode)
    }
    override fun onRewardedAdShow() {
        super.onRewardedAdShow()
    }
    override fun onAdVideoBarClick() {
        super.onAdVideoBarClick()
    }
    override fun onSkippedVideo() {
        super.onSkippedVideo()
    }
    override fun onFullVideoAdShowFail(adError: AdError) {
        super.onFullVideoAdShowFail(adError)
    }
    override fun onVideoComplete() {
        super.onVideoComplete()
    }
    /**
     * Reward verification is ignored; coins are requested only when the ad closes, in
     * onCSJRewardVAdClose.
     */
    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    override fun onCSJRewardVideoAdLoad(
        adType: Int,
        loadType: Int,
        adPlatCode: String,
        ad: GMRewardAd?,
        isShowFlag: Boolean
    ) {
        super.onCSJRewardVideoAdLoad(adType, loadType,adPlatCode, ad, isShowFlag)
    }

    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }

    override fun getLayoutId(): Int = R.layout.fragment_conver_list
    private val adapterConver = MineConversionAdapter()
    var dialog: Dialog? = null
    /**
     * Category id taken from the "loadData" argument; initView copies it into mCategoryId.
     */
    private var loadData: Long = 0
    var shopAdatapter: ShopFriendsAdatapter? = null
    var adLoadFlag = false
    var isClickFlag = false
    private var mClickPosition: Int = 0
    var isDynamicEvaluateFlag=false

    private var type: Int? = 0

    /**是否刷新*/
    var isRefresh = false
    var isCancleFlag = false
    private var mConversionInfo: ShopBean? = null

    private var pageLimit = 10
    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance. gainCoinAdLoad and the
         * double-coin action set it to 2, and while it is 2 shopConverOrBuy does not re-register a
         * listener before asking for the watch count.
         */
        var isMainADFlag=-1
        /**
         * The second argument becomes the category id for every list request, e.g. newInstance(0,
         * 5L) loads category 5.
         */
        fun newInstance(type: Int, dataListJson: Long): ConverFragment {
            var fragment = ConverFragment()
            var args = Bundle()
            args.putInt("type", type)
            args.putLong("loadData", dataListJson)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * List handed to ShopFriendsAdatapter in initView; the refresh and load-more callbacks read
     * its size to set the no-more-data state.
     */
    var datas: List<ShopBean> = mutableListOf()

    override fun initView() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        // Without arguments the category falls back to 0.
        loadData = arguments?.getLong("loadData") ?: 0L
        type = arguments?.getInt("type")
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this)
        mCategoryId=loadData
        val gridLayoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
        )
        conver_refreshLayout.setEnableRefresh(true); //是否启用下拉刷新功能
        conver_refreshLayout.setEnableLoadMore(true); //是否启用上拉加载功能
        // Page 1 makes onDataList clear the adapter before adding. The refresh indicator closes on
        // a fixed 1500 ms timer, whatever the response time. The null check covers a view that is
        // gone when the timer fires.
        conver_refreshLayout.setOnRefreshListener {
            isRefresh = true
            page = 1
            onRetry()
            conver_refreshLayout.postDelayed({
                if (conver_refreshLayout != null) {
                    conver_refreshLayout.finishRefresh()
                    conver_refreshLayout.finishLoadMore()
                    // An empty list disables further load-more; any item re-enables it.
                    if (datas.size <= 0) conver_refreshLayout.setNoMoreData(true)
                    else conver_refreshLayout.setNoMoreData(false)
                }
            }, 1500)
        }
        // Advancing the page makes onDataList append instead of replace.
        conver_refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            page++
            onRetry()
            conver_refreshLayout.postDelayed({
                if (conver_refreshLayout != null) {
                    conver_refreshLayout.finishRefresh()
                    conver_refreshLayout.finishLoadMore()
                    if (datas.size <= 0) conver_refreshLayout.setNoMoreData(true)
                    else conver_refreshLayout.setNoMoreData(false)
                }
            }, 1500)
        }
        // getData posts its request 800 ms later, so the adapter set up below is in place before
        // results arrive.
        getData()
        conver_recyclerView.layoutManager = gridLayoutManager
        shopAdatapter = ShopFriendsAdatapter(datas as MutableList<ShopBean>, context)
        setAdapterListener(shopAdatapter as ShopFriendsAdatapter)
        setLoadingTargetView(conver_refreshLayout)
    }
    /**
     * Same reset as pull-to-refresh, but without driving the refresh layout's indicators.
     */
    fun refreshDatas(){
        isRefresh = true
        page = 1
        onRetry()
        Log.i("YOUYATAG", "DDD:refreshDatas:" + NetworkUtils.isNetworkAvailable(context))
    }

    fun loadData(){
        Log.i("YOUYATAG", "DDD:loadData:" + NetworkUtils.isNetworkAvailable(context))
        isRefresh = false
        page++
        onRetry()

    }

    fun setAdapterListener(subAdapter: ShopFriendsAdatapter) {
        conver_recyclerView.adapter = subAdapter
        conver_recyclerView.isFocusable = false
        subAdapter?.setOnItemClickListener(object : ShopFriendsAdatapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                // Kept in a field because later async callbacks (converHandle, getCoin,
                // getSendCharge) read the tapped item from it.
                mConversionInfo =  shopAdatapter!!.data.get(position) as ShopBean
                mClickPosition = position
                // Reset so the first reward after this tap is titled as coin doubling in getCoin.
                isDoubleCoinFlag = false
                Log.i("DDDDMMM", "DDD:::=onResume=isMainADFlag=:::" + isMainADFlag)
                Log.i("DDDDMMM", "DDD:::=onResume=view=:::" + view.id)
                when (view.id) {
                    R.id.ebuy_home_shop_video_layout -> {
                        // A positive mFrozen means isFrozen's countdown is still running, so the
                        // tap shows a notice instead of exchanging.
                        if(mFrozen>0){
                            mainCoinDialog.setTaskData(mFrozen,activity!!, "知道了", 100154, 10015, CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode, "") {
                                adLoadFlag = false
                            }
                            mainCoinDialog.show()
                            return
                        }
                        shopConverOrBuy(mConversionInfo!!)
                    }
                    // This branch opens the item's goods details.
                    R.id.shop_item_layout -> {
                        val intent = Intent(getContext(), GoodsInfoDetailsActivity::class.java)
                        intent.putExtra("goodsImg", mConversionInfo!!.goodImg);
                        intent.putExtra("goodsTitle", mConversionInfo!!.title)
                        intent.putExtra("originPrice", mConversionInfo!!.originPrice)
                        intent.putExtra("goodsIntro", mConversionInfo!!.goodsIntro)
                        intent.putExtra("goodsId", mConversionInfo!!.id)
                        intent.putExtra("goodsDetailImages", mConversionInfo!!.goodsDetailImages);
                        startActivity(intent)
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
     * Worked cases with indexAorB not 1: 300 coins against originPrice 500 goes to the video flow;
     * 800 coins with totalActivite 2 below needActivite 5 shows the activity dialog; otherwise a
     * confirm dialog calls presenter.converHandle.
     */
    fun shopConverOrBuy(shopBean: ShopBean){
        if (CommonInfo.appConfig!!.indexAorB==1){
            // In this mode the buy URL is opened in an external viewer, and no coin or activity
            // check is made.
            val uri = Uri.parse(mConversionInfo!!.buyUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }else {
            // If coins are below originPrice, the user is sent to the video-for-coins flow:
            // watchVideoTimes answers through watchVideoTimes(data). The check is skipped when
            // CommonInfo.user is null, and the exchange then stops before the activity check.
            if(CommonInfo.user!=null&& CommonInfo.user!!.totalCoins<shopBean.originPrice){
                if(isMainADFlag!=2){
                    App.aDConfigInstance.setIAdRewardVideoListener(this, 100012, 10001)
                }
                Log.i("DDDDMMM", "DDD:::=eventSource==F-mIsShowFlag===:::" + mIsShowFlag)
                presenter!!.watchVideoTimes("fl_video_coin", this)
                return
            }
            if (CommonInfo.user == null) return
            if (CommonInfo.user!!.totalActivite < shopBean.needActivite) {
                // The dialog's action casts the host to MainActivity and switches to the tab at
                // getAppMenuTitles() - 2, so the fragment must be hosted by MainActivity.
                mainCoinDialog.setTaskData(activity!!, 100121, 10012, CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode, "您当前活跃度不足，请获取一些活跃度哦~") {
                    adLoadFlag = false
                    (activity as MainActivity).intentPage(CommonUtil.getAppMenuTitles() - 2)
                }
                mainCoinDialog.show()
            } else {
                // On confirm, the presenter's exchange request answers through converHandle(any).
                mainCoinDialog.setCommonData(activity!!, "确认兑换", R.drawable.icon_mine_tool_record, "是否兑换该商品") {
                    presenter!!.converHandle(shopBean.id, this)
                }
                mainCoinDialog.show()
            }
        }

    }
    /**
     * Each dialog is built from the fragment's context on first use and then reused for the
     * fragment's lifetime.
     */
    private val xiaPiRewardDialog: XiaPiRewardDialog by lazy { XiaPiRewardDialog(context) }
    private val newUserRewardGoodsDialog: NewUserRewardGoodsDialog by lazy { NewUserRewardGoodsDialog(context) }
    internal val mainCoinDialog: MainCoinDialog by lazy { MainCoinDialog(context) }
    private val converSuccessDialog: ConverSuccessDialog by lazy { ConverSuccessDialog(context) }
    private val homeConverDialog: HomeConverDialog by lazy { HomeConverDialog(context) }
    private val converDialog: ConverDialog by lazy { ConverDialog(context) }

    private val newThreadPool by lazy {
        Executors.newSingleThreadExecutor(object : ThreadFactory {
            var count: Int = 0
            override fun newThread(r: Runnable?): Thread {
                println("新开的线程: newThreadPool_$count")
                return Thread(r, "newThreadPool_" + count++).apply {
                    // 为新线程设置异常捕获
                    uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
                        println(t.name)
                        (e as java.lang.Throwable).printStackTrace()
                    }
                }
            }
        })
    }
    private var preConverInfo: ConversionInfo? = null

    /**
     * Every registered ConverFragment receives this event. After a 200 ms delay, only the one
     * whose category equals CommonUtil.homeCurrentTab starts the exchange. For example, with tabs
     * for categories 1, 2 and 3 and homeCurrentTab 2, only the second acts.
     */
    @Subscribe
    fun mainShopConverEvent(mainShopConverEvent: CommonEvent.MainShopConverEvent) {
        conver_refreshLayout.postDelayed({
            if (CommonUtil.homeCurrentTab == mCategoryId) {
                mConversionInfo = mainShopConverEvent.shopBean
                isDoubleCoinFlag = false
                shopConverOrBuy(mConversionInfo!!)
            }
        }, 200)
    }

    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        // Any ad-loading event hides this fragment's loading dialog.
        dialogDismiss()
    }

    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent) {
        event.type
    }

    override fun onResume() {
        super.onResume()
        Log.i("DDDDMMM", "DDD:::=onResume=adLoadFlag=:::" + adLoadFlag)
        // Cleared each time the fragment resumes.
        CommonUtil.videoAdShowFlag = false
        RetrofitManagerUtil.mDebug
    }
    fun loadAd(){
    }
    var isDoubleCoinFlag = false
    /**
     * Marks the ad as started by this fragment, shows loading and registers this fragment as the
     * listener before showing, so the close callback returns here.
     */
    private fun gainCoinAdLoad(eventCode: Int, preLoadFlag: Boolean) {
        isClickFlag = true
        isMainADFlag = 2
        isDynamicEvaluateFlag = false
        onShowLoading()
        App.aDConfigInstance.setIAdRewardVideoListener(this, 100012, 10001)
        App.aDConfigInstance.showRewardAD(activity!!)
    }

    override fun onPause() {
        super.onPause()
        RetrofitManagerUtil.mDebug
    }

    fun isLogin(): Boolean {
        // Returns true after launching LoginActivity when the stored user string is empty, and
        // false otherwise.
        if (CommonInfo.getUserJ().isEmpty()) {
            startActivity(Intent(context, LoginActivity::class.java))
            return true
        } else {
            return false
        }
    }

    /**
     * Released in onDestroy if one was set.
     */
    private var mttRewardAd: TTRewardAd? = null


    /**
     * The request waits 800 ms and uses whatever page holds when it fires. The null check skips
     * the request when the view is already gone.
     */
    private fun getData() {
        Log.i("DDDDMMM", "DDD:::====onResume======")
        if (conver_refreshLayout == null) return
        conver_refreshLayout.postDelayed({
            presenter!!.converDatas(mCategoryId, page, this)
        }, 800)
    }

    var mCategoryId: Long = 0
    var mCurrentCategoryId: Long = 0
    fun refreshData() {
        // Page 1 makes the result replace the list rather than extend it.
        page = 1
        getData()
        conver_refreshLayout.autoRefresh()
    }

    override fun onFragmentHidden() {
        preConverInfo = null
    }

    /**
     * Releases the ad, stops the frozen countdown and unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mttRewardAd != null) {
            mttRewardAd!!.destroy()
        }
        mFrozenTimer?.cancel()
        mIsShowFlag = false
        EventBus.getDefault().unregister(this)
    }
    /**
     * On ad close the listener is re-registered under the other event code, loading is cleared and
     * a coin award is requested; the answer arrives in getCoin(data).
     */
    override fun onCSJRewardVAdClose() {
        isDynamicEvaluateFlag=false
        App.aDConfigInstance.setIAdRewardVideoListener(this, 100062, 10001)
        adLoadFlag = false
        isClickFlag = false
        dialogDismiss()
        CommonUtil.insterHomeAdFlag = 1
        presenter!!.getCoin("fl_video_coin", this)
    }
    /**
     * A loaded ad only clears loading and re-registers the listener; showing is left to
     * showRewardAD.
     */
    override fun onCSJRewardVideoAdLoad(
        ad: GMRewardAd?, isShowFlag: Boolean
   ) {
        dialogDismiss()
        isDynamicEvaluateFlag=false
        Log.i("LGATAG-KSAd", "IReward:onRewardVideoCached-D  IReward:isShowFlag:::" + isShowFlag)
        App.aDConfigInstance.setIAdRewardVideoListener(this, 100062, 10001)

    }

    /**
     * On a successful exchange, other screens are told to refresh through ArcConverEvent(1), and
     * the list is reloaded from the first page. The reward dialog's action then starts the shipping-fee and
     * order flow for the same item.
     */
    override fun converHandle(any: Any) {
        dialogDismiss()
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        page = 1
        presenter!!.converDatas(mCategoryId, page, this)
        newUserRewardGoodsDialog.setUserRedPReward(mConversionInfo!!.title,mConversionInfo!!.goodImg,{
            getSendCharge(mConversionInfo!!)
        })

    }
    val disposables = CompositeDisposable()
    /**
     * Sends the item id as a Gson-serialized JSON body. The returned shipping fee, possibly null,
     * is passed straight to createOrderId.
     */
    fun getSendCharge(shopBean: ShopBean){
        if (Utils.isWifiProxy()){
            RetrofitManagerUtil.baseUrl = ""
        }
        val sendOrderBean = SendOrderBean(shopBean.id.toString(), "")
        val body = FormBody.create(MediaType.parse("application/json"), Gson().toJson(sendOrderBean).toString())
        if (Utils.isWifiProxy()){
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).getSendCharge(body), disposables,this,{
        },{ it: JsonData<Long> ->
            val data = it.data
            createOrderId(shopBean, data)
        }, {false},true,false)
    }
    /**
     * A 200 response opens BuyGoodsActivity with a one-item list, quantity 1, type 1, the fee and
     * the new order number. Any other code only shows the server message.
     */
    private fun createOrderId(shopBean: ShopBean,youfei:Long?) {
        if (Utils.isWifiProxy()){
            RetrofitManagerUtil.baseUrl = ""
        }
        loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).generateOrderNo(shopBean.id,0), disposables,this,{
        },{ it: JsonData<PayInfoBean> ->
            if (it.code == 200) {
                val intent = Intent(getContext(), BuyGoodsActivity::class.java)
                val shopBeans = arrayListOf<ShopBean>()
                shopBeans.add(shopBean)
                intent.putExtra("shop", ShopsParms(shopBeans))
                intent.putExtra("numb",1)
                intent.putExtra("type",1)
                intent.putExtra("youfei",youfei)
                intent.putExtra("orderNo", it.data!!.orderNo)
                context!!.startActivity(intent)
            }else{
                Utils.showLong(""+it.message)
            }
        }, {false},true,true)
    }

    /**
     * A null list still clears the loading state but leaves the adapter untouched. Page 1 replaces
     * the items and later pages append, e.g. 10 items on page 1 plus 10 on page 2 gives 20.
     */
    override fun onDataList(page: Int, mList: ArrayList<ShopBean>?) {
        dialogDismiss()
        if (mList == null) return
        isCancleFlag = false
        if (page == 1) shopAdatapter!!.data.clear()
        shopAdatapter!!.addData(mList)
    }
    override fun articleConvertGift(any: Any) {
        dialogDismiss()
        converSuccessDialog.setData(activity!!)
        converSuccessDialog.show()
    }
    /**
     * Handles the watch-video-count reply requested from shopConverOrBuy.
     */
    override fun watchVideoTimes(data: JsonData<VideoRewardToast>) {
        when (data.code) {
            // Code 0 shows the server's message, with an action that switches MainActivity to the
            // same tab as the activity dialog.
            0-> {
                isClickFlag = false
                mainCoinDialog.setTaskData(activity!!,"去看看",100154, 10015,CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode, data.message!!) {
                    adLoadFlag = false
                    (activity as MainActivity).intentPage(CommonUtil.getAppMenuTitles() - 2)
                }
                mainCoinDialog.show()
            }
            200-> {
                // Code 200 stores the toast and keeps its original info in videoTaostTemp, because
                // getCoin later overwrites info. If isShow is set, the user is asked first;
                // otherwise the ad starts at once.
                adLoadFlag = true
                videoRewardToast = data.data!!
                videoTaostTemp = videoRewardToast!!.info
                if(videoRewardToast!!.isShow){
                    mainCoinDialog.setCoinData(activity!!,100121, 10012,CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,videoRewardToast!!.info,"赚金币", {
                        gainCoinAdLoad(100011,false)
                    } ){}
                    mainCoinDialog.show()
                }else{
                    gainCoinAdLoad(100011,false)
                }
            }else ->{
                // Any other code just ends the click and loading states.
                isClickFlag = false
                dialogDismiss()
            }
        }
    }

    override fun getCoin(data: AnswerAward) {
        dialogDismiss()
        var eventCode = 100013
        val title: String
        // The first award after a tap is titled coin doubling and uses event 100012. Later awards
        // are titled "continue collecting" and use 100013, the code the dialog's action registers
        // for the next ad.
        if (!isDoubleCoinFlag) {
            title = "金币翻倍"
            eventCode = 100012
            isDoubleCoinFlag = true
        }else{
            title="继续领金币"
        }
        loadAd()
        var info ="恭喜获得${data?.coins}金币"
        if(data?.coins?.rem(100)==0){
            info ="恭喜获得${data?.coins}金币"
        }
        if(videoRewardToast!=null){
            Log.i("DDDDMMM", "IReward:currentTimes=OO:" + videoRewardToast!!.currentTimes.toString()+"  videoTaostTemp=OO:"+videoTaostTemp)
            // Counts 0, 5 and 10 restore the server's saved text; other counts show the coin
            // amount. The count then increments, so a count of 4 shows the amount and the next
            // award shows the saved text.
            if(videoRewardToast!!.currentTimes==0||videoRewardToast!!.currentTimes==5||videoRewardToast!!.currentTimes==10){
                videoRewardToast!!.info=videoTaostTemp
            }else{
                videoRewardToast!!.info="恭喜获得${data.coins}金币"
            }
            videoRewardToast!!.currentTimes++
            info =videoRewardToast!!.info
        }
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        // The dialog's action starts another rewarded ad. Its other callback reloads user info,
        // which onUserInfo saves.
        xiaPiRewardDialog.setData(activity!!,title,info,data.coins!!,{
            adLoadFlag = false
            isClickFlag = true
            isMainADFlag = 2
            onShowLoading()
            App.aDConfigInstance.setIAdRewardVideoListener(this, eventCode, 10001)
            App.aDConfigInstance.showRewardAD(activity!!)
        }){
            presenter!!.userInfo(this)
        }
        // Uploads the award key together with the tapped item's id; success comes back in upCoins.
        presenter!!.upCoins("" + data.coinsKey, "fl_video_coin", mConversionInfo!!.id,this)
    }
    var videoRewardToast: VideoRewardToast?=null
    var videoTaostTemp: String =""

    override fun upCoins(any: Any) {
        dialogDismiss()
        // The reward dialog prepared in getCoin is shown only after the coin upload succeeds.
        xiaPiRewardDialog.show()
        EventBus.getDefault().post(CommonEvent.InterserAdEvent(0))
    }

    override fun converCollect(type: Int) {
    }

    override fun onUserInfo(user: User) {
        // Stores the refreshed user, which the coin and activity checks in shopConverOrBuy read
        // through CommonInfo.user.
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
    }
    var mFrozenTimer: MyCountDownTimer? = null
    var mIsShowFlag:Boolean=false

    var mFrozen: Long = 0
    /**
     * Stores the remaining frozen time and redraws the items. Any previous timer is cancelled
     * first, so only one countdown runs. The countdown ticks every 1000 and its end resets mFrozen
     * to 0, which lets exchange taps through again.
     */
    override fun isFrozen(frozen: Long) {
        mFrozen = frozen
        shopAdatapter!!.notifyDataSetChanged()
        if (mFrozenTimer != null) {
            mFrozenTimer!!.cancel()
            mFrozenTimer = null
        }
        mFrozenTimer = MyCountDownTimer(mFrozen,  1000,object :MyCountDownTimer.ICountDownListener{
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                mFrozen = 0
            }

        })
        mFrozenTimer!!.start()
    }

}
