/*
 * Binds the grid's mixed list, where cells at multiples of ITEMS_PER_AD hold banner AdViews and
 * the rest hold image paths. getItemViewType picks the type by position alone, so it relies on
 * MainActivity having inserted a banner at exactly those positions. Banner cells host the prepared
 * AdView. Image cells load a thumbnail and, on tap, show or start loading an interstitial ad and
 * open Main2Activity at that grid position.
 */
package com.mivodex.anushkasenwallpaperandvideos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

public class PhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<Responce.ImageList> imageLists;
    int IMAGE_ITEM=0;
    int AD_TYPE=1;
    public static int count=0;
    private InterstitialAd interstitialAd;
    ArrayList<Object> recyclItem;

    public PhotoListAdapter(Context context, ArrayList<Object> recyclItem) {
        this.context = context;
        this.imageLists = imageLists;
        this.recyclItem= recyclItem;
        AudienceNetworkAds.initialize(context);
        boolean isTestDevice=AudienceNetworkAds.isInAdsProcess(context);
        AdSettings.setMultiprocessSupportMode(AdSettings.MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_OFF);
        // Created once per adapter and loaded only from taps, so an early tap loads it and a later
        // tap can show it.
        interstitialAd=new InterstitialAd(context,context.getResources().getString(R.string.iterstrial_ad_id));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Return a new ViewHolder
        if(viewType == AD_TYPE)
        {
            return new BannerAdView(LayoutInflater.from(context).inflate(R.layout.add_view,parent,false));
        }
        else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.photo_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Banner ad - move the AdView into this holder's card
        if (getItemViewType(position) == AD_TYPE) {

            try {
                BannerAdView bannerAdView = (BannerAdView) holder;
                // The AdView comes from the list, not the layout, so the same ad object is reused
                // whenever its cell is rebound.
                AdView adView = (AdView) recyclItem.get(position);
                ViewGroup adCardView = (ViewGroup) bannerAdView.itemView;
                if (adCardView.getChildCount() > 0) {
                    // Clears whatever a recycled holder showed before.
                    adCardView.removeAllViews();
                }
                // A view can have only one parent, and addView throws if it already has one, so
                // the ad is first detached from the card that held it.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adCardView.addView(adView);
            }

            catch (Exception e)
            {
                // A failed cast or move is only logged.
                e.printStackTrace();
            }

        } else {
            // Image item - load the thumbnail and open the pager on click
            ViewHolder viewHolder = (ViewHolder) holder;
            // Cells away from the banner positions are taken to hold ImageList entries.
            ImageList imageList =  (ImageList)recyclItem.get(position);
            String image_url=imageList.getImage_url();
            UseMe.setImage(context, "http://wallpapers.example/wallpaper_app/" + image_url, viewHolder.imageView, viewHolder.progressBar);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    // A tap shows the interstitial if one is ready; otherwise it starts a load so
                    // that a later tap can show it. Errors from either call are ignored, and the
                    // pager opens regardless.
                    if (interstitialAd!=null &&  interstitialAd.isAdLoaded())
                    {
                        try {
                            interstitialAd.show();
                        }
                        catch (Throwable t)
                        {

                        }

                    }
                    else {
                        if (interstitialAd!=null)
                        {
                            try {
                                interstitialAd.loadAd();
                            }
                            catch (Throwable t)
                            {

                            }
                        }
                    }

                    Log.e("Position",""+(position-(recyclItem.size()%MainActivity.ITEMS_PER_AD)));

                   // The grid position still counts banners; Main2Activity converts it to an index
                   // into the banner-free path list.
                   context.startActivity(new Intent(context,Main2Activity.class).putExtra("position",position));
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 5 and 10 are banners, and 1 to 4 are images.
        if(position %MainActivity.ITEMS_PER_AD == 0)
        {
            return AD_TYPE;
        }
        else {
            return IMAGE_ITEM;
        }

    }

    @Override
    public int getItemCount() {
        // Counts banners and images together.
        return recyclItem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ProgressBar progressBar;
        ImageView imageView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView=itemView.findViewById(R.id.img);
            progressBar=itemView.findViewById(R.id.progressBar);
        }
    }
    public class BannerAdView extends RecyclerView.ViewHolder
    {
        LinearLayout linearLayout;
        public BannerAdView(@NonNull View itemView) {
            super(itemView);
            linearLayout=itemView.findViewById(R.id.banner_container);

        }



    }
}
