/*
 * Checks how a refresh push with scIds is handled: the app queries the pushed bill. It shows and
 * announces the order only when one of the listed dishes is in that bill.
 */
package cn.com.pelribex.xiaomancall;

import cn.com.pelribex.xiaomancall.ui.main.CallingFragment;
import cn.com.pelribex.xiaomancall.ui.main.MainActivity;

import org.junit.Test;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PushScIdsTest extends AppTest {

    /**
     * Sends a refresh push asking to call and finish the given bill, limited to the dish ids in
     * scIds, which is a JSON array.
     */
    private void push(long bsId, String scIds) {
        host.orders.push("{\"pushAction\":\"refresh\",\"data\":{\"callBsId\":" + bsId + ",\"callAndFinish\":true,\"scIds\":" + scIds + "}}");
    }

    @Test
    public void aPushWithScIdsOnlyCallsABillWithOneOfThoseDishes() throws Exception {
        MainActivity activity = launch();
        CallingFragment called = fragment(activity, CallingFragment.class);
        await("push channel", () -> host.orders.connectedSockets() == 1);

        push(900102, "[3,4]");
        await("bill queried", () -> heard("\"bsId\":900102"));
        pause(1000);
        assertFalse(rows(called).contains("5"));
        assertEquals(0, AppHost.played.size());

        // 22 is a dish inside the bill's package
        push(900102, "[22]");
        await("pushed order in the called list", () -> rows(called).contains("5"));
        await("announcement", () -> AppHost.played.size() == 10);
    }
}
