/*
 * Drives a first start with the protocol version preset and takeOut off. It checks the tab titles,
 * the call button, both order lists filled from the host's orders, the unpacked prompt file, the
 * stored voice version and the push socket. The computation scheduler is swapped for a
 * TestScheduler, so the periodic getcallorderinfo refresh only advances when the test moves the
 * clock.
 */
package cn.com.pelribex.xiaomancall;

import cn.com.pelribex.xiaomancall.ui.main.CallingFragment;
import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.main.MakingFragment;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    /**
     * Virtual time: scheduled work runs only when triggerActions or advanceTimeBy reaches it.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetClock() {
        // Restores the default scheduler handlers, so later tests in the same JVM don't get this
        // test's clock.
        RxJavaPlugins.reset();
    }

    private long requests(String part) {
        return host.orders.heard().stream().filter(r -> r.contains(part)).count();
    }

    @Test
    public void startShowsTabsListsUnpacksPromptsAndKeepsRefreshing() throws Exception {
        // RxJavaPlugins consults this handler each time Schedulers.computation() is asked for, so
        // it must be set before launch creates the refresh timer.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        prefs().edit().putString("ProtocolVersion", "1.1.3.5").putBoolean("takeOut", false).commit();
        MainActivity activity = launch();

        ViewGroup tabs = activity.findViewById(R.id.tl);
        assertEquals("已接", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("已叫", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("叫号", ((TextView) activity.findViewById(R.id.btn_call)).getText().toString());
        assertTrue(activity.findViewById(R.id.ll_call).isShown());
        await("making list", () -> rows(fragment(activity, MakingFragment.class)).size() == 3);
        assertEquals(Arrays.asList("A12", "W8", "B7"), rows(fragment(activity, MakingFragment.class)));
        await("called list", () -> rows(fragment(activity, CallingFragment.class)).equals(Arrays.asList("C3")));
        assertTrue(new File(StoragePaths.mobileCallPath, "qingqucan.mp3").isFile());
        assertEquals(18, prefs().getInt("voiceVersion", 0));
        await("push channel", () -> host.orders.connectedSockets() == 1);

        // Running the work due at time zero gives the second fetch; 30 s more gives the third.
        // Another 29 s reaches 59 s, short of the next tick at 60 s, so the count has to stay at
        // 3.
        clock.triggerActions();
        await("first heartbeat", () -> requests("getcallorderinfo") == 2);
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        await("heartbeat after 30 s", () -> requests("getcallorderinfo") == 3);
        clock.advanceTimeBy(29, TimeUnit.SECONDS);
        // Gives any stray request time to arrive before the count is checked.
        pause(300);
        assertEquals(3, requests("getcallorderinfo"));
    }
}
