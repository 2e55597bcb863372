/*
 * Combines five star ratings, a breakdown page for one rating, three percentage circles and a lock
 * panel into one card. Callers fill it through the setters: each rating setter stores its JsvVO
 * and shows the score on its star view. Once setJsvCanClick(true) has been called, tapping a star
 * view fills the five horizontal bars with that item's score distribution and flips the
 * ViewSwitcher to the second page. Tapping the second page flips back. The circle and lock setters
 * change only values and visibility.
 */
package com.velrania.user.module.job_recommend.view;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.velrania.user.R;
import com.velrania.user.module.job_recommend.entity.JsvVO;

public class JobTotalScoreView extends FrameLayout implements View.OnClickListener {

    private ViewSwitcher switcher;
    private LinearLayout firstPage;
    private JobStartView jszdView;
    private JobStartView flxcView;
    private JobStartView shgzphView;
    private JobStartView ggpjView;
    private JobStartView qywhfwView;

    private LinearLayout secondPage;
    private TextView titleText;
    private JobProgressHView fiveScoreBar;
    private JobProgressHView fourScoreBar;
    private JobProgressHView threeScoreBar;
    private JobProgressHView twoScoreBar;
    private JobProgressHView oneScoreBar;

    // CEO
    private LinearLayout progressPanel;
    private JobProgreeCircleView ceoCircle;
    private JobProgreeCircleView pyCircle;
    private JobProgreeCircleView companyCircle;
    private View circleLine;
    private FrameLayout circleContainer;

    //lock
    private LinearLayout lockLayout;
    private Button goUnlockButton;

    /**
     * Starts as false, so taps on the star views do nothing until setJsvCanClick(true) is called.
     */
    private boolean canClick = false;

    /**
     * Each of these stays null until its setter receives non-null data. The matching setter must
     * have been called before a tap is handled while canClick is true, because showScoreDetail
     * reads the data straight away.
     */
    private JsvVO jszdData;
    private JsvVO flxcData;
    private JsvVO ggpjData;
    private JsvVO shgzphData;
    private JsvVO qywhfwData;


    public JobTotalScoreView(@NonNull Context context) {
        this(context, null);
    }

    public JobTotalScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobTotalScoreView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.view_job_total_score, null);
        this.addView(view);
        switcher = view.findViewById(R.id.switcher);
        firstPage = view.findViewById(R.id.lly_vs_1);
        jszdView = view.findViewById(R.id.jsv_jszd);
        flxcView = view.findViewById(R.id.jsv_flxc);
        shgzphView = view.findViewById(R.id.jsv_shgzph);
        ggpjView = view.findViewById(R.id.jsv_ggpj);
        qywhfwView = view.findViewById(R.id.jsv_qywhfw);

        secondPage = view.findViewById(R.id.lly_vs_2);
        titleText = view.findViewById(R.id.tv_lab_title);
        fiveScoreBar = view.findViewById(R.id.jphv_5);
        fourScoreBar = view.findViewById(R.id.jphv_4);
        threeScoreBar = view.findViewById(R.id.jphv_3);
        twoScoreBar = view.findViewById(R.id.jphv_2);
        oneScoreBar = view.findViewById(R.id.jphv_1);

        progressPanel = view.findViewById(R.id.lly_jpv);
        ceoCircle = view.findViewById(R.id.jpv_1);
        pyCircle = view.findViewById(R.id.jpv_2);
        companyCircle = view.findViewById(R.id.jpv_3);
        circleLine = view.findViewById(R.id.v_line_circle);
        circleContainer = view.findViewById(R.id.fly_circle);

        lockLayout = view.findViewById(R.id.lly_lock);
        goUnlockButton = view.findViewById(R.id.btn_go_unlock);

        // A JobStartView that is not clickable intercepts touches, so these listeners receive the
        // tap instead of its rating bar.
        jszdView.setOnClickListener(this);
        flxcView.setOnClickListener(this);
        shgzphView.setOnClickListener(this);
        ggpjView.setOnClickListener(this);
        qywhfwView.setOnClickListener(this);
        secondPage.setOnClickListener(this);

        // Every page change in either direction uses these enter and exit animations.
        switcher.setInAnimation(context, R.anim.act_open_enter);
        switcher.setOutAnimation(context,R.anim.act_open_exit);
    }

    @Override
    public void onClick(View view) {
        // Each star view id selects its stored data, and the second page's id returns to the first
        // page.
        switch (view.getId()){
            case R.id.jsv_jszd:
                showScoreDetail(jszdData);
                break;
            case R.id.jsv_flxc:
                showScoreDetail(flxcData);
                break;
            case R.id.jsv_shgzph:
                showScoreDetail(shgzphData);
                break;
            case R.id.jsv_ggpj:
                showScoreDetail(ggpjData);
                break;
            case R.id.jsv_qywhfw:
                showScoreDetail(qywhfwData);
                break;
            case R.id.lly_vs_2:
                switcher.showPrevious();
                break;
        }
    }

    private void showScoreDetail(JsvVO data) {
        if (canClick) {
            titleText.setText(data.getLab());
            // Each bar gets count * 100 / total in integer arithmetic. Multiplying first keeps
            // small shares from truncating to zero: 3 five-star counts out of 8 give 300 / 8 = 37.
            // The total must be nonzero, or the division throws ArithmeticException.
            int total = data.getScroeDetail().getMaxCount();
            fiveScoreBar.setProgress(data.getScroeDetail().getFiveCount() * 100/total);
            fourScoreBar.setProgress(data.getScroeDetail().getFourCount() * 100/total);
            threeScoreBar.setProgress(data.getScroeDetail().getThreeCount() * 100/total);
            twoScoreBar.setProgress(data.getScroeDetail().getTwoCount() * 100/total);
            oneScoreBar.setProgress(data.getScroeDetail().getOneCount() * 100/total);

            // Moves from the rating page to the breakdown page, which has just been filled.
            switcher.showNext();
        }
    }

    public void setGoUnlockListent(OnClickListener listener){
        goUnlockButton.setOnClickListener(listener);
    }

    public void setJsvCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * A null argument is ignored, which leaves any earlier data and the shown rating in place.
     */
    public void setJsvJszdData(JsvVO jszdData) {
        if (jszdData != null) {
            this.jszdData = jszdData;
            jszdView.setRating(jszdData.getScroe());
        }
    }

    public void setJsvFlxcData(JsvVO flxcData) {
        if (flxcData != null) {
            this.flxcData = flxcData;
            flxcView.setRating(flxcData.getScroe());
        }
    }

    public void setJsvShgzphData(JsvVO shgzphData) {
        if (shgzphData != null) {
            this.shgzphData = shgzphData;
            shgzphView.setRating(shgzphData.getScroe());
        }
    }

    public void setJsvGgpjData(JsvVO ggpjData) {
        if (ggpjData != null) {
            this.ggpjData = ggpjData;
            ggpjView.setRating(ggpjData.getScroe());
        }
    }

    public void setJsvQywhfwData(JsvVO qywhfwData) {
        if (qywhfwData != null) {
            this.qywhfwData = qywhfwData;
            qywhfwView.setRating(qywhfwData.getScroe());
        }
    }

    /**
     * Shows or hides the circle container and its line together, using View visibility constants.
     */
    public void setFlyCircleVisibility(int visibility){
        circleContainer.setVisibility(visibility);
        circleLine.setVisibility(visibility);
    }

    public void setCEOData(float data){
        // The cast truncates toward zero, so 87.9 becomes 87. The circle view then clamps the
        // result to 0..100.
        ceoCircle.setProgress((int)data);
    }

    public void setPyData(float data){
        pyCircle.setProgress((int)data);
    }

    public void setCompanyData(float data){
        companyCircle.setProgress((int)data);
    }

    public void setLockUi(boolean isLock){
        // true shows the percentage panel and hides the lock layout, and false does the reverse.
        if (isLock){
            progressPanel.setVisibility(VISIBLE);
            lockLayout.setVisibility(GONE);
        }else{
            progressPanel.setVisibility(GONE);
            lockLayout.setVisibility(VISIBLE);
        }
    }
}
