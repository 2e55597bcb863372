/*
 * Html.ImageGetter that downloads each image source with OkHttp, decodes it into a Bitmap, and
 * hands DrawableUtils the drawable to scale to maxWidth.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RemoteImageGetter implements Html.ImageGetter {

    private Context context;
    private int maxWidth;

    public RemoteImageGetter(Context context, int maxWidth){
        this.context = context;
        this.maxWidth = maxWidth;
    }

    /**
     * execute() blocks until the response arrives, and a new OkHttpClient is built for each image.
     * An IOException is printed and yields null.
     */
    @Override
    public Drawable getDrawable(String source) {
        try{
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(source).build();
            Response response = client.newCall(request).execute();
            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            //调整图片尺寸
            return DrawableUtils.resizeToWidth(new BitmapDrawable(bitmap), maxWidth);
        }catch(IOException ex){
            ex.printStackTrace();
            return null;
        }

    }
}
