/*
 * Shows a three-column grid of labels where at most two can be selected, and saves the selection
 * through a presenter. The presenter is created with this activity, loads the labels and calls
 * back through the listener methods. init sets up the title, counter and adapter, updataUi fills
 * the adapter's list and marks selections, and setSelectNum refreshes the counter text. init has
 * to run before updataUi or a save, since both use labsAdapter.
 */
package com.velrania.user.module.blog_write.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.blog_write.adapter.LabsAdapter;
import com.velrania.user.module.blog_write.presenter.LabsPresenter;
import com.velrania.user.module.blog_write.presenter.LabsPresenterImpl;
import com.dorvabex.bean.Id8NameVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 新增或者编辑标签
 */

public class SelectLabsActivity extends BaseActivity implements LabSelectNumListener {

    /**
     * Cap passed to the adapter and shown in the counter text.
     */
    private static final int MAX_SELECT_COUNT = 2;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv)
    RecyclerView rv;

    private LabsPresenter presenter;

    private LabsAdapter labsAdapter;

    /**
     * Backing list of the adapter; each updataUi call appends the loaded labels rather than
     * replacing them.
     */
    private List<Id8NameVO> selectedLabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_labs);
        ButterKnife.bind(this);

        presenter = new LabsPresenterImpl(this,this);
        presenter.loadLabs();


    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;

            case R.id.tv_right:
                // Hands the adapter's current picks to the presenter; labsAdapter stays null until
                // init has run.
                presenter.saveLabs(labsAdapter.getSelectedLabs());

                break;
        }
    }

    @Override
    public void init(List<Id8NameVO> selectedLabList) {
        tvTitle.setText("标签");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        // A null list counts as zero selected.
        setSelectNum(selectedLabList != null ? selectedLabList.size() : 0);
        rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        labsAdapter = new LabsAdapter(context, selectedLabs, MAX_SELECT_COUNT, this);
        rv.setAdapter(labsAdapter);
    }

    @Override
    public void updataUi(List<Id8NameVO> labList, List<Id8NameVO> selectedLabList) {
        if (labList != null) {
            selectedLabs.addAll(labList);
        }
        if (selectedLabList != null) {
            labsAdapter.markSelected(selectedLabList);
        }
        labsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectNum(int selectNum) {
        // With one label chosen the text reads 可以选择2个标签,已选择1个标签.
        tvNum.setText("可以选择" + MAX_SELECT_COUNT + "个标签" + "," + "已选择" + selectNum + "个标签");
    }
}
