/*
 * Checks the KDS section of settings with protocol 1.1.3.5. The page lists two KDS entries and
 * refuses a pick while KDS is off. Switching KDS on selects the first entry, and a later pick
 * moves the single check mark. After settings close, the chosen id is sent with the next
 * getcallorderinfo request.
 */
package cn.com.pelribex.xiaomancall;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.setting.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class KdsTest extends AppTest {

    /**
     * Reads the check box of the given row by child position, which matches the adapter position
     * only while the list is unscrolled.
     */
    private static boolean checked(RecyclerView list, int row) {
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.cb_kds)).isChecked();
    }

    @Test
    public void kdsPageListsPicksOneAndItIsSentWithLaterRequests() throws Exception {
        prefs().edit().putString("ProtocolVersion", "1.1.3.5").commit();
        MainActivity main = launch();
        SettingActivity settings = openSettings(main);
        RecyclerView list = settings.findViewById(R.id.rv_kds);
        await("kds list", () -> list.getChildCount() == 2);
        assertEquals("K01", ((TextView) list.getChildAt(0).findViewById(R.id.tv_serial)).getText().toString());
        assertEquals("饮品档口", ((TextView) list.getChildAt(1).findViewById(R.id.tv_area)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals("请先启用KDS方案选择", toast());
        assertFalse(checked(list, 1));

        settings.findViewById(R.id.cb_enable_kds).performClick();
        pause(200);
        assertTrue(prefs().getBoolean("enableKds", false));
        // Switching KDS on without a pick stores the first entry's id, 11.
        assertEquals("11", prefs().getString("kds_id", ""));
        assertTrue(checked(list, 0));

        list.getChildAt(1).performClick();
        pause(200);
        assertEquals("12", prefs().getString("kds_id", ""));
        assertFalse(checked(list, 0));
        assertTrue(checked(list, 1));

        closeSettings(main, settings);
        await("kdsId sent", () -> heard("getcallorderinfo {\"devId\":\"" + prefs().getString("DevID", "") + "\",\"kdsId\":\"12\"}"));
    }
}
