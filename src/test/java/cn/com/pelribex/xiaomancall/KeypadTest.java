/*
 * Drives the main-screen keypad. An empty call is refused. Digit and letter keys build the order
 * code, delete removes a character, type keys set a one-character badge, and clear resets both. A
 * code that matches a making-list order is called through the server and announced when it is
 * pushed back. Any other code is announced locally with the type's clip in front and is never
 * sent.
 */
package cn.com.pelribex.xiaomancall;

import android.view.View;
import android.widget.TextView;

import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.main.MakingFragment;

import org.junit.Test;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class KeypadTest extends AppTest {
    private MainActivity activity;

    private void tap(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private String field() {
        return ((TextView) activity.findViewById(R.id.et_ordercode)).getText().toString();
    }

    private TextView badge() {
        return activity.findViewById(R.id.tv_saleType);
    }

    @Test
    public void keypadEditsTheCodeAndCallsOrAnnouncesIt() throws Exception {
        activity = launch();
        await("making list", () -> rows(fragment(activity, MakingFragment.class)).contains("5"));
        await("push channel", () -> host.orders.connectedSockets() == 1);

        tap(R.id.btn_call);
        assertEquals("请输入牌号信息", toast());

        // The letter key goes to the front whatever the press order: 1, 2, W, 3 gives W123.
        tap(R.id.btn_one, R.id.btn_two, R.id.btn_w, R.id.btn_three);
        assertEquals("W123", field());
        tap(R.id.btn_del);
        assertEquals("W12", field());
        tap(R.id.btn_wx);
        assertEquals("微", badge().getText().toString());
        assertEquals(View.VISIBLE, badge().getVisibility());
        tap(R.id.btn_clear);
        assertEquals("", field());
        assertEquals(View.GONE, badge().getVisibility());

        // 美 + 5 is the making list's 美团5: it is called through the server
        tap(R.id.btn_mt, R.id.btn_five);
        assertEquals("美", badge().getText().toString());
        pause(1100);
        tap(R.id.btn_call);
        await("callandfinish", () -> heard("\"bsId\":\"102\""));
        await("input reset", () -> field().isEmpty() && badge().getVisibility() == View.GONE);
        // The called order comes back as a push and is announced, giving ten clips.
        await("pushed order announced", () -> AppHost.played.size() == 10);
        pause(1500);

        // any other code is spoken here, with the type's word in front
        tap(R.id.btn_elemo, R.id.btn_nine, R.id.btn_nine, R.id.btn_call);
        await("announcement", () -> AppHost.played.size() == 22);
        pause(1500);
        // Only the clips after the first ten belong to this local announcement.
        assertEquals(announcement("qing.mp3", "elemo.mp3", "9.mp3", "9.mp3", "hao.mp3", "qingqucan.mp3"), AppHost.played.subList(10, 22));
        assertEquals("", field());
        // Confirms that the 99 code was never sent as a bill id.
        assertFalse(heard("\"bsId\":\"99\""));
    }
}
