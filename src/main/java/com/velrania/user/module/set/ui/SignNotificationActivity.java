/*
 * Shows the user's sign-in reminder settings as a list, lets rows be toggled or opened for
 * editing, and drops a row when the presenter reports a delete. onCreate binds views, creates the
 * presenter, wires the adapter callbacks and the bus subscription, then asks the presenter for the
 * list. The presenter answers through the view methods at the bottom: setListData, setListEmpty,
 * showNetError, saveError and delSuccess. settingList is shared with the adapter, so each change
 * to it is followed by a notify call. selectedPosition and selectedVo remember the last row the
 * user acted on, so a failed save can be undone on that row.
 */
package com.velrania.user.module.set.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxMsg;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.setting.contract.SignNotificationListView;
import com.velrania.user.setting.contract.SignNotificationListener;
import com.velrania.user.setting.presenter.SignNotificationListPresenter;
import com.velrania.user.module.set.adapter.SignNotificationAdapter;
import com.velrania.user.module.set.entity.SignNotificationSettingVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class SignNotificationActivity extends XybActivity implements SignNotificationListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.lly_add)
    LinearLayout llyAdd;


    private Observable<RxMsg> msgObservable;
    private SignNotificationListener presenter;
    private SignNotificationAdapter adapter;
    /**
     * The same instance is handed to the adapter in initView, then cleared and appended in place
     * and never replaced, so the adapter always sees the current rows.
     */
    private ArrayList<SignNotificationSettingVO> settingList = new ArrayList<>();
    /**
     * Set by every adapter callback before the presenter is called; saveError reads it together
     * with selectedVo to revert the toggled row.
     */
    private int selectedPosition;
    private SignNotificationSettingVO selectedVo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_notification);
        ButterKnife.bind(this);
        presenter = new SignNotificationListPresenter(this, this);
        // initView must run before refreshList so that the adapter exists when the presenter
        // delivers rows to setListData.
        initView();
        subscribeMsgEvent();
        //开始加载并展示列表数据
        presenter.refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag must match the one registered in subscribeMsgEvent, or the subscription
        // outlives the activity.
        RxBus.getInstance().unregister("MSG_EVENT", msgObservable);
    }

    private void initView() {
        tvTitle.setText(R.string.sign_remind);
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new SignNotificationAdapter(context, settingList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new SignNotificationAdapter.SignNotificationListener() {
            @Override
            public void onCheckedChange(int position, boolean isChecked, SignNotificationSettingVO vo) {
                // The flag is set on the row object before the request is sent, so the switch
                // already shows the new state; saveError flips it back if the update fails.
                vo.setEnabled(isChecked);
                selectedPosition = position;
                selectedVo = vo;
                // Sends the row's clock time and its repeat text from
                // ResponseErrorHandler.getRepeatText, together with the row itself.
                presenter.updateSignNotification(vo.getClockTime(), ResponseErrorHandler.getRepeatText(vo), vo);
            }

            @Override
            public void onItemClick(int position, SignNotificationSettingVO vo) {
                selectedPosition = position;
                selectedVo = vo;
                // Passes the row as the "DATA" extra, which the editor reads back to enter edit
                // mode with that row's time and days preselected.
                Intent intent = new Intent(context, SignNotificationAdd8EditActivity.class);
                intent.putExtra("DATA", vo);
                startActivity(intent);
                overridePendingTransition(R.anim.popup_enter, R.anim.act_no_do);
            }

            @Override
            public void onEdit(int position, SignNotificationSettingVO vo) {
                selectedPosition = position;
                selectedVo = vo;
                // Same path as onItemClick: the row goes to the editor under "DATA".
                Intent intent = new Intent(context, SignNotificationAdd8EditActivity.class);
                intent.putExtra("DATA", vo);
                startActivity(intent);
                overridePendingTransition(R.anim.popup_enter, R.anim.act_no_do);
            }

            @Override
            public void onDelete(int position, SignNotificationSettingVO vo) {
                selectedPosition = position;
                selectedVo = vo;
                presenter.addSignNotification(vo);
            }
        });
        // Opening the editor with no "DATA" extra puts it in add mode, where the wheels start at
        // 08:45.
        empty.setPrimaryAction("添加签到提醒", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SignNotificationAdd8EditActivity.class));
                overridePendingTransition(R.anim.popup_enter, R.anim.act_no_do);
            }
        });
    }

    @OnClick({R.id.lly_add, R.id.lly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_add:
                startActivity(new Intent(context, SignNotificationAdd8EditActivity.class));
                overridePendingTransition(R.anim.popup_enter, R.anim.act_no_do);
                break;
            case R.id.lly_back:
                finish();
                break;
        }
    }

    private void subscribeMsgEvent() {
        // 接收到订阅的消息后，该事件会被执行
        msgObservable = RxBus.getInstance().register("MSG_EVENT");
        // Only event type 4 is acted on; any other type arriving on this tag is ignored.
        msgObservable.subscribe(new Action1<RxMsg>() {
            @Override
            public void call(RxMsg rxMsg) {
                int eventType = rxMsg.getEventType();
                switch (eventType) {
                    case 4:
                        reloadList();
                        break;
                }
            }
        });
    }

    private void reloadList() {
        // setListData appends with addAll, so the old rows must be cleared first or a reload would
        // show every reminder twice. The notify stops the adapter from drawing stale rows while
        // the request runs.
        settingList.clear();
        adapter.notifyDataSetChanged();
        presenter.refreshList();
    }

    @Override
    public void saveSuccess() {

    }

    @Override
    public void saveError() {
        // Inverts the flag set early in onCheckedChange and redraws only that row.
        selectedVo.setEnabled(!selectedVo.isEnabled());
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void delSuccess(SignNotificationSettingVO vo) {
        // ArrayList.remove(Object) drops the first element equal to vo, so the presenter must
        // return the same row object or one that equals it. Removing the last row switches the
        // screen to the empty state.
        settingList.remove(vo);
        adapter.notifyDataSetChanged();
        if (settingList.size() == 0) {
            setListEmpty();
        }
    }


    @Override
    public void setListEmpty() {
        // The add bar is hidden whenever the empty view shows, because the empty view carries its
        // own add button, set as its primary action in initView.
        llyAdd.setVisibility(View.GONE);
        empty.show();
    }

    @Override
    public void showNetError() {
        llyAdd.setVisibility(View.GONE);
        // Retry hides the error view and goes through reloadList, so the list is cleared before
        // the new request starts.
        empty.showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empty.hide();
                reloadList();
            }
        });
    }

    @Override
    public void setListData(List<SignNotificationSettingVO> list) {
        // A null or empty list counts as "no reminders" and shows the empty view. Otherwise the
        // rows are appended, the empty view is hidden and the add bar returns.
        if (list != null && list.size() > 0) {
            settingList.addAll(list);
            adapter.notifyDataSetChanged();
            empty.hide();
            llyAdd.setVisibility(View.VISIBLE);
        } else {
            setListEmpty();
        }
    }
}
