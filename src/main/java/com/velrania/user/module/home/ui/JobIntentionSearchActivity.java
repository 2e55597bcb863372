/*
 * Searches position names as the user types and returns the picked one to another screen. Each
 * text change stores the trimmed query in currentQuery and, if it has text, requests matches from
 * the server. The reply is narrowed by PinyinSearchHelper into the list the adapter shows. A reply
 * is used only if its query still equals currentQuery, so late replies cannot overwrite newer
 * input. Tapping an item posts it on RxBus, on "JOB_POST_EVENT" when TYPE is 1 or "RESUME_EVENT"
 * when it is 2, and then closes the activity.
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

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.EditTextWithDel;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.velrania.user.R;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.rx.RxJobPostHome;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.home.api.NameSearchRequest;
import com.velrania.user.home.contract.JobSearchView;
import com.velrania.user.module.home.adapter.JobSearchAdapter;
import com.velrania.user.module.home.entity.PYVO;
import com.velrania.user.module.home.utils.PinyinSearchHelper;

import java.util.ArrayList;
import java.util.List;

public class JobIntentionSearchActivity extends XybActivity implements JobSearchView {

    @BindView(R.id.etwd)
    EditTextWithDel etwd;
    @BindView(R.id.tv_empty)
    TextView        tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout    llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView    recyclerView;
    private JobSearchAdapter adapter;
    /**
     * Defaults to 1 when the TYPE extra is absent; any value other than 1 or 2 makes a tap only
     * close the activity.
     */
    private int              searchType;   // 1-职位搜索，2-在线简历-求职意向搜索
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and then followed
     * by notifyDataSetChanged.
     */
    private List<PYVO>       results      = new ArrayList<>();
    private PinyinSearchHelper pinyinFilter;
    /**
     * Latest trimmed input; replies for any other query are discarded.
     */
    private String           currentQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_intention_search);
        ButterKnife.bind(this);
        // Keeps the soft keyboard shown while this window is visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        searchType = getIntent().getIntExtra("TYPE", 1);
        pinyinFilter = new PinyinSearchHelper();
        initView();
    }

    private void initView() {
        // 职位列表
        FoucsLinearLayoutManager linearLayoutManager = new FoucsLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new JobSearchAdapter(context, results);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemClickListener<Id8NameVO>() {
            @Override
            public void onItemClick(int position, Id8NameVO item) {
                switch (searchType) {
                    case 1:
                        RxJobPostHome rxJobPost = new RxJobPostHome(2, item);
                        RxBus.getInstance().post("JOB_POST_EVENT", rxJobPost);
                        break;
                    case 2:
                        // Copies the item's data value into its name before the item is posted.
                        item.setName(item.getData());
                        RxResume rxResume = new RxResume(28, item);
                        RxBus.getInstance().post("RESUME_EVENT", rxResume);
                        break;
                    default:
                        break;
                }
                // Runs for every tap, including unknown search types.
                finish();
            }
        });
        // 输入框
        etwd.getEditText().setHint(R.string.input_position_name);
        etwd.setMaxEms(20);
        etwd.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 空方法
            }
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int len) {
                // Trimming makes whitespace-only input count as empty, which clears the list
                // instead of sending a request.
                String wd = s.toString().trim();
                // Set before the request is sent, so its callback can tell whether the input has
                // changed since.
                currentQuery = wd;
                if (StringUtils.hasText(wd)) {
                    NameSearchRequest.request(context,JobIntentionSearchActivity.this,false, wd, new HttpCallback<XybJavaResponseBean<List<PYVO>>>() {

                                @Override
                                public void onSuccess(XybJavaResponseBean<List<PYVO>> javaResponseBean) {
                                    // A non-200 code is passed to ResponseErrorHandler and the
                                    // shown list is left unchanged.
                                    if (javaResponseBean.getCode() != 200) {
                                        ResponseErrorHandler.handle(context, javaResponseBean);
                                        return;
                                    }
                                    // E.g. typing "ja" then "jav": a reply for "ja" that arrives
                                    // after currentQuery became "jav" is dropped here.
                                    if (!wd.equals(currentQuery)) {
                                        return;
                                    }
                                    results.clear();
                                    List<PYVO> datas = javaResponseBean.getData();
                                    // The empty view is shown only when the server returns no
                                    // items; otherwise the pinyin-filtered matches fill the list.
                                    if(datas!= null && datas.size()>0){
                                        results.addAll(pinyinFilter.searchPYVOs(datas,wd));
                                        llyEmpty.setVisibility(View.GONE);
                                    }else{
                                        llyEmpty.setVisibility(View.VISIBLE);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                    );
                } else {
                    // Clearing the input empties the list at once; any pending replies no longer
                    // match currentQuery and are dropped.
                    results.clear();
                    llyEmpty.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // 空方法
            }
        });
        // Text shown by the empty view when a search finds nothing.
        tvEmpty.setText("未匹配到相关职位");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
