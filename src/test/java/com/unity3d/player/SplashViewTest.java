/*
 * For each mode, builds an l, makes it the activity's content, lays it out at 300x300, checks that
 * it has no background, then removes it and checks that it is detached.
 */
package com.unity3d.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {
    @Test
    public void constructsLaysOutAndDetachesInEachMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh view is built for each mode from l.a.a(), so no state carries over from the
        // previous mode.
        for (int mode : l.a.a()) {
            l view = new l(activity, mode);
            activity.setContentView(view);
            view.layout(0, 0, 300, 300);
            // The image's hidden name finds no drawable, so nothing is drawn.
            assertNull(view.getBackground());
            ((ViewGroup) view.getParent()).removeView(view);
            // Removing the view from its content parent must also take it off the window, so no
            // view stays attached when the loop moves on.
            assertFalse(view.isAttachedToWindow());
        }
    }
}
