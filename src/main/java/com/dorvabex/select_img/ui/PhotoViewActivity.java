/*
 * Shows a full-screen, swipeable pager of images handed over as a serialized PhotoList under
 * "IMG_DATA", opening at the index in "IMG_POS". The static startActivity overloads wrap a list of
 * URLs, one URL or one drawable resource id into PhotoInfo entries before launching. onCreate
 * reads the extras and builds the pager through initView only when the list arrived. A tap on a
 * page closes the screen. A long press opens PhotoMenu, whose save action runs saveImage on a
 * background executor; saveImage reports back to the handler, which notifies the user and closes
 * the loading dialog that saveImage opened.
 */
package com.dorvabex.select_img.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dorvabex.R;
import com.dorvabex.base.DorvabexActivity;
import com.dorvabex.executor.BackgroundExecutor;
import com.dorvabex.select_img.adapter.ImgPagerAdapter;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.utils.DrawableUtils;
import com.dorvabex.utils.MediaScanHelper;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.weight.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//图片查看界面
public class PhotoViewActivity extends DorvabexActivity implements View.OnClickListener  {
    private HackyViewPager viewPager;
    private TextView pageNumText;
    private PhotoList photoList;
    private PhotoMenu popup;
    private int position;
    private int spare;
    /**
     * Created during construction on the main thread, so handleMessage runs there even though
     * saveImage posts from a worker. what 1 carries the saved path in obj and what 2 means
     * failure; dissLoading runs for every message and so always closes the loading shown by
     * saveImage.
     */
    private Handler handler = new Handler() {
        @SuppressLint("StringFormatInvalid")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        String path = (String) msg.obj;
                        File fileDir = new File(path);
                        // Hands the saved file to MediaScanHelper right after writing it, before
                        // the toast.
                        new MediaScanHelper(context, fileDir);
                        ToastUtils2.show(context, String.format(getString(R.string.picture_save_success), path));
                    }
                    break;
                case 2:
                    ToastUtils2.show(context, R.string.picture_save_error);
                    break;
                default:
                    break;
            }
            dissLoading();
        }
    };

    private void initView() {
        List<PhotoInfo> photoInfos = photoList.getPhotoInfos();
        viewPager = findViewById(R.id.hvp);
        pageNumText = findViewById(R.id.tv_num);
        if(photoInfos != null){
            // Counter is one-based, e.g. position 2 in a list of 5 shows "3/5"; it is set here
            // because the page listener is attached only after setCurrentItem below.
            pageNumText.setText((position + 1) + "/" + photoInfos.size());
        }
        ImgPagerAdapter imgAdapter = new ImgPagerAdapter(PhotoViewActivity.this, photoInfos);
        imgAdapter.setListener(new ImgPagerAdapter.PhotoActionListener() {
            @Override
            public void onPhotoClick(PhotoInfo photoInfo) {
                finish();
            }

            @Override
            public void onPhotoLongClick(PhotoInfo photoInfo) {
                // The menu is built lazily on the first long press and reused afterwards, so its
                // listener is attached once.
                if (popup == null) {
                    popup = new PhotoMenu(activity, viewPager);
                    popup.setOnMenuActionListener(new PhotoMenu.OnMenuActionListener() {
                        @Override
                        public void onSaveClick() {
                            saveImage();
                        }
                    });
                }
                popup.show();
            }
        });
        viewPager.setAdapter(imgAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-reads the list on every page change; the counter uses the page index, not the
                // field position, which keeps its start value.
                List<PhotoInfo> photoInfos = photoList.getPhotoInfos();
                pageNumText.setText((position + 1) + "/" + photoInfos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A null or empty list starts nothing. An out-of-range position is left out of the intent, so
     * onCreate falls back to 0; e.g. 3 URLs with position 5 open at the first image.
     */
    public static void startActivity(Context mContext, List<String> photoList, int position) {
        if (photoList != null && photoList.size() > 0) {
            Intent intent = new Intent(mContext, PhotoViewActivity.class);
            PhotoList list = new PhotoList();
            List<PhotoInfo> list2 = new ArrayList<>();
            for (String url : photoList) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(url);
                list2.add(photoInfo);
            }
            list.setPhotoInfos(list2);
            intent.putExtra("IMG_DATA", list);
            //position在图片范围内才传入
            if(position >= 0 && position <= (photoList.size() - 1)){
                intent.putExtra("IMG_POS", position);
            }
            mContext.startActivity(intent);
        }
    }


    /**
     * The loading dialog opens before the work is queued, and every path through the task posts a
     * message, which is what closes it.
     */
    private void saveImage() {
        showLoading();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<PhotoInfo> photoInfos = photoList.getPhotoInfos();
                // Uses the page showing when the task runs, not when the menu was opened.
                String imgUrl = photoInfos.get(viewPager.getCurrentItem()).getUrl();
                try {
                    //按原图尺寸加载
                    Bitmap bitmap = Glide.with(context).load(imgUrl).asBitmap().into(
                            Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    if (bitmap != null) {
                        File fileDir = FileUtils2.createImageFile(context, ".png");
                        String biPath = fileDir.getAbsolutePath();
                        // Written as JPEG at quality 70 to a new file from FileUtils2; the
                        // absolute path becomes the message payload.
                        DrawableUtils.saveBitmap(bitmap, biPath, Bitmap.CompressFormat.JPEG, 70);
                        Message successMsg = new Message();
                        successMsg.what = 1;
                        successMsg.obj = biPath;
                        handler.sendMessage(successMsg);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    // Any load or write exception ends as the same failure message as a null
                    // bitmap.
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lly_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        findViewById(R.id.lly_back).setOnClickListener(this);
        setImmersiveStatusBar(false, false, 0);
        // Without IMG_DATA only a toast is shown and the pager stays unbuilt.
        photoList = (PhotoList) getIntent().getSerializableExtra("IMG_DATA");
        position = getIntent().getIntExtra("IMG_POS", 0);
        if(photoList != null){
            initView();
        }else{
            ToastUtils2.show(context, R.string.picture_error);
        }
    }

    /**
     * Single-URL variant; no position is passed, so the viewer opens at index 0.
     */
    public static void startActivity(Context mContext, String url) {
        Intent intent = new Intent(mContext, PhotoViewActivity.class);
        PhotoList list = new PhotoList();
        List<PhotoInfo> list2 = new ArrayList<>();
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setUrl(url);
        list2.add(photoInfo);
        list.setPhotoInfos(list2);
        intent.putExtra("IMG_DATA", list);
        mContext.startActivity(intent);
    }

    /**
     * Same as the URL variant but sets a drawable resource id instead of a URL on the only entry.
     */
    public static void startActivity(Context mContext, int resImg) {
        Intent intent = new Intent(mContext, PhotoViewActivity.class);
        PhotoList list = new PhotoList();
        List<PhotoInfo> list2 = new ArrayList<>();
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setResImg(resImg);
        list2.add(photoInfo);
        list.setPhotoInfos(list2);
        intent.putExtra("IMG_DATA", list);
        mContext.startActivity(intent);
    }
}
