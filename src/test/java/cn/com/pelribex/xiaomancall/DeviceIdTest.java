/*
 * Checks the device id. On first launch it is a 16-digit uppercase hex string. It is written both
 * to preferences and to code.properties, sent on the push channel and shown on the settings page.
 * On a later launch with the preference removed, the same id is read back from the file.
 */
package cn.com.pelribex.xiaomancall;

import android.widget.TextView;

import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.setting.SettingActivity;

import org.junit.Test;

import java.io.FileInputStream;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeviceIdTest extends AppTest {

    @Test
    public void deviceIdIsMadeOnceKeptAndShown() throws Exception {
        MainActivity main = launch();
        await("push channel", () -> host.orders.connectedSockets() == 1);
        String devId = prefs().getString("DevID", "");
        assertTrue(devId, devId.matches("[0-9A-F]{16}"));
        Properties code = new Properties();
        try (FileInputStream in = new FileInputStream(StoragePaths.codePropertiesPath)) {
            code.load(in);
        }
        assertEquals(devId, code.getProperty("device_id"));
        assertTrue(heard("devId=" + devId));

        SettingActivity settings = openSettings(main);
        assertEquals("设备ID：" + devId, ((TextView) settings.findViewById(R.id.tv_devid)).getText().toString());
        settings.finish();
        main.finish();

        // the next start, with the preferences lost: the id comes back from code.properties
        prefs().edit().remove("DevID").commit();
        launch();
        // Counts requests that carry the id, so the test waits for the second launch's own push
        // connection and not the first one's.
        await("second push channel", () -> host.orders.heard().stream().filter(r -> r.contains("devId=" + devId)).count() == 2);
        assertEquals(devId, prefs().getString("DevID", ""));
    }
}
