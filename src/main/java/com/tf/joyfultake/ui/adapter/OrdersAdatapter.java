/*
 * Binds order entries to item_orders rows, and the status passed to the constructor decides how
 * every row of this adapter behaves. convert first fills the goods image, title, quantity and
 * prices from the entry's goods info. It then shows or hides the tracking-number row, and a switch
 * on status sets the checkbox, the copy button and the row click. Status 0 makes rows checkable
 * and writes each tick back into the entry. Statuses 1, 2 and 3 open the order detail screen, and
 * status 4 hides the checkbox and the number row.
 */
package com.tf.joyfultake.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.joyfultake.R;
import com.tf.joyfultake.entity.shopbeandata.OrdersBean;
import com.tf.joyfultake.entity.shopbeandata.ShopBean;
import com.tf.joyfultake.ui.activity.shop.OrdersInfoActivtiy;
import com.tf.joyfultake.utils.CopyUtil;
import com.tf.joyfultake.utils.DataToStringUtlis;

import java.util.List;

public class OrdersAdatapter extends BaseQuickAdapter<OrdersBean.OrderItemBean, BaseViewHolder> {
    Context context;
    /**
     * Fixed when the adapter is built and read by the switch on every bind, so all rows of one
     * instance share the same behaviour.
     */
    int status = 0;
    public OrdersAdatapter(Context context, int status, @Nullable List<OrdersBean.OrderItemBean> data) {
        super(R.layout.item_orders, data);
        this.context = context;
        this.status = status;
    }



    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrdersBean.OrderItemBean item) {
        // Goods fields are filled only when goods info is present; without it the image, title,
        // count and price views keep what the reused holder last showed.
        ShopBean shopbean = item.getGoodsInfo();
        if (shopbean != null) {
            Glide.with(context).load(shopbean.goodImg).into((ImageView) helper.getView(R.id.iv_shopimage));
            helper.setText(R.id.tv_title, shopbean.getTitle()+"");
            // A count of 0 hides the view instead of showing x0; a count of 3 shows x3.
            if (item.getBuyNums()!=0){
                helper.setText(R.id.tv_numb, "x" + item.getBuyNums());
                helper.setVisible(R.id.tv_numb, true);
            }else {
                helper.setVisible(R.id.tv_numb, false);
            }
            helper.setText(R.id.tv_money ,item.getGoodsInfo().getOriginPrice()+"");
            // When the origin price is 0, the primary price is formatted by getShoppingPic,
            // prefixed with ￥ and struck through with the paint flags; any non-zero origin price
            // hides that layout.
            if (item.getGoodsInfo().getOriginPrice()==0){
                helper.setText(R.id.tv_money_original ,"￥"+ DataToStringUtlis.INSTANCE.getShoppingPic(item.getGoodsInfo().getPrimaryPrice()));
                ((TextView) helper.getView(R.id.tv_money_original)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                helper.getView(R.id.tv_money_original_layout).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_money_original_layout).setVisibility(View.GONE);
            }
        }
        // The number row and its divider line are shown only when the order number is non-empty,
        // and the text put in that row is the package code.
        if (item.getOrderNo()!=null && !item.getOrderNo().isEmpty()) {
            helper.setText(R.id.tv_orderno, "快递单号:" + item.getPackageCode());
            helper.getView(R.id.rl_ordernumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.ebuy_order_line).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.rl_ordernumb).setVisibility(View.GONE);
            helper.getView(R.id.ebuy_order_line).setVisibility(View.GONE);
        }
        // Set before the switch, so statuses 1 and 2 keep this copy-on-tap while the row is
        // visible; nothing is copied when the package code is empty.
        helper.getView(R.id.rl_ordernumb).setOnClickListener(view -> { if (!item.getPackageCode().isEmpty()) CopyUtil.INSTANCE.copy(context,item.getPackageCode()); });
        switch (status){
            case 0:
                // Status 0: the checkbox is restored from the entry's stored flag, so a reused row
                // shows this entry's state and not the previous one.
                CheckBox checkBox =  helper.getView(R.id.checkbox);
                checkBox.setChecked(item.isIscheck());
                helper.setGone(R.id.rl_ordernumb, true);
                helper.setGone(R.id.checkbox, false);
                // A tap anywhere on the row flips the box and stores the new state in the entry,
                // so the choice is kept when the row is bound again.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkBox.setChecked(!checkBox.isChecked());
                        item.setIscheck(checkBox.isChecked());
                    }
                });

                break;
            case 2:
            case 1:
                // Statuses 1 and 2 share the row setup below and differ only in the number text
                // and in what the copy icon copies.
                if (status == 2) {
                    // Status 2 with no package code yet shows a pending message in place of a
                    // number, and the copy icon ends up gone.
                    if (item.getPackageCode().isEmpty()) {
                        helper.setText(R.id.tv_orderno, "快递单号待生成");
                        helper.setGone(R.id.iv_copy, false);
                        helper.setGone(R.id.iv_copy, true);
                    } else {
                        // Otherwise the copy icon is shown and copies the package code.
                        helper.setGone(R.id.iv_copy, false);
                        helper.itemView.findViewById(R.id.iv_copy).setOnClickListener(view -> {
                                    CopyUtil.INSTANCE.copy(getContext(), item.getPackageCode());
                                }
                        );
                    }
                }else {
                    // Status 1 shows the order number, and its copy icon copies that order number.
                    helper.setText(R.id.tv_orderno, "订单编号：" + item.getOrderNo());
                    helper.itemView.findViewById(R.id.iv_copy).setOnClickListener(view -> {
                                CopyUtil.INSTANCE.copy(getContext(), item.getOrderNo());
                            }
                    );
                }
                // Both statuses show the number row, hide the checkbox and make a row tap open the
                // detail screen.
                helper.setGone(R.id.rl_ordernumb, false);
                helper.setGone(R.id.checkbox, true);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), OrdersInfoActivtiy.class);
                        // The id is passed as a Long under orderId. The ismoheorders flag set to
                        // true is what separates these launches from status 3 launches.
                        intent.putExtra("orderId",Long.valueOf(item.getId()));
                        intent.putExtra("ismoheorders",true);
                        getContext().startActivity(intent);
                    }
                });
                break;
            case 3:
                // Status 3 opens the same detail screen but without the ismoheorders extra.
                helper.setGone(R.id.rl_ordernumb, false);
                helper.setGone(R.id.checkbox, true);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), OrdersInfoActivtiy.class);
                        intent.putExtra("orderId",Long.valueOf(item.getId()));
                        getContext().startActivity(intent);
                    }
                });
                break;
            case 4:
                // Status 4 hides the number row and the checkbox and sets no row click listener.
                helper.setGone(R.id.rl_ordernumb, true);
                helper.setGone(R.id.checkbox, true);

                break;

        }

    }
}
