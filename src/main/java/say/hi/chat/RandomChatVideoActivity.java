/*
 * Shows the random video chat screen by inflating its layout, with no other behavior defined.
 */
package say.hi.chat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RandomChatVideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_chat_video);
    }
}
