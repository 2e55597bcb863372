/*
 * Wraps an EditText in a FrameLayout with a left icon and a delete button that clears the text.
 * The constructor reads the hint, root background, icon, delete icon and maxEms from XML, then
 * initViews inflates view_edit_text_with_del and applies the ones that were set. The delete button
 * appears when the field has text and hides when it is empty, when the field loses focus or after
 * clearing. Text callbacks are forwarded to one optional outside TextWatcher, and the length limit
 * uses the standard LengthFilter.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorvabex.R;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.android.DorvabexEditText;

public class EditTextWithDel extends FrameLayout {

    private DorvabexEditText editText;
    private LinearLayout rootLayout;
    private ImageView iconView;
    private ImageView delView;

    private String hint;

    private Drawable rootBg;
    private Drawable icon;
    private Drawable delIcon;

    /**
     * Used as the maximum character count, default 100; setMaxEms can change it later.
     */
    private int maxEms;

    private TextWatcher textWatcher;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithDel(final Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithDel);
        this.hint = typedArray.getString(R.styleable.EditTextWithDel_hint);
        this.rootBg = typedArray.getDrawable(R.styleable.EditTextWithDel_rootBg);
        this.icon = typedArray.getDrawable(R.styleable.EditTextWithDel_icon);
        this.delIcon = typedArray.getDrawable(R.styleable.EditTextWithDel_delIcon);
        this.maxEms = typedArray.getInt(R.styleable.EditTextWithDel_maxEms, 100);
        typedArray.recycle();
        initViews(context);
    }

    private void initViews(final Context context) {
        View customContentLayout = View.inflate(context, R.layout.view_edit_text_with_del, null);
        addView(customContentLayout);

        rootLayout = (LinearLayout) customContentLayout.findViewById(R.id.lly_root);
        iconView = (ImageView) customContentLayout.findViewById(R.id.iv_icon);
        editText = (DorvabexEditText) customContentLayout.findViewById(R.id.et_content);
        delView = (ImageView) customContentLayout.findViewById(R.id.iv_del);

        // Each styled drawable is applied only when given, so otherwise the layout's own drawable
        // stays.
        if (rootBg != null) {
            rootLayout.setBackgroundDrawable(rootBg);
        }

        if (icon != null) {
            iconView.setImageDrawable(icon);
        }

        if (delIcon != null) {
            delView.setImageDrawable(delIcon);
        }

        if (StringUtils.hasText(hint)) {
            editText.setHint(hint);
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});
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
                // Shown on any non-empty text, even when the change comes from setText while the
                // field is unfocused.
                if (charSequence.length() > 0) {
                    delView.setVisibility(View.VISIBLE);
                } else {
                    delView.setVisibility(View.GONE);
                }
                if (textWatcher != null) {
                    textWatcher.onTextChanged(charSequence, start, before, count);
                }
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus adds the condition the text listener lacks: the button shows only when the
                // field is focused and not empty.
                if (hasFocus && editText.getText().length() > 0) {
                    delView.setVisibility(View.VISIBLE);
                } else {
                    delView.setVisibility(View.GONE);
                }
            }
        });

        delView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText runs through the text listener above, so the outside watcher also sees
                // the clear.
                editText.setText("");
                delView.setVisibility(View.GONE);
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
        return editText.getText().toString().trim();
    }

    /**
     * 设置删除按钮的图片
     *
     * @param res
     */
    public void setDelSrc(int res) {
        delView.setImageResource(res);
    }

    /**
     * 设置界面上内容
     *
     * @param content
     */
    public void setEditTextContent(String content) {
        // Content that StringUtils.hasText rejects is ignored, so clearing needs the delete button
        // or setText on getEditText.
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
     * 直接隐藏删除按钮
     */
    public void hideDelIcon() {
        delView.setVisibility(GONE);
    }

    /**
     * 设置最大长度
     * @param maxEms
     */
    public void setMaxEms(int maxEms) {
        this.maxEms = maxEms;
        // Replaces the whole filter list, so any other filter set on the field is dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxEms)});
    }

    /**
     * 设置TextWatcher
     *
     * @param textWatcher
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        // Only one outside watcher is kept; null stops forwarding.
        this.textWatcher = textWatcher;
    }

}
