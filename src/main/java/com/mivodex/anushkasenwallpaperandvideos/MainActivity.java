/*
 * Fetches the wallpaper list from the server and shows it as a two-column grid, with a wide banner
 * ad opening every ITEMS_PER_AD cells. getImages starts the request, and its callback fills the
 * two static lists and calls getBannerAds, which inserts the banners, loads them and sets the
 * adapter. The static lists are shared: mRecyclerViewItems holds images and banners for
 * PhotoListAdapter, while imageLists keeps only the image paths, in the same order, for the pager
 * that Main2Activity opens.
 */
package com.mivodex.anushkasenwallpaperandvideos;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    ProgressDialog progressDialog;
    /**
     * A banner opens every ITEMS_PER_AD cells. getSpanSize, PhotoListAdapter.getItemViewType and
     * Main2Activity's index mapping use it too.
     */
    public static final int ITEMS_PER_AD = 5;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    public static ArrayList<Object>mRecyclerViewItems=new ArrayList<>();
    String doc;
    /**
     * Holds only image paths, without banners, so a grid position must be mapped back before it
     * can index this list.
     */
    public static ArrayList<String> imageLists;

    private AdView adView;

    private Call<Responce> imagesCall;

    public static  int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        // Replaced on each create so a new screen does not append to paths left from an earlier
        // one.
        imageLists=new ArrayList<>();
        StartAppSDK.init(this, getApplicationContext().getResources().getString(R.string.app_id), true);

        String aString = "06:50:00";
        String[] parts = aString.split(":");
        recyclerView=findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        getImages();

    }

    public void getImages()
    {
        progressDialog.show();
        // A new list for each request, so repeated calls start with no items.
        mRecyclerViewItems=new ArrayList<>();
        imagesCall=ApiClient.getApiClient().getPhotos();
        imagesCall.enqueue(new retrofit2.Callback<Responce>() {
            @Override
            public void onResponse(Call<Responce> call, retrofit2.Response<Responce> response) {
                progressDialog.dismiss();
                // The server reports success as the string "true". Any other value, or an error
                // status without a body, leaves the grid without items.
                if (response.body() != null && response.body().getSuccess().equals("true")) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        mRecyclerViewItems.add(new ImageList(response.body().getData().get(i).getImage_path()));
                        // Both lists gain the same path at each step, which keeps their image
                        // order equal.
                        imageLists.add(response.body().getData().get(i).getImage_path());
                    }

                    Log.e("Data",""+mRecyclerViewItems.size());
                    getBannerAds();

                }
            }

            @Override
            public void onFailure(Call<Responce> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    public void getBannerAds()
    {
        // Each insertion shifts later items right by one, so a banner ends up at every index that
        // is a multiple of ITEMS_PER_AD and below the final size. With 8 images, banners go to 0
        // and 5, giving 10 items, and the loop stops at 10.
        for (int i = 0; i < mRecyclerViewItems.size(); i+=ITEMS_PER_AD) {
            adView=new AdView(this, getResources().getString(R.string.banner_scrolling), AdSize.RECTANGLE_HEIGHT_250);
            mRecyclerViewItems.add(i, adView);
        }
        GridLayoutManager layoutManager=new GridLayoutManager(this,2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Banners fill both columns, so the four images between two banners make two full
                // rows.
                return (position % ITEMS_PER_AD == 0 ? 2 : 1);
            }
        });
        // Every banner starts loading before the adapter binds the views.
        loadAds();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PhotoListAdapter(MainActivity.this,mRecyclerViewItems));
        Log.e("Size",""+mRecyclerViewItems.size());

    }


    public void loadAds() {
        for (int i = 0; i < mRecyclerViewItems.size(); i++) {
            Object adObject = mRecyclerViewItems.get(i);
            if (adObject instanceof AdView) {
                AdView adView = (AdView) adObject;
                adView.loadAd();
            }
        }


    }

    @Override
    protected void onDestroy() {
        // A recreated screen loads again, so this one's request must not fill the shared lists too.
        progressDialog.dismiss();
        imagesCall.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // StartApp handles the back press first, and then the activity closes as usual.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
