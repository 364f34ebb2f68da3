/*
 * Shows a spinner while Glide loads an image into an ImageView, and hides it once the image is in
 * or the load has failed.
 */
package com.mivodex.anushkasenwallpaperandvideos;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class UseMe {

    /**
     * Loads url into imageView, with progressBar shown until the image is in or the load has failed.
     */
    public static void setImage(Context context, String url, ImageView imageView, final ProgressBar progressBar) {
        // Set to visible before the request starts, so a bar that an earlier call on the same view
        // left hidden shows again.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide carry on with its own failure handling for the
                // target; the bar is hidden on this path too, so it never spins forever.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // false lets Glide still put the drawable into imageView; returning true would
                // claim the resource and leave the view empty.
                return false;
            }
        }).into(imageView);
    }
}
