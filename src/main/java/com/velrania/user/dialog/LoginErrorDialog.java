package com.velrania.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvabex.utils.DensityUtils;
import com.velrania.user.R;

public class LoginErrorDialog extends Dialog {

    /**
     * The three arrays line up by index: entry 0 serves TYPE_SPEAK_BAN and entry 1 serves
     * TYPE_LOGIN_BAN. A new type needs an entry at the same index in all three arrays.
     */
    private int[] iconResIds = {R.drawable.ic_login_error_1, R.drawable.ic_login_error_2};
    private String[] titles = {"禁言提示", "禁止登录提示"};
    private String[] contents = {"同学，近期您违反了平台言论的守则，已对你做出禁言14天的处罚。禁言截止时间为2020年10月10日。\n\n平台的言论健康与自由，你我共同建造~",
            "你的账号因用户投诉，已被禁止登录。如需申诉，请联系客服微信：example_wechat"};
    public static final int TYPE_SPEAK_BAN = 0;
    public static final int TYPE_LOGIN_BAN = 1;


    /**
     * Builds a fixed-width notice dialog whose icon, title and text are chosen by type. Back and
     * outside taps cannot close it, so only the OK button dismisses it.
     */
    public LoginErrorDialog(@NonNull Context context, int type) {
        super(context, R.style.Dialog_Stytle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_dialog_login_error, null);
        // The width is 285 dp converted to pixels for the device's density, and the height wraps
        // the content.
        int width = DensityUtils.dpToPx(context, 285);
        addContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);
        // With setCancelable(false), the back key does not close the dialog either.
        setCancelable(false);
        ImageView icon = view.findViewById(R.id.iv_icon);
        TextView title = view.findViewById(R.id.tv_title);
        TextView content = view.findViewById(R.id.tv_content);
        // An unknown type leaves the layout's default icon and texts
        try {
            // Any type outside 0..1, e.g. 2 or -1, throws an index error here, and the empty catch
            // ignores it. A failure on a later line would leave the view partly updated.
            icon.setImageResource(iconResIds[type]);
            title.setText(titles[type]);
            content.setText(contents[type]);
        } catch (Exception e) {}
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button is the only way to dismiss this dialog.
                dismiss();
            }
        });
    }
}
