package cn.com.pelribex.xiaomancall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.com.pelribex.xiaomancall.ui.setting.SettingActivity;

import standin.AppHost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its users do: the stand-ins on loopback with stubs/orders.json, the Ip
 * preference at 127.0.0.1, the launcher activity from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppHost host;

    protected SharedPreferences prefs() {
        return AppHost.preferences();
    }

    protected <T extends FragmentActivity> T launch() throws Exception {
        if (host == null) {
            host = AppHost.start(new File("stubs/orders.json"));
        }
        return host.<T>launch().get();
    }

    @After
    public void stopStandIns() throws Exception {
        if (host != null) {
            host.stop();
        }
    }

    /** Taps 设置 on the main screen and starts the screen it asks for. */
    protected static SettingActivity openSettings(FragmentActivity main) {
        main.findViewById(R.id.rl_setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        pause(200);
        return settings;
    }

    /** Taps the settings' back arrow and returns to the main screen. */
    protected static void closeSettings(FragmentActivity main, SettingActivity settings) {
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, SettingActivity.class), Activity.RESULT_CANCELED, null);
    }

    /** Types the IP on the basic settings page and taps 连接测试. */
    protected static void connect(SettingActivity settings, String ip) {
        ((EditText) settings.findViewById(R.id.et_ip)).setText(ip);
        settings.findViewById(R.id.btn_confirm).performClick();
    }

    protected static void await(String what, java.util.function.BooleanSupplier condition) {
        assertTrue("timed out waiting for " + what, AppHost.waitFor(condition, 15000));
    }

    /** Lets the looper run for a while, as a user pauses between taps. */
    protected static void pause(long millis) {
        AppHost.waitFor(() -> false, millis);
    }

    protected boolean heard(String part) {
        for (String request : host.orders.heard()) {
            if (request.contains(part)) {
                return true;
            }
        }
        return false;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The order codes the list shows, in order. */
    protected static List<String> rows(Fragment listFragment) {
        RecyclerView list = (RecyclerView) listFragment.getView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return rows;
    }

    protected static View row(Fragment listFragment, String code) {
        RecyclerView list = (RecyclerView) listFragment.getView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (code.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + code + " in " + rows(listFragment));
    }

    /** The prompt files one announcement of the code plays, each twice in a row as the app does. */
    protected static List<DataSource> announcement(String... files) {
        List<DataSource> sources = new ArrayList<>();
        for (int time = 0; time < 2; time++) {
            for (String file : files) {
                sources.add(DataSource.toDataSource(new File(StoragePaths.mobileCallPath, file).getAbsolutePath()));
            }
        }
        return sources;
    }
}
