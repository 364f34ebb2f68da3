/*
 * Shows the wallpapers as a swipeable pager over MainActivity.imageLists, with a banner ad, and
 * opens on the page for the grid cell that was tapped. The banner is destroyed with the activity.
 */
package com.mivodex.anushkasenwallpaperandvideos;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.startapp.sdk.adsbase.StartAppSDK;

public class Main2Activity extends AppCompatActivity {

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_pager);
        StartAppSDK.init(this, getApplicationContext().getResources().getString(R.string.app_id), true);
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.banner_ad), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        int position=getIntent().getExtras().getInt("position");
        ViewPager viewPager=findViewById(R.id.pager);
        PagerAdapter adapter=new PagerAdapter(MainActivity.imageLists,this);
        viewPager.setAdapter(adapter);
        // The extra is a grid position that counts banners, which sit at every multiple of
        // ITEMS_PER_AD, so the banners up to it, plus the one at 0, are subtracted. For position
        // 6, bannerIndex is 1 and the page is 6-1-1=4, the fifth image.
        int bannerIndex=position/MainActivity.ITEMS_PER_AD;
        Log.e("Result",""+bannerIndex);
        position=position-bannerIndex-1;
        Log.e("Result",""+position);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
