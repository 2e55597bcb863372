/*
 * Lets the user pick images from device storage and returns the result to the caller under
 * "IMG_DATA", as a single path string or a PhotoList. onCreate reads options from the launching
 * intent and binds the views, then scans MediaStore on a worker thread to collect one DirInfo per
 * folder. The scan posts back to the main thread, which shows the folder with the most images in a
 * grid and builds the folder popup. Taps then crop, return a path directly or open a preview
 * screen, depending on selectType. Camera, crop and preview results return through
 * onActivityResult, which may replace allPhotos or selectedPhotos and rebuild the grid adapter
 * around them.
 */
package com.dorvabex.select_img.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvabex.R;
import com.dorvabex.base.DorvabexActivity;
import com.dorvabex.bean.DirInfo;
import com.dorvabex.crop.CropUtils;
import com.dorvabex.select_img.adapter.PhotoGridAdapter;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.ImageCropHelper;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.PermissionUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.DirPopupWindow;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileProvider7;
import com.yalantis.ucrop.util.FileUtils;
import com.yalantis.ucrop.util.SingleMediaScanner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Acts as the click listener for the title-bar views, the grid's action listener (item tap, camera
 * tile, selection change) and the folder popup's selection listener.
 */
public class SelectImgActivity extends DorvabexActivity implements View.OnClickListener, PhotoGridAdapter.GridActionListener, DirPopupWindow.DirSelectListener {

    /**
     * Set in onPhotograph just before the camera is launched; request code 1 in onActivityResult
     * reads it back to find the captured picture.
     */
    private File photoFile;
    private PhotoGridAdapter photoAdapter;
    private GridView gridView;

    private TextView rightTextView;
    private TextView previewTextView;
    private TextView chooseDirTextView;

    private int screenHeight;

    private DirPopupWindow dirPopupWindow;

    /**
     * The same list object is handed to every new PhotoGridAdapter, so a selection survives
     * switching folders; preview results may replace it with a new list.
     */
    private List<PhotoInfo> selectedPhotos = new ArrayList<>();
    /**
     * Photos of the folder now shown, newest first; preview results may replace the list or
     * rewrite entry URLs to their edited versions.
     */
    private List<PhotoInfo> allPhotos;

    /**
     * Guards against creating two DirInfo entries for one folder during the scan; set to null once
     * the scan ends.
     */
    private HashSet<String> scannedDirPaths = new HashSet<>();
    private List<DirInfo> dirInfos = new ArrayList<>();

    private File currentDir; // 当前遍历到的目录的file对象
    /**
     * Starts at 0 and is only raised by a strictly larger count, so a folder with zero matching
     * files never becomes currentDir.
     */
    private int maxDirPhotoCount;  // 图片数量最多的目录中的图片数量
    int totalPhotoCount = 0;  // 所有目录图片总量

    // 图片扫描完成后刷新列表并初始化目录弹窗
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread once the scan thread finishes; the grid is filled before the
            // popup is built from the dirInfos the scan collected.
            dissLoading();
            refreshDirView();
            initDirPopup();
        }
    };

    /**
     * Read by onItemClick: 1 crops the tapped image, 3 returns its path at once, and any other
     * value opens the multi-select preview.
     */
    private int selectType = 2;  //选择类型（选择图片或者选择视频或者图片视频全部选择）
    /**
     * Mapped to ratioX, ratioY and freeRatio in readIntentExtras.
     */
    private int cropRatioType = 1;   //截图比例
    private int maxSelectNum = 1;   //最大选择数

    /**
     * Passed unchanged to ImageCropHelper.startImageCrop as the crop output size.
     */
    private int cropWidth = 960; //裁剪截图宽度
    private int cropHeight = 540; //裁剪截图高度

    private int ratioX = 16;    //x轴比例
    private int ratioY = 9;    //y轴比例
    private boolean freeRatio = true;  //是否自由比例

    /**
     * A value of 2 gives a black status bar and any other value a white one; the value is also
     * forwarded to the preview and crop screens.
     */
    private int imgBg;  //图片背景颜色
    /**
     * Its default is the resource id R.color.white, and it is forwarded as is to the crop helper.
     */
    private int toolbarColor;  //toolbar颜色

    /**
     * readIntentExtras must run after setContentView because it looks up the views, and before
     * scanImages because the scan's callback fills gridView and chooseDirTextView; screenHeight is
     * read later by initDirPopup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_img);
        readIntentExtras();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        //初始化图片信息
        scanImages();
    }

    /**
     * The what value of the message the scan thread sends when it finishes.
     */
    private final static int SCAN_OK = 0x110;

    /**
     * 利用ContentProvider扫描手机中的图片，此方法在子线程中完成图片的扫描，最终获得图片最多的那个文件夹
     */
    private void scanImages() {
        // Without mounted storage only a toast is shown and no scan message is ever sent, so the
        // grid stays empty and the popup is not built.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtils2.show(context, "暂无外部存储");
            return;
        }
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver cr = getContentResolver();
                // Selects JPEG, PNG and HEIC rows by MIME type, ordered by DATE_MODIFIED ascending
                // because no direction is given.
                Cursor cursor = cr.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png","image/heic"},
                        MediaStore.Images.Media.DATE_MODIFIED);
                if (cursor != null) {
                    Logger.logErrorIfEnabled("TAG", cursor.getCount() + "");
                    String defaultImg = null;
                    while (cursor.moveToNext()) {
                        // 获取图片的路径
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        if (path == null) continue;

                        if (defaultImg == null) defaultImg = path;

                        // 获取该图片的父路径名
                        File parentFile = new File(path).getParentFile();
                        // A path with no parent folder cannot be grouped, so its row is skipped.
                        if (parentFile == null) continue;
                        String dirPath = parentFile.getAbsolutePath();

                        //重复的目录略过
                        if (scannedDirPaths.contains(dirPath)) continue;
                        scannedDirPaths.add(dirPath);

                        // 初始化目录信息
                        DirInfo dirInfo = new DirInfo();
                        dirInfo.setDir(dirPath);
                        dirInfo.setFirstImgPath(path);

                        // 目录下的图片数量
                        int count = 0;
                        // The folder count comes from listing the folder on disk, not from
                        // MediaStore, and matches lowercase extensions only, so "A.JPG" is not
                        // counted. If list returns null, .length throws, the catch skips the
                        // folder, and because its path is already recorded it is not retried.
                        try {
                            count = parentFile.list(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String filename) {
                                    if (filename.endsWith(".jpg")
                                            || filename.endsWith(".png")
                                            || filename.endsWith(".heic")
                                            || filename.endsWith(".jpeg"))
                                        return true;
                                    return false;
                                }
                            }).length;
                        } catch (Exception e) {
                            continue;
                        }
                        totalPhotoCount += count;
                        dirInfo.setCount(count);

                        //把这个目录添加到列表中
                        dirInfos.add(dirInfo);

                        // 初始化最多图片的那个目录
                        if (count > maxDirPhotoCount) {
                            maxDirPhotoCount = count;
                            currentDir = parentFile;
                        }
                    }
                    cursor.close();

                }
                // Sent after the loop, including when the cursor is null, so the loading indicator
                // is always dismissed on this path.
                scannedDirPaths = null;
                handler.sendEmptyMessage(SCAN_OK);
            }
        }).start();
    }


    private void refreshDirView() {
        // No folder had a counted image, so the grid is left empty.
        if (currentDir == null) {
            ToastUtils2.show(context, "一张图片没扫描到");
            return;
        }
        allPhotos = listPhotosInCurrentDir();

        photoAdapter = new PhotoGridAdapter(getApplicationContext(), allPhotos, selectedPhotos, R.layout.item_select_img,
                selectType, maxSelectNum);
        gridView.setAdapter(photoAdapter);
        photoAdapter.setListener(this);

        // The substring keeps the leading slash, so "/storage/emulated/0/DCIM/Camera" is shown as
        // "/Camera".
        int lastIndexOf = currentDir.getAbsolutePath().lastIndexOf("/");
        chooseDirTextView.setText(currentDir.getAbsolutePath().substring(lastIndexOf));
    }

    // 获取当前目录中的所有图片文件，按修改时间倒序排列
    private List<PhotoInfo> listPhotosInCurrentDir() {
        List<PhotoInfo> photoInfos = new ArrayList<>();
        // Uses the same lowercase extension filter as the scan; listFiles returns null for an
        // unreadable folder, which yields an empty list.
        File[] fileList = currentDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(".jpg")
                        || filename.endsWith(".png")
                        || filename.endsWith(".jpeg")
                        || filename.endsWith(".heic"))
                    return true;
                return false;
            }
        });
        if (fileList != null && fileList.length > 0) {

            // Orders by the sign of the difference rather than casting the long to int, so large
            // time gaps cannot overflow. With o1 at 2000 and o2 at 1000, diff is 1000, compare
            // returns -1, and the newer o1 comes first.
            Arrays.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    long diff = o1.lastModified() - o2.lastModified();
                    if (diff > 0) {
                        return -1;
                    } else if (diff == 0) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });

            for (int i = 0; i < fileList.length; i++) {
                File file = fileList[i];
                PhotoInfo info = new PhotoInfo();
                info.setUrl(file.getAbsolutePath());
                photoInfos.add(info);
            }
        }
        return photoInfos;
    }

    /**
     * Besides reading extras, this binds views and click listeners, so it depends on
     * setContentView having run. Missing extras fall back to selectType 2, ratio type 1, one
     * photo, a 960x540 crop and the light status bar.
     */
    private void readIntentExtras() {
        selectType = getIntent().getIntExtra("SELECT_TYPE", 2);
        cropRatioType = getIntent().getIntExtra("CROP_RATIO", 1);
        maxSelectNum = getIntent().getIntExtra("SELECT_MAX_NUM", 1);
        cropWidth = getIntent().getIntExtra("CROP_PIC_WIDTH", 960);
        cropHeight = getIntent().getIntExtra("CROP_PIC_HEIGHT", 540);
        imgBg = getIntent().getIntExtra("IMG_BG", 1);
        toolbarColor = getIntent().getIntExtra("TOOLBAR_COLOR", R.color.white);

        if(imgBg == 2){
            setImmersiveStatusBar(false, true, Color.BLACK);
        }else{
            setImmersiveStatusBar(true, true, Color.WHITE);
        }

        TextView title = (TextView) findViewById(R.id.tv_title);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        previewTextView = (TextView) findViewById(R.id.tv_preview);
        gridView = (GridView) findViewById(R.id.gridView);
        chooseDirTextView = (TextView) findViewById(R.id.tv_choose_dir);
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);

        rightTextView.setOnClickListener(this);
        chooseDirTextView.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        title.setText(R.string.select_picture);
        rightTextView.setText(R.string.finish);

        // Types 1 and 3 act on a single tap, so the preview and finish views are hidden; INVISIBLE
        // keeps their layout space.
        switch (selectType){
            case 1:
            case 3:
                previewTextView.setVisibility(View.INVISIBLE);
                rightTextView.setVisibility(View.INVISIBLE);
                break;
            default:
                rightTextView.setVisibility(View.VISIBLE);
                break;
        }

        // 2 gives 1:1, 3 gives 3:4, 4 gives 3:2 and 5 gives 16:9; any other value turns on
        // freeRatio and leaves ratioX:ratioY at the field defaults of 16:9.
        switch (cropRatioType){
            case 2:
                freeRatio = false;
                ratioX = 1;
                ratioY = 1;
                break;
            case 3:
                freeRatio = false;
                ratioX = 3;
                ratioY = 4;
                break;
            case 4:
                freeRatio = false;
                ratioX = 3;
                ratioY = 2;
                break;
            case 5:
                freeRatio = false;
                ratioX = 16;
                ratioY = 9;
                break;
            default:
                freeRatio = true;
                break;
        }
    }

    /**
     * 初始化展示从文件夹的PopupWindow
     */
    private void initDirPopup() {
        // The popup is 70% of the screen height, so a 2000 px screen gives a 1400 px popup.
        double dHeight = screenHeight;
        dHeight = dHeight * 0.7;

        final List<DirInfo> dirInfos = this.dirInfos;
        View contentView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.pop_list_dir, null);
        dirPopupWindow = new DirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (int) dHeight, dirInfos, contentView);
        // Undoes the 0.3 window dimming that showDirPopup applies, however the popup is closed.
        dirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 恢复背景亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        dirPopupWindow.setDirSelectListener(this); //设置文件选择监听
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera. Type 3 registers the new file with the media scanner and
        // returns its path; every other type sends it to cropping.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //拍照回调
            if(photoFile !=null && photoFile.exists()){
                if(selectType != 3){
                    processImage(photoFile.getPath());
                }else{
                    File file = new File(photoFile.getPath());
                    new SingleMediaScanner(this, file);
                    Intent intent = new Intent();
                    intent.putExtra("IMG_DATA", photoFile.getPath());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }else{
                ToastUtils2.show(context,"拍摄照片失败");
            }

        } else if (requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        } else if(requestCode == 2 && resultCode == RESULT_OK){
            if(data != null){
                boolean isFinish = data.getBooleanExtra("IS_FINISH", false);
                PhotoList selectedPhotoList = (PhotoList) data.getSerializableExtra("IMG_SELECT_DATA");
                if(selectedPhotoList != null && selectedPhotoList.getPhotoInfos() != null){
                    selectedPhotos = selectedPhotoList.getPhotoInfos();
                }
                if(isFinish){
                    finishWithSelected();
                }else{
                    PhotoList photoList = (PhotoList) data.getSerializableExtra("IMG_DATA");
                    if(photoList != null && photoList.getPhotoInfos() != null){
                        allPhotos = photoList.getPhotoInfos();
                    }
                    photoAdapter = new PhotoGridAdapter(getApplicationContext(), allPhotos, selectedPhotos, R.layout.item_select_img,
                            selectType, maxSelectNum);
                    gridView.setAdapter(photoAdapter);
                    photoAdapter.setListener(this);
                    updateButtons(selectedPhotos.size());
                }
            }
        }else if(requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isFinish = data.getBooleanExtra("IS_FINISH", false);
                PhotoList selectedPhotoList = (PhotoList) data.getSerializableExtra("IMG_SELECT_DATA");
                if(selectedPhotoList != null && selectedPhotoList.getPhotoInfos() != null){
                    selectedPhotos = selectedPhotoList.getPhotoInfos();
                }
                if (isFinish) {
                    finishWithSelected();
                } else {
                    PhotoList editedPhotoList = (PhotoList) data.getSerializableExtra("IMG_EDIT_DATA");
                    if (editedPhotoList != null && editedPhotoList.getPhotoInfos() != null) {
                        List<PhotoInfo> photoInfos1 = editedPhotoList.getPhotoInfos();
                        // Each edited photo replaces the URL of the first entry in allPhotos with
                        // the same URL. For example, "a.jpg" whose edit is "a_e.jpg" becomes
                        // "a_e.jpg" in the grid.
                        for (PhotoInfo photoInfo1 : photoInfos1) {
                            for (PhotoInfo photoInfo2 : allPhotos) {
                                if (photoInfo1.getUrl().equals(photoInfo2.getUrl())) {
                                    photoInfo2.setUrl(photoInfo1.getEditUrl());
                                    break;
                                }
                            }
                        }
                    }
                    photoAdapter = new PhotoGridAdapter(getApplicationContext(), allPhotos, selectedPhotos, R.layout.item_select_img,
                            selectType, maxSelectNum);
                    gridView.setAdapter(photoAdapter);
                    photoAdapter.setListener(this);
                    updateButtons(selectedPhotos.size());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_choose_dir:
                showDirPopup(view);
                break;
            case R.id.tv_right:
                finishWithSelected();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(String imageUrl, int index) {
        switch (selectType){
            case 1:
                processImage(imageUrl);
                break;
            case 3:
                Intent intent1 = new Intent();
                intent1.putExtra("IMG_DATA", imageUrl);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            default:
                Intent intent = new Intent(context, PreviewImgActivity.class);
                intent.putExtra("IMG_DATA", toPhotoList(allPhotos));
                intent.putExtra("IMG_SELECT_DATA", toPhotoList(photoAdapter.getSelectedPhotos()));
                intent.putExtra("IMG_CURRENT_POS", index);
                intent.putExtra("SELECT_MAX_NUM", maxSelectNum);
                intent.putExtra("IMG_BG", imgBg);
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    public void onPhotograph() {
        PermissionUtils.requestPermissions(activity, PermissionUtils.CAMERA_PERMISSIONS, true,
                getString(R.string.access_authorization), getString(R.string.camera_need_access_prompt),
                new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                photoFile = FileUtils2.createImageFile(activity, ".png");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(activity, photoFile));
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onSelect(String s, int count) {
        updateButtons(count);
    }

    @Override
    public void selected(DirInfo dirInfo) {
        currentDir = new File(dirInfo.getDir());
        allPhotos = listPhotosInCurrentDir();
        photoAdapter = new PhotoGridAdapter(getApplicationContext(), allPhotos, selectedPhotos, R.layout.item_select_img,
                selectType, maxSelectNum);
        gridView.setAdapter(photoAdapter);
        photoAdapter.setListener(this);
        chooseDirTextView.setText(dirInfo.getName());
        dirPopupWindow.dismiss();
    }

    /**
     * 点击底部控件，弹出图片文件夹选择列表
     */
    private void showDirPopup(View anchorView) {
        dirPopupWindow.setCurrentDir(currentDir); //设置当前目录
        dirPopupWindow.setAnimationStyle(R.style.anim_popup_from_bottom);
        dirPopupWindow.showAsDropDown(anchorView, 0, 0);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = .3f;
        getWindow().setAttributes(lp);
    }

    /**
     * Wraps the list so it can be sent as a Serializable extra; receivers read it with
     * getSerializableExtra.
     */
    private PhotoList toPhotoList(List<PhotoInfo> photoInfos){
        PhotoList photoList = new PhotoList();
        photoList.setPhotoInfos(photoInfos);
        return photoList;
    }

    /**
     * With count 2 and maxSelectNum 9 both labels end in "(2/9)". The preview listener is attached
     * only while count > 0, so an empty selection cannot be previewed.
     */
    private void updateButtons(int count) {
        if (count > 0) {
            previewTextView.setTextColor(getResources().getColor(R.color.white));
            previewTextView.setText(getString(R.string.preview) + "(" + count + "/" + maxSelectNum + ")");
            previewTextView.setOnClickListener(previewClickListener);
            rightTextView.setText(getString(R.string.finish) + "(" + count + "/" + maxSelectNum + ")");
        } else {
            previewTextView.setTextColor(getResources().getColor(R.color.text_color_gray));
            previewTextView.setText(R.string.preview);
            previewTextView.setOnClickListener(null);
            rightTextView.setText(R.string.finish);
        }
    }

    /**
     * Sends the selection both as the full list and as the selected list, with no start position,
     * under request code 3.
     */
    private View.OnClickListener previewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, PreviewImgActivity.class);
            intent.putExtra("IMG_DATA", toPhotoList(photoAdapter.getSelectedPhotos()));
            intent.putExtra("IMG_SELECT_DATA", toPhotoList(photoAdapter.getSelectedPhotos()));
            intent.putExtra("SELECT_MAX_NUM", maxSelectNum);
            startActivityForResult(intent, 3);
        }
    };

    /**
     * With an output URI, the resolved file path is returned under "IMG_DATA" and the activity
     * closes. Otherwise any UCrop error is shown in a dialog; a failure while reading it is
     * ignored and the activity stays open.
     */
    private void handleCropResult(@NonNull Intent result) {
        if (result != null) {
            final Uri resultUri = CropUtils.getOutput(result);
            if (resultUri != null) {
                Intent intent = new Intent();
                intent.putExtra("IMG_DATA", FileUtils.getPath(context, resultUri));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                try {
                    Throwable cropError = (Throwable) result.getSerializableExtra("com.yalantis.ucrop.Error");
                    if (cropError != null) {
                        CommonUtils.showMessageDialog(this, cropError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    private void processImage(String imageUrl) {
        // Takes the text after the last dot, so "IMG_1.heic" yields "heic"; the comparison is
        // case-sensitive.
        String extension = imageUrl.substring(imageUrl.lastIndexOf(".") + 1);
        if("heic".equals(extension)){
            // heic图片先转存为新文件再裁剪
            Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
            if(bitmap == null){
                Logger.logDebugIfEnabled("img", "heic图片生成bitmap失败");
                return;
            }
            try {
                File newImgFile = FileUtils2.createImageFile(activity, ".png");
                boolean b = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, new FileOutputStream(newImgFile));
                if (b) {
                    ImageCropHelper.startImageCrop(activity, newImgFile.getAbsolutePath(),
                            cropWidth, cropHeight, ratioX, ratioY, freeRatio, imgBg, toolbarColor);
                }
                return;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }


        }else{
            ImageCropHelper.startImageCrop(activity, imageUrl,
                    cropWidth, cropHeight, ratioX, ratioY, freeRatio, imgBg, toolbarColor);
        }
    }

    /**
     * An empty or null selection makes this a no-op, so the finish button does nothing until
     * something is selected; otherwise the list is returned as a PhotoList under "IMG_DATA".
     */
    private void finishWithSelected(){
        if (selectedPhotos == null || selectedPhotos.size() <= 0) return;

        Intent intent = new Intent();
        intent.putExtra("IMG_DATA", toPhotoList(selectedPhotos));
        setResult(RESULT_OK, intent);
        finish();
    }



}
