/*
 * Shows goods entries in item_ordersinfo rows, each with its image, title and a quantity label.
 * The quantity is one value for the whole adapter, not per item. It is 1 unless the three-argument
 * constructor passes another value, so with numb 3 every row shows x3.
 */
package com.tf.joyfultake.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.joyfultake.R;
import com.tf.joyfultake.entity.shopbeandata.ShopBean;

import java.util.List;

public class OrdersInfoAdatapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    int numb = 1;
    Context context;
    public OrdersInfoAdatapter(Context context, @Nullable List<ShopBean> data) {
        super(R.layout.item_ordersinfo, data);
        this.context= context;
    }
    public OrdersInfoAdatapter(Context context, @Nullable List<ShopBean> data, int numb) {
        super(R.layout.item_ordersinfo, data);
        this.context= context;
        this.numb = numb;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopBean item) {
        Glide.with(context).load(item.goodImg).into((ImageView) helper.getView(R.id.iv_shopimage));
        helper.setText(R.id.tv_title,item.title);
        // The same adapter-wide count is written to every row, whatever the item holds.
        helper.setText(R.id.tv_numb,"x"+numb);
    }
}
