/*
 * Renders shop goods through a multi-type delegate that registers two row layouts, one for box
 * entries and one for regular goods. The delegate returns the goods type for every index, so
 * convert only takes the goods branch even though the box layout is registered. Goods rows fill
 * the image, participant count, price and title. A tap on one inner layout is forwarded to an
 * optional listener together with the item's position.
 */
package com.tf.joyfultake.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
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

public class ShopAdatapter extends BaseDelegateMultiAdapter<ShopBean,BaseViewHolder> {
    public static final int TYPE_SHOP = 0;
    public static final int TYPE_MOHE = 1;
    Context context;
    public ShopAdatapter(@Nullable List<ShopBean> data, Context context) {
        super(data);
        this.context = context;
        // The delegate chooses each position's view type; getMultiTypeDelegate below reads the
        // delegate set here, so this call has to come first.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ShopBean>() {
            @Override
            public int getItemType(@NonNull List<? extends ShopBean> data, int index) {
                return TYPE_SHOP;
            }
        });
        // Maps each type value to the layout inflated for it; the value getItemType returns picks
        // the layout.
        getMultiTypeDelegate()
                .addItemType(TYPE_MOHE, R.layout.item_shop_info_mohe)
                .addItemType(TYPE_SHOP, R.layout.item_shop_info);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopBean item) {
        // Dispatches on the holder's view type, which the delegate assigned when the holder was
        // created.
        switch (helper.getItemViewType()) {
            case TYPE_MOHE:
                MagicBoxGoodsInfo bean = item.boxBean;
                // Box rows need box info, and a null box leaves the row unbound. An empty image
                // URL or an open count of 0 leaves those views as they were.
                if (bean!=null) {
                    if (bean.getMainImg()!=null && !bean.getMainImg().isEmpty()) {
                        ImagUtlis.loadNetUrl(context, (ImageView) helper.getView(R.id.iv_item_img), bean.getMainImg());
                    }
                    if (bean.getOpentTimes() != 0) {
                        helper.setText(R.id.tv_buy_numb, DataToStringUtlis.INSTANCE.getOpentTimes(bean.getOpentTimes()));
                    }
                    // The coin cost is formatted by getMohePic, and the empty-string prefix turns
                    // the result into text.
                    helper.setText(R.id.tv_money, "" + DataToStringUtlis.INSTANCE.getMohePic(bean.getNeedCoins()) );
                    helper.setText(R.id.title, "" + bean.getBoxTitle() );
                }
                break;
            case TYPE_SHOP:
                ImageDisplay.INSTANCE.displayCustomScaleType((ImageView) helper.getView(R.id.iv_item_img), item.getGoodImg(),10,0);
                helper.setText(R.id.tv_buy_numb, DataToStringUtlis.INSTANCE.getAttend(item.exchangeUserCount));
                // The goods price is the raw origin price converted to text, unlike the box
                // branch, which formats its cost.
                helper.setText(R.id.tv_money, "" +item.originPrice);
                ((LinearLayout) helper.getView(R.id.ebuy_home_shop_video_layout)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mIOnItemClickListener != null) {
                            // The position is looked up with indexOf at click time, so it follows
                            // the item's current place in the data. indexOf returns the first
                            // equal item, or -1 once the item has been removed.
                            mIOnItemClickListener.onItemViewClick(view, getData().indexOf(item));
                        }
                    }
                });
                helper.setText(R.id.title, item.title);
               // Each of the three branches sets the label, white text colour and hidden video tag
               // on the buy button.
               if (item.getIsShowConvertButton() == 0){
                   if (CommonInfo.INSTANCE.getUser().getTotalCoins() < item.originPrice) {
                       helper.setText(R.id.ebuy_home_shop_toast,"立即购买");
                       helper.setTextColor(R.id.ebuy_home_shop_toast,Color.parseColor("#ffffff"));
                       ((ImageView) helper.getView(R.id.ebuy_home_shop_video_tag)).setVisibility(View.GONE);
                   }else {
                       helper.setTextColor(R.id.ebuy_home_shop_toast,Color.parseColor("#ffffff"));
                       helper.setText(R.id.ebuy_home_shop_toast,"立即购买");
                       ((ImageView) helper.getView(R.id.ebuy_home_shop_video_tag)).setVisibility(View.GONE);
                   }
               }else {
                   helper.setTextColor(R.id.ebuy_home_shop_toast,Color.parseColor("#ffffff"));
                   helper.setText(R.id.ebuy_home_shop_toast,"立即购买");
                   ((ImageView) helper.getView(R.id.ebuy_home_shop_video_tag)).setVisibility(View.GONE);
               }
                break;
        }
    }
    /**
     * Stores the callback used by the goods-row click; passing null clears it, and clicks are then
     * ignored.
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
