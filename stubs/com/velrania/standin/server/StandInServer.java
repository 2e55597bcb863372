package com.velrania.standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend: the one host that com.velrania.user.api.ServerUrls builds its
 * endpoints on (form posts and GETs answered with the JSON envelopes XybJavaResponseBean and
 * XybResponseBean), plus the H5 hot-update check. The real backend can't be had here, so this
 * small server, on the JDK's com.sun.net.httpserver, listens on 127.0.0.1 and answers each path
 * that an area has registered (see Areas): from what the app has posted to it (kept in memory in
 * the Store) and from the data file standin-data.json that ships beside it. A path no area knows
 * gets the 404 page a web server sends for an unknown path.
 *
 * The app is pointed at it by the setting velrania.server.url (a system property read by
 * ServerUrls when it is built), e.g. -Dvelrania.server.url=http://127.0.0.1:18531/.
 *
 * Access tokens: the stand-in hands them out (auth/appSecret!get, auth/accessToken!getToken). A
 * request that carries an access_token the stand-in did not hand out is answered 401, so that the
 * app fetches a new one; a request with none, or an empty one, is served as anonymous.
 *
 * Every JSON answer carries the appSign header the app checks (see Signer).
 *
 * The chat's websocket is answered by ChatSocket, on the port after this server's.
 *
 * Run alone: java ... com.velrania.standin.server.StandInServer [port]
 */
public final class StandInServer {

    /** The setting that points the app at a server: the base URL, ending in "/". */
    public static final String SETTING = "velrania.server.url";
    /** The table of access tokens handed out, keyed by "token". */
    public static final String ACCESS_TOKENS = "accessTokens";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Router router = new Router();
    private final Store store;
    private final Signer signer;
    private final String baseUrl;
    private final ChatSocket chat;

    private StandInServer(int port, Store store) throws IOException {
        this.store = store;
        this.signer = new Signer(store.object("app"));
        for (Area area : Areas.all()) {
            area.register(router);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        chat = new ChatSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), http.getAddress().getPort() + 1), store);
        chat.register(router);
    }

    /** Starts a server on the port (0: any free port) with the data file's contents. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port, Store.load());
        server.http.start();
        server.chat.open();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        chat.close();
    }

    /** The address the app must use as its base URL, e.g. "http://127.0.0.1:18531/". */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** The port that the setting's URL names, or def when the setting is absent. */
    public static int portOfSetting(int def) {
        String url = System.getProperty(SETTING);
        if (url == null || url.isEmpty()) {
            return def;
        }
        int port = URI.create(url.trim()).getPort();
        return port > 0 ? port : def;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : portOfSetting(18531);
        StandInServer server = start(port);
        System.out.println("stand-in server at " + server.baseUrl() + " (" + server.router.all().size() + " endpoints)");
    }

    /** Answers one request: by the endpoint registered for the path, or as an unknown path. */
    private Reply answer(String path, String method, String query, Map<String, List<String>> headers,
                         String contentType, byte[] body) {
        Call call = new Call(path, method, query, headers, contentType, body, store, baseUrl);
        Endpoint endpoint = router.find(path);
        if (endpoint == null) {
            System.err.println("stand-in server: no endpoint for /" + path);
            return Reply.notFound(path);
        }
        String token = call.param("access_token");
        if (token != null && !token.isEmpty() && store.table(ACCESS_TOKENS, "token").get(token) == null) {
            JsonObject o = Json.obj("code", 401, "states", 401, "msg", "access_token无效", "info", "access_token无效");
            return Reply.json(o);
        }
        try {
            return endpoint.handle(call);
        } catch (Exception | LinkageError e) {
            System.err.println("stand-in server: /" + path + " failed");
            e.printStackTrace();
            return Reply.serverError(String.valueOf(e));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = URLDecoder.decode(uri.getRawPath(), "UTF-8");
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            byte[] body = readAll(exchange.getRequestBody());
            Reply reply = answer(path, exchange.getRequestMethod(), uri.getRawQuery(), exchange.getRequestHeaders(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            if (reply.contentType.startsWith("application/json")) {
                exchange.getResponseHeaders().set("appSign", signer.sign(reply.text()));
            }
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
