/*
 * A RecyclerView adapter for the answer options of one question. Each row shows "option:content"
 * and is styled from the option's isRithtFlag as correct, wrong or neutral. The option list is
 * kept and changed the same way as in the task adapter: replaced, appended or cleared and
 * refilled. Taps on the text go to an optional IOnItemClickListener with the row position.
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
import com.tf.joyfultake.entity.common.QuestionInfo.AnswerInfo

class AnswerAdapter : RecyclerView.Adapter<AnswerAdapter.ViewHolder>() {
    private var answerList = arrayListOf<AnswerInfo>()

    protected var mView: View? = null

    /**
     * item点击事件
     */
    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    protected var mIOnItemClickListener: IOnItemClickListener? = null

    /**
     * Set through setAnswerTypeC; onBindViewHolder does not read it.
     */
    var answerType = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_answer_layout: ConstraintLayout = itemView.findViewById(R.id.item_answer_layout)
        internal var item_answer_cont: TextView = itemView.findViewById(R.id.item_answer_cont)
        internal var item_answer_right: ImageView = itemView.findViewById(R.id.item_answer_right)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_answer, parent, false)
        mView = view
        return ViewHolder(view)
    }

    fun setAnswerTypeC(answerType: Int) {
        this.answerType = answerType
    }

    /**
     * 如果data里是数据集，可以用这个方法 设置
     * @param fruitList
     */
    fun setPaperAdapter(fruitList: ArrayList<AnswerInfo>) {
        // Stores the caller's list itself and does not notify, so changes on either side are
        // shared.
        answerList = fruitList
    }

    /**
     * 获取当前 data
     * @return
     */
    fun getData(): ArrayList<AnswerInfo> {
        return answerList
    }

    /**
     * 设置单个item
     * @param info
     */
    fun addData(info: AnswerInfo) {
        // Duplicates are found with equals(); no refresh is triggered here.
        if (!answerList.contains(info)) {
            answerList.add(info)
        }
    }


    /**
     * 添加列表
     * @param info
     */
    fun addData(info: ArrayList<AnswerInfo>) {
        // When any item is new, the whole input is appended, so options already present appear
        // twice.
        if (!answerList.containsAll(info)) {
            answerList.addAll(info)
        }
        notifyDataSetChanged()
    }

    /**
     * 设置列表
     */
    fun setData(info: ArrayList<AnswerInfo>) {
        // The list instance stays the same, so a list obtained from getData stays in step.
        answerList.clear()
        answerList.addAll(info)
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
        val info = answerList[position]
        // Option "A" with content "Paris" is shown as "A:Paris".
        holder.item_answer_cont.text = "${info.option}:${info.content}"

        // A flag of 1 shows the correct icon and background and 2 shows the error pair, both with
        // grey text; any other value hides the icon. Every branch sets the background and colour,
        // so recycled rows do not keep an earlier state.
        if (info.isRithtFlag == 1) {
            holder.item_answer_right.visibility = View.VISIBLE
            holder.item_answer_right.setBackgroundResource(R.drawable.icon_answer_right)
            holder.item_answer_cont.setBackgroundResource(R.drawable.bg_shape_answer_item_right)
            holder.item_answer_cont.setTextColor(Color.parseColor("#999999"))
        } else if (info.isRithtFlag == 2) {
            holder.item_answer_right.visibility = View.VISIBLE
            holder.item_answer_cont.setBackgroundResource(R.drawable.bg_shape_answer_item_error)
            holder.item_answer_right.setBackgroundResource(R.drawable.icon_answer_error)

            holder.item_answer_cont.setTextColor(Color.parseColor("#999999"))
        } else {
            holder.item_answer_right.visibility = View.GONE
            holder.item_answer_cont.setBackgroundResource(R.drawable.bg_shape_answer_item_nor)
            holder.item_answer_cont.setTextColor(Color.parseColor("#2D4059"))
        }

        if (mIOnItemClickListener != null) {
            // This is attached only if a listener exists at bind time, and it reports the position
            // from that bind.
            holder.item_answer_cont.setOnClickListener { v -> mIOnItemClickListener!!.onItemViewClick(holder.item_answer_cont, position) }
        }

    }


    override fun getItemCount(): Int {
        return answerList.size
    }


}
