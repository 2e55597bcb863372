package com.velrania.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dorvabex.constants.Constants;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.SelectImgActivity;
import com.velrania.user.api.ServerUrls;

import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.velrania.user.StandIn.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' pictures: files on the phone, picked through the app's gallery picker
 * (SelectImgActivity) as a user picks them, and the pictures the stand-in's storage holds.
 */
public final class Pictures {

    private Pictures() {
    }

    /** A small picture of one colour in the app's files. */
    public static File png(String name, int color) {
        // A 24 by 16 ARGB bitmap keeps the file small while still being a real PNG that the app
        // can decode.
        Bitmap bitmap = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file lives in the current test's files folder, so Robolectric gives each test a
        // fresh one; writing the same name twice overwrites it.
        File file = new File(app().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * Waits for the screen to open the gallery picker (after the tap that asks for it), then hands
     * the screen what the picker gives back for the pictures picked there (after its crop screen,
     * where it has one): one path, or a list when it was opened for several.
     */
    public static void pick(Activity screen, File... files) {
        // A one-element array, because the lambda given to await may only capture effectively
        // final variables, yet it must hand the found intent back out.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue("no gallery picker", StandIn.await(() -> {
            // the screens started before it are passed over
            while (started[0] == null || !SelectImgActivity.class.getName().equals(started[0].intent.getComponent().getClassName())) {
                // Each round takes started intents off the screen's queue until one targets
                // SelectImgActivity. When the queue runs dry it returns false, and await idles the
                // looper and asks again.
                if ((started[0] = shadowOf(screen).getNextStartedActivityForResult()) == null) {
                    return false;
                }
            }
            return true;
        }));
        Intent result = new Intent();
        // When the screen set no select type, the default is SELECT_TYPE_MULTI and the list form
        // is sent. For any other type only files[0] is sent as a plain path. For example,
        // pick(screen, a, b) for a single-select picker hands back a's path alone.
        if (started[0].intent.getIntExtra(Constants.EXTRA_SELECT_TYPE, Constants.SELECT_TYPE_MULTI) != Constants.SELECT_TYPE_MULTI) {
            result.putExtra(Constants.EXTRA_IMG_DATA, files[0].getAbsolutePath());
        } else {
            List<PhotoInfo> photos = new ArrayList<>();
            for (File f : files) {
                PhotoInfo photo = new PhotoInfo();
                photo.setUrl(f.getAbsolutePath());
                photos.add(photo);
            }
            PhotoList list = new PhotoList();
            list.setPhotoInfos(photos);
            result.putExtra(Constants.EXTRA_IMG_DATA, list);
        }
        // Delivers RESULT_OK to the screen against the exact intent it started, so its
        // onActivityResult sees the request code it used.
        shadowOf(screen).receiveResult(started[0].intent, Activity.RESULT_OK, result);
    }

    /** The app may read and write the phone's pictures. */
    public static void allowStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Asserts that the address is one of the stand-in's storage and that it holds the file's bytes there. */
    public static void assertStored(File file, String url) {
        try {
            assertArrayEquals(url, Files.readAllBytes(file.toPath()), stored(url));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes that the stand-in's storage holds at the address (which must be one of its own). */
    public static byte[] stored(String url) {
        assertTrue(url, url.startsWith(ServerUrls.baseUrl));
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the stream in 4 KB chunks until read reports no more bytes. A missing file
            // makes openStream throw, which is reported as an AssertionError naming the URL.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new AssertionError("the stand-in holds nothing at " + url, e);
        }
    }
}
