package cn.com.pelribex.xiaomancall;

import android.view.View;
import android.widget.CheckBox;

import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.main.MakingFragment;
import cn.com.pelribex.xiaomancall.ui.setting.SettingActivity;

import org.junit.Test;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SaleTypeTest extends AppTest {

    @Test
    public void switchesAreSavedAndChangeTheListsAndTheReading() throws Exception {
        prefs().edit().putString("ProtocolVersion", "1.1.3.5").commit();
        MainActivity main = launch();
        MakingFragment making = fragment(main, MakingFragment.class);
        await("making list", () -> rows(making).contains("5"));

        SettingActivity settings = openSettings(main);
        CheckBox takeout = settings.findViewById(R.id.cb_takeout);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cb_take_their).getVisibility());
        assertTrue(takeout.isChecked());
        takeout.performClick();
        // isOpenVoice becomes true after this click, so it starts false.
        settings.findViewById(R.id.cb_open_voice).performClick();
        assertFalse(prefs().getBoolean("takeOut", true));
        assertTrue(prefs().getBoolean("isOpenVoice", false));
        closeSettings(main, settings);

        await("making list without the takeout order", () -> !rows(making).contains("5") && rows(making).contains("W8"));
        pause(1100);
        main.findViewById(R.id.btn_one).performClick();
        main.findViewById(R.id.btn_two).performClick();
        main.findViewById(R.id.btn_call).performClick();
        await("announcement", () -> AppHost.played.size() == 10);
        // After the switch change, the 1 of 12 is read with shi.mp3 instead of a 1.mp3 clip.
        assertEquals(announcement("qing.mp3", "shi.mp3", "2.mp3", "hao.mp3", "qingqucan.mp3"), AppHost.played);
    }
}
