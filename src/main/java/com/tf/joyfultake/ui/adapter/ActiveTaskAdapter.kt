/*
 * A RecyclerView adapter that lists task rows, each with a name, an icon, a "current / total"
 * count, a hint and an action button. The adapter owns a mutable list that the setters and add
 * methods change in place or replace. onBindViewHolder reads that list by position. Clicks on the
 * action button go to one optional IOnItemClickListener, with the row position.
 */
package com.tf.joyfultake.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.common.ActiveTaskInfo
import com.tf.joyfultake.utils.ImageDisplay

class ActiveTaskAdapter : RecyclerView.Adapter<ActiveTaskAdapter.ViewHolder>() {

    /**
     * This is the backing list for every row; getData hands out this same instance, so outside
     * changes alter what is bound.
     */
    private var activeTaskList = arrayListOf<ActiveTaskInfo>()

    /**
     * Holds only the most recently inflated row view.
     */
    protected var mView: View? = null

    /**
     * item点击事件
     */
    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    /**
     * This must be set before rows are bound; a row gets a click handler only if this is non-null
     * when it is bound.
     */
    protected var mIOnItemClickListener: IOnItemClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_active_task_type: TextView = itemView.findViewById(R.id.item_active_task_type)
        internal var item_active_task_tag: ImageView = itemView.findViewById(R.id.item_active_task_tag)
        internal var item_active_task_num: TextView = itemView.findViewById(R.id.item_active_task_num)
        internal var item_active_task_toast: TextView = itemView.findViewById(R.id.item_active_task_toast)
        internal var item_active_task_handle: TextView = itemView.findViewById(R.id.item_active_task_handle)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_active_task, parent, false)
        mView = view
        return ViewHolder(view)
    }


    /**
     * 如果data里是数据集，可以用这个方法 设置
     * @param fruitList
     */
    fun setPaperAdapter(fruitList: ArrayList<ActiveTaskInfo>) {
        // This swaps in the caller's list itself without notifying, so a later setData or add
        // changes the caller's list too.
        activeTaskList = fruitList
    }

    /**
     * 获取当前 data
     * @return
     */
    fun getData(): ArrayList<ActiveTaskInfo> {
        return activeTaskList
    }


    /**
     * 设置单个item
     * @param info
     */
    fun addData(info: ActiveTaskInfo) {
        // equals() decides duplicates here; this overload does not notify, so the caller must
        // refresh the adapter.
        if (!activeTaskList.contains(info)) {
            activeTaskList.add(info)
        }
    }


    /**
     * 添加列表
     * @param info
     */
    fun addData(info: ArrayList<ActiveTaskInfo>) {
        // Items are appended only when at least one is new, but then all of them are appended,
        // including ones already present; with current [a] and input [a, b], the result is [a, a,
        // b].
        if (!activeTaskList.containsAll(info)) {
            activeTaskList.addAll(info)
        }
        notifyDataSetChanged()
    }

    /**
     * 设置列表
     */
    fun setData(info: ArrayList<ActiveTaskInfo>) {
        // Clearing and refilling keeps the same list instance, so references obtained from getData
        // still track the adapter.
        activeTaskList.clear()
        activeTaskList.addAll(info)
        notifyDataSetChanged()
    }

    /**
     * 设置点击事件
     *
     * @param iOnItemClickListener
     */
    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        mIOnItemClickListener = iOnItemClickListener
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = activeTaskList[position]
        holder.item_active_task_type.text = info.taskName
        // A task with currentNum 2 and totalNum 5 shows "2 / 5".
        holder.item_active_task_num.text = info.currentNum.toString()+" / "+info.totalNum
        holder.item_active_task_toast.text = info.taskToast
        ImageDisplay.display(holder.item_active_task_tag, info.taskLogo, 1)

        // taskHandle picks the button label: 0 means to do, 1 means claim the reward, 2 means come
        // back tomorrow; all three use the same background.
        when (info.taskHandle) {
            0 -> {
                holder.item_active_task_handle.text = "去完成"
                holder.item_active_task_handle.setBackgroundResource(R.drawable.shape_bg_tab_selected)
            }
            1 -> {
                holder.item_active_task_handle.text = "领取奖励"
                holder.item_active_task_handle.setBackgroundResource(R.drawable.shape_bg_tab_selected)
            }
            2 -> {
                holder.item_active_task_handle.text = "明天再来"
                holder.item_active_task_handle.setBackgroundResource(R.drawable.shape_bg_tab_selected)
            }
        }
        if (mIOnItemClickListener != null) {
            // The position is captured at bind time, so the listener receives the position the row
            // had when it was last bound.
            holder.item_active_task_handle.setOnClickListener { v -> mIOnItemClickListener!!.onItemViewClick(holder.item_active_task_handle, position) }
        }
    }


    override fun getItemCount(): Int {
        return activeTaskList.size
    }


}
