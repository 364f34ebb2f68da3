/*
 * Opens the image grid and the pager against FakeHost under Robolectric. The tests check how the
 * API's answer becomes cells, banners, pages and shown images, and they also cover failed answers,
 * rotation and back. Each test assigns host, because FakeHost sets the process-wide proxy
 * properties that route the app's requests to it, and tearDown closes it.
 */
package com.mivodex.anushkasenwallpaperandvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.github.piasy.biv.view.BigImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    private FakeHost host;

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    private MainActivity openGrid(String answer) throws Exception {
        // The host must exist before the activity is built, because the proxy properties it sets
        // are what send the first request to it.
        host = new FakeHost(answer);
        return showGrid();
    }

    private MainActivity showGrid() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The request count keeps the wait from ending on a hidden dialog before any request has
        // gone out.
        FakeHost.await(() -> host.server.getRequestCount() > 0 && !activity.progressDialog.isShowing());
        return activity;
    }

    @Test
    public void gridShowsImagesWithBannersAtEveryFifthCell() throws Exception {
        MainActivity activity = openGrid(FakeHost.images(8));
        RecyclerView grid = activity.recyclerView;
        // Eight images give ten cells: a banner at 0, img0 to img3 at 1 to 4, a banner at 5, and
        // img4 to img7 at 6 to 9. So position 7 holds img5.png.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(8, MainActivity.imageLists.size());
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        for (int i = 0; i < 10; i++) {
            Object item = MainActivity.mRecyclerViewItems.get(i);
            boolean banner = i == 0 || i == 5;
            assertEquals(banner, item instanceof AdView);
            // Banners span two columns and image cells one.
            assertEquals(banner ? 2 : 1, layout.getSpanSizeLookup().getSpanSize(i));
        }
        assertEquals("img5.png", ((ImageList) MainActivity.mRecyclerViewItems.get(7)).getImage_url());

        View cell = grid.findViewHolderForAdapterPosition(1).itemView;
        // Position 1 holds img0. Its bar goes GONE only when UseMe's Glide listener fires, and the
        // drawable check then shows the image was set and did not just fail.
        FakeHost.await(() -> cell.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, cell.findViewById(R.id.progressBar).getVisibility());
        assertTrue(((ImageView) cell.findViewById(R.id.img)).getDrawable() != null);
    }

    @Test
    public void clickOnCellOpensPagerAtThatImage() throws Exception {
        MainActivity activity = openGrid(FakeHost.images(8));
        RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
        // The holder is created and bound by hand because position 7 need not be laid out on
        // screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.recyclerView, adapter.getItemViewType(7));
        adapter.bindViewHolder(holder, 7);
        holder.itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("position", -1));

        Main2Activity pager = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        assertEquals(8, viewPager.getAdapter().getCount());
        // Position 7 maps to image 5: the two banners before it, at 0 and 5, are dropped, and the
        // pager holds the eight images only.
        assertEquals(5, viewPager.getCurrentItem());
        // Pages hold a banner_container too: the banner sits in the one beside the pager.
        ViewGroup banner = (ViewGroup) ((ViewGroup) viewPager.getParent()).getChildAt(1);
        assertEquals(R.id.banner_container, banner.getId());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // The pager holds the current page and one on each side, each showing its own image.
        FakeHost.await(() -> shownImages(viewPager).size() == 3);
        // img4 to img6 map under FakeHost.image to three different sample files, so a page showing
        // a neighbour's image fails the comparison.
        List<String> expected = new ArrayList<>();
        for (int n = 4; n <= 6; n++) {
            expected.add(new String(FakeHost.image("img" + n + ".png"), StandardCharsets.ISO_8859_1));
        }
        Collections.sort(expected);
        assertEquals(expected, shownImages(viewPager));
    }

    /** The bytes of each page's image that is in with its progress hidden, sorted. */
    private static List<String> shownImages(ViewPager viewPager) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            File file = ((BigImageView) page.findViewById(R.id.mBigImage)).getCurrentImageFile();
            try {
                // A page counts only once its file is cached and its progress bar is hidden, so
                // the await does not see pages that are still loading.
                if (file != null && page.findViewById(R.id.circularProgressBar).getVisibility() == View.GONE) {
                    // ISO-8859-1 maps each byte to one char, so the strings compare byte for byte.
                    shown.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
                }
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        // Sorted because the pager's child order need not follow page order.
        Collections.sort(shown);
        return shown;
    }

    @Test
    public void unsuccessfulOrFailedAnswerLeavesTheGridEmpty() throws Exception {
        // success "false" with data present still leaves no adapter and no items.
        MainActivity refused = openGrid("{\"success\":\"false\",\"data\":[{\"image_path\":\"img0.png\"}]}");
        assertNull(refused.recyclerView.getAdapter());
        assertEquals(0, MainActivity.mRecyclerViewItems.size());
        // Closed before the next openGrid, so the old server shuts down before a new one replaces
        // the proxy settings; tearDown closes the last host.
        host.close();

        MainActivity failed = openGrid("not json");
        assertFalse(failed.progressDialog.isShowing());
        assertNull(failed.recyclerView.getAdapter());
        host.close();

        // An error status comes without a body.
        host = new FakeHost("");
        // Set before the grid opens. dispatch returns this same MockResponse object, so the status
        // reaches the photos request.
        host.photos.setResponseCode(500);
        assertNull(showGrid().recyclerView.getAdapter());
    }

    @Test
    public void rotationWhileLoadingFillsTheGridOnce() throws Exception {
        host = new FakeHost(FakeHost.images(8));
        // The one-second delay keeps the answer pending while recreate() replaces the activity, so
        // the callback arrives after rotation.
        host.photos.setHeadersDelay(1, TimeUnit.SECONDS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        // controller.get() returns the recreated activity. Ten cells and eight images show the
        // list was filled once and not doubled by the two creations.
        FakeHost.await(() -> controller.get().recyclerView.getAdapter() != null);
        assertEquals(10, controller.get().recyclerView.getAdapter().getItemCount());
        assertEquals(8, MainActivity.imageLists.size());
    }

    @Test
    public void backClosesTheGrid() throws Exception {
        MainActivity activity = openGrid(FakeHost.images(1));
        // One image is enough here; back must finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
