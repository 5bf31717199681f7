/*
 * Checks that Fgysdk.flashScreen adds a cover view over the Activity's decor view with a 1500 ms
 * animation, and that the cover is removed once the animation has run.
 */
package com.syrorix.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashScreenTest {
	@Test
	public void theCoverStaysForItsAnimationThenGoes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		int children = decor.getChildCount();
		Fgysdk.flashScreen(activity);
		// The cover is the child added after the existing ones, so it sits at index children.
		View cover = decor.getChildAt(children);
		assertEquals(1500, cover.getAnimation().getDuration());
		// Robolectric's choreographer runs the whole animation in one idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(children, decor.getChildCount());
	}
}
