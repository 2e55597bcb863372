/*
 * Detail screen that shows one practice's progress steps in a single-column list. onCreate binds
 * the views, builds the presenter and asks it to load. init then sets the header, the name line
 * and the adapter, and updateUi adds rows. init has to run first, because updateUi dereferences
 * the adapter that only init creates.
 */
package com.velrania.user.module.practice_progress.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.practice_progress.adapter.PraciceDetailAdapter;
import com.velrania.user.module.practice_progress.presenter.IPraciceDetailPresenter;
import com.velrania.user.module.practice_progress.presenter.PraciceDetailPresenter;
import com.velrania.user.module.practice_progress.entity.PraciceDetailItemVO;

import java.util.ArrayList;
import java.util.List;

public class PraciceDetailActivity extends BaseActivity implements PraciceDetailView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv)
    RecyclerView rv;
    private IPraciceDetailPresenter presenter;
    private PraciceDetailAdapter adapter;

    private List<PraciceDetailItemVO> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pracice_detail);
        ButterKnife.bind(this);
        presenter = new PraciceDetailPresenter(this, this);
        presenter.load();
    }

    @Override
    public void init(String title) {
        tvTitle.setText("进度详情");
        tvName.setText(title);
        rv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter gets this activity's items list, which is the same list updateUi appends to
        // before it notifies.
        adapter = new PraciceDetailAdapter(context, items);
        rv.setAdapter(adapter);
    }

    @Override
    public void updateUi(List<PraciceDetailItemVO> items) {
        if (items != null) {
            // Rows are appended rather than replaced, so a second call adds its rows after the
            // existing ones; a null list is ignored.
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
