package say.hi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import say.hi.chat.socket.SocketUtility;
import say.hi.chat.temp_data.TempData;

public class StartupTest extends AppTest {

    @Test
    public void firstStartSyncsANewAccountAndShowsTheTerms() {
        start();
        TermsOfUseActivity terms = follow(TermsOfUseActivity.class);
        assertNotNull(TempData.cacheUser.getId());
        assertEquals(deviceId, TempData.cacheUser.getDeviceId());
        assertTrue(TempData.cacheUser.getUsername().startsWith("User"));
        assertNotNull(SocketUtility.socket);
        waitFor("socket to connect", () -> SocketUtility.socket.connected());
    }
}
