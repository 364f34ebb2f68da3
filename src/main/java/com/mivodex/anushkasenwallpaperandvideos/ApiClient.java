package com.mivodex.anushkasenwallpaperandvideos;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * Retrofit client for the wallpaper API, on the same host as the images.
 */
public class ApiClient {

    public static final String BASE_URL = "http://wallpapers.example/wallpaper_app/";

    private static ApiInterface apiInterface;

    public interface ApiInterface {
        @GET("photos")
        Call<Responce> getPhotos();
    }

    public static ApiInterface getApiClient() {
        if (apiInterface == null) {
            apiInterface = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // The callbacks touch views: Retrofit's default on a device, stated for the JVM too.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
        return apiInterface;
    }
}
