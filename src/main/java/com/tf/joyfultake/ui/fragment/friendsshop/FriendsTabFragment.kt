/*
 * Builds a two-tab screen: a ViewPager2 backed by FriendsTabAdapter is tied to a TabLayout through
 * TabLayoutMediator, and each tab gets a custom text view built in tabOnselect. A selection
 * listener then restyles tabs as they change. The selected label turns pink, bold and 16sp, and
 * the strip background changes by position, while a deselected label returns to white, normal and
 * 14sp. initView has to run once the fragment's view exists, because every lookup goes through
 * requireView(), which throws otherwise.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.dialog.MainCoinDialog
import com.tf.joyfultake.dialog.XiaPiRewardDialog
import com.tf.joyfultake.entity.common.VideoRewardToast
import com.tf.joyfultake.presenter.friends.FriendsAbstractView
import com.tf.joyfultake.presenter.friends.FriendsApiPresenter
import com.tf.joyfultake.ui.adapter.FriendsTabAdapter
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

class FriendsTabFragment :
    NBaseMVPFragment<FriendsApiPresenter, FriendsAbstractView.FriendsTabHomeView>(), View.OnClickListener,
    IAdRewardVideoListener {

    /**
     * Created on first access, using whatever context the fragment holds at that moment.
     */
    private val mainCoinDialog: MainCoinDialog by lazy { MainCoinDialog(context) }

    override fun initPresenter() {
        presenter = FriendsApiPresenter()
    }

    override fun initView() {
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Sizes the status-bar spacer to the device's status bar height so the tabs start below
        // it; context!! throws if the fragment is detached.
        layoutParams.height = CommonUtil.getStatusBarHeight(context!!)
        requireView().findViewById<View>(R.id.iv_statusbar).layoutParams = layoutParams
        val mAdapter = FriendsTabAdapter(childFragmentManager, lifecycle)
        requireView().findViewById<ViewPager2>(R.id.friends_viewpager).adapter = mAdapter
        // On attach the mediator calls the strategy once per adapter page with a new tab and its
        // position, so tabOnselect builds every tab's custom view before the tabs are shown.
        TabLayoutMediator(
            requireView().findViewById(R.id.friends_tabview),
            requireView().findViewById(R.id.friends_viewpager),
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tabOnselect(tab, position)
            }).attach()


        // Added after attach, so it does not see the initial selection; tabOnselect styles the
        // first tab itself for that reason.
        requireView().findViewById<TabLayout>(R.id.friends_tabview).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Skips all restyling when the fragment has no context, such as after detach.
                if (context != null) {


                    tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setTextColor(Color.parseColor("#FA415D"))

                    // Position 0 gets the random background and 1 the team background; any other
                    // position keeps the current background.
                    when (tab!!.position) {

                        0 -> {
                            requireView().findViewById<TabLayout>(R.id.friends_tabview).setBackgroundResource(
                                R.drawable.icon_joyful_friends_tab_random_bg
                            )

                        }
                        1 -> {
                            requireView().findViewById<TabLayout>(R.id.friends_tabview).setBackgroundResource(
                                R.drawable.icon_joyful_friends_tab_team_bg
                            )
                        }

                        else -> {

                        }
                    }


                    tab.customView?.findViewById<TextView>(R.id.text_tab)!!.setBackgroundColor(Color.parseColor("#00000000"))
                    tab.customView?.findViewById<TextView>(R.id.text_tab)?.setTextSize(16f)
                    tab.customView?.findViewById<TextView>(R.id.text_tab)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }
            }

            // Undoes the selected styling. The final !! throws if the tab has no custom view
            // containing text_tab.
            override fun onTabUnselected(tab: TabLayout.Tab?) {

                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setTextSize(14f)
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setTextColor(Color.parseColor("#FFFFFF"))
                tab?.customView?.findViewById<TextView>(R.id.text_tab)!!.setBackgroundColor(Color.parseColor("#00000000"))

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {


            }
        })
    }

    /**
     * Builds one tab's custom view. The label is half the window wide and 168dp tall; on a
     * 1080px-wide window it would be 540px wide.
     */
    private fun tabOnselect(tab: TabLayout.Tab?, position: Int) {

        val tabView = LayoutInflater.from(context).inflate(R.layout.item_tab_warehouse_cont, null, false)
        val text = tabView.findViewById<TextView>(R.id.text_tab)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.height = Utils.dip2px(context, 168f)
        layoutParams.width = Utils.getWindowWidth(context) / 2
        text.layoutParams = layoutParams
        // Position 0 gets one label and every other position gets the second.
        if (position == 0) {
            text.text = "随机匹配"
        } else {
            text.text = "好友组队"

        }

        // The mediator configures each tab before adding it, so a count of 0 means this is the
        // first tab. For position 0 the count is 0 and the else branch gives it the selected look.
        // For position 1 the count is 1 and it gets the normal look.
        if (requireView().findViewById<TabLayout>(R.id.friends_tabview).tabCount > 0) {
            if (context != null) {

                text.setTextColor(Color.parseColor("#FFFFFF"))
                text.setBackgroundColor(Color.parseColor("#00000000"))
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setTextSize(14f)
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        } else {
            if (context != null) {
                requireView().findViewById<TabLayout>(R.id.friends_tabview).setBackgroundResource(
                    R.drawable.icon_joyful_friends_tab_random_bg
                )
                text.setTextColor(Color.parseColor("#FA415D"))
                text.setBackgroundColor(Color.parseColor("#00000000"))
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setTextSize(16f)
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

        }

        // Set last; both listener callbacks reach the label through this view by its text_tab id.
        tab?.customView = tabView

    }

    override fun onClick(v: View?) {

    }
    override fun onFragmentShow() {
    }

    override fun onResume() {
        super.onResume()

    }
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_friends_tag
    }


    var videoRewardToast: VideoRewardToast? = null

    /**
     * Built lazily, on first use, with the context present at that time.
     */
    private val xiaPiRewardDialog: XiaPiRewardDialog by lazy {
        XiaPiRewardDialog(
            context
        )
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {


    }


}
