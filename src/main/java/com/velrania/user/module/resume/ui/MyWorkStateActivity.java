/*
 * Displays a list of work states for a post, driven by a MyWorkStatePresenter created and started
 * in onCreate. The presenter's init call sets the title and creates the adapter, and updataUi
 * appends states to it. updataUi uses the adapter that init creates, so init must run before it.
 * The adapter wraps workStates, which this class only ever appends to.
 */
package com.velrania.user.module.resume.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.resume.adapter.MyWorkStateAdapter;
import com.velrania.user.module.resume.presenter.IMyWorkStatePresenter;
import com.velrania.user.module.resume.presenter.MyWorkStatePresenter;
import com.velrania.user.module.resume.entity.PostJobInfoVO;
import com.velrania.user.module.resume.entity.WorkStateVO;

import java.util.ArrayList;
import java.util.List;

public class MyWorkStateActivity extends BaseActivity implements MyWorkStateView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private IMyWorkStatePresenter presenter;
    /**
     * The adapter's backing list; updataUi appends and never clears, so repeated calls keep adding
     * rows.
     */
    private List<WorkStateVO> workStates = new ArrayList<>();
    private MyWorkStateAdapter workStateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work_state);
        ButterKnife.bind(this);
        presenter = new MyWorkStatePresenter(this, this);
        presenter.start();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void init(PostJobInfoVO postJobInfoVO) {
        tvTitle.setText(postJobInfoVO.getPostName());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        workStateAdapter = new MyWorkStateAdapter(context, workStates);
        recyclerView.setAdapter(workStateAdapter);
    }

    @Override
    public void updataUi(List<WorkStateVO> vos) {
        // A null list leaves the screen unchanged.
        if (vos != null) {
            // A single state gets a pending placeholder entry appended, so one state in gives two
            // rows out. The caller's list itself is modified.
            if (vos.size() == 1) {
                WorkStateVO workStateVO = new WorkStateVO();
                workStateVO.setName("待查看");
                vos.add(workStateVO);
            }
            workStates.addAll(vos);
            workStateAdapter.notifyDataSetChanged();
        }
    }

}
