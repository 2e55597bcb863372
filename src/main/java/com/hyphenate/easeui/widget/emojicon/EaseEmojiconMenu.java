/*
 * Shows the emoticons of one or more groups as a single grid, followed by one extra cell for the
 * delete key, and reports taps to the listener held by EaseEmojiconMenuBase. Both constructors run
 * setUp, which inflates the layout and binds the adapter and the click handler to the grid. init
 * or addEmojiconGroup then fills the shared emojicons list and asks the adapter to redraw. The
 * adapter and the click handler both read that list, so its size decides where the delete cell
 * sits.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel: a grid of the emoticons of its groups, with a delete key as the last cell.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    /**
     * Every shown emoticon, in group order. The adapter draws from this list and the click handler
     * indexes into it, so each change is followed by notifyDataSetChanged in init and
     * addEmojiconGroup.
     */
    private final List<EaseEmojicon> emojicons = new ArrayList<>();
    private GridView gridView;
    private EmojiconAdapter adapter;

    public EaseEmojiconMenu(Context context) {
        super(context);
        setUp(context);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    private void setUp(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_emojicon, this);
        gridView = (GridView) findViewById(R.id.gv_emojicon);
        adapter = new EmojiconAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                // The cell after the last emoticon is the delete key.
                if (position == emojicons.size()) {
                    listener.onDeleteImageClicked();
                } else {
                    // Here position is below emojicons.size(), so it is a valid index into the
                    // list.
                    listener.onExpressionClicked(emojicons.get(position));
                }
            }
        });
    }

    /**
     * Shows these groups' emoticons, in place of any shown before.
     */
    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        // Clearing first makes init replace the shown emoticons, where addEmojiconGroup alone
        // appends. With null groups the grid is left with only the delete cell.
        emojicons.clear();
        addEmojiconGroup(groupEntities);
    }

    /**
     * Adds these groups' emoticons after those shown.
     */
    public void addEmojiconGroup(List<EaseEmojiconGroupEntity> groupEntities) {
        if (groupEntities != null) {
            for (EaseEmojiconGroupEntity groupEntity : groupEntities) {
                emojicons.addAll(groupEntity.getEmojiconList());
            }
        }
        // This runs even when groupEntities is null, so a redraw is requested on every call.
        adapter.notifyDataSetChanged();
    }

    private class EmojiconAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // There is one cell more than there are emoticons, for the delete key. With 2
            // emoticons the grid has 3 cells, and position 2 is delete.
            return emojicons.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The delete cell has no emoticon behind it, so null is returned for it.
            return position < emojicons.size() ? emojicons.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused cell still shows its old image, so both branches below always set the image
            // anew.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_expression, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
            if (position < emojicons.size()) {
                imageView.setImageResource(emojicons.get(position).getIcon());
            } else {
                imageView.setImageResource(R.drawable.ease_delete_expression);
            }
            return convertView;
        }
    }
}
