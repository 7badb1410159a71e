/*
 * Tests the manifest self-check: ManifestInitializer.init starts it, and its failure only shows up
 * as an IllegalArgumentException once the main looper runs the task's result. It also checks that
 * ManifestParser.parseManifest answers null for a null stream and closes any stream it is given.
 */
package com.vivo.unionsdk.manifest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ManifestCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initThrowsTheReportOnceTheCheckEndsWithoutAChecklist() {
        // Runs the task's background work inline, so only the delivery of its result waits for the
        // looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ManifestInitializer.init(app);
        // With no checklist in the test app the check fails, and the exception comes out of idle
        // when the result runs, not out of init.
        assertThrows(IllegalArgumentException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test
    public void parseManifestAnswersNullForNoStreamAndClosesAGivenOne() {
        assertNull(ManifestParser.parseManifest(app, null));
        AtomicBoolean closed = new AtomicBoolean();
        // Overriding close lets the test see that parseManifest closes the stream itself.
        ByteArrayInputStream stream = new ByteArrayInputStream("<manifest/>".getBytes()) {
            @Override
            public void close() {
                closed.set(true);
            }
        };
        // "<manifest/>" is a well-formed manifest with no entries, and it still gives a non-null
        // result.
        assertNotNull(ManifestParser.parseManifest(app, stream));
        assertTrue(closed.get());
    }
}
