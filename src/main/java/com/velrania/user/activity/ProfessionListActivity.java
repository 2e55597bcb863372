/*
 * Shows one level of a profession tree passed as the "DATA" extra, in a single-column list.
 * Tapping an entry with no children posts an EditBaseInfoEvent of type 1 on the RxBus key
 * "EDIT_BASE_INFO" and asks AppManager to finish ProfessionListActivity by class. Tapping an entry
 * with children opens another instance of this activity for that entry, so each deeper level sits
 * on top of its parent. For a tree A→B→C, the screens for A and B stack, and choosing C posts the
 * event.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.core.AppManager;
import com.velrania.user.R;
import com.velrania.user.adapter.ProfessionListAdapter;
import com.velrania.user.callback.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.SystemProfessionList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.rx.EditBaseInfoEvent;

/**
 * description:职业列表
 */
public class ProfessionListActivity extends BaseActivity {

    @BindView(R.id.lly_back) LinearLayout lly_back;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.lly_empty) LinearLayout lly_empty;
    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    /**
     * Node whose children are listed; when it is null, no adapter or listener is set and the list
     * stays blank.
     */
    private SystemProfessionList.SystemProfessionInfo professionInfo;
    private ProfessionListAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profession_list);
        ButterKnife.bind(this);
        professionInfo = (SystemProfessionList.SystemProfessionInfo) getIntent().getSerializableExtra("DATA");
        setupViews();
    }

    private void setupViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("专业选择");
        if (professionInfo != null) {
            // A staggered grid with one vertical span lays items out as a plain vertical list.
            recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            adapter = new ProfessionListAdapter(this, professionInfo.getList());
            recycler_view.setAdapter(adapter);
            recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
            adapter.setOnItemClickListener(new OnItemClickListener<SystemProfessionList.SystemProfessionInfo>() {
                @Override public void onItemClick(int position, SystemProfessionList.SystemProfessionInfo data) {
                    // Null or empty children both count as a leaf, which ends the selection.
                    if (data.getList() == null || data.getList().size() == 0) {
                        //发送通知
                        EditBaseInfoEvent editBaseInfoEvent = new EditBaseInfoEvent(1);
                        // The chosen leaf rides on the event, so the receiver gets the whole node,
                        // not just its name.
                        editBaseInfoEvent.setSystemProfessionInfo(data);
                        RxBus.getInstance().post("EDIT_BASE_INFO",editBaseInfoEvent);
                        //关闭界面
                        AppManager.getInstance().finishActivity( ProfessionListActivity.class );
                    } else {
                        // The child node goes in as a Serializable extra under the same "DATA"
                        // key, so the new screen reads it the same way onCreate does.
                        Intent intent = new Intent(context, ProfessionListActivity.class);
                        intent.putExtra("DATA", data);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @OnClick(R.id.lly_back)
    public void onClick() {
        // Back closes only this level and returns to the parent list.
        finish();
    }
}
