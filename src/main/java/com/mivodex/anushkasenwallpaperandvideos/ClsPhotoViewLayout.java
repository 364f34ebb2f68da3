/*
 * Shows one wallpaper full screen with a banner ad below it, and saves the wallpaper to the
 * gallery on request. The image path arrives as the image_url extra and is appended to the
 * server's wallpaper folder before BigImageView loads it. The download button saves at once if
 * storage write permission is granted, and otherwise asks for it. onRequestPermissionsResult only
 * reacts to the answer, so the save happens on a later tap.
 */
package com.mivodex.anushkasenwallpaperandvideos;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.ImageSaveCallback;

public class ClsPhotoViewLayout extends AppCompatActivity {

    int count=0;
    private AdView adView;
    BigImageView bigImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Glide-backed loader is registered before setContentView inflates the layout that
        // holds the BigImageView.
        BigImageViewer.initialize(GlideImageLoader.with(this));
        setContentView(R.layout.photo_view);
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.banner_ad), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        bigImageView = findViewById(R.id.mBigImage);
        bigImageView.setInitScaleType(BigImageView.INIT_SCALE_TYPE_CENTER_CROP);
        // The starting Intent must carry extras with image_url; with no extras getExtras() returns
        // null and this line throws.
        String url=getIntent().getExtras().getString("image_url");

        // The extra is a path under the wallpaper folder, so an extra of a.jpg loads that file
        // from the folder.
        String URL="http://wallpapers.example/wallpaper_app/"+url;
        Uri imageUri0 = Uri.parse(URL);
        bigImageView.showImage(imageUri0);

        findViewById(R.id.cvDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap installs a fresh callback that replaces the last one; a failed save
                // shows no message.
                bigImageView.setImageSaveCallback(new ImageSaveCallback() {
                    @Override
                    public void onSuccess(String uri) {
                        Toast.makeText(getApplicationContext(), "Downloaded Succesfully", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
                // Without permission, the tap only asks for it with request code 123, and nothing
                // is saved.
                if (ContextCompat.checkSelfPermission(ClsPhotoViewLayout.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(ClsPhotoViewLayout.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},123);
                }
                else {
                    bigImageView.saveImageIntoGallery();

                }
            }
        });



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked. If the first result is granted, nothing happens. If it
        // is denied, or the request was cancelled and gave no results, the toast asks for permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        } else {
            Toast.makeText(getApplicationContext(),"Please give permission to download",Toast.LENGTH_SHORT).show();
        }
    }
}
