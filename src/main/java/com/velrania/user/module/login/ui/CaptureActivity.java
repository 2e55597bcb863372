/*
 * Runs a camera QR scanner screen. It is opened through startActivity, which first asks for camera
 * permission and opens the screen only once permission is granted. Each decoded result is first
 * parsed as JSON holding a scan-login code and key, which the server confirms before
 * CaptureLoginActivity opens. If that path throws, the text is treated as a URI and either routed
 * inside the app or handed to the system viewer. Results that fit neither show a dialog whose
 * button closes the screen. The camera runs only between onStart and onStop.
 */
package com.velrania.user.module.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.PermissionUtils;
import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.account.api.ScanCodeApi;
import com.velrania.user.module.home.entity.ScanResultVO;
import com.velrania.user.module.preach_meeting.ui.PreachMeetingActivity;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.List;

public class CaptureActivity extends XybActivity {

    public static final String TAG = "CaptureActivity";

    @BindView(R.id.zbarview)
    QRCodeView mQRCodeView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static void startActivity(Context context) {
        // The screen is started only from onGranted.
        PermissionUtils.requestPermissions(context, PermissionUtils.CAMERA_PERMISSIONS, true,
                context.getString(R.string.access_authorization), context.getString(R.string.camera_need_access_prompt),
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        Intent intent = new Intent(context, CaptureActivity.class);
                        context.startActivity(intent);

                    }
                });
    }


    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as scan feedback.
        vibrator.vibrate(200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        mQRCodeView.changeToScanQRCodeStyle();
        mQRCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                Logger.logInfo(TAG, "result:" + result);
                // Feedback comes before any check, so even an empty result vibrates.
                vibrate();
                if (TextUtils.isEmpty(result)) {
                    CustomDialogNew.Builder builder = new CustomDialogNew.Builder(context);
                    builder.setTitle("暂不支持此二维码").
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    builder.create().show();

                } else {
                    try {
                        Gson gson = new Gson();
                        // Any exception in this try falls to the URI fallback below. That includes
                        // Gson rejecting the text, a null from fromJson being dereferenced, or the
                        // scanConfirm call itself throwing.
                        final ScanResultVO scanResultVO = gson.fromJson(result, new TypeToken<ScanResultVO>() {
                        }.getType());
                        ScanCodeApi.scanConfirm(activity, CaptureActivity.this, true, scanResultVO.getCode(), scanResultVO.getKey(), new HttpCallback<XybJavaResponseBean<Object>>() {
                            @Override
                            public void onSuccess(XybJavaResponseBean<Object> responseBean) {
                                // Only response code 200 counts as success. The parsed VO is then
                                // passed on under the DATA extra and this screen closes.
                                if (responseBean.getCode() != 200) {
                                    ResponseErrorHandler.handleError(activity, responseBean);
                                } else {
                                    Intent intent = new Intent(context, CaptureLoginActivity.class);
                                    intent.putExtra("DATA", scanResultVO);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        try {
                            Uri uri = Uri.parse(result);
                            String host = uri.getHost();
                            String path = uri.getPath();
                            String type = uri.getQueryParameter("type");
                            // For this one host, the type query parameter picks the target. For
                            // example, type=onlinePresentation&id=7 opens PreachMeetingActivity
                            // with id 7. An unrecognised type opens nothing but still finishes.
                            if ("a.app.qq.com".equals(host)) {
                                String id = uri.getQueryParameter("id");
                                if ("onlinePresentation".equals(type)) {
                                    PreachMeetingActivity.startActivity(context, id);
                                } else if ("doubleSelectList".equals(type)) {
                                    String name = uri.getQueryParameter("name");
                                    // id and name are URL-encoded before being appended, so
                                    // characters such as & or spaces cannot break the query
                                    // string.
                                    WebActivity.startActivity(context, UrlConfig.studentUrl + "doubleSelectList?id=" + Uri.encode(id) + "&name=" + Uri.encode(name), false);
                                }
                                finish();
                            } else {
                                // Any other URI goes to the system with ACTION_VIEW. If no app can
                                // handle it, startActivity throws and the dialog below is shown.
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(result);
                                intent.setData(content_url);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception ee) {
                            CustomDialogNew.Builder builder = new CustomDialogNew.Builder(context);
                            builder.setTitle("暂不支持此二维码").
                                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                            Dialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(false);
                            // Unlike the empty-result dialog, this one cannot be dismissed by
                            // touch or back, so its button, which finishes the screen, is the only
                            // way out.
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                }
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
                String tipText = mQRCodeView.getScanBoxView().getTipText();
                String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
                if (isDark) {
                    // The contains check appends the darkness hint at most once, so repeated dark
                    // reports do not stack it.
                    if (!tipText.contains(ambientBrightnessTip)) {
                        mQRCodeView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
                    }
                } else {
                    if (tipText.contains(ambientBrightnessTip)) {
                        // Cuts the tip back to the text before the hint. For a tip of "Scan" plus
                        // the hint, indexOf returns 4 and substring(0, 4) leaves "Scan".
                        tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                        mQRCodeView.getScanBoxView().setTipText(tipText);
                    }
                }
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                Toast.makeText(activity, "打开相机错误，检查相机权限！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner before the activity's own teardown runs.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Spotting starts right after the camera, so scanning resumes each time the screen becomes
        // visible again.
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @OnClick({R.id.lly_back})
    public void onViewClicked() {
        finish();
    }
}
