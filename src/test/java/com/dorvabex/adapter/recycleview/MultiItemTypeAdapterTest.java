/*
 * Robolectric test of MultiItemTypeAdapter. It adds two delegates that claim items by prefix, then
 * checks the view type each item gets and the text a bound row shows. It also checks that a tap on
 * a laid-out RecyclerView row reaches the click listener with its position and item.
 */
package com.dorvabex.adapter.recycleview;

import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvabex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import com.velrania.user.StandIn;

/**
 * The lists built of item delegates (the city list, the chat rows): each item is shown by the
 * first delegate that takes it, and a tap on a row reports its item.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiItemTypeAdapterTest {

    /**
     * StandIn.freshApp is applied as a JUnit rule around every test method.
     */
    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** Takes the items that start with prefix; a delegate written with the other names of the calls. */
    private static ItemViewDelegate<String> delegate(final String prefix) {
        return new ItemViewDelegate<String>() {
            @Override
            public int getLayoutId() {
                // Both delegates share one layout, so only matchDetail tells them apart.
                return R.layout.lib_item_dir;
            }

            @Override
            public boolean matchDetail(String item, int position) {
                // Claims by prefix: with prefix "a", the items "a1" and "a2" match and "b1" does
                // not.
                return item.startsWith(prefix);
            }

            @Override
            public void bindViewHolder(ViewHolder holder, String item, int position) {
                // Writes the prefix, a colon and the item, so "b1" bound by the "b" delegate shows
                // "b:b1".
                holder.setText(R.id.tv_dir_name, prefix + ":" + item);
            }
        };
    }

    @Test
    public void eachItemIsBoundByItsDelegateAndATapReportsTheItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = Arrays.asList("a1", "b1", "a2");
        MultiItemTypeAdapter<String> adapter = new MultiItemTypeAdapter<>(activity, items);
        // Delegates are added in order, so the "a" delegate gets view type 0 and the "b" delegate
        // type 1, as the next asserts check.
        adapter.addItemViewDelegate(delegate("a"));
        adapter.addItemViewDelegate(delegate("b"));
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));

        FrameLayout parent = new FrameLayout(activity);
        // The holder is made for type 1, so binding position 1, "b1", goes through the "b"
        // delegate.
        ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        assertEquals("b:b1", ((TextView) holder.getView(R.id.tv_dir_name)).getText().toString());

        // A one-slot array lets the lambda store a result the test reads afterwards, since
        // captured locals must be effectively final.
        final String[] clicked = new String[1];
        adapter.setOnItemClickListener((position, item) -> clicked[0] = position + "=" + item);
        androidx.recyclerview.widget.RecyclerView recyclerView = new androidx.recyclerview.widget.RecyclerView(activity);
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Measuring at 480 by 800 and then laying out gives the rows real child views; without
        // layout, getChildAt(2) would be null.
        recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        // The third child is position 2, "a2", so the listener records "2=a2".
        tap(recyclerView.getChildAt(2));
        assertEquals("2=a2", clicked[0]);
    }
}
