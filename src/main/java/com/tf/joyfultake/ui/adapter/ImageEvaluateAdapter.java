/*
 * Shows a list of image strings for an evaluation form, where the entry "defaultAdd" draws a local
 * add-photo icon instead of loading an image. Rows report taps through a listener, passing the
 * string and the position captured at bind time. Of the four data methods, only addData(ArrayList)
 * and setData(String) notify the list, so callers of the other two must notify it themselves.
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

public class ImageEvaluateAdapter extends RecyclerView.Adapter<ImageEvaluateAdapter.IIAViewHolder> {

    private Context mContext;//全局上下文
    private ArrayList<String> fileInfo;//信息列表
    protected ImageEvaluateAdapter.IOnItemClickListener mIOnItemClickListener;//事件监听

    public ImageEvaluateAdapter(Context context) {
        fileInfo = new ArrayList<>();
        mContext = context;
    }

    /**
     * 设置列表数据
     */
    public void setData(ArrayList<String> fileInfo) {
        // Replaces the list with the caller's own instance and does not refresh the view.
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
        // Appends without any notify call.
        fileInfo.add(data);
    }

    /**
     * 设置列表数据
     */
    public void setData(String fileInfo) {
        this.fileInfo.add(fileInfo);
        notifyItemInserted(this.fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageEvaluateAdapter.IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_goods_evaluate_photo, parent, false);
        ImageEvaluateAdapter.IIAViewHolder viewHolder = new ImageEvaluateAdapter.IIAViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageEvaluateAdapter.IIAViewHolder holder, int position) {
        final String itemData = fileInfo.get(position);
        bind(holder, itemData, position);
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    public void bind(@NonNull ImageEvaluateAdapter.IIAViewHolder holder, String itemData, int position) {
        // Entries equal to "defaultAdd" show the add icon; every other entry is passed to
        // ImageDisplay as the image source.
        if ("defaultAdd".equals(itemData)) {
            holder.timeHeader.setImageResource(R.drawable.icon_evaluate_edit_photo_add);
        } else {
            ImageDisplay.INSTANCE.display(holder.timeHeader, itemData, 4, 0);
        }
        // The tag view is hidden on every third position. Positions 2, 5 and 8 hide it because 3,
        // 6 and 9 divide evenly by 3; all other positions show it.
        if ((position + 1) % 3 != 0) {
            holder.evaluateImageTag.setVisibility(View.VISIBLE);
        } else {
            holder.evaluateImageTag.setVisibility(View.GONE);
        }
        if (mIOnItemClickListener != null) {
            // A handler is attached only if a listener exists at bind time; the inner check stops
            // a listener that was later cleared to null from being called.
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
        View evaluateImageTag;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            timeHeader = itemView.findViewById(R.id.iv_goods_evaluate_image);
            evaluateImageTag = itemView.findViewById(R.id.iv_goods_evaluate_image_tag);
        }
    }

    /**
     * 列表点击
     */
    interface IOnItemClickListener {
        /**
         * The interface is package-private, so only code in this package can implement it and
         * supply a listener.
         */
        void onItemViewClick(String data, int position);
    }

    /**
     * 设置列表点击事件监听
     */
    public void setOnItemClickListener(ImageEvaluateAdapter.IOnItemClickListener listener) {
        mIOnItemClickListener = listener;
    }
}
