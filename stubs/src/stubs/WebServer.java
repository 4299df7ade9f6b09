/*
 * Stand-in for the app's web server, the backend at api.example and appserver.example
 * (the real server can't be had). The app is pointed at it through the JVM proxy settings
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so the app's URLs stay unchanged.
 * Every answer is computed from the data folder (system property stubs.data, default
 * "stubs/data"): restaurants.json, awards.json and the photos images/CODE/N.jpg.
 * Uses only the JDK's com.sun.net.httpserver and the basic org.json API.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public final class WebServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String JSON = "application/json; charset=utf-8";
    private static final String APP = "/development/android/app/", WND = "/development/android/wineanddine/";
    private static final String[] DETAILS = {"restaurant_name", "address", "postal_code", "lunch", "dinner",
        "others", "byo_champagne", "price_category", "alfresco", "vegetarian", "description", "reservation_no",
        "category_name", "reservation_email", "restaurant_code", "stars", "award", "banner", "whatsapp_link"};
    private static HttpServer server;

    private WebServer() {}

    /** Starts serving on 127.0.0.1:${http.proxyPort:-8099}; does nothing if this or another copy already serves it. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            final HttpServer s = HttpServer.create(
                    new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort", 8099)), 0);
            s.createContext("/", new HttpHandler() {
                public void handle(HttpExchange ex) throws IOException { serve(ex); }
            });
            s.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stubs.WebServer"); t.setDaemon(true); return t;
                }
            }));
            // started from a daemon thread, so the server's dispatcher thread (which inherits it) is a daemon too
            Thread starter = new Thread(new Runnable() { public void run() { s.start(); } });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (BindException e) {
            // an earlier copy of this class (loaded by another class loader) already serves the port
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the stub web server", e);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            File data = new File(System.getProperty("stubs.data", "stubs/data"));
            if (path.startsWith(WND + "images/")) {
                String[] p = path.substring(WND.length() + 7).split("/", -1);
                File photo = p.length == 2 && plain(p[0]) && plain(p[1]) && p[1].endsWith(".jpg")
                        ? new File(data, "images/" + p[0] + "/" + p[1]) : null;
                if (photo != null && photo.isFile()) {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(photo.toPath()));
                    return;
                }
            } else {
                JSONObject answer = answer(path, query(ex.getRequestURI().getRawQuery()), data);
                if (answer != null) {
                    send(ex, 200, JSON, answer.toString().getBytes(UTF8));
                    return;
                }
            }
            send(ex, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(UTF8));
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    /** The JSON answer for a path, or null when the path is unknown. */
    private static JSONObject answer(String path, Map<String, String> q, File data) throws Exception {
        JSONArray restaurants = read(new File(data, "restaurants.json")), idioms = new JSONArray();
        if (path.equals(APP + "search.php")) {
            String k = q.containsKey("keyword") ? q.get("keyword").trim().toLowerCase(Locale.ROOT) : "";
            for (int i = 0; i < restaurants.length() && k.length() > 0; i++) {
                JSONObject r = restaurants.getJSONObject(i);
                String text = r.optString("restaurant_name") + "\n" + r.optString("category_name") + "\n"
                        + r.optString("location_name");
                if (text.toLowerCase(Locale.ROOT).contains(k))
                    idioms.put(pick(r, "restaurant_code", "category_name", "restaurant_name", "location_name"));
            }
        } else if (path.equals(WND + "new/restaurant_details.php")) {
            String code = q.containsKey("restaurant_code") ? q.get("restaurant_code").trim() : "";
            for (int i = 0; i < restaurants.length(); i++) {
                JSONObject r = restaurants.getJSONObject(i);
                if (!code.equals(r.optString("restaurant_code"))) continue;
                int photos = 0;
                while (plain(code) && new File(data, "images/" + code + "/" + (photos + 1) + ".jpg").isFile()) photos++;
                idioms.put(pick(r, DETAILS).put("no_of_images", String.valueOf(photos)));
            }
        } else if (path.equals(APP + "wine_awards.php")) {
            JSONArray awards = read(new File(data, "awards.json"));
            for (int i = 0; i < awards.length(); i++)
                idioms.put(pick(awards.getJSONObject(i), "restaurant_code", "award_name", "recepient_name", "present"));
            return ok(idioms);
        } else if (path.equals(WND + "house_of_stars.php")) {
            String stars = q.containsKey("stars") ? q.get("stars").trim() : "";
            for (int i = 0; i < restaurants.length(); i++)
                if (stars.equals(restaurants.getJSONObject(i).optString("stars")))
                    idioms.put(pick(restaurants.getJSONObject(i), "restaurant_name", "restaurant_code"));
            return ok(idioms);
        } else if (path.equals(WND + "new/area.php")) {
            Set<String> seen = new HashSet<String>();
            for (int i = 0; i < restaurants.length(); i++) {
                JSONObject r = restaurants.getJSONObject(i);
                if (seen.add(r.optString("location_name") + "\n" + r.optString("area_code")))
                    idioms.put(new JSONObject().put("area_name", r.optString("location_name"))
                            .put("area_code", r.optString("area_code")));
            }
            return ok(idioms);
        } else {
            return null;
        }
        return idioms.length() > 0 ? ok(idioms) : new JSONObject().put("success", 0);
    }

    private static JSONObject ok(JSONArray idioms) throws Exception {
        return new JSONObject().put("success", 1).put("idioms", idioms);
    }

    private static JSONObject pick(JSONObject from, String... fields) throws Exception {
        JSONObject o = new JSONObject();
        for (String f : fields) o.put(f, from.optString(f));
        return o;
    }

    private static JSONArray read(File f) throws Exception {
        return new JSONArray(new String(Files.readAllBytes(f.toPath()), UTF8));
    }

    private static boolean plain(String name) {
        return name.length() > 0 && !name.contains("/") && !name.contains("\\") && !name.contains("..");
    }

    /** The query parameters, URL-decoded as UTF-8 ('+' is a space); the first value of a name wins. */
    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!params.containsKey(name)) params.put(name, URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
