/*
 * Lets the user pick weekdays in a dialog, saves the picks per user and announces them. The
 * constructor inflates the layout and fills the field list with seven entries from buildDays,
 * marking those named in the JSON string passed in. It then binds the list to an adapter. Tapping
 * a row flips its selected flag. The OK button turns the selected ids into a JSON integer array,
 * stores it in shared preferences under a key suffixed with the current user id, posts it on RxBus
 * and closes the dialog; with nothing selected it shows a toast and the dialog stays open.
 */
package com.velrania.user.sign.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.adapter.OnItemClickListener;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.velrania.user.R;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.rx.RxSelectDay;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.set.adapter.SelectDaysListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectDaysDialog extends Dialog {

    private SelectDaysListAdapter adapter;
    /**
     * Entries shown by the adapter and read by the OK handler; filled once in the constructor with
     * the seven weekdays, after which only their selected flags are changed here.
     */
    private List<Id8NameVO> days = new ArrayList<>();

    public SelectDaysDialog(@NonNull Context context, BaseView baseView, String daysString) {
        super(context, R.style.Dialog_Stytle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_dialog_auth_sign_select_day, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView rv = view.findViewById(R.id.rv);
        FrameLayout flyOk = view.findViewById(R.id.fly_ok);

        // buildDays calls getContext(), so it has to run after the super call has attached the
        // context.
        days.addAll(buildDays(daysString));

        rv.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new SelectDaysListAdapter(context, days);
        adapter.setOnItemClickListener(new OnItemClickListener<Id8NameVO>() {
            @Override
            public void onItemClick(int i, Id8NameVO id8NameVO) {
                // The position i is not used; the entry itself carries the flag, and the full
                // data-set refresh redraws every row's selected state.
                id8NameVO.setSelected(!id8NameVO.isSelected());
                adapter.notifyDataSetChanged();
            }
        });

        rv.setAdapter(adapter);
        flyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids come from buildDays as the strings 1 to 7, so parseInt succeeds; the loop
                // follows Monday-to-Sunday order, so picking Friday and then Monday still yields
                // [1, 5].
                List<Integer> selectedDays = new ArrayList();
                for (Id8NameVO vo : days) {
                    if (vo.isSelected()) {
                        selectedDays.add(Integer.parseInt(vo.getId()));
                    }
                }
                if (selectedDays.size() > 0) {
                    String daysJson = new Gson().toJson(selectedDays);
                    // The key is the auto-sign days key with the uid appended, so each user keeps
                    // a separate setting; the stored text is the same JSON integer array format
                    // that buildDays parses.
                    SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.AUTO_SIGN_DAYS + UserSession.getUid(context), daysJson);
                    // The event carries the same JSON string that was just stored, with 1 as its
                    // first argument.
                    RxBus.getInstance().post("SELECT_DAY_EVENT", new RxSelectDay(1, daysJson));
                    dismiss();
                } else {
                    baseView.toast("未选中任何日期");
                }
            }
        });
    }

    /**
     * Returns a new list of seven entries, Monday as id 1 through Sunday as id 7, named from
     * string resources; the local list shadows the field of the same name. A null daysString
     * preselects nothing. Otherwise it is parsed as a JSON array of integers, and each entry whose
     * id equals any value is marked. Duplicates are therefore harmless, and values outside 1 to 7
     * mark nothing; for example "[2,7]" selects Tuesday and Sunday.
     */
    private List<Id8NameVO> buildDays(String daysString) {
        List<Id8NameVO> days = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            Id8NameVO vo = new Id8NameVO();
            vo.setId(String.valueOf(i));
            String day = "";
            switch (i) {
                case 1:
                    day = getContext().getString(R.string.monday);
                    break;
                case 2:
                    day = getContext().getString(R.string.tuesday);
                    break;
                case 3:
                    day = getContext().getString(R.string.wednesday);
                    break;
                case 4:
                    day = getContext().getString(R.string.thursday);
                    break;
                case 5:
                    day = getContext().getString(R.string.friday);
                    break;
                case 6:
                    day = getContext().getString(R.string.saturday);
                    break;
                case 7:
                    day = getContext().getString(R.string.sunday);
                    break;
            }
            vo.setName(day);
            days.add(vo);
        }
        if (daysString != null) {
            List<Integer> selectedDays = new Gson().fromJson(daysString, new TypeToken<List<Integer>>() {
            }.getType());
            for (Id8NameVO day : days) {
                for (Integer d : selectedDays) {
                    if (d == Integer.parseInt(day.getId())) {
                        day.setSelected(true);
                    }
                }
            }
        }
        return days;
    }

}
