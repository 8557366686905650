/*
 * Shows the user's saved shipping addresses and, when started with the "isselect" extra, lets the
 * user pick one and returns it to the caller. init reads the extras and wires the back and add
 * buttons. getData then fetches the address list from ShoppingApi and rebuilds the RecyclerView
 * adapter with click handling. getData runs again on every resume and on each
 * CommonEvent.DelectAddres event. The overridden finish puts the current addresBean into the
 * result in select mode, so every exit path (back button, back press, item pick) reports an
 * address.
 */
package com.tf.joyfultake.ui.activity.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.entity.api.ShoppingApi
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.entity.shopbeandata.AddresBean
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.loadResultJD
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.adapter.AddressAdatapter
import com.tf.joyfultake.utils.AppDatas
import com.tf.joyfultake.utils.Utils

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe

/**
 * 地址列表
 */
class AddressListActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {
    /**
     * 列表选择模式(选择地址)
     */
    var isselect = false

    /**
     * 是否是去选择地址
     */
    var isgotoSelect = false
    /**
     * The address treated as current: the stored default from AppDatas, replaced by a "data" extra
     * if present, and in select mode the one the user taps.
     */
    var addresBean: AddresBean? = null

    /**
     * 预选择的地址ID
     */
    var selectid: Long = -1

    /**
     * The same request code is used both for adding a new address and for editing an existing one.
     */
    var REQUEST_CODE = 112
    override fun getLayoutId(): Int {
        // The status bar is set up here because the base class calls getLayoutId while creating
        // the screen; this gives a black bar with light icons.
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(false).statusBarColor(
            R.color.black).init()
        return R.layout.activity_address_list
    }

    val disposables = CompositeDisposable()

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Refetches the list whenever a CommonEvent.DelectAddres event is posted.
     */
    @Subscribe
    fun delectAddres(delectAddres: CommonEvent.DelectAddres) {
        getData()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        addresBean = AppDatas.getDefultAddres()

        isselect = intent?.getBooleanExtra("isselect", false) ?: false

        selectid = intent?.getLongExtra("selectid", -1) ?: throw NullPointerException()

        Log.i("selectid", "init: " + selectid)

        if (intent?.extras?.getSerializable("data") != null) {

            addresBean = intent?.extras?.getSerializable("data") as AddresBean?

        }


        findViewById<RelativeLayout>(R.id.rlback).setOnClickListener {
            finish()
        }


        //跳转到添加页面
        findViewById<TextView>(R.id.tv_addaddres).setOnClickListener {
            REQUEST_CODE?.let { it1 ->
                startActivityForResult(Intent(this, SaveAddresActivity::class.java),
                    it1)
            }
        }

        getData()

    }

    private fun getData() {
        //刷新列表
        findViewById<RecyclerView>(R.id.addres_recyclerview).layoutManager =
            LinearLayoutManager(this)
        // An empty adapter is installed before the request so the list is blank until the response
        // arrives.
        val adatapter= AddressAdatapter(isselect, mutableListOf(), addresBean, selectid)
        findViewById<RecyclerView>(R.id.addres_recyclerview).adapter = adatapter

        if (Utils.isWifiProxy()) {
            //检测到WiFi代理时清空baseUrl
            RetrofitManagerUtil.setBaseUrl("")
        }
        val service = RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
        val call = service.userAddress()

        call.loadResultJD(disposables,
            this,
            {},
            {
                // True only when data is non-null and has at least one entry; a null or empty list
                // goes to the no-data branch.
                if (it.data?.isNullOrEmpty() == false) {
                        findViewById<RecyclerView>(R.id.addres_recyclerview).layoutManager =
                            LinearLayoutManager(this)

                        // In plain list mode the default is re-read on each load so an edited
                        // default shows up. In select mode the user's current pick is kept.
                        if (!isselect) {
                            addresBean = AppDatas.getDefultAddres()
                        }
                           val adatapter = AddressAdatapter(isselect, it.data, addresBean, selectid)


                    // If there is still no default or passed-in address, the adapter's selectBean
                    // is taken as the current one.
                    if (addresBean ==
                            null) {
                        addresBean= adatapter.selectBean
                    }

                    adatapter.addChildClickViewIds(R.id.iv_edit, R.id.addresroot)
                    // In select mode, the edit icon opens SaveAddresActivity with that item as
                    // "data", and a tap on the row root selects it and finishes. In list mode,
                    // either view opens the editor.
                    adatapter.setOnItemChildClickListener { adapter, view, position ->
                        if (isselect) {
                            if (view.id == R.id.iv_edit) {

                                val intent =
                                    Intent(this@AddressListActivity, SaveAddresActivity::class.java)
                                intent.putExtra("data", adatapter.data?.get(position) as Serializable)
                                REQUEST_CODE?.let { it1 -> this@AddressListActivity.startActivityForResult(intent, it1) }
                            } else {
                                addresBean = adatapter.data?.get(position) as AddresBean
                                finish()
                            }
                        } else {
                            val intent =
                                Intent(this@AddressListActivity, SaveAddresActivity::class.java)
                            intent?.putExtra("data", adatapter.data?.get(position) as Serializable?)

                            REQUEST_CODE?.let {
                                this@AddressListActivity?.startActivityForResult(
                                    intent, it)
                            }
                        }
                    }
                        findViewById<RecyclerView>(R.id.addres_recyclerview).adapter = adatapter
                    findViewById<LinearLayout>(R.id.ll_nodata).visibility = View.GONE

                }else {
                    // Clears any adapter left from an earlier load so deleted addresses disappear,
                    // then shows the empty-state layout.
                    if (findViewById<RecyclerView>(R.id.addres_recyclerview).adapter != null) {
                        (findViewById<RecyclerView>(R.id.addres_recyclerview).adapter as AddressAdatapter).setDiffNewData(
                            mutableListOf())
                        findViewById<RecyclerView>(R.id.addres_recyclerview).adapter?.notifyDataSetChanged()
                    }
                    findViewById<LinearLayout>(R.id.ll_nodata).visibility = View.VISIBLE
                }
            },
            { false },
            true, false)
    }

    /**
     * Runs after init on first display as well, and again after returning from SaveAddresActivity,
     * so the list reflects adds and edits.
     */
    override fun onResume() {
        super.onResume()
        getData()

    }


    /**
     * The result is set before super.finish() so the caller receives it; outside select mode no
     * result is set.
     */
    override fun finish() {
        if (isselect) {
            val intent = Intent()
            intent.putExtra("addresBean", addresBean as Serializable?)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }


}
