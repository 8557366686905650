/*
 * Hosts DynamicEvaluateFragment after the main screen is set up and checks its reviews list. The
 * first page shows three reviews, and a load-more that returns nothing keeps them while page moves
 * to 2. Tapping a review photo opens GoodsEvaluatePhotoActivity at that photo.
 */
package com.tf.joyfultake.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.ui.activity.GoodsEvaluatePhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DynamicEvaluateFragmentTest {
    @Test
    fun reviewsPageAndPhotosOpenLarge() {
        AppRun.newDevice()
        AppRun.mainScreen()
        val reviews = AppRun.host(DynamicEvaluateFragment())
        val list = reviews.requireView().findViewById<RecyclerView>(R.id.goods_recyclerView)
        assertEquals(3, list.adapter!!.itemCount)
        // The first row's texts come first: the reviewer's name, the date and the review text.
        assertEquals(listOf("橙子", "2024-05-09", "第一次兑换成功，物流很快"), AppRun.texts(list).take(3))

        // the next page is empty: the list stays as it is
        assertEquals(true, reviews.requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).autoLoadMore())
        AppRun.idle(2000)
        // page still advances although no rows were appended.
        assertEquals(2, reviews.page)
        assertEquals(3, list.adapter!!.itemCount)

        // the second photo of 阿木's review opens the photo pager at that photo
        val photos = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.item_lottery_goods_evaluate_photo_recyclerView)
        // Outer position 1 is the second review, and position 1 in its photo list is that review's
        // second photo.
        photos.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_goods_evaluate_image).performClick()
        val pager = AppRun.start(reviews.requireActivity(), GoodsEvaluatePhotoActivity::class.java)
        // The title counts from 1, so the second of two photos reads "2/2", while the pager's
        // currentItem counts from 0 and reads 1.
        assertEquals("2/2", pager.findViewById<TextView>(R.id.evaluate_photo_title).text.toString())
        assertEquals(1, pager.findViewById<ViewPager>(R.id.evaluate_photo_vplayout).currentItem)
    }
}
