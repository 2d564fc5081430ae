/*
 * Renders one friend conversation's messages in a RecyclerView, choosing a sender or receiver
 * bubble from each message's type. getItemViewType passes the stored message type to
 * onCreateViewHolder, which inflates the outgoing layout only for TEXT_SENT and the incoming
 * layout for every other type. onBindViewHolder then branches on the holder's class rather than on
 * the type. Outgoing bubbles show a delivery-status label, and binding an incoming delivered
 * message reports it back through Events as seen. The message list is read on every call, so the
 * caller must notify the adapter after changing it.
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

import java.util.List;

import say.hi.chat.R;
import say.hi.chat.model.FriendMessage;
import say.hi.chat.socket.Events;
import say.hi.chat.util.TimeUtil;
import say.hi.chat.util.constant.MessageStatus;
import say.hi.chat.util.constant.MessageType;

public class FriendChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to get a LayoutInflater for the two bubble layouts.
     */
    Context context;
    /**
     * Held by reference, not copied; row i in the view is index i in this list.
     */
    private List<FriendMessage> friendMessageList;

    public FriendChatAdapter(Context context, List<FriendMessage> friendMessageList){
        this.context = context;
        this.friendMessageList = friendMessageList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // view type 0 is a message sent by the current user
        if (viewType == MessageType.TEXT_SENT){
            View view = LayoutInflater.from(context).inflate(R.layout.sender_message, parent, false);
            return new SenderViewHolder(view);
        }

        // Every type other than TEXT_SENT, including unknown values, falls through to the incoming
        // layout.
        View view = LayoutInflater.from(context).inflate(R.layout.receiver_message, parent, false);
        return new ReceiverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FriendMessage message = friendMessageList.get(position);

        // Exact class comparison works because onCreateViewHolder only ever creates these two
        // holder classes.
        if (holder.getClass() == SenderViewHolder.class){
            SenderViewHolder senderViewHolder = (SenderViewHolder) holder;
            senderViewHolder.textViewMessage.setText(message.getText());
            // Uses the chat time formatter, unlike the conversation list, which uses
            // getTimeStringForConversation.
            senderViewHolder.timeOfMessage.setText(TimeUtil.getTimeStringForChat(message.getTimestamp()));

            // Status strings are matched ignoring case. Only PENDING shows the status image with a
            // yellow label; SENT and DELIVERED share a grey label, and SEEN is green.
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

        else {
            ReceiverViewHolder receiverViewHolder = (ReceiverViewHolder) holder;
            receiverViewHolder.textViewMessage.setText(message.getText());
            receiverViewHolder.timeOfMessage.setText(TimeUtil.getTimeStringForChat(message.getTimestamp()));

            // a delivered incoming message that is shown gets reported as seen
            if (message.getStatus().equalsIgnoreCase(MessageStatus.DELIVERED)) {
                // Passes the message id and its user id. This runs on every bind of the row, so
                // scrolling it back into view sends the report again as long as the list entry's
                // status is still DELIVERED.
                Events.sendMessageStatus(message.getId(), message.getUserId(), MessageStatus.SEEN);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The stored message type is used directly as the view type, so an outgoing message gets
        // the sender layout only if its type equals TEXT_SENT.
        return friendMessageList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return friendMessageList.size();
    }

    // For Send views
    public class SenderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the outgoing bubble, looked up once when the holder is created and reused on
         * every rebind.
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

    // For Receive views
    public class ReceiverViewHolder extends RecyclerView.ViewHolder {
        /**
         * The incoming bubble has no status views, so only text and time are bound.
         */
        public TextView textViewMessage, timeOfMessage;

        public ReceiverViewHolder(View itemView) {
            super(itemView);
            textViewMessage = itemView.findViewById(R.id.receiver_message);
            timeOfMessage = itemView.findViewById(R.id.receiver_message_time);
        }
    }

}
