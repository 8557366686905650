/*
 * Builds the warehouse screen when the user has a non-empty token, otherwise it shows a login
 * overlay. When logged in, four status types feed two views. One is a ViewPager2 holding one
 * WareHouseOrdersInfoFragment per status, and the other is a one-row RecyclerView header. Header
 * clicks move the pager, and page changes move the header highlight, so the two stay in step.
 * EventBus registration happens in initView and is removed in onDestroyView. Between those points,
 * login events rebuild the screen through initView, and index events switch the page.
 */
package com.tf.joyfultake.ui.fragment.warehouse

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.entity.shopbeandata.WareHouseTypeBean
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.presenter.ViewsFactory
import com.tf.joyfultake.ui.activity.shop.LoginWXActivity
import com.tf.joyfultake.ui.adapter.WarehouseTypeAdatapter
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WarehouseFragment : NBaseMVPFragment<ApiPresenter, ViewsFactory.WarehouseFragment>() {

    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }
    /**
     * Page shown at the end of initView; setSelect changes only this field, so it affects the
     * screen only when initView runs afterwards.
     */
    var index : Int = 0;

    fun setSelect(index : Int){
        this.index =index
    }
    var fragments = hashMapOf<Int, Fragment>()




    override fun onFragmentShow() {
    }


    /**
     * Pairs with the register call in initView, which runs again with the next view; initView may
     * run more than once, so it checks isRegistered first.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
       var param = requireView().findViewById<RelativeLayout>(R.id.iv_statusbar).getLayoutParams();
       // Both status-bar spacer views get the status bar height; context!! throws if the fragment
       // is not attached.
       param.height = CommonUtil.getStatusBarHeight(context!!)
       requireView().findViewById<RelativeLayout>(R.id.iv_statusbar).setLayoutParams(param)
        var param1 = requireView().findViewById<View>(R.id.iv_statusbar_tag).getLayoutParams();
        param1.height = CommonUtil.getStatusBarHeight(context!!)
        requireView().findViewById<View>(R.id.iv_statusbar_tag).setLayoutParams(param1)
        // EventBus throws if the same subscriber registers twice, and userUpdata calls initView
        // again on a live view, so registration is guarded.
        if(EventBus.getDefault().isRegistered(this) ==false) {
            EventBus.getDefault().register(this)
        }
        // An empty listener still makes the overlay clickable, so it consumes taps instead of
        // passing them to the views beneath it.
        requireView().findViewById<RelativeLayout>(R.id.ll_nulllogin).setOnClickListener {

        }
        requireView().findViewById<TextView>(R.id.tv_gotologin).setOnClickListener {
            if(!islogin()){
                tologin()
            }else{
                // When the user is already logged in, this only hides the overlay and does not
                // build the pages; that happens through initView.
                requireView().findViewById<RelativeLayout>(R.id.ll_nulllogin).visibility = View.GONE
            }
        }
        if(islogin()){
            requireView().findViewById<RelativeLayout>(R.id.ll_nulllogin).visibility = View.GONE
            // List order sets both the page order and the header column order, and each bean's
            // type (0 to 3) becomes the child fragment's orderStatus.
            val typeDatas = ArrayList<WareHouseTypeBean>()
            typeDatas.add(WareHouseTypeBean(R.drawable.icon_magic_warehouse_dth, R.drawable.icon_magic_warehouse_dth_select,"待提货",0))
            typeDatas.add(WareHouseTypeBean(R.drawable.icon_magic_warehouse_dfh, R.drawable.icon_magic_warehouse_dfh_select,"待发货",1))
            typeDatas.add(WareHouseTypeBean(R.drawable.icon_magic_warehouse_dsh, R.drawable.icon_magic_warehouse_dsh_select,"待收货",2))
            typeDatas.add(WareHouseTypeBean(R.drawable.icon_magic_warehouse_ywc, R.drawable.icon_magic_warehouse_ywc_select,"已完成",3))
            requireView().findViewById<ViewPager2>(R.id.viewpage).offscreenPageLimit = -1
            // With four types, this limit keeps every page's fragment alive, so switching pages
            // does not recreate the children.
            requireView().findViewById<ViewPager2>(R.id.viewpage).offscreenPageLimit = typeDatas!!.size

            val fragmentViewpageAdatapter = object  :FragmentStateAdapter(childFragmentManager,lifecycle){
                override fun getItemCount(): Int {
                    return typeDatas!!.size
                }

                override fun createFragment(position: Int): Fragment {
                    // type!! throws if any bean's type is null.
                    return WareHouseOrdersInfoFragment.newInstance(typeDatas!!.get(position).type!!)
                }

            }
            requireView().findViewById<ViewPager2>(R.id.viewpage).adapter = fragmentViewpageAdatapter
            requireView().findViewById<ViewPager2>(R.id.viewpage).setCurrentItem(0)
            // The span count equals the number of types, so all four header items sit in one row.
            val glm = GridLayoutManager(context,typeDatas!!.size)
            requireView().findViewById<RecyclerView>(R.id.rv_warehouse_title).layoutManager = glm
            val adatapter = WarehouseTypeAdatapter(typeDatas)
            adatapter.setOnTypeClickListenr(object : WarehouseTypeAdatapter.OnTypeClickListenr{
                override fun onClick(bean: WareHouseTypeBean) {
                    // Looks up the page by the bean's position in typeDatas; the page callback
                    // below then updates the header highlight.
                    requireView().findViewById<ViewPager2>(R.id.viewpage).setCurrentItem(typeDatas!!.indexOf(bean),true)

                }

            })
            requireView().findViewById<RecyclerView>(R.id.rv_warehouse_title).adapter = adatapter
            // Fires for swipes, header clicks and event-driven jumps alike, so the header
            // highlight follows every page change.
            requireView().findViewById<ViewPager2>(R.id.viewpage).registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        adatapter.setSelectViewByPotison(position)
                    }
                })
            // Runs after setCurrentItem(0), so a stored index of 2 ends on the third page, and an
            // index of 0 leaves the first page showing.
            requireView().findViewById<ViewPager2>(R.id.viewpage).setCurrentItem(index)
        }else{
            requireView().findViewById<RelativeLayout>(R.id.ll_nulllogin).visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun userUpdata(event : CommonEvent.ArcConverEvent){
        Log.i("WarehouseFragment", "userUpdata:loginout ");
        if(islogin()){
            if(event.type != 3){
                // The rebuild creates a new pager adapter and header adapter, then returns to the
                // stored index.
                initView();
                requireView().findViewById<RelativeLayout>(R.id.ll_nulllogin).visibility = View.GONE
            }
        }else{
            requireView().findViewById<RelativeLayout>(R.id.ll_nulllogin).visibility = View.VISIBLE
        }
    }
    @Subscribe
    fun selectWareIndex(eventbus : CommonEvent.WareIndexEventBus){
        // Jumps straight to the event's page without animation; ViewPager2 clamps an index outside
        // the page range.
        requireView().findViewById<ViewPager2>(R.id.viewpage).setCurrentItem(eventbus.index)
    }

    fun islogin(): Boolean {
       // Login state comes only from whether the stored token is empty.
       return !CommonInfo.userToken().isEmpty()
    }
   fun tologin(){
       // Only opens the login screen; this fragment updates its own view later, when userUpdata
       // receives an event.
       startActivity(Intent(context, LoginWXActivity::class.java))
   }

    override fun getLayoutId(): Int {
        return R.layout.fragment_warehouse
    }
}
