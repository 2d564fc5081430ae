package say.hi.chat.socket;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.Map;

import say.hi.chat.util.constant.API;

public class SocketUtility {

    public static Socket socket;

    public static Socket socketGetInstance() throws URISyntaxException {
        return socket;
    }

    public static void socketInit() throws URISyntaxException {
        // The socket is created once and reused. connect() runs on every call, including later
        // ones.
        if (socket == null) {
            IO.Options options = new IO.Options();
            options.transports = new String[]{"websocket"};
            options.query = "token=TOKEN_PLACEHOLDER";
            socket = IO.socket(API.SOCKET_ENDPOINT, options);
        }
        socket.connect();

    }

    /**
     * Adds a screen's listener to the socket and keeps it in that screen's listeners, so that off
     * can take it away again. The socket outlives every screen.
     */
    public static void on(Map<String, Emitter.Listener> listeners, String event, Emitter.Listener listener) {
        listeners.put(event, listener);
        socket.on(event, listener);
    }

    /** Removes a screen's listeners from the socket, when the screen is destroyed. */
    public static void off(Map<String, Emitter.Listener> listeners) {
        if (socket != null) {
            for (Map.Entry<String, Emitter.Listener> listener : listeners.entrySet()) {
                socket.off(listener.getKey(), listener.getValue());
            }
        }
    }


}
