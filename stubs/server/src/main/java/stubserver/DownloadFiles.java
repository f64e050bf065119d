// Stand-in for the backend's file host (stubs/server): serves the download file of each resource
// in the data file at /files/<file>, with the resource's "size" in bytes. The bytes are made from
// the file name and the offset (see bytes), so no file is stored. HEAD answers the Content-Length;
// GET with "Range: bytes=N-" answers 206 from offset N, without Range 200 with the whole file.
// The data file's "files" (such as the how-to video) are served the same way; each banner's image,
// each resource's logo and its sharer's icon is a plain placeholder, a PNG of one colour.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class DownloadFiles implements HttpHandler {
    private final Map<String, Long> sizes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    DownloadFiles(List<JsonObject> resources, JsonObject data) throws IOException {
        for (JsonObject r : resources) {
            if (r.has("file") && r.has("size")) sizes.put(r.get("file").getAsString(), r.get("size").getAsLong());
        }
        for (JsonElement f : data.getAsJsonArray("files")) {
            sizes.put(f.getAsJsonObject().get("file").getAsString(), f.getAsJsonObject().get("size").getAsLong());
        }
        for (JsonElement b : data.getAsJsonArray("banners")) {
            String file = b.getAsJsonObject().get("file").getAsString();
            images.put(file, png(720, 300, Color.getHSBColor(Math.floorMod(file.hashCode(), 360) / 360f, 0.5f, 0.8f)));
        }
        // Each resource's logo, and its sharer's icon, in a hue of its own (see StubServer.bean).
        for (JsonObject r : resources) {
            int id = r.get("id").getAsInt();
            images.put("logo" + id + ".png", png(96, 96, Color.getHSBColor(id * 0.381966f % 1, 0.6f, 0.85f)));
            images.put("icon" + id + ".png", png(48, 48, Color.getHSBColor(id * 0.381966f % 1, 0.6f, 0.5f)));
        }
    }

    /** A plain placeholder image: a PNG of one colour. */
    private static byte[] png(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** The served content of file from offset from (inclusive) to to (exclusive). */
    public static byte[] bytes(String file, long from, long to) {
        byte[] b = new byte[(int) (to - from)];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Math.floorMod((from + i) * 7 + file.hashCode(), 251);
        return b;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring("/files/".length());
        if (images.containsKey(file)) {
            StubServer.send(ex, 200, "image/png", images.get(file));
            return;
        }
        Long size = sizes.get(file);
        if (size == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", Long.toString(size));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        long from = range != null && range.matches("bytes=\\d+-") ? Long.parseLong(range.substring(6, range.length() - 1)) : 0;
        if (from >= size && size > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
            ex.sendResponseHeaders(416, -1);
            ex.close();
            return;
        }
        if (range != null) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
        ex.sendResponseHeaders(range != null ? 206 : 200, size - from);
        try (OutputStream os = ex.getResponseBody()) {
            for (long at = from; at < size; at += 65536) os.write(bytes(file, at, Math.min(size, at + 65536)));
        }
    }
}
