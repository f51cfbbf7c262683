package cn.com.pelribex.xiaomancall;

import cn.com.pelribex.xiaomancall.ui.main.CallingFragment;
import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.main.MakingFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import standin.AppHost;
import standin.OrderServer;

import static org.junit.Assert.assertEquals;

public class SaleTypeFilterTest extends AppTest {

    @Test
    public void bothListsShowOnlyTheSaleTypesSwitchedOn() throws Exception {
        // B7 (making) and C3 (called) come from source 3 and carry no sale type
        JsonObject data = OrderServer.load(new File("stubs/orders.json"));
        for (JsonElement order : data.getAsJsonArray("orders")) {
            long bsId = order.getAsJsonObject().get("bsId").getAsLong();
            // Bills 900104 and 900105 are the orders B7 and C3 named above.
            if (bsId == 900104 || bsId == 900105) {
                order.getAsJsonObject().add("saleTypeId", JsonNull.INSTANCE);
                order.getAsJsonObject().addProperty("deFrom", 3);
            }
        }
        File orders = new File("target/orders-without-sale-type.json");
        Files.write(orders.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // Replaces the host for this test so the app reads the rewritten orders.
        host = AppHost.start(orders);

        prefs().edit().putString("ProtocolVersion", "1.1.3.1").putBoolean("eatIn", false).putBoolean("takeTheir", false).commit();
        MainActivity activity = launch();
        await("making list", () -> rows(fragment(activity, MakingFragment.class)).size() == 2);
        assertEquals(Arrays.asList("5", "W8"), rows(fragment(activity, MakingFragment.class)));
        await("heard the called list", () -> heard("querybill"));
        pause(500);
        assertEquals(Collections.emptyList(), rows(fragment(activity, CallingFragment.class)));

        // filtering is off before protocol 1.1.3.1: both lists show every order
        prefs().edit().putString("ProtocolVersion", "1.1.3").commit();
        // Opening and closing settings makes the app reload both lists under the new protocol
        // version.
        closeSettings(activity, openSettings(activity));
        await("making list with B7", () -> rows(fragment(activity, MakingFragment.class)).contains("B7"));
        await("called list with C3", () -> rows(fragment(activity, CallingFragment.class)).contains("C3"));
    }
}
