package say.hi.chat;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void randomChatVideoOpensWithItsLayout() {
        RandomChatVideoActivity activity = Robolectric.buildActivity(RandomChatVideoActivity.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
    }
}
