/*
 * A captcha entry row made of an icon, a text field and an image drawn by CaptchaGenerator.
 * Tapping the image draws a new captcha, and isCodeCorrect compares the typed text with the
 * generator's getCode().
 */
package com.dorvabex.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvabex.R;
import com.dorvabex.utils.CaptchaGenerator;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.android.DorvabexEditText;

/**
 * 图片验证码
 */
public class ImageCode extends FrameLayout {
    private ImageView iconView;
    private DorvabexEditText editText;
    private ImageView codeView;

    private String hintText;
    private Drawable iconDrawable;
    private int maxLength;
    private CaptchaGenerator captchaGenerator;

    public ImageCode(@NonNull Context context) {
        this(context, null);
    }

    public ImageCode(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCode(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initViews because initViews applies the hint, the icon and
        // the length limit. maxEms defaults to 100 characters.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageCode);
        hintText = typedArray.getString(R.styleable.ImageCode_hint);
        iconDrawable = typedArray.getDrawable(R.styleable.ImageCode_icon);
        maxLength = typedArray.getInt(R.styleable.ImageCode_maxEms, 100);
        typedArray.recycle();
        initViews(context);

    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.view_image_code, null);
        addView(view);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        editText = (DorvabexEditText) view.findViewById(R.id.et_content);
        codeView = (ImageView) view.findViewById(R.id.iv_code);
        captchaGenerator = CaptchaGenerator.getInstance();
        // A first captcha is drawn as soon as the view is built.
        codeView.setImageBitmap(captchaGenerator.createBitmap());
        if (iconDrawable != null) {
            iconView.setImageDrawable(iconDrawable);
        }
        if (StringUtils.hasText(hintText)) {
            editText.setHint(hintText);
        }
        // The length filter also caps text set through setEditTextContent.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        codeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                codeView.setImageBitmap(captchaGenerator.createBitmap());
            }
        });
    }

    public DorvabexEditText getEditText() {
        return editText;
    }

    public boolean isCodeCorrect() {
        // The comparison ignores surrounding spaces and letter case, so typed " AbC " matches a
        // code of "abc".
        String input = editText.getText().toString().trim().toLowerCase();
        String code = captchaGenerator.getCode().toLowerCase();
        return input.equals(code);
    }

    /**
     * Clears the text and focuses the field, but keeps the current captcha.
     */
    public void clearInput() {
        editText.setText("");
        editText.requestFocus();
    }

    public void focusEditTextAtEnd() {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    public String getEditTextContent() {
        return editText.getText().toString().trim();
    }

    public void setEditTextContent(String content) {
        // Empty or missing content is ignored; otherwise the cursor moves to the end of the new
        // text.
        if (StringUtils.hasText(content)) {
            editText.setText(content);
            editText.setSelection(editText.getText().length());
        }
    }

    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }
}
