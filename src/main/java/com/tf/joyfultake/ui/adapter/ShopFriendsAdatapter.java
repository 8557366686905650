/*
 * Renders shop goods for the friends listing through a multi-type delegate with a box layout and a
 * goods layout. The delegate answers the goods type for every index, so only the goods branch of
 * convert runs. Goods rows fill the image, participant count, price and title. Taps on the row
 * layout are forwarded to an optional listener with the item's position. The action label and
 * background depend on whether the current user's coin total reaches the item's origin price.
 */
package com.tf.joyfultake.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.joyfultake.R;
import com.tf.joyfultake.entity.shopbeandata.MagicBoxGoodsInfo;
import com.tf.joyfultake.entity.shopbeandata.ShopBean;
import com.tf.joyfultake.utils.CommonInfo;
import com.tf.joyfultake.utils.DataToStringUtlis;
import com.tf.joyfultake.utils.ImagUtlis;
import com.tf.joyfultake.utils.ImageDisplay;

import java.util.List;

public class ShopFriendsAdatapter extends BaseDelegateMultiAdapter<ShopBean,BaseViewHolder> {
    public static final int TYPE_SHOP = 0;
    public static final int TYPE_MOHE = 1;
    Context context;
    public ShopFriendsAdatapter(@Nullable List<ShopBean> data, Context context) {
        super(data);
        this.context = context;
        // getMultiTypeDelegate below reads this delegate, so it must be set before the layouts are
        // registered.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ShopBean>() {
            @Override
            public int getItemType(@NonNull List<? extends ShopBean> data, int index) {
                return TYPE_SHOP;
            }
        });
        getMultiTypeDelegate()
                .addItemType(TYPE_MOHE, R.layout.item_shop_info_mohe)
                .addItemType(TYPE_SHOP, R.layout.item_shop_info_friends);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopBean item) {
        // Dispatches on the view type the delegate gave this holder.
        switch (helper.getItemViewType()) {
            case TYPE_MOHE:
                MagicBoxGoodsInfo bean = item.boxBean;
                // A null box leaves the row unbound; an empty image URL or a zero open count
                // leaves those views unchanged.
                if (bean!=null) {
                    if (bean.getMainImg()!=null && !bean.getMainImg().isEmpty()) {
                        ImagUtlis.loadNetUrl(context, (ImageView) helper.getView(R.id.iv_item_img), bean.getMainImg());
                    }
                    if (bean.getOpentTimes() != 0) {
                        helper.setText(R.id.tv_buy_numb, DataToStringUtlis.INSTANCE.getOpentTimes(bean.getOpentTimes()));
                    }
                    helper.setText(R.id.tv_money, "" + DataToStringUtlis.INSTANCE.getMohePic(bean.getNeedCoins()) );
                    helper.setText(R.id.title, "" + bean.getBoxTitle() );

                }
                break;
            case TYPE_SHOP:
                ImageDisplay.INSTANCE.displayCustomScaleType((ImageView) helper.getView(R.id.iv_item_img), item.getGoodImg(),10,0);
                helper.setText(R.id.tv_buy_numb, DataToStringUtlis.INSTANCE.getAttend(item.exchangeUserCount));
                // The price is the raw origin price as text, not formatted like the box cost.
                helper.setText(R.id.tv_money, "" +item.originPrice);
                ((LinearLayout) helper.getView(R.id.shop_item_layout)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mIOnItemClickListener != null) {
                            // The index is resolved at click time, so it tracks the current data;
                            // indexOf gives the first equal item, or -1 if the item was removed.
                            mIOnItemClickListener.onItemViewClick(view, getData().indexOf(item));
                        }
                    }
                });
                helper.setText(R.id.title, item.title);
                // With fewer coins than the price (e.g. 50 against 80) the free-take label shows
                // on the normal background. At 80 coins or more the continue-participating label
                // shows on the join background.
                if (CommonInfo.INSTANCE.getUser().getTotalCoins() < item.originPrice) {
                    helper.setText(R.id.ebuy_home_shop_toast,"免费拿");
                     ((FrameLayout) helper.getView(R.id.ebuy_home_shop_video_tag)).setBackgroundResource(R.drawable.icon_joyful_friends_item_nor_bg);
                     helper.setTextColor(R.id.ebuy_home_shop_toast,Color.parseColor("#ffffff"));
                }else {
                    helper.setTextColor(R.id.ebuy_home_shop_toast,Color.parseColor("#ffffff"));
                    ((FrameLayout) helper.getView(R.id.ebuy_home_shop_video_tag)).setBackgroundResource(R.drawable.icon_joyful_friends_item_join_bg);
                    helper.setText(R.id.ebuy_home_shop_toast,"继续参与");
                }
                break;
        }
    }
    /**
     * Stores the click callback; when it is null, goods-row taps do nothing.
     */
    public void setOnItemClickListener(IOnItemClickListener l) {
        mIOnItemClickListener = l;
    }

    IOnItemClickListener mIOnItemClickListener;

    /**
     * Receives the tapped view and the item's index in the adapter data.
     */
    public interface IOnItemClickListener {
        void onItemViewClick(View view, int position);
    }
}
