package cn.com.pelribex.xiaomancall;

import cn.com.pelribex.xiaomancall.ui.main.CallingFragment;
import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.main.MakingFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class SaleTypeFilterTest extends AppTest {

    @Test
    public void bothListsShowOnlyTheSaleTypesSwitchedOn() throws Exception {
        prefs().edit().putString("ProtocolVersion", "1.1.3.1").putBoolean("eatIn", false).putBoolean("takeTheir", false).commit();
        MainActivity activity = launch();
        await("making list", () -> rows(fragment(activity, MakingFragment.class)).size() == 2);
        assertEquals(Arrays.asList("5", "W8"), rows(fragment(activity, MakingFragment.class)));
        await("heard the called list", () -> heard("querybill"));
        pause(500);
        assertEquals(Collections.emptyList(), rows(fragment(activity, CallingFragment.class)));
    }
}
