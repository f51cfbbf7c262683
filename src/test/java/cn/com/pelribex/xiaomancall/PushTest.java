/*
 * Checks the push channel with KDS 11 enabled. Another device calls orders at the order server,
 * which pushes refreshes. A push for an order on another KDS is not queried, while one for this
 * KDS lands in the called list and is announced. A malformed message is dropped without any RxJava
 * error. Last, the test checks that the current bill id stays with the order whose announcement is
 * playing while a keypad announcement is queued between two pushed orders.
 */
package cn.com.pelribex.xiaomancall;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Looper;

import cn.com.pelribex.xiaomancall.ui.main.CallingFragment;
import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.main.MainViewModel;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.AppHost;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** Runs what the main looper has now, without letting the playing prompts go on. */
    private static void awaitNow(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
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
        // Bill 103 belongs to another KDS, so the app never asks about it.
        assertFalse(heard("\"bsId\":900103"));

        callFromAnotherScreen("102");
        await("pushed order in the called list", () -> rows(called).contains("5"));
        assertEquals(900102L, prefs().getLong("bsIdForNow", -1));
        assertFalse(rows(called).contains("W8"));
        await("pushed order announced", () -> AppHost.played.size() == 10);
        pause(1500);

        // a message that isn't a push is dropped, and no error escapes
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Sends RxJava errors that reach the global handler into the list, so an error that would
        // otherwise be swallowed still fails the test.
        RxJavaPlugins.setErrorHandler(errors::add);
        host.orders.push("not a push");
        pause(500);
        assertTrue(errors.toString(), errors.isEmpty());

        // a keypad announcement queued between two pushed orders: the bill stays with the order
        // that was announced until the next one is
        MainViewModel model = ViewModelProviders.of(activity).get(MainViewModel.class);
        callFromAnotherScreen("102");
        // Eleven clips mean the second push's announcement has started, so the keypad call and the
        // next push queue behind it.
        awaitNow(() -> AppHost.played.size() == 11);
        activity.findViewById(R.id.btn_nine).performClick();
        activity.findViewById(R.id.btn_nine).performClick();
        activity.findViewById(R.id.btn_call).performClick();
        callFromAnotherScreen("101");
        awaitNow(() -> model.callingListData.getValue().stream().anyMatch(item -> item.getBsId() == 900101L));
        await("keypad announcement", () -> AppHost.played.size() == 21);
        // After the keypad clips finish, the bill is still 900102; it moves to 900101 only when
        // that order's announcement begins.
        assertEquals(900102L, prefs().getLong("bsIdForNow", -1));
        await("next pushed order's bill", () -> prefs().getLong("bsIdForNow", -1) == 900101L);
    }
}
