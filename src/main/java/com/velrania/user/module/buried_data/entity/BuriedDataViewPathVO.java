/*
 * Holds the state of a walk up a view hierarchy. The constructor seeds two parallel lists with the
 * starting view and its path string. addView appends each further parent view together with its
 * path string. level and filterLevelCount track how deep the walk has gone against a depth cap.
 */
package com.velrania.user.module.buried_data.entity;

import android.view.View;

import com.dorvabex.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuriedDataViewPathVO implements Serializable {
    public View view;
    public List<View> viewList;
    public List<String> viewTreeList;
    public String viewTree;
    public int level = 0;
    public int filterLevelCount = 100; //遍历的最大层数
    public String specifyTag;

    public BuriedDataViewPathVO(View view, String viewTree) {
        this.view = view;
        viewList = new ArrayList<>();
        viewList.add(view);
        viewTreeList = new ArrayList<>();
        this.viewTree = viewTree;
        viewTreeList.add(viewTree);
    }

    /**
     * Skips the pair when the view is null or the path has no text, so viewList and viewTreeList
     * always stay the same length.
     */
    public void addView(View parentView, String viemPathTemp) {
        if (parentView != null && StringUtils.hasText(viemPathTemp)) {
            viewList.add(parentView);
            viewTreeList.add(viemPathTemp);
        }
    }

    /**
     * Lowers the cap from its default of 100 to the level already reached.
     */
    public void setFilterLevelCount() {
        filterLevelCount = level; //当前遍历过的层级
    }
}
