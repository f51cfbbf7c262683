/*
 * Checks that a called order leaves the called list once its display time has passed, and that the
 * server is told with ordercodedisappear. RxJava's computation scheduler is swapped for a
 * TestScheduler, so its timers move only when the test advances them. The handler is reset after
 * each test so later tests get the normal scheduler.
 */
package cn.com.pelribex.xiaomancall;

import cn.com.pelribex.xiaomancall.ui.main.CallingFragment;
import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.main.MakingFragment;

import org.junit.After;
import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExpiryTest extends AppTest {
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetClock() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aCalledEntryLeavesAfterTheDisplayTimeAndTheServerHearsIt() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        prefs().edit().putString("ProtocolVersion", "1.1.3.5").putInt("show_time", 1).commit();
        MainActivity activity = launch();
        MakingFragment making = fragment(activity, MakingFragment.class);
        CallingFragment called = fragment(activity, CallingFragment.class);
        await("making list", () -> rows(making).contains("A12"));
        await("push channel", () -> host.orders.connectedSockets() == 1);
        pause(1100);
        row(making, "A12").performClick();
        await("called list", () -> rows(called).contains("A12"));

        // show_time is 1 minute, so 40 simulated seconds are not enough: the entry must still be
        // listed and nothing sent.
        clock.advanceTimeBy(40, TimeUnit.SECONDS);
        pause(500);
        assertTrue(rows(called).contains("A12"));
        assertFalse(heard("ordercodedisappear"));

        // Lets more than a minute of wall time pass, as well as 50 simulated seconds in total,
        // before expecting the removal.
        pause(61000);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        await("ordercodedisappear", () -> heard("ordercodedisappear {\"devId\":\"" + prefs().getString("DevID", "") + "\",\"bsId\":900101}"));
        await("called list without A12", () -> !rows(called).contains("A12"));
        assertTrue(rows(called).contains("C3"));
    }
}
