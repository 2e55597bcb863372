/*
 * Shows a prompt with an image and a close icon, and records in shared preferences that the prompt
 * has been answered. Both taps raise the stored total by one, set a flag to 1 under the day key
 * with the given type appended, and close the dialog. The image tap first opens the
 * CompleteMaterial web page.
 */
package com.velrania.user.module.home.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorvabex.utils.SharedPrefsUtil;
import com.velrania.user.R;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.web.ui.WebActivity;

/**
 * Description: 加入学校弹窗
 */
public class JoinSchoolDialog extends Dialog {

    /**
     * The previous total passed in by the caller. The taps store this value plus one, so 3 is
     * stored as 4.
     */
    private int count;
    /**
     * Appended to the day key, so each type keeps its own flag.
     */
    private String type;

    public JoinSchoolDialog(@NonNull Context context, int count, String type) {
        super(context, R.style.Dialog_Stytle);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.view_dialog_join_school, null);
        // Tapping outside the dialog does not close it.
        this.setCanceledOnTouchOutside(false);
        addContentView(contentView,  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.count = count;
        this.type = type;
        View imgView = contentView.findViewById(R.id.iv_img);
        View img_close = contentView.findViewById(R.id.iv_close);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到完善资料页面
                WebActivity.startActivity(JoinSchoolDialog.this.getContext(), UrlConfig.studentUrl + "CompleteMaterial", false);
                //  累计显示次数
                SharedPrefsUtil.putInt2(JoinSchoolDialog.this.getContext(), Constants.APP_CONFIG_FILE, PrefKeys.JOIN_SCHOOL_SHOW_NUM_TOTAL, ++ JoinSchoolDialog.this.count);
                SharedPrefsUtil.putInt2(JoinSchoolDialog.this.getContext(), Constants.APP_CONFIG_FILE, PrefKeys.JOIN_SCHOOL_SHOW_NUM_DAY + type, 1);
                JoinSchoolDialog.this.dismiss();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same bookkeeping as the image tap, but does not open the web page.
                SharedPrefsUtil.putInt2(JoinSchoolDialog.this.getContext(), Constants.APP_CONFIG_FILE, PrefKeys.JOIN_SCHOOL_SHOW_NUM_TOTAL, ++ JoinSchoolDialog.this.count);
                SharedPrefsUtil.putInt2(JoinSchoolDialog.this.getContext(), Constants.APP_CONFIG_FILE, PrefKeys.JOIN_SCHOOL_SHOW_NUM_DAY + type, 1);
                JoinSchoolDialog.this.dismiss();
            }
        });
    }
}
