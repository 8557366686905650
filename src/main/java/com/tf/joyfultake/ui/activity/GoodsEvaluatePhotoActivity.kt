/*
 * Shows image addresses from one comma-separated intent extra as a swipeable full-screen gallery,
 * opening at a passed index with a "current/total" title. init sizes the status-bar spacer, then
 * getData fills mListData, which both the pager adapter and the page listener read. The back
 * button finishes the activity.
 */
package com.tf.joyfultake.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.entity.dynamics.LotteryAbstractView.LotteryView
import com.tf.joyfultake.entity.dynamics.LotteryApiPresenter
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.ImageDisplay
import kotlinx.android.synthetic.main.activity_goods_evaluate_photo.*
import java.util.ArrayList

class GoodsEvaluatePhotoActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryView>(), LotteryView, View.OnClickListener {
    override fun initPresenter() {
        setPresenter(LotteryApiPresenter())
    }

    //评论图片地址
    var mListData = ArrayList<String>()
    //传过来哪一张图片的位置
    var evaluatePhotoPosicon = 0
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        //设置状态栏高度
        val linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //新建布局参数
        linearParams.height = CommonUtil.getStatusBarHeight(this)// 控件的高设成状态栏高度
        evaluate_photo_status.layoutParams = linearParams //使设置好的布局参数应用到状态栏占位控件

        //状态栏使用深色图标
        val window = getWindow()
        // Assigning replaces any system UI flags set earlier rather than adding to them.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        val mIntent = intent
        getData(mIntent)
        evaluate_photo_back.setOnClickListener(this)

    }

    fun getData(mIntent: Intent) {
        // A missing extra becomes "", and splitting that yields one empty entry, so the pager
        // still shows one page titled "1/1".
        val evaluatePhotosJ = mIntent.getStringExtra("evaluatePhotosJ") ?: ""
        // Defaults to 0, the first photo; the value is not range-checked against the list size.
        evaluatePhotoPosicon = mIntent.getIntExtra("evaluatePhotoPosicon", 0)
        // For example, "a.jpg,b.jpg" gives two pages; empty segments from doubled commas stay as
        // entries.
        mListData = evaluatePhotosJ.split(",").toCollection(ArrayList())
        // The title is 1-based, so position 0 of 3 photos shows "1/3".
        evaluate_photo_title.text = "${evaluatePhotoPosicon + 1}/${mListData.size}"
        evaluate_photo_vplayout.adapter = object : PagerAdapter() {

            // Each page is a new ImageView, and the view itself is returned as the page key, which
            // isViewFromObject matches by identity.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                //创建ImageView
                val imageView = ImageView(this@GoodsEvaluatePhotoActivity)
                ImageDisplay.displayS(imageView, mListData.get(position), 4)
                //给条目添加图片
                container.addView(imageView)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                //父容器移除图片
                container.removeView(`object` as View)
            }

            override fun getCount(): Int {
                return mListData.size
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                //必须实现，判断View是否 == Object
                return view === `object`
            }
        }
        evaluate_photo_vplayout.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the title in step as the user swipes.
                evaluate_photo_title.text = "${position + 1}/${mListData.size}"
            }
        })
        // This jump needs the adapter set first; the title set before the adapter already matches
        // this page if no selection callback fires.
        evaluate_photo_vplayout.setCurrentItem(evaluatePhotoPosicon)
    }

    override fun onRetry() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_evaluate_photo
    }

    override fun onClick(v: View?) {
        // v!! throws on a null view; only the back button id is handled.
        when (v!!.id) {
            R.id.evaluate_photo_back -> {//返回
                finish()
            }
        }
    }
}
