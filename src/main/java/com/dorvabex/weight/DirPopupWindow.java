/*
 * Lists picture folders in a focusable popup over the given content view, marking the one whose
 * path equals currentDir. A row tap records that folder as current, redraws the list and calls the
 * listener, and setCurrentDir sets the mark from outside. The popup stays open after a pick unless
 * the listener closes it.
 */
package com.dorvabex.weight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.R;
import com.dorvabex.bean.DirInfo;

import java.io.File;
import java.util.List;

/**
 * The picture folders in a popup list (first picture, name, count; the current one marked);
 * picking one tells the listener and closes the popup.
 */
public class DirPopupWindow extends PopupWindow {
    private final List<DirInfo> dirInfos;
    private final DirAdapter adapter;
    private DirSelectListener dirSelectListener;
    private String currentDir;

    public DirPopupWindow(int width, int height, List<DirInfo> dirInfos, View contentView) {
        // Passing true for focusable lets the popup take key and touch focus, so back closes it.
        super(contentView, width, height, true);
        // The list is kept as passed, not copied, so the adapter reads changes made to it
        // elsewhere once the list is redrawn.
        this.dirInfos = dirInfos;
        setOutsideTouchable(true);
        // A background drawable, here transparent, works alongside setOutsideTouchable so that
        // outside taps can close the popup.
        setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        ListView listView = (ListView) contentView.findViewById(R.id.lv_dir);
        adapter = new DirAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dirInfos directly, which holds because no header rows are added
                // to the list here.
                DirInfo dirInfo = DirPopupWindow.this.dirInfos.get(position);
                currentDir = dirInfo.getDir();
                adapter.notifyDataSetChanged();
                if (dirSelectListener != null) {
                    dirSelectListener.selected(dirInfo);
                }
            }
        });
    }

    public void setDirSelectListener(DirSelectListener dirSelectListener) {
        this.dirSelectListener = dirSelectListener;
    }

    /**
     * Marks the folder now shown.
     */
    public void setCurrentDir(File dir) {
        // Stored as the absolute path, so a row is marked only when its getDir string equals that
        // path exactly; null clears every mark.
        currentDir = dir == null ? null : dir.getAbsolutePath();
        adapter.notifyDataSetChanged();
    }

    public interface DirSelectListener {
        void selected(DirInfo dirInfo);
    }

    private class DirAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dirInfos == null ? 0 : dirInfos.size();
        }

        @Override
        public DirInfo getItem(int position) {
            return dirInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so every field, the mark included, is set again each time rather
            // than left over from a previous folder.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_item_dir, parent, false);
            }
            DirInfo dirInfo = getItem(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_dir);
            Glide.with(parent.getContext()).load(dirInfo.getFirstImgPath())
                    .placeholder(R.drawable.img_stub).error(R.drawable.img_error).into(imageView);
            ((TextView) convertView.findViewById(R.id.tv_dir_name)).setText(dirInfo.getName());
            ((TextView) convertView.findViewById(R.id.tv_dir_count)).setText(String.valueOf(dirInfo.getCount()));
            boolean current = dirInfo.getDir() != null && dirInfo.getDir().equals(currentDir);
            // INVISIBLE rather than GONE keeps the mark's space, so names line up whether or not a
            // row is current.
            convertView.findViewById(R.id.iv_dir_selected).setVisibility(current ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
