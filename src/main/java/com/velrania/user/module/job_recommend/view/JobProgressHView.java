/*
 * Shows a labeled horizontal progress bar whose label and starting value come from XML attributes.
 * After construction, callers change the label and the value through the two setters, which write
 * straight to the child views.
 */
package com.velrania.user.module.job_recommend.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrania.user.R;

public class JobProgressHView extends FrameLayout {

    private ProgressBar progressBar;
    private TextView labelText;

    private String label;
    private int progress;

    public JobProgressHView(@NonNull Context context) {
        this(context,null);
    }

    public JobProgressHView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public JobProgressHView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attribute indices within R.styleable.JobProgressHView
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.JobProgressHView);
        label = typedArray.getString(0);
        // When the progress attribute is missing, the starting value is 30.
        progress = typedArray.getInt(1, 30);
        typedArray.recycle();
        View view = View.inflate(context, R.layout.view_job_progress_h,null);
        this.addView(view);
        progressBar = view.findViewById(R.id.pb);
        labelText = view.findViewById(R.id.tv_lab);

        // With the maximum fixed at 100, the value reads as a percentage. ProgressBar itself
        // clamps values that fall outside its range.
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        labelText.setText(label);
    }

    /**
     * Updates only the TextView, so the label field keeps the value that was read from XML.
     */
    public void setLab(String lab){
        labelText.setText(lab);
    }

    public void setProgress(int p){
        progressBar.setProgress(p);
    }
}
