/*
 * Shows a circular percentage gauge with a caption. The constructor reads the circle color and the
 * caption from XML attributes, inflates a layout that holds the round bar and two text views, and
 * then passes the bar's starting value through setProgress. After that, callers change the gauge
 * only through setName and setProgress, and each of these keeps its text view and the bar in step.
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
import android.widget.TextView;

import com.dorvabex.weight.RoundProgressBar;
import com.velrania.user.R;

public class JobProgreeCircleView extends FrameLayout {

    private RoundProgressBar progressBar;
    private TextView progressText;
    private TextView nameText;

    private String label;
    private int circleColor;

    public JobProgreeCircleView(@NonNull Context context) {
        this(context,null);
    }

    public JobProgreeCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public JobProgreeCircleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attribute indices within R.styleable.JobProgreeCircleView
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.JobProgreeCircleView);
        // Index 1 is the circle color, which falls back to a fixed default when the attribute is
        // absent. Index 0 is the caption, which is null when the attribute is not given.
        circleColor = typedArray.getColor(1, 0xff50c0e9);
        label = typedArray.getString(0);
        typedArray.recycle();
        View view = View.inflate(context, R.layout.view_job_progree,null);
        this.addView(view);
        progressBar = view.findViewById(R.id.pb);
        progressText = view.findViewById(R.id.tv_progress);
        nameText = view.findViewById(R.id.tv_name);

        progressBar.setCircleProgressColor(circleColor);
        nameText.setText(label);
        // Sends the bar's current value back through setProgress so that the percentage text
        // matches the bar from the start.
        setProgress(progressBar.getProgress());

    }

    public void setName(String name){
        label = name;
        nameText.setText(label);
    }

    public void setProgress(int progress){
        // Clamps the value to 0..100 before the text and the bar are updated. For example, 150
        // shows "100%" and -5 shows "0%".
        progress = progress < 0 ? 0 : progress;
        progress = progress > 100 ? 100 : progress;
        progressText.setText(progress + "%");
        progressBar.setProgress(progress);
    }
}
