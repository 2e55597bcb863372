/*
 * Shows one level of a profession tree, which arrives as the Serializable "DATA" extra, and lets
 * the user walk down it. Tapping an item that has children starts a new instance of this same
 * activity for that child. Tapping a leaf posts it on the RxBus "RESUME_EVENT" channel, wrapped in
 * an RxResume with code 1, and asks AppManager to finish the ProfessionListActivity instances.
 * onCreate must bind the views and read the extra before it calls setupViews, because setupViews
 * uses both.
 */
package com.velrania.user.module.resume.ui;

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

import com.dorvabex.manager.AppManager;
import com.dorvabex.utils.RxBus;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.module.resume.adapter.ProfessionListAdapter;
import com.velrania.user.module.resume.entity.SystemProfessionListVO;

public class ProfessionListActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lly_empty)
    LinearLayout lly_empty;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private ProfessionListAdapter adapter;
    /**
     * Node whose children fill the list. It is null when the extra is missing, and then setupViews
     * leaves the list with no layout manager and no adapter.
     */
    private SystemProfessionListVO.SystemProfessionInfo professionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profession_list);
        ButterKnife.bind(this);
        professionInfo = (SystemProfessionListVO.SystemProfessionInfo) getIntent().getSerializableExtra("DATA");
        setupViews();
    }

    private void setupViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("专业选择");
        if (professionInfo != null) {
            // A staggered grid with one span lays the items out as a plain vertical list.
            recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            adapter = new ProfessionListAdapter(this, professionInfo.getList());
            recycler_view.setAdapter(adapter);
            recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
            adapter.setOnItemSelectListener(new OnItemClickListener<SystemProfessionListVO.SystemProfessionInfo>() {
                @Override
                public void onItemClick(int pos, SystemProfessionListVO.SystemProfessionInfo info) {
                    // A null child list and an empty one both count as a leaf.
                    if (info.getList() == null || info.getList().size() == 0) {
                        // Leaf item: report the selection and close every opened profession list
                        RxResume rxResume = new RxResume(1, info);
                        RxBus.getInstance().post("RESUME_EVENT", rxResume);
                        AppManager.getInstance().finishActivities(new Class[]{ProfessionListActivity.class});
                    } else {
                        Intent intent = new Intent(context, ProfessionListActivity.class);
                        // The child node becomes the next instance's professionInfo. For example,
                        // picking an entry with three sub-entries opens a screen that lists those
                        // three.
                        intent.putExtra("DATA", info);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Going back finishes only this level and returns to the parent's list.
     */
    @OnClick(R.id.lly_back)
    public void onClick() {
        finish();
    }
}
