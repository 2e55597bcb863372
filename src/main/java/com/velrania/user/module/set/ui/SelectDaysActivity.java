/*
 * Lets the user toggle the seven weekdays and reports the choice when the screen closes. The
 * current selection arrives as a JSON int array in the "DATA" intent extra and is applied to a
 * fixed Monday-to-Sunday list with ids 1 to 7. The adapter shows that list, and taps flip entries
 * in place. Both the back key and the back button lead to finishWithSelectedDays. That method
 * posts the selected ids as JSON on the RxBus tag "SELECT_DAY_EVENT" with event type 1, which
 * SetActivity listens for.
 */
package com.velrania.user.module.set.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxSelectDay;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.setting.contract.ClockSettingView;
import com.velrania.user.setting.contract.SettingsBase;
import com.velrania.user.setting.presenter.SignDaysPresenter;
import com.velrania.user.module.set.adapter.SelectDaysListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectDaysActivity extends XybActivity implements ClockSettingView {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  private SettingsBase presenter;
  /**
   * The same list object is handed to the adapter, so toggling an entry here changes what the
   * adapter draws.
   */
  private List<Id8NameVO> days = new ArrayList<>();
  private String data;
  private String title;
  private SelectDaysListAdapter adapter;

  private void initView() {
    tvTitle.setText(title);
    days.addAll(loadDays(data));
    //绑定布局管理器，适配器和点击事件
    recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
    // The adapter receives the already filled list, so pre-selected days show on the first layout.
    adapter = new SelectDaysListAdapter(context, days);
    adapter.setOnItemClickListener(new OnItemClickListener<Id8NameVO>() {
      @Override
      public void onItemClick(int position, Id8NameVO vo) {
        // The row's flag is flipped on the shared object itself, and the whole list is then
        // redrawn.
        vo.setSelected(!vo.isSelected());
        adapter.notifyDataSetChanged();
      }
    });
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_days);
    ButterKnife.bind(this);
    Intent intent = getIntent();
    title = intent.getStringExtra("TITLE");
    data = intent.getStringExtra("DATA");
    presenter = new SignDaysPresenter(this, this);
    // Must follow the two getStringExtra calls, since initView reads title and data.
    initView();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      // The back key is consumed (returns true) so the selection is always reported before
      // finishing, and super does not handle the key as well.
      case KeyEvent.KEYCODE_BACK:
        finishWithSelectedDays();
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 发送已选的日期（若有）并关闭页面
   */
  private void finishWithSelectedDays() {
    List<Integer> selectedDays = new ArrayList();
    for (Id8NameVO vo : days) {
      if (vo.isSelected()) {
        // Ids were created as "1" to "7", so parsing turns "3" back into 3.
        selectedDays.add(Integer.parseInt(vo.getId()));
      }
    }
    // When nothing is selected no event is posted, so the listener keeps whatever days it had
    // before.
    if (selectedDays.size()>0){
      // For example, Monday and Wednesday selected gives the string "[1,3]".
      String daysStr = new Gson().toJson(selectedDays);
      RxBus.getInstance()
            .post("SELECT_DAY_EVENT", new RxSelectDay(1, daysStr));
    }
    finish();
  }

  @OnClick({R.id.lly_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.lly_back:
        finishWithSelectedDays();
        break;
    }
  }

  /**
   * Builds the weekday entries in order, with id i mapped to Monday for 1 through Sunday for 7,
   * then marks those listed in data.
   */
  private List<Id8NameVO> loadDays(String data) {
    List<Id8NameVO> list = new ArrayList<>();
    Id8NameVO vo;
    for (int i = 1; i <= 7; i++) {
      vo = new Id8NameVO();
      vo.setId(String.valueOf(i));
      String day = "";
      switch (i) {
        case 1:
          day = getString(R.string.monday);
          break;
        case 2:
          day = getString(R.string.tuesday);
          break;
        case 3:
          day = getString(R.string.wednesday);
          break;
        case 4:
          day = getString(R.string.thursday);
          break;
        case 5:
          day = getString(R.string.friday);
          break;
        case 6:
          day = getString(R.string.saturday);
          break;
        case 7:
          day = getString(R.string.sunday);
          break;
      }
      vo.setName(day);
      list.add(vo);
    }
    // A null data leaves every day unselected. For example, "[1,2,3,4,5]" selects Monday to
    // Friday. Each entry is checked against every listed value, so duplicates just set the flag
    // again and values outside 1 to 7 match nothing.
    if (data != null) {
      List<Integer> selectedDays = new Gson().fromJson(data, new TypeToken<List<Integer>>() {}.getType());
      for (Id8NameVO day : list) {
        for (Integer selectedDay : selectedDays) {
          // The Integer is unboxed against the int, so this compares values rather than
          // references.
          if (selectedDay==Integer.parseInt(day.getId())){
            day.setSelected(true);
          }
        }
      }
    }
    return list;
  }


}
