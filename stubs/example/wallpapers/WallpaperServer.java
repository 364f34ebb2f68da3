// Stand-in for the wallpaper API and image host (wallpapers.example), which can't be had here:
// over a folder of images, GET /wallpaper_app/photos lists them as the app's API does, and
// GET /wallpaper_app/<name> serves one. Anything else is a 404. Binds 127.0.0.1 only; the app
// reaches it through the http proxy setting, so request lines come in absolute form.
package example.wallpapers;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WallpaperServer {

    private final HttpServer server;
    private final File folder;

    /** Starts serving folder on port of 127.0.0.1; port 0 takes a free one. */
    public WallpaperServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The folder's image files, by name. */
    private List<String> images() {
        String[] names = folder.list((dir, name) -> name.matches("(?i).+\\.(png|jpe?g|gif)"));
        List<String> images = names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
        Collections.sort(images);
        return images;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith("/wallpaper_app/") ? path.substring("/wallpaper_app/".length()) : "";
        List<String> images = images();
        if (name.equals("photos")) {
            List<Map<String, String>> data = new ArrayList<>();
            for (String image : images) {
                data.add(Collections.singletonMap("image_path", image));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", "true");
            answer.put("data", data);
            send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } else if (images.contains(name)) {
            send(exchange, 200, URLConnection.guessContentTypeFromName(name), Files.readAllBytes(new File(folder, name).toPath()));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
