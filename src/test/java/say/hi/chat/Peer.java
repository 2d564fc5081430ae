package say.hi.chat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.socket.client.IO;
import io.socket.client.Socket;

/** Another user's app on another device: an account on the stub and a socket speaking the app's events. */
class Peer {
    final String id;
    final String name;
    final Socket socket;
    private final List<Object[]> events = Collections.synchronizedList(new ArrayList<>());

    Peer(String name, String fields) throws Exception {
        this.name = name;
        id = AppTest.account("peer-" + UUID.randomUUID()).get("id").getAsString();
        AppTest.update(id, "\"username\":\"" + name + "\"" + fields);
        IO.Options options = new IO.Options();
        options.transports = new String[]{"websocket"};
        socket = IO.socket(AppTest.STUB, options);
        socket.onAnyIncoming(events::add);
        socket.connect();
    }

    /** Goes online for friend chat, as the app does after "connected". */
    void joinFriends(String... friendIds) {
        socket.emit("get_personal_room", id, new Gson().toJson(friendIds));
        AppTest.waitFor(name + " to join", () -> last("my_friends_status") != null);
    }

    /** The arguments of the last such event received, or null. */
    Object[] last(String event) {
        synchronized (events) {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (events.get(i)[0].equals(event)) return events.get(i);
            }
        }
        return null;
    }

    Object[] await(String event) {
        AppTest.waitFor(name + " to get " + event, () -> last(event) != null);
        return last(event);
    }

    int count(String event) {
        synchronized (events) {
            return (int) events.stream().filter(e -> e[0].equals(event)).count();
        }
    }
}
