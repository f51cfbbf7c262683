/*
 * Checks that tapping an order already in the called list announces it again: the test waits for
 * C3, taps its row, and expects the full announcement plus a callandfinish request naming bill
 * 105.
 */
package cn.com.pelribex.xiaomancall;

import cn.com.pelribex.xiaomancall.ui.main.CallingFragment;
import cn.com.pelribex.xiaomancall.ui.main.MainActivity;

import org.junit.Test;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CalledRowTest extends AppTest {

    @Test
    public void tappingACalledRowAnnouncesTheOrderAgain() throws Exception {
        MainActivity activity = launch();
        CallingFragment called = fragment(activity, CallingFragment.class);
        await("called list", () -> rows(called).contains("C3"));
        pause(1100);

        row(called, "C3").performClick();

        // Polls until exactly ten clips are recorded, because they play asynchronously; the next
        // line then checks their order.
        await("announcement", () -> AppHost.played.size() == 10);
        assertEquals(announcement("qing.mp3", "C.mp3", "3.mp3", "hao.mp3", "qingqucan.mp3"), AppHost.played);
        // a called order's code is called again through the server, which pushes it back
        assertTrue(heard("callandfinish {\"devId\":\"" + prefs().getString("DevID", "") + "\",\"bsId\":\"105\"}"));
    }
}
