/*
 * Shows a swipeable full-screen gallery of the photos passed in the launching Intent, and saves
 * the photo currently on screen as a PNG. onCreate reads the "DATA" PhotoList and the "IMG_POS"
 * start index. If the list is present, setupViews wires the toolbar and a PhotoPagerAdapter; if
 * not, it only shows a toast. The save button starts savePhoto, which shows a LoadingDialog, loads
 * the bitmap on a TaskExecutor worker and reports back by Message to a handler on the main thread.
 * That handler toasts the outcome and hides the dialog, and onDestroy clears queued messages and
 * the dialog.
 */
package com.velrania.user.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvabex.core.TaskExecutor;
import com.dorvabex.utils.BitmapUtils;
import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.MediaScanner;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.photo.PhotoView;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.PhotoInfo;
import com.velrania.user.bean.PhotoList;
import com.velrania.user.view.HackyViewPager;
import com.dorvabex.weight.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.hvp)
    HackyViewPager hvp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private PhotoList photoList;
    /**
     * Page to open first; it defaults to 0 when the Intent has no "IMG_POS" extra.
     */
    private int imagePosition;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        photoList = (PhotoList) getIntent().getSerializableExtra("DATA");
        imagePosition = getIntent().getIntExtra("IMG_POS",0);
        // Views are set up only for a non-null list, so without one the pager gets no adapter and
        // the screen shows just the toast.
        if (photoList != null) {
            setupViews();
        }else{
            ToastUtils.show(context, R.string.picture_error);
        }

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every message already queued, so a save result waiting in the queue
        // is not handled after destruction.
        handler.removeCallbacksAndMessages(null);
        // The null check covers screens where save was never pressed; nulling the field keeps the
        // dialog from being reused after teardown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    private void setupViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.picture_browsing);
        tvRight.setText(R.string.save);
        tvRight.setVisibility(View.VISIBLE);
        hvp.setAdapter(new PhotoPagerAdapter(this, photoList.getPhotoInfos()));
        // This must follow setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter. An index past the end is clamped: IMG_POS 9 with 3 photos opens page 2.
        hvp.setCurrentItem(imagePosition);
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_right://保存
                savePhoto();
                break;
        }
    }

    /**
     * These codes tie the worker's result to the handler's switch; any other code only dismisses
     * the dialog.
     */
    private static final int MSG_SAVE_SUCCESS = 1;//保存成功
    private static final int MSG_SAVE_ERROR = 2;//保存失败
    /**
     * A Handler built with no Looper binds to the thread creating the activity, the main thread,
     * so handleMessage may show toasts and touch the dialog.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_SAVE_SUCCESS://保存成功并刷新图库
                    // A success message carries the saved absolute path in obj; with a null obj no
                    // toast is shown, but the dialog is still dismissed below.
                    if (msg.obj != null) {
                        String absolutePath = (String) msg.obj;
                        File file = new File(absolutePath);
                        // 最后通知图库更新
                        new MediaScanner(context, file);
                        // The string resource is used as a format pattern, with the saved path as
                        // its single argument.
                        ToastUtils.show(context, String.format(getString(R.string.picture_save_success), absolutePath));
                    }
                    break;
                case MSG_SAVE_ERROR://保存失败
                    ToastUtils.show(context, R.string.picture_save_error);
                    break;
                default:
                    break;
            }
            // This runs for every message code, so each save, successful or not, ends with the
            // dialog hidden.
            if (loadingDialog != null) loadingDialog.dismiss();
        }
    };

    private void savePhoto() {
        //1.判空
        //2.保存图片并刷新图库
        if (loadingDialog == null) loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // Glide's blocking get() must not run on the main thread, so the load and the file write
        // happen on a worker.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override public void run() {
                // The index is read when the worker runs, so the page shown at that moment is
                // saved. The raw URL keeps any query string, unlike the pager, which strips it for
                // display.
                String url = photoList.getPhotoInfos().get(hvp.getCurrentItem()).getUrl();
                try {
                    // Integer.MIN_VALUE for both width and height is Glide's original-size marker,
                    // so the bitmap is not scaled down.
                    Bitmap bitmap = Glide.with(context).load(url).asBitmap()
                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    if (bitmap != null) {
                        File external = FileUtils.getAppDir(context);
                        File saveDir = new File(external, "img");
                        // mkdirs also creates any missing parent directories of the "img" folder.
                        if (!saveDir.exists()) saveDir.mkdirs();
                        String absolutePath = FileUtils.createFilePath(saveDir, ".png");
                        // PNG is lossless, so Android ignores the quality value 100 for this
                        // format.
                        BitmapUtils.saveBitmap(bitmap, absolutePath, Bitmap.CompressFormat.PNG, 100);
                        Message message = new Message();
                        message.what = MSG_SAVE_SUCCESS;
                        message.obj = absolutePath;
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(MSG_SAVE_ERROR);
                    }
                } catch (Exception ex) {
                    handler.sendEmptyMessage(MSG_SAVE_ERROR);
                }
            }
        });
    }

    /**
     * Builds one PhotoView per page as ViewPager asks for it and removes it when the page leaves
     * the pager's range.
     */
    static class PhotoPagerAdapter extends PagerAdapter {
        ArrayList<PhotoInfo> photoInfos;
        Context context;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The returned view itself is the page key that ViewPager passes back to destroyItem
            // and isViewFromObject.
            return createPageView(container, position);
        }

        public PhotoPagerAdapter(Context context, ArrayList<PhotoInfo> photoInfos) {
            this.photoInfos = photoInfos;
            this.context = context;
        }

        @Override
        public int getCount() {
            return photoInfos.size();
        }

        public View createPageView(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            String url = photoInfos.get(position).getUrl();
            if (StringUtils.isNotEmpty(url) && url.contains("?")) {
                url = url.substring(0, url.lastIndexOf("?"));
            }
            // Glide shows img_stub while loading and img_error if the load fails.
            Glide.with(context).load(url)
                    .placeholder(R.drawable.img_stub)
                    .error(R.drawable.img_error)
                    .into(photoView);
            // ViewPager needs the page added to the container before instantiateItem returns it.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that createPageView added and returned as the key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison is enough because each page's key is its own view.
            return view == object;
        }
    }
}
