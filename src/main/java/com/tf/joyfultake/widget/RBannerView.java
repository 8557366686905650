/*
 * Wraps a ViewPager whose adapter builds one ImageView per entry in mImages, asks the ImageLoader
 * to fill it and wires a tap to the click listener. A single self-rescheduling Runnable drives the
 * auto-turn. refresh, onAttachedToWindow and onDetachedFromWindow each remove it first, so at most
 * one turn is pending. The setters return this so calls can be chained.
 */
package com.tf.joyfultake.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner that turns to the next page every few seconds and starts again after the last.
 * Images are drawn by the ImageLoader; a tap reports the page position.
 */
public class RBannerView extends FrameLayout {
    private static final long TURN_DELAY = 3000;
    private final ViewPager mPager;
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnItemClickListener mOnItemClickListener;

    public interface ImageLoader {
        void onDisplay(Context context, Object path, ImageView imageView);
    }

    public interface OnItemClickListener {
        void onBannerClick(int position);
    }

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one image there is no other page to turn to, but the Runnable still
            // keeps rescheduling itself.
            if (mImages.size() > 1) {
                // The modulo wraps back to the first page: with 3 images, item 2 goes to (2+1)%3 =
                // 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
            }
            // Reposting from inside run keeps the loop going every TURN_DELAY ms until the
            // callbacks are removed.
            postDelayed(this, TURN_DELAY);
        }
    };

    public RBannerView(Context context) {
        this(context, null);
    }

    public RBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Pages are rebuilt whenever the images or the loader change.
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Without a loader the page stays empty; setImageLoader rebuilds the pages so they
                // are filled once a loader is set.
                if (mImageLoader != null) {
                    mImageLoader.onDisplay(getContext(), mImages.get(position), imageView);
                }
                // The tap reports the position captured when this page was built; pages are
                // rebuilt on every change to images or loader.
                imageView.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) mOnItemClickListener.onBannerClick(position);
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public RBannerView setImages(List<?> images) {
        mImages.clear();
        // The entries are copied into mImages, so later changes to the caller's list do not reach
        // the pager until setImages is called again.
        mImages.addAll(images);
        refresh();
        return this;
    }

    public RBannerView setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        refresh();
        return this;
    }

    public RBannerView setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    private void refresh() {
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page; the timer is
        // then restarted so the first turn comes a full TURN_DELAY after the change.
        mPager.getAdapter().notifyDataSetChanged();
        removeCallbacks(mTurnPage);
        postDelayed(mTurnPage, TURN_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting avoids a second pending turn if refresh already posted one.
        removeCallbacks(mTurnPage);
        postDelayed(mTurnPage, TURN_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the loop here keeps the Runnable from turning a detached pager.
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }
}
