/*
 * A text field paired with a "get verification code" button. The inner DorvabexEditText holds the
 * input, and this class drives the button through its states. A caller sets the click listener,
 * then calls showWaiting while a code is requested, and startCountDown on success or getCodeError
 * on failure. The countdown disables the button on each tick and re-enables it with the resource
 * label at the end. canRetry and reset share clickCount to cap attempts.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvabex.R;
import com.dorvabex.utils.StringUtils;

/**
 * 带“获取验证码”按钮的输入框
 */
public class DorvabexEditHasCode extends FrameLayout {

  private CodeCountDownTimer timer;
  private DorvabexEditText editText;
  private TextView codeButton;
  private Drawable icon;
  private int maxEms;
  /**
   * Passed to DorvabexEditText.setMaxEms, which applies it as a character-length filter, so the
   * default allows 100 characters.
   */
  private static final int DEFAULT_MAX_EMS = 100;
  /**
   * Label restored by getCodeError. It starts as the get_verifying_code string and is replaced by
   * setDefaultCodeText.
   */
  private String codeText;
  private String hint;
  private static final int MAX_CLICK_COUNT = 5;
  private int clickCount = 0;

  public DorvabexEditHasCode(@NonNull Context context) {
    this(context, null);
  }

  public DorvabexEditHasCode(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initView(Context context) {
    View rootView = View.inflate(context, R.layout.view_dorvabex_edit_has_code, null);
    addView(rootView);
    editText = rootView.findViewById(R.id.et_content);
    codeButton = rootView.findViewById(R.id.tv_get_code);
    if (icon != null) editText.setIcon(icon);
    if (StringUtils.hasText(hint)) editText.setHint(hint);
    editText.setMaxEms(maxEms);
  }

  public DorvabexEditHasCode(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes are read before initView because initView applies icon, hint and maxEms to the
    // inner field; a missing maxEms falls back to DEFAULT_MAX_EMS.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CodeForNet);
    hint = typedArray.getString(R.styleable.CodeForNet_hint);
    icon = typedArray.getDrawable(R.styleable.CodeForNet_icon);
    maxEms = typedArray.getInt(R.styleable.CodeForNet_maxEms, DEFAULT_MAX_EMS);
    typedArray.recycle();
    initView(context);
    codeText = getContext().getString(R.string.get_verifying_code);
  }

  /**
   * 倒计时
   */
  class CodeCountDownTimer extends CountDownTimer {
    private long interval;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      interval = countDownInterval;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      setClicable(false);
      // Shows the whole intervals remaining, truncated: with an interval of 1000, a tick at 59400
      // ms left shows 59.
      codeButton.setText(String.format(getResources().getString(R.string.get_the_countdown_of_the_verifying_code_1), (millisUntilFinished / interval)));
    }

    @Override
    public void onFinish() {
      setClicable(true);
      // Uses the get_verifying_code resource directly rather than codeText.
      codeButton.setText(R.string.get_verifying_code);
    }
  }

  /**
   * The clickable state gets the darker text colour and the disabled state the lighter one, so the
   * button's look follows whether taps reach the listener.
   */
  public void setClicable(boolean isclick) {
    if (isclick) {
      codeButton.setTextColor(0XFF333333);
    } else {
      codeButton.setTextColor(0XFF999999);
    }
    codeButton.setClickable(isclick);
  }

  /**
   * Shows the wait label and blocks taps until startCountDown or getCodeError changes the button
   * again.
   */
  public void showWaiting() {
    codeButton.setText(R.string.please_wait_a_little_later);
    setClicable(false);
  }

  public void getCodeError() {
    codeButton.setText(codeText);
    setClicable(true);
  }

  public void setGetCodeOnClickListener(OnClickListener l) {
    codeButton.setOnClickListener(l);
  }

  public void setEditTextContent(String content) {
    editText.setEditTextContent(content);
  }

  public String getEditTextContent() {
    return editText.getEditTextContent();
  }

  public DorvabexEditText getEditText() {
    return editText;
  }

  public void focusEditText() {
    editText.focusEnd();
  }

  /**
   * clickCount is incremented before the comparison, so calls 1 to 4 return true and the fifth and
   * later calls return false until reset.
   */
  public boolean canRetry() {
    clickCount++;
    return clickCount < MAX_CLICK_COUNT;
  }

  /**
   * 重置
   */
  public void reset() {
    // Zeroing the counter makes canRetry return true again for the next four calls; the field then
    // gets empty content and focus.
    clickCount = 0;
    editText.setEditTextContent("");
    editText.focusEnd();
  }

  public void startCountDown(long time, long interval) {
    // Only the first call builds the timer, so its time and interval stay fixed; later calls
    // restart that same timer.
    if (null == timer) {
      timer = new CodeCountDownTimer(time, interval);
    }
    timer.start();
  }

  /**
   * Replaces the label that getCodeError restores, shows it at once and re-enables the button.
   */
  public void setDefaultCodeText(String codeText) {
    this.codeText = codeText;
    codeButton.setText(codeText);
    setClicable(true);
  }

  public void setIcon(int resId) {
    editText.setIcon(resId);
  }

  public void clearInput() {
    editText.setEditTextContent("");
    editText.focusEnd();
  }
}
