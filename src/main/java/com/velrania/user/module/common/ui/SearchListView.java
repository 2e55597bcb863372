/*
 * A search result panel that debounces typed text, asks its OnSearchListener to run the query, and
 * then shows the results it is handed back. search() posts a delayed runnable on the view's
 * Handler, which sends an MSG_SEARCH message that reaches doSearch(), which calls
 * listener.onSearch(). The host fetches results, passes them to setSearchResult(), and toggles the
 * loading row with showLoading() and hideLoading(). dataList is shared with the adapter, so each
 * change to it here is followed by notifyDataSetChanged(), and row taps are forwarded to
 * onSchoolClick().
 */
package com.velrania.user.module.common.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.common.adapter.SchoolSearchListAdapter;
import com.velrania.user.module.common.entity.SchoolSearchPYVO;
import com.velrania.user.module.home.utils.PinyinSearchHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchListView extends FrameLayout {

    private static final int MSG_SEARCH = 1;

    private LinearLayout llyEmpty;
    private TextView tvEmpty;
    private LinearLayout llyLoading;
    /**
     * Backing list handed to the adapter by reference; this class clears and refills it in place
     * and never reassigns it, so the adapter always sees the same instance.
     */
    private List<SchoolSearchPYVO> dataList = new ArrayList<>();
    private SchoolSearchListAdapter adapter;
    private PinyinSearchHelper searchFilter;
    /**
     * After each search() call this holds at most one pending runnable, because it is cleared
     * before the new one is added.
     */
    private List<Runnable> runnableList = new ArrayList<>(); // 加入一个集合用为了来存 runnable 的
    private OnSearchListener listener;

    /**
     * Returns the live list the adapter draws from; a caller that changes it leaves the adapter
     * out of sync, since only this class can call notifyDataSetChanged().
     */
    public List<SchoolSearchPYVO> getDataList() {
        return dataList;
    }

    public void setEmptyStr(String emptyStr) {
        tvEmpty.setText(emptyStr);
    }

    public SearchListView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Bound to the looper of the thread that creates the view; only MSG_SEARCH is handled,
     * carrying the query string in obj, and other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SEARCH) {
                String o = (String) msg.obj;// 取到发送给handler对象的参数
                doSearch(o);
            }
        }
    };

    public void setListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public SearchListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent so that initView() can attach it with addView() after the child
        // views have been looked up.
        View view = View.inflate(context, R.layout.view_search_list, null);
        searchFilter = new PinyinSearchHelper();
        initView(view);
    }

    private void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        llyEmpty = (LinearLayout) view.findViewById(R.id.lly_empty);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        llyLoading = (LinearLayout) view.findViewById(R.id.lly_loading);
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(getContext()));

        adapter = new SchoolSearchListAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
        // Row taps reach the host only if setListener() was called; otherwise they are dropped.
        adapter.setOnItemClickListener(new OnItemClickListener<SchoolSearchPYVO>(){
            @Override
            public void onItemClick(int pos, SchoolSearchPYVO vo) {
                if (listener != null) {
                    listener.onSchoolClick(vo);
                }
            }
        });
        addView(view);
    }

    public void search(final CharSequence text) {
        llyEmpty.setVisibility(GONE);
        // Only text of two or more characters is scheduled; one character or empty text goes to
        // the else branch and empties the list at once.
        if (text.length() > 1) {
            // Debounce: the runnable fires 500 ms later and sends MSG_SEARCH, and any earlier
            // pending runnable is removed first, so typing "ab" then "abc" within 500 ms searches
            // only "abc".
            Runnable eachRunnable = new Runnable() {
                public void run() {
                    // 实例化一个Message
                    Message msg = new Message();
                    // 为了分清楚是那个message
                    msg.what = MSG_SEARCH;
                    // 可以通过obj 的方式把输入框的数据传进去
                    msg.obj = text.toString();
                    // 发送hanler就行。
                    handler.sendMessage(msg);
                }
            };
            // 先把之前所有的 runnable 给删掉
            // 循环所有之前的存储的 runnable
            for (Runnable runable: runnableList) {
                // 将执行的事件移除
                handler.removeCallbacks(runable);
            }
            // 把所有的runable 从集合中清空
            runnableList.clear();
            // 延迟执行的 runnable
            handler.postDelayed(eachRunnable, 500);
            // 然后把新的 runnable 加到集合里面
            runnableList.add(eachRunnable);
        } else {
            // 输入内容过短时清空列表
            for (Runnable runable: runnableList) {
                handler.removeCallbacks(runable);
            }
            runnableList.clear();
            // A runnable that already ran may have left an MSG_SEARCH in the queue, which
            // removeCallbacks cannot cancel, so queued messages are dropped too.
            handler.removeMessages(MSG_SEARCH);
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A 200 with data keeps only the entries PinyinSearchHelper matches to key; a 200 without
     * data, or a 404, clears the list and shows the empty view; any other code goes to
     * ResponseErrorHandler and leaves the list as it was. If the server returns entries but none
     * match, the list ends up empty with the empty view still hidden. The loading row is not
     * changed here.
     */
    public void setSearchResult(String key, XybJavaResponseBean<List<SchoolSearchPYVO>> response) {
        int code = response.getCode();
        switch (code) {
            case 200:
                // 请求成功并且里面有数据
                dataList.clear();
                List<SchoolSearchPYVO> list = response.getData();
                if (list != null && list.size() > 0) {
                    dataList.addAll(searchFilter.searchSchoolVOs(list, key));
                    llyEmpty.setVisibility(GONE);
                } else {
                    llyEmpty.setVisibility(VISIBLE);
                }
                adapter.notifyDataSetChanged();
                break;
            case 404:
                dataList.clear();
                adapter.notifyDataSetChanged();
                llyEmpty.setVisibility(VISIBLE);
                break;
            default:
                ResponseErrorHandler.handle(getContext(), response);
                break;
        }
    }

    /**
     * A string StringUtils judges non-empty goes to the listener, and nothing happens if none is
     * set; otherwise the list is reset and both the loading and empty views are hidden.
     */
    private void doSearch(String msg) {
        if (StringUtils.isNotEmpty(msg)) {
            if (listener != null) {
                listener.onSearch(msg);
            }
        } else {
            dataList.clear();
            llyLoading.setVisibility(GONE);
            llyEmpty.setVisibility(GONE);
            adapter.notifyDataSetChanged();
        }
    }

    public void showLoading() {
        llyLoading.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        llyLoading.setVisibility(GONE);
    }

    /**
     * onSearch receives a debounced query whose results come back through setSearchResult();
     * onSchoolClick receives the tapped row's item.
     */
    public interface OnSearchListener {
        // 点击学校
        void onSchoolClick(SchoolSearchPYVO schoolSearchPYVO);

        // 搜索
        void onSearch(String msg);
    }
}
