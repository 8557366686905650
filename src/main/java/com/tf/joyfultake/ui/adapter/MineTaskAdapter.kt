/*
 * Shows the user's task list. Each row, inflated from item_mine_task, shows the task name with
 * progress capped at dayNum, the coin count, the description, an icon, and an action button whose
 * label, text colour and background follow status. Rows read taskList. setData copies into that
 * list and redraws, setPaperAdapter swaps the list without redrawing, and addData appends. A click
 * listener takes effect only for rows bound after it is set, because onBindViewHolder attaches the
 * button handler only when a listener exists at that moment.
 */
package com.tf.joyfultake.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.tf.joyfultake.R
import com.tf.joyfultake.entity.common.MineTaskInfo
import com.tf.joyfultake.utils.ImageDisplay

class MineTaskAdapter : RecyclerView.Adapter<MineTaskAdapter.ViewHolder>() {

    protected var mIOnItemClickListener: IOnItemClickListener? = null

    protected var mView: View? = null

    /**
     * List every row and getItemCount read, in adapter position order.
     */
    private var taskList: ArrayList<MineTaskInfo> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mView = LayoutInflater.from(parent.context).inflate(R.layout.item_mine_task, parent, false)
        return ViewHolder(mView!!)
    }

    /**
     * Swaps in the caller's list object without notifying. The caller must trigger a redraw for
     * the change to show.
     */
    fun setPaperAdapter(fruitList: ArrayList<MineTaskInfo>) {
        this.taskList = fruitList
    }

    fun getData(): ArrayList<MineTaskInfo> {
        return this.taskList
    }
    /**
     * Property form of getData(). The JvmName gives its getter a different JVM name, so it does
     * not clash with the explicit getData() method, which has the same signature.
     */
    @get:JvmName("dataValue") val data: ArrayList<MineTaskInfo> get() = getData()

    /**
     * Appends only when no equal element exists. It does not notify.
     */
    fun addData(info: MineTaskInfo) {
        if (!taskList.contains(info)) {
            taskList.add(info)
        }
    }

    /**
     * Adds the whole batch unless all of it is already present, so one new element brings its
     * duplicates in too. It then redraws every row.
     */
    fun addData(info: ArrayList<MineTaskInfo>) {
        if (!taskList.containsAll(info)) {
            taskList.addAll(info)
        }
        notifyDataSetChanged()
    }
    /**
     * Clears and refills the adapter's own list, so it stays a separate object from info. Passing
     * the adapter's own list (from getData) empties it, because clear runs before the copy.
     */
    fun setData(info: ArrayList<MineTaskInfo>) {
        this.taskList.clear()
        this.taskList.addAll(info)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iEditContentChangeListener
    }

    override fun onBindViewHolder(holder: MineTaskAdapter.ViewHolder, position: Int) {
        // 在 onBindViewHolder() 方法中，根据当前位置获取对应的数据并绑定到 ViewHolder 中
        val info = taskList[position]

        // Caps the shown progress at the daily target: finishedNum 5 with dayNum 3 displays (3/3).
        val num = when (info.finishedNum >= info.dayNum) {
            true -> info.dayNum
            else -> info.finishedNum
        }

        holder.item_mine_task_name.text = "${info.taskName} (${num}/${info.dayNum})"
        holder.item_mine_task_coin.text = "${info.coinnum}"
        holder.item_mine_task_toast.text = info.taskDes

        // Both type branches apply the same styling. Status 0 shows "go complete" in pink, 1 shows
        // "claim reward" in white on the award background, and 2 shows "completed" in grey. Any
        // other status leaves the button as it was.
        if (info.type == 2) {
            when (info.status) {
                0 -> {
                    holder.item_mine_task_handle.text = "去完成"
                    holder.item_mine_task_handle.setTextColor(Color.parseColor("#F897A5"))
                    holder.item_mine_task_handle.setBackgroundResource(R.drawable.icon_mine_task_none)
                }
                1 -> {
                    holder.item_mine_task_handle.text = "领奖励"
                    holder.item_mine_task_handle.setTextColor(Color.parseColor("#ffffff"))
                    holder.item_mine_task_handle.setBackgroundResource(R.drawable.icon_mine_task_award)
                }
                2 -> {
                    holder.item_mine_task_handle.text = "已完成"
                    holder.item_mine_task_handle.setTextColor(Color.parseColor("#9A8890"))
                    holder.item_mine_task_handle.setBackgroundResource(R.drawable.icon_mine_task_finish_bg)
                }
            }
        } else {
            when (info.status) {
                0 -> {
                    holder.item_mine_task_handle.text = "去完成"
                    holder.item_mine_task_handle.setTextColor(Color.parseColor("#F897A5"))
                    holder.item_mine_task_handle.setBackgroundResource(R.drawable.icon_mine_task_none)
                }
                1 -> {
                    holder.item_mine_task_handle.text = "领奖励"
                    holder.item_mine_task_handle.setTextColor(Color.parseColor("#ffffff"))
                    holder.item_mine_task_handle.setBackgroundResource(R.drawable.icon_mine_task_award)
                }
                2 -> {
                    holder.item_mine_task_handle.text = "已完成"
                    holder.item_mine_task_handle.setTextColor(Color.parseColor("#9A8890"))
                    holder.item_mine_task_handle.setBackgroundResource(R.drawable.icon_mine_task_finish_bg)
                }
            }
        }

        // An empty icon string falls back to a bundled drawable. Otherwise ImageDisplay loads the
        // icon into the tag view.
        if (info.taskIcon.isEmpty()) {
            holder.item_mine_task_tag.setImageResource(R.drawable.dialog_shared_wxf)
        } else {
            ImageDisplay.display(holder.item_mine_task_tag, info.taskIcon, 2)
        }

        // The handler passes the button view and the position captured at bind time. Rows bound
        // while no listener was set get no handler until they are bound again.
        if (mIOnItemClickListener != null) {
            holder.item_mine_task_handle.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(holder.item_mine_task_handle, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return taskList.size
    }

    /**
     * Caches each child lookup once per inflated row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_mine_task_type: TextView =
            itemView.findViewById(R.id.item_mine_task_type)
        internal var item_mine_task_name: TextView =
            itemView.findViewById(R.id.item_mine_task_name)
        internal var item_mine_task_toast: TextView =
            itemView.findViewById(R.id.item_mine_task_toast)
        internal var item_mine_task_coin: TextView =
            itemView.findViewById(R.id.item_mine_task_coin)
        internal var item_mine_task_handle: TextView =
            itemView.findViewById(R.id.item_mine_task_handle)
        internal var item_mine_task_receive_layout: ConstraintLayout =
            itemView.findViewById(R.id.item_mine_task_receive_layout)
        internal var item_mine_task_tag: ImageView =
            itemView.findViewById(R.id.item_mine_task_tag)
    }

    /**
     * Callback for a tap on a row's action button, given that button and the row's position.
     */
    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

}
