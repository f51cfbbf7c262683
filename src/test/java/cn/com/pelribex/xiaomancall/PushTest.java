package cn.com.pelribex.xiaomancall;

import cn.com.pelribex.xiaomancall.ui.main.CallingFragment;
import cn.com.pelribex.xiaomancall.ui.main.MainActivity;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PushTest extends AppTest {

    /** Another screen calls the order at the stand-in, which pushes the refresh. */
    private static void callFromAnotherScreen(String bsId) throws Exception {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:7001/cy7/canyin/ordererreceive/androidcallorder/callandfinish")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"devId\":\"OTHER\",\"bsId\":\"" + bsId + "\"}"))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void aPushRefreshesTheListsAndAPushForAnotherKdsIsIgnored() throws Exception {
        prefs().edit().putString("ProtocolVersion", "1.1.3.5").putBoolean("enableKds", true).putString("kds_id", "11").commit();
        MainActivity activity = launch();
        CallingFragment called = fragment(activity, CallingFragment.class);
        await("called list", () -> rows(called).contains("C3"));
        await("push channel", () -> host.orders.connectedSockets() == 1);

        callFromAnotherScreen("103");
        pause(1500);
        assertFalse(heard("\"bsId\":900103"));

        callFromAnotherScreen("102");
        await("pushed order in the called list", () -> rows(called).contains("5"));
        assertEquals(900102L, prefs().getLong("bsIdForNow", -1));
        assertFalse(rows(called).contains("W8"));
    }
}
