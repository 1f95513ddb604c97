// Stand-in for the app's own server (the base URL that the native library gives): answers getAdConfig,
// getMoreApp/<id>, updateCount and getVideoList from <dataDir>/config.json, and serves <dataDir>/files/.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * config.json holds {"adConfig": {record}, "apps": [{app}, ...]} and is read on each request.
 * Counts posted to updateCount are kept in memory for the server's life and answer over the
 * file's count. Video URLs and the listening port come from the base URL.
 */
public class AppServer {

    private final Path dataDir;
    private final String baseUrl;
    /**
     * Counts posted to updateCount, by app id, kept as the digit strings received; a later post
     * for an id replaces the earlier one. No executor is set, so every handler runs on the
     * server's one dispatch thread and this plain map is only touched there.
     */
    private final Map<String, String> counts = new HashMap<>();
    /**
     * Null until start() creates it.
     */
    private HttpServer server;

    public AppServer(Path dataDir, String baseUrl) {
        this.dataDir = dataDir;
        this.baseUrl = baseUrl;
    }

    /** Binds to the loopback address on the base URL's port and serves the base URL's path. */
    public void start() throws IOException {
        // The base URL needs an explicit port, since URI.getPort() gives -1 without one and
        // InetSocketAddress rejects that; its path should end with a slash, because the handlers
        // match bare names and build URLs by plain concatenation with it.
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        server.createContext(uri.getPath(), this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        // Strips the context path: with base path /api/, a request for /api/getMoreApp/7 leaves
        // getMoreApp/7.
        String path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
        try {
            if (path.equals("getAdConfig")) {
                JSONObject config = readData().optJSONObject("adConfig");
                // Status 1 wraps the adConfig object in a one-element data array; without one,
                // status 0 comes with an empty array.
                json(ex, config == null ? answer("0", "no ad config", new JSONArray()) : answer("1", "ad config", new JSONArray().put(config)));
            } else if (path.startsWith("getMoreApp/")) {
                json(ex, moreApp(path.substring("getMoreApp/".length())));
            } else if (path.equals("updateCount")) {
                json(ex, updateCount(form(ex)));
            } else if (path.equals("getVideoList")) {
                json(ex, videoList());
            } else {
                file(ex, path);
            }
        } catch (Exception e) {
            // Any failure, such as a missing or malformed config.json, becomes a 500 with the
            // exception text as body.
            send(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(UTF_8));
        }
    }

    private JSONObject moreApp(String id) throws IOException, JSONException {
        // findApp parses config.json anew on each call, so the puts below alter only this reply,
        // never the file.
        JSONObject app = findApp(id);
        if (app == null) {
            return answer("0", "no app with id " + id, new JSONArray());
        }
        if (counts.containsKey(id)) {
            app.put("count", counts.get(id));
        }
        // A logo such as logo7.png becomes the base URL followed by logo7.png; one already holding
        // :// is kept as it is.
        if (!String.valueOf(app.opt("logo")).contains("://")) {
            app.put("logo", baseUrl + app.opt("logo"));   // a logo on this server, by file name
        }
        return answer("1", "more app", new JSONArray().put(app));
    }

    private JSONObject updateCount(Map<String, String> form) throws IOException, JSONException {
        String id = form.get("id");
        String count = form.get("count");
        // matches() tests the whole string, so 12 passes while -1, 3.5 or an empty count are
        // refused; the count is stored as the string sent, not as a number.
        if (id == null || count == null || !count.matches("\\d+")) {
            return answer("0", "id and a numeric count are needed", null);
        }
        // Counts are kept only for ids that config.json lists.
        if (findApp(id) == null) {
            return answer("0", "no app with id " + id, null);
        }
        counts.put(id, count);
        return answer("1", "count updated", null);
    }

    /** One entry per .mp4 file in the files folder, by name. */
    private JSONObject videoList() throws IOException, JSONException {
        // A missing files folder gives status 1 with an empty list. Names are sorted and the
        // suffix check is case-sensitive, so a.MP4 is skipped; each url is the base URL plus the
        // name, which file() serves back.
        JSONArray videos = new JSONArray();
        Path files = dataDir.resolve("files");
        if (Files.isDirectory(files)) {
            try (Stream<Path> list = Files.list(files)) {
                list.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".mp4")).sorted()
                        .forEach(n -> videos.put(new JSONObject(Map.of("url", baseUrl + n))));
            }
        }
        return answer("1", videos.length() + " videos", videos);
    }

    private void file(HttpExchange ex, String name) throws IOException {
        Path files = dataDir.resolve("files").normalize();
        Path f = files.resolve(name).normalize();
        if (!f.startsWith(files) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain; charset=utf-8", ("no file " + name).getBytes(UTF_8));
            return;
        }
        // probeContentType may give null for an unknown type, hence the octet-stream fallback.
        String type = Files.probeContentType(f);
        send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(f));
    }

    private JSONObject findApp(String id) throws IOException, JSONException {
        // A config.json without an apps array throws here, which handle() turns into a 500.
        // optString renders a numeric id such as 7 as the string 7, so it still matches; the first
        // match wins.
        JSONArray apps = readData().getJSONArray("apps");
        for (int i = 0; i < apps.length(); i++) {
            if (id.equals(apps.getJSONObject(i).optString("id"))) {
                return apps.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject readData() throws IOException, JSONException {
        return new JSONObject(Files.readString(dataDir.resolve("config.json")));
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        // The body is read as URL-encoded form data and the query string is ignored: id=7&count=12
        // gives id 7 and count 12. Pairs with nothing before = are dropped, and a repeated name
        // keeps its last value.
        for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return form;
    }

    /** A null data leaves the member out. */
    private static JSONObject answer(String status, String message, JSONArray data) throws JSONException {
        return new JSONObject().put("status", status).put("message", message).put("data", data);
    }

    private static void json(HttpExchange ex, JSONObject value) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", value.toString().getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The length is given up front; an empty body makes it 0, which HttpExchange treats as
        // chunked, and closing the stream below ends the reply either way.
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
