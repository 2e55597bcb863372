/*
 * Drives the multi-picture picker against an in-memory media store. Setup writes three real PNG
 * files with rising modification times and registers `GalleryProvider` under
 * `MediaStore.AUTHORITY`, so the picker's query returns their paths. Each test builds
 * `SelectImgActivity` with the extras `ImagePicker.openMultiAlbum` sends, then waits until the
 * grid gets an adapter, sleeping and idling the main looper. It then taps items and reads the
 * result intent. The result comes back either straight from the picker's finish action or through
 * `PreviewImgActivity`, whose result the picker receives and turns into its own.
 */
package com.dorvabex.select_img.ui;

import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dorvabex.R;
import com.dorvabex.constants.Constants;
import com.dorvabex.imagepicker.ImagePicker;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import com.velrania.user.StandIn;

/**
 * Picking several pictures from the device's gallery, as ImagePicker.openMultiAlbum opens the
 * picker, and handing them back to the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectImgActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** The device's media store: the pictures the gallery holds. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * The list is static so the test can fill it before Robolectric creates the provider.
         * Setup clears it first, so paths from an earlier test never reach the next.
         */
        public static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true marks the provider ready; there is nothing to open.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the DATA column is offered, holding absolute file paths. Projection, selection
            // and sort order are ignored and rows come in insertion order, photo_0 first, so the
            // newest-first order asserted later is the picker's own doing.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        /**
         * The store is read-only for these tests: type, insert, delete and update answer with null
         * or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Absolute paths of the three files in creation order, so index 2 is the newest. Assertions
     * compare the picker's URLs against these.
     */
    private final List<String> pictures = new ArrayList<>();

    @Before
    public void putPicturesInTheGallery() throws Exception {
        // Marks external storage as mounted so `getExternalStorageDirectory` yields a usable
        // directory and any state check treats the gallery as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        // One 40x30 bitmap is compressed into each file, so every path points at a decodable PNG
        // rather than an empty file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            File file = new File(camera, "photo_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Times of 1,000,000, 2,000,000 and 3,000,000 ms make photo_2 the newest and photo_0
            // the oldest, which fixes the newest-first order checked below.
            file.setLastModified(1_000_000L * (i + 1));
            pictures.add(file.getAbsolutePath());
        }
        GalleryProvider.paths.clear();
        GalleryProvider.paths.addAll(pictures);
        // Registered only after the paths are filled; from here, queries to `MediaStore.AUTHORITY`
        // reach `GalleryProvider`.
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Polls up to 200 times at 10 ms, about two seconds, idling the main looper each round so work
     * posted to it can install the adapter. If no adapter appears, the grid is returned anyway and
     * the caller's first `getAdapter` use fails.
     */
    private static GridView awaitGrid(Activity activity) throws InterruptedException {
        GridView grid = activity.findViewById(R.id.gridView);
        for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    @Test
    public void twoOfThreePicturesArePickedAndHandedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What ImagePicker.openMultiAlbum(activity, 3, 1) starts: room for 2 more pictures.
        Intent intent = new Intent(app, SelectImgActivity.class);
        intent.putExtra(Constants.EXTRA_SELECT_TYPE, Constants.SELECT_TYPE_MULTI);
        // The picker counts against this 2, not against the 3 passed to `openMultiAlbum`.
        intent.putExtra(Constants.EXTRA_SELECT_MAX_NUM, 2);
        SelectImgActivity activity = Robolectric.buildActivity(SelectImgActivity.class, intent).setup().get();

        GridView grid = awaitGrid(activity);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(3, adapter.getCount());
        // Newest first.
        assertEquals(pictures.get(2), ((PhotoInfo) adapter.getItem(0)).getUrl());

        for (int i = 0; i < 3; i++) {
            // Each tap goes to the select toggle of a newly inflated item view (`convertView` is
            // null), so the picker must keep its selection outside the views.
            tap(adapter.getView(i, null, grid).findViewById(R.id.id_item_select));
        }
        // The third is over the limit: refused with a notice.
        assertEquals("你最多只能选择2张图片", StandIn.toast());

        // The right-hand title action ends the pick. With two pictures chosen it finishes with
        // `RESULT_OK` and a `PhotoList` under `EXTRA_IMG_DATA`.
        tap(activity.findViewById(R.id.tv_right));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        PhotoList photoList = (PhotoList) result.getSerializableExtra(Constants.EXTRA_IMG_DATA);
        assertEquals(2, photoList.getPhotoInfos().size());

        // The asking screen reads the result through ImagePicker.
        final List<String> picked = new ArrayList<>();
        // With `REQUEST_SELECT_MULTI`, only `onMultipleImagesSelected` records anything, so the
        // assertion below also shows the result was routed there.
        ImagePicker.onActivityResult(app, Constants.REQUEST_SELECT_MULTI, Activity.RESULT_OK, result, new ImagePicker.PickCallback() {
            @Override
            public void onSingleImageSelected(String fileUri) {
            }

            @Override
            public void onCameraCaptured(String cameraUri) {
            }

            @Override
            public void onMultipleImagesSelected(List<PhotoInfo> photoList) {
                for (PhotoInfo info : photoList) {
                    picked.add(info.getUrl());
                }
            }
        });
        // Order follows the taps: grid positions 0 and 1 hold photo_2 and photo_1, and the third
        // tap, on photo_0, was refused.
        assertEquals(List.of(pictures.get(2), pictures.get(1)), picked);
    }

    @Test
    public void aPictureCheckedInThePreviewIsHandedBackFromThePicker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImgActivity.class);
        intent.putExtra(Constants.EXTRA_SELECT_TYPE, Constants.SELECT_TYPE_MULTI);
        intent.putExtra(Constants.EXTRA_SELECT_MAX_NUM, 9);
        SelectImgActivity picker = Robolectric.buildActivity(SelectImgActivity.class, intent).setup().get();
        GridView grid = awaitGrid(picker);

        // Tapping the second picture opens the preview on it.
        tap(grid.getAdapter().getView(1, null, grid).findViewById(R.id.id_item_image));
        // Tapping the image of position 1, not its select toggle, starts the preview instead of
        // changing the selection.
        Intent previewIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(PreviewImgActivity.class.getName(), previewIntent.getComponent().getClassName());
        PreviewImgActivity preview = Robolectric.buildActivity(PreviewImgActivity.class, previewIntent).setup().get();
        // The preview title counts from 1 over all three gallery pictures, so position 1 reads
        // 2/3.
        assertEquals("2/3", ((android.widget.TextView) preview.findViewById(R.id.tv_title)).getText().toString());

        ((android.widget.CheckBox) preview.findViewById(R.id.cb)).setChecked(true);
        // Finishing from the preview sets `EXTRA_IS_FINISH` to true in its result, which the
        // picker acts on below by ending the whole pick.
        tap(preview.findViewById(R.id.tv_right));
        assertTrue(preview.isFinishing());
        Intent previewResult = shadowOf(preview).getResultIntent();
        assertTrue(previewResult.getBooleanExtra(Constants.EXTRA_IS_FINISH, false));

        // Back in the picker, the pick is finished with the picture checked in the preview.
        shadowOf(picker).receiveResult(previewIntent, Activity.RESULT_OK, previewResult);
        // The preview's result reaches the picker's result handling, and the picker finishes at
        // once, handing back only the picture checked in the preview.
        assertTrue(picker.isFinishing());
        PhotoList photoList = (PhotoList) shadowOf(picker).getResultIntent().getSerializableExtra(Constants.EXTRA_IMG_DATA);
        assertEquals(1, photoList.getPhotoInfos().size());
        assertEquals(pictures.get(1), photoList.getPhotoInfos().get(0).getUrl());
    }

    @Test
    public void finishInThePreviewOfTwoMarkedPicturesEndsThePickWithThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImgActivity.class);
        intent.putExtra(Constants.EXTRA_SELECT_TYPE, Constants.SELECT_TYPE_MULTI);
        intent.putExtra(Constants.EXTRA_SELECT_MAX_NUM, 9);
        SelectImgActivity picker = Robolectric.buildActivity(SelectImgActivity.class, intent).setup().get();
        GridView grid = awaitGrid(picker);
        // After the newest-first sort, positions 0 and 1 are photo_2 and photo_1.
        tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_item_select));
        tap(grid.getAdapter().getView(1, null, grid).findViewById(R.id.id_item_select));

        // The preview action opens `PreviewImgActivity` from the picker's current selection.
        tap(picker.findViewById(R.id.tv_preview));
        Intent previewIntent = shadowOf(picker).getNextStartedActivity();
        PreviewImgActivity preview = Robolectric.buildActivity(PreviewImgActivity.class, previewIntent).setup().get();
        tap(preview.findViewById(R.id.tv_right));
        assertTrue(preview.isFinishing());

        // The preview's own result code and intent are passed on unchanged, so the picker is
        // checked against exactly what the preview sends.
        shadowOf(picker).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(picker.isFinishing());
        PhotoList photoList = (PhotoList) shadowOf(picker).getResultIntent().getSerializableExtra(Constants.EXTRA_IMG_DATA);
        List<String> picked = new ArrayList<>();
        for (PhotoInfo info : photoList.getPhotoInfos()) {
            picked.add(info.getUrl());
        }
        // Both marks survive the round trip through the preview, in tap order.
        assertEquals(List.of(pictures.get(2), pictures.get(1)), picked);
    }

    @Test
    public void withNothingPickedFinishLeavesThePickerOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImgActivity.class);
        intent.putExtra(Constants.EXTRA_SELECT_TYPE, Constants.SELECT_TYPE_MULTI);
        intent.putExtra(Constants.EXTRA_SELECT_MAX_NUM, 9);
        SelectImgActivity activity = Robolectric.buildActivity(SelectImgActivity.class, intent).setup().get();
        awaitGrid(activity);

        // With nothing selected, the finish action leaves the picker open.
        tap(activity.findViewById(R.id.tv_right));
        assertEquals(false, activity.isFinishing());
    }
}
