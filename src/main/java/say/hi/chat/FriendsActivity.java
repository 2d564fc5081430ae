/*
 * Lists the user's conversations in one of two modes fixed at launch by the BLOCKED_SCREEN extra:
 * friends, or blocked contacts. Switching modes starts a new instance with the other flag and
 * finishes this one. Each onResume reloads the list from TempData, sorts it with ComparatorUtil
 * and builds a new adapter, then syncProfileImages starts background thumbnail downloads and
 * schedules a refresh. In friends mode, socket events call refreshConversations, which posts a
 * delayed rebuild to the main thread; the listeners are kept in socketListeners until onDestroy
 * removes them. A user_blocked event naming the current user opens a dialog that closes the
 * screen.
 */
package say.hi.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import say.hi.chat.adapter.FriendsAdapter;
import say.hi.chat.ads.AdsHelper;
import say.hi.chat.db.entity.ProfileThumbnailEntity;
import say.hi.chat.db.model.ProfileThumbnail;
import say.hi.chat.model.Conversation;
import say.hi.chat.model.FriendMessagePayload;
import say.hi.chat.model.UpdateProfileImageResponse;
import say.hi.chat.network.OkHTTP;
import say.hi.chat.socket.SocketUtility;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.ComparatorUtil;
import say.hi.chat.util.constant.BundleKeys;

public class FriendsActivity extends AppCompatActivity implements FriendsAdapter.OnFriendClickListener {

    RecyclerView recyclerView;
    BottomNavigationView bottomNavigationView;
    LinearLayoutManager layoutManager;
    FriendsAdapter friendsAdapter;
    /**
     * Null until the first onResume assigns it; refreshConversations may later swap in a new list.
     * onFriendClick indexes into whatever list is current.
     */
    List<Conversation> conversationList;
    ImageView friendsNoFriendsImageView;
    /**
     * Fixed for the life of the instance, because changing mode always starts a new activity
     * rather than updating this field.
     */
    private boolean blockedScreen = false;

    /**
     * Shared by every instance and used only to parse receive_friend_msg payloads.
     */
    private static Gson gson = new Gson();
    /** This screen's socket listeners, removed in onDestroy. */
    private final Map<String, Emitter.Listener> socketListeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);


        bottomNavigationView = findViewById(R.id.friends_bottom_navigation_view);
        // Runs before the item listener is attached below, so selecting the tab here starts no
        // navigation.
        bottomNavigationView.setSelectedItemId(R.id.bottom_nav_friends);

        Bundle extras = getIntent().getExtras();

        // With no extras, or no BLOCKED_SCREEN key, the screen opens in friends mode.
        if (extras != null) {
            blockedScreen = extras.getBoolean(BundleKeys.BLOCKED_SCREEN, false);
        } else {
            blockedScreen = false;
        }

        TextView friendsTitle = findViewById(R.id.friends_title);
        RelativeLayout friendBackButton = findViewById(R.id.friend_back_button_layout);
        RelativeLayout blockedButtonLayout = findViewById(R.id.friends_blocked_layout);
        recyclerView = findViewById(R.id.friends_recyclerview);
        friendsNoFriendsImageView = findViewById(R.id.friends_no_friend_imageview);

        // Friends mode shows the entry to the blocked list and hides the back control; blocked
        // mode does the reverse.
        if (blockedScreen) {
            friendsTitle.setText("Blocked Contacts");
            friendBackButton.setVisibility(View.VISIBLE);
            blockedButtonLayout.setVisibility(View.GONE);
        } else {
            friendsTitle.setText("Friends");
            friendBackButton.setVisibility(View.GONE);
            blockedButtonLayout.setVisibility(View.VISIBLE);
        }

        // Ads run only once a config has been loaded and is enabled; a null config skips them.
        // Each mode switch creates a new instance and so increments the interstitial counter
        // again.
        if (TempData.adConfigs != null && TempData.adConfigs.isEnabled()) {
            AdsHelper.init(getApplicationContext(), this);
            AdsHelper.incrementInterstitialCounter(getApplicationContext());
            AdsHelper.loadInterstitial(getApplicationContext(), this);
        }

        blockedButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("FriendsActivity", "blockedButtonLayout clicked");

                // Restart this activity
                Intent intent = new Intent(getApplicationContext(), FriendsActivity.class);
                // Opens the blocked-contacts mode as a new instance and finishes this one, so the
                // two modes do not pile up on the back stack.
                Bundle extras = new Bundle();
                extras.putBoolean(BundleKeys.BLOCKED_SCREEN, true);
                intent.putExtras(extras);
                startActivity(intent);
                finish();
            }
        });

        // The back layout and the back icon below both return to friends mode the same way.
        friendBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), FriendsActivity.class);
                Bundle extras = new Bundle();
                extras.putBoolean(BundleKeys.BLOCKED_SCREEN, false);
                intent.putExtras(extras);
                startActivity(intent);
                finish();
            }
        });

        ImageView friendBackButtonImageView = findViewById(R.id.friends_back_button);
        friendBackButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("FriendsActivity", "blockedButtonLayout clicked");

                // Restart this activity
                Intent intent = new Intent(getApplicationContext(), FriendsActivity.class);
                Bundle extras = new Bundle();
                extras.putBoolean(BundleKeys.BLOCKED_SCREEN, false);
                intent.putExtras(extras);
                startActivity(intent);
                finish();
            }
        });

        // Opens random chat on top of this screen without finishing it.
        FloatingActionButton fab = findViewById(R.id.friends_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), RandomChatActivity.class);
                startActivity(intent);
            }
        });

        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Returning true keeps the tapped item selected. The friends branch does nothing,
                // which makes the re-selection in onResume harmless.
                int id = item.getItemId();

                if (id == R.id.bottom_nav_chat) {

                    Intent intent = new Intent(getApplicationContext(), RandomChatActivity.class);
                    startActivity(intent);
                } else if (id == R.id.bottom_nav_friends) {

                    // already on this screen
                } else if (id == R.id.bottom_nav_profile) {

                    Intent intent = new Intent(getApplicationContext(), MyProfileActivity.class);
                    startActivity(intent);
                } else if (id == R.id.bottom_nav_settings) {

                    Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                    startActivity(intent);
                }

                return true;
            }
        });

        // Live updates are wired only in friends mode and only when a socket exists, so the
        // blocked list changes only on resume.
        if (SocketUtility.socket != null && !blockedScreen) {
            listenForSocketEvents();
        }

    }

    @Override
    public void onFriendClick(int position) {

        // Positions at or past the end of the current list are ignored; with 3 conversations, a
        // click at position 3 opens nothing.
        if (position < conversationList.size()) {
            Intent intent = new Intent(getApplicationContext(), FriendChatActivity.class);
            Bundle extras = new Bundle();
            // Only the other user's id is passed on; the chat screen receives nothing else from
            // here.
            extras.putString(BundleKeys.CONVERSATION_USER_ID, conversationList.get(position).getUser().getId());
            intent.putExtras(extras);
            startActivity(intent);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // While a soft delete is in progress, the screen closes and the whole process exits
        // instead of showing the list.
        if (TempData.isSoftDeleting) {
            finish();
            System.exit(0);
        } else {

            bottomNavigationView.setSelectedItemId(R.id.bottom_nav_friends);
            Log.d("ConversationActivity", "onResume");

            // The old size is read before the list is replaced. On the first resume the list is
            // still null, so 0 is used and the views switch from the empty state.
            int cachedConversationListSize = conversationList != null ? conversationList.size() : 0;
            conversationList = TempData.getConversationByBlocked(blockedScreen);

            // Only friends mode shows the empty image. An empty blocked list takes the else branch
            // and shows an empty RecyclerView.
            if (!blockedScreen && conversationList.size() == 0) {
                friendsNoFriendsImageView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {

                if (cachedConversationListSize == 0) {
                    friendsNoFriendsImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Sorts in place whatever list TempData returned, then builds a fresh adapter over
                // it.
                Collections.sort(conversationList, new ComparatorUtil());
                initRecyclerView();
            }

            // Reloads the interstitial on every resume, but the counter goes up only in onCreate.
            if (TempData.adConfigs != null && TempData.adConfigs.isEnabled()) {
                AdsHelper.loadInterstitial(getApplicationContext(), this);
            }

            // download friends profile images if needed
            syncProfileImages();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket outlives this screen, so the listeners it added go with the screen.
        SocketUtility.off(socketListeners);
    }

    /**
     * Walks every cached conversation, not only the current mode's. It starts one download thread
     * for each user whose thumbnail name differs from the stored one. A null or unsuccessful
     * response changes nothing, so the mismatch stays and the download is tried again on the next
     * resume.
     */
    private void syncProfileImages() {

        // A copy is walked, since socket threads may add conversations meanwhile.
        for (Conversation conversation : new ArrayList<>(TempData.cacheConversationList)) {

            if (conversation.getUser().getProfileImageThumbnail() != null) {

                // A stored file name that is null counts as no thumbnail. The name comparison
                // ignores case, so "A.jpg" and "a.jpg" match and nothing is downloaded.
                ProfileThumbnail profileThumbnail = ProfileThumbnailEntity.getProfileThumbnailByUserId(conversation.getUser().getId());

                // fetch updated profile images if not already available
                if (profileThumbnail.getFileName() == null || !profileThumbnail.getFileName().equalsIgnoreCase(conversation.getUser().getProfileImageThumbnail())) {

                    // Each thread writes the new values to the shared user object and to the
                    // database; nothing here waits for it to finish.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            UpdateProfileImageResponse updateProfileImageResponse = OkHTTP.downloadProfileImage(conversation.getUser().getId());
                            if (updateProfileImageResponse != null && updateProfileImageResponse.isSuccess()) {
                                // update profile url and base64
                                conversation.getUser().setProfileImageOriginal(updateProfileImageResponse.getProfileImageOriginal());
                                conversation.getUser().setProfileImageThumbnail(updateProfileImageResponse.getProfileImageThumbnail());
                                conversation.getUser().setProfileImageThumbnailBase64(updateProfileImageResponse.getProfileImageThumbnailBase64());

                                // update profile image base64 string in db
                                ProfileThumbnailEntity.addOrUpdateThumbnail(conversation.getUser().getId(), updateProfileImageResponse.getProfileImageThumbnail(), updateProfileImageResponse.getProfileImageThumbnailBase64());
                            }
                        }
                    }).start();
                }
            }
        }
        // Scheduled right away, without waiting for the download threads, with the default 500 ms
        // delay.
        refreshConversations(false, null);
    }

    /**
     * A new layout manager and adapter are created on every call instead of the existing adapter
     * being updated.
     */
    private void initRecyclerView() {

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        friendsAdapter = new FriendsAdapter(conversationList, this, this.getApplicationContext());
        recyclerView.setAdapter(friendsAdapter);
        friendsAdapter.notifyDataSetChanged();
    }

    /**
     * A null delay means 500 ms. The work is posted to the main looper, so socket threads never
     * touch views. The inner runOnUiThread then runs at once. With checkNewUserAdded true the list
     * is read again from TempData. Otherwise a new adapter is set over the existing list, but only
     * if an adapter already exists.
     */
    public void refreshConversations(boolean checkNewUserAdded, Integer delay) {

        if (delay == null) {
            delay = 500;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (checkNewUserAdded) {
                            List<Conversation> newConversationList = TempData.getConversationByBlocked(blockedScreen);
                            // Leaves the empty state when the first conversation arrives, for
                            // example going from 0 to 1.
                            if (conversationList.size() == 0 && newConversationList.size() > 0) {
                                // show screens
                                friendsNoFriendsImageView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            // The list object is replaced only when the count changes, as from 4
                            // to 5. A change that keeps the count keeps the old list, which is
                            // still re-sorted below.
                            if (newConversationList.size() != conversationList.size()) {
                                conversationList = newConversationList;
                            }
                            Collections.sort(conversationList, new ComparatorUtil());
                            initRecyclerView();
                        } else if (friendsAdapter != null) {
                            friendsAdapter = new FriendsAdapter(conversationList, FriendsActivity.this, FriendsActivity.this.getApplicationContext());
                            recyclerView.setAdapter(friendsAdapter);
                            friendsAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }, delay);
    }

    /**
     * Registers each listener through SocketUtility.on with socketListeners, so onDestroy can
     * remove exactly these. The listeners run off the main thread and reach the UI only through
     * refreshConversations or runOnUiThread. Exceptions inside most handlers are caught and
     * dropped.
     */
    private void listenForSocketEvents() {

        // when friend comes online/offline
        SocketUtility.on(socketListeners, "friend_online_status", new Emitter.Listener() {
            @Override
            public void call(Object... args) {

                try {
                    Log.d("FriendsActivity", "got event - friend_online_status");

                    // args[0] is taken as the friend's user id; a status change for a user with no
                    // cached conversation triggers no refresh.
                    if (TempData.getConversationByUserId(args[0].toString()) != null) {

                        refreshConversations(false, null);
                    } else {
                        Log.d("FriendsActivity", "got event - friend_online_status - skipped");
                    }
                } catch (Exception e) {

                }
            }
        });

        // when friend comes online/offline
        SocketUtility.on(socketListeners, "my_friends_status", new Emitter.Listener() {
            @Override
            public void call(Object... args) {

                try {
                    refreshConversations(false, null);
                } catch (Exception e) {

                }
            }
        });

        // when you receive new message from a friend
        SocketUtility.on(socketListeners, "receive_friend_msg", new Emitter.Listener() {
            @Override
            public void call(Object... args) {

                try {

                    // The payload's string form is parsed as JSON. A known sender refreshes with
                    // the default 500 ms delay, and both paths re-read the list from TempData.
                    FriendMessagePayload payload = gson.fromJson(args[0].toString(), FriendMessagePayload.class);
                    Conversation conversation = TempData.getConversationByUserId(payload.getSenderId());
                    if (conversation == null) {

                        // unknown sender: wait longer before refreshing
                        refreshConversations(true, 3 * 1000);
                    } else {

                        refreshConversations(true, null);
                    }
                } catch (Exception e) {

                }
            }
        });

        // when friend starts typing
        SocketUtility.on(socketListeners, "receive_friend_typing_start", new Emitter.Listener() {
            @Override
            public void call(Object... args) {

                try {
                    Log.d("message", "typing start");
                    FriendsActivity.this.refreshConversations(false, null);
                } catch (Exception e) {

                }
            }
        });

        // when friend stops typing
        SocketUtility.on(socketListeners, "receive_friend_typing_end", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    Log.d("message", "typing end");
                    FriendsActivity.this.refreshConversations(false, null);
                } catch (Exception e) {

                }
            }
        });

        //when new message status received
        SocketUtility.on(socketListeners, "receive_friend_msg_status", new Emitter.Listener() {
            @Override
            public void call(Object... args) {

                try {
                    refreshConversations(false, null);
                } catch (Exception e) {

                }
            }
        });

        // when current user gets blocked by friend
        SocketUtility.on(socketListeners, "user_blocked", new Emitter.Listener() {
            @Override
            public void call(Object... args) {

                Log.e("user_blocked", "received user blocked event");
                // Only a block naming the current cached user, compared case-insensitively, shows
                // the dialog. Without a cached user the event is ignored.
                String blockedUserId = args[0].toString();

                if (TempData.cacheUser != null && blockedUserId.equalsIgnoreCase(TempData.cacheUser.getId())) {
                    // The dialog must be built on the main thread, since this listener runs on a
                    // socket thread.
                    FriendsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FriendsActivity.this.showDialogForBlocked();
                        }
                    });
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so back does not dismiss it. Its single Close button
     * dismisses it and finishes the activity.
     */
    private void showDialogForBlocked() {

        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        ImageView customDialogImage = dialog.findViewById(R.id.dialog_image);
        TextView customDialogText = dialog.findViewById(R.id.dialog_text);
        TextView rightButtonText = dialog.findViewById(R.id.dialog_right_button_text);


        customDialogImage.setImageResource(R.drawable.n_dialog_blocked);

        // load dialog message from html file
        try {
            // Reads the blocked.html asset into a buffer sized by available(), decodes it with the
            // platform default charset and renders it as HTML. On an IOException the text view
            // keeps its layout text.
            InputStream is = this.getAssets().open("blocked.html");

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String strText = new String(buffer);
            customDialogText.setText(Html.fromHtml(strText));

        } catch (IOException ex) {
            ex.printStackTrace();
        }


        rightButtonText.setText("Close");
        CardView leftButton = dialog.findViewById(R.id.dialog_left_button);
        // The left button is hidden, so the dialog has one button.
        leftButton.setVisibility(View.GONE);
        CardView rightButton = dialog.findViewById(R.id.dialog_right_button);

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both buttons are made unclickable before dismissing, so another tap during
                // dismissal triggers nothing more.
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                dialog.dismiss();

                finish();
            }
        });
        dialog.show();
    }
}
