// Starts the app the way its users run it, in its host here (Robolectric): the stand-ins on
// loopback with stubs/orders.json, MyApplication, then the launcher activity. It keeps the main
// looper running for -Dseconds=N (0: until stopped), prints what the screen shows whenever it
// changes, and saves the window as target/screen.png.
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pelribex.xiaomancall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        long seconds = Long.getLong("seconds", 0);
        AppHost host = AppHost.start(new File("stubs/orders.json"));
        android.support.v4.app.FragmentActivity activity =
                host.<android.support.v4.app.FragmentActivity>launch().get();
        System.out.println("App running; the order stand-in listens on 127.0.0.1:" + OrderServer.PORT);
        long end = System.currentTimeMillis() + seconds * 1000;
        String shown = "";
        while (seconds == 0 || System.currentTimeMillis() < end) {
            AppHost.waitFor(() -> false, 200);
            String screen = screen(activity);
            if (!screen.equals(shown)) {
                shown = screen;
                System.out.println(screen);
                save(activity.getWindow().getDecorView(), new File("target/screen.png"));
            }
        }
        host.stop();
    }

    /** Tabs, the rows of both lists and the keypad's field, as they are on the screen. */
    static String screen(android.support.v4.app.FragmentActivity activity) {
        StringBuilder text = new StringBuilder("== 标签: ");
        ViewGroup tabs = activity.findViewById(R.id.tl);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            text.append(tab.isSelected() ? "[" + tab.getText() + "] " : tab.getText() + " ");
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() instanceof RecyclerView) {
                text.append("\n   ").append(fragment.getClass().getSimpleName()).append(": ").append(rows((RecyclerView) fragment.getView()));
            }
        }
        TextView badge = activity.findViewById(R.id.tv_saleType);
        TextView code = activity.findViewById(R.id.et_ordercode);
        text.append("\n   牌号: ").append(badge.getVisibility() == View.VISIBLE ? "(" + badge.getText() + ") " : "").append(code.getText());
        return text.toString();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_name);
            TextView from = row.findViewById(R.id.tv_defrom);
            rows.add(name.getText() + (row.findViewById(R.id.rl_defrom).getVisibility() == View.VISIBLE ? "(" + from.getText() + ")" : ""));
        }
        return rows;
    }

    private static void save(View root, File file) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
