/*
 * Turns a tap into a dotted view path string and reports it as a click event. handleTouch needs
 * ACTION_DOWN before ACTION_UP. The down step records the start point and rebuilds pagePath from
 * the activity class, the visible fragments under the finger and extraPath. On an up within the
 * slop, findClickView runs the depth-first searchClickView, which collects SimpleName[childIndex]
 * segments in a BuriedDataViewPathVO, then moves up to the nearest clickable or list ancestor and
 * reports that path. A view tagged with the root-layout string controls where recording starts,
 * and a view tagged with the ignore prefix makes its branch return null.
 */
package com.velrania.user.module.buried_data.tracking;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.utils.Logger;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.buried_data.BuriedDataConstants;
import com.velrania.user.module.buried_data.entity.BuriedDataViewPathVO;

import java.util.ArrayList;
import java.util.List;

public class ClickPathTracker {

    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    private View rootView;
    /**
     * Rebuilt on each ACTION_DOWN and then handed to the BuriedDataViewPathVO that findClickView
     * creates on ACTION_UP.
     */
    private String pagePath;
    /**
     * Null when the one-argument constructor is used, so nothing is appended to pagePath.
     */
    private String extraPath;

    /**
     * Raw screen point of the last ACTION_DOWN; ACTION_UP compares against it to tell a tap from a
     * drag.
     */
    private float downX;
    private float downY;

    private String logTag = BuriedDataConstants.TAG;
    private int clickSlop = BuriedDataConstants.CLICK_SLOP;
    private String ignoreTag = BuriedDataConstants.IGNORE_TAG;


    /**
     * Tags fragRootView with the root-layout string, replacing any tag it had, so searchClickView
     * calls setFilterLevelCount when it reaches that view. Segments are recorded only while level
     * exceeds filterLevelCount.
     */
    public ClickPathTracker(FragmentActivity fragmentActivity, View fragRootView, String extraPath) {
        // 将传入的视图标记为根布局
        fragRootView.setTag(fragmentActivity.getString(R.string.xyb_layout_root));
        this.activity = fragmentActivity;
        this.rootView = fragRootView;
        this.pagePath = activity.getClass().getName();
        this.extraPath = extraPath;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Roots the search at the activity's decor view, which is not tagged here, and leaves
     * extraPath null.
     */
    public ClickPathTracker(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        this.rootView = activity.getWindow().getDecorView();
        this.pagePath = activity.getClass().getName();
        this.fragmentManager = activity.getSupportFragmentManager();

    }

    /**
     * Picks the path to report. If the search finds nothing, it scans the views still recorded
     * from the deepest to the shallowest and returns the first clickable view or AbsListView, with
     * viewTree set to that entry's path from viewTreeList; if there is none it returns null. A
     * found view that is not clickable sends it up through the recorded ancestors instead. A
     * clickable found view is returned unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private BuriedDataViewPathVO findClickView(MotionEvent ev) {
        Logger.logErrorIfEnabled(logTag, "findClickView");
        BuriedDataViewPathVO viewPath = new BuriedDataViewPathVO(rootView, pagePath);
        BuriedDataViewPathVO tempPath = searchClickView(viewPath, ev, 0);
        if (tempPath == null) {
            View temView;
            for (int i = viewPath.viewList.size() - 1; i > -1; i--) {
                temView = viewPath.viewList.get(i);
                if (temView.hasOnClickListeners()) {
                    viewPath.viewTree = viewPath.viewTreeList.get(i);
                    return viewPath;
                } else if (temView instanceof AbsListView) {
                    viewPath.viewTree = viewPath.viewTreeList.get(i);
                    return viewPath;
                }
            }
        } else if (!tempPath.view.hasOnClickListeners()) {
            View temView;
            // Starts one entry before the last recorded one and walks toward the root. The first
            // clickable view, AbsListView, RecyclerView or FlowRadioGroup ends the walk.
            for (int i = tempPath.viewList.size() - 2; i > -1; i--) {
                temView = tempPath.viewList.get(i);
                if (temView.hasOnClickListeners()) {
                    tempPath.viewTree = tempPath.viewTreeList.get(i);
                    return tempPath;
                } else if (temView instanceof AbsListView) {
                    tempPath.viewTree = tempPath.viewTreeList.get(i);
                    return tempPath;
                } else if (temView instanceof RecyclerView) {
                    tempPath.viewTree = tempPath.viewTreeList.get(i);
                    return tempPath;
                } else if ("FlowRadioGroup".equals(temView.getClass().getSimpleName())) {
                    // For a FlowRadioGroup it uses the path one entry deeper (i + 1): the group's
                    // child on the touched branch. The reported path then ends with that child's
                    // index.
                    tempPath.viewTree = tempPath.viewTreeList.get(i + 1);
                    return tempPath;
                }
            }
        }
        return tempPath;
    }


    /**
     * Receives every touch of the tracked window. It does nothing below API 15
     * (ICE_CREAM_SANDWICH_MR1), where hasOnClickListeners, which findClickView relies on, is
     * unavailable. Only ACTION_DOWN and ACTION_UP are handled.
     */
    public void handleTouch(MotionEvent ev) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //////////////////////Fragment/////////////////////////////////
                    pagePath = activity.getClass().getName();
                    // pagePath was reset just above, so the appends below start over on each tap
                    // and don't build up across taps.
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    // Each visible fragment whose view contains the touch adds its simple name, in
                    // getFragments order. For example, with activity com.x.MainActivity, a touched
                    // HomeFragment and extraPath "Dlg", the result is
                    // "com.x.MainActivity.HomeFragment.Dlg".
                    List<Fragment> fragmentList = fragmentManager.getFragments();
                    if (null != fragmentList && fragmentList.size() > 0) {
                        List<String> clickFragSimpleNames = new ArrayList<>();
                        int fragListSize = fragmentList.size();
                        for (int j = 0; j < fragListSize; j++) {
                            Fragment fragment = fragmentList.get(j);
                            if (null != fragment) {
                                boolean isVisible = fragment.isVisible();
                                if (isVisible) {
                                    String simpleName = fragment.getClass().getSimpleName();
                                    Logger.logInfo(logTag, "activity Fragment -->" + simpleName);
                                    View view = fragment.getView();
                                    boolean clickFragment = isTouchInside(view, ev);
                                    if (clickFragment) {
                                        Logger.logErrorIfEnabled(logTag, "click Fragment -->" + simpleName);
                                        clickFragSimpleNames.add(simpleName);
                                    }
                                }
                            }

                        }
                        if (clickFragSimpleNames.size() > 0) {
                            for (String cName : clickFragSimpleNames
                                    ) {
                                pagePath += "." + cName;
                            }
                        }
                    }
                    ///////////////////Fragment//////////////////////////////////
                    if (StringUtils.hasText(extraPath)) {
                        pagePath += "." + extraPath;
                    }
                    break;

                case MotionEvent.ACTION_UP:

                    float upX = ev.getRawX();
                    float upY = ev.getRawY();
                    // Both axes must move less than clickSlop. A down at (100,200) and an up at
                    // (115,190) differ by 15 and 10, both under 20, so this counts as a tap; a
                    // move of 25 px on either axis does not.
                    if (Math.abs(downX - upX) < clickSlop && Math.abs(downY - upY) < clickSlop) {
                        // OnClick
                        BuriedDataViewPathVO viewPath = findClickView(ev);
                        //上报埋点
                        if (viewPath != null) {
                            Logger.logErrorIfEnabled(logTag, "path -->" + viewPath.viewTree);
                            // The second argument is the activity's simple name, not pagePath;
                            // pagePath went into the BuriedDataViewPathVO instead.
                            BuriedDataReporter.getInstance(activity.getApplicationContext()).reportEvent(viewPath.viewTree, activity.getClass().getSimpleName());
                        }

                    }

                    break;

            }
        }
    }


    /**
     * Depth-first search for the deepest visible view under the touch, mutating the shared
     * viewPath. It sets viewPath.view to each child before recursing, so on success view holds the
     * found leaf. A leaf (a non-ViewGroup, or a group with no children) under the touch is the
     * result. A group whose children all miss returns null, and so does any view outside the
     * touch.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private BuriedDataViewPathVO searchClickView(BuriedDataViewPathVO viewPath, MotionEvent ev, int index) {
        View view = viewPath.view;

        if (isRootLayout(view)) {
            Logger.logErrorIfEnabled(logTag, "xyb_root_layout找到了");
            viewPath.setFilterLevelCount();
        }

        boolean isInside = isTouchInside(view, ev);

        if (isInside) {
            Object tag = view.getTag();

            // An ignore-prefixed tag drops this view and all it contains, and the parent then
            // tries the remaining siblings.
            if (tag != null && tag.toString().startsWith(ignoreTag)) {
                return null;
            }
            // level counts the views entered along the touched branch and is checked against
            // filterLevelCount before any segment is added.
            viewPath.level++;
            // 当找到xyb_root_layout才开始记录
            if (viewPath.level > viewPath.filterLevelCount) {
                // For example, a root FrameLayout (index 0), its child 2 a LinearLayout and that
                // layout's child 0 a Button append ".FrameLayout[0].LinearLayout[2].Button[0]" to
                // viewTree. Each prefix is stored with its view.
                viewPath.viewTree = viewPath.viewTree + "." + view.getClass().getSimpleName() + "[" + index + "]";
                viewPath.addView(view, new String(viewPath.viewTree));
            }

            Logger.logInfo(logTag, "searchClickView-->viewTag = " + tag);

            Logger.logInfo(logTag, "searchClickView-->view = " + view);

            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                int count = vg.getChildCount();
                if (count == 0) {
                    return viewPath;
                } else {

                    BuriedDataViewPathVO temPath = null;
                    // Snapshot for undoing a failed child. Level, viewTree and any trailing
                    // entries the child added to both lists are rolled back before the next
                    // sibling is tried.
                    int savedLevel = viewPath.level;
                    String savedTree = viewPath.viewTree;
                    int savedSize = viewPath.viewList.size();
                    // Children are tried last to first, so when siblings overlap, the child added
                    // last, which is normally drawn on top, gets the touch.
                    for (int i = count - 1; i >= 0; i--) {
                        viewPath.view = vg.getChildAt(i);
                        temPath = searchClickView(viewPath, ev, i);
                        if (temPath != null) {
                            return temPath;
                        }
                        viewPath.level = savedLevel;
                        viewPath.viewTree = savedTree;
                        while (viewPath.viewList.size() > savedSize) {
                            viewPath.viewList.remove(viewPath.viewList.size() - 1);
                            viewPath.viewTreeList.remove(viewPath.viewTreeList.size() - 1);
                        }
                    }

                }
            } else {
                return viewPath;
            }
        }
        return null;
    }

    /**
     * Hit test in raw screen coordinates using the view's on-screen position and size. A null view
     * or one that is not VISIBLE never matches.
     */
    private boolean isTouchInside(View view, MotionEvent ev) {

        if (view != null && view.getVisibility() == View.VISIBLE) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            // The edges are exclusive. A view at (10,20) sized 100x50 matches only x from 11 to
            // 109 and y from 21 to 69.
            if (x > left && x < right
                    && y > top && y < bottom) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the view's tag is a String equal to the root-layout resource string, such as the
     * tag set by the three-argument constructor.
     */
    private boolean isRootLayout(View view) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            String name = (String) tag;
            String tagText = activity.getString(R.string.xyb_layout_root);
            if (tagText != null && tagText.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
