/*
 * Runs a camera screen that takes a photo, shows it for review and turns it into a saved image
 * whose path is posted as a sign event. The rlyTake and rlyTakeFinish layouts switch the screen
 * between shooting and reviewing. pictureBytes carries the shot from the camera callback to the
 * finish click. On finish, the bytes are written to a file, loaded back through Glide into
 * ivPicture, and the rlyPictureContent container is captured as a bitmap and saved to a second
 * file. That file's path goes out on the RxBus "SIGN_EVENT" channel before the activity closes.
 * File work runs on BackgroundExecutor, and every view change is sent back with runOnUiThread.
 */
package com.velrania.user.module.sign.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.cameraview.CameraView;
import com.dorvabex.executor.BackgroundExecutor;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.MyDigitalClock;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxSignEvent;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.sign.contract.SignBaseView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class TakePictureActivity extends XybActivity implements SignBaseView {

    private static final String TAG = "STP" ;

    @BindView(R.id.camera)
    CameraView camera;
    @BindView(R.id.mdc_current_time)
    MyDigitalClock mdcCurrentTime;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.rly_picture_content)
    RelativeLayout rlyPictureContent;

    @BindView(R.id.rly_take)
    RelativeLayout rlyTake;
    @BindView(R.id.rly_take_finish)
    RelativeLayout rlyTakeFinish;

    /**
     * Set only in onPictureTaken and read by the finish click's background task. It stays null
     * until a picture has been taken, and a retake keeps the old bytes until the next shot
     * replaces them.
     */
    private byte[] pictureBytes ; //拍照获取的照片信息
    /**
     * Filled from the "DATA" intent extra in onCreate and shown only when it has text; otherwise
     * the layout's own text for that view stays.
     */
    private String location ; //当前位置

    private int[] argbPixels;

    /**
     * Registered on the camera in initView. Only onPictureTaken changes screen state; the open and
     * close callbacks just log.
     */
    private CameraView.Callback cameraCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Logger.logErrorIfEnabled(TAG, "相机开启");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Logger.logErrorIfEnabled(TAG, "相机关闭");
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            Logger.logInfo(TAG, "拍照大小 ------> " + data.length);
            // Stopping the camera here freezes the screen on review, so the retake branch and
            // showPictureFailed must both call start again to get a live preview back.
            pictureBytes = data ;
            camera.stop();
            rlyTake.setVisibility(View.GONE);
            rlyTakeFinish.setVisibility(View.VISIBLE);
        }

    };

    //初始化
    private void initView(){
        if(camera != null){
            camera.addCallback(cameraCallback);
        }
        if(StringUtils.hasText(location)){
            tvCurrentLocation.setText(location);
        }
        Date date = new Date();
        // The date line is the date in year.month.day form, then two spaces, then the weekday name
        // from DateUtils.
        String time = DateUtils.formatDate(date, "yyyy.MM.dd") ;
        String weekday = DateUtils.getWeekdayName(date);
        tvCurrentDate.setText(time + "  " + weekday);

        DbUser dbUser = UserSession.getCurrentUser(activity);
        // The user line joins the stored user's name and class name with two spaces.
        tvUserInfo.setText(dbUser.getName() + "  " +dbUser.getClass_name());
    }

    //失败
    private void showPictureFailed() {
        toast("拍照失败，请重试");
        if (camera != null) {
            camera.start();
        }
        ivPicture.setVisibility(View.GONE);
        rlyTakeFinish.setVisibility(View.GONE);
        rlyTake.setVisibility(View.VISIBLE);
        dissLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture);
        ButterKnife.bind(this);
        // Read before initView, because initView decides from this value whether to set the
        // location text.
        location = getIntent().getStringExtra("DATA");
        initView();
    }

    @Override
    protected void onPause() {
        // Stopped before super.onPause and restarted in onResume, so the camera runs only while
        // the screen is in the foreground.
        camera.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (camera != null) {
            camera.start();
        }
    }

    @OnClick({R.id.iv_cancel, R.id.iv_take_picture, R.id.iv_camera_change, R.id.iv_picture_re_take, R.id.iv_picture_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_take_picture:
                if (camera != null) {
                    // The result arrives later, through cameraCallback.onPictureTaken, not from
                    // this call.
                    camera.takePicture();
                }
                break;
            case R.id.iv_camera_change:
                if (camera != null) {
                    // Front becomes back; any other facing becomes front.
                    camera.setFacing(camera.getFacing() == CameraView.FACING_FRONT ? CameraView.FACING_BACK : CameraView.FACING_FRONT);
                }
                break;
            // A retake only restarts the preview and swaps the layouts back; pictureBytes is not
            // cleared.
            case R.id.iv_picture_re_take:
                if (camera != null) {
                    camera.start();
                }
                ivPicture.setVisibility(View.GONE);
                rlyTakeFinish.setVisibility(View.GONE);
                rlyTake.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_picture_finish:
                // The loading indicator opened here is closed by showPictureFailed on failure, or
                // by the finally block in showPicture after the snapshot.
                showLoading();
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The camera bytes are written unchanged into a file created with a .png
                        // suffix. success becomes true only after both write and close finish, so
                        // any IOException leads to the failure branch.
                        final File imageFile = FileUtils2.createImageFile(activity, ".png");
                        Logger.logWarning(TAG, "拍照图片路径：" + imageFile);
                        OutputStream os = null;
                        boolean success = false ;
                        try {
                            os = new FileOutputStream(imageFile);
                            os.write(pictureBytes);
                            os.close();
                            success = true ;
                        } catch (IOException e) {
                            // 写入失败，下方按失败处理
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    // Ignore
                                }
                            }
                        }
                        if(success){

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The saved file is loaded back into a SimpleTarget instead of
                                    // straight into a view, so showPicture gets the drawable and
                                    // can snapshot after placing it. A load failure takes the same
                                    // path as a write failure.
                                    Glide.with(activity).load(imageFile.getAbsolutePath()).into(new SimpleTarget<GlideDrawable>(){

                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            showPicture(resource);
                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            super.onLoadFailed(e, errorDrawable);
                                            showPictureFailed();
                                        }

                                    });
                                }
                            });

                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showPictureFailed();
                                }
                            });
                        }
                    }
                }) ;
                break;
        }
    }


    /**
     * Places the photo in ivPicture, then on a background thread captures rlyPictureContent as a
     * bitmap, writes it as a PNG and posts its path. The saved image is whatever that container
     * draws at capture time, not the raw camera bytes.
     */
    private void showPicture(GlideDrawable resource) {
        ivPicture.setImageDrawable(resource);
        ivPicture.setVisibility(View.VISIBLE);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // Waits 100 ms before the capture is queued on the UI thread; if interrupted,
                    // the stack trace is printed and the capture goes ahead anyway.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The drawing cache is built on the UI thread and copied there, so only the copy
                // is used on this thread.
                final FutureTask<Bitmap> snapshot = new FutureTask<Bitmap>(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() {
                        rlyPictureContent.setDrawingCacheEnabled(true);
                        return rlyPictureContent.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
                    }
                });
                // The FutureTask runs on the UI thread. snapshot.get() then blocks this background
                // thread until the copy exists, and rethrows any failure in call() as
                // ExecutionException.
                runOnUiThread(snapshot);
                final File imageFile = FileUtils2.createImageFile(activity, ".png");
                OutputStream os = null;
                try {
                    final Bitmap bitmap = snapshot.get();
                    os = new FileOutputStream(imageFile);
                    // PNG is lossless, so the quality value of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG , 100 , os);
                    //发送签到事件
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The event carries type code 2 and the absolute path of the snapshot
                            // file. It is posted and the activity finished only after compress has
                            // returned.
                            RxSignEvent rxSignEvent = new RxSignEvent(2 ,imageFile.getAbsolutePath()) ;
                            RxBus.getInstance().post("SIGN_EVENT", rxSignEvent);
                            finish();
                        }
                    });
                } catch (IOException | InterruptedException | ExecutionException e) {
                    // On failure the activity stays open in review mode, and the user can retake
                    // or try finish again.
                    toast("保存失败，请重试");
                    Logger.logErrorIfEnabled(TAG, "Cannot write to " + imageFile, e);
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            // Ignore
                        }
                    }
                    // In the finally block, so the loading indicator closes on both the success
                    // path and the failure path.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dissLoading();
                        }
                    });
                }

            }
        }) ;
    }

}
