// Stand-in for the app's own server (the base URL that the native library gives): answers getAdConfig,
// getMoreApp/<id>, updateCount and getVideoList from <dataDir>/config.json, and serves <dataDir>/files/.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * config.json holds {"adConfig": {record}, "apps": [{app}, ...]} and is read on each request.
 * Counts posted to updateCount are kept in memory for the server's life and answer over the
 * file's count. Video URLs and the listening port come from the base URL.
 */
public class AppServer {

    private final Path dataDir;
    private final String baseUrl;
    private final Map<String, String> counts = new HashMap<>();
    private HttpServer server;

    public AppServer(Path dataDir, String baseUrl) {
        this.dataDir = dataDir;
        this.baseUrl = baseUrl;
    }

    /** Binds to the loopback address on the base URL's port and serves the base URL's path. */
    public void start() throws IOException {
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        server.createContext(uri.getPath(), this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves stubs/server/data (or args[0]) at the system property server.url. */
    public static void main(String[] args) throws IOException {
        String url = System.getProperty("server.url", "http://localhost:8089/");
        Path dataDir = Paths.get(args.length > 0 ? args[0] : "stubs/server/data");
        new AppServer(dataDir, url).start();
        System.out.println("AppServer listening at " + url + " with data from " + dataDir.toAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
        try {
            if (path.equals("getAdConfig")) {
                Object config = readData().get("adConfig");
                json(ex, config == null ? answer("0", "no ad config", List.of()) : answer("1", "ad config", List.of(config)));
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
            send(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(UTF_8));
        }
    }

    private Map<String, Object> moreApp(String id) throws IOException {
        Map<String, Object> app = findApp(id);
        if (app == null) {
            return answer("0", "no app with id " + id, List.of());
        }
        if (counts.containsKey(id)) {
            app.put("count", counts.get(id));
        }
        if (!String.valueOf(app.get("logo")).contains("://")) {
            app.put("logo", baseUrl + app.get("logo"));   // a logo on this server, by file name
        }
        return answer("1", "more app", List.of(app));
    }

    private Map<String, Object> updateCount(Map<String, String> form) throws IOException {
        String id = form.get("id");
        String count = form.get("count");
        if (id == null || count == null || !count.matches("\\d+")) {
            return answer("0", "id and a numeric count are needed", null);
        }
        if (findApp(id) == null) {
            return answer("0", "no app with id " + id, null);
        }
        counts.put(id, count);
        return answer("1", "count updated", null);
    }

    /** One entry per .mp4 file in the files folder, by name. */
    private Map<String, Object> videoList() throws IOException {
        List<Object> videos = new ArrayList<>();
        Path files = dataDir.resolve("files");
        if (Files.isDirectory(files)) {
            try (Stream<Path> list = Files.list(files)) {
                list.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".mp4")).sorted()
                        .forEach(n -> videos.add(Map.of("url", baseUrl + n)));
            }
        }
        return answer("1", videos.size() + " videos", videos);
    }

    private void file(HttpExchange ex, String name) throws IOException {
        Path files = dataDir.resolve("files").normalize();
        Path f = files.resolve(name).normalize();
        if (!f.startsWith(files) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain; charset=utf-8", ("no file " + name).getBytes(UTF_8));
            return;
        }
        String type = Files.probeContentType(f);
        send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(f));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> findApp(String id) throws IOException {
        for (Object app : (List<Object>) readData().get("apps")) {
            Map<String, Object> map = (Map<String, Object>) app;
            if (id.equals(String.valueOf(map.get("id")))) {
                return map;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> readData() throws IOException {
        return (Map<String, Object>) new JsonReader(Files.readString(dataDir.resolve("config.json"))).value();
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return form;
    }

    private static Map<String, Object> answer(String status, String message, List<?> data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    private static void json(HttpExchange ex, Object value) throws IOException {
        StringBuilder b = new StringBuilder();
        write(b, value);
        send(ex, 200, "application/json; charset=utf-8", b.toString().getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Writes what JsonReader gives (maps, lists, strings, numbers, booleans, null) as JSON. */
    private static void write(StringBuilder b, Object v) {
        if (v instanceof Map<?, ?> map) {
            String sep = "";
            b.append('{');
            for (Map.Entry<?, ?> e : map.entrySet()) {
                b.append(sep);
                sep = ",";
                write(b, e.getKey());
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (v instanceof List<?> list) {
            String sep = "";
            b.append('[');
            for (Object o : list) {
                b.append(sep);
                sep = ",";
                write(b, o);
            }
            b.append(']');
        } else if (v instanceof String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < 0x20) {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            b.append('"');
        } else {
            b.append(v);
        }
    }

    /** Reads JSON text: objects to LinkedHashMap, arrays to ArrayList, numbers to BigDecimal. */
    private static class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object value() {
            char c = peek();
            if (c == '{') {
                i++;
                Map<String, Object> map = new LinkedHashMap<>();
                if (peek() != '}') {
                    do {
                        String key = string();
                        expect(':');
                        map.put(key, value());
                    } while (comma());
                }
                expect('}');
                return map;
            }
            if (c == '[') {
                i++;
                List<Object> list = new ArrayList<>();
                if (peek() != ']') {
                    do {
                        list.add(value());
                    } while (comma());
                }
                expect(']');
                return list;
            }
            if (c == '"') {
                return string();
            }
            int start = i;
            while (i < s.length() && ",:]} \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            switch (word) {
                case "true": return true;
                case "false": return false;
                case "null": return null;
                default: return new BigDecimal(word);
            }
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'b': c = '\b'; break;
                        case 'f': c = '\f'; break;
                        case 'n': c = '\n'; break;
                        case 'r': c = '\r'; break;
                        case 't': c = '\t'; break;
                        case 'u': c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; break;
                        default: break; // \" \\ \/ stand for themselves
                    }
                }
                b.append(c);
            }
            return b.toString();
        }

        /** Skips white space and returns the next character. */
        private char peek() {
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return s.charAt(i);
        }

        private void expect(char c) {
            if (peek() != c) {
                throw new IllegalArgumentException("config.json: expected " + c + " at " + i);
            }
            i++;
        }

        /** After a member: consumes a comma if one follows. */
        private boolean comma() {
            if (peek() != ',') {
                return false;
            }
            i++;
            return true;
        }
    }
}
