/*
 * Checks that the arrow under the main screen folds and unfolds the keypad: each tap flips the
 * keypad between shown and gone. The up and down icons swap, so in both states only one of them is
 * visible.
 */
package cn.com.pelribex.xiaomancall;

import android.view.View;

import cn.com.pelribex.xiaomancall.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KeypadFoldTest extends AppTest {

    @Test
    public void theArrowFoldsAndUnfoldsTheKeypad() throws Exception {
        MainActivity activity = launch();
        View keypad = activity.findViewById(R.id.ll_call);
        assertEquals(View.VISIBLE, keypad.getVisibility());

        // One view handles both directions; the icons tell the two states apart.
        activity.findViewById(R.id.iv_bottom).performClick();
        assertEquals(View.GONE, keypad.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_up).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_down).getVisibility());

        activity.findViewById(R.id.iv_bottom).performClick();
        assertEquals(View.VISIBLE, keypad.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_up).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_down).getVisibility());
    }
}
