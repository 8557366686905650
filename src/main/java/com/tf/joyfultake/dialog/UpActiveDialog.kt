package com.tf.joyfultake.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.common.ActiveTaskInfo
import com.tf.joyfultake.ui.adapter.ActiveTaskAdapter

/**
 * Lists active tasks in a centered, full-height dialog that the user can close only with its close
 * button.
 */
class UpActiveDialog(context: Context?) : CCenterDialog(context) {

    private lateinit var dialog_up_active_close: ImageView
    private lateinit var dialog_up_active_recycler: RecyclerView
    /**
     * The adapter is created once per dialog, so repeated setAwardData calls replace its data and
     * click listener instead of creating a new list.
     */
    private val adapter = ActiveTaskAdapter()

    override fun initView(savedInstanceState: Bundle?, root: View) {
        dialog_up_active_close = root.findViewById(R.id.dialog_up_active_close)
        dialog_up_active_recycler = root.findViewById(R.id.dialog_up_active_recycler)
        dialog_up_active_close.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The view and adapter position of each tapped row go straight to onItemTast, and the dialog
     * stays open. Requires initView to have run, because the recycler view is lateinit.
     */
    fun setAwardData(datas: ArrayList<ActiveTaskInfo>, onItemTast:(View,Int)->Unit){
        // One span makes the grid lay rows out like a single-column vertical list.
        dialog_up_active_recycler.layoutManager = GridLayoutManager(context,1)
        dialog_up_active_recycler.adapter = adapter
        adapter.setData(datas)
        adapter.setOnItemClickListener(object : ActiveTaskAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                onItemTast(view, position)
            }
        })
    }

    override fun initSize() {
        super.initSize()
        val dm = context.resources.displayMetrics
        val screenheight = dm.heightPixels
        val params = window?.attributes
        params?.height = screenheight
        // Touching outside or pressing back does nothing, so the close icon wired in initView is
        // the only user-facing way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_up_active

    override fun getDimAmount() = 0.5f
    override fun getWidthScale() =1f
}
