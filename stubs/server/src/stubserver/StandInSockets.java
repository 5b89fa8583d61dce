package stubserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The server's websockets (API.WS_URL, API.CHARGE_WS_URL): each connection goes to the socket
 * registered for the start of its path, e.g. "carcontrol/websocket" or "pile/op".
 */
public class StandInSockets extends WebSocketServer {

    /** One kind of socket; a connection's state may be kept with conn.setAttachment. */
    public interface Socket {
        void onOpen(WebSocket conn, String path);

        void onMessage(WebSocket conn, String message) throws Exception;

        void onClose(WebSocket conn);
    }

    private final State state;
    private final Map<String, Socket> sockets = new LinkedHashMap<String, Socket>();
    private final Map<WebSocket, Socket> open = new java.util.concurrent.ConcurrentHashMap<WebSocket, Socket>();
    private final CountDownLatch started = new CountDownLatch(1);

    public StandInSockets(State state, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.state = state;
        setReuseAddr(true);
    }

    public void register(String path, Socket socket) {
        sockets.put(path, socket);
    }

    void copyFrom(StandInSockets other) {
        sockets.putAll(other.sockets);
    }

    /** Starts and waits until it listens; returns the bound port. */
    public int begin() throws InterruptedException {
        start();
        started.await();
        return getPort();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        for (Map.Entry<String, Socket> entry : sockets.entrySet()) {
            if (path.startsWith(entry.getKey())) {
                open.put(conn, entry.getValue());
                synchronized (state) {
                    entry.getValue().onOpen(conn, path);
                }
                return;
            }
        }
        conn.close(1003, "unknown socket " + path);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Socket socket = open.get(conn);
        if (socket == null) {
            return;
        }
        try {
            synchronized (state) {
                socket.onMessage(conn, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Socket socket = open.remove(conn);
        if (socket != null) {
            synchronized (state) {
                socket.onClose(conn);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
        started.countDown();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
