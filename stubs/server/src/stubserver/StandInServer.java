package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend: the HTTP JSON API under API.BASE_URL, and the pictures under
 * images/ (State.pictures). Every request's parameters (query string, JSON body, urlencoded or
 * multipart form) are merged into one JSONObject; the session comes from "__sk" (query, header or
 * form field).
 */
public class StandInServer {

    /** One endpoint: the request parameters and the caller's session (null for a guest) to a reply. */
    public interface Endpoint {
        Reply call(JSONObject params, Session session) throws Exception;
    }

    public final State state;
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private HttpServer http;
    private ExecutorService executor;
    /** The websockets; register them in an area's register(server). */
    public StandInSockets sockets;
    /** The car-control TCP side, set by RentApi; it listens beside the websockets (see start). */
    RentApi.CarControlTcp tcp;
    /** The address (host:port) that the request being answered reached. */
    private final ThreadLocal<String> host = new ThreadLocal<String>();

    public StandInServer(State state) {
        this.state = state;
        SpineApi.register(this);
        RentApi.register(this);
        ReserveApi.register(this);
        WalletApi.register(this);
        CouponApi.register(this);
        AuditApi.register(this);
        ChargeApi.register(this);
        ServiceApi.register(this);
        OldApi.register(this);
    }

    public StandInServer() throws IOException {
        this(State.load());
    }

    /** An endpoint open to guests; session is null when the caller has none. */
    public void open(String path, Endpoint endpoint) {
        endpoints.put(strip(path), endpoint);
    }

    /** The endpoint registered for path so far, or null (for an area that extends another's). */
    public Endpoint endpoint(String path) {
        return endpoints.get(strip(path));
    }

    /** An endpoint for members: without a live session it answers code -4. */
    public void member(String path, final Endpoint endpoint) {
        endpoints.put(strip(path), new Endpoint() {
            @Override
            public Reply call(JSONObject params, Session session) throws Exception {
                return session == null ? Reply.of(Reply.LOGIN, "请先登录") : endpoint.call(params, session);
            }
        });
    }

    /** The websockets of an area; they are served on their own port (see start). */
    public StandInSockets sockets() {
        if (sockets == null) {
            sockets = new StandInSockets(state, 0);
        }
        return sockets;
    }

    /** The address (host:port) that the request being answered reached, as its Host header gives it. */
    public String host() {
        return host.get();
    }

    /**
     * Starts listening on port (0 = any free port) and returns the bound port; the websockets
     * listen on wsPort and the car-control TCP side on tcpPort (0 = any free port), see wsPort()
     * and tcpPort().
     */
    public int start(int port, int wsPort, int tcpPort) throws IOException {
        StandInSockets registered = sockets();
        sockets = new StandInSockets(state, wsPort);
        sockets.copyFrom(registered);
        try {
            sockets.begin();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        tcp.start(tcpPort);
        return start(port);
    }

    public int wsPort() {
        return sockets.getPort();
    }

    public int tcpPort() {
        return tcp.port();
    }

    /** Starts the HTTP API only, on port (0 = any free port), and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        if (sockets != null) {
            try {
                sockets.stop(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        tcp.stop();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("krunner.server.port", "8880"));
        int wsPort = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("krunner.ws.port", String.valueOf(port + 1)));
        int tcpPort = Integer.parseInt(args.length > 2 ? args[2] : System.getProperty("krunner.tcp", "localhost:8882").split(":")[1]);
        StandInServer server = new StandInServer();
        int bound = server.start(port, wsPort, tcpPort);
        System.out.println("stand-in server on port " + bound + ", websockets on port " + server.wsPort() + ", car control (TCP) on port " + server.tcpPort());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = strip(ex.getRequestURI().getPath());
            byte[] picture = path.startsWith("images/") ? state.pictures.get(path.substring(7)) : null;
            if (picture != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "application/octet-stream" : type, picture);
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
                return;
            }
            JSONObject params = params(ex);
            String sk = params.getString("__sk");
            if (sk == null || sk.isEmpty()) {
                sk = ex.getRequestHeaders().getFirst("__sk");
            }
            params.remove("__sk");
            host.set(ex.getRequestHeaders().getFirst("Host"));
            Reply reply;
            synchronized (state) {
                try {
                    reply = endpoint.call(params, state.session(sk));
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = Reply.of(Reply.FATAL, "服务器错误: " + e);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toJson());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String strip(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    /** Query string, then the body: JSON, urlencoded form or multipart form (a file part is kept, see State.upload, and gives its name). */
    JSONObject params(HttpExchange ex) throws IOException {
        JSONObject p = new JSONObject();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (body.length == 0) {
            return p;
        }
        if (type.startsWith("multipart/")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), p);
        } else if (type.contains("json") || text.startsWith("{")) {
            JSONObject json = JSON.parseObject(text);
            if (json != null) {
                p.putAll(json);
            }
        } else {
            parseForm(text, p);
        }
        return p;
    }

    private static void parseForm(String raw, JSONObject p) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String contentType, JSONObject p) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) {
                continue;
            }
            String text = new String((fileName != null ? fileName : value).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (fileName != null) {
                text = state.upload(text, value.getBytes(StandardCharsets.ISO_8859_1));
            }
            // several parts of one name (e.g. photos) are joined with commas
            p.put(name, p.containsKey(name) ? p.getString(name) + "," + text : text);
        }
    }

    private static String attribute(String head, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
