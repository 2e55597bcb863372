/*
 * Searches cities by Chinese name or pinyin as the user types. onCreate reads the source type and
 * a serialized response holding all cities from the intent, builds a CityPinyinSearcher over them,
 * then initView wires the list, the text watcher and the tap listener. Each text change refills
 * the shared result list and toggles the empty view. A tapped city is posted on RxBus with the
 * same event codes the city list page uses.
 */
package com.velrania.user.module.home.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.interfaces.OnItemClickListener;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.EditTextWithDel;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.rx.RxJobPostHome;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.home.contract.ContactView;
import com.velrania.user.module.home.adapter.CitySearchAdapter;
import com.velrania.user.module.home.entity.CityVO;
import com.velrania.user.module.home.utils.CityPinyinSearcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：城市搜索列表
 *
 */

public class CitySearchActivity extends XybActivity implements ContactView {

    @BindView(R.id.etwd)
    EditTextWithDel etwd;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;

    private CityPinyinSearcher cityFilter; // 过滤器
    /**
     * The same list instance is handed to the adapter, so clearing and refilling it and then
     * notifying updates the view.
     */
    private List<CityVO> searchResults = new ArrayList<>(); // 搜索结果
    private CitySearchAdapter adapter;

    /**
     * Read from the "TYPE" extra; TYPE_SEARCH makes item taps post event code 3, any other value
     * code 1.
     */
    private int sourceType;//来源类型

    private void initView() {
        FoucsLinearLayoutManager layoutManager = new FoucsLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CitySearchAdapter(context, searchResults);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemClickListener<CityVO>() {
            @Override
            public void onItemClick(int i, CityVO cityVO) {
                // Mirrors CityListActivity's event posting so either page produces the same event
                // for the same source.
                if (sourceType == CityListActivity.TYPE_SEARCH){
                    RxJobPostHome rxJobPostHome = new RxJobPostHome(3, cityVO);
                    RxBus.getInstance().post("JOB_POST_EVENT", rxJobPostHome);
                }else{ // 主页
                    RxJobPostHome rxJobPostHome = new RxJobPostHome(1, cityVO);
                    RxBus.getInstance().post("JOB_POST_EVENT", rxJobPostHome);
                }
            }
        });

        etwd.getEditText().setHint(R.string.city_chinese_name_or_pinyin);
        etwd.setMaxEms(20);

        etwd.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change rebuilds the results from scratch: a blank or whitespace-only query
                // leaves the list empty and hides the empty view, while a real query with no match
                // shows it.
                String searchTermString = s.toString().trim();
                searchResults.clear();
                if (StringUtils.hasText(searchTermString)) {
                    searchResults.addAll(cityFilter.search(searchTermString));
                    if (searchResults.size() > 0) {
                        llyEmpty.setVisibility(View.GONE);
                    } else {
                        llyEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    llyEmpty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvEmpty.setText(R.string.no_find);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_search);
        ButterKnife.bind(this);
        // Keeps the keyboard open when the page shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        sourceType = getIntent().getIntExtra("TYPE", CityListActivity.TYPE_HOME);
        // The full city list arrives serialized inside the "DATA" extra; its data is cast to a
        // list of CityVO and handed to the pinyin searcher before initView wires the text watcher.
        XybJavaResponseBean xybJavaResponseBean = (XybJavaResponseBean) getIntent().getSerializableExtra("DATA");
        List<CityVO> allCitys = (List<CityVO>) xybJavaResponseBean.getData();
        cityFilter = new CityPinyinSearcher(allCitys);
        initView();


    }

    /**
     * 返回响应事件
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
