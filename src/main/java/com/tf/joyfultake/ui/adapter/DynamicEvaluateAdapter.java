/*
 * Shows a list of won-lottery order records, each with avatar, goods image, nickname, order time,
 * title, a price scaled down from the record's price, and a button whose look depends on status.
 * The adapter holds a list that setData can replace or append to. It also holds a set of order ids
 * that taps toggle on rows whose status is not 1. The click listener must be set before rows are
 * bound, because bind attaches the tap handler only when a listener exists at that moment.
 */
package com.tf.joyfultake.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.joyfultake.R;
import com.tf.joyfultake.entity.common.MBTWinLotteryEntity;
import com.tf.joyfultake.utils.ImageDisplay;
import com.tf.joyfultake.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;

public class DynamicEvaluateAdapter extends RecyclerView.Adapter<DynamicEvaluateAdapter.IIAViewHolder> {

    private Context mContext;//全局上下文
    private ArrayList<MBTWinLotteryEntity> fileInfo;//信息列表
    protected IOnItemClickListener mIOnItemClickListener;//事件监听
    /**
     * Ids are added by a tap and removed by a repeat tap; only the click handler reads or writes
     * this set.
     */
    private HashSet<Integer> orderIds;//选中的订单id


    public DynamicEvaluateAdapter(Context context) {
        fileInfo = new ArrayList<>();
        orderIds = new HashSet<>();
        mContext = context;
    }

    /**
     * 获取列表数据
     */
    public ArrayList<MBTWinLotteryEntity> getData() {
        return fileInfo;
    }

    /**
     * 设置列表数据
     */
    public void setData(ArrayList<MBTWinLotteryEntity> fileInfo) {
        // Keeps the caller's list itself, so the adapter and the caller share one list.
        this.fileInfo = fileInfo;
        notifyDataSetChanged();
    }

    /**
     * 设置列表数据
     */
    public void setData(MBTWinLotteryEntity fileInfo) {
        // Appends one record and then redraws the whole list.
        this.fileInfo.add(fileInfo);
        notifyItemInserted(this.fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_goods_mine_evaluate_order, parent, false);
        IIAViewHolder viewHolder = new IIAViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        final MBTWinLotteryEntity itemData = fileInfo.get(position);
        bind(holder, itemData, position);
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    public void bind(@NonNull IIAViewHolder holder, MBTWinLotteryEntity itemData, int position) {
        ImageDisplay.INSTANCE.display(holder.orderAvatar, itemData.getHeadImg(), 360, 0);
        ImageDisplay.INSTANCE.display(holder.orderGoodsimg, itemData.getGoodImg(), 2, 0);

        // Status 1 gets the shown-order button background and text; any other status gets the
        // other button style. The container background is the same in both branches.
        if (itemData.getStatus() == 1) {
            holder.evaluate_layout.setBackgroundResource(R.drawable.icon_lottery_goods_evaluate_order_selected_bg);
            holder.orderDo.setBackgroundResource(R.drawable.icon_lottery_goods_evaluate_order_sd_bg);
            holder.orderDo.setText("已晒单");
        } else {
            holder.evaluate_layout.setBackgroundResource(R.drawable.icon_lottery_goods_evaluate_order_selected_bg);
            holder.orderDo.setBackgroundResource(R.drawable.icon_lottery_goods_evaluate_order_sdn_bg);
            holder.orderDo.setText("立即晒单");
        }
        // The price is parsed from its string form and divided by 1,000,000, by 100,000,000 and by
        // 100, each result rounded half-up to two places. Dividing by a power of ten always gives
        // an exact decimal, so divide without a rounding mode cannot throw here. Example:
        // 250000000 gives price1 250.00 and the text "250.00万"; 5000 gives price1 0.01 and
        // price1_1 0.00, so the text is 50.00 from the division by 100.
        BigDecimal paymentprice = new BigDecimal(itemData.getPrice() + "");
        BigDecimal priceNum6 = new BigDecimal("1000000");
        BigDecimal priceNum8 = new BigDecimal("100000000");
        BigDecimal priceNum = new BigDecimal("100");
        BigDecimal price1 = paymentprice.divide(priceNum6).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal price1_1 = paymentprice.divide(priceNum8).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal price1_2 = paymentprice.divide(priceNum).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Results are compared as floats against 1, so a result of exactly 1.00 falls through to
        // the next branch.
        if (price1.floatValue() > 1) {
            holder.orderPrice.setText(price1 + "万");
        } else {
            if (price1_1.floatValue() > 1) {
                holder.orderPrice.setText(price1 + "百万");
            } else {
                holder.orderPrice.setText(price1_2 + "");
            }
        }

        holder.orderGoodsname.setText(itemData.getTitle());
        holder.orderTIme.setText(itemData.getOrderTime());
        holder.orderNickname.setText(itemData.getNickName());

        if (mIOnItemClickListener != null) {
            holder.evaluate_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on an already shared order only shows a toast. Otherwise the first tap
                    // adds the id, redraws the row and notifies the listener. A second tap only
                    // removes the id, with no redraw and no callback, and a third tap fires again.
                    // position is the one captured when this row was bound.
                    if (itemData.getStatus() == 1) {
                        Utils.showLong("当前订单已经晒单~");
                    } else {
                        if (orderIds.contains(itemData.getId())) {
                            orderIds.remove(itemData.getId());
                        } else {
                            orderIds.add(itemData.getId());
                            notifyItemChanged(position);
                            if (mIOnItemClickListener != null) {
                                mIOnItemClickListener.onItemViewClick(itemData, position);
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Caches the row's views, found once when the layout is inflated, so bind can set them
     * directly.
     */
    static class IIAViewHolder extends RecyclerView.ViewHolder {

        ImageView orderAvatar;
        ImageView orderGoodsimg;
        TextView orderNickname;
        TextView orderTIme;
        TextView orderGoodsname;
        TextView orderPrice;
        TextView orderDo;
        ConstraintLayout evaluate_layout;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            orderAvatar = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_avatar);
            orderGoodsimg = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_goodsimg);
            orderNickname = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_nickname);
            orderTIme = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_winnum);
            orderGoodsname = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_goodsname);
            orderPrice = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_price);
            orderDo = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_do);
            evaluate_layout = itemView.findViewById(R.id.item_lottery_cont_evaluate_layout);
        }
    }

    /**
     * 列表点击
     */
    public interface IOnItemClickListener {
        void onItemViewClick(MBTWinLotteryEntity data, int position);
    }

    /**
     * 设置列表点击事件监听
     */
    public void setOnItemClickListener(IOnItemClickListener listener) {
        // Rows bound while no listener was set get no tap handler until they are bound again.
        mIOnItemClickListener = listener;
    }
}
