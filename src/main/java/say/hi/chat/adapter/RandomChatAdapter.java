/*
 * Renders a random-chat session as sender, receiver or admin bubbles in a RecyclerView.
 * getItemViewType classifies each message by comparing its sender id with the cached current user
 * and with the admin sender id. onCreateViewHolder inflates the matching layout, and any
 * unrecognised type gets the admin layout. onBindViewHolder branches on the holder class: outgoing
 * bubbles show a delivery-status label, incoming ones show text and time, and admin ones show text
 * only. TempData.cacheUser must be set before the first layout, because classification
 * dereferences it.
 */
package say.hi.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import say.hi.chat.R;
import say.hi.chat.model.RandomMessage;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.TimeUtil;
import say.hi.chat.util.constant.Generic;
import say.hi.chat.util.constant.MessageStatus;

public class RandomChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes local to this adapter; they only need to differ from each other.
     */
    int TYPE_SEND = 1;
    int TYPE_RECEIVE = 2;
    int TYPE_ADMIN = 3;

    Context context;
    /**
     * Held by reference; row i in the view is index i in this list.
     */
    ArrayList<RandomMessage> randomMessageArrayList;

    public RandomChatAdapter(Context context, ArrayList<RandomMessage> randomMessageArrayList){
        this.context = context;
        this.randomMessageArrayList = randomMessageArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEND){
            View view = LayoutInflater.from(context).inflate(R.layout.sender_message, parent, false);
            return new SenderViewHolder(view);
        }

        else if (viewType == TYPE_RECEIVE){
            View view = LayoutInflater.from(context).inflate(R.layout.receiver_message, parent, false);
            return new ReceiverViewHolder(view);
        }

        // Every type other than TYPE_SEND and TYPE_RECEIVE falls through to the admin layout.
        View view = LayoutInflater.from(context).inflate(R.layout.admin_message, parent, false);
        return new AdminViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RandomMessage message = randomMessageArrayList.get(position);

        if (holder.getClass() == SenderViewHolder.class){
            SenderViewHolder senderViewHolder = (SenderViewHolder) holder;
            senderViewHolder.textViewMessage.setText(message.getText());
            // Uses the conversation-list time formatter, not the chat formatter that
            // FriendChatAdapter uses.
            senderViewHolder.timeOfMessage.setText(TimeUtil.getTimeStringForConversation(message.getTimestamp()));

            // Matched ignoring case. Only PENDING shows the status image with a yellow label; SENT
            // and DELIVERED are grey, and SEEN is green.
            if (message.getStatus().equalsIgnoreCase(MessageStatus.PENDING)){
                senderViewHolder.messageStatusImage.setVisibility(View.VISIBLE);
                senderViewHolder.messageStatusText.setText("Pending");
                senderViewHolder.messageStatusText.setTextColor(Color.parseColor("#f0dc59"));

            } else if (message.getStatus().equalsIgnoreCase(MessageStatus.SENT)){
                senderViewHolder.messageStatusImage.setVisibility(View.GONE);
                senderViewHolder.messageStatusText.setText("Sent");
                senderViewHolder.messageStatusText.setTextColor(Color.parseColor("#939393"));

            }
            else if (message.getStatus().equalsIgnoreCase(MessageStatus.DELIVERED)){
                senderViewHolder.messageStatusImage.setVisibility(View.GONE);
                senderViewHolder.messageStatusText.setText("Delivered");
                senderViewHolder.messageStatusText.setTextColor(Color.parseColor("#939393"));

            }
            else if (message.getStatus().equalsIgnoreCase(MessageStatus.SEEN)){
                senderViewHolder.messageStatusImage.setVisibility(View.GONE);
                senderViewHolder.messageStatusText.setText("Seen");
                senderViewHolder.messageStatusText.setTextColor(Color.parseColor("#3EB489"));
            }

        }

        else if (holder.getClass() == ReceiverViewHolder.class) {
            // Incoming random messages are only displayed; no seen status is reported from here.
            ReceiverViewHolder receiverViewHolder = (ReceiverViewHolder) holder;
            receiverViewHolder.textViewMessage.setText(message.getText());
            receiverViewHolder.timeOfMessage.setText(TimeUtil.getTimeStringForConversation(message.getTimestamp()));
        }

        else {
            // Admin bubbles carry only text, with no time or status.
            AdminViewHolder adminViewHolder = (AdminViewHolder) holder;
            adminViewHolder.textViewMessage.setText(message.getText());
        }
    }

    @Override
    public int getItemCount() {
        return randomMessageArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {

        RandomMessage message = randomMessageArrayList.get(position);

        // The own-id check runs first, so a message from the current user is TYPE_SEND before the
        // admin id is compared. Both comparisons ignore case: sender "ABC" with cached id "abc"
        // gives TYPE_SEND.
        if (message.getSenderId().equalsIgnoreCase(TempData.cacheUser.getId())){
            return TYPE_SEND;
        }

        else if (message.getSenderId().equalsIgnoreCase(Generic.ADMIN_SENDER_ID)){
            return TYPE_ADMIN;
        }

        // Any sender that is neither the current user nor the admin is shown as received.
        return TYPE_RECEIVE;
    }

    public class SenderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the outgoing bubble, found once at creation and reused on every rebind.
         */
        public TextView textViewMessage, timeOfMessage, messageStatusText;
        public ImageView messageStatusImage;

        public SenderViewHolder(View itemView) {
            super(itemView);
            textViewMessage = itemView.findViewById(R.id.sender_message);
            timeOfMessage = itemView.findViewById(R.id.sender_message_time);
            messageStatusImage = itemView.findViewById(R.id.sender_message_status_image);
            messageStatusText = itemView.findViewById(R.id.sender_message_status);
        }
    }

    public class ReceiverViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewMessage, timeOfMessage;

        public ReceiverViewHolder(View itemView) {
            super(itemView);
            textViewMessage = itemView.findViewById(R.id.receiver_message);
            timeOfMessage = itemView.findViewById(R.id.receiver_message_time);
        }
    }

    /**
     * Holder for system messages, identified by the admin sender id, that bind only their text.
     */
    public class AdminViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewMessage;

        public AdminViewHolder(View itemView) {
            super(itemView);
            textViewMessage = itemView.findViewById(R.id.admin_message);
        }
    }

}
