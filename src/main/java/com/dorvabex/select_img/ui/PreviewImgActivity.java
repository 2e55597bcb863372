/*
 * Previews picked images: the full list arrives as "IMG_DATA" and the current selection as
 * "IMG_SELECT_DATA", with start index, selection limit and crop settings as further extras. The
 * pager shows every photo, a checkbox adds or removes the shown one from selectedList, and a
 * horizontal strip lists the selection and moves the pager to a tapped entry; all matching between
 * the lists is by URL string. The edit button starts a crop through ImageCropHelper, and
 * onActivityResult passes the output to handleCropResult, which rewrites URLs in both lists and
 * records the pair in editedList. The back layout, the back key and the finish button all go
 * through setResultData, which returns the lists with RESULT_OK only when changed or
 * finishRequested is set. currentPos, changed and selectedList are shared by all these listeners.
 */
package com.dorvabex.select_img.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvabex.R;
import com.dorvabex.base.DorvabexActivity;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.constants.CropBuilder;
import com.dorvabex.select_img.adapter.ImgPagerAdapter;
import com.dorvabex.select_img.adapter.PreviewSelectImgAdapter;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.utils.ImageCropHelper;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.HackyViewPager;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多张预览界面
 * 选择图片后预览图片
 */

public class PreviewImgActivity extends DorvabexActivity implements View.OnClickListener {
    private PhotoList photoList; // 传递过来的图片数据
    private PhotoList selectedList; // 选中的图片数据
    /**
     * One entry is appended per successful crop, pairing a URL read before the rewrite with the
     * crop output; cropping the same photo twice adds two entries.
     */
    private List<PhotoInfo> editedList = new ArrayList<>();
    private int currentPos; // 当前viewPager的索引
    private TextView titleText, rightText;
    private HackyViewPager viewPager;
    private CheckBox checkBox;
    private ImgPagerAdapter pagerAdapter;
    private PreviewSelectImgAdapter selectAdapter;
    /**
     * Gates setResultData with finishRequested: with neither no result is set and the caller sees
     * RESULT_CANCELED.
     */
    private boolean changed;//标识数据是否改动过
    /**
     * Set only by the finish button, and only with a non-empty selection; returned to the caller
     * as "IS_FINISH".
     */
    private boolean finishRequested;//标识是否对拍照或选择照片进行了确定操作
    private int maxNum = 1; // 图片最多选择数
    /**
     * Code read from "CROP_RATIO" and mapped in initView: 2 gives 1:1, 3 gives 3:4, 4 gives 3:2, 5
     * gives 16:9, any other value keeps freeRatio true.
     */
    private int cropRatio = 1;//裁切比例
    private int cropPicWidth = 960;//输出图片宽
    private int cropPicHeight = 540;//输出图片高
    /**
     * With free ratio these 16:9 defaults are still passed to the crop, alongside freeRatio true.
     */
    private int ratioX = 16,ratioY = 9;//裁剪比例
    private boolean freeRatio = true;//是否自由比例
    private int imgBg; //图片背景
    private int toolbarColor; //标题栏背景

    private void initView() {
        titleText = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tv_right);
        checkBox = findViewById(R.id.cb);
        viewPager = findViewById(R.id.hvp);
        RecyclerView rv = findViewById(R.id.rv);
        TextView tvEdit = findViewById(R.id.tv_edit);
        LinearLayout lyBack = findViewById(R.id.lly_back);
        rightText.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        lyBack.setOnClickListener(this);
        //处理顶部的控件
        rightText.setVisibility(View.VISIBLE);
        titleText.setText((currentPos + 1) + "/" + photoList.getPhotoInfos().size());
        //viewPager选定
        pagerAdapter = new ImgPagerAdapter(this, photoList.getPhotoInfos());
        viewPager.setAdapter(pagerAdapter);
        // The listener is attached before any setCurrentItem call, so a start index other than 0
        // also runs this sync.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                titleText.setText((currentPos + 1) + "/" + photoList.getPhotoInfos().size());
                boolean isSelected = false;
                //同步选择状态
                for (PhotoInfo photoInfo : selectedList.getPhotoInfos()) {
                    //当前图片有被选择
                    if (photoList.getPhotoInfos().get(position).getUrl().equals(photoInfo.getUrl())) {
                        isSelected = true;
                        break;
                    } else {
                        isSelected = false;
                    }
                }
                //将checkBox置为选择或不选择的状态
                if (isSelected) {
                    // setChecked fires the checkbox listener, but the state it finds already
                    // matches the list, so only the finish label is refreshed.
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                //同步选择适配器当前选中的角标
                selectAdapter.setSelectedPosition(currentPos);
                selectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        //处理底部的控件
        if (selectedList != null && selectedList.getPhotoInfos() != null) {
            //显示选择图片的列表
            rv.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(manager);
            selectAdapter = new PreviewSelectImgAdapter(activity, photoList.getPhotoInfos(), selectedList.getPhotoInfos());
            rv.setAdapter(selectAdapter);
            selectAdapter.setOnItemClickListener(new OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(int position, PhotoInfo bean) {
                    // 切换viewPager的焦点
                    int size = photoList.getPhotoInfos().size();
                    for (int i = 0; i < size; i++) {
                        // Maps a strip index to the pager index by URL; if no URL matches, the
                        // pager stays where it is.
                        if (selectedList.getPhotoInfos().get(position).getUrl().equals(photoList.getPhotoInfos().get(i).getUrl())) {
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            });
        } else {
            rv.setVisibility(View.GONE);
        }
        //初始化checkBox
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts on the photo at currentPos, which onPageSelected keeps equal to the shown
                // page.
                PhotoInfo photoInfo = photoList.getPhotoInfos().get(currentPos);
                boolean isContains = false;
                PhotoInfo photoInfo3 = null;
                for (PhotoInfo info : selectedList.getPhotoInfos()) {
                    if (photoInfo.getUrl().equals(info.getUrl())) {
                        isContains = true;
                        photoInfo3 = info;
                        break;
                    }
                }
                if (isChecked) {
                    // 多选状态； 如果已经包含不做任何操作,未包含才添加
                    if (!isContains) {
                        // 选择数量
                        if (selectedList.getPhotoInfos().size() < maxNum) {
                            selectedList.getPhotoInfos().add(photoInfo);
                            selectAdapter.notifyDataSetChanged();
                            changed = true;
                        } else {
                            // Re-enters this listener unchecked; the photo is not in the list, so
                            // nothing is removed and only the label updates.
                            checkBox.setChecked(false);
                            ToastUtils2.show(context, "你最多只能选择" + maxNum + "张图片");
                        }
                    }
                } else {
                    // 去除照片
                    if (isContains) {
                        selectedList.getPhotoInfos().remove(photoInfo3);
                        selectAdapter.notifyDataSetChanged();
                        changed = true;
                    }
                }
                if (selectedList != null && selectedList.getPhotoInfos() != null && selectedList.getPhotoInfos().size() > 0) {
                    // Label shows count over limit, e.g. 2 selected with maxNum 9 gives
                    // finish(2/9).
                    rightText.setText(getString(R.string.finish) + "(" + selectedList.getPhotoInfos().size() + "/" + maxNum + ")");
                } else {
                    rightText.setText(R.string.finish);
                }
            }
        });
        //根据数据设定当前图片
        if (currentPos == 0) {
            boolean isSelected = false;
            for (PhotoInfo photoInfo : selectedList.getPhotoInfos()) {
                if (photoList.getPhotoInfos().get(0).getUrl().equals(photoInfo.getUrl())) {
                    isSelected = true;
                    break;
                }
            }
            if (isSelected) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            viewPager.setCurrentItem(currentPos);
        }

        if (selectedList != null && selectedList.getPhotoInfos() != null && selectedList.getPhotoInfos().size() > 0) {
            rightText.setText(getString(R.string.finish) + "(" + selectedList.getPhotoInfos().size() + "/" + maxNum + ")");
        } else {
            rightText.setText(R.string.finish);
        }
        //裁剪比设置
        switch (cropRatio){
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

    private void confirmAndFinish(){
        setResultData();
        finish();
    }

    /**
     * The result is set when something changed or the finish button asked for it.
     */
    private void setResultData() {
        //处理数据回传
        if (changed || finishRequested) {
            Intent data = new Intent();
            data.putExtra("IMG_DATA", photoList);
            data.putExtra("IMG_SELECT_DATA", selectedList);
            if (editedList != null && editedList.size() > 0) {
                // This local PhotoList wraps editedList; its name hides the field only inside this
                // block.
                PhotoList photoList = new PhotoList();
                photoList.setPhotoInfos(editedList);
                data.putExtra("IMG_EDIT_DATA", photoList);
            }
            data.putExtra("IS_FINISH", finishRequested);
            setResult(RESULT_OK, data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop results are handled; a null data intent is ignored inside handleCropResult.
        if (requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lly_back) {
            confirmAndFinish();
        } else if (id == R.id.tv_right) {
            /* 直接返回选择结果 */
            if (selectedList != null && selectedList.getPhotoInfos() != null && selectedList.getPhotoInfos().size() > 0) {
                // With an empty selection the button does nothing and the screen stays open.
                finishRequested = true;
                setResultData();
                finish();
            }
        } else if (id == R.id.tv_edit) {
            //启动裁剪
            PhotoInfo photoInfo = photoList.getPhotoInfos().get(currentPos);
            startCrop(photoInfo.getUrl());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_img);
        photoList = (PhotoList) getIntent().getSerializableExtra("IMG_DATA");
        // On missing data only a toast is shown; initView never runs and the fields stay at their
        // defaults.
        if (photoList == null || photoList.getPhotoInfos() == null) {
            ToastUtils2.show(context, R.string.picture_acquisition_failed);
        } else {
            selectedList = (PhotoList) getIntent().getSerializableExtra("IMG_SELECT_DATA");
            if (selectedList == null) {
                selectedList = new PhotoList();
            }
            if (selectedList.getPhotoInfos() == null) {
                selectedList.setPhotoInfos(new ArrayList<PhotoInfo>());
            }
            // Absent extras fall back to index 0, a limit of 1, code 1 (free ratio) and a 960x540
            // output.
            currentPos = getIntent().getIntExtra("IMG_CURRENT_POS", 0);
            maxNum = getIntent().getIntExtra("SELECT_MAX_NUM", 1);
            cropRatio = getIntent().getIntExtra("CROP_RATIO", 1);
            cropPicWidth = getIntent().getIntExtra("CROP_PIC_WIDTH", 960);
            cropPicHeight = getIntent().getIntExtra("CROP_PIC_HEIGHT", 540);
            imgBg = getIntent().getIntExtra("IMG_BG", 1);
            toolbarColor = getIntent().getIntExtra("TOOLBAR_COLOR", R.color.white);
            // imgBg 2 gives a black status bar, any other value a white one; the same value is
            // later passed on to the crop screen.
            if(imgBg == 2){
                setImmersiveStatusBar(false, true, 0xFF000000);
            }else{
                setImmersiveStatusBar(true, true, 0xFFFFFFFF);
            }
            initView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sets the result before super handles the key, so the caller still gets the data when
            // the screen closes.
            setResultData();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 裁剪结果处理
     */
    private void handleCropResult(@NonNull Intent result) {
        if(result != null){
            final Uri resultUri = CropBuilder.getOutput(result);
            if (resultUri != null) {
                changed = true;
                // The selected entry is matched by the current URL before photoInfo's URL is
                // overwritten below; the reverse order would find no match.
                PhotoInfo photoInfo = photoList.getPhotoInfos().get(currentPos);
                for (PhotoInfo info : selectedList.getPhotoInfos()) {
                    if (photoInfo.getUrl().equals(info.getUrl())) {
                        info.setUrl(FileUtils.getPath(context, resultUri));
                        break;
                    }
                }
                // Both adapters are refreshed after the URL rewrite so the strip and the pager
                // show the cropped file.
                selectAdapter.notifyDataSetChanged();
                //保存原图和裁剪图的对应关系
                PhotoInfo photoInfo2 = new PhotoInfo();
                photoInfo2.setUrl(photoInfo.getUrl());
                photoInfo2.setEditUrl(FileUtils.getPath(context, resultUri));
                editedList.add(photoInfo2);
                //将photoList中的图片地址换成裁剪后的图片
                photoInfo.setUrl(FileUtils.getPath(context, resultUri));
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * 裁剪
     */
    private void startCrop(String uri) {
        // Passes output size, ratio, free-ratio flag, background code and toolbar color to the
        // crop helper, which returns through onActivityResult.
        ImageCropHelper.startImageCrop(activity, uri, cropPicWidth, cropPicHeight,
                ratioX, ratioY, freeRatio, imgBg, toolbarColor);
    }

}
