/*
 * Runs in Robolectric: builds an activity, shows an l in the chosen mode at 1280x720, loads the
 * plug-in through SdkPluginController, starts the manifest self-check, then tests a text against
 * both patterns. idle runs between steps so that posted results land before the state is read.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.l;
import com.vivo.sdkplugin.regex.PatternMatchKt;
import com.vivo.unionsdk.manifest.ManifestInitializer;
import com.vivo.unionsdk.plugin.SdkPluginController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Runs each job as a game does, printing the log and each result. Inputs (system properties):
// splash.mode, plugin.path, load.mode, text.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // Sends Robolectric's log output to standard out, so Logger lines such as EventReporter
        // events appear beside the printed results.
        ShadowLog.stream = System.out;
        // Background tasks run at once; their results reach the main thread when it idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup drives the activity through create, start and resume, so the setContentView call
        // below attaches to a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Integer.getInteger falls back to 1 when the property is missing or isn't a number.
        int mode = Integer.getInteger("splash.mode", 1);
        l splash = new l(activity, mode);
        activity.setContentView(splash);
        // An explicit layout sets the frame without a measure pass, so getWidth and getHeight
        // print 1280 and 720.
        splash.layout(0, 0, 1280, 720);
        System.out.println("splash view, mode " + mode + ": laid out " + splash.getWidth() + "x" + splash.getHeight()
                + ", image drawn: " + (splash.getBackground() != null));

        SdkPluginController controller = new SdkPluginController(activity, System.getProperty("plugin.path", "plugin.apk"),
                Integer.getInteger("load.mode", 0), false);
        controller.load();
        // Loading finishes on the main looper: PluginLoadingTest reads state 2 before idle and 5
        // after, so reading the state without idle would show the in-progress value.
        idle();
        System.out.println("plug-in load: state " + controller.getState() + ", loader path " + controller.getLoaderPath());

        ManifestInitializer.init(activity);
        // The self-check's IllegalArgumentException is thrown when idle delivers its result, not
        // from init, so the try has to wrap idle.
        try {
            idle();
            System.out.println("manifest self-check: passed");
        } catch (IllegalArgumentException e) {
            System.out.println("manifest self-check threw: " + e.getMessage());
        }

        String text = System.getProperty("text", "abc");
        System.out.println("pattern checks for '" + text + "': full " + PatternMatchKt.matchesFullPattern(text)
                + ", simple " + PatternMatchKt.matchesSimplePattern(text));
    }

    /**
     * Runs every task queued on the main looper, including results posted by the background tasks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
