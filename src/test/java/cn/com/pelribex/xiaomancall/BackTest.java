/*
 * Checks the press-back-twice-to-exit rule on the main screen: a first press only shows a toast,
 * and only a second press within the time window finishes the activity.
 */
package cn.com.pelribex.xiaomancall;

import cn.com.pelribex.xiaomancall.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BackTest extends AppTest {

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws Exception {
        MainActivity activity = launch();
        pause(2100);

        activity.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(activity.isFinishing());
        // The 2.1 s gap is longer than the window, so the next press counts as a new first press.
        pause(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        pause(1000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
