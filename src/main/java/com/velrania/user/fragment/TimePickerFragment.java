/*
 * Shows a time picker dialog set to the current hour and minute, in 24-hour mode when the device
 * setting asks for it. The fragment is its own time-set listener, and it only logs the chosen hour
 * and minute.
 */
package com.velrania.user.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.dorvabex.utils.LogUtils;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener{
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		LogUtils.log("onTimeSet", "hourOfDay: " + hourOfDay + "Minute: " + minute);
	}
}
