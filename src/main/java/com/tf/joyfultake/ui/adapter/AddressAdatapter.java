/*
 * Binds address records into list rows with name, phone and address text, an edit icon and a
 * checkbox, and decides which row is checked and which row shows the default badge. The
 * constructors record whether the given address appears in the data. convert then checks that row,
 * or the row at checkindex when it is absent. A selectid other than -1 overrides both, and the
 * result is written into each bean's checkbox flag, which getSelectBean reads back. Row and
 * edit-icon taps open other activities with request code 113.
 */
package com.tf.joyfultake.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.joyfultake.R;
import com.tf.joyfultake.entity.shopbeandata.AddresBean;
import com.tf.joyfultake.ui.activity.shop.AddressListActivity;
import com.tf.joyfultake.ui.activity.shop.SaveAddresActivity;
import com.tf.joyfultake.utils.AppDatas;

import java.io.Serializable;
import java.util.List;

public class AddressAdatapter extends BaseQuickAdapter<AddresBean, BaseViewHolder> {
    /**
     * True once a constructor finds an item whose id equals addresBean's id; it switches convert
     * from checking by position to checking by id.
     */
    Boolean isdefult = false;
    /**
     * Position of the row checked while isdefult is false; it starts at 0, so the first row is
     * checked. When isdefult is true, it is moved to the matching row's position.
     */
    int checkindex = 0;
    AddressItemListener addressItemListener;

    public void setAddressItemListener(AddressItemListener addressItemListener) {
        this.addressItemListener = addressItemListener;
    }

    AddresBean addresBean;
    Boolean showselect;

    /**
     * Example: ids [7, 9, 12] with addresBean id 9 sets isdefult and the row with id 9 is checked;
     * with id 5 it stays false and row 0 is checked.
     */
    public AddressAdatapter(Boolean showselect, @Nullable List<AddresBean> data, AddresBean addresBean) {
        super(R.layout.item_layout_address, data);
        this.addresBean = addresBean;
        this.showselect = showselect;
        if (addresBean != null && addresBean.getId() != null) {
            for (AddresBean item : data) {
                if (item.getId() == null) continue;
                // Compares the int value of addresBean's id with the long value of the item's id;
                // items with null ids are skipped above, so they are never unboxed.
                if (addresBean.getId().intValue() == item.getId().longValue()) {
                    isdefult = true;
                }
            }
        }
    }

    public AddressAdatapter(Boolean showselect, @Nullable List<AddresBean> data, AddresBean addresBean, long selectid) {
        super(R.layout.item_layout_address, data);
        this.selectid = selectid;
        this.addresBean = addresBean;
        this.showselect = showselect;
        if (addresBean != null && addresBean.getId() != null) {
            for (AddresBean item : data) {
                if (item.getId() == null) continue;
                if (addresBean.getId().intValue() == item.getId().longValue()) {
                    isdefult = true;
                }
            }
        }
        // Only this constructor loads the stored default address. With the other constructor def
        // stays null, and convert then hides the default badge on every row.
        def = AppDatas.INSTANCE.getDefultAddres();
    }

    /**
     * Returns the first bean whose checkbox flag is set, else the first item, else null for an
     * empty list; convert writes these flags only when selectid is not -1.
     */
    public AddresBean getSelectBean() {
        for (AddresBean bean : getData()) {
            if (bean.isIscheckbox()) {
                return bean;
            }
        }
        if (getData() != null && !getData().isEmpty())
            return getData().get(0);
        return null;
    }

    AddresBean def;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddresBean bean) {
        holder.setText(R.id.tv_peple, bean.getUserName());
        holder.setText(R.id.tv_phone, bean.getMobile());
        holder.setText(R.id.city, bean.getAddress());
        if (addressItemListener != null) {
            // The row tap opens the address list in selection mode and passes the first item of
            // the data and its id, not the tapped bean; the bound bean is used only when the data
            // is empty.
            holder.itemView.setOnClickListener(v -> {
                Activity context = (Activity) getContext();

                Intent intent = new Intent(getContext(), AddressListActivity.class);
                intent.putExtra("isselect", true);
                if (getData() != null && !getData().isEmpty()) {
                    intent.putExtra("data", (Serializable) getData().get(0));
                    intent.putExtra("selectid", getData().get(0).getId());
                } else {
                    intent.putExtra("data", bean);
                    if (bean != null) {
                        intent.putExtra("selectid", bean.getId());
                        Log.i("selectid", "convert " + bean.getId());
                    } else {
                        Log.i("selectid", "convert ==null");
                    }
                }
                context.startActivityForResult(intent, 113);
            });
            holder.getView(R.id.iv_edit).setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), SaveAddresActivity.class);
                intent.putExtra("data", (Serializable) bean);
                Activity context = (Activity) getContext();
                context.startActivityForResult(intent, 113);
            });
        }
        CheckBox checkbox = holder.findView(com.kwad.sdk.R.id.checkbox);


        if (showselect) {
            holder.getView(R.id.iv_edit).setVisibility(View.VISIBLE);
            checkbox.setVisibility(View.VISIBLE);

        } else {
            holder.getView(R.id.iv_edit).setVisibility(View.GONE);
            checkbox.setVisibility(View.GONE);
        }
        // Checked state by position, used only when addresBean is not in the data.
        if (!isdefult) {
            if (getData().indexOf(bean) == checkindex) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
        }
        if (addresBean == null) {
            holder.setVisible(R.id.iv_addres_defulte, false);
            if (isdefult) {
                checkbox.setChecked(false);
            }
        } else {
            // The row matching addresBean gets the default badge and, when isdefult is true, is
            // checked and becomes checkindex.
            if (addresBean.getId() != null && addresBean.getId().intValue() == bean.getId().intValue()) {
                holder.setVisible(R.id.iv_addres_defulte, true);
                if (isdefult) {
                    checkbox.setChecked(true);
                    checkindex = getData().indexOf(bean);
                }
            } else {
                if (isdefult) {
                    checkbox.setChecked(false);
                }
                holder.setVisible(R.id.iv_addres_defulte, false);
            }
        }
        // An explicit selectid overrides the state above. Only the row with that id is checked,
        // the result is stored in the bean for getSelectBean, and the badge follows def instead of
        // addresBean.
        if (selectid != -1) {
            bean.setIscheckbox(false);
            if (selectid == bean.getId()) {
                checkbox.setChecked(true);
                bean.setIscheckbox(true);
            } else {
                checkbox.setChecked(false);
                bean.setIscheckbox(false);
            }
            if (def != null) {
                if (def.getId().longValue() == bean.getId().longValue()) {
                    holder.setVisible(R.id.iv_addres_defulte, true);
                } else {
                    holder.setVisible(R.id.iv_addres_defulte, false);
                }
            }
        }
        // Without a stored default address no row shows the badge, whatever addresBean matched.
        if (def == null) {
            holder.setVisible(R.id.iv_addres_defulte, false);
        }
    }

    /**
     * -1 means no explicit selection; only the four-argument constructor sets it.
     */
    long selectid = -1;

    public interface AddressItemListener {
        void click(boolean isSelect, int pos, View view);
    }
}
