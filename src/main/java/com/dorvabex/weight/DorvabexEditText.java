/*
 * A composite input row with an icon, an EditText and a clear button. Depending on the TYPE read
 * from XML, it also shows a password toggle, a tappable captcha image or a get-code button with a
 * countdown. The constructor reads attributes, then initView inflates the layout and shows only
 * the extras for that type. One internal TextWatcher keeps the clear button in step with the text
 * and forwards every event to watchers added through addTextWatcher. Text is set through
 * setEditTextContent and read, trimmed, through getEditTextContent.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvabex.R;
import com.dorvabex.base.check.Checkable;
import com.dorvabex.utils.CaptchaGenerator;
import com.dorvabex.utils.StringUtils;

import java.util.ArrayList;

/**
 * 通用输入框
 * - 设置 text 用 setEditTextContent，获取 text 用 getEditTextContent
 *
 * - 默认普通
 * - 验证码图片点击后刷新
 */
public class DorvabexEditText extends FrameLayout implements Checkable {

  /**
   * 1. 普通类型，删除标志，密码不显示
   * 2. 带密码显示隐藏的类型，可删除，可显示隐藏
   * 3. 图片验证码的，可删除，可刷新
   * 4. 网络验证码，删除，获取验证码
   */
  public enum TYPE {
    /**
     * step is the integer stored in the let_type XML attribute; fromStep maps it back to a
     * constant.
     */
    NORMAL(1), PWD(2), IMG_CODE(3), NET_CODE(4);
    int step;

    TYPE(int step) {
      this.step = step;
    }

    public static TYPE fromStep(int step) {
      for (TYPE type : TYPE.values()) {
        if (type.step == step) {
          return type;
        }
      }
      // Any value other than 1 to 4 ends here, so an invalid let_type makes construction fail.
      throw new IllegalArgumentException();
    }
  }

  private TYPE type;
  private ImageView iconView, clearView, pwdView, codeImageView;
  private EditText editText;
  private TextView codeButton;
  private String hint;
  private Drawable icon;
  private CaptchaGenerator captcha;
  /**
   * Starts false, so in PWD mode the first tap on the toggle reveals the text.
   */
  private boolean passwordVisible;
  private TextCountDownTimer timer;
  /**
   * Label shown when the countdown ends and by getNetCodeError; setDefaultCodeText replaces it.
   */
  private String defaultCodeText = "获取验证码";
  /**
   * Created by the first addTextWatcher call. It is null until then, which the internal watcher
   * checks before forwarding.
   */
  private ArrayList<TextWatcher> watchers;

  public DorvabexEditText(@NonNull Context context) {
    this(context, null);
  }

  public DorvabexEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DorvabexEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DorvabexEditText);
    // Type defaults to NORMAL when let_type is absent. Type, hint and icon must be read before
    // initView, which relies on them.
    type = TYPE.fromStep(typedArray.getInt(R.styleable.DorvabexEditText_let_type, TYPE.NORMAL.step));
    hint = typedArray.getString(R.styleable.DorvabexEditText_let_hint);
    icon = typedArray.getDrawable(R.styleable.DorvabexEditText_let_icon);
    typedArray.recycle();
    captcha = CaptchaGenerator.getInstance();
    initView(context);
  }

  private void initView(Context context) {
    View rootView = View.inflate(context, R.layout.view_dorvabex_edit_text, null);
    addView(rootView);
    iconView = rootView.findViewById(R.id.iv_icon);
    editText = rootView.findViewById(R.id.et_content);
    clearView = rootView.findViewById(R.id.iv_del);
    pwdView = rootView.findViewById(R.id.iv_pwd);
    codeImageView = rootView.findViewById(R.id.iv_code);
    codeButton = rootView.findViewById(R.id.tv_get_code);

    if (icon != null) iconView.setImageDrawable(icon);
    if (StringUtils.hasText(hint)) editText.setHint(hint);
    // Each branch sets the transformation (masked only for PWD), moves the cursor to the end and
    // hides the extras its type does not use. The clear button is left to the listeners below.
    if (type == TYPE.NORMAL) {
      editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      pwdView.setImageResource(R.drawable.icon_dorvabex_edit_pwd_show);
      editText.setSelection(editText.getText().length());
      pwdView.setVisibility(View.GONE);
      codeImageView.setVisibility(View.GONE);
      codeButton.setVisibility(View.GONE);
    } else if (type == TYPE.PWD) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      pwdView.setImageResource(R.drawable.icon_dorvabex_edit_pwd_hide);
      editText.setSelection(editText.getText().length());
      pwdView.setVisibility(View.VISIBLE);
      codeImageView.setVisibility(View.GONE);
      codeButton.setVisibility(View.GONE);
    } else if (type == TYPE.IMG_CODE) {
      editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      editText.setSelection(editText.getText().length());
      // IMG_CODE shows a fresh captcha bitmap at once; the image's click listener below draws a
      // new one on each tap.
      codeImageView.setImageBitmap(captcha.createBitmap());
      pwdView.setVisibility(View.GONE);
      codeImageView.setVisibility(View.VISIBLE);
      codeButton.setVisibility(View.GONE);
    } else if (type == TYPE.NET_CODE) {
      editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      editText.setSelection(editText.getText().length());
      pwdView.setVisibility(View.GONE);
      codeImageView.setVisibility(View.GONE);
      codeButton.setVisibility(View.VISIBLE);
    }
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (null != watchers && watchers.size() > 0) {
          for (TextWatcher watchers : watchers) {
            watchers.beforeTextChanged(s, start, count, after);
          }
        }
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Here the clear button follows the text whether or not the field has focus. The focus
        // listener only narrows this to focused, non-empty text when focus changes.
        if (s.length() > 0) {
          clearView.setVisibility(View.VISIBLE);
        } else {
          clearView.setVisibility(View.GONE);
        }
        // Registered watchers are called after the clear button update, in the order
        // addTextWatcher added them.
        if (null != watchers && watchers.size() > 0) {
          for (TextWatcher watchers : watchers) {
            watchers.onTextChanged(s, start, before, count);
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (null != watchers && watchers.size() > 0) {
          for (TextWatcher watchers : watchers) {
            watchers.afterTextChanged(s);
          }
        }
      }
    });
    editText.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && editText.getText().length() > 0) {
          clearView.setVisibility(View.VISIBLE);
        } else {
          clearView.setVisibility(View.GONE);
        }
      }
    });
    clearView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Setting empty text also fires onTextChanged, which hides the button through the watcher
        // above.
        editText.setText("");
        clearView.setVisibility(View.GONE);
      }
    });
    pwdView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Flips the state, then swaps between the plain and masked transformation with the
        // matching icon. The cursor is put back at the end after each swap.
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
          editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          pwdView.setImageResource(R.drawable.icon_dorvabex_edit_pwd_show);
          editText.setSelection(editText.getText().length());
        } else {
          editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
          pwdView.setImageResource(R.drawable.icon_dorvabex_edit_pwd_hide);
          editText.setSelection(editText.getText().length());
        }
      }
    });
    codeImageView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        codeImageView.setImageBitmap(captcha.createBitmap());
      }
    });
  }

  /**
   * 倒计时
   */
  class TextCountDownTimer extends CountDownTimer {
    private long interval;

    public TextCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      interval = countDownInterval;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      setClicable(false);
      // Shows the whole intervals remaining, truncated: an interval of 1000 with 4300 ms left
      // shows 4.
      codeButton.setText(String.format(getResources().getString(R.string.get_the_countdown_of_the_verifying_code_1), (millisUntilFinished / interval)));
    }

    @Override
    public void onFinish() {
      setClicable(true);
      codeButton.setText(defaultCodeText);
    }
  }

  public void setGetCodeOnClickListener(OnClickListener l) {
    codeButton.setOnClickListener(l);
  }

  /**
   * The darker colour marks the button as clickable and the lighter one as disabled.
   */
  public void setClicable(boolean isclick) {
    if (isclick) {
      codeButton.setTextColor(0XFF333333);
    } else {
      codeButton.setTextColor(0XFF999999);
    }
    codeButton.setClickable(isclick);
  }

  public void clearText() {
    editText.setText("");
    focusEnd();
  }

  public void setEditTextContent(String content) {
    // Content that StringUtils.hasText rejects is ignored and the current text stays; clearText
    // empties the field instead.
    if (StringUtils.hasText(content)) {
      editText.setText(content);
      editText.setSelection(editText.getText().length());
    }
  }

  public String getEditTextContent() {
    // Trimmed, so "  ab " returns "ab"; hasInput counts the untrimmed length instead.
    return editText.getText().toString().trim();
  }

  public EditText getEditText() {
    return editText;
  }

  public boolean isCaptchaValid() {
    // The comparison is trimmed and case-insensitive: typing " ab3K" matches a code "AB3k".
    return editText.getText().toString().trim().toLowerCase().equals(captcha.getCode().toLowerCase());
  }

  public void setIcon(@Nullable Drawable drawable) {
    iconView.setImageDrawable(drawable);
  }

  public void focusEnd() {
    editText.requestFocus();
    editText.setSelection(editText.getText().length());
  }

  public void setIcon(@DrawableRes int resId) {
    iconView.setImageResource(resId);
  }

  public void setHint(String text) {
    editText.setHint(text);
  }

  public void setMaxEms(int maxEms) {
    // Replaces any existing input filters with a single length limit of maxEms characters.
    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});
  }

  public void showWaiting() {
    codeButton.setText(R.string.please_wait_a_little_later);
    setClicable(false);
  }

  public void getNetCodeError() {
    codeButton.setText(defaultCodeText);
    setClicable(true);
  }

  public void startCountDown(long time, long interval) {
    // Only the first call builds the timer, so its time and interval stay fixed. Later calls
    // restart it from its full time.
    if (null == timer) {
      timer = new TextCountDownTimer(time, interval);
    }
    timer.start();
  }

  public void setDefaultCodeText(String codeText) {
    defaultCodeText = codeText;
    codeButton.setText(defaultCodeText);
    setClicable(true);
  }

  public void addTextWatcher(TextWatcher textWatcher) {
    if (null == watchers) watchers = new ArrayList<>();
    // Duplicates are not checked, so a watcher added twice is called twice per event.
    watchers.add(textWatcher);
  }

  @Override
  public boolean hasInput() {
    // Uses the raw length, so whitespace-only text counts as input.
    return editText.getText().length() > 0;
  }
}
