/*
 * Base of the Robolectric tests. It resets the shared static state before each test. Its helpers
 * launch the app from its launcher intent, follow the activity each screen starts, press views and
 * answer dialogs.
 */
package com.obbeza.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as the launcher does and follows the screens that it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void resetState() throws InterruptedException {
		// Waits for an ad fetch left running by the previous test, so it cannot write into the
		// fields reset below.
		if (AdPub.thread != null) {
			AdPub.thread.join();
		}
		Var.ps = 0;
		Var.AD_Code = null;
		Var.AdArray = null;
		Var.adinfo = new String[0];
		Var.isAutoShow = false;
		Var.appContent.clear();
	}

	public static Activity launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.aiyouyou.you2");
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start and resume, so the returned activity is fully shown.
		return Robolectric.buildActivity(type, launch).setup().get();
	}

	public static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Building from the started intent hands its extras, such as hardship, to the new
		// activity.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Answers the latest dialog with its BUTTON_POSITIVE or BUTTON_NEGATIVE. */
	public static void answerDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
