/*
 * Runs one anonymous random-chat session over a shared socket. On creation it asks the server for
 * a room, then handles room assignment, incoming messages, status receipts, typing signals, chat
 * end and blocking by updating an in-memory message list shown through a RecyclerView adapter.
 * Outgoing messages are added to the list first and then emitted with their id, so later status
 * events can find them by that id. Ending the chat, adding the partner as a friend, reporting, and
 * the blocked notice all go through modal dialogs; except for Cancel, their buttons close the
 * screen, and the end-chat, add-friend and report paths do so through endChat. Socket listeners
 * are collected in one map so onDestroy can remove exactly those.
 */
package say.hi.chat;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;

import io.socket.emitter.Emitter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import say.hi.chat.adapter.RandomChatAdapter;
import say.hi.chat.ads.AdsHelper;
import say.hi.chat.db.entity.MessageEntity;
import say.hi.chat.model.Conversation;
import say.hi.chat.model.FriendMessage;
import say.hi.chat.model.RandomMessage;
import say.hi.chat.model.User;
import say.hi.chat.network.OkHTTP;
import say.hi.chat.socket.SocketUtility;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.constant.BundleKeys;
import say.hi.chat.util.constant.Generic;
import say.hi.chat.util.constant.MessageStatus;
import say.hi.chat.util.constant.MessageType;

/**
 * The partner's id, name and profile fields are filled by the room_status event. Until then
 * otherUserId is null, which hides the friend and report menu items and keeps incoming messages
 * from being shown.
 */
public class RandomChatActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RelativeLayout onlineRelativeLayout;
    CardView randomChatImageCardView;
    TextView otherUsernameTextView;
    TextView typingTextView;
    RelativeLayout typingBottomLayout;
    TextView typingBottomTextView;

    //typing message event
    private volatile long after;
    /**
     * Loops until at least 800 ms have passed since the timestamp in after, then emits
     * trigger_typing_end. Because after is read again on every pass, each new edit pushes the
     * deadline back: edits at t=0 and t=500 end the wait at about t=1300.
     */
    private final Runnable runnable_EditTextWatcher = new Runnable() {
        @Override
        public void run() {
            while (System.currentTimeMillis() - after <= 800) {
            }
            SocketUtility.socket.emit("trigger_typing_end");
            // Clearing the field lets the next afterTextChanged start a new watcher; while it is
            // set, further edits only move the timestamp.
            thread = null;
        }
    };
    /**
     * The running watcher thread, or null when none runs; volatile because the watcher clears it
     * from its own thread while the UI thread reads it.
     */
    private volatile Thread thread;

    RandomChatAdapter randomChatAdapter;
    /**
     * Backing list shared with the adapter; index 0 holds the admin notice, and each add or status
     * change here is followed by notifyDataSetChanged and a scroll to the last item.
     */
    ArrayList<RandomMessage> randomMessageArrayList;

    private String otherUserId = null;
    private String otherUserName = null;
    /**
     * Set from room_status; when true, a sent receipt for a still-pending message moves it to SENT
     * instead of straight to SEEN.
     */
    private boolean isMessageStatusEnabled = false;
    /**
     * One Gson instance serializes the own profile for get_a_room and the partner profile for the
     * profile screen, and parses the partner JSON from room_status.
     */
    private static Gson gson = new Gson();

    RelativeLayout otherUserinfoLayout;
    ImageView otherUserImageView;
    /**
     * Partner profile parsed from room_status, or a User holding only the username when none
     * arrives; it feeds the avatar, the profile screen and the images copied onto a new friend.
     */
    private User otherUserInfo;

    private ImageView emojiIconView;
    private EditText typeMessageText;
    /** This screen's socket listeners, removed in onDestroy. */
    private final Map<String, Emitter.Listener> socketListeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_chat);

        emojiIconView = findViewById(R.id.random_chat_emoji_icon);
        typeMessageText = findViewById(R.id.random_chat_input_box);

        randomChatImageCardView = findViewById(R.id.random_chat_image_cardview);
        onlineRelativeLayout = findViewById(R.id.random_chat_online_layout);
        otherUsernameTextView = findViewById(R.id.random_chat_other_username);
        typingTextView = findViewById(R.id.random_chat_typing_text);
        typingBottomLayout = findViewById(R.id.random_chat_typing_layout);
        typingBottomTextView = findViewById(R.id.random_chat_typing_message);
        otherUserinfoLayout = findViewById(R.id.random_chat_other_userinfo_layout);
        otherUserImageView = findViewById(R.id.random_chat_friend_image);

        // The partner header stays unclickable until room_status makes it clickable, since before
        // then there is no partner to show.
        otherUserinfoLayout.setClickable(false);

        // The interstitial counter only moves when an ad config exists and is enabled; the same
        // check repeats after socket setup, so one opening of this screen can count twice.
        if (TempData.adConfigs != null && TempData.adConfigs.isEnabled()) {
            AdsHelper.incrementInterstitialCounter(getApplicationContext());
        }

        // The list starts with one admin notice whose sender is ADMIN_SENDER_ID;
        // handleAddNewFriendAndEndChat skips that sender, so the notice never becomes a friend
        // message.
        randomMessageArrayList = new ArrayList<>();
        //append admin warning message
        randomMessageArrayList.add(new RandomMessage("Remember to be mindful of others. " +
                "Any kind of harassment, abuse or sharing other's personal information " +
                "will result in your account getting permanently blocked.", Generic.ADMIN_SENDER_ID, TempData.cacheUser.getId()));

        recyclerView = findViewById(R.id.random_chat_recyclerview);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom next to the input box,
        // matching the scroll to count - 1 after each change.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        randomChatAdapter = new RandomChatAdapter(this, randomMessageArrayList);
        recyclerView.setAdapter(randomChatAdapter);

        // Without a socket, no room is requested and no typing watcher is attached, so the screen
        // shows only the notice and the send button does nothing.
        if (SocketUtility.socket != null) {
            setupRandomChatSocketEvents();
            registerTypingEvent();
        }

        //increment interstitial counter again
        if (TempData.adConfigs != null && TempData.adConfigs.isEnabled()) {
            AdsHelper.incrementInterstitialCounter(getApplicationContext());
        }

        CardView randomChatSendCardView = findViewById(R.id.random_chat_send_cardview);
        randomChatSendCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String messageText = typeMessageText.getText().toString();
                // Only empty input is ignored; the text is not trimmed, so a message made of
                // spaces is still sent.
                if (SocketUtility.socket != null && messageText.length() > 0) {
                    // The receiver is otherUserId, which is still null if the user sends before
                    // room_status arrives; the message id travels with the text so status events
                    // can later find this entry through getRandomMessageById.
                    RandomMessage message = new RandomMessage(messageText, TempData.cacheUser.getId(), otherUserId);
                    randomMessageArrayList.add(message);
                    randomChatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(randomChatAdapter.getItemCount() - 1);
                    //send message to other user
                    SocketUtility.socket.emit("send_message", messageText, message.getId());

                    // Clearing the box fires the TextWatcher too, which emits a typing start and
                    // pushes the typing-end timer back once more.
                    typeMessageText.setText("");
                }
            }
        });

        // Dims the header while pressed and, on release, opens the partner profile with the
        // profile passed as JSON in the bundle.
        otherUserinfoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) otherUserinfoLayout.setAlpha(0.7f);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Covers a release before any profile has been set: a bare User with the
                    // possibly null name is sent so the profile screen still receives JSON.
                    if (otherUserInfo == null) {
                        otherUserInfo = new User();
                        otherUserInfo.setUsername(otherUserName);
                    }
                    Intent profileIntent = new Intent(getApplicationContext(), FriendProfileActivity.class);
                    // onTouch consumes the event, so performClick is called by hand to keep click
                    // handling such as accessibility actions working.
                    v.performClick();
                    // Full opacity comes back 100 ms after release, so the pressed dim stays
                    // visible for a moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            otherUserinfoLayout.setAlpha(1f);
                        }
                    }, 100);

                    Bundle bundle = new Bundle();
                    bundle.putString(BundleKeys.PROFILE_RANDOM_CHAT_USER_INFO, gson.toJson(otherUserInfo));
                    profileIntent.putExtras(bundle);
                    startActivity(profileIntent);
                }
                return true;
            }
        });

        //emoji listeners
        final EmojiPopup emojiPopup =
                EmojiPopup.Builder.fromRootView(emojiIconView)
                        .setOnEmojiPopupShownListener(new OnEmojiPopupShownListener() {
                            @Override
                            public void onEmojiPopupShown() {
                                // While the emoji popup is open the icon shows a keyboard, and the
                                // dismiss listener puts the emoji icon back.
                                emojiIconView.setImageResource(R.drawable.n_icon_keyboard);
                            }
                        })
                        .setOnEmojiPopupDismissListener(new OnEmojiPopupDismissListener() {
                            @Override
                            public void onEmojiPopupDismiss() {
                                emojiIconView.setImageResource(R.drawable.n_icon_emoji);
                            }
                        })
                        .build(typeMessageText);

        // Closes the popup if it reports showing right after being built, so the screen starts
        // with the normal keyboard.
        if (emojiPopup.isShowing()) emojiPopup.toggle();

        // The tint uses SRC_ATOP, so it also applies to the keyboard and emoji drawables swapped
        // in by the popup listeners.
        emojiIconView.setColorFilter(Color.parseColor("#1E2661"), PorterDuff.Mode.SRC_ATOP);
        emojiIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPopup.toggle();
            }
        });

        ImageButton backButton = findViewById(R.id.random_chat_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button, the end-chat menu item and the system back key all open the
                // same confirmation through dialogEndChat(true).
                dialogEndChat(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket outlives this screen, so the listeners it added go with the screen.
        SocketUtility.off(socketListeners);
    }

    //managing menu actions for this activity...
    public void showPopup(View v) {
        // Builds a fresh menu on each call; add-friend and report depend on whether a partner is
        // known at that moment.
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return menuItemClickHandler(item);
            }
        });
        // setForceShowIcon only exists from API 29, so older devices show the menu without icons.
        if (Build.VERSION.SDK_INT >= 29) {
            popup.setForceShowIcon(true);
        }
        inflater.inflate(R.menu.random_chat_menu, popup.getMenu());

        // Both items need a partner id, so they are hidden until room_status sets otherUserId; end
        // chat always stays.
        if (otherUserId == null) {
            //make add friend and report user buttons invisible
            popup.getMenu().findItem(R.id.random_chat_menu_add_friend).setVisible(false);
            popup.getMenu().findItem(R.id.random_chat_menu_report_user).setVisible(false);
        }

        popup.show();
    }

    /**
     * Routes the three menu ids to their dialogs and returns true for every item, including ids it
     * does not handle.
     */
    public boolean menuItemClickHandler(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.random_chat_menu_end_chat) {
            dialogEndChat(true);
        } else if (id == R.id.random_chat_menu_add_friend) {
            dialogAddFriend();
        } else if (id == R.id.random_chat_menu_report_user) {
            dialogReportUser();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen by itself; only the finish
        // calls reached through the dialogs do.
        dialogEndChat(true);
    }

    //handle random chat socket events here ...
    private void setupRandomChatSocketEvents() {
        // Copies selected profile fields into a fresh User, so the JSON sent with get_a_room
        // carries only these fields; anything not copied keeps the default a new User has.
        User cacheUserCopy = new User();
        cacheUserCopy.setUsername(TempData.cacheUser.getUsername());
        cacheUserCopy.setAbout(TempData.cacheUser.getAbout());
        cacheUserCopy.setGender(TempData.cacheUser.getGender());
        cacheUserCopy.setAge(TempData.cacheUser.getAge());
        cacheUserCopy.setLocation(TempData.cacheUser.getLocation());
        cacheUserCopy.setInterests(TempData.cacheUser.getInterests());
        cacheUserCopy.setDefaultBackgroundColor(TempData.cacheUser.getDefaultBackgroundColor());
        cacheUserCopy.setDefaultProfileId(TempData.cacheUser.getDefaultProfileId());
        cacheUserCopy.setProfileImageOriginal(TempData.cacheUser.getProfileImageOriginal());
        cacheUserCopy.setProfileImageThumbnail(TempData.cacheUser.getProfileImageThumbnail());
        cacheUserCopy.setProfileImageThumbnailBase64(TempData.cacheUser.getProfileImageThumbnailBase64());

        //get a room request to server
        SocketUtility.socket.emit("get_a_room", TempData.cacheUser.getId(), TempData.cacheUser.getUsername(), "", 20, gson.toJson(cacheUserCopy));

        // Reads args[1] as partner id, args[2] as name, args[4] as the status flag in text form
        // and args[5] as profile JSON or null. The fields are set on the socket thread, and the
        // views are then updated through runOnUiThread.
        SocketUtility.on(socketListeners, "room_status", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                otherUserId = args[1].toString();
                otherUserName = args[2].toString();
                isMessageStatusEnabled = Boolean.parseBoolean(args[4].toString());
                // A missing profile gives a User holding only the name, so later getters on
                // otherUserInfo have an object to read.
                if (args[5] != null) {
                    otherUserInfo = gson.fromJson(args[5].toString(), User.class);
                } else {
                    otherUserInfo = new User();
                    otherUserInfo.setUsername(otherUserName);
                }
                Log.d("OTHER_USER_ID", otherUserId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        randomChatImageCardView.setVisibility(View.VISIBLE);
                        onlineRelativeLayout.setVisibility(View.VISIBLE);
                        otherUsernameTextView.setText(otherUserName);

                        typingTextView.setVisibility(View.VISIBLE);
                        typingTextView.setText(getResources().getText(R.string.online_text));

                        // A Base64 thumbnail takes priority and is decoded into a bitmap; without
                        // one, a background colour and a named drawable are used instead.
                        if (otherUserInfo.getProfileImageThumbnailBase64() != null) {
                            otherUserImageView.setPadding(0, 0, 0, 0);
                            otherUserImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                            byte[] decodedString = Base64.decode(otherUserInfo.getProfileImageThumbnailBase64(), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            otherUserImageView.setImageBitmap(decodedByte);
                        } else {
                            // Fallback colour for a missing value; Color.parseColor throws
                            // IllegalArgumentException on a malformed string, which the catch
                            // below turns into the same fallback.
                            String othersBackgroundColor = "#f57842";
                            if (otherUserInfo.getDefaultBackgroundColor() != null) {
                                othersBackgroundColor = otherUserInfo.getDefaultBackgroundColor();
                            }
                            try {
                                otherUserImageView.setBackgroundColor(Color.parseColor(othersBackgroundColor));
                            } catch (Exception e) {
                                e.printStackTrace();
                                otherUserImageView.setBackgroundColor(Color.parseColor("#f57842"));
                            }
                            // Default drawable name used when the profile names none.
                            String othersDefaultProfileId = "n_user_men_1";
                            if (otherUserInfo.getDefaultProfileId() != null) {
                                othersDefaultProfileId = otherUserInfo.getDefaultProfileId();
                            }
                            // getIdentifier returns 0 when no drawable has that name, so unknown
                            // ids fall back to n_user_men_1 instead of setting resource 0.
                            if (getResources().getIdentifier(othersDefaultProfileId, "drawable", getPackageName()) != 0) {
                                otherUserImageView.setImageResource(getResources().getIdentifier(othersDefaultProfileId, "drawable", getPackageName()));
                            } else {
                                otherUserImageView.setImageResource(R.drawable.n_user_men_1);
                            }
                        }

                        // From here the header can open the profile screen.
                        otherUserinfoLayout.setClickable(true);
                    }
                });
            }
        });

        // args[0] is the text and args[1] the sender's message id or empty. The DELIVERED receipt
        // goes out even when otherUserId is null, but the message is only shown, and marked SEEN,
        // once a partner is known.
        SocketUtility.on(socketListeners, "receive_message", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (args[1] != null && args[1].toString().length() > 0)
                            SocketUtility.socket.emit("send_random_msg_status", args[1].toString(), MessageStatus.DELIVERED);

                        if (otherUserId != null) {
                            RandomMessage message = new RandomMessage(args[0].toString(), otherUserId, TempData.cacheUser.getId());
                            // Reusing the sender's id makes this entry carry the same id as the
                            // sender's copy of the message.
                            if (args[1] != null && args[1].toString().length() > 0) message.setId(args[1].toString());
                            randomMessageArrayList.add(message);
                            //show message to current user
                            randomChatAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(randomChatAdapter.getItemCount() - 1);

                            // SEEN is sent right after the message is shown, so the sender
                            // normally sees DELIVERED followed at once by SEEN.
                            if (args[1] != null && args[1].toString().length() > 0)
                                SocketUtility.socket.emit("send_random_msg_status", message.getId(), MessageStatus.SEEN);
                        }
                    }
                });
            }
        });

        // args[0] is the id of an own message. A pending message with status enabled becomes SENT;
        // otherwise it becomes SEEN while a partner is known and SENT after. Example: status
        // disabled and partner known, so the message goes straight to SEEN.
        SocketUtility.on(socketListeners, "receive_random_msg_status_sent", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String messageId = args[0].toString();
                        RandomMessage message = getRandomMessageById(messageId);
                        if (message != null) {
                            if (isMessageStatusEnabled && message.getStatus().equalsIgnoreCase(MessageStatus.PENDING)) {
                                message.setStatus(MessageStatus.SENT);
                            } else if (otherUserId != null) {
                                message.setStatus(MessageStatus.SEEN);
                            } else {
                                message.setStatus(MessageStatus.SENT);
                            }
                            randomChatAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(randomChatAdapter.getItemCount() - 1);
                        }
                    }
                });
            }
        });

        // Applies a partner receipt: DELIVERED never replaces SEEN, SEEN always applies, and any
        // other value leaves the status alone but still refreshes the list. Example: SEEN arrives
        // before DELIVERED, so the later DELIVERED is ignored.
        SocketUtility.on(socketListeners, "receive_random_msg_status", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String messageId = args[0].toString();
                        String messageStatus = args[1].toString();
                        RandomMessage message = getRandomMessageById(messageId);
                        if (message != null) {
                            if (messageStatus.equalsIgnoreCase(MessageStatus.DELIVERED) && !message.getStatus().equalsIgnoreCase(MessageStatus.SEEN)) {
                                message.setStatus(MessageStatus.DELIVERED);
                            } else if (messageStatus.equalsIgnoreCase(MessageStatus.SEEN)) {
                                message.setStatus(MessageStatus.SEEN);
                            }
                            randomChatAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(randomChatAdapter.getItemCount() - 1);
                        }
                    }
                });
            }
        });

        // Shows the bottom typing bar with the partner name and switches the header text to the
        // typing string.
        SocketUtility.on(socketListeners, "listen_typing_start", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        typingBottomLayout.setVisibility(View.VISIBLE);
                        typingBottomTextView.setText(otherUserName + " is typing…");
                        typingTextView.setText(getResources().getText(R.string.typing_text));
                    }
                });
            }
        });

        // Hides the typing bar and puts the header back to the online text.
        SocketUtility.on(socketListeners, "listen_typing_end", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        typingBottomLayout.setVisibility(View.GONE);
                        typingTextView.setText(getResources().getText(R.string.online_text));
                    }
                });
            }
        });

        // Skips the dialog if the screen is already finishing, for example after this user ended
        // the chat; otherwise it offers to add the partner as a friend.
        SocketUtility.on(socketListeners, "listen_chat_end", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogEndChat(false);
                        }
                    });
                }
            }
        });

        // Only reacts when the blocked id matches the cached own user, compared without case;
        // blocks for other ids are ignored.
        SocketUtility.on(socketListeners, "user_blocked", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.e("user_blocked", "received user blocked event");
                String userId = args[0].toString();
                if (TempData.cacheUser != null && userId.equalsIgnoreCase(TempData.cacheUser.getId())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialogForBlocked();
                        }
                    });
                }
            }
        });
    }

    /**
     * onTextChanged emits a typing start on every change, so each keystroke sends one.
     * afterTextChanged stamps the time and starts the watcher only if none is running.
     */
    private void registerTypingEvent() {
        typeMessageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SocketUtility.socket.emit("trigger_typing_start");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Scrolls to the last message before each text change, so the newest message stays
                // in view while typing.
                recyclerView.scrollToPosition(randomChatAdapter.getItemCount() - 1);
            }

            @Override
            public void afterTextChanged(Editable s) {
                after = System.currentTimeMillis();
                // At most one watcher runs at a time; later edits only update after, which the
                // running watcher reads.
                if (thread == null) {
                    thread = new Thread(runnable_EditTextWatcher);
                    thread.start();
                }
            }
        });
    }

    /**
     * Linear scan that returns the first message whose id matches, ignoring case. A null or empty
     * id, no match, or an exception during the scan yields null.
     */
    public RandomMessage getRandomMessageById(String messageId) {
        if (randomMessageArrayList != null && messageId != null && messageId.length() > 0) {
            try {
                for (int j = 0; j < randomMessageArrayList.size(); j++) {
                    // The size is read again before get, so an index that has gone out of range is
                    // skipped instead of read.
                    if (j < randomMessageArrayList.size()) {
                        RandomMessage m = randomMessageArrayList.get(j);
                        if (messageId.equalsIgnoreCase(m.getId())) {
                            return m;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Only an end started by this user emits trigger_chat_end, and only while the socket is
     * connected. The partner fields are then cleared and the screen finishes unless it is already
     * finishing.
     */
    private void endChat(boolean isCurrentUser) {
        if (isCurrentUser) {
            //send chat end event to the server
            if (SocketUtility.socket != null && SocketUtility.socket.connected()) {
                SocketUtility.socket.emit("trigger_chat_end");
            }
        }

        // With otherUserId null, later receive_message events are no longer shown, and sent
        // receipts pick SENT.
        otherUserId = null;
        otherUserName = null;

        try {
            if (!isFinishing()) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the add-friend request off the UI thread; OkHTTP.addFriend gives a User or null. On
     * success, with a conversation cache present, the chat becomes a stored conversation. Success
     * or failure, the dialog is then dismissed and the chat ended.
     */
    private void handleAddNewFriendAndEndChat(final boolean isCurrentUser, final Dialog dialog) {
        //add new friend on a thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                User friend = OkHTTP.addFriend(otherUserId);
                if (friend != null) {
                    // If the conversation cache is null, nothing is stored: no conversation and no
                    // database rows.
                    if (TempData.cacheConversationList != null) {
                        //set other user's images in friend object
                        friend.setProfileImageOriginal(otherUserInfo.getProfileImageOriginal());
                        friend.setProfileImageThumbnail(otherUserInfo.getProfileImageThumbnail());
                        friend.setProfileImageThumbnailBase64(otherUserInfo.getProfileImageThumbnailBase64());

                        Conversation conversation = new Conversation();
                        conversation.setUser(friend);
                        List<FriendMessage> friendMessageList = new ArrayList<>();
                        for (int i = 0; i < randomMessageArrayList.size(); i++) {
                            RandomMessage randomMessage = randomMessageArrayList.get(i);
                            // Skips the admin notice so only real chat lines are stored.
                            if (!randomMessage.getSenderId().equalsIgnoreCase(Generic.ADMIN_SENDER_ID)) {
                                //save this random chat conversation into new friend messages storage...
                                FriendMessage fMessage = new FriendMessage();
                                // Each stored message gets a new UUID and status SEEN and keeps
                                // the original timestamp.
                                fMessage.setId(UUID.randomUUID().toString());
                                fMessage.setUserId(otherUserId);
                                fMessage.setText(randomMessage.getText());
                                fMessage.setStatus(MessageStatus.SEEN);
                                fMessage.setTimestamp(randomMessage.getTimestamp());
                                // Direction follows the sender: the partner's lines become
                                // TEXT_RECEIVED and everything else TEXT_SENT. Example: own,
                                // partner, own gives SENT, RECEIVED, SENT.
                                if (randomMessage.getSenderId().equalsIgnoreCase(otherUserId)) {
                                    fMessage.setType(MessageType.TEXT_RECEIVED);
                                } else {
                                    fMessage.setType(MessageType.TEXT_SENT);
                                }
                                friendMessageList.add(fMessage);
                                //save message to database
                                MessageEntity.insertMessage(fMessage);
                            }
                        }
                        conversation.setFriendMessageList(friendMessageList);
                        conversation.setOnline(true);

                        //add the conversation into local cache only if not already exist
                        if (TempData.getConversationByUserId(otherUserId) == null)
                            TempData.cacheConversationList.add(conversation);
                    }
                } else {
                    Log.d("Add friend", "failed to add friend");
                }

                //dismiss dialog and end chat
                dialog.dismiss();
                // true, from the menu flow, tells the server the chat ended; false, after the
                // partner ended it, skips that emit.
                endChat(isCurrentUser);
            }
        }).start();
    }

    /**
     * One dialog with two modes. When this user ends the chat, Cancel stays and End Chat ends it.
     * When the partner ended it, Skip finishes without emitting, and Add Friend runs the friend
     * request before ending.
     */
    private void dialogEndChat(final boolean isCurrentUser) {
        final Dialog dialog = new Dialog(this);
        // Not cancelable, so back or an outside tap cannot close it; a button must be chosen.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        ImageView dialogImage = dialog.findViewById(R.id.dialog_image);
        TextView dialogText = dialog.findViewById(R.id.dialog_text);
        TextView dialogLeftButtonText = dialog.findViewById(R.id.dialog_left_button_text);
        TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);

        dialogImage.setImageResource(R.drawable.n_dialog_end_chat);

        if (isCurrentUser) {
            //modify the UI as per requirement...
            dialogText.setText("Are you sure you want to end chat?");
            dialogLeftButtonText.setText("Cancel");
            dialogRightButtonText.setText("End Chat");
        } else {
            dialogText.setText("User ended the chat. Do you want to add this user to your friend list?");
            dialogLeftButtonText.setText("Skip");
            dialogRightButtonText.setText("Add Friend");
        }

        //for left and right buttons...
        final CardView leftButton = dialog.findViewById(R.id.dialog_left_button);
        final CardView rightButton = dialog.findViewById(R.id.dialog_right_button);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!isCurrentUser) {
                    finish();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled and a progress bar replaces the label, so repeated
                // taps cannot start the action twice.
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                ProgressBar rightProgressbar = dialog.findViewById(R.id.dialog_right_progressbar);
                TextView rightText = dialog.findViewById(R.id.dialog_right_button_text);
                rightText.setVisibility(View.GONE);
                rightProgressbar.setVisibility(View.VISIBLE);
                if (isCurrentUser) {
                    //simply dismiss dialog and end chat
                    dialog.dismiss();
                    endChat(true);
                } else {
                    //add new friend
                    handleAddNewFriendAndEndChat(false, dialog);
                }
            }
        });

        dialog.show();
    }

    /**
     * Opened from the menu during a live chat; confirming adds the friend and ends the chat with
     * isCurrentUser true, so the server is told.
     */
    private void dialogAddFriend() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        ImageView dialogImage = dialog.findViewById(R.id.dialog_image);
        TextView dialogText = dialog.findViewById(R.id.dialog_text);
        TextView dialogLeftButtonText = dialog.findViewById(R.id.dialog_left_button_text);
        TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);

        dialogImage.setImageResource(R.drawable.n_dialog_add_friend);
        dialogText.setText("Are you sure you want to add this user to your friend list?");
        dialogLeftButtonText.setText("Cancel");
        dialogRightButtonText.setText("Add Friend");

        //for left and right buttons...
        final CardView leftButton = dialog.findViewById(R.id.dialog_left_button);
        final CardView rightButton = dialog.findViewById(R.id.dialog_right_button);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled and a progress bar shown while the friend request runs
                // on its thread.
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                ProgressBar rightProgressbar = dialog.findViewById(R.id.dialog_right_progressbar);
                TextView rightText = dialog.findViewById(R.id.dialog_right_button_text);
                rightText.setVisibility(View.GONE);
                rightProgressbar.setVisibility(View.VISIBLE);

                //add new friend
                handleAddNewFriendAndEndChat(true, dialog);
            }
        });

        dialog.show();
    }

    /**
     * Asks for a reason and reports on a background thread; the chat ends after the attempt
     * whatever its result.
     */
    private void dialogReportUser() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_text_layout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        final TextView dialogTitle = dialog.findViewById(R.id.dialog_title_text);
        TextView dialogText = dialog.findViewById(R.id.dialog_text);
        TextView dialogLeftButtonText = dialog.findViewById(R.id.dialog_left_button_text);
        TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);
        final EditText editText = dialog.findViewById(R.id.dialog_edit_text);

        editText.setHint("Type your reason here");
        dialogTitle.setText("Report User");
        dialogText.setText("Provide the reasons for reporting this user below");
        dialogLeftButtonText.setText("Cancel");
        dialogRightButtonText.setText("Report");

        //for left and right buttons...
        final CardView leftButton = dialog.findViewById(R.id.dialog_left_button);
        final CardView rightButton = dialog.findViewById(R.id.dialog_right_button);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                ProgressBar rightProgressbar = dialog.findViewById(R.id.dialog_right_progressbar);
                TextView rightText = dialog.findViewById(R.id.dialog_right_button_text);
                rightText.setVisibility(View.GONE);
                rightProgressbar.setVisibility(View.VISIBLE);

                //report this user
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String reason = editText.getText().toString();
                        // The report is skipped when the reason is empty or no partner is known,
                        // and a failed report is only logged; either way the chat ends.
                        if (reason.length() > 0 && otherUserId != null) {
                            if (!OkHTTP.reportUser(otherUserId, reason)) {
                                Log.d("Report User", "failed to report user");
                            }
                        }
                        dialog.dismiss();
                        endChat(true);
                    }
                }).start();
            }
        });

        dialog.show();
    }

    /**
     * Loads blocked.html from assets and renders it as HTML in the dialog; the single Close button
     * finishes the screen without emitting a chat end.
     */
    private void showDialogForBlocked() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        ImageView dialogImage = dialog.findViewById(R.id.dialog_image);
        TextView dialogText = dialog.findViewById(R.id.dialog_text);
        TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);

        dialogImage.setImageResource(R.drawable.n_dialog_blocked);

        try {
            InputStream stream = getAssets().open("blocked.html");
            // The buffer is sized by available() and filled by a single read; on IOException the
            // dialog keeps the layout's default text.
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            Spanned spanned = Html.fromHtml(new String(buffer));
            dialogText.setText(spanned);
        } catch (IOException e) {
            e.printStackTrace();
        }

        dialogRightButtonText.setText("Close");

        //for left and right buttons...
        final CardView leftButton = dialog.findViewById(R.id.dialog_left_button);
        // The left button is hidden, so Close is the only way out of this non-cancelable dialog.
        leftButton.setVisibility(View.GONE);
        final CardView rightButton = dialog.findViewById(R.id.dialog_right_button);

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }
}
