/*
 * Holds one shared auto-sign setting made of a flag and seven day entries, with ids 1 to 7, each
 * marked selected or not. getInstance builds the instance on its first call and seeds the
 * selection from a JSON list of day numbers stored in preferences, using [1,2,3,4,5] as the
 * default passed to that lookup. Callers change the selection by day number and read it back
 * either as display names joined by 、 or as a JSON list of ids. setFinish drops the instance, so
 * the next getInstance reads preferences again.
 */
package com.velrania.user.module.set.entity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.utils.SpUtils;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.config.CacheKeys;
import com.velrania.user.api.PrefKeys;
import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AutoSignConfigVO implements Serializable{

    /**
     * The cached instance; only setFinish resets it.
     */
    private static AutoSignConfigVO instance;

    private boolean isAutoSign;
    private List<Id8NameVO> days  = new ArrayList<>();

    /**
     * The context is used only when the instance is first built; later calls ignore it.
     */
    public static AutoSignConfigVO getInstance(Context context) {
        if (instance == null) {
            instance = new AutoSignConfigVO(context);
        }
        return instance;
    }
    private AutoSignConfigVO(Context context) {
        for(int i = 1; i <= 7; i++){
            Id8NameVO ways = new Id8NameVO();
            // Ids are day numbers stored as strings, 1 for the first label through 7 for the last,
            // matching the numbers kept in preferences.
            ways.setId(String.valueOf(i));
            String week = "";
            switch (i) {
                case 1:
                    week = "周一";
                    break;
                case 2:
                    week = "周二";
                    break;
                case 3:
                    week = "周三";
                    break;
                case 4:
                    week = "周四";
                    break;
                case 5:
                    week = "周五";
                    break;
                case 6:
                    week = "周六";
                    break;
                case 7:
                    week = "周日";
                    break;
            }
            ways.setName(week);
            days.add(ways);
        }
        String autoSignDaysStr = SpUtils.getString(context, CacheKeys.SP_NAME, PrefKeys.AUTO_SIGN_DAYS, "[1,2,3,4,5]");
        Gson gson = new Gson();
        List<Integer> autoSignDays = gson.fromJson(autoSignDaysStr, new TypeToken<List<Integer>>() {
        }.getType());
        // Marks each day whose id appears in the saved list; for example, the default [1,2,3,4,5]
        // selects the first five entries and leaves 6 and 7 unselected, while numbers outside 1..7
        // match nothing.
        for (Id8NameVO aday : days) {
            for (Integer i : autoSignDays) {
                if (i == Integer.parseInt(aday.getId())) {
                    aday.setSelected(true);
                }
            }
        }
    }

    public boolean isAutoSign() {
        return isAutoSign;
    }

    public void setAutoSign(boolean autoSign) {
        isAutoSign = autoSign;
    }

    public List<Id8NameVO> getDays() {
        return days;
    }

    /**
     * day is 1-based, so setAutoSignDay(1, …) changes index 0; values outside 1..7 throw
     * IndexOutOfBoundsException.
     */
    public void setAutoSignDay(int day, boolean isSelect) {
        days.get(day - 1).setSelected(isSelect);
    }

    public String getSelectedDaysStr() {
        StringBuilder sb = new StringBuilder();
        for (Id8NameVO day : days) {
            if (day.isSelected()) {
                sb.append(day.getName() + "、");
            }
        }
        String daysStr = sb.toString();
        if (StringUtils.isNotEmpty(daysStr)) {
            // Removes the trailing separator, so 周一、周三、 becomes 周一、周三; with nothing selected, the
            // empty string is returned unchanged.
            daysStr = daysStr.substring(0, daysStr.length() - 1);
        }
        return daysStr;
    }
    /**
     * Serializes the selected ids in day order as a JSON integer array such as [1,3,5], or [] when
     * none is selected; this is the same format the constructor reads.
     */
    public String getSelectedDayIdsStr() {
        List<Integer> dayIds = new ArrayList<>();
        for (Id8NameVO day : days) {
            if (day.isSelected()) {
                int dayId = Integer.parseInt(day.getId());
                dayIds.add(dayId);
            }
        }
        Gson gson = new Gson();
        return gson.toJson(dayIds);
    }

    /**
     * Only clears the cached reference; any holder of this object can still use it.
     */
    public void setFinish() {
        instance = null;
    }
}
