/*
 * Lets the user pick the blog type for a draft from a single-column list, then continues to the
 * writing screen or returns the draft to the caller. Types come from the plan passed under
 * "BLOG_TYPE_DATA", or from three fixed entries when the plan gives none. The adapter's selected
 * position indexes radioList, and that entry's value is copied into the draft's blog type on next,
 * the back arrow, the back key and state saving. The writing screen may hand back an updated
 * draft, which replaces the current one.
 */
package com.velrania.user.module.blog_write.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.blog_write.adapter.BlogTypeListAdapter;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoVO;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.common.entity.PlanInfoVO;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.home.ui.HomeActivity;
import com.velrania.user.api.RequestCodes;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 博客发布-【日志发布类型】选择界面
 */

public class BlogWriteStypeActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private DbBlogDraftInfoVO draft;
    /**
     * Read only from the intent, never from saved state.
     */
    private PlanInfoVO planInfo;
    /**
     * Options shown in the list; positions must match the adapter's, because the adapter's
     * selected position is used directly as an index here.
     */
    private ArrayList<RadioInfoVO> radioList;
    private BlogTypeListAdapter typeAdapter;    // 类型选择列表适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_write_stype);
        ButterKnife.bind(this);
        // 第1步:从intent中获取保存当前日志草稿内容的对象,如果activity被系统回收了,则从savedInstanceState恢复.
        draft = (DbBlogDraftInfoVO) getIntent().getSerializableExtra("DATA");
        planInfo = (PlanInfoVO) getIntent().getSerializableExtra("BLOG_TYPE_DATA");
        if (savedInstanceState != null) {
            Serializable ser = savedInstanceState.getSerializable("DATA");
            if ((ser != null) && (ser instanceof DbBlogDraftInfoVO)) {
                draft = (DbBlogDraftInfoVO) ser;
            }
        }
        // Every other method dereferences draft without checks, so without one the user is sent to
        // the home screen instead.
        if (draft == null) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        // 第2步:初始化数据
        radioList = new ArrayList<>();
        // A missing or empty type list falls back to the three built-in types with values "0", "1"
        // and "2".
        if (planInfo != null && planInfo.getTypeList() != null && planInfo.getTypeList().size() > 0) {
            for (Id8NameVO id8NameVO : planInfo.getTypeList()) {
                radioList.add(new RadioInfoVO(id8NameVO.getName(), id8NameVO.getId()));
            }
        } else {
            radioList.add(new RadioInfoVO("日志", "0"));
            radioList.add(new RadioInfoVO("周志", "1"));
            radioList.add(new RadioInfoVO("月志", "2"));
        }
        // 第3步:初始化界面
        setupViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 第1步:自己维护保存的属性为blogType.
        draft.setBlogType(radioList.get(typeAdapter.getSelectedPosition()).getValue());
        // 第2步:然后把数据保存到outState
        outState.putSerializable("DATA", draft);
    }

    /**
     * 初始化界面
     */
    private void setupViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.blog_write_stype_title);
        tvRight.setText(R.string.next);
        tvRight.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The list opens with the draft's current type selected, found by value.
        typeAdapter = new BlogTypeListAdapter(context, radioList, findSelectedIndex(radioList));
        recyclerView.setAdapter(typeAdapter);
    }

    /**
     * 根据草稿的日志类型,查找选中对象的位置,找不到时返回0
     */
    private int findSelectedIndex(ArrayList<RadioInfoVO> radioList) {
        // Linear search by value where the first match wins and no match selects the first entry;
        // with the built-in list, a draft type of "2" returns index 2 and an unknown type returns
        // 0.
        int size = radioList.size();
        for (int i = 0; i < size; i++) {
            if (draft != null && draft.getBlogType().equals(radioList.get(i).getValue())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 下一步
     */
    private void goNext() {
        // 保存
        draft.setBlogType(radioList.get(typeAdapter.getSelectedPosition()).getValue());
        // 然后跳转
        Intent intent = new Intent(context, BlogWriteActivity.class);
        // The writing screen reports back under request code 127, handled in onActivityResult.
        intent.putExtra("DATA", draft);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_127);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results keep the current draft.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 从下一步界面返回草稿数据
            case RequestCodes.REQUEST_CODE_127:
                if (data != null) {
                    DbBlogDraftInfoVO info = (DbBlogDraftInfoVO) data.getSerializableExtra("DATA");
                    if (info != null) {
                        draft = info;
                    }
                }
                break;
        }
    }

    /**
     * 保存内容到草稿箱
     */
    private void saveAndFinish() {
        // Returning RESULT_OK with the draft lets the caller keep the chosen type even when the
        // user backs out.
        draft.setBlogType(radioList.get(typeAdapter.getSelectedPosition()).getValue());
        Intent intent = new Intent();
        intent.putExtra("DATA", draft);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same result as the back arrow, but finishing the screen is left to the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            draft.setBlogType(radioList.get(typeAdapter.getSelectedPosition()).getValue());
            Intent intent = new Intent();
            intent.putExtra("DATA", draft);
            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The back arrow saves the type and returns; the right-hand text goes on to the writing
     * screen.
     */
    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                saveAndFinish();
                break;
            case R.id.tv_right:
                goNext();
                break;
        }
    }
}
