/*
 * Checks that opening and then closing the settings screen makes the main screen fetch its orders
 * again and open exactly one new push socket, so that one socket is left connected. Request lines
 * are counted by path fragment, so the test compares counts taken before and after rather than
 * absolute numbers.
 */
package cn.com.pelribex.xiaomancall;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.setting.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SettingsTest extends AppTest {

    /**
     * Each recorded line holds the path and the body, so a fragment can match in either.
     */
    private long count(String part) {
        return host.orders.heard().stream().filter(r -> r.contains(part)).count();
    }

    @Test
    public void settingsOpenAndCloseAndTheMainScreenReloadsAndReconnects() throws Exception {
        MainActivity main = launch();
        await("push channel", () -> host.orders.connectedSockets() == 1);
        long refreshes = count("getcallorderinfo");
        long sockets = count("androidcallorderwebsocketserver");

        SettingActivity settings = openSettings(main);
        assertEquals("基本设置", ((TextView) ((ViewGroup) settings.findViewById(R.id.tl)).getChildAt(0)).getText().toString());
        closeSettings(main, settings);

        // The fetch count only has to grow by at least two, but the socket count must grow by
        // exactly one, so a second reconnect would make the wait time out.
        await("reload", () -> count("getcallorderinfo") >= refreshes + 2);
        await("reconnect", () -> count("androidcallorderwebsocketserver") == sockets + 1);
        // Only one socket may remain, so the socket opened before settings has to be gone.
        await("one push channel", () -> host.orders.connectedSockets() == 1);
    }
}
