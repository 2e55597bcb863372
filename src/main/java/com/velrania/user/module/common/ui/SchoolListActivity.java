/*
 * Lets the user pick a school in one of two ways: by stepping through province, city and school in
 * a three-tab linkage selector, or by typing a name and choosing from remote search results. Both
 * paths end the same way. A school whose isPartner is 0 gets only an explanatory dialog. Any other
 * school is posted as an RxSelectSchool on the "SELECT_SCHOOL_EVENT" bus channel, and the screen
 * closes. The AddressSelectPresenter supplies the selector's data level by level, SchoolSearchApi
 * supplies search results, and a keyboard listener shows or hides the search result panel.
 */
package com.velrania.user.module.common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.KeyboardHeightHelper;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.weight.CustomDialog;
import com.dorvabex.weight.CustomDialogNew;
import com.dorvabex.weight.EditTextWithDel;
import com.dorvabex.weight.linkage_data_selecte.LinkageListener;
import com.dorvabex.weight.linkage_data_selecte.LinkageSelector;
import com.dorvabex.weight.linkage_data_selecte.OnLinkageSelectListener;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxSelectSchool;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.network.api.SchoolSearchApi;
import com.velrania.user.view.contract.AddressSelectDataSource;
import com.velrania.user.view.contract.AddressSelectView;
import com.velrania.user.view.impl.AddressSelectPresenter;
import com.velrania.user.module.common.entity.SchoolSearchPYVO;

import java.util.List;

import okhttp3.Request;

/**
 * 选择院校
 */
public class SchoolListActivity extends XybActivity implements AddressSelectView {

    /**
     * Built in initView, and its tab levels take their data from presenter.
     */
    private LinkageSelector linkageSelector;

    /**
     * One title per selector tab, matching the three loaders that fetch data.
     */
    private String[] tabTitles = {"省份", "城市", "院校"};
    @BindView(R.id.fly_content)
    FrameLayout flyContent;
    @BindView(R.id.etwd)
    EditTextWithDel etwd;
    @BindView(R.id.search_list_view)
    SearchListView searchListView;
    @BindView(R.id.lly_search_list)
    LinearLayout llySearchList;
    /**
     * Must be created before initView, because loadData(0) there starts asking the listener, and
     * so the presenter, for data.
     */
    private AddressSelectDataSource presenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SchoolListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
        ButterKnife.bind(this);
        presenter = new AddressSelectPresenter(this, this);
        initView();
        // When the keyboard comes up, the result panel is shown. When it goes down, the panel is
        // hidden only if there are no results, so schools already found stay visible and can still
        // be picked.
        addEventListener(new KeyboardHeightHelper.KeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean aboveKeyboard) {
                if (aboveKeyboard) {
                    showSearchList();
                } else {
                    List<SchoolSearchPYVO> dataList = searchListView.getDataList();
                    if (dataList == null || dataList.size() == 0) {
                        hideSearchList();
                    }
                }
            }
        });
    }

    private void initView() {
        // 创建地址联动选择对象
        linkageSelector = new LinkageSelector(context, new LinkageListener() {
            @Override
            public void loadFirstLevel(DataCallback<Id8NameVO> data) {
                presenter.loadProvinces(data);
            }

            @Override
            public void loadSecondLevel(Id8NameVO province, DataCallback<Id8NameVO> data) {
                presenter.loadChildren(province, data);
            }

            // Left empty, since only three tab titles are set.
            @Override
            public void loadFourthLevel(Id8NameVO college, DataCallback<Id8NameVO> data) {

            }

            @Override
            public void loadThirdLevel(Id8NameVO region, DataCallback<Id8NameVO> data) {
                presenter.loadSchools(region, data);
            }
        });
        linkageSelector.setTabTitles(tabTitles);
        linkageSelector.initTabs();

        // 最后一项选完之后触发
        linkageSelector.setOnSelectListener(new OnLinkageSelectListener() {
            @Override
            public void onSelectComplete(int tabIndex, Id8NameVO province, Id8NameVO city,
                          Id8NameVO region, Id8NameVO college) {
                if (region.getIsPartner() == 0) {
                    new CustomDialogNew.Builder(context)
                            .setMessage("目前仅对示例平台合作院校开放，其他院校暂不开放，具体开放时间敬请期待！")
                            .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                } else {
                    RxBus.getInstance().post("SELECT_SCHOOL_EVENT", new RxSelectSchool(1, region));
                    finish();
                }
            }

            @Override
            public void onTabDeleted(int tabIndex) {
            }

            @Override
            public void onItemSelected(int tabIndex, Id8NameVO province, Id8NameVO city,
                          Id8NameVO region, Id8NameVO college) {
            }
        });
        // The selector view replaces whatever the container held, so running initView again would
        // not stack two selectors.
        flyContent.removeAllViews();
        flyContent.addView(linkageSelector.getView());
        // 开始采集数据
        linkageSelector.loadData(0);
        etwd.getEditText().setHint("院校名称");
        etwd.setMaxEms(20);

        etwd.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 监听变化的同时把字符串传递
                searchListView.search(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Index 1 of the returned size is used as the screen height, and the list gets two thirds
        // of it. The integer division truncates first: 1920 / 3 * 2 = 1280, but 1000 / 3 * 2 =
        // 666.
        int screenHeight = ScreenUtils.getScreenSize(activity, false)[1];
        int height = screenHeight / 3 * 2;
        searchListView.getLayoutParams().height = height;
        searchListView.setEmptyStr("未找到该学校");
        searchListView.setListener(new SearchListView.OnSearchListener() {
            @Override
            public void onSearch(final String keyword) {
                // The keyword travels with the response into setSearchResult. The list shows its
                // loading state from onResponse until onFinish.
                SchoolSearchApi.searchSchools(context, SchoolListActivity.this, false, keyword, new HttpCallback<XybJavaResponseBean<List<SchoolSearchPYVO>>>() {
                    @Override
                    public void onResponse(Request response) {
                        super.onResponse(response);
                        searchListView.showLoading();
                    }

                    @Override
                    public void onSuccess(XybJavaResponseBean<List<SchoolSearchPYVO>> responseBean) {
                        searchListView.setSearchResult(keyword, responseBean);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        searchListView.hideLoading();
                    }
                });
            }

            @Override
            public void onSchoolClick(SchoolSearchPYVO t) {
                // Same partner rule as the selector path, but shown in a titled dialog.
                if (t.getIsPartner() == 0) {
                    new CustomDialog.Builder(context)
                            .setTitle("温馨提示")
                            .setMessage("目前仅对示例平台合作院校开放，其他院校暂不开放，具体开放时间敬请期待！")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                } else {
                    // The search result is converted to the same Id8NameVO shape that the selector
                    // path posts, so subscribers receive one type of event from both paths.
                    Id8NameVO id8NameVO = new Id8NameVO();
                    id8NameVO.setId(t.getSchoolId());
                    id8NameVO.setName(t.getSchoolName());
                    id8NameVO.setIsPartner(t.getIsPartner());
                    RxBus.getInstance().post("SELECT_SCHOOL_EVENT", new RxSelectSchool(1, id8NameVO));
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.v_list_background})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Tapping the view behind the results hides the panel without clearing the typed
            // query.
            case R.id.v_list_background:
                hideSearchList();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏搜索结果列表
     */
    private void hideSearchList() {
        llySearchList.setVisibility(View.GONE);

    }

    /**
     * 显示搜索结果列表
     */
    private void showSearchList() {
        llySearchList.setVisibility(View.VISIBLE);
    }
}
