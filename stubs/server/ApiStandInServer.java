package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the two outside servers the app reaches, Pixabay (https://pixabay.com/api/) and
 * Pexels (http://api.pexels.com/v1/), and for the images their answers point at. It is not part of
 * the app: the start and the tests run it on 127.0.0.1 and point the app's base-URL settings
 * (the system properties pixabay.base.url and pexels.base.url) at it. Run it alone with
 * {@code java stubs/server/ApiStandInServer.java [port]}.
 *
 * <ul>
 * <li>{@code GET /api/?key=..&q=..&category=..&editors_choice=..&orientation=..&order=..&page=..&per_page=..}:
 * the hits of its built catalogue whose tags hold q (any case), in the category, editors' choice
 * when asked, ordered latest (newest id first) or popular (most downloads first), paged;
 * {@code GET /api/?key=..&id=1,2,3}: those ids. Without key: 400.</li>
 * <li>{@code GET /v1/popular?per_page=..&page=..}: that page of popular photos, numbered from the
 * page. Without an Authorization header: 401.</li>
 * <li>Any other path with pixabay or pexels in it: a plain JPEG of the size that its w and h
 * parameters name. Requests for the Pexels image host reach it the same way when it is the HTTP
 * proxy (http.proxyHost), which is how the bundled first set's images are served.</li>
 * </ul>
 */
public class ApiStandInServer {

    static final String[] CATEGORIES = {"fashion", "nature", "backgrounds", "places", "animals", "food", "travel", "buildings", "music"};
    static final String[][] CATEGORY_WORDS = {
            {"dress", "model", "style", "shoes"},
            {"forest", "mountain", "lake", "flower"},
            {"texture", "pattern", "abstract", "gradient"},
            {"city", "street", "beach", "bridge"},
            {"cat", "dog", "bird", "horse"},
            {"fruit", "coffee", "bread", "salad"},
            {"road", "airplane", "map", "island"},
            {"tower", "house", "church", "skyscraper"},
            {"guitar", "piano", "concert", "drums"}};
    static final String[] COMMON_WORDS = {"sky", "sunset", "blue", "green", "night", "summer", "winter", "light"};
    static final String[] USERS = {"anna", "ben", "carla", "dmitri", "emma", "felix", "grace", "hugo"};
    /** Hits per category: enough for ten pages of 50 after the editors' choice and orientation filters. */
    static final int PER_CATEGORY = 2000;
    /** Download bands of the lists: below 5000, 5000-10000, 10000-25000, 25000-40000, 40000 and more. */
    static final int[][] DOWNLOAD_BANDS = {{0, 4999}, {5000, 10000}, {10000, 25000}, {25000, 40000}, {40000, 90000}};

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Map<String, Object>> catalogue = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> byId = new HashMap<>();
    /**
     * Starts at 5000 and drops on every /api request, rejected ones too; it never resets or
     * refuses, while Pixabay's limit renews and answers 429 when spent.
     */
    private final AtomicInteger rateLimitRemaining = new AtomicInteger(5000);
    private final String base;

    private ApiStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        buildCatalogue();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static ApiStandInServer start(int port) throws IOException {
        ApiStandInServer standIn = new ApiStandInServer(port);
        standIn.server.start();
        return standIn;
    }

    /** The Pixabay base URL to give the app (pixabay.base.url). */
    public String pixabayBaseUrl() {
        return base + "/api/";
    }

    /** The Pexels base URL to give the app (pexels.base.url). */
    public String pexelsBaseUrl() {
        return base + "/v1/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Generated: 2000 hits in each of nine categories, where Pixabay searches its real library;
     * keys starting with _ only drive the filters and stay out of the JSON.
     */
    private void buildCatalogue() {
        for (int c = 0; c < CATEGORIES.length; c++) {
            for (int i = 0; i < PER_CATEGORY; i++) {
                int id = 100000 + c * PER_CATEGORY + i;
                boolean horizontal = (i / 2) % 2 == 0;
                int[] band = DOWNLOAD_BANDS[(i / 4) % DOWNLOAD_BANDS.length];
                int downloads = band[0] + (i * 7919) % (band[1] - band[0] + 1);
                int userId = 500 + (i % USERS.length);
                int width = horizontal ? 1920 : 1280;
                int height = horizontal ? 1280 : 1920;
                Map<String, Object> hit = new LinkedHashMap<>();
                hit.put("id", id);
                hit.put("pageURL", base + "/pixabay/photo/" + id);
                hit.put("type", "photo");
                hit.put("tags", CATEGORIES[c] + ", " + CATEGORY_WORDS[c][i % CATEGORY_WORDS[c].length] + ", "
                        + COMMON_WORDS[(i / 3) % COMMON_WORDS.length]);
                hit.put("previewURL", imageUrl("pixabay/preview/" + id + ".jpg", width / 13, height / 13));
                hit.put("previewWidth", width / 13);
                hit.put("previewHeight", height / 13);
                hit.put("webformatURL", imageUrl("pixabay/webformat/" + id + ".jpg", width / 3, height / 3));
                hit.put("webformatWidth", width / 3);
                hit.put("webformatHeight", height / 3);
                hit.put("imageWidth", width);
                hit.put("imageHeight", height);
                hit.put("views", downloads * 3 + i);
                hit.put("downloads", downloads);
                hit.put("likes", downloads / 50);
                hit.put("user_id", userId);
                hit.put("user", USERS[i % USERS.length]);
                hit.put("userImageURL", imageUrl("pixabay/user/" + userId + ".jpg", 250, 250));
                hit.put("_category", CATEGORIES[c]);
                hit.put("_editors_choice", i % 2 == 0);
                hit.put("_orientation", horizontal ? "horizontal" : "vertical");
                catalogue.add(hit);
                byId.put(id, hit);
            }
        }
    }

    private String imageUrl(String path, int width, int height) {
        return base + "/" + path + "?w=" + width + "&h=" + height;
    }

    private void route(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> query = parseQuery(uri.getRawQuery());
        if (path.equals("/api/") || path.equals("/api")) {
            pixabay(exchange, query);
        } else if (path.equals("/v1/popular")) {
            pexels(exchange, query);
        } else if (path.contains("pixabay") || path.contains("pexels")) {
            image(exchange, path, query);
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void pixabay(HttpExchange exchange, Map<String, String> query) throws IOException {
        exchange.getResponseHeaders().set("X-RateLimit-Remaining", String.valueOf(rateLimitRemaining.decrementAndGet()));
        if (query.get("key") == null || query.get("key").isEmpty()) {
            send(exchange, 400, "text/plain", "[ERROR 400] \"key\" is missing.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<Map<String, Object>> matches = new ArrayList<>();
        List<Map<String, Object>> page;
        if (query.containsKey("id")) {
            for (String id : query.get("id").split(",")) {
                Map<String, Object> hit = id.trim().matches("\\d+") ? byId.get(Integer.parseInt(id.trim())) : null;
                if (hit != null) {
                    matches.add(hit);
                }
            }
            page = matches;
        } else {
            String q = query.get("q") == null ? "" : query.get("q").toLowerCase(Locale.ROOT);
            String category = query.get("category");
            String orientation = query.get("orientation");
            boolean editorsChoice = "true".equals(query.get("editors_choice"));
            for (Map<String, Object> hit : catalogue) {
                // The whole lowercased q must occur as one substring of the tags, so a q of blue
                // sky matches nothing; Pixabay matches the separate search terms.
                if (!((String) hit.get("tags")).toLowerCase(Locale.ROOT).contains(q)) continue;
                if (category != null && !category.equals(hit.get("_category"))) continue;
                if (editorsChoice && !(Boolean) hit.get("_editors_choice")) continue;
                if (orientation != null && !orientation.equals("all") && !orientation.equals(hit.get("_orientation"))) continue;
                matches.add(hit);
            }
            final String key = "popular".equals(query.get("order")) ? "downloads" : "id";
            Collections.sort(matches, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> left, Map<String, Object> right) {
                    return Integer.compare((Integer) right.get(key), (Integer) left.get(key));
                }
            });
            int perPage = intParam(query, "per_page", 20);
            int pageNumber = intParam(query, "page", 1);
            if (perPage < 3 || perPage > 200 || pageNumber < 1) {
                send(exchange, 400, "text/plain", "[ERROR 400] page or per_page is out of range.".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // A page past the last match yields an empty hits list, where Pixabay answers 400 for
            // a page beyond its reachable hits.
            int from = Math.min(matches.size(), (pageNumber - 1) * perPage);
            page = matches.subList(from, Math.min(matches.size(), from + perPage));
        }
        // total and totalHits are both the full match count, while Pixabay caps totalHits at the
        // hits the API may reach.
        StringBuilder json = new StringBuilder("{\"total\":").append(matches.size())
                .append(",\"totalHits\":").append(matches.size()).append(",\"hits\":[");
        for (int i = 0; i < page.size(); i++) {
            if (i > 0) json.append(',');
            appendObject(json, page.get(i));
        }
        json.append("]}");
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void pexels(HttpExchange exchange, Map<String, String> query) throws IOException {
        // Any Authorization value passes; only a missing header is refused, where Pexels checks
        // the key itself.
        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            send(exchange, 401, "application/json", "{\"error\":\"Authorization field missing\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int perPage = Math.max(1, Math.min(80, intParam(query, "per_page", 15)));
        int pageNumber = Math.max(1, intParam(query, "page", 1));
        StringBuilder json = new StringBuilder("{\"page\":").append(pageNumber).append(",\"per_page\":").append(perPage)
                .append(",\"photos\":[");
        for (int k = 0; k < perPage; k++) {
            // Ids run on from the page, so page 2 of 15 starts at id 16, and every page has a full
            // set.
            int id = (pageNumber - 1) * perPage + k + 1;
            String photo = "pexels/photos/" + id + "/pexels-photo-" + id + ".jpeg";
            Map<String, Object> src = new LinkedHashMap<>();
            // Only four sizes, where Pexels' src also has large2x, portrait, landscape and tiny.
            src.put("original", imageUrl(photo, 1920, 1280));
            src.put("large", imageUrl(photo, 940, 650));
            src.put("medium", imageUrl(photo, 525, 350));
            src.put("small", imageUrl(photo, 195, 130));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id);
            item.put("width", 1920);
            item.put("height", 1280);
            item.put("url", base + "/pexels/photo/" + id);
            item.put("photographer", "Photographer " + USERS[id % USERS.length]);
            item.put("src", src);
            if (k > 0) json.append(',');
            appendObject(json, item);
        }
        // next_page is always given, so paging never ends; Pexels leaves it out on the last page.
        json.append("],\"next_page\":\"").append(base).append("/v1/popular?per_page=").append(perPage)
                .append("&page=").append(pageNumber + 1).append("\"}");
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        int width = Math.max(1, Math.min(4000, intParam(query, "w", 640)));
        int height = Math.max(1, Math.min(4000, intParam(query, "h", 427)));
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Each image is one flat colour with hue from the path's hash, so one path always gets one
        // colour; the real hosts send the photo.
        Color colour = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        java.awt.Graphics2D graphics = picture.createGraphics();
        graphics.setColor(colour);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        send(exchange, 200, "image/jpeg", jpeg.toByteArray());
    }

    private static void appendObject(StringBuilder json, Map<String, Object> object) {
        json.append('{');
        boolean first = true;
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            if (entry.getKey().startsWith("_")) continue;
            if (!first) json.append(',');
            first = false;
            json.append('"').append(entry.getKey()).append("\":");
            Object value = entry.getValue();
            if (value instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> inner = (Map<String, Object>) value;
                appendObject(json, inner);
            } else if (value instanceof String) {
                json.append('"').append(((String) value).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            } else {
                json.append(value);
            }
        }
        json.append('}');
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        String value = query.get(name);
        return value != null && value.matches("-?\\d{1,9}") ? Integer.parseInt(value) : fallback;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            query.put(name, value);
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        ApiStandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in Pixabay API: " + standIn.pixabayBaseUrl());
        System.out.println("Stand-in Pexels API:  " + standIn.pexelsBaseUrl());
        System.out.println("Point the app at it with -Dpixabay.base.url=" + standIn.pixabayBaseUrl()
                + " -Dpexels.base.url=" + standIn.pexelsBaseUrl());
    }
}
