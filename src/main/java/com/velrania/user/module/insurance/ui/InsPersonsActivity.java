/*
 * List of insured persons with two modes chosen by the TYPE extra: 1 only lists them, and 2 shows
 * a confirm button and preselects the person passed as DATA. The adapter shares personList, so
 * every change to that list is followed by notifyDataSetChanged. The presenter fills the list
 * through updataList and empties it through clearList. An RxBus "INS_EVENT" subscription adds new
 * persons or replaces edited ones in place, and it is unregistered in onDestroy.
 */
package com.velrania.user.module.insurance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxIns;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.insurance.contract.InsPersonListView;
import com.velrania.user.insurance.contract.InsPersonPresenter;
import com.velrania.user.insurance.presenter.InsPersonListPresenterImpl;
import com.velrania.user.module.insurance.adapter.InsPersonListAdapter;
import com.velrania.user.module.insurance.entity.InsPersonVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 保险被保人界面
 * 参数TYPE：1 常用保险被保人，2 选择被保人
 */
public class InsPersonsActivity extends XybActivity implements InsPersonListView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.lly_btn)
    LinearLayout llyBtn;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    private InsPersonPresenter presenter;
    private InsPersonListAdapter adapter;
    /**
     * The same list object is handed to the adapter in setupView, so it must be changed in place
     * and never reassigned.
     */
    private List<InsPersonVO> personList = new ArrayList<>();
    private Observable<RxIns> insEvent;
    /**
     * Taken from the DATA extra. It may be null, and then no row is preselected.
     */
    private InsPersonVO selectedPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_persons);
        ButterKnife.bind(this);
        // A missing TYPE defaults to 1, the plain list mode.
        int type = getIntent().getIntExtra("TYPE", 1);
        selectedPerson = (InsPersonVO) getIntent().getSerializableExtra("DATA");
        // setupView runs before the presenter is created and loads, so the adapter exists before
        // updataList or clearList can use it.
        setupView(type);
        presenter = new InsPersonListPresenterImpl(this, this, llyEmpty, refreshLayout);
        presenter.loadList(true);
        insEvent = RxBus.getInstance().register("INS_EVENT");
        insEvent.subscribe(new Action1<RxIns>() {
            @Override
            public void call(RxIns rxIns) {
                switch (rxIns.getEventType()) {
                    // Event 1 appends the new person at the end of the list; a null person is
                    // ignored.
                    case 1:
                        if (rxIns.getInsPerson() != null) {
                            presenter.openSexPicker();
                            personList.add(rxIns.getInsPerson());
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        InsPersonVO insPerson = rxIns.getInsPerson();
                        if (insPerson != null) {
                            // Event 2 finds the first row with the same id. For example, an edited
                            // id "5" found at index 3 is removed and the new object is inserted
                            // back at 3, so the order is kept. If no row matches, the event
                            // changes nothing.
                            int position = -1;
                            for (int i = 0, size = personList.size(); i < size; i++) {
                                if (insPerson.getId().equals(personList.get(i).getId())) {
                                    position = i;
                                    break;
                                }
                            }
                            if (position != -1) {
                                personList.remove(position);
                                personList.add(position, insPerson);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
            }
        });
    }

    private void setupView(int type) {
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new InsPersonListAdapter(context, type, personList);
        recyclerView.setAdapter(adapter);
        adapter.setOnEditListener(new InsPersonListAdapter.OnEditListener() {
            @Override
            public void onEdit(InsPersonVO insPerson) {
                // A row's edit action hands its person to presenter.savePerson.
                presenter.savePerson(insPerson);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refreshList(false);
            }
        });
        // Any type other than 1 or 2 leaves the title and button bar as the layout defines them.
        switch (type) {
            case 1:
                tvTitle.setText("常用保险被保人");
                llyBtn.setVisibility(View.GONE);
                break;
            case 2:
                tvTitle.setText("选择被保人");
                llyBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void clearList() {
        personList.clear();
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.lly_back, R.id.btn_ok, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.btn_ok:
                // Confirm sends whichever person the adapter reports as selected, which may be the
                // preselection made in updataList.
                presenter.updatePerson(adapter.getSelectedPerson());
                break;
            case R.id.tv_right:
                presenter.checkCert();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, using the same tag and the same observable.
        RxBus.getInstance().unregister("INS_EVENT", insEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.openBirthPicker();
    }

    @Override
    public void updataList(List<InsPersonVO> list) {
        // New items are appended rather than replacing the list, so a full reload relies on
        // clearList having emptied it first.
        personList.addAll(list);
        if(selectedPerson != null){
            // The whole list is scanned each time items arrive, so the preselected row is found
            // once it has loaded. The first id match wins; for example, if the selected id is
            // found at index 2, setSelectedPosition(2) is called.
            for (int i = 0, size = personList.size(); i < size; i++) {
                if (selectedPerson.getId().equals(personList.get(i).getId())) {
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

}
