/*
 * A placeholder for empty lists, loading and network errors. It shows an image, a title, an
 * optional description and up to two action buttons. The constructor fills defaults from XML and
 * leaves the content container hidden. show and showContent fill the views and make them visible,
 * and the setVisibility override routes VISIBLE to show and any other value to hide. The setters
 * only store values, which take effect on the next show.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvabex.R;
import com.dorvabex.utils.StringUtils;

/**
 * 空数据 / 网络异常的占位视图
 */
public class DorvabexEmptyView extends FrameLayout {

  private LinearLayout container;
  private ImageView imageView;
  private TextView primaryButton;
  private TextView secondaryButton;
  private String primaryButtonText;
  private OnClickListener primaryButtonListener;
  private String secondaryButtonText;
  private OnClickListener secondaryButtonListener;
  private TextView titleView;
  private TextView desView;
  private String emptyTitle;
  private String emptyDes;
  private Drawable emptyImg;

  public DorvabexEmptyView(Context context) {
    this(context, null);
  }

  public DorvabexEmptyView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DorvabexEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View rootView = View.inflate(context, R.layout.view_empty, null);
    // -2 is WRAP_CONTENT for both sides, so the content keeps its own size and is centered
    // horizontally.
    LayoutParams params = new LayoutParams(-2, -2);
    params.gravity = Gravity.CENTER_HORIZONTAL;
    addView(rootView, params);

    container = rootView.findViewById(R.id.lly_empty);
    imageView = rootView.findViewById(R.id.iv_empty);
    titleView = rootView.findViewById(R.id.tv_empty_title);
    desView = rootView.findViewById(R.id.tv_empty_des);
    primaryButton = rootView.findViewById(R.id.tv_empty_go);
    secondaryButton = findViewById(R.id.tv_empty_go_2);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DorvabexEmptyView);
    emptyTitle = typedArray.getString(R.styleable.DorvabexEmptyView_lev_empty_txt);
    emptyDes = typedArray.getString(R.styleable.DorvabexEmptyView_lev_empty_txt_des);
    emptyImg = typedArray.getDrawable(R.styleable.DorvabexEmptyView_lev_empty_img);
    typedArray.recycle();

    // Fallbacks for when XML gives no title or image. The description has no fallback and stays
    // hidden when empty.
    if (StringUtils.isNullOrEmpty((CharSequence) emptyTitle)) emptyTitle = "暂时没有数据";
    if (emptyImg == null) emptyImg = getResources().getDrawable(R.drawable.empty_default);
    refreshViews();
  }

  /**
   * Applies the stored texts and image but hides both buttons and the container, so nothing shows
   * until show or showContent runs.
   */
  private void refreshViews() {
    if (StringUtils.hasText(emptyTitle)) {
      titleView.setText(emptyTitle);
    }
    if (StringUtils.hasText(emptyDes)) {
      desView.setText(emptyDes);
      desView.setVisibility(VISIBLE);
    } else {
      desView.setVisibility(GONE);
    }
    if (emptyImg != null) {
      imageView.setImageDrawable(emptyImg);
    }
    primaryButton.setVisibility(GONE);
    secondaryButton.setVisibility(GONE);
    container.setVisibility(GONE);
  }

  /**
   * Stored only; show applies it.
   */
  public void setEmptyTitle(String emptyTitle) {
    this.emptyTitle = emptyTitle;
  }

  public void setEmptyDes(String emptyDes) {
    this.emptyDes = emptyDes;
  }

  public void setEmptyImg(Drawable emptyImg) {
    this.emptyImg = emptyImg;
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    // Any value other than VISIBLE, INVISIBLE included, goes to hide, which ends at GONE.
    if (visibility == VISIBLE) {
      show();
    } else {
      hide();
    }
  }

  public void hide() {
    container.setVisibility(GONE);
    // Calls super directly, since this class's setVisibility would route back into hide.
    super.setVisibility(GONE);
  }

  /**
   * The button appears on show only if both the text and the listener are set.
   */
  public void setPrimaryAction(String text, OnClickListener listener) {
    primaryButtonText = text;
    primaryButtonListener = listener;
  }

  public void setSecondaryAction(String text, OnClickListener listener) {
    secondaryButtonText = text;
    secondaryButtonListener = listener;
  }

  public void show() {
    showContent(emptyImg, emptyTitle, emptyDes, primaryButtonText, primaryButtonListener, secondaryButtonText, secondaryButtonListener);
  }

  /**
   * Builds the whole state from its arguments: a null img clears the picture, an empty title keeps
   * the previous title text, and an empty description hides that line.
   */
  public void showContent(Drawable img, String title, String des, String primary, OnClickListener l1, String secondary, OnClickListener l2) {
    imageView.setImageDrawable(img);
    if (StringUtils.hasText(title)) {
      titleView.setText(title);
    }
    if (StringUtils.hasText(des)) {
      desView.setText(des);
      desView.setVisibility(VISIBLE);
    } else {
      desView.setVisibility(GONE);
    }
    // Each button shows only with both text and a listener, so showNetError's null secondary keeps
    // that button hidden.
    if (StringUtils.hasText(primary) && l1 != null) {
      primaryButton.setText(primary);
      primaryButton.setOnClickListener(l1);
      primaryButton.setVisibility(VISIBLE);
    } else {
      primaryButton.setVisibility(GONE);
    }
    if (StringUtils.hasText(secondary) && l2 != null) {
      secondaryButton.setText(secondary);
      secondaryButton.setOnClickListener(l2);
      secondaryButton.setVisibility(VISIBLE);
    } else {
      secondaryButton.setVisibility(GONE);
    }
    container.setVisibility(VISIBLE);
    // super is used so the override does not call show again and recurse.
    super.setVisibility(VISIBLE);
  }

  public void showNetError(OnClickListener reloadClickListener) {
    // Uses fixed strings and the net-error drawable; the reload listener drives the only visible
    // button.
    showContent(getResources().getDrawable(R.drawable.empty_net_error), "你的网络飞走了", "", "点击刷新", reloadClickListener, null, null);
  }

  public void showError(OnClickListener reloadClickListener) {
    // Gives the same display as showNetError.
    showNetError(reloadClickListener);
  }

  /**
   * Shows that data is being loaded: a line of text, no picture or buttons.
   */
  public void showLoading() {
    showContent(null, "正在加载…", "", null, null, null, null);
  }
}
