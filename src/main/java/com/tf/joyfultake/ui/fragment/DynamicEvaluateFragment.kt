/*
 * Shows a paged, pull-to-refresh list of goods evaluation entries and turns a tap on an entry's
 * evaluate button into an EventBus event. initView reads the arguments, sets up the refresh layout
 * and adapter, and wires refresh and load-more to change the page and call onRetry, which reaches
 * getData. getData asks the presenter for the current page after a 200 ms delay. The presenter
 * answers through goodsEvaluateList, which ends the refresh or load-more and then replaces the
 * list for page 1 or appends to it. The fragment registers with EventBus in initView and
 * unregisters in onDestroy, and its reward-ad callbacks only clear flags and dismiss the loading
 * dialog.
 */
package com.tf.joyfultake.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.msdk.api.reward.TTRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.entity.common.GoodsEvaluateInfo
import com.tf.joyfultake.entity.common.GoodsInfo
import com.tf.joyfultake.entity.dynamics.LotteryAbstractView
import com.tf.joyfultake.entity.dynamics.LotteryApiPresenter
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.ui.activity.GoodsEvaluateActivity
import com.tf.joyfultake.ui.adapter.GoodsEvaluateAdapter
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.NetworkUtils
import kotlinx.android.synthetic.main.fragment_lottery_goods.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class DynamicEvaluateFragment : NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.GoodsEvaluateView>(), LotteryAbstractView.GoodsEvaluateView,
    IAdRewardVideoListener {

    /**
     * Filled from the "loadData" argument and then copied into mCategoryId, so both hold the same
     * value.
     */
    private var loadData = 0
    private var mClickPosition:Int = 0
    var dialog: Dialog?=null
    /**
     * Bundle.getInt gives 0 for a missing key, so this is null only when the fragment has no
     * arguments at all.
     */
    private var type: Int? = 0
    var  isRefresh = false
    var  isCancleFlag = false
    var  mCategoryId = 0;

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun initView() {

        Log.i("DDDDMMM","DDD:::===initView=======")

        arguments?.getInt("loadData")?.let {
            loadData = it
        }
        type = arguments?.getInt("type")
        // Paired with the unregister in onDestroy; EventBus throws if the same instance registers
        // twice, so initView must run once per instance.
        EventBus.getDefault().register(this)
        // Sets the spacer view to the system status bar height so the content starts below the
        // status bar.
        var params =   lottery_statusBar!!.layoutParams
        params.height = CommonUtil.getStatusBarHeight(context!!)
        lottery_statusBar!!.layoutParams = params
        mCategoryId = loadData
        val layoutManager = LinearLayoutManager(context)
        goods_conver_datat!!.visibility = View.VISIBLE
        goods_refreshLayout!!.setEnableRefresh(true)
        goods_refreshLayout!!.setEnableLoadMore(true)

        lottery_title_goods_evaluate!!.setOnClickListener {
            var intent =  Intent(context, GoodsEvaluateActivity::class.java)
            startActivity(intent)
        }


        goods_refreshLayout!!.autoRefresh()
        // Load-more advances the page and clears isRefresh, so the reply is appended; for example
        // page 2 becomes 3 and page 3's items go to addData.
        goods_refreshLayout!!.setOnLoadMoreListener {

            if (!NetworkUtils.isNetworkAvailable(context)) {
                setLoadingTargetView(goods_refreshLayout)
            }
            isRefresh = false
            setPage(page + 1)
            onRetry()

        }
        // Refresh clears the no-more-data mark and goes back to page 1, so the reply replaces the
        // whole list.
        goods_refreshLayout!!.setOnRefreshListener {
            try {
                if(goods_refreshLayout!= null) {
                    goods_refreshLayout!!.setNoMoreData(false)
                    Log.i("YOUYATAG","DDD:isNetworkAvailable:"+ NetworkUtils.isNetworkAvailable(context))
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        setLoadingTargetView(goods_refreshLayout)
                    }
                }
            }catch (e:Exception){

            }

            isRefresh = true
            setPage(1)
            onRetry()
        }
        // Asks for data directly, separate from the autoRefresh above.
        getData()
        goods_recyclerView!!.layoutManager = layoutManager
        setAdapterListener(adapterConver)
    }


    override fun onRetry() {
        getData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lottery_goods
    }

    /**
     * Unlike getData, this asks the presenter at once, with whatever page is current.
     */
    override fun onFragmentShow() {
        Log.i("DDDDMMM","DDD:::====onFragmentShow===")
        presenter!!.goodsEvaluateList(page, this)
    }

    override fun onResume() {
        super.onResume()
        Log.i("DDDDMMM","DDD:::=onResume=adLoadFlag=:::"+adLoadFlag)
        // Clears the video-ad show flag each time the fragment resumes.
        CommonUtil.setVideoAdShowFlag(false)

    }
    override fun onPause() {
        super.onPause()
    }

    private fun getData() {
        Log.i("DDDDMMM","DDD:::====onResume======")
        // Returns early once the view is gone, because the request is posted on the refresh
        // layout.
        if(goods_refreshLayout == null) return
        // The page is read when the delayed block runs, not when it is posted, so a setPage made
        // within the 200 ms still applies.
        goods_refreshLayout!!.postDelayed({
            presenter!!.goodsEvaluateList(page, this)
        }, 200)
    }

    /**
     * Called by the presenter with the page it loaded; isCancleFlag is cleared and the loading
     * dialog is closed first.
     */
    override fun goodsEvaluateList(page: Int, datas: java.util.ArrayList<GoodsEvaluateInfo>) {
        isCancleFlag = false
        dialogDismiss()
        if(goods_refreshLayout != null) {
            goods_refreshLayout!!.finishRefresh()
            goods_refreshLayout!!.finishLoadMore()
            // An empty page marks no more data so load-more stops; for example, an empty page 4
            // sets the mark and adds nothing.
            if (datas.size <= 0) {
                goods_refreshLayout!!.setNoMoreData(true)
            } else {
                goods_refreshLayout!!.setNoMoreData(false)
            }
        }
        if (page == 1) {
            adapterConver.setData(datas)
        } else {
            adapterConver.addData(datas)
        }
    }
    fun loadAd() {
    }

    /**
     * Sets page 0, requests it, then starts an auto refresh, whose listener sets page 1 and
     * requests again.
     */
    fun refreshData(){
        setPage(0)
        getData()
        goods_refreshLayout!!.autoRefresh()
    }

    override fun getSingleGoods(data: GoodsInfo) {
    }

    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent) {
        // The event's type is read but not used.
        event.type
    }

    override fun onFragmentHidden() {
        // Clears both the pending and the selected entry when the fragment is hidden.
        preConverInfo = null
        mConversionInfo = preConverInfo
    }

    private var mConversionInfo: GoodsEvaluateInfo? = null
    private var preConverInfo: GoodsEvaluateInfo? = null

    private val adapterConver: GoodsEvaluateAdapter = GoodsEvaluateAdapter()

    private var mttRewardAd: TTRewardAd? = null

    var adLoadFlag = false
    var isDoubleCoinFlag = false;

    /**
     * Binds the adapter and handles item clicks; only taps on the evaluate button act, while other
     * views just record the selection.
     */
    fun setAdapterListener(subAdapter: GoodsEvaluateAdapter) {
        goods_recyclerView!!.adapter = subAdapter
        goods_recyclerView!!.isFocusable = false
        subAdapter.setOnItemClickListener(object : GoodsEvaluateAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {

                // Remembers the tapped entry and its position before acting on the view id.
                mConversionInfo = adapterConver.getData().get(position) as GoodsEvaluateInfo
                mClickPosition = position

                isDoubleCoinFlag = false
                Log.i("DDDDMMM","DDD:::=onResume=isMainADFlag=:::"+isMainADFlag)
                if (view.id == R.id.item_lottery_goods_evaluate_do) {
                    var bean =ShopBean()
                    bean.id = mConversionInfo!!.goodsId
                    bean.title = mConversionInfo!!.goodsTitle
                    bean.originPrice = mConversionInfo!!.coinPrice
                    bean.goodImg = mConversionInfo!!.goodsImg
                    bean.needActivite = mConversionInfo!!.needActivite
                    // Throws if the app config is null; when indexAorB is 1 it posts a page-switch
                    // event instead of the shop event.
                    if(CommonInfo.getAppConfig()!!.indexAorB ==1){
                        EventBus.getDefault().post(CommonEvent.IntentPageEvent(0))
                        return
                    }
                    EventBus.getDefault().post(CommonEvent.MainShopConverEvent(0,bean))
                }
            }
        })

    }

    var isClickFlag = false

    private fun gainCoinAdLoad(eventCode:Int,preLoadFlag:Boolean){
        isClickFlag = true
        isMainADFlag = 2
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this,100012,10001)
        App.getADConfigInstance().showRewardAD(activity!!)
    }

    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        // Runs the interface's default handling first, then closes the loading dialog.
        super<IAdRewardVideoListener>.onCSJRewardVideoAdLoad(ad, isShowFlag)
        dialogDismiss()
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    override fun onCSJRewardVAdClose() {
        // Resetting both flags on close lets a later reward ad be requested.
        adLoadFlag = false
        isClickFlag = false
        dialogDismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the reward ad and the shared ad resources, then unregisters from EventBus to
        // match the register in initView.
        mttRewardAd?.destroy()
        App.getADConfigInstance().destroyRes()
        mIsShowFlag = false
        EventBus.getDefault().unregister(this)
    }

    companion object {

        /**
         * Lives in the companion, so every instance of this fragment reads and writes the same
         * value.
         */
        var isMainADFlag = -1;

        /**
         * The second argument is stored under "loadData", and initView copies it into loadData and
         * then into mCategoryId.
         */
        fun newInstance(type: Int, dataListJson: Int): DynamicEvaluateFragment {
            val fragment = DynamicEvaluateFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 多线程处理
     */
    var  mIsShowFlag = false
    private val newThreadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(object : ThreadFactory {
            var count: Int = 0
            override fun newThread(r: Runnable?): Thread {
                System.out.println("新开的线程: " + "newThreadPool_" + count)
                val thread = Thread(r, "newThreadPool_" + count++)
                // 线程的UncaughtExceptionHandler 回调
                thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
                    println(t.name)
                    (e as java.lang.Throwable).printStackTrace()
                }
                return thread
            }
        })
    }


}
