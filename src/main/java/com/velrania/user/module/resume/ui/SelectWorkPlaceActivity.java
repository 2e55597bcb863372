/*
 * Lets the user pick up to five expected work cities and sends the selection back over the event
 * bus on save. onCreate shows any cities already in the intent's data as removable chips. It then
 * loads the address tree into the expandable list, using the disk cache as a fallback for the
 * network. A pick can be toggled in the list or removed from its chip, and both paths keep
 * selectedList, the adapter, flowlayout, flowViews and tv_select_num in step and set modified.
 * Save posts only after a change, and leaving after a change asks for confirmation first.
 */
package com.velrania.user.module.resume.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.bean.SystemAddressList;
import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;
import com.velrania.user.config.CacheKeys;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.rx.RxResume;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.resume.api.AddressApi;
import com.velrania.user.module.resume.adapter.AddressAdapter;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 意向城市
 */

public class SelectWorkPlaceActivity extends BaseActivity implements BaseView {
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;
    @BindView(R.id.tv_max_num)
    TextView tv_max_num;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.lly_flowlayout)
    LinearLayout lly_flowlayout;
    @BindView(R.id.elv)
    ExpandableListView elv;
    private LayoutInflater inflater;
    private ResumeDetailVO.JobsIntension intension;
    /**
     * Fixed selection limit, unlike the intent-driven limit on the industry screen; shown in
     * tv_max_num and checked before each add.
     */
    private static final int maxSelect = 5;
    /**
     * Chip for each selected city id, used to remove the right chip when that city is deselected.
     */
    private HashMap<String,View> flowViews = new HashMap<>();
    private List<Id8NameVO> selectedList = new ArrayList<>();
    private AddressAdapter adapter;
    /**
     * True after any add or remove; controls the exit confirmation and whether save posts.
     */
    private boolean modified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_work_place);
        ButterKnife.bind(this);
        initToolbar();
        tv_max_num.setText(String.valueOf(maxSelect));
        inflater = LayoutInflater.from(context);
        intension = (ResumeDetailVO.JobsIntension) getIntent().getSerializableExtra("DATA");
        // Existing cities are reused only when the list is non-empty; otherwise the chip area
        // starts hidden.
        if (intension != null && intension.getExpectedWorkPlace() != null && intension.getExpectedWorkPlace().size() > 0) {
            // The intent's list becomes the working list itself; the adapter and the saved event
            // both use this same reference.
            this.selectedList = intension.getExpectedWorkPlace();
            showSelected(this.selectedList);
        } else {
            this.selectedList = new ArrayList<>();
            lly_flowlayout.setVisibility(View.GONE);
        }
        // Loaded after the chips are built, so a chip can be deleted before the adapter exists.
        loadAddressList();
    }

    /*************** 函数 ***************/
    /* 获取地址列表 */
    private void loadAddressList() {
        // Address tree saved by an earlier successful load, or null if there is none.
        SystemAddressList cache = (SystemAddressList) FileUtils.readObject(new File(FileUtils.getDiskCacheDir(context),CacheKeys.SYSTEM_ADDRESS));//读缓存
        // The cache's verify value goes with the request; it is empty when there is no cache.
        String verify = cache != null ? cache.getVerify() : "";
        AddressApi.getAddressList(context, verify, this, true, new HttpCallback<JavaBaseResponse<SystemAddressList>>() {
            @Override
            public void onSuccess(JavaBaseResponse<SystemAddressList> response) {//成功时返回，可根据response.getCode()区分业务成功和失败
                switch (response.getCode()) {
                    case 200:
                        // Only a 200 carrying a non-empty list overwrites the cache; an empty 200
                        // reuses the cache, or leaves the list blank with no message if no cache
                        // exists.
                        if(response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0){
                            FileUtils.writeObject(response.getData(), new File(FileUtils.getDiskCacheDir(context),CacheKeys.SYSTEM_ADDRESS));//写缓存
                            showAddresses(response.getData());
                        } else if (cache != null) {
                            showAddresses(cache);
                        }
                        break;
                    // Non-200 codes fall back to the cache, or show a retry toast when there is
                    // none.
                    default:
                        if (cache != null) {
                            showAddresses(cache);
                        } else {
                            ToastUtils.show(context, "服务器错误，请重试！");
                        }
                        break;
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                // A network failure still shows cached cities when available; otherwise the
                // inherited error handling runs.
                if (cache != null) {
                    showAddresses(cache);
                } else {
                    super.onError(call, e);
                }
            }
        });
    }
    /* 初始化第一级列表 */
    private void showAddresses(SystemAddressList vo) {
        // Each call builds a new adapter over the address list with selectedList passed in,
        // replacing any earlier adapter and listener.
        adapter = new AddressAdapter(activity, vo.getList(), selectedList);
        elv.setAdapter(adapter);
        elv.setGroupIndicator(null);
        adapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SystemAddressList.SystemAddressInfo item) {
                boolean contains = false;
                Id8NameVO selected = null;
                for (Id8NameVO vo : selectedList) {
                    if(vo.getId().equals(item.getId())){
                        contains = true;
                        selected = vo;
                        break;
                    }
                }
                // A second click on a picked city removes the city and its chip, and hides the
                // chip area once the selection is empty.
                if (contains) {
                    modified = true;
                    selectedList.remove(selected);
                    adapter.notifyDataSetChanged();
                    if (selectedList.size() == 0) {
                        lly_flowlayout.setVisibility(View.GONE);
                    } else {
                        lly_flowlayout.setVisibility(View.VISIBLE);
                    }
                    flowlayout.removeView(flowViews.get(selected.getId()));
                    flowViews.remove(selected.getId());
                } else {
                    // Adding stops at maxSelect: with five cities picked, a sixth shows a toast
                    // and nothing changes; deselecting never reaches this check.
                    if(selectedList.size() >= maxSelect){
                        ToastUtils.show(context,"意向城市最多选择"+maxSelect+"个");
                    } else {
                        modified = true;
                        // Converts the address item into an Id8NameVO holding just the id and
                        // name, the type that selectedList and the posted event carry.
                        selected = new Id8NameVO();
                        selected.setId(item.getId());
                        selected.setName(item.getName());
                        selectedList.add(selected);
                        adapter.notifyDataSetChanged();
                        addFlowItem(selected);
                    }
                }
                // The counter is rewritten after every click, whether it added, removed or was
                // rejected.
                tv_select_num.setText(String.valueOf(selectedList.size()));
            }
        });
    }
    /* 显示已选完整列表 */
    private void showSelected(List<Id8NameVO> list) {
        // Builds chips for the preloaded selection and makes the chip area visible; used only from
        // onCreate.
        tv_select_num.setText(String.valueOf(list.size()));
        for(Id8NameVO id8NameVO : list){
            addFlowItem(id8NameVO);
        }
        lly_flowlayout.setVisibility(View.VISIBLE);
    }
    /* 添加一个选中项 */
    private void addFlowItem(Id8NameVO selected) {
        // Uses the same chip layout as the industry screen; inflated with no parent and added to
        // flowlayout below.
        final View flowView = inflater.inflate(R.layout.view_flow_item_jobs_expectancy, null);
        TextView tv_name = (TextView) flowView.findViewById(R.id.tv_name);
        ImageView iv_delete = (ImageView) flowView.findViewById(R.id.iv_delete);
        tv_name.setText(selected.getName());
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same removal steps as a list deselect; the adapter may still be null here if the
                // address list has not arrived.
                modified = true;
                selectedList.remove(selected);
                // 列表可能尚未加载
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (selectedList.size() == 0) {
                    lly_flowlayout.setVisibility(View.GONE);
                } else {
                    lly_flowlayout.setVisibility(View.VISIBLE);
                }
                tv_select_num.setText(String.valueOf(selectedList.size()));
                flowlayout.removeView(flowViews.get(selected.getId()));
                flowViews.remove(selected.getId());
            }
        });
        // Stored under the city id so the list click handler can find this chip.
        flowViews.put(selected.getId(), flowView);
        flowlayout.addView(flowView);
        // Needed after the last chip was removed and the area hidden.
        if(lly_flowlayout.getVisibility() == View.GONE) {
            lly_flowlayout.setVisibility(View.VISIBLE);
        }
    }
    /* 初始化ToolBar */
    private void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("意向城市");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
    }

    /*************** 监听事件 ***************/
    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                // Unsaved changes send the back button through the confirmation dialog.
                if(modified){
                    confirmExit();
                }else{
                    finish();
                }
                break;
            case R.id.tv_right:
                if(modified){
                    // Sends the selection with code 7 on "RESUME_EVENT"; an unchanged screen
                    // closes without posting.
                    RxResume rxResume = new RxResume(7, selectedList);
                    RxBus.getDefault().post("RESUME_EVENT", rxResume);
                    finish();
                }else{
                    finish();
                }
                break;
        }
    }

    //退出二次确认
    private void confirmExit() {
        // The positive button finishes and drops the edits; the negative button only closes the
        // dialog.
        new AlertDialogBuilder(this).setMessage("您修改的数据还未保存，确定要放弃编辑吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /* 复写返回按钮事件 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when there are unsaved changes; otherwise default handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && modified) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
