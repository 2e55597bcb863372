/*
 * Shows the members of a message group as a five-column grid under a title that carries the member
 * count. onCreate binds the views and asks the presenter for the group; the presenter then calls
 * init with the count and name, which builds the grid and its adapter, and setDeatil with the
 * members. init has to come before setDeatil, because the adapter is created only in init.
 */
package com.velrania.user.module.msg.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.weight.FoucsStaggeredGridLayoutManager;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.msg.contract.GroupDetailPresenter;
import com.velrania.user.msg.contract.GroupDetailView;
import com.velrania.user.msg.presenter.GroupDetailPresenterImpl;
import com.velrania.user.module.msg.adapter.MsgGroupDetailAdapter;
import com.velrania.user.module.msg.entity.MsgGroupDetailVO;

import java.util.ArrayList;
import java.util.List;

public class MsgGroupDetailActivity extends XybActivity implements GroupDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    private MsgGroupDetailAdapter adapter;
    private GroupDetailPresenter presenter;
    /**
     * Backing list passed to the adapter; setDeatil appends to it.
     */
    private List<MsgGroupDetailVO> groups = new ArrayList<>();

    @Override
    public void init(int count,String groupName) {
        // With a count of 12 the title reads 群组详情(12).
        tvTitle.setText("群组详情("+count+")");
        tvName.setText(groupName);
        // Five spans laid out vertically, and canScrollVertically returns false, so the grid
        // itself never scrolls vertically.
        recyclerView.setLayoutManager(new FoucsStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new MsgGroupDetailAdapter(context, groups);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemClickListener<MsgGroupDetailVO>() {
            @Override
            public void onItemClick(int position, MsgGroupDetailVO vo) {
                // Opens the tapped member's detail by uid, passing this activity along with the
                // context.
                ResponseErrorHandler.openUserDetail(context, MsgGroupDetailActivity.this,vo.getUid());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_group_detail);
        ButterKnife.bind(this);
        presenter = new GroupDetailPresenterImpl(this, this);
        presenter.loadGroupDetail();
    }


    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setDeatil(List<MsgGroupDetailVO> data) {
        // A null list is ignored; otherwise the rows are appended, not replaced.
        if (data != null) {
            groups.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }
}
