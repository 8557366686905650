// Stand-in for the Tencent GDT (YLH) ad SDK, an ad SDK that is not served and not rebuilt here.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/**
 * The video has no picture; it is shown, plays for VIDEO_MS, then it rewards, completes and is
 * closed.
 */
public class RewardVideoAD {
    private static final long VIDEO_MS = 15000;
    public int eCPM;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    /**
     * Never fails here and onError is never called, unlike the real SDK.
     */
    public void loadAD() {
        handler.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        shown = true;
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            handler.postDelayed(() -> {
                listener.onReward(Collections.emptyMap());
                listener.onVideoComplete();
                listener.onADClose();
            }, VIDEO_MS);
        });
    }

    public void showAD(Activity activity) {
        showAD();
    }

    public boolean hasShown() {
        return shown;
    }
}
