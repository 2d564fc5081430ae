/*
 * Shows and drives a one-to-one chat with a friend whose id arrives in the launching intent's
 * extras. onCreate looks the conversation up in TempData, fills the header, and binds the
 * conversation's message list to a RecyclerView. Unless the friend is blocked, it also wires
 * sending, socket listeners and typing notices. A sent message is added to the list, emitted
 * through Events, cached as pending and stored through MessageEntity, while message-related socket
 * events only trigger a delayed redraw. A popup menu leads to dialogs that clear history, block,
 * unblock, remove or report the friend; the friend-option and report requests run on worker
 * threads through OkHTTP.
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
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;

import io.socket.emitter.Emitter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import say.hi.chat.adapter.FriendChatAdapter;
import say.hi.chat.ads.AdsHelper;
import say.hi.chat.db.entity.MessageEntity;
import say.hi.chat.db.entity.ProfileThumbnailEntity;
import say.hi.chat.model.Conversation;
import say.hi.chat.model.FriendMessage;
import say.hi.chat.network.OkHTTP;
import say.hi.chat.socket.Events;
import say.hi.chat.socket.SocketUtility;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.TimeUtil;
import say.hi.chat.util.constant.BundleKeys;
import say.hi.chat.util.constant.MessageStatus;
import say.hi.chat.util.constant.MessageType;

/**
 * When the conversation lookup in onCreate fails, the activity finishes right after the view
 * lookups, so code after that check can rely on a conversation being present.
 */
public class FriendChatActivity extends AppCompatActivity {

    /**
     * Message list taken from the conversation in onCreate and handed to the adapter. Sending
     * appends to it, and dialogDeleteChat replaces it with the refetched list or an empty one.
     */
    private List<FriendMessage> friendMessageList;
    private FriendChatAdapter friendChatAdapter;
    private RecyclerView recyclerView;
    /**
     * Friend's user id from the intent extras. It is matched case-insensitively against socket
     * event ids and is the target of the send, sync, report and delete calls.
     */
    private String conversationUserId;
    /**
     * Conversation found in TempData for conversationUserId. Its user's blocked flag decides which
     * controls, listeners and menu apply.
     */
    private Conversation conversation;

    private TextView usernameView, lastOnlineView, typingBottomTextView;
    private EditText typeMessageText;
    private RelativeLayout onlineRelativeLayout, sendMessageMainLayout, typingBottomLayout;
    private CardView sendMessageCardView;
    private ImageView emojiIconView;

    private CardView friendImageCardView;
    private ImageView friendImageView;
    /** This screen's socket listeners, removed in onDestroy. */
    private final Map<String, Emitter.Listener> socketListeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_chat);



        usernameView = findViewById(R.id.friend_chat_other_username);
        emojiIconView = findViewById(R.id.friend_chat_emoji_icon);
        typeMessageText = findViewById(R.id.friend_chat_input_box);

        sendMessageCardView = findViewById(R.id.friend_chat_send_cardview);

        recyclerView = findViewById(R.id.friend_chat_recyclerview);

        onlineRelativeLayout = findViewById(R.id.friend_chat_online_layout);
        lastOnlineView = findViewById(R.id.friend_chat_last_online);

        sendMessageMainLayout = findViewById(R.id.friend_chat_send_msg_layout);
        typingBottomLayout = findViewById(R.id.friend_chat_typing_layout);

        typingBottomTextView = findViewById(R.id.friend_chat_typing_message);

        friendImageCardView = findViewById(R.id.friend_chat_image_cardview);
        friendImageView = findViewById(R.id.friend_chat_friend_image);

        // getExtras() must be non-null and carry CONVERSATION_USER_ID. An intent without any
        // extras throws here, before the null check below runs.
        conversationUserId = getIntent().getExtras().getString(BundleKeys.CONVERSATION_USER_ID);

        conversation = TempData.getConversationByUserId(conversationUserId);

        // A null lookup means the id is not among the cached conversations. The screen shows a
        // toast and finishes, returning before any view is filled from the conversation.
        if (conversation == null) {
            Toast toast = Toast.makeText(getApplicationContext(), "User not found in friends list", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
            finish();
            return;
        }

        usernameView.setText(conversation.getUser().getUsername());
        typingBottomTextView.setText(conversation.getUser().getUsername() + " is typing…");

        // A stored thumbnail is Base64 image data decoded straight into a bitmap. Padding is
        // removed and FIT_XY stretches the image to fill the frame. Without a thumbnail, a
        // coloured card and a named drawable are shown instead.
        if (conversation.getUser().getProfileImageThumbnailBase64() != null) {

            friendImageView.setPadding(0, 0, 0, 0);
            friendImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            byte[] decodedString = Base64.decode(conversation.getUser().getProfileImageThumbnailBase64(), Base64.DEFAULT);
            Bitmap decodedByteArray = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            friendImageView.setImageBitmap(decodedByteArray);

        } else {

            String color = "#f57842";
            if (conversation.getUser().getDefaultBackgroundColor() != null) {
                color = conversation.getUser().getDefaultBackgroundColor();
            }
            // Color.parseColor throws IllegalArgumentException on a malformed colour string. A bad
            // stored value therefore falls back to the same default colour used when none is set.
            try {
                friendImageCardView.setCardBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
                friendImageCardView.setCardBackgroundColor(Color.parseColor("#f57842"));
            }

            String defaultImage = "n_user_men_1";
            if (conversation.getUser().getDefaultProfileId() != null) {
                defaultImage = conversation.getUser().getDefaultProfileId();
            }
            // getIdentifier returns 0 when no drawable has that name, so an unknown profile id
            // shows n_user_men_1 instead of failing. For example, a stored id with no matching
            // drawable yields 0 and takes the else branch.
            int defaultImageId = getResources().getIdentifier(defaultImage, "drawable", getPackageName());

            if (defaultImageId != 0) {
                friendImageView.setImageResource(getResources().getIdentifier(defaultImage, "drawable", getPackageName()));
            } else {
                friendImageView.setImageResource(R.drawable.n_user_men_1);
            }
        }

        // For a blocked friend, the input, typing bar and presence views are hidden. The send
        // listener, socket listeners and typing watcher below are also skipped, leaving only the
        // history and the menu.
        if (conversation.getUser().isBlocked()) {
            sendMessageMainLayout.setVisibility(View.GONE);
            typingBottomLayout.setVisibility(View.GONE);
            onlineRelativeLayout.setVisibility(View.GONE);
            lastOnlineView.setVisibility(View.GONE);
        } else {
            // An offline friend with a known time gets a relative last-online string. An offline
            // friend with no time keeps the layout's default text.
            if (conversation.isOnline()) {
                onlineRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                onlineRelativeLayout.setVisibility(View.GONE);
                if (conversation.getUser().getLastOnlineAt() != null)
                    lastOnlineView.setText(TimeUtil.getTimeStringForLastOnline(conversation.getUser().getLastOnlineAt()));
            }
        }

        friendMessageList = conversation.getFriendMessageList();

        //TEST if coming from a blocked user
        Log.d("blocked user msg count- ",String.valueOf(conversation.getFriendMessageList().size()));
        //TEST if coming from a blocked user

        initRecyclerView();

        // With no socket at creation, this screen registers no listeners and gets no live updates
        // for its lifetime.
        if (SocketUtility.socket != null) {

            if(!conversation.getUser().isBlocked()){
                setupFriendChatSocketEvents();
                registerFriendTypingEvent();
            }
        }

        // When ads are configured and enabled, each opening of the chat bumps the interstitial
        // counter before a load is requested.
        if (TempData.adConfigs != null) {
            if (TempData.adConfigs.isEnabled()) {
                AdsHelper.incrementInterstitialCounter(getApplicationContext());
                AdsHelper.loadInterstitial(getApplicationContext(), this);
            }
        }


        ImageView backBtn = findViewById(R.id.friend_chat_back_button);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendChatActivity.this.finish();
            }
        });

        //send chat call
        if (!conversation.getUser().isBlocked()){
            // A touch listener is used rather than a click listener so the card can dim on press.
            // It returns true so that the same gesture's ACTION_UP reaches it.
            sendMessageCardView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        sendMessageCardView.setAlpha(0.5f);
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String text = typeMessageText.getText().toString();

                        // Nothing is sent when there is no socket or the box is empty; in that
                        // case the text stays in the input.
                        if (SocketUtility.socket != null) {
                            if (text.length() > 0) {

                                // The message gets a random UUID, the friend's id, TEXT_SENT type,
                                // PENDING status and the current epoch milliseconds. Later status
                                // events only redraw the list.
                                FriendMessage message = new FriendMessage();
                                message.setId(UUID.randomUUID().toString());
                                message.setUserId(conversationUserId);
                                message.setText(text);
                                message.setType(MessageType.TEXT_SENT);
                                message.setStatus(MessageStatus.PENDING);
                                message.setTimestamp(new Date().getTime());

                                // The row is inserted before the emit so it appears at once. For
                                // example, with 5 messages the new one is inserted at index 5 and
                                // the view scrolls to it.
                                friendMessageList.add(message);
                                friendChatAdapter.notifyItemInserted(friendMessageList.size() - 1);
                                recyclerView.scrollToPosition(friendChatAdapter.getItemCount() - 1);

                                // After emitting, the same object is kept in the pending cache and
                                // written to the database. The box is cleared last.
                                Events.sendTextMessage(message, conversationUserId, false);
                                TempData.cachePendingMessageList.add(message);
                                MessageEntity.insertMessage(message);
                                typeMessageText.setText("");
                            }
                        }

                        // performClick keeps accessibility click handling working. The alpha is
                        // restored 100 ms later through a handler on the UI thread's looper.
                        v.performClick();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendMessageCardView.setAlpha(1.0f);//restore the transparency
                            }
                        }, 100);
                    }

                    return true;
                }
            });
        }
        //send chat call

        final RelativeLayout userInfoLayout = findViewById(R.id.friend_chat_user_info_layout);
        // Tapping the header opens FriendProfileActivity with the friend's id under
        // PROFILE_FRIEND_ID. The header dims to 0.7 and is restored after 100 ms, in the same way
        // as the send button.
        userInfoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    userInfoLayout.setAlpha(0.7f);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Intent intent = new Intent(getApplicationContext(), FriendProfileActivity.class);
                    v.performClick();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            userInfoLayout.setAlpha(1.0f);//restore the transparency
                        }
                    }, 100);

                    Bundle bundle = new Bundle();
                    bundle.putString(BundleKeys.PROFILE_FRIEND_ID, conversationUserId);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }


                return true;
            }
        });
        //emoji popup
        // Give the topmost view of your activity layout hierarchy. This will be used to measure soft keyboard height.
        final EmojiPopup popup = EmojiPopup.Builder.fromRootView(emojiIconView).setOnEmojiPopupShownListener(new OnEmojiPopupShownListener() {
            @Override
            public void onEmojiPopupShown() {
                // While the emoji panel is open the icon shows a keyboard; the dismiss listener
                // below restores the emoji icon.
                emojiIconView.setImageResource(R.drawable.n_icon_keyboard);
            }
        }).setOnEmojiPopupDismissListener(new OnEmojiPopupDismissListener() {
            @Override
            public void onEmojiPopupDismiss() {
                emojiIconView.setImageResource(R.drawable.n_icon_emoji);
            }
        }).build(typeMessageText);

// Hides the emoji popup if it is already showing.
        if (popup.isShowing()) {
            popup.toggle();
        }

        // The emoji icon is tinted with a fixed colour. Each tap toggles the popup bound to
        // typeMessageText.
        emojiIconView.setColorFilter(Color.parseColor("#1E2661"), PorterDuff.Mode.SRC_ATOP);
        emojiIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.toggle();
            }
        });
        //emoji popup

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket outlives this screen, so the listeners it added go with the screen.
        SocketUtility.off(socketListeners);
    }

    /**
     * Builds the overflow menu anchored on v. The blocked flag chooses between the blocked and
     * normal menu resources. setForceShowIcon is called only on API 29 and up, where the method
     * exists.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);

        MenuInflater inflater = popup.getMenuInflater();

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return menuItemClickHandler(menuItem);
            }
        });

        if (Build.VERSION.SDK_INT >= 29) {
            popup.setForceShowIcon(true);
        }

        if (conversation.getUser().isBlocked()) {
            inflater.inflate(R.menu.blocked_friend_chat_menu, popup.getMenu());
        } else {
            inflater.inflate(R.menu.friend_chat_menu, popup.getMenu());
        }

        popup.show();
    }


    /**
     * Both menus map to the same four actions, and dialogHandleFriendOption gets exactly one true
     * flag: block, unblock or remove. Unmatched ids do nothing, and the method returns true for
     * every item, marking it handled.
     */
    public boolean menuItemClickHandler(MenuItem item) {

        int id = item.getItemId();

        if (conversation.getUser().isBlocked()) {
            if (id == R.id.blocked_friend_chat_menu_delete_chat) {
                dialogDeleteChat();
            } else if (id == R.id.blocked_friend_chat_menu_unblock_user) {
                dialogHandleFriendOption(false, true, false);
            } else if (id == R.id.blocked_friend_chat_menu_remove_friend) {
                dialogHandleFriendOption(false, false, true);
            } else if (id == R.id.blocked_friend_chat_menu_report_user) {
                dialogReportUser();
            }
        } else {

            if (id == R.id.friend_chat_menu_delete_chat) {
                dialogDeleteChat();
            } else if (id == R.id.friend_chat_menu_block_user) {
                dialogHandleFriendOption(true, false, false);
            } else if (id == R.id.friend_chat_menu_remove_friend) {
                dialogHandleFriendOption(false, false, true);
            } else if (id == R.id.friend_chat_menu_report_user) {
                dialogReportUser();
            }
        }
        return true;
    }

    /**
     * Builds a fresh layout manager and adapter over the current friendMessageList on each call,
     * so dialogDeleteChat can rebind after swapping the list. stackFromEnd keeps a short history
     * pinned to the bottom, next to the input.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.friend_chat_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(linearLayoutManager);

        //TEST if coming from a blocked user
        Log.d("blocked user msg count initRecyclerView",String.valueOf(friendMessageList.size()));
        //TEST if coming from a blocked user

        friendChatAdapter = new FriendChatAdapter(this, friendMessageList);
        recyclerView.setAdapter(friendChatAdapter);

        friendChatAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(friendChatAdapter.getItemCount() - 1);
    }

    /**
     * Callable from any thread, including socket callbacks. The work is posted to the main looper
     * after 500 ms, so several events within that window each schedule their own redraw. The inner
     * runOnUiThread runs at once because it is already on the main thread. A null adapter skips
     * the redraw.
     */
    public void refreshFriendChat(final boolean scrollToLatestMessage) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (friendChatAdapter != null) {
                            friendChatAdapter.notifyDataSetChanged();

                            if (scrollToLatestMessage) {
                                recyclerView.scrollToPosition(friendChatAdapter.getItemCount() - 1);
                            }

                        }
                    }
                });
            }
        }, 500);
    }

    /**
     * Every listener is registered through SocketUtility.on with socketListeners, so onDestroy can
     * remove the same set. Views are touched only inside runOnUiThread, since they may be changed
     * only on the UI thread.
     */
    private void setupFriendChatSocketEvents() {

        // Expects args[0] to be a user id and args[1] to be a value whose text is a boolean;
        // events for other users are ignored. Going offline stamps the current time as the cached
        // user's last-online time and shows it.
        SocketUtility.on(socketListeners, "friend_online_status", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception, such as one from a missing argument, is swallowed, and
                        // the views stay as they were.
                        try {
                            String id = args[0].toString();
                            boolean isOnline = Boolean.parseBoolean(args[1].toString());

                            if (id.equalsIgnoreCase(conversationUserId)) {
                                if (isOnline) {
                                    onlineRelativeLayout.setVisibility(View.VISIBLE);
                                    lastOnlineView.setText(getResources().getText(R.string.online_text));
                                } else {
                                    onlineRelativeLayout.setVisibility(View.GONE);
                                    conversation.getUser().setLastOnlineAt(new Date().getTime());
                                    lastOnlineView.setText(TimeUtil.getTimeStringForLastOnline(new Date().getTime()));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        // The payload is not read. The redraw works from the adapter's current data and scrolls to
        // the newest row.
        SocketUtility.on(socketListeners, "receive_friend_msg", new Emitter.Listener() {
            @Override
            public void call(Object... args) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            refreshFriendChat(true);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        // A typing-start event for this friend shows the bottom bar. It replaces the header status
        // with the typing text only while the friend counts as online.
        SocketUtility.on(socketListeners, "receive_friend_typing_start", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String id = args[0].toString();

                            if (id.equalsIgnoreCase(conversationUserId)) {

                                if(!conversation.getUser().isBlocked()){
                                    typingBottomLayout.setVisibility(View.VISIBLE);
                                    if (conversation.isOnline())
                                        lastOnlineView.setText(getResources().getText(R.string.typing_text));
                                }

                            }
                        } catch (Exception e) {
                        }

                    }
                });
            }
        });

        // Mirror of typing start: hides the bar and restores the online text when the friend is
        // online.
        SocketUtility.on(socketListeners, "receive_friend_typing_end", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String id = args[0].toString();

                            if (id.equalsIgnoreCase(conversationUserId)) {
                                if(!conversation.getUser().isBlocked()){
                                    typingBottomLayout.setVisibility(View.GONE);
                                    if (conversation.isOnline())
                                        lastOnlineView.setText(getResources().getText(R.string.online_text));
                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                });
            }
        });

        // This listener and the next call refreshFriendChat directly from the socket thread, which
        // works because that method posts its work to the main looper.
        SocketUtility.on(socketListeners, "receive_msg_sent", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                try {
                    refreshFriendChat(true);
                } catch (Exception e) {
                }
            }
        });

        SocketUtility.on(socketListeners, "receive_friend_msg_status", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                try {
                    refreshFriendChat(true);
                } catch (Exception e) {
                }
            }
        });

        // args[0] is compared with the signed-in user's cached id, so the dialog appears only when
        // this user is the one who was blocked.
        SocketUtility.on(socketListeners, "user_blocked", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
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
     * Each edit emits send_friend_typing_start. afterTextChanged stamps the time and starts at
     * most one watcher thread, which waits for 800 ms without edits and then emits
     * send_friend_typing_end. For example, edits at 0, 300 and 700 ms start one thread at 0 ms,
     * and the end event goes out just after 1500 ms.
     */
    private void registerFriendTypingEvent() {

        typeMessageText.addTextChangedListener(new TextWatcher() {
            // These fields are volatile because the watcher thread reads them while the UI thread
            // writes them.
            private volatile long after;
            private volatile Thread thread;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Scrolling before each edit keeps the newest message in view while typing.
                recyclerView.scrollToPosition(friendChatAdapter.getItemCount() - 1);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                SocketUtility.socket.emit("send_friend_typing_start", conversationUserId);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                after = System.currentTimeMillis();

                // A null thread means no wait is running; a running one simply sees the updated
                // time on its next check.
                if (thread == null) {
                    thread = new Thread(runnable_EditTextWatcher);
                    thread.start();
                }
            }

            // Waits until no text change happened for 800 ms, then reports the end of typing
            private final Runnable runnable_EditTextWatcher = new Runnable() {
                @Override
                public void run() {
                    // Spins without sleeping until more than 800 ms have passed since the last
                    // recorded edit.
                    while (true) {
                        if ((System.currentTimeMillis() - after) > 800)
                            break;
                    }

                    SocketUtility.socket.emit("send_friend_typing_end", conversationUserId);

                    // Clearing the reference lets the next edit start a new watcher.
                    thread = null;
                }
            };

        });

    }

    /**
     * The dialog is not cancelable, so only its two buttons close it.
     */
    private void dialogDeleteChat() {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        //dialong related ui components
        ImageView image = dialog.findViewById(R.id.dialog_image);
        TextView text = dialog.findViewById(R.id.dialog_text);
        TextView leftButtonText = dialog.findViewById(R.id.dialog_left_button_text);
        TextView rightButtonText = dialog.findViewById(R.id.dialog_right_button_text);

        image.setImageResource(R.drawable.n_dialog_clear_chat);
        text.setText("Are you sure you want to delete your chat history? Once deleted your chats CAN NOT be restored");
        leftButtonText.setText("Cancel");
        rightButtonText.setText("Clear Chat");

        final CardView leftButton, rightButton;
        leftButton = dialog.findViewById(R.id.dialog_left_button);
        rightButton = dialog.findViewById(R.id.dialog_right_button);

        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both buttons are disabled and the label is swapped for a spinner before the
                // deletion runs.
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                ProgressBar pg = dialog.findViewById(R.id.dialog_right_progressbar);
                TextView text = dialog.findViewById(R.id.dialog_right_button_text);

                text.setVisibility(View.GONE);
                pg.setVisibility(View.VISIBLE);

                // History is removed from the in-memory cache and from the database, and then the
                // conversation is looked up again.
                TempData.deleteChatHistory(conversationUserId);
                MessageEntity.deleteMessagesByUserId(conversationUserId);

                conversation = TempData.getConversationByUserId(conversationUserId);

                // If the conversation is gone after the delete, calling getFriendMessageList on
                // null throws. An empty list is used instead, so the rebuilt adapter still has
                // data.
                try {
                    friendMessageList = conversation.getFriendMessageList();
                } catch (Exception e) {
                    friendMessageList = new ArrayList<>();
                }
                initRecyclerView();

                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Exactly one flag is expected to be true. It chooses the image, the texts, and the action
     * string BLOCK, UNBLOCK or DELETE sent to the server. If all flags are false, the type stays
     * empty.
     */
    private void dialogHandleFriendOption(boolean isBlock, boolean isUnblock, boolean isRemove) {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        //dialong related ui components
        ImageView image = dialog.findViewById(R.id.dialog_image);
        TextView text = dialog.findViewById(R.id.dialog_text);
        TextView leftButtonText = dialog.findViewById(R.id.dialog_left_button_text);
        TextView rightButtonText = dialog.findViewById(R.id.dialog_right_button_text);


        String type = "";
        leftButtonText.setText("Cancel");
        if (isBlock) {
            image.setImageResource(R.drawable.n_dialog_block_friend);
            text.setText("Are you are sure you want to block this user?");
            rightButtonText.setText("Block");
            type = "BLOCK";
        } else if (isUnblock) {
            image.setImageResource(R.drawable.n_dialog_add_friend);
            text.setText("Are you are sure you want to unblock this user?");
            leftButtonText.setText("Cancel");
            rightButtonText.setText("Unblock");
            type = "UNBLOCK";
        } else if (isRemove) {
            image.setImageResource(R.drawable.n_dialog_delete_friend);
            text.setText("Are you are sure you want to remove this user from your friends list?");
            leftButtonText.setText("Cancel");
            rightButtonText.setText("Remove");
            type = "DELETE";
        }
        final String finalType = type;

        final CardView leftButton, rightButton;
        leftButton = dialog.findViewById(R.id.dialog_left_button);
        rightButton = dialog.findViewById(R.id.dialog_right_button);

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

                ProgressBar pg = dialog.findViewById(R.id.dialog_right_progressbar);
                TextView text = dialog.findViewById(R.id.dialog_right_button_text);

                text.setVisibility(View.GONE);
                pg.setVisibility(View.VISIBLE);

                // The network call blocks, so it runs on a new thread. Local state changes only
                // after the server reports success.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        boolean result = OkHTTP.syncFriend(conversationUserId, finalType);
                        Log.d("Friend call completed", String.valueOf(result));

                        if (result) {

                            // Block and unblock share one call, with isBlock as the new state:
                            // true for block, false for unblock. Removal deletes the cached
                            // conversation, the stored messages and the thumbnail.
                            if (isBlock || isUnblock) {
                                TempData.updateUserBlockedStatus(conversationUserId, isBlock);
                            } else if (isRemove) {
                                TempData.deleteUserFromConversation(conversationUserId);
                                MessageEntity.deleteMessagesByUserId(conversationUserId);
                                ProfileThumbnailEntity.deleteThumbnail(conversationUserId);
                            }

                            dialog.dismiss();

                            // On success the chat screen closes, unless it is already finishing.
                            if (!isFinishing()) {

                                try {
                                    FriendChatActivity.this.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            Log.d("Friend", "failed to perform friend action");
                            // The dialog's buttons work again, so the user can cancel or retry.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    leftButton.setClickable(true);
                                    rightButton.setClickable(true);
                                    pg.setVisibility(View.GONE);
                                    text.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                    }
                }).start();

            }
        });

        dialog.show();
    }

    /**
     * Sends a free-text report. The request runs on a worker thread, and the dialog closes whether
     * or not the report was sent.
     */
    private void dialogReportUser() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_text_layout);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        //dialong related ui components
        TextView titleText = dialog.findViewById(R.id.dialog_title_text);
        TextView text = dialog.findViewById(R.id.dialog_text);
        TextView leftButtonText = dialog.findViewById(R.id.dialog_left_button_text);
        TextView rightButtonText = dialog.findViewById(R.id.dialog_right_button_text);

        final EditText editText = dialog.findViewById(R.id.dialog_edit_text);

        editText.setHint("Type your reason here");
        titleText.setText("Report User");
        text.setText("Provide the reasons for reporting this user below");
        leftButtonText.setText("Cancel");
        rightButtonText.setText("Report");

        final CardView leftButton, rightButton;
        leftButton = dialog.findViewById(R.id.dialog_left_button);
        rightButton = dialog.findViewById(R.id.dialog_right_button);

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

                ProgressBar pg = dialog.findViewById(R.id.dialog_right_progressbar);
                TextView text = dialog.findViewById(R.id.dialog_right_button_text);

                text.setVisibility(View.GONE);
                pg.setVisibility(View.VISIBLE);

                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        String reason = editText.getText().toString();

                        // An empty reason or a missing id skips the request. A failed request is
                        // only logged; nothing is shown to the user.
                        if (reason.length() > 0 && conversationUserId != null) {
                            boolean result = OkHTTP.reportUser(conversationUserId, reason);

                            if (!result) {
                                Log.d("Report User", "failed to report user");
                            }
                        }

                        dialog.dismiss();
                    }
                }).start();

            }
        });

        dialog.show();
    }

    /**
     * Shown when the friend blocks this user. The message body comes from the blocked.html asset
     * rendered as HTML, and the only button closes both the dialog and the chat.
     */
    private void showDialogForBlocked() {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        ImageView imageView = dialog.findViewById(R.id.dialog_image);
        TextView textView = dialog.findViewById(R.id.dialog_text);
        TextView rightBtnText = dialog.findViewById(R.id.dialog_right_button_text);

        imageView.setImageResource(R.drawable.n_dialog_blocked);

        try {
            InputStream inputStream = getAssets().open("blocked.html");

            // available() is taken as the whole asset size, and a single read fills the buffer. An
            // IOException leaves the layout's default text in place.
            int size = inputStream.available();
            byte[] buffer = new byte[size];

            inputStream.read(buffer);
            inputStream.close();
            textView.setText(Html.fromHtml(new String(buffer)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        rightBtnText.setText("Close");

        final CardView rightButton, leftButton;
        leftButton = dialog.findViewById(R.id.dialog_left_button);
        // The left button is hidden, so Close is the only way out of this non-cancelable dialog.
        leftButton.setVisibility(View.GONE);

        rightButton = dialog.findViewById(R.id.dialog_right_button);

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
