/*
 * Shows a refreshable list of coverage periods and hands the one the user taps to whoever listens
 * on the event bus. onCreate binds the views, builds the list and adapter, then creates the
 * presenter and asks it for the first page. The presenter fills the screen through clearList and
 * updataList, which both change dataList and then notify the adapter. Choosing an item posts it
 * and closes the screen.
 */
package com.velrania.user.module.insurance.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxIns;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.insurance.contract.InsOrderDatePresenter;
import com.velrania.user.insurance.contract.InsOrderDateView;
import com.velrania.user.insurance.presenter.InsOrderDatePresenterImpl;
import com.velrania.user.module.insurance.adapter.InsOrderDateAdapter;
import com.velrania.user.module.insurance.entity.InsOrderDateVO;

import java.util.ArrayList;
import java.util.List;

/***
 * 选择保期
 */
public class InsOrderDateActivity extends XybActivity implements InsOrderDateView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private InsOrderDatePresenter presenter;
    private InsOrderDateAdapter adapter;
    /**
     * The same list object is given to the adapter in initView, so every change here must be
     * followed by a notify call for the rows to match.
     */
    private List<InsOrderDateVO> dataList = new ArrayList<>();

    /**
     * 初始化view
     */
    private void initView() {
        tvTitle.setText("选择保障期限");
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(this.context));
        adapter = new InsOrderDateAdapter(InsOrderDateActivity.this, dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<InsOrderDateVO>() {
            @Override
            public void onItemClick(int position, InsOrderDateVO insOrderDateVO) {
                // Wraps the chosen period with the code 4 and posts it under the INS_EVENT tag,
                // then finishes; the choice is delivered only through the bus, not as an activity
                // result.
                RxIns rxIns = new RxIns(4, insOrderDateVO);
                RxBus.getInstance().post("INS_EVENT", rxIns);
                InsOrderDateActivity.this.finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads through the presenter with false, while the first load
                // in onCreate uses loadPage(true).
                presenter.refreshPage(false);
            }
        });
    }

    /**
     * 清空列表
     */
    @Override
    public void clearList() {
        dataList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_order_date);
        ButterKnife.bind(this);
        // initView must run before the presenter loads, since updataList relies on the adapter it
        // creates.
        initView();
        // 初始化P层
        presenter = new InsOrderDatePresenterImpl(this, this, llyEmpty, refreshLayout);
        // 加载数据
        presenter.loadPage(true);
    }

    @Override
    public void updataList(List<InsOrderDateVO> voList) {
        // Appends without clearing, so replacing the rows needs clearList first; there is no null
        // check, so a null list throws here.
        dataList.addAll(voList);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

}
