/*
 * Offers a bottom sheet that passes a destination to one of three map apps. show stores the
 * latitude, longitude and place name in fields before displaying the popup, and each button builds
 * a URI for its app from those fields and starts it. The coordinates go into the Gaode and Tencent
 * URIs as given; only the Baidu URI gets them converted by gcj02ToBd09. If the app cannot be
 * started, a toast is shown, and the popup is dismissed in every case.
 */
package com.velrania.user.common.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvabex.utils.PopupHelper;
import com.dorvabex.utils.ToastUtils2;
import com.velrania.user.R;

public class NavigationPopup implements View.OnClickListener, PopupWindow.OnDismissListener{
    private Activity activity;
    private PopupHelper popup;
    private double latitude;
    private double longitude;
    private String placeName;

    public NavigationPopup(Activity activity, View anchor) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.view_pop_navigation, null);
        popup = new PopupHelper(anchor, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);
        TextView tvGaode = (TextView)view.findViewById(R.id.tv_gaode);
        TextView tvBaidu = (TextView) view.findViewById(R.id.tv_baidu);
        TextView tvTengxun = (TextView)view.findViewById(R.id.tv_tengxun);
        TextView tvCancel = (TextView)view.findViewById(R.id.tv_cancel);
        tvGaode.setOnClickListener(this);
        tvBaidu.setOnClickListener(this);
        tvTengxun.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void openBaiduMap() {
        try {
            Intent baidumap = new Intent();
            // gcj02ToBd09 returns latitude first, which matches the latitude,longitude order of
            // the location parameter.
            double[] latLon = gcj02ToBd09(latitude,longitude);
            baidumap.setData(Uri.parse("baidumap://map/marker?"+"location="+latLon[0]+
                                                                ","+latLon[1]+"&title="+placeName+"&content="+placeName+"&traffic=on"));
            activity.startActivity(baidumap);
        } catch (Exception e) {
            ToastUtils2.show(activity, "您尚未安装百度地图或地图版本过低");
            e.printStackTrace();
        }
        dismiss();
    }

    private void openGaodeMap() {
        try {
            // Plans a route from the user's own position (sname) to dlat/dlon, with the app name
            // read from resources as sourceApplication.
            String url = "androidamap://route?sourceApplication="+activity.getResources().getString(R.string.app_name)+"&sname=我的位置&dlat="+latitude+"&dlon="+longitude+"&dname="+placeName+"&dev=1&m=2&t=3";
            Intent gdMap = Intent.getIntent(url);
            activity.startActivity(gdMap);
        } catch (Exception e) {
            ToastUtils2.show(activity, "您尚未安装高德地图或地图版本过低");
            e.printStackTrace();
        }
        dismiss();
    }

    private void openTencentMap() {
        try {
            Intent tencentMap = new Intent();
            tencentMap.setAction(Intent.ACTION_VIEW);
            tencentMap.addCategory(Intent.CATEGORY_DEFAULT);
            // tocoord carries latitude then longitude, with no conversion.
            tencentMap.setData(Uri.parse("qqmap://map/routeplan?type=drive&to="+placeName+"&tocoord="+latitude+","+longitude));
            activity.startActivity(tencentMap);
        } catch (Exception e) {
            ToastUtils2.show(activity, "您尚未安装腾讯地图或地图版本过低");
            e.printStackTrace();
        }
        dismiss();
    }

    public void show(double latitude, double longitude, String placeName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.placeName = placeName;
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gaode:
                openGaodeMap();
                break;
            case R.id.tv_baidu:
                openBaiduMap();
                break;
            case R.id.tv_tengxun:
                openTencentMap();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void dismiss() {
        popup.dismissPopup();
    }

    @Override
    public void onDismiss() {
    }

//    --------------------------------------
    static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     */
    private double[] bd09ToGcj02(double bd_lat, double bd_lon) {
        // Undoes gcj02ToBd09. It removes the fixed 0.0065 and 0.006 offsets, then subtracts the
        // small radius and angle adjustments computed from the shifted point, and converts back
        // from polar form. The result is returned as {lat, lng}.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lng};
    }

    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换
     * 即谷歌、高德 转 百度
     */
    private double[] gcj02ToBd09(double lat, double lng) {
        // Converts the point to polar form around the origin. It then adjusts the radius by
        // 0.00002 * sin(lat * x_pi) and the angle by 0.000003 * cos(lng * x_pi), converts back and
        // adds fixed offsets. Example: lat = lng = 0 gives z = 0, so the result is {0.006,
        // 0.0065}, just the offsets.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * x_pi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lng};
    }

}
