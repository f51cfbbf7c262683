// The host's part of a run under Robolectric (the app's host here): brings up the stand-in
// servers on loopback, points the app's Ip preference at them, gives Robolectric's MediaPlayer
// media info for the prompt files (a device setting), and launches the app's launcher activity.
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import cn.com.pelribex.xiaomancall.utils.ZipUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {
    /** How long each prompt file plays, in milliseconds. */
    public static final int PROMPT_MILLIS = 100;

    /** The prompt files played so far, in order, as Robolectric's MediaPlayer got them. */
    public static final List<DataSource> played = new CopyOnWriteArrayList<>();

    public final OrderServer orders;
    public final FeedbackServer feedback;

    private AppHost(OrderServer orders, FeedbackServer feedback) {
        this.orders = orders;
        this.feedback = feedback;
    }

    /** Starts both stand-ins with the given orders and sets the Ip preference to 127.0.0.1. */
    public static AppHost start(File ordersFile) throws IOException {
        File target = new File("target");
        OrderServer orders = new OrderServer(OrderServer.load(ordersFile), unpackPrompts(new File(target, "voice")));
        FeedbackServer feedback = new FeedbackServer(new File(target, "feedback"));
        orders.start();
        feedback.start();
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(PROMPT_MILLIS, 0);
        });
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        preferences().edit().putString("Ip", "127.0.0.1").commit();
        runStartedServices();
        return new AppHost(orders, feedback);
    }

    public static android.content.SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xiaoman", Context.MODE_PRIVATE);
    }

    /** Runs the intent services the app has started, as the system would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildIntentService(type, intent).create().handleIntent().destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the activity the manifest names as the launcher, as the launcher would. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper, letting time pass, until the condition holds; false after the timeout. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.nanoTime() + timeoutMillis * 1_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.nanoTime() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public void stop() throws IOException {
        orders.stop();
        feedback.stop();
    }

    /** The prompt files of the app's assets/wav.zip, for the server to hand out. */
    private static File unpackPrompts(File dir) throws IOException {
        ZipUtils.unzip(new File("src/main/assets/wav.zip"), dir.getPath());
        return dir;
    }
}
