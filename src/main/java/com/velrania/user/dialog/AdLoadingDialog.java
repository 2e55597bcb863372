/*
 * Shows a dialog that displays an image from a drawable resource, with a spinner while Glide loads
 * it. The constructor inflates the layout and starts rotating the spinner. It then asks Glide for
 * the resource and wires the close button. Whether the load succeeds or fails, the target
 * callbacks fill the image view, hide the loading layout and stop the rotation.
 */
package com.velrania.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorvabex.utils.AnimationHelper;
import com.velrania.user.R;

public class AdLoadingDialog extends Dialog {

    /**
     * The context is stored, but the constructor loads the image through its own context
     * parameter.
     */
    private Context context;
    private LinearLayout loadingLayout;
    private ImageView loadingImage;
    private ImageView adImage;


    public AdLoadingDialog(@NonNull Context context, int resId) {
        super(context, R.style.Dialog_Stytle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so addContentView supplies the size instead:
        // full width, height to fit the content.
        View view = inflater.inflate(R.layout.view_dialog_look_demo, null);
        // Taps outside do not close the dialog. setCancelable is left unchanged, so the back key
        // can still cancel it.
        setCanceledOnTouchOutside(false);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.context = context;
        loadingLayout = view.findViewById(R.id.lly_loading);
        loadingImage = view.findViewById(R.id.iv_loading);
        adImage = view.findViewById(R.id.iv_img);
        // The spinner starts rotating before the load begins, so it turns for the whole wait.
        AnimationHelper.startRotate(loadingImage, 600);
        // Integer.valueOf selects Glide's load(Integer) overload, which treats the value as a
        // drawable resource id. SimpleTarget is not tied to a view, so the callbacks put the
        // drawable into adImage themselves.
        Glide.with(context).load(Integer.valueOf(resId)).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                adImage.setImageDrawable(resource);
                // The loading layout is hidden and the rotation cancelled in both callbacks, so
                // the spinner stops on success and on failure alike.
                loadingLayout.setVisibility(View.GONE);
                AnimationHelper.cancelAnimation(loadingImage);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // If the load fails, a fixed error drawable takes the place of the requested
                // image.
                adImage.setImageResource(com.velrania.user.R.drawable.img_error_ad);
                loadingLayout.setVisibility(View.GONE);
                AnimationHelper.cancelAnimation(loadingImage);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides the back key, the close button is the only way the dialog closes by
                // itself.
                dismiss();
            }
        });
    }
}
