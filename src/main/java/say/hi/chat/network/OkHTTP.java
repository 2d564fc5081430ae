package say.hi.chat.network;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import say.hi.chat.model.SyncAccountResponse;
import say.hi.chat.model.UpdateAccountRequest;
import say.hi.chat.model.UpdateProfileImageResponse;
import say.hi.chat.model.User;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.GenericUtil;
import say.hi.chat.util.constant.API;

/**
 * The REST calls to the backend at API.API_ENDPOINT. Each call blocks, so callers run it off the
 * main thread; a failed call gives null or false.
 */
public class OkHTTP {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    /**
     * Returns the body of a successful response, or null when the request fails or the server
     * answers with an error status.
     */
    private static String execute(Request request) {
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String post(String path, Object body) {
        return execute(new Request.Builder()
                .url(API.API_ENDPOINT + path)
                .post(RequestBody.create(JSON, gson.toJson(body)))
                .build());
    }

    /**
     * The account of this device; the server creates one on the first sync.
     */
    public static SyncAccountResponse syncAccount(String deviceId) {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", deviceId);
        return gson.fromJson(post("/account/sync", body), SyncAccountResponse.class);
    }

    public static boolean updateAccount(UpdateAccountRequest updateAccountRequest) {
        return post("/account/update", updateAccountRequest) != null;
    }

    /**
     * Sends the picked file to featureConfig's image service for the cached user.
     */
    public static UpdateProfileImageResponse uploadProfileImage(Context context, Uri uri) {
        String path = GenericUtil.uriToFilename(context, uri);
        if (GenericUtil.isEmptyString(path) || TempData.featureConfig == null) {
            return null;
        }
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userId", TempData.cacheUser.getId())
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        return gson.fromJson(execute(new Request.Builder()
                .url(TempData.featureConfig.getImageServiceUrl())
                .post(body)
                .build()), UpdateProfileImageResponse.class);
    }

    public static UpdateProfileImageResponse downloadProfileImage(String userId) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        return gson.fromJson(post("/account/image", body), UpdateProfileImageResponse.class);
    }

    /**
     * Adds friendId to the cached user's friends and returns that friend's profile.
     */
    public static User addFriend(String friendId) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", TempData.cacheUser.getId());
        body.addProperty("friendId", friendId);
        return gson.fromJson(post("/friends/add", body), User.class);
    }

    /**
     * type is BLOCK, UNBLOCK or DELETE, applied to the cached user's friend entry.
     */
    public static boolean syncFriend(String friendId, String type) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", TempData.cacheUser.getId());
        body.addProperty("friendId", friendId);
        body.addProperty("type", type);
        return post("/friends/sync", body) != null;
    }

    public static boolean reportUser(String userId, String reason) {
        JsonObject body = new JsonObject();
        body.addProperty("reporterId", TempData.cacheUser.getId());
        body.addProperty("userId", userId);
        body.addProperty("reason", reason);
        return post("/report", body) != null;
    }

    public static boolean feedback(String userId, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        body.addProperty("text", text);
        return post("/feedback", body) != null;
    }
}
