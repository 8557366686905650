/*
 * Shows a list of goods reviews in a RecyclerView, each row holding the goods title, image and
 * price, the reviewer's avatar, nickname and date, the review text and a nested three-column photo
 * grid. Data enters one backing list through setData, addData or setPaperAdapter, and getItemCount
 * and onBindViewHolder read that list by position. A click listener has to be set before rows are
 * bound, because binding wires the handle and goods-layout clicks only when a listener is present.
 * Tapping a review photo opens GoodsEvaluatePhotoActivity with the row's photo string and the
 * tapped index.
 */
package com.tf.joyfultake.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tf.joyfultake.R
import com.tf.joyfultake.entity.common.GoodsEvaluateInfo
import com.tf.joyfultake.ui.activity.GoodsEvaluatePhotoActivity
import com.tf.joyfultake.utils.ImageDisplay

class GoodsEvaluateAdapter : RecyclerView.Adapter<GoodsEvaluateAdapter.ViewHolder>() {
    /**
     * Holds only the most recently inflated row view, since each onCreateViewHolder call
     * overwrites it.
     */
    protected var mView: View? = null

    private var goodsEvaluateList = ArrayList<GoodsEvaluateInfo>()
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    var mTimeDown: Long = 0
    protected var mImageEvaluateAdapter: ImageEvaluateAdapter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create view, transit to ViewHolder
        mView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_lottery_goods_evaluate, parent, false)
        return ViewHolder(mView!!)
    }

    fun setTimeDown(timeDown: Long) {
        mTimeDown = timeDown
    }

    /**
     * set data without refreshing RecyclerView
     */
    fun setPaperAdapter(fruitList: ArrayList<GoodsEvaluateInfo>) {
        // Swaps in the caller's list object itself, so later edits the caller makes to it show
        // through here, and rows change on screen only after a notify call.
        goodsEvaluateList = fruitList
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it trigger no
     * notification.
     */
    fun getData(): ArrayList<GoodsEvaluateInfo> {
        return goodsEvaluateList
    }

    /**
     * Skips info when an equal element is already present, and never notifies, so the caller must
     * refresh the view.
     */
    fun addData(info: GoodsEvaluateInfo) {
        if (!goodsEvaluateList.contains(info)) {
            goodsEvaluateList.add(info)
        }
    }

    fun addData(info: ArrayList<GoodsEvaluateInfo>) {
        // The batch is appended whole unless every element is already present; with [A] held and
        // [A, B] passed, the result is [A, A, B].
        if (!goodsEvaluateList.containsAll(info)) {
            goodsEvaluateList.addAll(info)
        }
        // Runs even when nothing was added, rebinding every row.
        notifyDataSetChanged()
    }

    fun setData(info: ArrayList<GoodsEvaluateInfo>) {
        goodsEvaluateList = info
        notifyDataSetChanged()
    }

    /**
     * Looks up each subview once per inflated row so binding does no repeated findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var item_lottery_goods_evaluate_goods_layout: ConstraintLayout =
            itemView.findViewById(R.id.item_lottery_goods_evaluate_goods_layout)
        internal var evaluate_cont: TextView =
            itemView.findViewById(R.id.item_lottery_goods_evaluate_cont)
        internal var evaluate_photo_recyclerView: RecyclerView =
            itemView.findViewById(R.id.item_lottery_goods_evaluate_photo_recyclerView)
        internal var evaluate_no: TextView =
            itemView.findViewById(R.id.item_lottery_goods_evaluate_no)
        internal var evaluate_goods_logo: ImageView =
            itemView.findViewById(R.id.item_lottery_goods_evaluate_goodsimg)
        internal var evaluate_goods_handle: TextView =
            itemView.findViewById(R.id.item_lottery_goods_evaluate_do)
        internal var evaluate_goods_name: TextView =
            itemView.findViewById(R.id.item_lottery_goods_evaluate_goodsname)
        internal var evaluate_nickname: TextView =
            itemView.findViewById(R.id.item_lottery_goods_evaluate_nickname)
        internal var evaluate_goods_price: TextView =
            itemView.findViewById(R.id.item_lottery_goods_evaluate_price)
        internal var evaluate_avatar: ImageView =
            itemView.findViewById(R.id.item_lottery_goods_evaluate_avatar)
    }

    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        mIOnItemClickListener = iEditContentChangeListener
    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = goodsEvaluateList[position]
        // display data using ViewHolder
        holder.evaluate_goods_name.text = info.goodsTitle
        ImageDisplay.display(holder.evaluate_goods_logo, info.goodsImg, 4)
        ImageDisplay.display(holder.evaluate_avatar, info.headImg, 30)
        holder.evaluate_nickname.text = info.nickName + ""
        holder.evaluate_no.text = info.date + ""
        holder.evaluate_goods_price.text = info.coinPrice.toString()
        holder.evaluate_cont.text = info.content + ""

        // The position handed to the listener is the one captured at this bind, not read again
        // when the click happens.
        if (mIOnItemClickListener != null) {
            holder.evaluate_goods_handle.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(
                    holder.evaluate_goods_handle,
                    position
                )
            }
            holder.item_lottery_goods_evaluate_goods_layout.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(
                    holder.item_lottery_goods_evaluate_goods_layout,
                    position
                )
            }
        }
        val evaluatePhotos = info.showImgs
        // showImgs must be non-null here or the !! throws. When it is empty, the grid adapter is
        // cleared so a recycled holder shows no photos.
        if (evaluatePhotos!!.isNotEmpty()) {
            var evaluatePhotosgrid = ArrayList<String>()
            // A string with no comma is one photo, so "a" gives ["a"], while "a,b,c" splits into
            // three entries laid out in one row of the three-column grid.
            if (!evaluatePhotos.contains(",")) {
                evaluatePhotosgrid.add(info.showImgs)
            } else {
                evaluatePhotosgrid = evaluatePhotos.split(",") as ArrayList<String>
            }
            // Each bind builds a new grid adapter and layout manager for this row; the field keeps
            // only the one built last.
            mImageEvaluateAdapter = ImageEvaluateAdapter(holder.evaluate_photo_recyclerView.context)
            val gridLayoutManager =
                GridLayoutManager(holder.evaluate_photo_recyclerView.context, 3)
            holder.evaluate_photo_recyclerView.layoutManager = gridLayoutManager
            mImageEvaluateAdapter!!.setData(evaluatePhotosgrid)
            holder.evaluate_photo_recyclerView.adapter = mImageEvaluateAdapter
            mImageEvaluateAdapter!!.setOnItemClickListener(object :
                ImageEvaluateAdapter.IOnItemClickListener {
                override fun onItemViewClick(imageUrl: String, i: Int) {
                    // 启动大图页面
                    val intent = Intent(
                        holder.evaluate_photo_recyclerView.context,
                        GoodsEvaluatePhotoActivity::class.java
                    )
                    // Passes the unsplit showImgs string instead of the split list, together with
                    // the tapped index i.
                    intent.putExtra("evaluatePhotosJ", info.showImgs)
                    intent.putExtra("evaluatePhotoPosicon", i)
                    holder.evaluate_photo_recyclerView.context.startActivity(intent)
                }
            })
        } else {
            holder.evaluate_photo_recyclerView.adapter = null
        }
    }

    override fun getItemCount(): Int {
        // The row count follows the backing list, so list changes that skip notification leave the
        // count and the shown rows out of step.
        return goodsEvaluateList.size
    }
}
