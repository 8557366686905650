/*
 * Shows a list of BannerInfo as images. setData replaces the contents and refreshes everything.
 * onBindViewHolder loads each bannerUrl with ImageDisplay and attaches a click that forwards to
 * the single registered listener. The listener receives only a position and must look the item up
 * itself, for example through getData.
 */
package com.tf.joyfultake.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.common.BannerInfo
import com.tf.joyfultake.utils.ImageDisplay

/**
 * 免费页活动列表: one banner image per activity; a tap reports the row position.
 */
class FreeActiveAdapter : RecyclerView.Adapter<FreeActiveAdapter.ViewHolder>() {

    /**
     * Owned by the adapter. setData copies elements into it rather than keeping the caller's list.
     */
    private val activeList = arrayListOf<BannerInfo>()

    /**
     * At most one listener. Taps before one is set are ignored.
     */
    private var mIOnItemClickListener: IOnItemClickListener? = null

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_free_active_img: ImageView = itemView.findViewById(R.id.item_free_active_img)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_free_active, parent, false))
    }

    /**
     * Returns the live internal list. Changes made through it are not followed by a notify call.
     */
    fun getData(): ArrayList<BannerInfo> {
        return activeList
    }

    /**
     * Replaces rather than appends, then redraws every row.
     */
    fun setData(info: ArrayList<BannerInfo>) {
        activeList.clear()
        activeList.addAll(info)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        mIOnItemClickListener = iOnItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        ImageDisplay.display(holder.item_free_active_img, activeList[position].bannerUrl, 10)
        // The position is read at click time so it reflects later inserts and moves. It is
        // RecyclerView.NO_POSITION (-1) if the holder has been detached.
        holder.item_free_active_img.setOnClickListener { v ->
            mIOnItemClickListener?.onItemViewClick(v, holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return activeList.size
    }
}
