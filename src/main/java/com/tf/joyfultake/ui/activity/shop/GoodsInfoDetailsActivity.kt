/*
 * Shows a product's details from values passed as intent extras: the main image, title, price and
 * a vertical list of detail images. init first sizes a spacer view to the status bar height, then
 * fills the header views from the extras. It then splits the comma-separated detail image string
 * into separate entries for ImageGoodsIntroAdapter. A ShopBean carrying the same id, image, title
 * and price is also assembled.
 */
package com.tf.joyfultake.ui.activity.shop

import android.os.Bundle
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.adapter.ImageGoodsIntroAdapter
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.ImageDisplay

import kotlinx.android.synthetic.main.activity_goods_details.*

/**
 * 商品详情
 */
class GoodsInfoDetailsActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {

    var TAG: String = "GoodsInfoDetailsActivity"
    override fun getLayoutId(): Int {

        return R.layout.activity_goods_details
    }
    override fun initPresenter() {
        presenter = ApiPresenter()
    }
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        // 状态栏高度
        val linearParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The spacer takes the system status bar height so the header content starts below it.
        linearParams.height = CommonUtil.getStatusBarHeight(this)
        goods_details_statusBar.layoutParams = linearParams

        /*商品返回详情*/
        goods_detail_back.setOnClickListener {
            finish()
        }

        //商品id
        var goodsId = intent.getLongExtra("goodsId", 0)
        //商品图片
        var goodsImg = intent.getStringExtra("goodsImg")//商品图片
        //商品详情图片
        var  goodsDetailImages = intent.getStringExtra("goodsDetailImages") ?: ""
        //商品头部标题
        var  goodsDetailTitle  = intent.getStringExtra("goodsTitle")
        //商品原价
        var  originPrice  = intent.getLongExtra("originPrice",0)
        //首页列表模式
        var goodsInfoType=intent.getIntExtra("goodsInfoType",0)

        //商品图片列表填充处理
        ImageDisplay.display(goods_details_img,goodsImg,4,0)
        goods_details_title.text=goodsDetailTitle
        // The price is shown as the raw Long value, so 1999 displays as "1999".
        goods_details_money.text=originPrice.toString()
        var gbean= ShopBean(null)
        gbean.goodImg=goodsImg
        gbean.id=goodsId
        gbean.title=goodsDetailTitle
        gbean.originPrice=originPrice

        var imgDesList:MutableList<String> =mutableListOf()

        // A string without a comma becomes a one-entry list. "a.jpg,b.jpg" becomes ["a.jpg",
        // "b.jpg"], one row per image.
        if (!goodsDetailImages?.contains(",")!!) {
            imgDesList.add(goodsDetailImages)
        }else {
            imgDesList =goodsDetailImages?.split(",")?.toMutableList()!!

        }
        mImageEvaluateAdapter = ImageGoodsIntroAdapter(this)
        // A span count of 1 makes the grid a single column, one image per row.
        var manager = GridLayoutManager(this, 1)
        goods_details_intro_recyclerView.layoutManager = manager
        mImageEvaluateAdapter?.setData(ArrayList(imgDesList))
        goods_details_intro_recyclerView.adapter = mImageEvaluateAdapter

    }
    // Assigned in init; it stays null until init has run.
    protected var mImageEvaluateAdapter: ImageGoodsIntroAdapter? = null

}
