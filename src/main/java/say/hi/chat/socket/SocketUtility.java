package say.hi.chat.socket;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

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


}
