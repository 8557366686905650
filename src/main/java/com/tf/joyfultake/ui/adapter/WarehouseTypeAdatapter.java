/*
 * Binds a list of WareHouseTypeBean rows to item views and highlights the row whose title equals
 * the stored selected title. A highlighted row shows the bean's selected icon, the selected text
 * color, 16sp text and a visible background image. Other rows show the normal icon, the default
 * color, 14sp text and no background. Selection is kept as a title rather than a position, so
 * every row sharing the selected title renders as selected. Both setSelectViewByPotison and a row
 * click change that title and hand off to a full redraw.
 */
package com.tf.joyfultake.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.joyfultake.R;
import com.tf.joyfultake.entity.shopbeandata.WareHouseTypeBean;

import java.util.List;

public class WarehouseTypeAdatapter extends BaseQuickAdapter<WareHouseTypeBean, BaseViewHolder> {
    private OnTypeClickListenr onTypeClickListenr;
    private int select_textcolor = Color.parseColor("#F897A5");
    private int def_textcolor = Color.parseColor("#bcffffff");
    /**
     * Key compared against each bean's title; it starts as a fixed title so a matching row is
     * highlighted before any click.
     */
    private String selectText = "待提货";

    public WarehouseTypeAdatapter(List<WareHouseTypeBean> list) {
        super(R.layout.item_warehouse_type_item, list);

    }

    public void setOnTypeClickListenr(OnTypeClickListenr onTypeClickListenr) {
        this.onTypeClickListenr = onTypeClickListenr;
    }

    /**
     * Copies the title at position into the selection and redraws; returns early when that title
     * is already selected, so repeated calls cost nothing. An out-of-range position throws from
     * getData().get.
     */
    public void setSelectViewByPotison(int position) {
        if (selectText.equals(getData().get(position).getTitle())) return;
        selectText = getData().get(position).getTitle();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WareHouseTypeBean bean) {
        holder.setText(R.id.tv_view, bean.getTitle());
        // Every bound row sets all four properties in both branches, so a recycled holder never
        // keeps the previous row's styling.
        if (selectText.equals(bean.getTitle())) {
            holder.setImageResource(R.id.iv_type_icon, bean.getSelect_res());
            holder.setTextColor(R.id.tv_view, select_textcolor);
            ((TextView) holder.getView(R.id.tv_view)).setTextSize(16f);
            holder.setVisible(R.id.iv_select_bg, true);
        } else {
            ((TextView) holder.getView(R.id.tv_view)).setTextSize(14f);
            holder.setImageResource(R.id.iv_type_icon, bean.getRes());
            holder.setTextColor(R.id.tv_view, def_textcolor);
            holder.setVisible(R.id.iv_select_bg, false);
        }
        // The lambda captures this bean, so rebinding the holder replaces the listener with one
        // for the current row.
        holder.itemView.setOnClickListener(view -> {
            selectText = bean.getTitle();
            ((TextView) holder.getView(R.id.tv_view)).setTextSize(16f);
            holder.setTextColor(R.id.tv_view, select_textcolor);
            holder.setVisible(R.id.iv_select_bg, true);
            if (onTypeClickListenr != null) {
                onTypeClickListenr.onClick(bean);
                notifyDataSetChanged();
            }
        });
    }

    public interface OnTypeClickListenr {
        public void onClick(WareHouseTypeBean bean);
    }
}
