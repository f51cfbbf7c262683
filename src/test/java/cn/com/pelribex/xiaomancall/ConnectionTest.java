/*
 * Drives the connection test on the settings page against the local order server. An address with
 * an octet of 256 is refused before anything is sent. A good address registers the device with
 * regdev and stores the server's protocol version, shop name, voice path and availability in
 * preferences. The test then rebuilds the page's view and checks that the answer toast appears
 * once. Finally it stops the server and expects availability cleared and an error toast naming
 * host and port.
 */
package cn.com.pelribex.xiaomancall;

import android.support.v4.app.FragmentManager;
import android.widget.EditText;

import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.setting.SettingActivity;
import cn.com.pelribex.xiaomancall.ui.setting.basic.BasicSettingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConnectionTest extends AppTest {

    @Test
    public void connectionTestRegistersAndStoresTheServersAnswer() throws Exception {
        MainActivity main = launch();
        SettingActivity settings = openSettings(main);
        assertEquals("127.0.0.1", ((EditText) settings.findViewById(R.id.et_ip)).getText().toString());

        // 256 is outside the 0–255 octet range, so the check fails locally: no protocol version is
        // saved and no regdev request reaches the server.
        connect(settings, "127.0.0.256");
        await("toast", () -> "请输入正确的ip地址".equals(toast()));
        assertEquals("", prefs().getString("ProtocolVersion", ""));
        assertFalse(heard("regdev"));

        connect(settings, "127.0.0.1");
        await("toast", () -> "连接成功".equals(toast()));
        String devId = prefs().getString("DevID", "");
        assertTrue(heard("regdev {\"devId\":\"" + devId + "\",\"isXiaoMan\":1}"));
        assertTrue(host.orders.devices().contains(devId));
        assertEquals("127.0.0.1", prefs().getString("Ip", ""));
        assertEquals("1.1.3.5", prefs().getString("ProtocolVersion", ""));
        assertEquals("示例餐厅", prefs().getString("shopName", ""));
        assertEquals("/cy7/voice/", prefs().getString("voiceFileUrl", ""));
        assertTrue(prefs().getBoolean("isAvailable", false));

        // The page's view is destroyed and made again, as when the page comes back to the screen:
        // the test still runs, and its answer is shown once.
        FragmentManager fragments = settings.getSupportFragmentManager();
        BasicSettingFragment basic = fragment(settings, BasicSettingFragment.class);
        fragments.beginTransaction().detach(basic).commitNow();
        fragments.beginTransaction().attach(basic).commitNow();
        // Clears recorded toasts so the count below covers only this second run.
        ShadowToast.reset();
        connect(settings, "127.0.0.1");
        await("toast", () -> "连接成功".equals(toast()));
        pause(300);
        // A count of two here would mean the re-attached page answered twice.
        assertEquals(1, ShadowToast.shownToastCount());

        host.orders.stop();
        connect(settings, "127.0.0.1");
        await("unavailable", () -> !prefs().getBoolean("isAvailable", true));
        assertTrue(toast().contains("127.0.0.1:7001"));
    }
}
