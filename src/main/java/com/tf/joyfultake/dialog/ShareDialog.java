/*
 * Shows a full-screen share dialog with WeChat Moments, WeChat friends, QQ and cancel buttons, and
 * sends the caller's ShareBean through ShareSDK. setContBean must be called before the dialog is
 * clicked, because onClick writes a shareType into the stored bean and passes it, with the stored
 * listener, to doShare. doShare looks up the platform, checks that its app is installed, and
 * either shows a toast or calls baseShare, which builds the ShareParams and starts the share.
 * Share results reach the caller only through the PlatformActionListener.
 */
package com.tf.joyfultake.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tf.joyfultake.R;
import com.tf.joyfultake.entity.common.ShareBean;
import com.tf.joyfultake.utils.CommonInfo;
import com.tf.joyfultake.utils.Utils;

public class ShareDialog extends CCenterDialog implements View.OnClickListener {
    private ImageView share_wxq;
    private ImageView share_wxf;
    private ImageView share_qq;
    private TextView share_cancel;
    private Context mContext;
    /**
     * Bean and listener stored by setContBean and reused by every click, so one bean is mutated
     * across clicks.
     */
    private ShareBean mShareBean;
    private PlatformActionListener mPlatformActionListener;

    public ShareDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        share_wxq = view.findViewById(R.id.share_wxq);
        share_wxf = view.findViewById(R.id.share_wxf);
        share_qq = view.findViewById(R.id.share_qq);
        share_cancel = view.findViewById(R.id.share_cancel);

        share_wxq.setOnClickListener(this);
        share_wxf.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_cancel.setOnClickListener(this);
    }

    /**
     * shareType picks the branch: 1 and 2 are WeChat, 3 and 4 are QQ, and 6 is Weibo, each gated
     * on the installed client. Type 5 copies shareUrl without checking the client, 7 only shows a
     * toast, and any other value does nothing. For example, tapping WeChat friends sets type 1
     * with Wechat.NAME, which calls baseShare if WeChat is installed and shows a toast otherwise.
     */
    private void doShare(ShareBean shareBean, String platformName, PlatformActionListener platformActionListener) {
        Platform platform = ShareSDK.getPlatform(platformName);

        // Queried for every type, though types 5 and 7 ignore it.
        boolean isInstallClient = platform.isClientValid();
        switch (shareBean.shareType) {
            case 1:
            case 2:
                if (isInstallClient) {
                    baseShare(platformName, shareBean, platformActionListener);
                } else {
                    Toast.makeText(mContext, "微信没有安装哦", Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
            case 4:     //qq分享
                if (isInstallClient) {
                    baseShare(platformName, shareBean, platformActionListener);
                } else {
                    Toast.makeText(mContext, "QQ没有安装哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                Utils.copy(shareBean.shareUrl, mContext);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                if (isInstallClient) {
                    baseShare(platformName, shareBean, platformActionListener);
                } else {
                    Toast.makeText(mContext, "微博没有安装哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                Toast.makeText(mContext, "已经保存到本地，可以分享给朋友们了...", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void baseShare(String platformName, ShareBean shareBean, PlatformActionListener platformActionListener) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        Log.i("YOUYATAG:SDLO:", "DDD:=====shareParams=====:");
        // The description is set as text for every platform; platforms other than WeChat and QQ
        // get nothing else.
        shareParams.setText(shareBean.shareDescription);
        Log.i("YOUYATAG:SDLO:", "DDD:=====bitmap=====:" + shareBean.bitmap);

        // These literals must match the NAME constants that onClick passes, or the share falls
        // through with only text.
        if ("Wechat".equals(platformName) || "WechatMoments".equals(platformName)) {
            // Without a bitmap, a webpage card is sent with title, link and the app-config share
            // icon; with a bitmap, only the image data is sent as an image share.
            if (shareBean.bitmap == null) {
                shareParams.setTitle(shareBean.shareTitle);
                shareParams.setUrl(shareBean.shareUrl);
                shareParams.setImageUrl(CommonInfo.INSTANCE.getAppConfig().getShareIcon());
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
            } else {
                //微信分享单图
                shareParams.setImageData(shareBean.bitmap);
                shareParams.setShareType(Platform.SHARE_IMAGE);
            }
        } else if ("QQ".equals(platformName)) {
            // QQ takes the link through setTitleUrl. In its bitmap branch the image path comes
            // from the app config's getShareIconUrl, not from the bitmap.
            if (shareBean.bitmap == null) {
                shareParams.setTitle(shareBean.shareTitle);
                shareParams.setTitleUrl(shareBean.shareUrl);
                shareParams.setImageUrl(CommonInfo.INSTANCE.getAppConfig().getShareIcon());
            } else {
                shareParams.setImagePath(CommonInfo.INSTANCE.getAppConfig().getShareIconUrl());
            }
        }

        Log.i("YOUYATAG:SDLO:", "DDD:=====setPlatformActionListener=====:");
        Log.i("YOUYATAG:SDLO:", "DDD:=====shareTitle=====:" + shareBean.shareTitle);
        Log.i("YOUYATAG:SDLO:", "DDD:=====shareUrl=====:" + shareBean.shareUrl);
        Log.i("YOUYATAG:SDLO:", "DDD:=====getShareIcon=====:" + CommonInfo.INSTANCE.getAppConfig().getShareIconUrl());
        Log.i("YOUYATAG:SDLO:", "DDD:=====platformName=====:" + platformName);
        // The listener is attached before share() so the caller's callbacks are registered when
        // the share starts.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    public void setContBean(ShareBean shareBean, PlatformActionListener platformActionListener) {
        mShareBean = shareBean;
        mPlatformActionListener = platformActionListener;
    }

    @Override
    public void onClick(View v) {
        // The type written here overrides whatever the caller put in the bean. Cancel matches no
        // case and only reaches dismiss.
        switch (v.getId()) {
            case R.id.share_wxq:
                mShareBean.shareType = 2;
                doShare(mShareBean, WechatMoments.NAME, mPlatformActionListener);
                break;
            case R.id.share_wxf:
                mShareBean.shareType = 1;
                doShare(mShareBean, Wechat.NAME, mPlatformActionListener);
                break;
            case R.id.share_qq:
                mShareBean.shareType = 3;
                doShare(mShareBean, QQ.NAME, mPlatformActionListener);
                break;
        }
        // Runs after every click, whether the share started, a toast was shown or cancel was
        // tapped.
        this.dismiss();
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected void initSize() {
        super.initSize();
        // Setting the window height to the screen's pixel height makes the dialog fill the screen.
        // Because it is also not cancelable, the back key and outside taps leave it open, so only
        // the buttons close it.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int height = dm.heightPixels;

        getWindow().getAttributes().height = height;

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected float getWidthScale() {
        return 1;
    }

    @Override
    protected float getHeightScale() {
        return 1;
    }

    @Override
    protected int getAnimId() {
        return R.style.CenterDialogAnimation;
    }

    @Override
    protected int getContentViewId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_shared;
    }

    public interface ShareCallbackListener {

        void onComplete();

        void onError();

        void onCancel();

        void onSelected();

    }
}
