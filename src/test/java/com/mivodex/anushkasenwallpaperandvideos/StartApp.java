package com.mivodex.anushkasenwallpaperandvideos;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import example.wallpapers.WallpaperServer;

/**
 * The start, as the app's host does it here: serves a folder of images (-Dwallpapers, by default
 * stubs/wallpapers) with the stub server on a free local port, opens MainActivity pointed at it
 * through the http proxy setting, and prints the grid's cells once it has loaded. Not one of the
 * tests: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WallpaperServer server = new WallpaperServer(0, new File(System.getProperty("wallpapers", "stubs/wallpapers")));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            FakeHost.await(() -> !activity.progressDialog.isShowing());
            RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
            System.out.println("Grid: " + (adapter == null ? "not loaded" : adapter.getItemCount() + " cells"));
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                Object item = MainActivity.mRecyclerViewItems.get(i);
                System.out.println(i + ": " + (item instanceof ImageList ? ((ImageList) item).getImage_url() : "banner"));
            }
        } finally {
            server.stop();
        }
    }
}
