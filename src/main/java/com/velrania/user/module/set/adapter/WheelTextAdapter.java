/*
 * Supplies string items to a wheel picker, one text view per position with a fixed gravity. When
 * the wheel passes back a view it inflated before, the adapter reuses it and finds its holder in
 * the view's tag.
 */
package com.velrania.user.module.set.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvabex.weight.wheel.adapters.AbstractWheelAdapter;
import com.velrania.user.R;

import java.util.List;

/**
 * @desc <pre>
 *     desc   : wheel数据适配器
 * </pre>
 */
public class WheelTextAdapter extends AbstractWheelAdapter {
    private Context context;
    private List<String> items;
    /**
     * A gravity value applied to every item's text.
     */
    private int gravity;

    public WheelTextAdapter(Context context, List<String> items, int gravity) {
        this.context = context;
        this.items = items;
        this.gravity = gravity;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getItemView(int position, View view, ViewGroup viewGroup) {
        WheelTextAdapter.TextHolder holder;
        // A new view is inflated only when none is supplied; a supplied view is assumed to carry a
        // TextHolder tag from this method.
        if (view == null) {
            view = View.inflate(this.context, R.layout.item_list_wheel_text, null);
            holder = new WheelTextAdapter.TextHolder();
            holder.textView = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        } else {
            holder = (WheelTextAdapter.TextHolder) view.getTag();
        }
        // Gravity and text are set on every call, because a reused view still shows whatever item
        // it displayed before.
        holder.textView.setGravity(this.gravity);
        holder.textView.setText(items.get(position));
        return view;
    }

    public static class TextHolder {
        TextView textView;
    }
}
