/*
 * Posts a path to the main view model's hintMessage and checks that the app saves the download as
 * xiaoman.apk. It then checks that an ACTION_VIEW intent is started for it through a FileProvider
 * content URI, with the package-archive MIME type and read permission granted.
 */
package cn.com.pelribex.xiaomancall;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;

import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.main.MainViewModel;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {

    @Test
    public void aPostedUpdateIsSavedAndHandedToTheInstaller() throws Exception {
        MainActivity activity = launch();
        File apk = new File(StoragePaths.apkDir, "xiaoman.apk");
        // Removed first so that isFile below proves this run wrote the file; the result is ignored
        // because the file may not exist.
        apk.delete();

        ViewModelProviders.of(activity).get(MainViewModel.class).hintMessage.postValue("/cy7/voice/qingqucan.mp3");
        // Peeking leaves the queued start in place, so getNextStartedActivity below still returns
        // it.
        await("installer", () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertTrue(apk.isFile());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getData().toString(), intent.getData().toString()
                .startsWith("content://cn.com.pelribex.mobilecall.fileprovider/"));
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
