/*
 * Compound view with two wheels, hours 0 to 23 and minutes 0 to 59, inflated from a layout
 * resource into this frame. The styling setters pass the same resource to both wheels so they stay
 * matched, and getCurrentTime reads both wheel positions.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvabex.R;
import com.dorvabex.weight.wheel.WheelView;
import com.dorvabex.weight.wheel.adapters.NumericWheelAdapter;

public class TimePicker extends FrameLayout{
	private WheelView hourWheel;
	private WheelView minuteWheel;
	
	
	public TimePicker(Context context) {
		this(context, null);
	}

	public TimePicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Inflated with this view as parent, so both wheels are looked up under the returned root
		// and their ids must exist in that layout.
		View view = LayoutInflater.from(context).inflate(R.layout.view_time_picker, this);
		hourWheel = (WheelView) view.findViewById(R.id.wv_hour);
        // Shadows are turned off on each wheel right after its adapter is set.
        hourWheel.setViewAdapter(new NumericWheelAdapter(context, 0, 23));
        hourWheel.setDrawShadows(false);
        minuteWheel = (WheelView) view.findViewById(R.id.wv_min);
        minuteWheel.setViewAdapter(new NumericWheelAdapter(context, 0, 59));
        minuteWheel.setDrawShadows(false);
	}

	public void setWheelBackground(int res) {
		// Each styling setter forwards the same resource to both wheels.
		hourWheel.setWheelBackground(res);
		minuteWheel.setWheelBackground(res);
	}

	public void setWheelForeground(int res) {
		hourWheel.setWheelForeground(res);
		minuteWheel.setWheelForeground(res);
	}
	
	public void setWheelTopground(int res){
		hourWheel.setWheelTopground(res);
		minuteWheel.setWheelTopground(res);
	}
	
	public void setWheelDownground(int res){
		hourWheel.setWheelDownground(res);
		minuteWheel.setWheelDownground(res);
	}
	
	public String getCurrentTime(){
		// Joins the two current item positions with no zero padding, so positions 9 and 5 give
		// "9:5".
		return hourWheel.getCurrentItem()+":"+minuteWheel.getCurrentItem();
	}
}
