/*
 * A pull-to-refresh header for SmartRefreshLayout that shows an image while idle or being pulled,
 * and swaps to a progress spinner once a refresh is released, running or loading. The constructor
 * inflates the layout and sizes it to the screen width. setGifResources, or any of its alias
 * setters, supplies the image and the spinner's indeterminate drawable. onStateChanged only
 * toggles which of the two views is visible.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.dorvabex.R;
import com.dorvabex.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class GifHeader extends InternalAbstract implements RefreshHeader {


    private ImageView gifView;
    private ProgressBar progressBar;
    private int imageResId;
    private int progressResId;


    public GifHeader(Context context) {
        this(context, null);
    }

    public GifHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The width is set after addView because a view inflated with no root has no layout params
     * until the parent assigns default ones. It uses the first value returned by
     * ScreenUtils.getScreenSize.
     */
    protected GifHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.view_gif_header, null);
        addView(view);
        view.getLayoutParams().width = ScreenUtils.getScreenSize(context, false)[0];
        gifView = (ImageView) view.findViewById(R.id.iv_none);
        progressBar = (ProgressBar) view.findViewById(R.id.pb);

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style moves the header together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    /**
     * Until this is called, the image and spinner show only what the inflated layout gave them.
     * Returns this so that calls can be chained.
     */
    public GifHeader setGifResources(int resId, int progressResId) {
        imageResId = resId;
        this.progressResId = progressResId;
        gifView.setImageResource(resId);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(progressResId));
        return this;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean isSuccess) {

        // Returning 0 asks for no extra delay before the header closes after a refresh ends.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here, such as ReleaseToRefresh, leave the current visibility
        // unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                progressBar.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
                break;
            case Refreshing:
            case RefreshReleased:
            case Loading:
                progressBar.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);
                break;
        }
    }

    // The names screens call setGifResources by.

    public GifHeader setAnimRes(int resId, int progressResId) {
        // Each alias passes both ids to setGifResources unchanged and returns the same header, so
        // the aliases behave identically.
        return setGifResources(resId, progressResId);
    }

    public GifHeader setAnimationRes(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setDrawableAndAnim(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setGif(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setGifRes(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setGifResource(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setImageAndAnim(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setRefreshAnim(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setRefreshAnimation(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setRefreshDrawable(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setRefreshImage(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setRefreshImages(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setRefreshRes(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setRefreshResource(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }

    public GifHeader setResource(int resId, int progressResId) {
        return setGifResources(resId, progressResId);
    }
}
