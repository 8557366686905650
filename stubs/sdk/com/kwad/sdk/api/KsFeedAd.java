// Stand-in for the Kuaishou ad SDK, an ad SDK that is not served and not rebuilt here.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** The feed view is a grey placeholder view; it reports onAdShow when it first gets attached to a window. */
public class KsFeedAd {
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public int getECPM() {
        return 0;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View feedView = new View(context);
        feedView.setBackgroundColor(Color.GRAY);
        feedView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
