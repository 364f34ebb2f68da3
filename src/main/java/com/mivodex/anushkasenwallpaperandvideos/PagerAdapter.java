/*
 * Supplies the pages of Main2Activity's pager, one for each image path in the list it is given.
 * Each page inflates the photo view layout and loads the image from the wallpaper folder while a
 * circular progress bar shows its progress. It also wires a download button that saves the image
 * to the gallery. The page view itself is the key returned by instantiateItem, and
 * isViewFromObject and destroyItem rely on that.
 */
package com.mivodex.anushkasenwallpaperandvideos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.ImageSaveCallback;
import com.google.android.material.snackbar.Snackbar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    ArrayList<String>recyclItem;
    Main2Activity main2Activity;
    private InterstitialAd interstitialAd;

    public PagerAdapter(ArrayList<String> recyclItem, Main2Activity main2Activity) {
        this.recyclItem = recyclItem;
        this.main2Activity = main2Activity;
    }

    @Override
    public int getCount() {
        // One page per path; banners are not in this list.
        return recyclItem.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BigImageViewer.initialize(GlideImageLoader.with(main2Activity));
        LayoutInflater layoutInflater=LayoutInflater.from(container.getContext());
        final View view=layoutInflater.inflate(R.layout.photo_view, container, false);
        final CircularProgressBar progress = view.findViewById(R.id.circularProgressBar);
        final LinearLayout adContainer = view.findViewById(R.id.banner_container1);
        final BigImageView bigImageView=view.findViewById(R.id.mBigImage);
        // The path from the list is appended to the wallpaper folder, as in the grid.
        String URL="http://wallpapers.example/wallpaper_app/"+recyclItem.get(position);
        bigImageView.setInitScaleType(BigImageView.INIT_SCALE_TYPE_CENTER_CROP);
        // The indicator drives the layout's own circular bar: it is shown at the start, fed each
        // percentage and hidden at the end. getView returns null, so the indicator supplies no
        // view of its own.
        bigImageView.setProgressIndicator(new ProgressIndicator() {
            @Override
            public void onStart() {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int i) {
                progress.setProgress(i);
            }

            @Override
            public void onFinish() {

                progress.setVisibility(View.GONE);
            }

            @Override
            public View getView(BigImageView bigImageView) {
                return null;
            }
        });

        Uri imageUri0 = Uri.parse(URL);
        bigImageView.showImage(imageUri0);
        view.findViewById(R.id.cvDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set on each tap. On success, a snackbar offers a View action that opens the
                // saved image's uri with ACTION_VIEW.
                bigImageView.setImageSaveCallback(new ImageSaveCallback() {
                    @Override
                    public void onSuccess(String uri) {
                        AudienceNetworkAds.initialize(main2Activity);
                        boolean isTestDevice=AudienceNetworkAds.isInAdsProcess(main2Activity);
                        AdSettings.setMultiprocessSupportMode(AdSettings.MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_OFF);
                        interstitialAd=new InterstitialAd(main2Activity,main2Activity.getResources().getString(R.string.iterstrial_ad_id));

                        Snackbar.make(view, "Downloaded Succesfully", Snackbar.LENGTH_LONG)
                                .setAction("View", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        main2Activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
                // Permission is requested through the hosting activity with code 123. The tap that
                // asks does not save, so the save happens on a later tap.
                if (ContextCompat.checkSelfPermission(main2Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(main2Activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},123);
                }
                else {
                    bigImageView.saveImageIntoGallery();

                }
            }
        });


        // The pager expects instantiateItem to add the page to the container itself, and the
        // returned view then serves as its key.
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View v=(View) object;
        // Removes the view added in instantiateItem, which is also the key passed in.
        container.removeView(v);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check, which matches the view used as the key.
        return view==object;
    }
}
