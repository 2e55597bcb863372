/*
 * Lays out its first child as a toggle button flush in one corner, and every later child on a
 * quarter-circle of radius `radius` around that corner, with all items starting hidden. A tap on
 * the toggle, or a call to toggleMenu, notifies the listener and spins the toggle. It then slides
 * each item out of the corner or back into it, and flips `status`. The corner and radius come from
 * styled attributes read in the three-argument constructor, which every constructor reaches.
 * onMeasure must size the children before onLayout places them, and layout must run before the
 * first tap because layout is what binds the toggle.
 */
package com.velrania.user.module.web.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.velrania.user.R;

public class AddMenu extends ViewGroup implements View.OnClickListener{

    /**
     * CLOSE means the items are hidden; animateMenu reads this to choose the slide direction, then
     * flips it.
     */
    private Status status = Status.CLOSE;
    private View centerView;
    private Position position = Position.RIGHT_BOTTOM;
    /**
     * Pixel distance from the corner to each item along the arc; the three-argument constructor
     * overwrites it from the attribute.
     */
    private int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            150, getResources().getDisplayMetrics());
    private  StatusListener listener;

    public AddMenu(Context context) {
        this(context,null);
    }

    private void toggleStatus() {
        status = (status==Status.CLOSE?Status.OPEN:Status.CLOSE);
    }

    /**
     * Example: RIGHT_BOTTOM in a 1080x1920 view with a 150x150 toggle gives l=930, t=1770.
     */
    private  void layoutCenter(){
        int l = 0,t =0;
        centerView = getChildAt(0);
        // The click binding happens here, so taps and toggleMenu work only after a layout pass.
        centerView.setOnClickListener(this);
        switch (position){
            case LEFT_TOP:
                break;
            case LEFT_BOTTOM:
                t = getMeasuredHeight()-centerView.getMeasuredHeight();
                break;
            case RIGHT_TOP:
                l = getMeasuredWidth()-centerView.getMeasuredWidth();
                break;
            case RIGHT_BOTTOM:
                l = getMeasuredWidth()-centerView.getMeasuredWidth();
                t = getMeasuredHeight()-centerView.getMeasuredHeight();
                break;
        }
        centerView.layout(l,t,l+centerView.getMeasuredWidth(),t+centerView.getMeasuredHeight());
    }

    @Override
    public void onClick(final View v) {
        // The listener gets the status from before animateMenu flips it, so CLOSE here means the
        // menu is about to open.
        if (listener!=null){
            listener.onStatusChanged(status);
        }
        // Every tap turns the toggle from 0 to 180 degrees about its centre; fill-after holds the
        // final angle.
        RotateAnimation rotateAnimation = new RotateAnimation(0,180,
                Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        v.startAnimation(rotateAnimation);

        animateMenu(300);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Items are hidden and repositioned only when the bounds change.
        if(changed){
           layoutCenter();
            int childCount = getChildCount();
            // Items are children 1 to count-1, while i counts from 0.
            for (int i = 0;i<childCount-1;i++){
                View child = getChildAt(i+1);
                child.setVisibility(GONE);
                // The quarter turn is split into childCount-2 gaps, so the first item sits on the
                // horizontal axis and the last on the vertical one. Example: 4 children with
                // radius 300 give offsets (300,0), (212,212) and (0,300).
                int cl = (int)(radius * Math.cos(Math.PI / 2 / (childCount - 2) * i));
                int ct = (int)(radius * Math.sin(Math.PI / 2 / (childCount - 2) * i));

                int cWidth = child.getMeasuredWidth();
                int cHeight = child.getMeasuredHeight();
                // 在底部时需要调整纵坐标
                if (position == Position.LEFT_BOTTOM
                        || position == Position.RIGHT_BOTTOM) {
                    // Measures from the bottom edge so the arc rises from a bottom corner.
                    ct = getMeasuredHeight() - cHeight - ct;

                }
                if (position == Position.RIGHT_TOP
                        || position == Position.RIGHT_BOTTOM) {
                    // Measures from the right edge so the arc extends left from a right corner.
                    cl = getMeasuredWidth() - cWidth - cl;
                }
                // Items sit at their open positions; animateMenu only moves them with
                // translations.
                child.layout(cl, ct, cl + cWidth, ct + cHeight);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with this view's specs so its size is ready for onLayout; super
        // then sets this view's own size.
        int count = getChildCount();
        for (int i = 0;i<count;i++){
            measureChild(getChildAt(i),widthMeasureSpec,heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private enum Position {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public enum Status {
        OPEN, CLOSE
    }

    public interface StatusListener{
        public void onStatusChanged(Status status);
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    public AddMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Each item is already laid out at its open spot. A slide from (xFlag*cl, yFlag*ct) to 0
     * therefore starts at the toggle's corner and ends in place, and closing runs the same path in
     * reverse.
     */
    private void animateMenu(final int duration) {
        final int childCount = getChildCount();
        for (int i = 0;i<childCount-1;i++){
            final View child = getChildAt(i+1);
            // Start times are staggered by (i*100)/childCount ms using integer math, e.g. 0, 25
            // and 50 ms with 4 children.
            AnimationSet animationset = new AnimationSet(true);
            TranslateAnimation translateAnim = null;
            int cl = (int)(radius * Math.cos(Math.PI / 2 / (childCount - 2) * i));
            int ct = (int)(radius * Math.sin(Math.PI / 2 / (childCount - 2) * i));

            // Sign of the offset from an item back toward the corner: -1 on x for left corners and
            // -1 on y for top corners.
            int xFlag = 1;
            int yFlag = 1;

            if (position == Position.LEFT_TOP
                    || position == Position.LEFT_BOTTOM) {
                xFlag = -1;
            }
            if (position == Position.LEFT_TOP
                    || position == Position.RIGHT_TOP) {
                yFlag = -1;
            }
            // CLOSE here means the menu is opening, so the item is shown before it slides out.
            if (status == Status.CLOSE) {
                translateAnim = new TranslateAnimation(xFlag * cl, 0,
                        yFlag * ct, 0);
                translateAnim.setDuration(duration);
                translateAnim.setFillAfter(true);
                child.setVisibility(View.VISIBLE);
            } else {
                translateAnim = new TranslateAnimation(0, xFlag * cl,
                        0, yFlag * ct);
                translateAnim.setDuration(duration);
                translateAnim.setFillAfter(true);
            }
            // 设置动画执行的时间偏移
            translateAnim.setStartOffset((i * 100) / childCount);
            // 为每一个动画设置监听
            translateAnim
                    .setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // toggleStatus has already run by the time the animation ends, so
                            // CLOSE means this was a closing slide; opened items stay visible.
                            if (status == Status.CLOSE) {
                                child.setVisibility(View.GONE);
                            }
                        }
                    });

            RotateAnimation rotateAnim = new RotateAnimation(0, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(duration);
            rotateAnim.setFillAfter(true);

            animationset.addAnimation(rotateAnim);
            animationset.addAnimation(translateAnim);

            // Fill-after keeps each item at its end offset once the slide finishes.
            child.startAnimation(animationset);
        }
        // The status flips only after every animation has started, which the end listeners rely
        // on.
        toggleStatus();
    }
    public AddMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads attribute indices 0 (corner) and 1 (radius) of R.styleable.AddMenu, and recycles
        // the array once both are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddMenu, defStyleAttr, 0);
        // The default 3 maps to RIGHT_BOTTOM; any value outside 0 to 3 leaves the field's
        // RIGHT_BOTTOM.
        int position_value = typedArray.getInt(0, 3);
        switch (position_value) {
            case 0:
                position = Position.LEFT_TOP;
                break;
            case 1:
                position = Position.LEFT_BOTTOM;
                break;
            case 2:
                position = Position.RIGHT_TOP;
                break;
            case 3:
                position = Position.RIGHT_BOTTOM;
                break;
        }

        // 获取半径
        radius = (int) typedArray.getDimension(
                1,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
                        getResources().getDisplayMetrics()));
        typedArray.recycle();
    }

    public void toggleMenu() {
        // Follows the same path as a tap; centerView is set only by layoutCenter, so this needs a
        // completed layout first.
        onClick(centerView);
    }
}
