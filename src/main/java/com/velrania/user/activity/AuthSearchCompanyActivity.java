/*
 * Lets the user search companies by name and return one to the caller, either a server match or a
 * new entry built from the typed text. Each edit updates the clear icon, the search button and the
 * echoed keyword, drops earlier results, and hides both the result area and the add area. Pressing
 * search hides the keyboard and the button, then calls EnterpriseApi; on success the matches fill
 * the companies list behind EnterpriseAdapter, and the add area appears when the request finishes.
 * Picking a row or the add option returns an EnterpriseInfo under "DATA" with RESULT_OK and closes
 * the screen.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.adapter.EnterpriseAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.EnterpriseInfo;
import com.velrania.user.bean.EnterpriseList;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.EnterpriseApi;

import java.util.ArrayList;

public class AuthSearchCompanyActivity extends BaseActivity implements View.OnClickListener {

    EditText searchInput;// 输入搜索关键字
    ImageView clearImage;// 清除搜索关键字
    RelativeLayout searchButton;// 搜索按钮
    TextView searchText;// 搜索文本
    ListViewInScroll listView;
    EnterpriseAdapter adapter;
    /**
     * List handed to the adapter; it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    ArrayList<EnterpriseInfo> companies = new ArrayList<>();
    LinearLayout resultLayout;// 结果区
    LinearLayout addLayout;// 新增区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_search_company);

        init();
    }

    private void init() {
        initToolbar();
        initViews();
    }

    private void initViews() {
        searchInput = (EditText) findViewById(R.id.et_content);
        clearImage = (ImageView) findViewById(R.id.iv_clear);
        searchButton = (RelativeLayout) findViewById(R.id.rly_search);
        searchText = (TextView) findViewById(R.id.tv_search);

        clearImage.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // Registered before resultLayout and addLayout are looked up; the watcher only uses them
        // when text changes after initViews has finished.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    // Any non-empty edit discards the previous results, so each search starts from
                    // an empty list and the rows shown always belong to the current keyword.
                    if (companies.size() > 0) {
                        companies.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    clearImage.setVisibility(View.INVISIBLE);
                    searchButton.setVisibility(View.GONE);
                }
                // Copies the keyword into the search button's label.
                searchText.setText(s.toString());
                // Both areas stay hidden until a search runs for the new text.
                addLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView = (ListViewInScroll) findViewById(R.id.lvis);
        adapter = new EnterpriseAdapter(this, companies);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The clicked position indexes into companies, the list that was given to the
                // adapter.
                intent.putExtra("DATA", companies.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        resultLayout = (LinearLayout) findViewById(R.id.lly_result);
        addLayout = (LinearLayout) findViewById(R.id.lly_add);
        ((TextView) findViewById(R.id.tv_add)).setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("单位名称");

        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                clearSearch();
                break;
            case R.id.rly_search:
                search();
                break;
            case R.id.tv_add:
                addCompany();
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    /**
     * 新增当前公司
     */
    private void addCompany() {
        String companyName = searchInput.getText().toString().trim();
        Intent intent = new Intent();
        EnterpriseInfo enterpriseInfo = new EnterpriseInfo();
        // Built from the trimmed input, with id "0" in place of an id from the search results.
        enterpriseInfo.setEnterprise_id("0");
        enterpriseInfo.setEnterprise_name(companyName);
        intent.putExtra("DATA", enterpriseInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 搜索公司列表
     */
    private void searchCompany(boolean could) {
        final String companyName = searchInput.getText().toString().trim();
        if (StringUtils.isNotEmpty(companyName)) {
            // The adapter receives the same trimmed keyword that is sent to the server.
            adapter.setKeyword(companyName);
            // could is passed as ResponseCallback's second argument; search always passes true.
            EnterpriseApi.searchEnterprise(context, companyName, new ResponseCallback<BaseResponse<EnterpriseList>>(context, could) {
                @Override
                public void onSuccess(BaseResponse<EnterpriseList> response) {
                    super.onSuccess(response);
                    // Only state 0 is handled; any other state leaves the list and the result area
                    // unchanged.
                    switch (response.getStates()) {
                        case 0:
                            // A null list empties companies and hides the result area; otherwise
                            // the matches are appended to the list, which the text watcher has
                            // already emptied, and shown.
                            if (response.getData().getEnterprise_list() != null) {
                                companies.addAll(response.getData().getEnterprise_list());
                                resultLayout.setVisibility(View.VISIBLE);
                            } else {
                                companies.clear();
                                resultLayout.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Set in onFinish rather than in onSuccess, so showing the add option does not
                    // depend on the state branch or on whether anything matched.
                    addLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Blank or whitespace-only input sends no request.
            ToastUtils.showPrompt(context, "请输入单位名称。");
        }

    }

    /**
     * 搜索
     */
    private void search() {
        hideSoftKeyboard();
        // The button stays hidden until the text changes again, and that change also clears the
        // results.
        searchButton.setVisibility(View.GONE);
        searchCompany(true);
    }

    /**
     * 清空搜索框
     */
    private void clearSearch() {
        searchInput.setText("");
        // setText("") runs the watcher, which hides both areas but does not clear the list when
        // the text is empty, so the list is emptied here.
        if (companies.size() > 0) {
            companies.clear();
            adapter.notifyDataSetChanged();
            resultLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }
}
