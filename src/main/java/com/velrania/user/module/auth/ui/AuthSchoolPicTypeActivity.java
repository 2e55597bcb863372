/*
 * Lets the user pick a proof image for school certification and returns one image path to the
 * caller. The AuthInfoVO from the "DATA" extra selects which section is shown: llyIn for auth type
 * 0, llyOut for type 1. Each of the three proof rows launches SelectImgActivity with SELECT_TYPE
 * 1. A successful result with a non-empty IMG_DATA path is passed back under "DATA" with RESULT_OK
 * and this screen closes. Otherwise a toast is shown and the screen stays open.
 */
package com.velrania.user.module.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.select_img.ui.SelectImgActivity;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.auth.entity.AuthInfoVO;
import com.velrania.user.api.RequestCodes;

/** 
 * @desc 学校认证-图片类型选择
 **/

public class AuthSchoolPicTypeActivity extends BaseActivity {
    @BindView(R.id.lly_in)
    LinearLayout llyIn;
    @BindView(R.id.lly_out)
    LinearLayout llyOut;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private AuthInfoVO authInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_school_pic_type);
        ButterKnife.bind(this);
        // The caller must put an AuthInfoVO under "DATA". initType reads its auth type without a
        // null check.
        authInfo = (AuthInfoVO) getIntent().getSerializableExtra("DATA");
        initType();
    }

    private void initType() {
        tvTitle.setText(R.string.auth_school);
        // For any type other than 0 or 1, both sections keep whatever visibility the layout gives
        // them.
        switch (authInfo.getAuthType()) {
            case 0 :
                llyIn.setVisibility(View.VISIBLE);
                llyOut.setVisibility(View.GONE);
                break;
            case 1 :
                llyIn.setVisibility(View.GONE);
                llyOut.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.rly_student_card, R.id.rly_graduation, R.id.rly_certificate, R.id.lly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rly_student_card :
            // All three rows open the same picker, and which row was tapped is not recorded, so
            // the returned path carries no proof type.
            case R.id.rly_graduation :
            case R.id.rly_certificate :
                openImagePicker();
                break;
            case R.id.lly_back :
                goBack();
                break;
        }
    }

    /** 
     * @desc 打开图库选择单张图片
     **/
    private void openImagePicker() {
        Intent intent = new Intent(context, SelectImgActivity.class);
        intent.putExtra("SELECT_TYPE", 1);
        // The same request code is checked in onActivityResult to pick out this result.
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_128);
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 图片回来
        if (resultCode == RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_128) {
            if (data != null) {
                String imgPath = data.getStringExtra("IMG_DATA");
                if (StringUtils.isNotEmpty(imgPath)) {
                    Intent intent = new Intent();
                    // The path goes back under the same "DATA" key that this screen read its input
                    // from.
                    intent.putExtra("DATA", imgPath);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort(context, R.string.picture_acquisition_failed);
                }
            } else {
                ToastUtils.showShort(context, R.string.picture_acquisition_failed);
            }
        }
    }

}
