/*
 * Checks the display-time picker in settings: it starts at 5 and offers 30 entries ending at 30.
 * Picking a row closes the dialog, shows the value and saves both the minute count and the row
 * index.
 */
package cn.com.pelribex.xiaomancall;

import android.app.AlertDialog;
import android.widget.TextView;

import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DisplayTimeTest extends AppTest {

    @Test
    public void choosingAMinuteCountSavesAndShowsIt() throws Exception {
        MainActivity main = launch();
        SettingActivity settings = openSettings(main);
        TextView chosen = settings.findViewById(R.id.tv_choose);
        assertEquals("5", chosen.getText().toString());

        settings.findViewById(R.id.ll_die_outtime).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(30, picker.getListView().getAdapter().getCount());
        assertEquals("30", picker.getListView().getAdapter().getItem(29).toString());
        // Row index 11 holds the value 12, so show_time stores the minute count and time_position
        // stores the zero-based index.
        shadowOf(picker).clickOnItem(11);

        assertFalse(picker.isShowing());
        assertEquals("12", chosen.getText().toString());
        assertEquals(12, prefs().getInt("show_time", 0));
        assertEquals(11, prefs().getInt("time_position", 0));
    }
}
