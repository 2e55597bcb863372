/*
 * Second step of the account appeal, where the user attaches a picture. setPicPath, the
 * PhotoPathView callback, adds each non-empty path to picPaths, the list handed to the image
 * adapter. Every change to that list is followed by notifyDataSetChanged and by
 * btnNext.refreshState, and submitCheck enables the button only while the list is not empty.
 * Picker results arriving in onActivityResult go to AccountPhotoPresenter. On next, the adapter's
 * images go to openAccountStep3 together with the school and the three strings forwarded from step
 * one.
 */
package com.velrania.user.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.callback.Checkable;
import com.dorvabex.base.callback.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.imagepicker.ImagePicker;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.FoucsStaggeredGridLayoutManager;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.module.login.adapter.ForgetPwdForAccount2ImgAdapter;
import com.velrania.user.presenter.login.AccountPhotoPresenter;
import com.velrania.user.view.login.AccountPhotoView;
import com.velrania.user.view.login.PhotoPathView;

import java.util.ArrayList;
import java.util.List;

public class ForgetPwdToAccount2Activity extends XybActivity implements PhotoPathView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.btn_next)
    ButtonForEdit btnNext;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    private Id8NameVO school;
    private String extraData2;
    private String extraData3;
    private String extraData4;
    private AccountPhotoView presenter;
    private ForgetPwdForAccount2ImgAdapter imgAdapter;
    /**
     * Handed to the image adapter when it is created. Each change here is followed by an adapter
     * notify and a refresh of the next button's state.
     */
    private List<String> picPaths = new ArrayList<>();


    private void initView() {
        tvTitle.setText("账号申诉");
        // Lays the pictures out in one vertical column.
        rvPic.setLayoutManager(new FoucsStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        imgAdapter = new ForgetPwdForAccount2ImgAdapter(activity, picPaths, 1, this);
        rvPic.setAdapter(imgAdapter);
        imgAdapter.setOnImageClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String picPath) {
                PhotoViewActivity.startActivity(activity, picPath);
            }
        });
        imgAdapter.setActionListener(new ForgetPwdForAccount2ImgAdapter.OnActionListener() {
            @Override
            public void onAddClick() {
                // Adding a picture goes through the album picker opened from this activity.
                ImagePicker.openAlbumPicker(activity);
            }

            @Override
            public void onDeleteClick(String picPath) {
                // remove(Object) drops only the first entry equal to the path. If the same path
                // was added twice, one copy stays and the next button stays enabled.
                picPaths.remove(picPath);
                imgAdapter.notifyDataSetChanged();
                btnNext.refreshState();
            }
        });
        // Registers submitCheck as the button's input, so each list change below must call
        // btnNext.refreshState for the button to show the new count.
        btnNext.addInputs(submitCheck);
        btnNext.applyStyle(
                Color.parseColor("#ffffff"),
                R.drawable.shape_ff6a5c_ff463c,
                Color.parseColor("#99ffffff"),
                R.drawable.shape_99ff6a5c_99ff463c,
                false
        );
    }

    public static void startActivity(Context context, Id8NameVO school, String extraData2, String extraData3, String extraData4) {
        Intent intent = new Intent(context, ForgetPwdToAccount2Activity.class);
        intent.putExtra("DATA", school);
        intent.putExtra("DATA_2", extraData2);
        intent.putExtra("DATA_3", extraData3);
        intent.putExtra("DATA_4", extraData4);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded without filtering; the presenter decides which results
        // it uses.
        presenter.onPhotoResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_to_account2);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The school arrives as a Serializable extra and is cast back; it is null if the caller
        // passed none.
        school = (Id8NameVO) intent.getSerializableExtra("DATA");
        extraData2 = intent.getStringExtra("DATA_2");
        extraData3 = intent.getStringExtra("DATA_3");
        extraData4 = intent.getStringExtra("DATA_4");
        // The presenter is created before initView because the click handlers and onActivityResult
        // call it.
        presenter = new AccountPhotoPresenter(this, this);
        initView();
    }

    @OnClick({R.id.lly_back, R.id.btn_next, R.id.lly_look_demo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_look_demo:
                presenter.showDemoPicDialog();
                break;
            case R.id.btn_next:
                // The pictures sent are read from the adapter through getImages, not taken from
                // picPaths directly.
                presenter.openAccountStep3(school, extraData2, extraData3, extraData4, imgAdapter.getImages());
                break;
        }
    }

    @Override
    public void setPicPath(String picPath) {
        // Paths without text are ignored, so the list and the button stay unchanged.
        if (StringUtils.hasText(picPath)) {
            picPaths.add(picPath);
            imgAdapter.notifyDataSetChanged();
            btnNext.refreshState();
        }
    }

    /** The next button is enabled only once at least one picture was added. */
    private Checkable submitCheck = new Checkable() {
        @Override
        public boolean isChecked() {
            return picPaths != null && picPaths.size() > 0;
        }
    };
}
