// Stand-in for the movie database's servers (web API, image host, avatar host, website), used by
// tests and the start command. One loopback HTTP server: the API at /3/, pictures at /t/p/,
// avatars at /avatar/ and the website (sign-in approval, account page) at /web/.
package moviedb;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Imitates the movie database's servers on one loopback port. It loads MovieData once and gives it
 * to an Accounts and an Api object, which share it. Every request goes through a single handler on
 * a daemon thread pool, and each request updates lastRequestAt. The path is split into URL-decoded
 * segments, with a literal plus sign kept as plus rather than turned into a space. Paths under 3
 * go to Api for any method. Other paths accept only GET, and routes that match nothing answer 404.
 * A RuntimeException thrown while answering becomes a 500 JSON error.
 */
public final class StubServer {

    /** One answer: status, content type and body. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            String text = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(body);
            return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(int status, String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body>" + body + "</body></html>";
            return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final MovieData data;
    private final Accounts accounts;
    private final Api api;
    private volatile long lastRequestAt;

    private StubServer(HttpServer server, MovieData data) {
        this.server = server;
        this.data = data;
        this.accounts = new Accounts(data.root.account);
        this.api = new Api(data, accounts);
        this.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "moviedb-stub");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** Starts the server on loopback; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer stub = new StubServer(http, MovieData.load());
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String apiBase() {
        return base() + "3/";
    }

    public String imageBase() {
        return base() + "t/p/";
    }

    public String avatarBase() {
        return base() + "avatar/";
    }

    public String webBase() {
        return base() + "web/";
    }

    private String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Points the app's settings (system properties) at this server. */
    public void pointAppHere() {
        System.setProperty("moviebrowser.api.base", apiBase());
        System.setProperty("moviebrowser.image.base", imageBase());
        System.setProperty("moviebrowser.avatar.base", avatarBase());
        System.setProperty("moviebrowser.web.base", webBase());
    }

    /** When the last request arrived (System.currentTimeMillis()), or 0 before the first. */
    public long lastRequestAt() {
        return lastRequestAt;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("moviebrowser.api.base=" + stub.apiBase());
        System.out.println("moviebrowser.image.base=" + stub.imageBase());
        System.out.println("moviebrowser.avatar.base=" + stub.avatarBase());
        System.out.println("moviebrowser.web.base=" + stub.webBase());
        new CountDownLatch(1).await();
    }

    // ----- dispatch -----

    private void serve(HttpExchange exchange) throws IOException {
        lastRequestAt = System.currentTimeMillis();
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Api.error(500, 11, "Internal error: Something went wrong, contact TMDb.");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        List<String> seg = new ArrayList<>();
        for (String s : exchange.getRequestURI().getRawPath().split("/")) {
            if (!s.isEmpty()) {
                seg.add(decode(s.replace("+", "%2B")));
            }
        }
        String root = seg.isEmpty() ? "" : seg.get(0);
        if (root.equals("3")) {
            return api.handle(method, seg.subList(1, seg.size()), query(exchange), body(exchange));
        }
        if (!method.equals("GET")) {
            return Reply.html(405, "Not allowed", "<p>Method not allowed.</p>");
        }
        if (root.equals("t") && seg.size() == 4 && seg.get(1).equals("p")) {
            // The size segment is ignored. Every size of a file gets the same small solid PNG,
            // chosen only by whether the data lists it as a backdrop. The real image host serves
            // the picture scaled to the requested size.
            return picture("/" + seg.get(3));
        }
        if (root.equals("avatar") && seg.size() == 2) {
            String hash = Accounts.avatarHash(accounts.account());
            // The avatar is always a 16x16 solid PNG made from the hash, not an uploaded picture.
            return seg.get(1).equals(hash) ? png(hash, 16, 16) : missing();
        }
        if (root.equals("web")) {
            return website(seg.subList(1, seg.size()));
        }
        return missing();
    }

    /** GET /t/p/{size}/{file}: a placeholder shaped like the kind of picture the data names. */
    private Reply picture(String path) {
        String kind = data.pictures.get(path);
        if (kind == null) {
            return missing();
        }
        return kind.equals("backdrop") ? png(path, 32, 18) : png(path, 20, 30);
    }

    private Reply website(List<String> seg) {
        if (seg.size() >= 2 && seg.size() <= 3 && seg.get(0).equals("authenticate")) {
            String token = seg.get(1);
            // Any GET of this link approves the token, with no sign-in and no check of which user
            // is asking. The real site makes the signed-in user approve the request.
            if (seg.size() == 3 && seg.get(2).equals("allow")) {
                if (!accounts.approve(token)) {
                    return Reply.html(404, "Invalid token", "<p>The request token is either expired or invalid.</p>");
                }
                return Reply.html(200, "Approved", "<h1>Approved</h1><p>You have granted the application"
                        + " access to your account. You can return to the app now.</p>");
            }
            if (seg.size() == 2) {
                if (accounts.token(token) == null) {
                    return Reply.html(404, "Invalid token", "<p>The request token is either expired or invalid.</p>");
                }
                String allow = webBase() + "authenticate/" + token + "/allow";
                return Reply.html(200, "Approve access", "<h1>Approve access</h1><p>An application wants"
                        + " to use your account " + escape(accounts.account().username) + ".</p>"
                        + "<p><a id=\"allow\" href=\"" + allow + "\">Allow</a></p>");
            }
        }
        if (seg.size() == 2 && seg.get(0).equals("u")) {
            MovieData.Account a = accounts.account();
            if (!seg.get(1).equals(a.username)) {
                return Reply.html(404, "Not found", "<p>No such user.</p>");
            }
            return Reply.html(200, escape(a.username), "<img src=\"" + avatarBase() + Accounts.avatarHash(a)
                    + "\" alt=\"avatar\"><h1>" + escape(a.name) + "</h1><p>@" + escape(a.username) + "</p>");
        }
        return Reply.html(404, "Not found", "<p>The page could not be found.</p>");
    }

    // ----- helpers -----

    private static Reply png(String name, int width, int height) {
        return new Reply(200, "image/png", Png.solid(name, width, height));
    }

    private static Reply missing() {
        return new Reply(404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                if (!q.containsKey(name)) {
                    q.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }
        return q;
    }

    private static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
