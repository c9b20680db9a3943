package com.obbeza.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.pelbenix.uni.ii.puzzle.activity.MenuAcitvity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherStartsTheStartScreen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.aiyouyou.you2");
		Activity activity = Robolectric.buildActivity(MenuAcitvity.class, launch).setup().get();
		Spinner spinner = activity.findViewById(com.aiyouyou.you2.R.id.hardshipSpinner);
		assertEquals("Easy", spinner.getSelectedItem());
	}
}
