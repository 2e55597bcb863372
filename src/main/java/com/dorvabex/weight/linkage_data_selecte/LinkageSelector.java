package com.dorvabex.weight.linkage_data_selecte;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvabex.bean.Id8NameVO;

import java.util.ArrayList;
import java.util.List;

/**
 * A linked choice of up to four levels in one view: a tab per level (showing its pick) over the
 * list of the level shown. Picking an item loads the next level; the choice is complete on the
 * last level or when the next level has no items.
 */
public class LinkageSelector {
    private static final int MAX_LEVELS = 4;
    private static final int SELECTED_COLOR = Color.parseColor("#FF6A3C");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final Context context;
    private final LinkageListener listener;
    private final LinearLayout root;
    private final LinearLayout tabLayout;
    private final ListView listView;
    private final ItemAdapter adapter = new ItemAdapter();
    private String[] tabTitles = new String[0];
    private final Id8NameVO[] selected = new Id8NameVO[MAX_LEVELS];
    private final List<List<Id8NameVO>> levelItems = new ArrayList<>();
    private int currentLevel;
    private int loadingLevel = -1;
    private int loadSeq;
    private OnLinkageSelectListener onSelectListener;

    public LinkageSelector(Context context, LinkageListener listener) {
        this.context = context;
        this.listener = listener;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(currentLevel, adapter.getItem(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (320 * density)));
    }

    public void setTabTitles(String[] tabTitles) {
        this.tabTitles = tabTitles == null ? new String[0] : tabTitles;
    }

    /**
     * Makes the tabs for the titles and clears every level.
     */
    public void initTabs() {
        levelItems.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            levelItems.add(null);
        }
        for (int i = 0; i < MAX_LEVELS; i++) {
            selected[i] = null;
        }
        currentLevel = 0;
        refreshTabs();
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectListener(OnLinkageSelectListener listener) {
        this.onSelectListener = listener;
    }

    public View getView() {
        return root;
    }

    public Id8NameVO getSelected(int level) {
        return level < MAX_LEVELS ? selected[level] : null;
    }

    /**
     * Shows level (0-based), loading its items from the pick above it.
     */
    public void loadData(final int level) {
        if (level >= tabTitles.length || (level > 0 && selected[level - 1] == null)) {
            return;
        }
        currentLevel = level;
        loadingLevel = level;
        final int seq = ++loadSeq;
        refreshTabs();
        adapter.notifyDataSetChanged();
        LinkageListener.DataCallback<Id8NameVO> callback = new LinkageListener.DataCallback<Id8NameVO>() {
            @Override
            public void onDataLoaded(List<Id8NameVO> data) {
                if (seq == loadSeq) {
                    onLevelLoaded(level, data);
                }
            }
        };
        switch (level) {
            case 0:
                listener.loadFirstLevel(callback);
                break;
            case 1:
                listener.loadSecondLevel(selected[0], callback);
                break;
            case 2:
                listener.loadThirdLevel(selected[1], callback);
                break;
            default:
                listener.loadFourthLevel(selected[2], callback);
                break;
        }
    }

    private void onLevelLoaded(int level, List<Id8NameVO> data) {
        if (level != loadingLevel) {
            return;
        }
        loadingLevel = -1;
        if (data == null || data.isEmpty()) {
            if (level > 0) {
                currentLevel = level - 1;
                refreshTabs();
                adapter.notifyDataSetChanged();
                complete(level - 1);
            }
            return;
        }
        levelItems.set(level, new ArrayList<>(data));
        currentLevel = level;
        refreshTabs();
        adapter.notifyDataSetChanged();
    }

    private void selectItem(int level, Id8NameVO item) {
        Id8NameVO old = selected[level];
        selected[level] = item;
        if (old == null || !sameItem(old, item)) {
            for (int i = level + 1; i < MAX_LEVELS; i++) {
                if (selected[i] != null || (i < levelItems.size() && levelItems.get(i) != null)) {
                    selected[i] = null;
                    if (i < levelItems.size()) {
                        levelItems.set(i, null);
                    }
                    if (onSelectListener != null) {
                        onSelectListener.onTabDeleted(i);
                    }
                }
            }
        }
        if (onSelectListener != null) {
            onSelectListener.onItemSelected(level, selected[0], selected[1], selected[2], selected[3]);
        }
        if (level + 1 < tabTitles.length) {
            loadData(level + 1);
        } else {
            refreshTabs();
            adapter.notifyDataSetChanged();
            complete(level);
        }
    }

    private static boolean sameItem(Id8NameVO a, Id8NameVO b) {
        return a.getId() == null ? b.getId() == null : a.getId().equals(b.getId());
    }

    void complete(int level) {
        if (onSelectListener != null) {
            onSelectListener.onSelectComplete(level, selected[0], selected[1], selected[2], selected[3]);
        }
    }

    private void refreshTabs() {
        tabLayout.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabTitles.length; i++) {
            final int level = i;
            boolean reachable = i == 0 || selected[i - 1] != null;
            if (!reachable) {
                break;
            }
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (12 * density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setText(selected[i] != null ? selected[i].getName() : tabTitles[i]);
            tab.setTextColor(i == currentLevel ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (level < levelItems.size() && levelItems.get(level) != null) {
                        currentLevel = level;
                        refreshTabs();
                        adapter.notifyDataSetChanged();
                    } else {
                        loadData(level);
                    }
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private class ItemAdapter extends BaseAdapter {

        private List<Id8NameVO> items() {
            if (currentLevel < levelItems.size() && levelItems.get(currentLevel) != null) {
                return levelItems.get(currentLevel);
            }
            return new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items().size();
        }

        @Override
        public Id8NameVO getItem(int position) {
            return items().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(context);
                float density = context.getResources().getDisplayMetrics().density;
                tv.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            Id8NameVO item = getItem(position);
            tv.setText(item.getName());
            Id8NameVO picked = selected[currentLevel];
            tv.setTextColor(picked != null && sameItem(picked, item) ? SELECTED_COLOR : NORMAL_COLOR);
            return tv;
        }
    }
}
