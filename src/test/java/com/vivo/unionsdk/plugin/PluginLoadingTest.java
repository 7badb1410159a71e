/*
 * Drives SdkPluginController and PluginResourceLoader in Robolectric with background work run
 * inline: a load with no archive, where the loader path lies, a copy of a missing asset, and
 * deleting a folder tree. The file tests write under the app's files folder.
 */
package com.vivo.unionsdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PluginLoadingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runBackgroundTasksInline() {
        // @Before runs ahead of each test, so every test's background work runs at once on the
        // calling thread, while results still wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void loadWithoutAnArchiveEndsInStateFiveAndIgnoresASecondLoad() {
        SdkPluginController controller = new SdkPluginController(app, "plugin.apk", 0, false);
        controller.load();
        // A second load while the first is still running is ignored: the state stays 2 and only
        // one event is logged.
        controller.load();
        assertEquals(2, controller.getState());
        // idle delivers the load's result, which moves the state from 2 to the failure state 5.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, controller.getState());
        // EventReporter logs each event under its tag, so counting those log lines counts the
        // reports; exactly one means the repeated load reported nothing.
        assertEquals(1, ShadowLog.getLogsForTag("EventReporter").size());
    }

    @Test
    public void loaderPathLiesUnderTheFilesFolder() {
        SdkPluginController controller = new SdkPluginController(app, "plugin.apk", 0, false);
        // Including the separator in the prefix means a sibling folder whose name only starts the
        // same, such as files2, would not pass.
        assertTrue(controller.getLoaderPath().startsWith(app.getFilesDir().getAbsolutePath() + File.separator));
    }

    @Test
    public void copyOfAMissingAssetClearsTheTargetFolderAndFails() throws IOException {
        File folder = new File(app.getFilesDir(), "plugin");
        File old = writeFile(new File(folder, "old.apk"));
        // old.apk already sits in the target folder; the failed copy of "missing.apk" returns
        // false and clears the folder, so old.apk is gone as well.
        assertFalse(PluginResourceLoader.copyAssetToFile(app, "missing.apk", new File(folder, "missing.apk")));
        assertFalse(old.exists());
    }

    @Test
    public void deleteRecursivelyRemovesAFolderWithItsFiles() throws IOException {
        File folder = new File(app.getFilesDir(), "tree");
        // The nested a/b.bin means the folder can only go once its subfolder is emptied first,
        // since File.delete refuses a folder that isn't empty.
        writeFile(new File(folder, "a/b.bin"));
        writeFile(new File(folder, "c.bin"));
        PluginResourceLoader.deleteRecursively(folder);
        assertFalse(folder.exists());
    }

    private static File writeFile(File file) throws IOException {
        // mkdirs creates any missing parents, such as tree/a for a/b.bin; one byte is enough for
        // the file to exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file;
    }
}
