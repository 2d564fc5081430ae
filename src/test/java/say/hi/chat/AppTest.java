package say.hi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import say.hi.chat.socket.SocketUtility;
import say.hi.chat.temp_data.TempData;

/**
 * Runs the app under Robolectric against the stub backend (started here when it isn't running):
 * each test is a new install on a new device, with the process-wide caches cleared as a new process
 * would have them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    static final String STUB = System.getProperty("sayhi.baseUrl", "http://127.0.0.1:8642");
    static final String DEFAULT_SETTINGS = "{\"ads\":{\"isEnabled\":false,\"interstitialActionCounter\":3,\"ads\":{"
            + "\"interstitial\":{\"isEnabled\":true,\"fanAdId\":\"stub-interstitial\"},"
            + "\"homeTopBanner\":{\"isEnabled\":true,\"fanAdId\":\"stub-home-top\"}}},"
            + "\"upgrade\":{\"force\":false,\"recommend\":false},\"reportsToBlock\":3}";
    private static final OkHttpClient http = new OkHttpClient();

    protected Application app;
    private final List<Peer> peers = new ArrayList<>();
    protected String deviceId;

    @BeforeClass
    public static void startStub() throws Exception {
        int port = Integer.parseInt(STUB.substring(STUB.lastIndexOf(':') + 1));
        if (!listening(port)) {
            Process stub = new ProcessBuilder("node", "stubs/server/server.js").redirectErrorStream(true)
                    .redirectOutput(new File("target/stub-server.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
            for (int i = 0; i < 100 && !listening(port); i++) Thread.sleep(100);
        }
    }

    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Before
    public void newDevice() {
        resetProcess();
        app = RuntimeEnvironment.getApplication();
        deviceId = "device-" + UUID.randomUUID();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        Robolectric.setupContentProvider(PicassoProvider.class, "say.hi.chat.com.squareup.picasso");
    }

    @After
    public void endProcess() throws IOException {
        for (Peer peer : peers) peer.socket.disconnect();
        resetProcess();
        rest("PUT", "/settings", DEFAULT_SETTINGS);
    }

    /** What a new process starts with. */
    protected static void resetProcess() {
        if (SocketUtility.socket != null) {
            SocketUtility.socket.off();
            SocketUtility.socket.disconnect();
            SocketUtility.socket = null;
        }
        TempData.cacheUser = null;
        TempData.cachePendingMessageList = Collections.synchronizedList(new ArrayList<>());
        TempData.cacheConversationList = Collections.synchronizedList(new ArrayList<>());
        TempData.featureConfig = null;
        TempData.upgradeConfig = null;
        TempData.adConfigs = null;
        TempData.isSoftDeleting = false;
    }

    /**
     * Lets the main looper run while the app's threads work, until the condition holds. The app's
     * clock moves on with real time, so delayed work runs too.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen the app started next, which must be of the given class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected FriendChatActivity openChat(String friendId) {
        Intent intent = new Intent(app, FriendChatActivity.class).putExtra("conversationUserId", friendId);
        return Robolectric.buildActivity(FriendChatActivity.class, intent).setup().get();
    }

    protected StartupActivity start() {
        return Robolectric.buildActivity(StartupActivity.class).setup().get();
    }

    /** A returning user of this device (terms accepted, profile set up) opening the app. */
    protected FriendsActivity signIn(String fields) throws IOException {
        update(account(deviceId).get("id").getAsString(), fields);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_TNC_ACCEPTED", true).apply();
        start();
        FriendsActivity friends = follow(FriendsActivity.class);
        waitFor("the socket to connect", () -> SocketUtility.socket.connected());
        return friends;
    }

    protected Peer peer(String name, String fields) throws Exception {
        Peer peer = new Peer(name, fields);
        peers.add(peer);
        return peer;
    }

    /** Makes friendId a friend of this device's user on the server. */
    protected static void befriend(String userId, String friendId) throws IOException {
        rest("POST", "/friends/add", "{\"userId\":\"" + userId + "\",\"friendId\":\"" + friendId + "\"}");
    }

    /** A finger down and up on the view, for the views that act on touch. */
    protected static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Picks item from the popup menu that menuButton opens, and returns the dialog it shows. */
    protected static Dialog choose(Activity screen, int menuButton, int item) {
        screen.findViewById(menuButton).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog on screen, once the app shows one. */
    protected static Dialog dialog() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** An account made on the stub for another device, as its own app would. */
    protected static JsonObject account(String deviceId) throws IOException {
        return JsonParser.parseString(rest("POST", "/account/sync", "{\"deviceId\":\"" + deviceId + "\"}")).getAsJsonObject();
    }

    protected static void update(String userId, String fields) throws IOException {
        rest("POST", "/account/update", "{\"userId\":\"" + userId + "\"," + fields + "}");
    }

    protected static String rest(String method, String path, String json) throws IOException {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        try (Response response = http.newCall(new Request.Builder().url(STUB + path).method(method, body).build()).execute()) {
            return response.body().string();
        }
    }
}
