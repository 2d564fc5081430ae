/*
 * Runs the app's entry screen: it loads the account from the server by the device's Android ID,
 * fills the static TempData caches, opens the socket, and then routes the user onward. When
 * TempData.cacheUser is already set, an earlier sync in this process has succeeded, so the
 * activity routes straight away. Otherwise setupConnection runs syncAccount on a background thread
 * and then reads the result back from TempData: the user, the blocked and deleted flags and the
 * upgrade config. It posts the matching dialog to the UI thread or calls moveToNextScreen. From
 * these dialogs the user can retry through setupConnection, close the activity, update the app, or
 * reset the account, which restarts the process.
 */
package say.hi.chat;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import say.hi.chat.db.DbInstance;
import say.hi.chat.db.entity.MessageEntity;
import say.hi.chat.db.entity.ProfileThumbnailEntity;
import say.hi.chat.db.model.ProfileThumbnail;
import say.hi.chat.model.Conversation;
import say.hi.chat.model.FriendMessage;
import say.hi.chat.model.SyncAccountResponse;
import say.hi.chat.model.UpdateAccountRequest;
import say.hi.chat.model.UpdateProfileImageResponse;
import say.hi.chat.model.User;
import say.hi.chat.network.InternetConnection;
import say.hi.chat.network.OkHTTP;
import say.hi.chat.socket.Events;
import say.hi.chat.socket.SocketUtility;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.constant.BundleKeys;
import say.hi.chat.util.constant.Generic;
import say.hi.chat.util.constant.MessageStatus;

public class StartupActivity extends AppCompatActivity {

    /**
     * Default preferences, read only by moveToNextScreen for the terms-accepted flag.
     */
    private SharedPreferences sharedPreferences;
    private CardView cardView;
    private ProgressBar progressBar;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        cardView = findViewById(R.id.startup_cardview);
        progressBar = findViewById(R.id.startup_progress_bar);
        textView = findViewById(R.id.startup_chat_text);
        // The card is only a retry control. Its listener, set below, runs the same startup branch
        // as onCreate.
        cardView.setClickable(false);

        // Installed on the entry screen so that emoji views in later activities have a provider.
        EmojiManager.install(new GoogleEmojiProvider());

        // TempData.cacheUser is static and outlives this activity. A non-null value means a sync
        // already finished in this process, so the database setup and the network sync are
        // skipped.
        if (TempData.cacheUser == null) {
            // The DB handler must exist before syncAccount runs, because syncAccount reads
            // thumbnails and messages through the entity classes.
            DbInstance.initDbHandler(getApplicationContext());
            setupConnection();
        } else {
            moveToNextScreen();
        }

        // Under Android's View rules, setting a listener makes the card clickable. A tap shows the
        // waiting state, disables the card again and repeats the cache check from onCreate.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                textView.setText("Please wait...");
                cardView.setClickable(false);
                if (TempData.cacheUser == null) {
                    DbInstance.initDbHandler(getApplicationContext());
                    setupConnection();
                } else {
                    moveToNextScreen();
                }
            }
        });
    }

    /**
     * Sets the screen's outcome. When offline it shows the network dialog. When online and no
     * socket exists yet, it syncs on a new thread and then picks one result in a fixed order: no
     * user gives the error dialog, then blocked, then deleted, then a forced or recommended
     * upgrade, and otherwise the next screen. If a socket already exists, the method neither syncs
     * nor shows anything.
     */
    private void setupConnection() {
        InternetConnection internetConnection = new InternetConnection();
        if (internetConnection.isConnected(getApplicationContext())) {
            if (SocketUtility.socket == null) {
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // syncAccount catches its own exceptions, so success is judged here
                            // only by whether it left TempData.cacheUser set.
                            syncAccount();
                            if (TempData.cacheUser != null) {
                                // Blocked is checked before deleted, so an account flagged as both
                                // gets the blocked dialog.
                                if (TempData.cacheUser.isBlocked()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialogForBlocked();
                                        }
                                    });
                                } else if (TempData.cacheUser.isDeleted()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialogForAccountDeleted();
                                        }
                                    });
                                } else if (TempData.upgradeConfig != null && (TempData.upgradeConfig.isForce() || TempData.upgradeConfig.isRecommend())) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialogForUpgrade();
                                        }
                                    });
                                } else {
                                    // None of the checks applied, so routing continues without a
                                    // dialog.
                                    moveToNextScreen();
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialogForError();
                                    }
                                });
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else { //if network not found
            // setupConnection is called from onCreate and from dialog buttons, both on the UI
            // thread, where runOnUiThread runs the action at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialogForNetwork();
                }
            });
        }
    }

    /**
     * Fetches the account by ANDROID_ID and copies it into a new cached User. It then resolves the
     * user's thumbnail from the local table or by download, and stores the ad, upgrade and feature
     * configs. Next it builds conversations and the pending-message list from locally stored
     * messages for each friend. Finally it opens the socket once per process.
     */
    private void syncAccount() {
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        System.out.println("######## deviceId = " + deviceId);
        try {
            SyncAccountResponse syncAccountResponse = OkHTTP.syncAccount(deviceId);
            // A null response returns before cacheUser is assigned. On the paths that reach here
            // cacheUser is still null, so setupConnection shows the error dialog.
            if (syncAccountResponse == null) {
                return;
            }
            // A fresh User replaces any cached instance. The server response is the only source
            // for these fields.
            TempData.cacheUser = new User();
            TempData.cacheUser.setId(syncAccountResponse.getId());
            TempData.cacheUser.setDeviceId(syncAccountResponse.getDeviceId());
            TempData.cacheUser.setUsername(syncAccountResponse.getUsername());
            TempData.cacheUser.setBlocked(syncAccountResponse.isBlocked());
            TempData.cacheUser.setFcmToken(syncAccountResponse.getFcmToken());
            TempData.cacheUser.setDeleted(syncAccountResponse.isDeleted());
            TempData.cacheUser.setAbout(syncAccountResponse.getAbout());
            TempData.cacheUser.setGender(syncAccountResponse.getGender());
            TempData.cacheUser.setAge(syncAccountResponse.getAge());
            TempData.cacheUser.setLocation(syncAccountResponse.getLocation());
            TempData.cacheUser.setInterests(syncAccountResponse.getInterests());
            TempData.cacheUser.setDefaultBackgroundColor(syncAccountResponse.getDefaultBackgroundColor());
            TempData.cacheUser.setDefaultProfileId(syncAccountResponse.getDefaultProfileId());
            TempData.cacheUser.setProfileImageOriginal(syncAccountResponse.getProfileImageOriginal());
            TempData.cacheUser.setProfileImageThumbnail(syncAccountResponse.getProfileImageThumbnail());
            // Looks up the locally stored thumbnail row for this user id. Its file name is
            // compared below with the server's thumbnail name.
            ProfileThumbnail profileThumbnail = ProfileThumbnailEntity.getProfileThumbnailByUserId(TempData.cacheUser.getId());
            boolean shouldFetchThumbnail = true;
            // Thumbnail rule, for example: the server says "a.jpg" and the local row holds
            // "A.JPG", so the case-insensitive match uses the stored base64 and skips the
            // download. A local "b.jpg" forces a download. A null server name means no thumbnail,
            // so nothing is fetched and the base64 stays unset.
            if(TempData.cacheUser.getProfileImageThumbnail() != null){
                if (profileThumbnail.getFileName() != null && TempData.cacheUser.getProfileImageThumbnail().equalsIgnoreCase(profileThumbnail.getFileName())) {
                    TempData.cacheUser.setProfileImageThumbnailBase64(profileThumbnail.getFileContent());
                    shouldFetchThumbnail = false;
                }
            }else{
                shouldFetchThumbnail = false;
            }
            if (shouldFetchThumbnail) {
                // On success, the downloaded names override the ones from the sync response. The
                // base64 is saved under the user id so that the next startup's name comparison can
                // hit the local copy.
                UpdateProfileImageResponse profileImageResponse = OkHTTP.downloadProfileImage(TempData.cacheUser.getId());
                if(profileImageResponse != null && profileImageResponse.isSuccess()) {
                    TempData.cacheUser.setProfileImageOriginal(profileImageResponse.getProfileImageOriginal());
                    TempData.cacheUser.setProfileImageThumbnail(profileImageResponse.getProfileImageThumbnail());
                    TempData.cacheUser.setProfileImageThumbnailBase64(profileImageResponse.getProfileImageThumbnailBase64());
                    ProfileThumbnailEntity.addOrUpdateThumbnail(TempData.cacheUser.getId(), profileImageResponse.getProfileImageThumbnail(), profileImageResponse.getProfileImageThumbnailBase64());
                }
            } else {
                Log.e("shouldFetchThumbnail", "skipping user profile thumbnail fetch");
            }
            // Stored statically for other screens. setupConnection reads upgradeConfig right after
            // this method returns.
            TempData.adConfigs = syncAccountResponse.getAdConfigs();
            TempData.upgradeConfig = syncAccountResponse.getUpgradeConfig();
            TempData.featureConfig = syncAccountResponse.getFeatureConfig();
            List<User> friendList = null;
            // A missing friend list is treated as empty, so both loops below run zero times and no
            // conversations are added.
            if (syncAccountResponse.getFriendList() == null) {
                friendList = new ArrayList<User>();
            } else {
                friendList = syncAccountResponse.getFriendList();
            }
            for (User user : friendList) {
                // Friends' thumbnails are never downloaded here. Any friend with a thumbnail name
                // gets whatever base64 the local table holds, with no file-name check. The Date
                // pair only logs how long the lookup took.
                if(user.getProfileImageThumbnail() != null) {
                    Date start = new Date();
                    ProfileThumbnail friendThumbnail = ProfileThumbnailEntity.getProfileThumbnailByUserId(user.getId());
                    Date end = new Date();
                    long diff = end.getTime() - start.getTime();
                    Log.e("getProfileThumbnailByUserId time in ms: ", String.valueOf(diff));
                    user.setProfileImageThumbnailBase64(friendThumbnail.getFileContent());
                }
            }
            for (User user : friendList) {
                // Messages come from the local database, one query per friend, and a null result
                // counts as no messages.
                List<FriendMessage> messageList = MessageEntity.getMessagesByUserId(user.getId());
                if (messageList == null) {
                    messageList = new ArrayList<FriendMessage>();
                }
                for (int i = 0; i < messageList.size(); i++) {
                    // Messages whose status matches PENDING, ignoring case, are appended to the
                    // shared pending list. That list is not cleared here.
                    if (messageList.get(i).getStatus().equalsIgnoreCase(MessageStatus.PENDING)) {
                        TempData.cachePendingMessageList.add(messageList.get(i));
                    }
                }
                // A conversation is added only when none exists for this user id. An existing one
                // keeps its earlier user object and message list.
                Conversation conversation = TempData.getConversationByUserId(user.getId());
                if (conversation == null) {
                    TempData.cacheConversationList.add(new Conversation(user, messageList));
                }
            }
            // The socket is created once per process. A URISyntaxException from socketInit is
            // swallowed, and Events.onConnect runs only after socketInit returns.
            if (TempData.cacheUser != null && SocketUtility.socket == null) {
                try {
                    SocketUtility.socketInit();
                    Events.onConnect();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes on two facts. If terms are not accepted, it opens the terms screen. If a cached user
     * has no gender, it opens profile setup marked as coming from startup. In every other case,
     * including a null cacheUser once terms are accepted, it opens the friends list.
     */
    private void moveToNextScreen() {
        Boolean tou = sharedPreferences.getBoolean(Generic.IS_TNC_ACCEPTED, false);
        if (!tou) { //if not accepted tou then show terms then return
            // No finish here, so this activity stays on the back stack beneath the terms screen.
            // The terms screen then does the profile or friends routing itself.
            startActivity(new Intent(getApplicationContext(), TermsOfUseActivity.class));
        } else if (TempData.cacheUser != null && TempData.cacheUser.getGender() == null) { //show profile pop-up else move forward
            Intent intent = new Intent(getApplicationContext(), MyProfileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean(BundleKeys.PROFILE_COMING_FROM_STARTUP, true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), FriendsActivity.class));
            finish();
        }
    }

    /**
     * Offline dialog. Close ends the activity, and Try Again runs setupConnection again.
     */
    private void showDialogForNetwork() {
        final Dialog dialog = new Dialog(this);
        // Back presses and outside taps cannot dismiss it, so the only ways out are the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        ImageView dialogImage = dialog.findViewById(R.id.dialog_image);
        TextView dialogText = dialog.findViewById(R.id.dialog_text);
        final TextView dialogLeftButtonText = dialog.findViewById(R.id.dialog_left_button_text);
        final TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);
        dialogImage.setImageResource(R.drawable.n_dialog_no_internet);
        dialogText.setText("No connection. Check your internet connection and try again!");
        dialogLeftButtonText.setText("Close");
        dialogRightButtonText.setText("Try Again");
        final CardView leftButton = dialog.findViewById(R.id.dialog_left_button);
        final CardView rightButton = dialog.findViewById(R.id.dialog_right_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons are disabled on the first tap so that a quick second tap cannot run
                // finish or a retry twice.
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                dialog.dismiss();
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                // On retry, a spinner replaces the button text, and the dialog is dismissed before
                // the sync runs again. A new failure shows a new dialog.
                ProgressBar progressBar = dialog.findViewById(R.id.dialog_right_progressbar);
                dialogRightButtonText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                dialog.dismiss();
                setupConnection();
            }
        });
        dialog.show();
    }

    /**
     * Shown when the sync left no cached user. Its layout and buttons behave like the offline
     * dialog, with a different image and text.
     */
    private void showDialogForError() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        ImageView dialogImage = dialog.findViewById(R.id.dialog_image);
        TextView dialogText = dialog.findViewById(R.id.dialog_text);
        final TextView dialogLeftButtonText = dialog.findViewById(R.id.dialog_left_button_text);
        final TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);
        dialogImage.setImageResource(R.drawable.n_dialog_error);
        dialogText.setText("Error in getting account information. Please try again.");
        dialogLeftButtonText.setText("Close");
        dialogRightButtonText.setText("Try Again");
        final CardView leftButton = dialog.findViewById(R.id.dialog_left_button);
        final CardView rightButton = dialog.findViewById(R.id.dialog_right_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                dialog.dismiss();
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                ProgressBar progressBar = dialog.findViewById(R.id.dialog_right_progressbar);
                dialogRightButtonText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                dialog.dismiss();
                // The retry checks connectivity again first. It also starts a new sync only while
                // no socket exists.
                setupConnection();
            }
        });
        dialog.show();
    }

    /**
     * Blocked-account dialog with a single Close button that ends the activity. Its text is HTML
     * from the blocked.html asset.
     */
    private void showDialogForBlocked() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        ImageView dialogImage = dialog.findViewById(R.id.dialog_image);
        TextView dialogText = dialog.findViewById(R.id.dialog_text);
        final TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);
        dialogImage.setImageResource(R.drawable.n_dialog_blocked);
        try {
            InputStream inputStream = getAssets().open("blocked.html");
            // The asset is read in one read call into a buffer sized by available(). If opening or
            // reading throws IOException, the dialog keeps the layout's default text.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            dialogText.setText(Html.fromHtml(new String(buffer)));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        dialogRightButtonText.setText("Close");
        final CardView leftButton = dialog.findViewById(R.id.dialog_left_button);
        // The left button is hidden, so the right button, labelled Close, is the only action.
        leftButton.setVisibility(View.GONE);
        final CardView rightButton = dialog.findViewById(R.id.dialog_right_button);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Deleted-account dialog. Close ends the activity. Create New Account sends a hard-delete
     * request for the cached user and device, then restarts the whole process. In the new process
     * TempData starts empty, so startup syncs from scratch.
     */
    private void showDialogForAccountDeleted() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        ImageView dialogImage = dialog.findViewById(R.id.dialog_image);
        TextView dialogText = dialog.findViewById(R.id.dialog_text);
        final TextView dialogLeftButtonText = dialog.findViewById(R.id.dialog_left_button_text);
        final TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);
        dialogImage.setImageResource(R.drawable.n_dialog_account_delete);
        try {
            InputStream inputStream = getAssets().open("account_deleted.html");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            dialogText.setText(Html.fromHtml(new String(buffer)));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        dialogLeftButtonText.setText("Close");
        dialogRightButtonText.setText("Create New Account");
        final CardView leftButton = dialog.findViewById(R.id.dialog_left_button);
        final CardView rightButton = dialog.findViewById(R.id.dialog_right_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                dialog.dismiss();
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                // The network request runs off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UpdateAccountRequest updateAccountRequest = new UpdateAccountRequest();
                        updateAccountRequest.setUserId(TempData.cacheUser.getId());
                        updateAccountRequest.setDeviceId(TempData.cacheUser.getDeviceId());
                        updateAccountRequest.setHardDelete(true);
                        boolean success = OkHTTP.updateAccount(updateAccountRequest);
                        if (!success) {
                            Log.d("create new account", "failed to create new account");
                        }
                        // The restart happens whatever the request returned; a failure is only
                        // logged.
                        ProcessPhoenix.triggerRebirth(getApplicationContext(), new Intent(getApplicationContext(), StartupActivity.class));
                    }
                }).start();
            }
        });
        dialog.show();
    }

    /**
     * Upgrade dialog. A forced upgrade offers only Update. A recommended one also shows a left
     * Close button that continues to moveToNextScreen.
     */
    private void showDialogForUpgrade() {
        // Force wins over recommend. For example, with force=true and recommend=true, recommend is
        // cleared on the shared config, so the force message shows and the Close button stays
        // hidden.
        if(TempData.upgradeConfig.isForce() && TempData.upgradeConfig.isRecommend()){
            TempData.upgradeConfig.setRecommend(false);
        }
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        ImageView dialogImage = dialog.findViewById(R.id.dialog_image);
        TextView dialogText = dialog.findViewById(R.id.dialog_text);
        final TextView dialogLeftButtonText = dialog.findViewById(R.id.dialog_left_button_text);
        final TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);
        dialogImage.setImageResource(R.drawable.n_dialog_upgrade);
        if(TempData.upgradeConfig.isForce()) {
            dialogText.setText(TempData.upgradeConfig.getForceMessage());
        }else{
            dialogText.setText(TempData.upgradeConfig.getRecommendMessage());
        }
        dialogLeftButtonText.setText("Close");
        dialogRightButtonText.setText("Update");
        final CardView leftButton = dialog.findViewById(R.id.dialog_left_button);
        // The button is hidden by default and shown again only when recommend is still set after
        // the check above. This keeps a forced upgrade from being skipped.
        leftButton.setVisibility(View.GONE);
        final CardView rightButton = dialog.findViewById(R.id.dialog_right_button);
        if(TempData.upgradeConfig.isRecommend()) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    leftButton.setClickable(false);
                    rightButton.setClickable(false);
                    dialog.dismiss();
                    moveToNextScreen();
                }
            });
        }
        // Update leaves the dialog open. Because it cannot be cancelled, a forced upgrade blocks
        // the user until the app is replaced.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market scheme opens the store app. When no activity handles it,
                    // ActivityNotFoundException triggers the fallback to the web URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=say.hi.chat")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Generic.APP_PLAYSTORE_URL)));
                }
            }
        });
        dialog.show();
    }
}
