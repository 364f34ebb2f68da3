/*
 * Exercises the single-image viewer and the pager's download path under Robolectric. Images come
 * from FakeHost, saved files are read back from the MediaStore, and toasts, permission requests
 * and started intents are read from Robolectric shadows. Each test gets a fresh host with eight
 * images and an extended MIME table.
 */
package com.mivodex.anushkasenwallpaperandvideos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.github.piasy.biv.view.BigImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import libcore.content.type.MimeMap;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    private FakeHost host;

    @Before
    public void setUp() throws Exception {
        host = new FakeHost(FakeHost.images(8));
        // BigImageViewer saves as "image/jpg", which Android 10's MIME table knew and later ones don't.
        MimeMap mimeMap = MimeMap.getDefault().buildUpon().addMimeMapping("image/jpg", Arrays.asList("?jpg")).build();
        // Made the default so that every later MIME lookup in the test sees the added type.
        MimeMap.setDefaultSupplier(() -> mimeMap);
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    private ClsPhotoViewLayout openViewer() throws Exception {
        // The viewer gets a path relative to the image host; the host serves its sample file for
        // img1.png.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClsPhotoViewLayout.class).putExtra("image_url", "img1.png");
        ClsPhotoViewLayout viewer = Robolectric.buildActivity(ClsPhotoViewLayout.class, intent).setup().get();
        // Returns only once BigImageView holds a file for the image, that is, once the download
        // has finished.
        FakeHost.await(() -> viewer.bigImageView.getCurrentImageFile() != null);
        return viewer;
    }

    private static void grantStorage() {
        // Tests that skip this run without the storage permission and take the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The images saved into the gallery, as uris. */
    private static ArrayList<Uri> gallery() {
        ArrayList<Uri> saved = new ArrayList<>();
        // try-with-resources skips close on a null cursor, and the loop's null check then yields
        // an empty list.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                saved.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0)));
            }
        }
        return saved;
    }

    private static byte[] read(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void viewerShowsTheImageAndItsBanner() throws Exception {
        ClsPhotoViewLayout viewer = openViewer();
        // The cached file must hold exactly the bytes the host served.
        assertArrayEquals(FakeHost.image("img1.png"), Files.readAllBytes(viewer.bigImageView.getCurrentImageFile().toPath()));
        assertTrue(((ViewGroup) viewer.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void downloadInViewerSavesIntoTheGallery() throws Exception {
        grantStorage();
        ClsPhotoViewLayout viewer = openViewer();
        viewer.findViewById(R.id.cvDownload).performClick();
        // Saving finishes asynchronously. The toast, with its text spelt as the app spells it,
        // marks the end.
        FakeHost.await(() -> "Downloaded Succesfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Downloaded Succesfully", ShadowToast.getTextOfLatestToast());
        ArrayList<Uri> saved = gallery();
        // Exactly one gallery entry shows the click saved once.
        assertEquals(1, saved.size());
        assertArrayEquals(FakeHost.image("img1.png"), read(saved.get(0)));
    }

    @Test
    public void downloadWithoutPermissionAsksAndSavesNothing() throws Exception {
        ClsPhotoViewLayout viewer = openViewer();
        viewer.findViewById(R.id.cvDownload).performClick();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(viewer).getLastRequestedPermission().requestedPermissions));
        assertTrue(gallery().isEmpty());

        // A cancelled request delivers empty results.
        viewer.onRequestPermissionsResult(123, new String[0], new int[0]);
        // The test passes 123 as the request code. The empty call before it must not throw, and
        // the denial must show the prompt toast.
        viewer.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please give permission to download", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadInPagerOffersToViewTheSavedImage() throws Exception {
        grantStorage();
        // imageLists is static and is set here directly, so this test does not depend on the grid
        // having loaded.
        MainActivity.imageLists = new ArrayList<>(Arrays.asList("img0.png", "img1.png", "img2.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class).putExtra("position", 2);
        Main2Activity pager = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        // Takes the pager's first child, whatever page that is, and later compares the saved file
        // with that page's own image.
        View page = viewPager.getChildAt(0);
        FakeHost.await(() -> page.findViewById(R.id.circularProgressBar).getVisibility() == View.GONE);
        page.findViewById(R.id.cvDownload).performClick();
        // The snackbar's action appears once the save finishes.
        FakeHost.await(() -> pager.findViewById(com.google.android.material.R.id.snackbar_action) != null);

        pager.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent view = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // The viewed uri must be the single entry the download put into the gallery.
        assertEquals(gallery(), Arrays.asList(view.getData()));
        byte[] shown = Files.readAllBytes(((BigImageView) page.findViewById(R.id.mBigImage)).getCurrentImageFile().toPath());
        // The saved bytes must match the file the page displayed.
        assertArrayEquals(shown, read(view.getData()));
    }

    @Test
    public void persistedPagerScreenShowsThePager() {
        ImagePagerFragment activity = Robolectric.buildActivity(ImagePagerFragment.class).get();
        // Calls the onCreate overload that takes a PersistableBundle, which setup() does not
        // reach.
        InstrumentationRegistry.getInstrumentation().callActivityOnCreate(activity, null, new PersistableBundle());
        assertNotNull(activity.findViewById(R.id.pager));
    }
}
