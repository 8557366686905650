/*
 * Shows a list of goods-intro images, loading each string entry through ImageDisplay into the
 * row's image view. Taps are reported with the string and the position captured at bind time. The
 * data methods differ: addData(ArrayList) and setData(String) refresh the list, while
 * setData(ArrayList) and addData(String) change the data without notifying, which leaves that to
 * the caller.
 */
package com.tf.joyfultake.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.joyfultake.R;
import com.tf.joyfultake.utils.ImageDisplay;

import java.util.ArrayList;

public class ImageGoodsIntroAdapter extends RecyclerView.Adapter<ImageGoodsIntroAdapter.IIAViewHolder> {

    private Context mContext;//全局上下文
    private ArrayList<String> fileInfo;//信息列表
    protected ImageGoodsIntroAdapter.IOnItemClickListener mIOnItemClickListener;//事件监听

    public ImageGoodsIntroAdapter(Context context) {
        fileInfo = new ArrayList<>();
        mContext = context;
    }

    /**
     * 设置列表数据
     */
    public void setData(ArrayList<String> fileInfo) {
        // Stores the caller's list itself, so the adapter and the caller share one list, and the
        // view is not refreshed.
        this.fileInfo = fileInfo;
    }

    /**
     * 设置列表数据
     */
    public void addData(ArrayList<String> data) {
        fileInfo.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 设置列表数据
     */
    public void addData(String data) {
        // Appends without notifying; the caller must refresh the list.
        fileInfo.add(data);
    }

    /**
     * 设置列表数据
     */
    public void setData(String fileInfo) {
        this.fileInfo.add(fileInfo);
        // After appending, notifyDataSetChanged redraws every row.
        notifyItemInserted(this.fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageGoodsIntroAdapter.IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plan_goods_intro_photo, parent, false);
        ImageGoodsIntroAdapter.IIAViewHolder viewHolder = new ImageGoodsIntroAdapter.IIAViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageGoodsIntroAdapter.IIAViewHolder holder, int position) {
        final String itemData = fileInfo.get(position);
        bind(holder, itemData, position);
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    public void bind(@NonNull ImageGoodsIntroAdapter.IIAViewHolder holder, String itemData, int position) {
        ImageDisplay.INSTANCE.display(holder.timeHeader, itemData, 4, 0);

        // Rows bound while no listener is set get no tap handler until they are bound again; the
        // inner null check covers a listener later cleared.
        if (mIOnItemClickListener != null) {
            holder.timeHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.onItemViewClick(itemData, position);
                    }
                }
            });
        }
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {

        ImageView timeHeader;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            timeHeader = itemView.findViewById(R.id.iv_goods_intro_image);
        }
    }

    /**
     * 列表点击
     */
    interface IOnItemClickListener {
        /**
         * Package-private, so only code in this package can supply a listener.
         */
        void onItemViewClick(String data, int position);
    }

    /**
     * 设置列表点击事件监听
     */
    public void setOnItemClickListener(ImageGoodsIntroAdapter.IOnItemClickListener listener) {
        mIOnItemClickListener = listener;
    }
}
