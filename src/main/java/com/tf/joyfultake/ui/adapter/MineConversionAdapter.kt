/*
 * Shows the user's redeemed orders as a scrolling list. Each row is inflated from item_conver_mine
 * and filled from an OrderItemBean: title, image, creation time, price, a status label, and a
 * struck-through primary price that appears only when originPrice is zero. Every row is read from
 * converList, which getItemCount also sizes. setPaperAdapter replaces that list and redraws, while
 * addData appends to it.
 */
package com.tf.joyfultake.ui.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tf.joyfultake.R
import com.tf.joyfultake.entity.shopbeandata.OrdersBean.OrderItemBean
import com.tf.joyfultake.utils.DataToStringUtlis
import com.tf.joyfultake.utils.DateUtils
import com.tf.joyfultake.utils.ImageDisplay

import java.text.SimpleDateFormat
import java.util.Locale

class MineConversionAdapter : RecyclerView.Adapter<MineConversionAdapter.ViewHolder>() {

    protected var mIOnItemClickListener: IOnItemClickListener? = null

    protected var mView: View? = null

    /**
     * Backing list for every row. Positions passed to onBindViewHolder index straight into it.
     */
    private var converList: ArrayList<OrderItemBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineConversionAdapter.ViewHolder {
        mView = LayoutInflater.from(parent.context).inflate(R.layout.item_conver_mine, parent, false)
        return ViewHolder(mView!!)
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so the caller's later edits show
     * up at the next redraw. notifyDataSetChanged rebinds every visible row.
     */
    fun setPaperAdapter(fruitList: ArrayList<OrderItemBean>) {
        this.converList = fruitList
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<OrderItemBean> {
        return this.converList
    }

    /**
     * Appends only when no equal element is already present, using equals. No notify is sent here,
     * so the new row appears at the next redraw.
     */
    fun addData(info: OrderItemBean) {
        if (!converList.contains(info)) {
            converList.add(info)
        }
    }

    /**
     * Adds the whole batch unless every element is already present. If one element is new, all of
     * them are added, so list [A] with batch [A, B] becomes [A, A, B].
     */
    fun addData(info: ArrayList<OrderItemBean>) {
        if (!converList.containsAll(info)) {
            converList.addAll(info)
        }
        notifyDataSetChanged()
    }


    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iEditContentChangeListener
    }

    override fun onBindViewHolder(holder: MineConversionAdapter.ViewHolder, position: Int) {
        val bean = converList[position]
        holder.tv_title.text = bean.goodsInfo.title
        ImageDisplay.display(holder.iv_shop_logo, bean.goodsInfo.goodImg, 10)
        // Turns createTime, in milliseconds, into month-day and 24-hour time in the device locale,
        // for example "03-15 14:05:09". The label then appends a suffix to it.
        val timeStr = DateUtils.millis2String(
            bean.createTime,
            SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())
        )
        holder.tv_order_time.text = "${timeStr}兑换"
        holder.tv_money.text = "${bean.goodsInfo.originPrice}"
        // Maps orderStatus 0 to 3 to a status label. Any other value leaves the text as it was.
        when (bean.orderStatus) {

            0 -> {
                holder.tv_order_status.text = "待提货"
            }
            1 -> {
                holder.tv_order_status.text = "待发货"
            }
            2 -> {
                holder.tv_order_status.text = "待收货"
            }
            3 -> {
                holder.tv_order_status.text = "已完成"
            }
            else -> {

            }
        }

        // A zero originPrice shows primaryPrice, formatted by getShoppingPic behind a ￥ sign and
        // struck through. Otherwise the whole layout is hidden. Both branches set the visibility,
        // so a recycled row never keeps the other state.
        if (bean.goodsInfo.originPrice == 0L) {
            holder.tv_money_original.text =
                "￥${DataToStringUtlis.getShoppingPic(bean.goodsInfo.primaryPrice)}"
            holder.tv_money_original_layout.visibility = View.VISIBLE
            holder.tv_money_original.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        } else {
            holder.tv_money_original_layout.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return converList.size
    }


    /**
     * Looks up each child view once per inflated row, so binding never searches the view tree
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var iv_shop_logo: ImageView =
            itemView.findViewById(R.id.iv_shop_logo)

        internal var tv_order_time: TextView =
            itemView.findViewById(R.id.tv_order_time)

        internal var tv_order_status: TextView =
            itemView.findViewById(R.id.tv_order_status)

        internal var tv_title: TextView =
            itemView.findViewById(R.id.tv_title)

        internal var tv_numb: TextView =
            itemView.findViewById(R.id.tv_numb)

        internal var tv_money_original: TextView =
            itemView.findViewById(R.id.tv_money_original)

        internal var tv_money: TextView =
            itemView.findViewById(R.id.tv_money)

        internal var tv_money_line_price: TextView =
            itemView.findViewById(R.id.tv_money_line_price)

        internal var tv_money_original_layout: LinearLayout =
            itemView.findViewById(R.id.tv_money_original_layout)

    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }
}
