/*
 * Shows a list of insurance clause documents and opens the chosen one in PdfActivity. onCreate
 * binds the views, creates the presenter and asks it to load cases. init builds the adapter over
 * caseList, and updataList later appends results to that same list. Tapping a row packs that row's
 * name and URL into a PdfVO, which is passed as the "DATA" extra.
 */
package com.velrania.user.module.insurance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.insurance.contract.CaseListPresenter;
import com.velrania.user.insurance.contract.CaseListView;
import com.velrania.user.insurance.presenter.CaseListPresenterImpl;
import com.velrania.user.module.common.ui.PdfActivity;
import com.velrania.user.module.insurance.adapter.InsCaseAdapter;
import com.velrania.user.module.insurance.entity.InsCaseVO;
import com.velrania.user.module.insurance.entity.PdfVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 条款列表
 */
public class InsCaseActivity extends XybActivity implements CaseListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in onCreate, with this activity as both the context and the view callback.
     */
    private CaseListPresenter presenter;

    private InsCaseAdapter adapter;
    /**
     * The adapter shares this list by reference, so items added here appear after
     * notifyDataSetChanged.
     */
    private List<InsCaseVO> caseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_case);
        ButterKnife.bind(this);
        presenter = new CaseListPresenterImpl(this, this);
        presenter.loadCases();
    }

    @Override
    public void init() {
        tvTitle.setText("条款列表");
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        // updataList uses adapter, so init must run before any results arrive.
        adapter = new InsCaseAdapter(context, caseList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<InsCaseVO>() {
            @Override
            public void onItemClick(int position, InsCaseVO data) {
                Intent intent = new Intent(context, PdfActivity.class);
                PdfVO pdfVo = new PdfVO();
                pdfVo.setTitle(data.getName());
                pdfVo.setType(4);
                pdfVo.setUrl(data.getUrl());
                intent.putExtra("DATA", pdfVo);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.lly_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updataList(List<InsCaseVO> list) {
        // A null result is ignored. A non-null result is appended after the existing items rather
        // than replacing them, so two calls of 3 items each leave 6 rows.
        if (list != null) {
            caseList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
