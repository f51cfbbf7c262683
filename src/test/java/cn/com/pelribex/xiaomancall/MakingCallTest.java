/*
 * Checks that tapping a making-list row calls the order through the server. callandfinish is sent
 * with bill 103 and the order moves from the making list to the called list. Its announcement then
 * plays, and the current bill id and code are stored in preferences.
 */
package cn.com.pelribex.xiaomancall;

import cn.com.pelribex.xiaomancall.ui.main.CallingFragment;
import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.main.MakingFragment;

import org.junit.Test;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MakingCallTest extends AppTest {

    @Test
    public void tappingAMakingRowCallsItThroughTheServerAndAnnouncesIt() throws Exception {
        prefs().edit().putString("ProtocolVersion", "1.1.3.5").commit();
        MainActivity activity = launch();
        MakingFragment making = fragment(activity, MakingFragment.class);
        await("making list", () -> rows(making).contains("W8"));
        // Waits for the push channel, since the called order arrives back as a push.
        await("push channel", () -> host.orders.connectedSockets() == 1);
        pause(1100);

        row(making, "W8").performClick();

        await("callandfinish", () -> heard("callandfinish {\"devId\":\"" + prefs().getString("DevID", "") + "\",\"bsId\":\"103\"}"));
        CallingFragment called = fragment(activity, CallingFragment.class);
        await("called list", () -> rows(called).contains("W8"));
        await("making list without W8", () -> !rows(making).contains("W8"));
        await("announcement", () -> AppHost.played.size() >= 10);
        assertEquals(announcement("qing.mp3", "W.mp3", "8.mp3", "hao.mp3", "qingqucan.mp3"), AppHost.played);
        // bsIdForNow holds the full bill id 900103, not the short 103 sent in the request.
        assertEquals(900103L, prefs().getLong("bsIdForNow", -1));
        assertEquals("W8", prefs().getString("orderCode", ""));
    }
}
