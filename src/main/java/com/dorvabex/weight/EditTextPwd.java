/*
 * Wraps a password EditText in a FrameLayout with a left icon, a show/hide toggle and an error
 * line. The constructor reads the hint, icon and maxEms attributes before initViews builds the
 * views from view_edit_text_pwd. Typing passes through PasswordLengthFilter, which caps the length
 * at maxEms, shows an error once the field is full and replaces it after a format check. Text
 * callbacks are forwarded to one optional outside TextWatcher, and the toggle flips pwdVisible and
 * the transformation method.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvabex.R;
import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.android.DorvabexEditText;

public class EditTextPwd extends FrameLayout {

    private DorvabexEditText editText;
    private TextView errorView;
    private ImageView iconView;
    private ImageView pwdToggleView;

    private String hint;

    private Drawable icon;

    /**
     * Read from the maxEms attribute with a default of 100 and used as the maximum number of
     * characters, not as a width.
     */
    private int maxEms;
    /**
     * 密码也是否是可见模式
     */
    private boolean pwdVisible;

    /**
     * Only one outside watcher is kept; setTextWatcher replaces it and null stops forwarding.
     */
    private TextWatcher textWatcher;

    public EditTextPwd(Context context) {
        this(context, null);
    }

    public EditTextPwd(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextPwd(final Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextPwd);
        this.hint = typedArray.getString(R.styleable.EditTextPwd_hint);
        this.icon = typedArray.getDrawable(R.styleable.EditTextPwd_icon);
        this.maxEms = typedArray.getInt(R.styleable.EditTextPwd_maxEms, 100);
        // The values are copied out first because a TypedArray must not be used after recycle.
        typedArray.recycle();
        initViews(context);
    }

    private void initViews(Context context) {
        View customContentLayout = View.inflate(context, R.layout.view_edit_text_pwd, null);
        addView(customContentLayout);

        iconView = (ImageView) customContentLayout.findViewById(R.id.iv_icon);
        editText = (DorvabexEditText) customContentLayout.findViewById(R.id.et_content);
        pwdToggleView = (ImageView) customContentLayout.findViewById(R.id.iv_pwd);
        errorView = (TextView) customContentLayout.findViewById(R.id.tv_error_info);

        if (icon != null) {
            iconView.setImageDrawable(icon);
        }

        if (StringUtils.hasText(hint)) {
            editText.setHint(hint);
        }
        // setFilters replaces any filters the layout gave the field with this single length
        // filter.
        editText.setFilters(new InputFilter[]{new PasswordLengthFilter(maxEms)});
        // Each callback forwards only when textWatcher is set, so the outside watcher can be added
        // or changed at any time.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(editable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(charSequence, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(charSequence, start, before, count);
                }
            }
        });

        pwdToggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // pwdVisible starts false, so the first tap shows the plain text with the show
                // icon and the next tap masks it again.
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdToggleView.setImageResource(R.drawable.edit_pwd_show_icon);
                    // 光标置于最后
                    editText.setSelection(editText.getText().length());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdToggleView.setImageResource(R.drawable.edit_pwd_hide_icon);
                    // 光标置于最后
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }

    /**
     * 获取EditText实例
     *
     * @return
     */
    public DorvabexEditText getEditText() {
        return editText;
    }

    /**
     * 获取内容
     *
     * @return
     */
    public String getEditTextContent() {
        // Leading and trailing spaces are dropped, so a password ending in spaces comes back
        // without them.
        return editText.getText().toString().trim();
    }

    /**
     * 设置界面上内容
     *
     * @param content
     */
    public void setEditTextContent(String content) {
        // Content that StringUtils.hasText rejects leaves the field unchanged, so this method
        // cannot clear it.
        if (StringUtils.hasText(content)) {
            editText.setText(content);
            // 光标置于最后
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 让{@link DorvabexEditText}对焦并且移动光标至最后面
     */
    public void focusEditTextAndMoveCursorToEnd() {
        editText.requestFocus();
        // 光标置于最后
        editText.setSelection(editText.getText().length());
    }

    /**
     * 设置左边icon图标
     *
     * @param res
     */
    public void setIcon(int res) {
        iconView.setImageResource(res);
    }

    /**
     * 设置TextWatcher
     *
     * @param textWatcher
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * An inner class so the filter can reach errorView, showError and the view's handler.
     */
    private class PasswordLengthFilter implements InputFilter {

        private final int maxLength;

        public PasswordLengthFilter(int maxEms) {
            this.maxLength = maxEms;
        }

        public int getMaxLength() {
            return maxLength;
        }

        /**
         * @param source 要插入的字符串
         * @param start  插入内容的起始下标
         * @param end    插入内容的结束下标
         * @param dest   原来的内容
         * @param dstart dest中被替换区间的起始下标
         * @param dend   dest中被替换区间的结束下标
         * @return 实际插入的内容，null表示保留原样
         */
        @Override
        public CharSequence filter(final CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced range is removed; e.g. maxLength 14 with 12
            // characters in dest and nothing replaced gives 2.
            int keep = maxLength - (dest.length() - (dend - dstart));
            // With no room the insert is dropped and the full-length message shown; 2000 ms later
            // the inserted text is checked with FormatUtils.isValidPassword to show a format error
            // or hide the message.
            if (keep <= 0) {
                errorView.setVisibility(View.VISIBLE);
                showError(String.format(getResources().getString(R.string.the_password_is_full_14_bits), maxLength));
                getHandler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!FormatUtils.isValidPassword(source.toString())) {
                            showError(R.string.password_format_error);
                        } else {
                            hideError();
                        }
                    }
                }, 2000);
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                // Otherwise the insert is cut to fit, e.g. pasting 5 characters with keep 2
                // returns the first 2; a cut just after a high surrogate moves back one so a
                // surrogate pair is not split, and returns empty if nothing is left.
                keep += start;
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }

    /**
     * 显示错误信息
     *
     * @param info
     */
    public void showError(String info) {
        // Both overloads set the text and make the line visible; hideError clears it and removes
        // it from the layout with GONE.
        errorView.setText(info);
        errorView.setVisibility(View.VISIBLE);
    }

    public void showError(int strId) {
        errorView.setText(strId);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏错误信息
     */
    public void hideError() {
        errorView.setText("");
        errorView.setVisibility(View.GONE);
    }

}
