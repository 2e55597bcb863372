/*
 * Shows one school authentication record passed in as the "DATA" extra and lets the user replace
 * its picture and resubmit when the state allows. initView() sets the layout from the auth state:
 * under review and passed are read-only, failed preloads the stored picture, and failed and 0 show
 * the submit button. picChanged, authImage and authImgUrl carry the picked or cleared picture
 * between the click handlers and submit(). A changed picture is uploaded to OSS first; then
 * MSG_SUBMIT makes the handler post the record id and URL and close on a 200 reply.
 */
package com.velrania.user.module.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.RequestCodes;
import com.velrania.user.module.auth.api.AuthSubmitApi;
import com.velrania.user.module.auth.entity.AuthInfoVO;
import com.velrania.user.oss.OssUploader;

import java.io.File;
import java.util.Date;

/**
 * 高校信息认证：查看认证状态，上传认证图片并提交
 */
public class AuthSchoolDetailActivity extends BaseActivity implements BaseView {


  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.iv_pic)
  ImageView ivPic;
  @BindView(R.id.iv_state)
  ImageView ivState;
  @BindView(R.id.rly_add_pic)
  RelativeLayout rlyAddPic;
  @BindView(R.id.tv_propmt_1)
  TextView tvPropmt1;
  @BindView(R.id.tv_propmt_2)
  TextView tvPropmt2;
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.tv_uni)
  TextView tvUni;
  @BindView(R.id.tv_major)
  TextView tvMajor;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_state)
  TextView tvState;

  /**
   * Must be present in the launching intent, because initView reads it directly.
   */
  private AuthInfoVO authInfo;
  /**
   * Set by a new pick or a clear and never reset, so once it is true every submit goes through the
   * upload branch.
   */
  private boolean picChanged;
  /**
   * URL sent with the submission; it is seeded from the stored record in the failed state and
   * replaced after a successful upload.
   */
  private String authImgUrl;
  /**
   * Local file to upload; null means no picture, which submit() reports as an error when
   * picChanged is set.
   */
  private File authImage;

  /**
   * Created on the thread that builds the activity, so a message sent from the upload callback
   * runs the request on that thread.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_SUBMIT:
          // Sends the record's auth id with authImgUrl as read when the message is handled, which
          // is the URL set just before the message was sent.
          AuthSubmitApi.submit(context,
              authInfo.getAuthId(), NetworkHelper.getAccessToken(context),
              authImgUrl,AuthSchoolDetailActivity.this,false,
              new HttpCallback<JavaBaseResponse<Object>>() {
                @Override
                public void onSuccess(JavaBaseResponse<Object> response) {
                  switch (response.getCode()) {
                    case 200:
                      RxBus.getDefault().post("USER_EVENT", new RxUser(5));
                      finish();
                      break;
                    default:
                      ToastUtils.showError(context, R.string.submit_failure);
                      break;
                  }
                }

                // Ends the loading shown in submit() whatever the outcome; any code other than 200
                // shows a generic failure message.
                @Override
                public void onFinish() {
                  super.onFinish();
                  dissLoading();
                }
              });
          break;
      }
    }
  };
  /**
   * A compile-time constant, so using it in the handler above is valid despite the declaration
   * order.
   */
  private static final int MSG_SUBMIT = 1;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth_school_graduate);
    ButterKnife.bind(this);
    authInfo = (AuthInfoVO) getIntent().getSerializableExtra("DATA");
    initView();
  }

  private void initView() {
    tvTitle.setText(R.string.information_authentication);
    tvRight.setText(R.string.submit);
    tvUni.setText(authInfo.getSchoolName());
    tvMajor.setText(authInfo.getFacultyName());
    // A start time holding the text "false" is replaced on screen by the grade name.
    if("false".equals(authInfo.getInSchStartTime())){
      tvTime.setText(authInfo.getGradeName());
    }else{
      tvTime.setText(authInfo.getInSchStartTime());
    }
    switch (authInfo.getAuthState()) {
      // Under review: the stored picture is shown, the picture area is disabled, and this branch
      // does not show the submit button.
      case 3: // 审核中
        tvState.setText(R.string.authing);
        Glide.with(context).load(authInfo.getAuthImgUrl()).placeholder(R.drawable.img_stub).error(R.drawable.img_error).into(ivPic);
        ivPic.setVisibility(View.VISIBLE);
        rlyAddPic.setClickable(false);
        break;
      // States 1 and 4 share the failed branch; copying the stored URL lets an unchanged submit
      // resend it without uploading.
      case 1:
      case 4: // 认证失败
        tvState.setText(R.string.authentication_failure);
        tvRight.setVisibility(View.VISIBLE);
        authImgUrl = authInfo.getAuthImgUrl();
        if (StringUtils.isNotEmpty(authInfo.getAuthImgUrl())) {
          Glide.with(context).load(authInfo.getAuthImgUrl()).placeholder(R.drawable.img_stub).error(R.drawable.img_error).into(ivPic);
          authImage = new File(authInfo.getAuthImgUrl());
          ivPic.setVisibility(View.VISIBLE);
          ivClose.setVisibility(View.VISIBLE);
          rlyAddPic.setClickable(false);
        }
        break;
      // Passed: the stamp is shown, the prompts are hidden, the picture area is disabled, and no
      // submit button is made visible.
      case 2:
      case 5: // 认证通过
        tvState.setText(R.string.through_authentication);
        ivState.setImageResource(R.drawable.auth_success);
        Glide.with(context).load(authInfo.getAuthImgUrl()).placeholder(R.drawable.img_stub).error(R.drawable.img_error).into(ivPic);
        ivPic.setVisibility(View.VISIBLE);
        ivState.setVisibility(View.VISIBLE);
        tvPropmt1.setVisibility(View.INVISIBLE);
        tvPropmt2.setVisibility(View.INVISIBLE);
        rlyAddPic.setClickable(false);
        break;
      // Empty form: there is no picture and no URL, so submit() does nothing until a picture is
      // picked.
      case 0:
        tvState.setText("");
        tvRight.setVisibility(View.VISIBLE);
        break;
    }

  }

  private void submit() {
    // picChanged is set by a new pick or a clear. The picture is uploaded first and submitted with
    // its new URL. Otherwise the stored URL is resent, and if none exists nothing happens.
    if (picChanged) {
      if (authImage == null) {
        ToastUtils.showError(context, R.string.please_upload_the_authentication_picture);
      } else {
        showLoading();
        final String token = NetworkHelper.getAccessToken(context);
        // Upload path parts: a yyyyMMdd folder for today and a file name from the current
        // milliseconds, so 123 ms gives img_123.png.
        final String date = DateUtils.format(new Date(), "yyyyMMdd");
        final String fileName = "img_" + System.currentTimeMillis() + ".png";
        OssUploader.getInstance().upload(token, "auth", date,
            fileName, authImage, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
              @Override
              public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is rebuilt from the same token, folder, date and file name that were
                // used for the upload.
                authImgUrl = OssUploader.getInstance().getUrl(token, "auth", date, fileName);
                handler.sendEmptyMessage(MSG_SUBMIT);
              }
              @Override
              public void onFailure(PutObjectRequest request,
                                    ClientException clientException, ServiceException serviceException) {
                // On failure the loading is dismissed and nothing is sent; authImgUrl keeps its
                // earlier value.
                dissLoading();
              }
            });
      }
    }else if(StringUtils.isNotEmpty(authImgUrl)){
      handler.sendEmptyMessage(MSG_SUBMIT);
    }
  }

  private void goBack() {
    finish();
  }

  private void clearPic() {
    // picChanged is set, so after clearing, submit() asks for a picture again instead of
    // resending the stored URL.
    picChanged = true;
    // With the file cleared, the upload branch stops with the please-upload error until a new
    // picture is picked.
    authImage = null;
    ivPic.setVisibility(View.INVISIBLE);
    ivClose.setVisibility(View.INVISIBLE);
    rlyAddPic.setClickable(true);
  }

  private void choosePic() {
    Intent intent = new Intent(context, AuthSchoolPicTypeActivity.class);
    // The whole record is passed on to the picture-type screen.
    intent.putExtra("DATA", authInfo);
    startActivityForResult(intent, RequestCodes.REQUEST_CODE_129);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case RequestCodes.REQUEST_CODE_129:
        if (resultCode == RESULT_OK) {
          picChanged = true;
          String path = data.getStringExtra("DATA");
          Glide.with(context).load("file://" + path).placeholder(R.drawable.img_stub).error(R.drawable.img_error).into(ivPic);
          authImage = new File(path);
          ivPic.setVisibility(View.VISIBLE);
          ivClose.setVisibility(View.VISIBLE);
          rlyAddPic.setClickable(false);
        }
        break;
    }
  }


  /**
   * Taps reach here through the binder; the add-picture area responds only while clickable, which
   * initView and the picture handlers switch on and off.
   */
  @OnClick({R.id.rly_add_pic, R.id.iv_close, R.id.lly_back, R.id.tv_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rly_add_pic: // 选择图片
        choosePic();
        break;
      case R.id.iv_close: // 清除图片
        clearPic();
        break;
      case R.id.lly_back: // 返回
        goBack();
        break;
      case R.id.tv_right: // 提交
        submit();
        break;
    }
  }
}
