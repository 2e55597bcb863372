/*
 * An avatar view that shows either a circular image loaded with Glide or a short text label on a
 * colored background. setHeaderUrl and setImageResource switch to the image. setName fills the
 * label and setUid picks its background from HEADER_BACKGROUNDS, and neither of them changes which
 * view is visible.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.dorvabex.R;
import com.dorvabex.utils.GlideCircleTransform;
import com.dorvabex.utils.StringUtils;

/**
 * 简历详情头部人名
 */
public class HeaderLayout extends FrameLayout {
    TextView tvHeader;
    ImageView imageView;
    /**
     * Indexed by the numeric uid modulo the array length, which is six here. For example, uid "14"
     * gives 14 % 6 = 2, the third drawable.
     */
    public static final int[] HEADER_BACKGROUNDS=new int[]{
            R.drawable.shape_header_bg_3bc2b5,
            R.drawable.shape_header_bg_5baedd,
            R.drawable.shape_header_bg_87b7e2,
            R.drawable.shape_header_bg_fcab53,
            R.drawable.shape_header_bg_fe585c,
            R.drawable.shape_header_bg_ff8e6b


    };

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTvHeader() {
        return tvHeader;
    }

    public HeaderLayout(Context context) {
        this(context, null);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_header_layout, this);
        tvHeader = (TextView) view.findViewById(R.id.tv_header);
        imageView = (ImageView) view.findViewById(R.id.iv_header);
    }

    public void setHeaderUrl(String url) {
        imageView.setVisibility(VISIBLE);
        tvHeader.setVisibility(GONE);
        // The placeholder and the error fallback both use the same default drawable.
        Glide.with(getContext()).load(url).placeholder(R.drawable.info_resume_head_boy).error(R.drawable.info_resume_head_boy).bitmapTransform(new Transformation[]{new GlideCircleTransform(getContext(), 6, Color.WHITE)}).into(imageView);
    }

    public void setImageResource(int res) {
        imageView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the label's space in the layout, unlike setHeaderUrl.
        tvHeader.setVisibility(View.INVISIBLE);
        imageView.setImageResource(res);
    }

    public void setName(String name) {
        if (StringUtils.hasText(name)) {
            String firstName = name;
            // Only the last two characters are shown, so "abcd" becomes "cd". When
            // StringUtils.hasText rejects the name, the label is left as it was.
            if (firstName.length() > 2) {
                firstName = firstName.substring(firstName.length() - 2, firstName.length());
            }
            tvHeader.setText(firstName);
        }
    }
    public void setUid(String uid){
        try{
            // A non-numeric uid throws NumberFormatException and a negative uid gives a negative
            // index. Both are swallowed, and the background stays as it was.
            int index=Integer.parseInt(uid)%HEADER_BACKGROUNDS.length;
            tvHeader.setBackgroundResource(HEADER_BACKGROUNDS[index]);
        }catch (Exception e){}

    }
}
