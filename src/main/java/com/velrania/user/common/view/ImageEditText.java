/*
 * Displays image tags inside its text as inline bitmaps. setImgContent parses the tags out of a
 * whole string and, as Glide delivers each bitmap, covers that tag's characters with an image
 * span. insertImage loads one file, wraps it in a new img tag string that carries the span, and
 * inserts it at the cursor. Both methods scale each bitmap to the view's inner width and keep it
 * in a shared list, which clearBitmaps recycles and empties.
 */
package com.velrania.user.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorvabex.bean.StringImgTag;
import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class ImageEditText extends EditText {

    /**
     * Holds every scaled bitmap made by either loader so that clearBitmaps can recycle them; the
     * list grows with each load until it is cleared.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * 设置文本内容，如果有图片插入图片
     *
     * @param text 文本内容
     */
    public void setImgContent(String text) {
        if (text != null) {
            // Each parsed tag carries its start index and its tag text, and the span bounds come
            // from these two values.
            final List<StringImgTag> stringTagList = FormatUtils.parseStringImgTags(text);
            // All callbacks share this one spannable. Each adds its span and then sets the whole
            // text again, so images fill in one by one in whatever order the loads finish.
            final SpannableString spannableString = new SpannableString(text);
            for (StringImgTag tag : stringTagList) {
                final StringImgTag stringTag = tag;
                Logger.logDebugIfEnabled("imageInto", stringTag.getImgSrc());
                Glide.with(getContext()).load(stringTag.getImgSrc()).asBitmap().into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            //缩放比例
                            float scale_width = (float) (ImageEditText.this.getWidth() - ImageEditText.this.getPaddingLeft() - ImageEditText.this.getPaddingRight()) / width;
                            // 取得想要缩放的matrix参数
                            Matrix matrix = new Matrix();
                            // The same factor on both axes keeps the aspect ratio. For example, a
                            // view 720 wide with 20 padding on each side and a 340-wide bitmap
                            // gives 680/340 = 2.0, so a 340x200 image becomes 680x400.
                            matrix.setScale(scale_width, scale_width);
                            //缩放
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                            bitmaps.add(bitmap);
                            ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
                            // The span covers exactly the tag's characters, so the raw tag is
                            // drawn as the image. EXCLUSIVE_EXCLUSIVE keeps text typed at either
                            // edge outside the span.
                            spannableString.setSpan(imageSpan, stringTag.getStartIndex(), stringTag.getStartIndex() + stringTag.getImgTag().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ImageEditText.this.setText(spannableString);
                            // setText resets the cursor, so it is moved back to the end after
                            // every update.
                            ImageEditText.this.setSelection(ImageEditText.this.length());
                            ImageEditText.this.requestFocus();
                        } catch (Exception e) {
                            // A failed tag only shows a toast; the other tags keep loading
                            // independently.
                            Logger.logDebugIfEnabled("imageInto", e.toString());
                            ToastUtils2.showToast(getContext(), "图片插入失败");
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        ToastUtils2.showToast(getContext(), "图片插入失败");
                        Logger.logDebugIfEnabled("imageInto", e.toString());
                    }

                });

            }
            // When tags are present, the text is not set here. It appears only once an image
            // callback succeeds and calls setText.
            if (text != null && stringTagList.size() == 0) {
                ImageEditText.this.setText(text);
            }
        }
    }

    public void insertImage(final String filePath) {
        Glide.with(getContext()).load(filePath).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> p) {
                try {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    /**
                     * 压缩比例
                     */
                    float scale_width = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / width;
                    // 取得想要缩放的matrix参数
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale_width, scale_width);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    bitmaps.add(bitmap);
                    ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
                    // The span's backing text is an img tag holding the file path, so getText
                    // still contains the path where the image is shown.
                    String tmpFilePath = "<img src=\"" + filePath + "\" />";
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(tmpFilePath);
                    spannableString.setSpan(imageSpan, 0, tmpFilePath.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int index = getSelectionStart();
                    Editable mEditable = getEditableText();//获取EdiText的文本
                    index = getSelectionStart();
                    // An out-of-range cursor appends the image. For example, an empty field has
                    // index 0 and length 0, so the image is appended; any index inside the text
                    // inserts it there.
                    if (index < 0 || index >= mEditable.length()) {
                        // 不在文本框内容范围内。直接追加到后面即可
                        mEditable.append(spannableString);
                    } else {
                        // 在文本框内容范围内。追加到index处.
                        mEditable.insert(index, spannableString);
                    }
                    // The selection is read again after the edit and set explicitly, then focus is
                    // requested so that the soft keyboard can attach to this view.
                    index = getSelectionStart();
                    setSelection(index);
                    requestFocus();
                    // 调出软键盘
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(ImageEditText.this, 0);
                } catch (Exception e) {
                    ToastUtils2.showToast(getContext(), "图片插入失败");
                }
            }
        });
    }

    public ImageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageEditText(Context context) {
        super(context);
    }

    /**
     * Recycles only bitmaps that are not already recycled, then empties the list. Image spans
     * still in the text keep references to these bitmaps, so this belongs where the text is no
     * longer drawn.
     */
    public void clearBitmaps() {
        if (bitmaps != null) {
            int size = bitmaps.size();
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            bitmaps.clear();
        }
        // System.gc is only a request to the runtime; a collection is not guaranteed to run.
        System.gc();
    }
}
