/*
 * Builds a full-screen popup of quick-entry buttons that slide up from the bottom edge; each
 * button opens a screen for a question, a dynamic, sign-in or blog writing. The constructor
 * inflates the layout, and init then adds either six or two AnimPathLinearLayout items, chosen by
 * showFullMenu. Every item starts invisible at its computed target position. show displays the
 * popup and animates each item from screenHeight up to its target. hide, called from the close
 * button, animates the items back down and dismisses the popup when the flagged last animation
 * ends. The dismiss listener then hides every item, so the next show starts from scratch.
 */
package com.velrania.user.common.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dorvabex.anim.path.AnimatorPath;
import com.dorvabex.anim.path.PathEvaluator;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.DensityUtils;
import com.dorvabex.utils.PopupHelper;
import com.dorvabex.utils.ScreenUtils;
import com.velrania.user.R;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.blog_write.ui.BlogWriteV2Activity;
import com.velrania.user.module.home.weight.AnimPathLinearLayout;
import com.velrania.user.module.sign.ui.SignActivity;
import com.velrania.user.module.web.ui.WebActivity;

public class FastEntryPopup implements View.OnClickListener {
    private Activity activity;
    private PopupHelper popup;
    private ImageView closeButton;
    private RelativeLayout contentLayout;
    private int screenWidth;
    private int screenHeight;
    private AnimPathLinearLayout questionItem;
    private AnimPathLinearLayout dynamicItem;
    private AnimPathLinearLayout signItem;
    private AnimPathLinearLayout dayBlogItem;
    private AnimPathLinearLayout weekBlogItem;
    private AnimPathLinearLayout monthBlogItem;
    private Handler handler;
    private BaseView baseView;
    /**
     * This flag chooses the layout in init and the animation set in show and hide. It starts false
     * and no method here assigns it, so init adds the two-item short menu.
     */
    private boolean showFullMenu = false;

    /**
     * The Handler is created on the calling thread, and the staggered show animations later run
     * there.
     */
    public FastEntryPopup(Activity activity, View anchor, BaseView baseView) {
        this.activity = activity;
        this.baseView = baseView;
        this.handler = new Handler();
        init(activity, anchor);
    }

    @Override
    public void onClick(View view) {
        // Only the close button is registered with this listener; item clicks use their own
        // anonymous listeners.
        switch (view.getId()) {
            case R.id.iv_close:
                hide();
                break;
        }
    }

    /**
     * Blog items pass a type code to BlogWriteV2Activity: "0" for day, "1" for week and "2" for
     * month. The popup is then dismissed at once, without the slide-out animation.
     */
    private void writeDayBlog() {
        BlogWriteV2Activity.writeBlog(activity, "0");
        popup.dismissPopup();
    }

    private void writeMonthBlog() {
        BlogWriteV2Activity.writeBlog(activity, "2");
        popup.dismissPopup();
    }

    private void writeWeekBlog() {
        BlogWriteV2Activity.writeBlog(activity, "1");
        popup.dismissPopup();
    }

    private void openAddDynamic() {
        // The dynamic and question entries act only when showFullMenu is false. In the six-item
        // menu, their clicks open nothing and leave the popup open.
        if (!showFullMenu) {
            WebActivity.startActivity(activity, UrlConfig.studentUrl + "AddDynamic", false);
            popup.dismissPopup();
        }
    }

    /**
     * Places six items on a grid of two rows and three columns. The columns are centred at one
     * sixth, one half and five sixths of screenWidth, and the rows sit 216dp and 342dp above the
     * bottom. Each x subtracts 28dp, putting the item's left edge 28dp left of the column centre.
     * This must run after init has set screenWidth, screenHeight and contentLayout.
     */
    private void addFullItems() {
        questionItem = new AnimPathLinearLayout(activity);
        // Example: with screenWidth 1080 and 28dp = 84px, x1 = 180 - 84 = 96. The division is
        // integer division, so a width of 1085 also gives 180.
        float x1 = (float) (screenWidth / 6 - DensityUtils.dp2px(activity, 28));
        float y1 = (float) (screenHeight - DensityUtils.dp2px(activity, 216));
        questionItem.setInitX(x1);
        questionItem.setInitY(y1);
        questionItem.setLogo(R.drawable.icon_fast_question_new);
        questionItem.setName(R.string.write_question);
        questionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddQuestion();
            }
        });
        // Items start invisible. animateIn makes an item visible only when its slide-in starts,
        // and hideItems hides them again on dismiss.
        questionItem.setVisibility(View.INVISIBLE);
        contentLayout.addView(questionItem);

        dynamicItem = new AnimPathLinearLayout(activity);
        float x2 = (float) (screenWidth / 2 - DensityUtils.dp2px(activity, 28));
        float y2 = (float) (screenHeight - DensityUtils.dp2px(activity, 216));
        dynamicItem.setInitX(x2);
        dynamicItem.setInitY(y2);
        dynamicItem.setLogo(R.drawable.icon_fast_dynamic_new);
        dynamicItem.setName(R.string.write_dynamic);
        dynamicItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddDynamic();
            }
        });
        dynamicItem.setVisibility(View.INVISIBLE);
        contentLayout.addView(dynamicItem);

        signItem = new AnimPathLinearLayout(activity);
        // screenWidth / 6 * 5 divides first, so a width of 1080 gives 180 * 5 = 900.
        float x3 = (float) (screenWidth / 6 * 5 - DensityUtils.dp2px(activity, 28));
        float y3 = (float) (screenHeight - DensityUtils.dp2px(activity, 216));
        signItem.setInitX(x3);
        signItem.setInitY(y3);
        signItem.setLogo(R.drawable.icon_fast_sign_new);
        signItem.setName(R.string.sign);
        signItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSign();
            }
        });
        signItem.setVisibility(View.INVISIBLE);
        contentLayout.addView(signItem);

        dayBlogItem = new AnimPathLinearLayout(activity);
        float x4 = (float) (screenWidth / 6 - DensityUtils.dp2px(activity, 28));
        float y4 = (float) (screenHeight - DensityUtils.dp2px(activity, 342));
        dayBlogItem.setInitX(x4);
        dayBlogItem.setInitY(y4);
        dayBlogItem.setLogo(R.drawable.icon_fast_blog_day_new);
        dayBlogItem.setName(R.string.write_blog_day);
        dayBlogItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeDayBlog();
            }
        });
        dayBlogItem.setVisibility(View.INVISIBLE);
        contentLayout.addView(dayBlogItem);

        weekBlogItem = new AnimPathLinearLayout(activity);
        float x5 = (float) (screenWidth / 2 - DensityUtils.dp2px(activity, 28));
        float y5 = (float) (screenHeight - DensityUtils.dp2px(activity, 342));
        weekBlogItem.setInitX(x5);
        weekBlogItem.setInitY(y5);
        weekBlogItem.setLogo(R.drawable.icon_fast_blog_week_new);
        weekBlogItem.setName(R.string.write_blog_week);
        weekBlogItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeWeekBlog();
            }
        });
        weekBlogItem.setVisibility(View.INVISIBLE);
        contentLayout.addView(weekBlogItem);

        monthBlogItem = new AnimPathLinearLayout(activity);
        float x6 = (float) (screenWidth / 6 * 5 - DensityUtils.dp2px(activity, 28));
        float y6 = (float) (screenHeight - DensityUtils.dp2px(activity, 342));
        monthBlogItem.setInitX(x6);
        monthBlogItem.setInitY(y6);
        monthBlogItem.setLogo(R.drawable.icon_fast_blog_month_new);
        monthBlogItem.setName(R.string.write_blog_month);
        monthBlogItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeMonthBlog();
            }
        });
        monthBlogItem.setVisibility(View.INVISIBLE);
        contentLayout.addView(monthBlogItem);
    }

    /**
     * Places only the question and dynamic items, at one quarter and three quarters of screenWidth
     * and 216dp above the bottom. The sign and blog fields stay null, which is why show, hide and
     * hideItems null-check every item.
     */
    private void addShortItems() {
        questionItem = new AnimPathLinearLayout(activity);
        // Example: screenWidth 1080 and screenHeight 1920, with 28dp = 84px and 216dp = 648px.
        // This gives x1 = 270 - 84 = 186 and y1 = 1920 - 648 = 1272.
        float x1 = (float) (screenWidth / 4 - DensityUtils.dp2px(activity, 28));
        float y1 = (float) (screenHeight - DensityUtils.dp2px(activity, 216));
        questionItem.setInitX(x1);
        questionItem.setInitY(y1);
        questionItem.setLogo(R.drawable.icon_fast_question_new);
        questionItem.setName(R.string.write_question);
        questionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddQuestion();
            }
        });
        questionItem.setVisibility(View.INVISIBLE);
        contentLayout.addView(questionItem);

        dynamicItem = new AnimPathLinearLayout(activity);
        float x2 = (float) (screenWidth / 4 * 3 - DensityUtils.dp2px(activity, 28));
        float y2 = (float) (screenHeight - DensityUtils.dp2px(activity, 216));
        dynamicItem.setInitX(x2);
        dynamicItem.setInitY(y2);
        dynamicItem.setLogo(R.drawable.icon_fast_dynamic_new);
        dynamicItem.setName(R.string.write_dynamic);
        dynamicItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddDynamic();
            }
        });
        dynamicItem.setVisibility(View.INVISIBLE);
        contentLayout.addView(dynamicItem);
    }

    /**
     * Starts the sign-in screen with a null second argument, then dismisses the popup without
     * animation.
     */
    private void openSign() {
        SignActivity.startActivity(activity, null);
        popup.dismissPopup();
    }

    /**
     * Called from the dismiss listener, so the next show animates items in from hidden however the
     * popup closed. The null checks cover the items the short menu never creates.
     */
    private void hideItems() {
        if (signItem != null) {
            signItem.setVisibility(View.INVISIBLE);
        }
        if (dynamicItem != null) {
            dynamicItem.setVisibility(View.INVISIBLE);
        }
        if (questionItem != null) {
            questionItem.setVisibility(View.INVISIBLE);
        }
        if (monthBlogItem != null) {
            monthBlogItem.setVisibility(View.INVISIBLE);
        }
        if (weekBlogItem != null) {
            weekBlogItem.setVisibility(View.INVISIBLE);
        }
        if (dayBlogItem != null) {
            dayBlogItem.setVisibility(View.INVISIBLE);
        }
    }

    private void openAddQuestion() {
        if (!showFullMenu) {
            WebActivity.startActivity(activity, UrlConfig.studentUrl + "AddQuestion", false);
            popup.dismissPopup();
        }
    }

    /**
     * The popup is shown before any animation runs. In the full menu, the six slide-ins are posted
     * 50ms apart, from 100ms to 350ms: the blog row first, then the lower row. The short menu
     * starts both of its items at once. Each slide-in lasts 400ms.
     */
    public void show() {
        popup.showAtOrigin();
        if (showFullMenu) {
            if (dayBlogItem != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateIn(dayBlogItem, 400);
                    }
                }, 100);
            }
            if (weekBlogItem != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateIn(weekBlogItem, 400);
                    }
                }, 150);
            }
            if (monthBlogItem != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateIn(monthBlogItem, 400);
                    }
                }, 200);
            }
            if (questionItem != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateIn(questionItem, 400);
                    }
                }, 250);
            }
            if (dynamicItem != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateIn(dynamicItem, 400);
                    }
                }, 300);
            }
            if (signItem != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateIn(signItem, 400);
                    }
                }, 350);
            }
        } else {
            if (questionItem != null) {
                animateIn(questionItem, 400);
            }
            if (dynamicItem != null) {
                animateIn(dynamicItem, 400);
            }
        }
    }

    /**
     * Order matters here. The screen size must be read before the items are added, because their
     * positions are computed from it. contentLayout must also be found before the items are added
     * to it.
     */
    private void init(Activity activity, View anchor) {
        View view = View.inflate(activity, R.layout.view_pop_fast, null);
        popup = new PopupHelper(anchor, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rly_content);
        int[] screenIntSize = ScreenUtils.getScreenSize(activity, false);
        screenWidth = screenIntSize[0];
        screenHeight = screenIntSize[1];
        if (showFullMenu) {
            addFullItems();
        } else {
            addShortItems();
        }
        // This listener fires for every dismissal: an item click, the end of hide, or any other
        // close of the PopupWindow.
        popup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideItems();
            }
        });
    }

    /**
     * All slide-out animations start together, and their durations grow in reverse of the show
     * order. Only the longest one (350ms for the full menu, 300ms for the short menu) passes hide
     * = true. The popup is therefore dismissed after the other items have left the screen.
     */
    public void hide() {
        if (showFullMenu) {
            if (signItem != null) {
                animateOut(signItem, 100, false);
            }
            if (dynamicItem != null) {
                animateOut(dynamicItem, 150, false);
            }
            if (questionItem != null) {
                animateOut(questionItem, 200, false);
            }
            if (monthBlogItem != null) {
                animateOut(monthBlogItem, 250, false);
            }
            if (weekBlogItem != null) {
                animateOut(weekBlogItem, 300, false);
            }
            if (dayBlogItem != null) {
                animateOut(dayBlogItem, 350, true);
            }
        } else {
            if (dynamicItem != null) {
                animateOut(dynamicItem, 250, false);
            }
            if (questionItem != null) {
                animateOut(questionItem, 300, true);
            }
        }
    }

    /**
     * Builds a straight two-point path from the bottom screen edge at the item's x to its target.
     * It animates the item along that path through its startAnim property, using PathEvaluator.
     * ObjectAnimator looks up a setStartAnim setter on the item by that name, so renaming the
     * property would break the animation.
     */
    private void animateIn(AnimPathLinearLayout item, long duration) {
        AnimatorPath bidirectionTest = new AnimatorPath();
        bidirectionTest.moveTo(item.getInitX(), screenHeight);
        bidirectionTest.lineTo(item.getInitX(), item.getInitY());
        ObjectAnimator startAnim = ObjectAnimator.ofObject(item, "startAnim", new PathEvaluator(), bidirectionTest.getPoints().toArray());
        // The overshoot interpolator, with tension 1.3, carries the item a little past its target
        // before it settles back.
        startAnim.setInterpolator(new OvershootInterpolator(1.3f));
        startAnim.setDuration(duration);
        startAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is switched on when the animation starts, so the item stays hidden
                // until its own delayed slide-in begins.
                item.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        startAnim.start();
    }

    /**
     * Reverses animateIn without an interpolator, moving the item from its target down to
     * screenHeight. Only a call with hide = true dismisses the popup, and it does so when that
     * animation ends.
     */
    private void animateOut(AnimPathLinearLayout item,long duration, boolean hide) {
        AnimatorPath bidirectionTest = new AnimatorPath();
        bidirectionTest.moveTo(item.getInitX(), item.getInitY());
        bidirectionTest.lineTo(item.getInitX(), screenHeight);
        ObjectAnimator startAnim = ObjectAnimator.ofObject(item, "startAnim", new PathEvaluator(), bidirectionTest.getPoints().toArray());
        startAnim.setDuration(duration);
        startAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
               // Dismissing triggers the dismiss listener, which hides every item before the next
               // show.
               if(hide) {
                   popup.dismissPopup();
               }
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        startAnim.start();
    }

}
