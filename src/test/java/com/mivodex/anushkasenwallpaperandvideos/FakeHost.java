package com.mivodex.anushkasenwallpaperandvideos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The image host on this machine, reached through the http proxy setting: the API answers with
 * the given JSON and each image path gets one of the sample wallpapers.
 */
class FakeHost extends Dispatcher {

    final MockWebServer server = new MockWebServer();
    /** The API's answer, which a test may hold back or turn into an error before the grid opens. */
    final MockResponse photos;

    FakeHost(String photos) throws IOException {
        this.photos = new MockResponse().setBody(photos);
        server.setDispatcher(this);
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** An answer with success "true" and count image paths, img0.png onwards. */
    static String images(int count) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < count; i++) {
            data.append(i == 0 ? "" : ",").append("{\"image_path\":\"img").append(i).append(".png\"}");
        }
        return "{\"success\":\"true\",\"data\":[" + data + "]}";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // Through the proxy the request line carries the absolute URL.
        String line = request.getRequestLine();
        String prefix = "GET " + ApiClient.BASE_URL;
        if (!line.startsWith(prefix)) {
            return new MockResponse().setResponseCode(404);
        }
        String name = line.substring(prefix.length(), line.lastIndexOf(' '));
        if (name.equals("photos")) {
            return photos;
        }
        try {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(image(name)));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    /** The bytes served for imgN.png: the sample wallpapers in turn, so that pages can be told apart. */
    static byte[] image(String name) throws IOException {
        String[] colours = {"blue", "green", "orange", "red"};
        int number = Integer.parseInt(name.replaceAll("\\D", ""));
        return Files.readAllBytes(Paths.get("stubs/wallpapers", colours[number % colours.length] + ".png"));
    }

    /** Idles the main looper until done holds, for at most ten seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    void close() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }
}
