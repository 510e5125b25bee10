package com.lorlator.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's HTTP API (the hosts under courier.example and their variants, see
 * net/ApiConfig). The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), so each
 * request line carries the full URL; the server dispatches on the path (or host + path where the
 * same path means different things) through a table of handlers, one per path, and answers
 * from its in-memory state seeded from stubs/server/api-seed.json.
 *
 * To add endpoints: write a handler per path in an XxxApi class (see MemberApi) and register it
 * in {@link #ApiServer(ApiState)}.
 */
public final class ApiServer {

    /** The seed file, relative to the project root (the working directory of mvn and surefire). */
    public static final Path DEFAULT_SEED = Paths.get("stubs/server/api-seed.json");

    private final ApiState state;
    private final Map<String, ApiHandler> exact = new LinkedHashMap<>();
    private final Map<String, ApiHandler> prefixes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public ApiServer() {
        this(loadSeed(DEFAULT_SEED));
    }

    public ApiServer(ApiState state) {
        this.state = state;
        routePrefix("/upload/", (request, s) -> serveUpload(request, s));
        MemberApi.register(this);
        ProfileApi.register(this);
        AccountApi.register(this);
        MessageApi.register(this);
        CityApi.register(this);
        ScanApi.register(this);
        TeamApi.register(this);
        ProjectApi.register(this);
        SkillApi.register(this);
        OrderApi.register(this);
        OrderActionApi.register(this);
        PayApi.register(this);
        CourierApi.register(this);
    }

    private static ApiState loadSeed(Path seed) {
        try {
            return ApiState.load(seed);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read API seed " + seed.toAbsolutePath(), e);
        }
    }

    /** Registers the handler of a path on every host. */
    public void route(String path, ApiHandler handler) {
        exact.put(path, handler);
    }

    /** Registers the handler of a path on one host only (checked before the any-host table). */
    public void route(String host, String path, ApiHandler handler) {
        exact.put(host.toLowerCase(Locale.ROOT) + path, handler);
    }

    /** Registers a handler for every path that starts with prefix; the rest is request.tail(). */
    public void routePrefix(String prefix, ApiHandler handler) {
        prefixes.put(prefix, handler);
    }

    /** Answers one request (also usable without the socket). */
    public ApiReply dispatch(ApiRequest request) {
        ApiHandler handler = exact.get(request.host() + request.path());
        if (handler == null) {
            handler = exact.get(request.path());
        }
        if (handler == null) {
            String best = null;
            for (String prefix : prefixes.keySet()) {
                if (request.path().startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            if (best != null) {
                handler = prefixes.get(best);
                request.tail = request.path().substring(best.length());
            }
        }
        if (handler == null) {
            System.err.println("ApiServer: no endpoint for " + request.method() + " " + request.host() + request.path());
            return ApiReply.raw(404, "text/plain;charset=UTF-8",
                    ("no endpoint " + request.path()).getBytes(StandardCharsets.UTF_8));
        }
        synchronized (state) {
            return handler.handle(request, state);
        }
    }

    /** Starts listening on 127.0.0.1; port 0 picks a free port. Returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The state, for tests (read it while the app is idle, or under its lock). */
    public ApiState state() {
        return state;
    }

    /** The last SMS code sent to the phone and not used yet; null if none. */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.smsCode(phone);
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = exchange.getRequestHeaders().getFirst("Host");
                if (host != null && host.contains(":")) {
                    host = host.substring(0, host.indexOf(':'));
                }
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
            ApiRequest request = new ApiRequest(exchange.getRequestMethod(), host, uri.getPath(),
                    uri.getRawQuery(), headers, readAll(exchange.getRequestBody()));
            ApiReply reply;
            try {
                reply = dispatch(request);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = ApiReply.raw(500, "text/plain;charset=UTF-8",
                        String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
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
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static ApiReply serveUpload(ApiRequest request, ApiState state) {
        ApiRequest.Upload upload = state.upload(request.path());
        return upload == null
                ? ApiReply.raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8))
                : ApiReply.raw(200, upload.contentType, upload.data);
    }

    /**
     * Starts the server on the port given (default 8080) and prints the bound port; it runs until
     * the process is stopped (the HTTP dispatcher thread keeps the JVM alive).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer apiServer = new ApiServer();
        int bound = apiServer.start(port);
        System.out.println("API stand-in listening on 127.0.0.1:" + bound
                + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + bound + ")");
    }
}
