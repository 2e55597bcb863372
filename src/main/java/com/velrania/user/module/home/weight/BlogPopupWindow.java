/*
 * Shows a full-width drop-down list of selectable options, filled from the "blog" entry of a map
 * returned by the server. The constructor builds the views and then starts the first request. The
 * request callbacks switch between the progress bar, the empty or error text and the filled list,
 * and hand the fetched options to the adapter. Option taps, showing and dismissal are passed to a
 * single BlogPopupListener, and refresh() empties the list and requests it again.
 */
package com.velrania.user.module.home.weight;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.PopupHelper;
import com.dorvabex.utils.ScreenUtils;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.home.api.BangdiListRequest;
import com.velrania.user.module.home.adapter.SsBangdiAdapter;
import com.velrania.user.module.home.entity.SsBangdiVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Call;

/**
 * Description:博客选项弹出窗口
 */
public class BlogPopupWindow implements PopupWindow.OnDismissListener {
    /**
     * Kept so that loadData() can run again later, from refresh() or the retry tap, with the same
     * request arguments.
     */
    private Activity activity;
    private BaseView baseView;
    private ListView listView;
    private ProgressBar progressBar;
    private TextView emptyView;
    private PopupHelper popup;

    /**
     * Handed to the adapter when it is built, and cleared before each reload.
     */
    private List<SsBangdiVO> items = new ArrayList<>();// 选项集合

    /**
     * 适配器
     */
    private SsBangdiAdapter adapter;

    /**
     * 弹出窗口监听
     */
    private BlogPopupListener listener;

    /**
     * 构造方法
     *
     * @param activity 指定Activity
     * @param anchor   要依附的Anchor
     * @param baseView 需要的baseView
     */
    public BlogPopupWindow(Activity activity, View anchor, BaseView baseView) {
        // initView must run before loadData, because the request callbacks write to emptyView,
        // progressBar and adapter, which initView creates.
        this.activity = activity;
        this.baseView = baseView;
        initView(activity, anchor);
        loadData();
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void initView(Activity activity, View anchor) {
        // 布局
        View layout = View.inflate(activity, R.layout.view_pop_bd, null);
        // 屏幕
        int[] screen = ScreenUtils.getScreenSize(activity, true);
        // 宽和高设置
        int w = screen[0];
        // The division happens first, so the result is rounded down to a multiple of 5: a 1000 px
        // screen gives (1000 / 12) * 5 = 83 * 5 = 415, not 416.
        int h = (screen[1] / 12) * 5;// popup高度为屏幕高度的5/12
        // Popup
        popup = new PopupHelper(anchor, layout, w, h);
        // Lets onDismiss() above receive the window's close event and pass it to the listener.
        popup.getPopupWindow().setOnDismissListener(this);
        // 控件
        listView = (ListView) layout.findViewById(R.id.lv_school);
        progressBar = (ProgressBar) layout.findViewById(R.id.pb_school);
        emptyView = (TextView) layout.findViewById(R.id.tv_school_empty);
        // adapter
        adapter = new SsBangdiAdapter(activity, items);
        listView.setAdapter(adapter);
        // An option picked before setListener is called is dropped by the null check.
        adapter.setOnChildSelectedListener(new SsBangdiAdapter.OnChildSelectedListener() {
            @Override
            public void onChildSelected(Id8NameVO vo) {
                if (listener != null) {
                    listener.onItemSelected(vo);
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The response maps category names to option lists, and this window reads only its own
        // key.
        BangdiListRequest.request(activity, baseView, false, new HttpCallback<XybJavaResponseBean<Map<String, List<SsBangdiVO>>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Map<String, List<SsBangdiVO>>> response) {
                // Any code other than 200 shows the same empty message as a missing data map.
                if (response.getCode() == 200) {
                    items.clear();
                    if (response.getData() != null) {
                        // When the map has no "blog" entry, the cleared list stays as it is and
                        // the empty text is not shown.
                        List<SsBangdiVO> data = response.getData().get("blog");
                        if (data != null) {
                            adapter.replaceData(data);
                        }
                    } else {
                        emptyView.setText("暂无数据");
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyView.setText("暂无数据");
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(Request response) {
                // After the superclass handling, hides any earlier empty or error text and shows
                // the progress bar.
                super.onResponse(response);
                emptyView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call call, Exception e) {
                // The click listener stays on the text view, so every later tap on it also starts
                // a new request.
                emptyView.setText("数据获取失败，点击重试");
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData();
                    }
                });
            }

            @Override
            public void onStart() {
                super.onStart();
                // Hides the progress bar when this hook fires.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Clearing and notifying first blanks the visible list while the new request runs.
        items.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * 弹出窗口显示
     *
     * @param anchor 依附View
     * @param xOff   x轴偏移
     * @param yOff   y轴偏移
     */
    public void show(View anchor, int xOff, int yOff) {
        // The listener's onShow is called right after the window appears. onDismiss instead comes
        // from the window's own dismiss event.
        popup.showAsDropDownWithAnchor(anchor, xOff, yOff);
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        popup.dismissPopup();
    }

    /**
     * 设置监听器
     */
    public void setListener(BlogPopupListener lis) {
        // Replaces any earlier listener. Passing null silences all three callbacks.
        this.listener = lis;
    }

    /**
     * Receives the show event, the chosen option and the dismiss event.
     */
    public interface BlogPopupListener {
        void onShow();

        void onItemSelected(Id8NameVO vo);

        void onDismiss();
    }
}
