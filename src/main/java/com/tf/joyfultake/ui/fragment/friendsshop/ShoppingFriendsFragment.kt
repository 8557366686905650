/*
 * Hosts a shopping screen whose pull-to-refresh and load-more gestures drive a child
 * ConverFragment, and sends the shop's network requests through mRequestManager. Each method that
 * posts first clears the shared baseActivity.mRequestParams, then puts its own fields, then posts.
 * Calls therefore take turns using one params object. The exchange and free-open success paths
 * open one lazily built reward dialog. That dialog's confirm callback posts the send-charge
 * request for the same ShopBean, and free open also resets newUserReward and reloads user info
 * there.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.joyfultake.R
import com.tf.joyfultake.dialog.NewUserRewardGoodsDialog
import com.tf.joyfultake.entity.common.AnswerAward
import com.tf.joyfultake.entity.common.SevenDays
import com.tf.joyfultake.entity.common.User
import com.tf.joyfultake.entity.shopbeandata.PayInfoBean
import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.netreq.load.JsonData
import com.tf.joyfultake.widget.AppBarLayoutStateChangeListener
import java.util.ArrayList

class ShoppingFriendsFragment : BaseFragment<ShoppingViewModel?>() {
    /**
     * Assigned in initFragment; the load-more and refresh listeners dereference it with !!, so
     * initFragment must have run before either gesture fires.
     */
    var mConverFragment: ConverFragment? = null
    private var mQinglingFragment: QingLingGoodsViewPageFragment? = null
    /**
     * converHandle opens the reward dialog on success only when this holds a ShopBean; its title,
     * goodImg and id feed the dialog and the follow-up send-charge request.
     */
    private var mConversionInfo: ShopBean? = null
    /**
     * freeOpen's dialog callback sets this to false once the user confirms the free-open reward.
     */
    var newUserReward: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_shopping_friends
    }

    private var newUserRewardDialog: NewUserRewardGoodsDialog? = null
    /**
     * The first access builds the dialog with baseActivity and caches it. Later accesses from
     * converHandle and freeOpen reuse that same instance, so each success replaces the previous
     * reward content.
     */
    val newUserRewardGoodsDialog: NewUserRewardGoodsDialog
        get() {
            if (newUserRewardDialog == null) {
                newUserRewardDialog = NewUserRewardGoodsDialog(baseActivity)
            }
            return newUserRewardDialog!!
        }

    override fun initView(view: View) {
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout)
        // Pull-to-refresh only makes sense while the header is fully expanded
        view.findViewById<AppBarLayout>(R.id.shopping_appbar).addOnOffsetChangedListener(object : AppBarLayoutStateChangeListener() {
            // A when with no else branch: a null state matches nothing, so refresh stays as it was
            // last set. For example, scrolling partway up disables refresh, and only reaching
            // EXPANDED again turns it back on.
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarLayoutStateChangeListener.State?) {
                when (state) {
                    AppBarLayoutStateChangeListener.State.EXPANDED -> refreshLayout.setEnableRefresh(true)
                    AppBarLayoutStateChangeListener.State.COLLAPSED -> refreshLayout.setEnableRefresh(false)
                    AppBarLayoutStateChangeListener.State.INTERMEDIATE -> refreshLayout.setEnableRefresh(false)
                }
            }
        })
        refreshLayout.setOnLoadMoreListener {
            mConverFragment!!.loadData()
            // The view is looked up again inside the callback, so the fragment's view must still
            // exist when the listener fires; the delayed post 300 ms later skips the finish if the
            // view is gone by then.
            getView()!!.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout)
                .postDelayed({
                    getView()?.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout)
                        ?.finishLoadMore()
                }, 300)
        }
        refreshLayout.setOnRefreshListener {
            mConverFragment!!.refreshDatas()
            getView()!!.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout)
                .postDelayed({
                    getView()?.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout)
                        ?.finishRefresh()
                }, 300)
        }
        // Runs after both listeners are attached, so the child fragments are added once the
        // gestures are already wired to mConverFragment.
        initFragment()
    }

    private fun initFragment() {
        // The null check stops repeated initView calls from adding a second ConverFragment. The
        // QingLing page fragment has no such check and is created and added on every call.
        if (mConverFragment == null) {
            mConverFragment = ConverFragment.newInstance(this)
            addFragment(R.id.shopping_viewpage, mConverFragment!!)
        }
        mQinglingFragment = QingLingGoodsViewPageFragment.newInstance()
        addFragment(R.id.shopping_qingling_viewpage, mQinglingFragment!!)
    }

    /**
     * Delegates entirely to getUserInfo; converHandle calls it after each successful exchange.
     */
    fun getHttp() {
        getUserInfo()
    }

    /*
    兑换自有赏品
     */
    fun converHandle(ID: Int) {
        // The params are cleared before the put, so the request carries the shared
        // baseActivity.mRequestParams instance; the put must happen before the post is issued and
        // nothing else should reuse the params in between.
        baseActivity.mRequestParams.clearParams()
        val paramsCom = baseActivity.mRequestParams
        paramsCom.put("exchangeId", ID)
        // On success the reward dialog is shown with the stored conversion info, only when it
        // has been set; the user info refresh runs right away, not
        // after the dialog closes.
        mRequestManager.post(NetConfig.CONVER_HANDLE, paramsCom, { it: Any ->
            mConversionInfo?.let { info ->
                newUserRewardGoodsDialog.setUserRedPReward(info.title, info.goodImg) {
                    // The send-charge request is posted only from the dialog's callback, not when
                    // the exchange succeeds.
                    getSendCharge(info)
                }
            }
            getHttp()
        }, { it: JsonData<Any> ->
        }, { it: JsonData<Any> ->
            false
        })
    }

    /*
    下单挑择商品
     */
    fun createOrderId(shopId: Int, number: Int, payType: Int) {
        // Sends goodId, goodNum and payType in one request; all three are put after the clear and
        // before the post, and the reply is parsed as PayInfoBean.
        baseActivity.mRequestParams.clearParams()
        var params = baseActivity.mRequestParams
        params.put("goodId", shopId)
        params.put("goodNum", number)
        params.put("payType", payType)
        mRequestManager.post<PayInfoBean>(NetConfig.CREATE_UNLIMIT_GOODS_ORDER, PayInfoBean::class.java, params, { it: PayInfoBean ->
        }, { it: JsonData<PayInfoBean> ->
        }, { it: JsonData<PayInfoBean> ->
            false
        })
    }

    /**
     * On success the returned ShopBean, not mConversionInfo, supplies the dialog's title and image
     * and the goodId for the later send-charge call.
     */
    fun freeOpen(goodId: Int) {
        baseActivity.mRequestParams.clearParams()
        val params = baseActivity.mRequestParams
        params.put("goodId", goodId)
        mRequestManager.post<ShopBean>(NetConfig.FREE_OPEN, ShopBean::class.java, params, { it: ShopBean ->
            newUserRewardGoodsDialog.setUserRedPReward(it.title, it.goodImg) {
                // Reset, charge and user-info reload happen in this order, only after the user
                // acts on the dialog.
                newUserReward = false
                getSendCharge(it)
                getUserInfo()
            }
        }, { it: JsonData<ShopBean> ->
        }, { it: JsonData<ShopBean> ->
            false
        })
    }

    fun getCoin() {
        baseActivity.mRequestParams.clearParams()
        // Posts without a params argument; the clear still empties the shared params so fields put
        // by an earlier request are not left in them.
        mRequestManager.post<AnswerAward>(NetConfig.GET_COIN, AnswerAward::class.java, { it: AnswerAward ->
        }, { it: JsonData<AnswerAward> ->
        }, { it: JsonData<AnswerAward> ->
            false
        })
    }

    /**
     * Sends only bean.id as goodId. It is called with mConversionInfo from converHandle or with
     * the ShopBean returned by freeOpen.
     */
    fun getSendCharge(bean: ShopBean) {
        baseActivity.mRequestParams.clearParams()
        val params = baseActivity.mRequestParams
        params.put("goodId", bean.id)
        mRequestManager.post<Long>(NetConfig.SEND_CHARGE, Long::class.java, params, { it: Long ->
        }, { it: JsonData<Long> ->
        }, { it: JsonData<Long> ->
            false
        })
    }

    fun loginInSevenDays() {
        baseActivity.mRequestParams.clearParams()
        mRequestManager.post<ArrayList<SevenDays>>(NetConfig.LOGIN_SEVEN_DAYS, { it: ArrayList<SevenDays> ->
        }, { it: JsonData<ArrayList<SevenDays>> ->
        }, { it: JsonData<ArrayList<SevenDays>> ->
            false
        })
    }

    /*
    根据用户信息展示抵用券
     */
    fun showRedVoucher(OnRedBagAndVoucherListener: RedBagAndVoucherDialog.OnRedBagAndVoucherListener?) {
        rootViewModel.redBagVoucher
        val mRedBagAndVoucherDialog = RedBagAndVoucherDialog(baseActivity)
        mRedBagAndVoucherDialog.visibility(View.VISIBLE)
        // Forwards the callback to the listener passed in. That parameter is nullable but
        // dereferenced with !!, so callers must pass a non-null listener whenever the dialog
        // invokes this.
        mRedBagAndVoucherDialog.setOnRedBagAndVoucherListener(object : RedBagAndVoucherDialog.OnRedBagAndVoucherListener {
            override fun onShowFirstPageAdapterView() {
                OnRedBagAndVoucherListener!!.onShowFirstPageAdapterView()
            }
        })
        mRedBagAndVoucherDialog.setOnLVItemListener(object : RedBagAndVoucherDialog.OnLVItemListener {
            override fun onRedNext(posi: Int) {}
        })
        mRedBagAndVoucherDialog.show()
    }

    /*
    判断点击是取消抢购还是参加抢购
     */
    fun onPromoteClickListener(goodId: Int, type: Int) {
        baseActivity.mRequestParams.clearParams()
        val paramsCom = baseActivity.mRequestParams
        paramsCom.put("goodId", goodId)
        // Passes the two singleton objects below as the success and filter callbacks instead of
        // inline lambdas. The request carries only goodId, whatever the click type.
        mRequestManager.post(NetConfig.HANDSELECTED_GOODS, paramsCom, HandseleSuccessCallback, HandseleFilter)
    }

    /**
     * A stateless singleton, so one instance serves every onPromoteClickListener call; its success
     * handler does nothing with the reply.
     */
    private object HandseleSuccessCallback : Function1<JsonData<Any?>, Unit> {
        override fun invoke(it: JsonData<Any?>) {}
    }

    /**
     * Returns false for every reply, matching the inline filter lambdas used by the other
     * requests.
     */
    private object HandseleFilter : Function1<JsonData<Any?>, Boolean> {
        override fun invoke(it: JsonData<Any?>): Boolean {
            return false
        }
    }

    /*
    获取当前用户信息
     */
    fun getUserInfo() {
        baseActivity.mRequestParams.clearParams()
        // Called directly, through getHttp after an exchange, and from freeOpen's dialog callback;
        // the reply is parsed as User.
        mRequestManager.post<User>(NetConfig.USER_INFO, User::class.java, { it: User ->
        }, { it: JsonData<User> ->
        }, { it: JsonData<User> ->
            false
        })
    }

    /**
     * Hands BaseFragment the ShoppingViewModel class for this fragment's view model type.
     */
    protected override val viewModelClass: Class<ShoppingViewModel>
        get() = ShoppingViewModel::class.java

    companion object {
        /**
         * 初始化一个fragment对象
         *
         * @return
         */
        @JvmStatic
        fun newInstance(): ShoppingFriendsFragment {
            // The Bundle stays empty: nothing here puts or reads arguments, so every instance
            // starts the same.
            val args = Bundle()
            val fragment = ShoppingFriendsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
