package cn.com.pelribex.xiaomancall;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.AppHost;

import static org.junit.Assert.assertTrue;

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
