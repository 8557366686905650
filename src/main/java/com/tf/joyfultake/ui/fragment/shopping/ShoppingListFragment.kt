/*
 * Shows one menu category's goods in a two-column staggered grid, paged from
 * ShoppingApi.shoppingList, with magic-box entries from recommendBoxList placed among the goods.
 * Pull-to-refresh and load-more on the SmartRefreshLayout both go through getShopData, which
 * appends each page to datas and hands it to addBox. addBox takes the head of the boxs queue to
 * fill insert slots and calls getBoxData when the queue is empty; getBoxData refills the queue and
 * calls addBox again. The adapter is built over the same datas list, so adding to it and calling
 * notifyDataSetChanged is how the grid updates.
 */
package com.tf.joyfultake.ui.fragment.shopping

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.entity.api.ShoppingApi
import com.tf.joyfultake.entity.shopbeandata.MagicBoxGoodsInfo
import com.tf.joyfultake.entity.shopbeandata.MenuBean
import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.loadResultJD
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.presenter.ViewsFactory
import com.tf.joyfultake.ui.activity.shop.LoginWXActivity
import com.tf.joyfultake.ui.adapter.ShopAdatapter
import com.tf.joyfultake.utils.AppDatas
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.Utils
import io.reactivex.disposables.CompositeDisposable

/**
 * A simple [Fragment] subclass.
 * Use the [ShoppingListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ShoppingListFragment : NBaseMVPFragment<ApiPresenter, ViewsFactory.WarehouseFragment>() {

    /**
     * Position in datas where the next addBox scan starts, so slots already filled on earlier
     * pages are not scanned again.
     */
    var boxold_index: Int = 0
    var category: Long = 0
    /**
     * Set as soon as a goods request starts, so onResume does not start a second refresh.
     */
    var isShowData=false
    var menuBean: MenuBean?=null
    /**
     * Reset to 0 on refresh and raised before each request, so the first request asks for page 1.
     */
    var pageNum: Int = 0
    val disposables = CompositeDisposable()
    var TAG: String="ShoppingListFragment"
    var datas = mutableListOf<ShopBean>()
    var pageSize = 12
    var title: String=""
    /**
     * Queue of fetched magic boxes; addBox takes items from the front and removes them once
     * placed.
     */
    val boxs= mutableListOf<MagicBoxGoodsInfo>()
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun initView() {

        // The loading target is only set when AppDatas.ISNET_CONIFG is true.
        if (AppDatas.ISNET_CONIFG) {
            val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout)
            setLoadingTargetView(smartRefreshLayout)
        }
        initAdatapter()
    }
    /**
     * Paging for recommendBoxList, kept apart from the goods paging and reset on refresh.
     */
    var box_pageNum = 0
    var box_pageSize = 10
    /**
     * isRefresh true drops all goods, queued boxes and both page counters, then reloads from the
     * first page.
     */
    private fun getShopData(isRefresh: Boolean) {
        isShowData=true
        if (isRefresh) {
            pageNum = 0
            box_pageNum=0
            boxs.clear()
            datas.clear()
            boxold_index=0
            // Lets load-more work again after an earlier empty page marked the list as finished.
            requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).setNoMoreData(false)
        }
        pageNum++
        if (Utils.isWifiProxy()){
            RetrofitManagerUtil.setBaseUrl("")
        }

        loadResultJD(
            RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
                .shoppingList(
                    pageNum,
                    pageSize,
                    category
                ), disposables, this, {
            }, {
                val data = it.data
                // A non-empty page is appended and then handed to addBox, which updates the grid.
                if (data != null&&data.size>0) {
                    datas.addAll(data)
                    addBox(datas)
                } else {
                    // An empty but non-null page means the end of the list, so load-more is turned
                    // off. A null list only stops the indicators.
                    if (data!=null){
                        requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).setNoMoreData(true)
                        requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).finishRefresh()
                    }else{
                        requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).finishRefresh()
                    }
                }
            },
            {
                false
            }, true, false
        )


    }

    /**
     * Puts a queued box before index-1 for each index in the scan range where (index-2)%4==0.
     * Example: 12 goods and boxold_index 0 gives the range 0..12, so boxes go in at 1, 5 and 9,
     * and datas ends with 15 items. boxold_index becomes 14, so the next page of 12 (27 items)
     * scans 14..27 and inserts at 13, 17, 21 and 25.
     */
    private fun addBox(datas: MutableList<ShopBean>){
            if (boxs.size>0){
                // The range end is read once, before any insert, so the items added in this loop
                // do not extend the scan.
                for (index in boxold_index..datas.size ){
                    if ((index-2)%4==0&&boxs.size>0){
                        val magicBoxGoodsInfo=boxs.get(0)
                        datas.add(index-1,ShopBean(magicBoxGoodsInfo))
                        boxs.remove(magicBoxGoodsInfo)
                    }
                }
                // Saved as the last index, so the next call scans again from there.
                boxold_index=datas.size-1
                // Assigns the same list that was passed in, which is the list the adapter holds.
                this.datas=datas
                if (requireView().findViewById<RecyclerView>(R.id.recyerview)==null){
                    return
                }
                requireView().findViewById<RecyclerView>(R.id.recyerview).adapter?.notifyDataSetChanged()
                requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).finishRefresh()
        }else{
                // With no boxes queued, the grid is not updated here. getBoxData fetches boxes and
                // then calls addBox again to insert them and refresh the view.
                getBoxData()

        }
    }

    private fun getBoxData() {
            box_pageNum++
        if (Utils.isWifiProxy()){
            RetrofitManagerUtil.setBaseUrl("")
        }
            loadResultJD(
                RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
                    .recommendBoxList(
                        box_pageNum,
                        box_pageSize
                    ), disposables, this, {
                }, {
                    // A missing code or any code other than 200 shows the server message. It still
                    // refreshes the grid with the goods already added, so a failed box fetch never
                    // hides them.
                    if (it.code==null||it.code!=200){
                        Utils.showLong(it.message)
                        requireView().findViewById<RecyclerView>(R.id.recyerview).adapter?.notifyDataSetChanged()
                        requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).finishRefresh()
                        return@loadResultJD
                    }
                    val data = it.data
                    // New boxes are queued and addBox is called again with the current datas. An
                    // empty result only shows the goods.
                    if (data != null&&!data.isEmpty()) {
                        boxs.addAll(data)
                        addBox(datas)
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.recyerview).adapter?.notifyDataSetChanged()
                        requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).finishRefresh()
                    }
                },
                {
                    // This callback also shows the goods already loaded and stops both indicators
                    // before it returns false.
                    requireView().findViewById<RecyclerView>(R.id.recyerview).adapter?.notifyDataSetChanged()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).finishRefresh()
                    false
                }, true, true
            )


    }
    /**
     * The "meun" argument from newInstance is required: a missing menu, id or name throws
     * NullPointerException before any view setup.
     */
    fun initAdatapter() {
        if (arguments != null) {
            menuBean = requireArguments().getSerializable("meun") as MenuBean?
            TAG+=menuBean?.name
        }
        category=menuBean?.id?:throw NullPointerException()
        title=menuBean?.name?:throw NullPointerException()
        val manager: StaggeredGridLayoutManager =
            object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        // GAP_HANDLING_NONE keeps items from moving between columns on its own. Span assignments
        // are reset by hand in the scroll listener below.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        requireView().findViewById<RecyclerView>(R.id.recyerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Recompute span positions so items don't shift between columns
                manager.invalidateSpanAssignments()
            }
        })
        manager.setAutoMeasureEnabled(true)
        requireView().findViewById<RecyclerView>(R.id.recyerview).layoutManager = manager

        // The adapter keeps a reference to datas, and later loads change that list in place.
        val adatapter = ShopAdatapter(datas, context)

        requireView().findViewById<RecyclerView>(R.id.recyerview).adapter = adatapter
        adatapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val bean = datas.get(position)
            }
        })
        // Load-more asks for the next page without clearing anything.
        requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(p0: RefreshLayout) {
                getShopData(false)
            }

        })
        requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(p0: RefreshLayout) {
                getShopData(true)
            }

        })
        // Starts a refresh right away. This calls onRefresh, which calls getShopData(true), so the
        // first page loads without any user gesture.
        requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).autoRefresh(0)
    }

    override fun onResume() {
        super.onResume()
        // Only when no goods request has started yet, and none is running, is a refresh triggered
        // from onResume.
        if (!isShowData){
            if (!requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).isRefreshing(

                )){
                requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).autoRefresh(0)
            }
        }
    }


    fun islogin(): Boolean {
        // A non-empty user token counts as logged in.
        return CommonInfo.userToken().isNotEmpty()
    }

    fun tologin() {
        startActivity(Intent(context, LoginWXActivity::class.java))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shopping_list
    }

    companion object {


        @JvmStatic
        fun newInstance(menuBean: MenuBean) =
            ShoppingListFragment().apply {
                arguments = Bundle().apply {
                    // Uses the same "meun" key that initAdatapter reads back.
                    putSerializable("meun", menuBean)
                }
            }
    }
}
