/*
 * Shows an image file, whose path comes in the launch intent, as a full background and as a
 * smaller rounded preview, and shares that same bitmap to a chosen social platform through the
 * Umeng share SDK. startActivity puts the path under the "DATA" extra, and onCreate reads it back
 * and decodes it into shareBitmap. onViewClicked maps each platform row to a SHARE_MEDIA value and
 * passes it to shareTo. shareListener reports the outcome of every share as a toast.
 */
package com.velrania.user.module.common.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.DrawableUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;

public class OneKeyShareActivity extends XybActivity implements BaseView {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.lly_weixin)
    LinearLayout llyWeixin;
    @BindView(R.id.lly_weixin_py)
    LinearLayout llyWeixinPy;

    @BindView(R.id.lly_qq)
    LinearLayout llyQq;
    @BindView(R.id.lly_qzone)
    LinearLayout llyQzone;
    @BindView(R.id.lly_sina)
    LinearLayout llySina;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Path to the image file, read from the "DATA" extra, which is the same key startActivity
     * writes.
     */
    private String dataPath;
    /**
     * Decoded once in onCreate and reused by shareTo for every share, so the file is read from
     * disk only one time. Stays null if the path is empty or decoding fails.
     */
    private Bitmap shareBitmap;

    /**
     * dataPath should point to an image file that BitmapFactory can decode; otherwise the screen
     * opens with no image.
     */
    public static void startActivity(Context context, String dataPath) {
        Intent intent = new Intent(context, OneKeyShareActivity.class);
        intent.putExtra("DATA", dataPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_share);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, false, 0);
        dataPath = getIntent().getStringExtra("DATA");
        if (StringUtils.hasText(dataPath)) {
            // decodeFile returns null when the file is missing or is not a decodable image, and
            // the early return then leaves both image views empty.
            shareBitmap = BitmapFactory.decodeFile(dataPath);
            if (shareBitmap == null) {
                return;
            }
            ivBg.setImageBitmap(shareBitmap);
            // The preview is 60% of the source in each dimension: a 1000x1600 bitmap gives
            // 600x960, and the int cast truncates any fraction. The values 28 and 0 are passed to
            // scaleWithRoundCorner as given.
            Bitmap scaledBitmap = DrawableUtils.scaleWithRoundCorner(shareBitmap,
                    (int) (shareBitmap.getWidth() * 0.6),
                    (int) (shareBitmap.getHeight() * 0.6),
                    28, 0);
            ivImg.setImageBitmap(scaledBitmap);


        }

    }

    /**
     * Only the ids listed here reach this method. The switch turns the four platform rows into
     * SHARE_MEDIA values, and the cancel text closes the screen.
     */
    @OnClick({R.id.lly_weixin, R.id.lly_weixin_py, R.id.lly_qq, R.id.lly_qzone, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.lly_weixin_py:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.lly_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.lly_qzone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Wraps the decoded bitmap in a UMImage and sends it to the one chosen platform. The result
     * comes back later, through shareListener.
     */
    private void shareTo(SHARE_MEDIA shareMeida) {
        UMImage image = new UMImage(activity, shareBitmap);
        new ShareAction(activity).setPlatform(shareMeida)//传入平台
                .withMedia(image)
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * One listener is shared by every share call. It keeps no state and only reports the outcome
     * with a toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils2.show(context, R.string.share_success);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils2.showError(context,R.string.privilege_grant_failed);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils2.show(context, R.string.share_cancellation);
        }
    };

}
