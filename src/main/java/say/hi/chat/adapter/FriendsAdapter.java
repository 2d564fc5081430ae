/*
 * Lists the user's conversations, one row per friend, showing avatar, name, last-message preview,
 * time, unseen count and an online marker. onBindViewHolder reads each Conversation and its user.
 * The avatar comes from a Base64 thumbnail when one is present; otherwise it is a named drawable
 * on a tinted circle. The preview shows either the newest message or a typing notice, and the
 * unseen count comes from TempData. Each row's holder forwards taps to the OnFriendClickListener
 * as an adapter position and briefly tints the row on touch-down.
 */
package say.hi.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import say.hi.chat.R;
import say.hi.chat.model.Conversation;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.TimeUtil;
import say.hi.chat.util.constant.MessageStatus;
import say.hi.chat.util.constant.MessageType;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {
    private List<Conversation> conversationList;
    private OnFriendClickListener onFriendClickListener;
    private Context context;

    /**
     * The context resolves drawable names against the app package, and the listener is handed to
     * every holder.
     */
    public FriendsAdapter(List<Conversation> conversationList, OnFriendClickListener onFriendClickListener, Context context) {
        this.conversationList = conversationList;
        this.onFriendClickListener = onFriendClickListener;
        this.context = context;
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_layout, parent, false);
        return new FriendViewHolder(view, onFriendClickListener);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        Conversation conversation = conversationList.get(position);

        // A non-null thumbnail takes precedence over the user's default colour and profile
        // drawable.
        if (conversation.getUser().getProfileImageThumbnailBase64()!=null){
            holder.imageView.setPadding(0,0,0,0);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
            // returns null for bytes that are not an image, which leaves the view blank.
            byte[] decodeString = Base64.decode(conversation.getUser().getProfileImageThumbnailBase64(), Base64.DEFAULT);
            Bitmap decodeByte = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
            holder.imageView.setImageBitmap(decodeByte);
            // A white tint hides the coloured circle behind the photo.
            holder.imageRelativeLayout.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        }
        else {
            String backgroundColor = "";

            if (conversation.getUser().getDefaultBackgroundColor()!=null){
                backgroundColor = conversation.getUser().getDefaultBackgroundColor();
            }

            else {
                backgroundColor = "#f57842";
            }

            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException otherwise, e.g. for "#12". The catch then applies the same
            // orange used when no colour is set.
            try {
                holder.imageRelativeLayout.getBackground().setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {

                e.printStackTrace();
                holder.imageRelativeLayout.getBackground().setColorFilter(Color.parseColor("#f57842"), PorterDuff.Mode.SRC_ATOP);
            }

            // Treated as the name of a drawable resource, not an id number.
            String profileId = "";

            if (conversation.getUser().getDefaultProfileId()!= null){
                profileId = conversation.getUser().getDefaultProfileId();
            }

            else {
                profileId = "n_user_men_1";
            }

            // getIdentifier returns 0 when no drawable of that name exists in this package, so an
            // unknown profile id falls back to n_user_men_1.
            if (context.getResources().getIdentifier(profileId, "drawable", context.getPackageName()) != 0) {
                holder.imageView.setImageResource(context.getResources().getIdentifier(profileId,"drawable",context.getPackageName()));
            } else {
                holder.imageView.setImageResource(R.drawable.n_user_men_1);
            }
        }

        holder.tvName.setText(conversation.getUser().getUsername());

        // A blocked user never shows the typing notice. For such a user, or for anyone not typing,
        // the newest message is previewed instead.
        if (conversation.getUser().isBlocked() || !conversation.isTyping()) {
            holder.tvLastMessage.setTextColor(Color.parseColor("#B5B8CB"));

            // The entry at size - 1 is treated as the newest message; an empty list shows "No
            // message" and no time.
            int size = conversation.getFriendMessageList().size();
            if (size > 0) {
                // Example: a received message with status DELIVERED is shown in bold, while an own
                // message, or a received one already SEEN, is shown normal.
                holder.tvLastMessage.setText(conversation.getFriendMessageList().get(size - 1).getText());
                // unseen incoming (type 1) messages are shown in bold
                if (!(conversation.getFriendMessageList().get(size - 1).getType() == MessageType.TEXT_RECEIVED &&
                        !conversation.getFriendMessageList().get(size - 1).getStatus().equalsIgnoreCase(MessageStatus.SEEN)))
                    holder.tvLastMessage.setTypeface(null, Typeface.NORMAL);
                else holder.tvLastMessage.setTypeface(null, Typeface.BOLD);

                // The time uses the conversation-list formatter.
                String time = TimeUtil.getTimeStringForConversation(conversation.getFriendMessageList().get(size - 1).getTimestamp());
                holder.tvLastMessageTime.setText(time);
            } else {
                holder.tvLastMessage.setText("No message");
                holder.tvLastMessageTime.setText("");
            }
        } else {
            // The typeface is reset here because a recycled row may still be bold from a previous
            // bind.
            holder.tvLastMessage.setText(R.string.typing_text);
            holder.tvLastMessage.setTextColor(Color.parseColor("#3EB489"));
            holder.tvLastMessage.setTypeface(null, Typeface.NORMAL);
            holder.tvLastMessageTime.setText("");
        }

        // Zero or less hides the badge, so a recycled row never keeps an old count.
        int unseenMsgCount = TempData.getUnseenMessageCount(conversation);
        if (unseenMsgCount > 0) {
            holder.unseenMessageCount.setVisibility(View.VISIBLE);
            holder.unseenMessageCount.setText(String.valueOf(unseenMsgCount));
        } else
            holder.unseenMessageCount.setVisibility(View.GONE);

        // Online status is hidden for blocked users even when the conversation reports them
        // online.
        if (conversation.isOnline() && !conversation.getUser().isBlocked()){
            holder.onlineLayout.setVisibility(View.VISIBLE);
        } else {
            holder.onlineLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return conversationList.size();
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Despite its name this is a CardView; its background is tinted, never replaced.
         */
        private CardView imageRelativeLayout;
        private ImageView imageView;
        private TextView tvName;
        private TextView tvLastMessage;
        private TextView tvLastMessageTime;
        private RelativeLayout onlineLayout;
        private TextView unseenMessageCount;
        OnFriendClickListener onFriendClickListener;

        public FriendViewHolder(View itemView, OnFriendClickListener onFriendClickListener) {
            super(itemView);

            imageRelativeLayout = itemView.findViewById(R.id.friend_image_cardview);
            imageView = itemView.findViewById(R.id.friend_image);
            tvName = itemView.findViewById(R.id.friend_name);
            tvLastMessage = itemView.findViewById(R.id.friend_last_message);
            tvLastMessageTime = itemView.findViewById(R.id.friend_last_message_timing);
            onlineLayout = itemView.findViewById(R.id.friend_online_layout);
            unseenMessageCount = itemView.findViewById(R.id.friend_unseen_msg_count);
            this.onFriendClickListener = onFriendClickListener;
            itemView.setOnClickListener(this);

            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN triggers the feedback; move and up events pass through
                    // untouched.
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        /**
                         * Pressed state
                         * action on the view when the user touched the element
                         * */
                        itemView.setAlpha(0.8f);
                        itemView.setBackgroundColor(Color.parseColor("#E3FFF5"));
                        // Handler() binds to the current thread's Looper, which is the main thread
                        // here because touch events arrive there. After 400 ms the row returns to
                        // full alpha and white, even if the finger is still down.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                itemView.setAlpha(1.0f);
                                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }
                        }, 400);
                    }
                    // Returning false leaves the event unconsumed, so the view's own click
                    // handling still runs and onClick fires.
                    return false;
                }
            });
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed and
            // layout has not yet run; the listener receives that value as is.
            onFriendClickListener.onFriendClick(getAdapterPosition());
        }
    }

    /**
     * Receives the adapter position of the tapped row, which indexes the conversation list passed
     * to the adapter.
     */
    public interface OnFriendClickListener {
        void onFriendClick(int position);
    }
}
