/*
 * Lets the user pick up to five work-place areas from a grouped list and shows each pick as a
 * removable chip in a flow layout. Save publishes the picks on RxBus and closes the screen.
 * onCreate seeds selectedAreas from the "DATA" extra and adds its chips, then loadAddressList
 * fetches the area list, using the cached copy when the request fails or returns nothing.
 * showAddresses hands selectedAreas to a new JobAreaAdapter. After that, a tap in the list or on a
 * chip's delete icon updates selectedAreas, flowItemViews, the counter and the changed flag
 * together. Leaving with unsaved changes asks for confirmation first.
 */
package com.velrania.user.activity;

import android.app.Dialog;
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

import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;
import com.velrania.user.config.AppConstants;
import com.velrania.user.adapter.JobAreaAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.Id8Name;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.bean.SystemAddressList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AddressApi;
import com.velrania.user.rx.EditJobIntentionEvent;
import com.velrania.user.view.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class SelectWorkPlaceActivity extends BaseActivity {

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

    /**
     * Null until the first successful showAddresses, which is why the chip delete handler checks
     * it before notifying.
     */
    private JobAreaAdapter adapter;
    /**
     * Chip views keyed by area id, so a deselection coming from the list, which only knows the id,
     * can find and remove the matching chip.
     */
    private HashMap<String, View> flowItemViews = new HashMap<>();
    /**
     * Edited in place and followed by notifyDataSetChanged rather than replaced, so the reference
     * given to the adapter stays the one being changed.
     */
    private ArrayList<Id8Name> selectedAreas = new ArrayList<>();
    private static final int maxSelectCount = 5; // 最多选择几个地区
    private LayoutInflater inflater;
    /**
     * Set by every accepted add or remove and never reset. Removing an area and adding it back
     * therefore still counts as a change and triggers the discard prompt.
     */
    private boolean changed;
    private ResumeDetail.JobsIntension jobsIntension;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_work_place);
        ButterKnife.bind(this);
        initViews();
        tv_max_num.setText(String.valueOf(maxSelectCount));
        // Must be set before showSelected below, because addFlowItem inflates each chip with it.
        inflater = LayoutInflater.from(context);
        jobsIntension = (ResumeDetail.JobsIntension) getIntent().getSerializableExtra("DATA");
        // A missing extra, a null list or an empty list all take the else branch. That branch
        // starts from a fresh empty list and hides the chip area.
        if (jobsIntension != null && jobsIntension.getExpected_work_place() != null &&
            jobsIntension.getExpected_work_place().size() > 0) {
            selectedAreas = jobsIntension.getExpected_work_place();
            showSelected(selectedAreas);
        } else {
            selectedAreas = new ArrayList<>();
            lly_flowlayout.setVisibility(View.GONE);
        }
        // Runs after selectedAreas is final, because showAddresses passes that list to the
        // adapter.
        loadAddressList();
    }

    private void loadAddressList() {
        // The cached list is read from a file in the cache directory; null means there is no
        // usable cache.
        final SystemAddressList cacheAddresses = (SystemAddressList) FileUtils.readObject(new File(FileUtils.getCacheDir(context), AppConstants.SYSTEM_ADDRESS_FILE));
        // The cached list's verify value goes with the request. With no cache, an empty string is
        // sent instead.
        String md5 = "";
        if (cacheAddresses != null)
            md5 = cacheAddresses.getVerify();
        AddressApi.getAddressList(context, md5, new ResponseCallback<BaseResponse<SystemAddressList>>(context, true) {
            @Override
            public void onResponse(BaseResponse<SystemAddressList> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        // Only a non-empty list overwrites the cache. For example, state 0 with
                        // three entries is saved and shown. State 0 with null data shows the
                        // cached copy if there is one, and otherwise leaves the list unset without
                        // a message.
                        if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                            FileUtils.saveObject(response.getData(), new File(FileUtils.getCacheDir(SelectWorkPlaceActivity.this.context), AppConstants.SYSTEM_ADDRESS_FILE)); // 缓存数据
                            showAddresses(response.getData());
                        } else {
                            if (cacheAddresses != null) {
                                showAddresses(cacheAddresses);
                            }
                        }
                        break;
                    // Any non-zero state shows the cache, or a retry toast when there is no cache.
                    default:
                        if (cacheAddresses != null) {
                            showAddresses(cacheAddresses);
                        } else {
                            ToastUtils.show(SelectWorkPlaceActivity.this.context, "服务器错误，请重试！");
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception exception) {
                // The superclass error handling runs only when there is no cache to fall back on.
                if (cacheAddresses != null) {
                    showAddresses(cacheAddresses);
                } else {
                    super.onError(call, exception);
                }
            }
        });
    }

    private void showAddresses(SystemAddressList addresses) {
        // A new adapter is built on every call, over the current selectedAreas.
        adapter = new JobAreaAdapter(activity, addresses.getList(), selectedAreas);
        elv.setAdapter(adapter);
        elv.setGroupIndicator(null);
        adapter.setOnAreaSelectListener(new JobAreaAdapter.OnAreaSelectListener() {
            @Override
            public void onAreaSelect(SystemAddressList.SystemAddressInfo info) {
                // The adapter reports a SystemAddressInfo, not an entry of selectedAreas, so the
                // matching entry has to be found by comparing ids.
                Id8Name fixed = null;
                for (Id8Name name : selectedAreas) {
                    if (name.getId().equals(info.getId())) {
                        fixed = name;
                        break;
                    }
                }
                // Deselect path: the entry is removed by the object found above, and its chip is
                // removed by id.
                if (fixed != null) { // 已选中，点击取消
                    changed = true;
                    selectedAreas.remove(fixed);
                    adapter.notifyDataSetChanged();
                    if (selectedAreas.size() == 0) {
                        lly_flowlayout.setVisibility(View.GONE);
                    } else {
                        lly_flowlayout.setVisibility(View.VISIBLE);
                    }
                    flowlayout.removeView(flowItemViews.get(fixed.getId()));
                    flowItemViews.remove(fixed.getId());
                } else { // 未选中，点击选中
                    // With 5 already selected, tapping a sixth area only shows the limit toast;
                    // changed and the list stay as they were.
                    if (selectedAreas.size() >= maxSelectCount) {
                        ToastUtils.show(context, "意向城市最多选择" + maxSelectCount + "个");
                    } else {
                        changed = true;
                        Id8Name id8Name = new Id8Name();
                        id8Name.setId(info.getId());
                        id8Name.setName(info.getName());
                        selectedAreas.add(id8Name);
                        adapter.notifyDataSetChanged();
                        addFlowItem(id8Name);
                    }
                }
                // The counter is refreshed after every tap, including a tap rejected by the limit.
                tv_select_num.setText(String.valueOf(selectedAreas.size()));
            }
        });
    }

    /**
     * Called only with a non-empty list from onCreate, so the chip area is shown unconditionally.
     */
    private void showSelected(ArrayList<Id8Name> areas) {
        tv_select_num.setText(String.valueOf(areas.size()));
        for (Id8Name id8Name : areas) {
            addFlowItem(id8Name);
        }
        lly_flowlayout.setVisibility(View.VISIBLE);
    }

    private void addFlowItem(final Id8Name id8Name) {
        // The chip is inflated without a parent and attached to flowlayout by addView further
        // down.
        View itemView = inflater.inflate(R.layout.view_flow_item_jobs_expectancy, null);
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        ImageView iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        tv_name.setText(id8Name.getName());
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changed = true;
                // Removes the Id8Name this chip was built for, matched with equals, rather than
                // searching by id as the list handler does.
                selectedAreas.remove(id8Name);
                // Chips from the "DATA" extra exist before the address request returns, so a
                // delete can happen while adapter is still null.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (selectedAreas.size() == 0) {
                    lly_flowlayout.setVisibility(View.GONE);
                } else {
                    lly_flowlayout.setVisibility(View.VISIBLE);
                }
                tv_select_num.setText(String.valueOf(selectedAreas.size()));
                flowlayout.removeView(flowItemViews.get(id8Name.getId()));
                flowItemViews.remove(id8Name.getId());
            }
        });
        // Registering by id lets both the chip's own delete handler and the list deselection
        // remove this view later.
        flowItemViews.put(id8Name.getId(), itemView);
        flowlayout.addView(itemView);
        // Needed when the first chip is added after every earlier chip was removed and the
        // container was hidden.
        if (lly_flowlayout.getVisibility() == View.GONE) {
            lly_flowlayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // The toolbar's own title is blanked, and the visible title text goes into tv_title
        // instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("意向城市");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                if (changed) {
                    confirmDiscard();
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                // Save publishes only when something changed. Type 3 and the selected list are
                // posted under "EDIT_JOB_INTENTION_EVENT". Without changes, it simply closes.
                if (changed) {
                    EditJobIntentionEvent rxBusEvent = new EditJobIntentionEvent(3);
                    rxBusEvent.setSelectedData(selectedAreas);
                    RxBus.getInstance().post("EDIT_JOB_INTENTION_EVENT", rxBusEvent);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Confirming closes the screen and drops the edits. Cancelling only dismisses the dialog and
     * keeps editing.
     */
    private void confirmDiscard() {
        Dialog dialog = new ConfirmDialog.Builder(this).setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
                }).create();
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 捕捉返回事件按钮
        // With unsaved changes, the hardware back key is consumed (true) and the same prompt as
        // the toolbar back is shown. Otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (changed) {
                confirmDiscard();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
