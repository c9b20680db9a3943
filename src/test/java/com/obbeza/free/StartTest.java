/*
 * Exercises the start screen: the launcher activity and the level value stored on first run, the
 * difficulty spinner and its stored value, and the buttons that open the viewer, the market search
 * and the puzzle. It also covers the exit dialog, the boot receiver, and how stored values of the
 * wrong type are read.
 */
package com.obbeza.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Spinner;

import com.aiyouyou.you2.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import pl.pelbenix.uni.ii.puzzle.activity.MenuAcitvity;
import pl.pelbenix.uni.ii.puzzle.activity.PuzzleActivity;

public class StartTest extends AppTest {

	@Test
	public void launcherShowsTheStartScreenAndStartsThePuzzle() throws Exception {
		Activity menu = launch();
		assertTrue(menu instanceof MenuAcitvity);
		// The first launch stores level 25, since reading with a default of 0 returns it.
		assertEquals(25, JigsawPub.getUserInfo("level", 0));
		Spinner spinner = menu.findViewById(R.id.hardshipSpinner);
		assertEquals("Easy", spinner.getSelectedItem());

		spinner.setSelection(1);
		// The selection listener runs from the main looper, so the looper is idled before the
		// stored value is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Medium", JigsawPub.getUserInfo("hardship", ""));
		click(menu, R.id.startButton);
		Intent puzzle = shadowOf(menu).getNextStartedActivity();
		assertEquals(PuzzleActivity.class.getName(), puzzle.getComponent().getClassName());
		assertEquals("Medium", puzzle.getStringExtra("hardship"));

		// A fresh launch restores the stored choice in the spinner.
		assertEquals("Medium", ((Spinner) launch().findViewById(R.id.hardshipSpinner))
				.getSelectedItem());
	}

	@Test
	public void startScreenButtonsOpenViewerAndMarket() throws Exception {
		Activity menu = launch();
		click(menu, R.id.startView);
		assertEquals(Main.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		click(menu, R.id.MoreGame);
		Intent market = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pub:" + Var.marketdeveloper, market.getDataString());
	}

	@Test
	public void exitDialogOkClosesTheOpenActivitiesAndCancelLeavesThem() throws Exception {
		Activity menu = launch();
		click(menu, R.id.startButton);
		Activity puzzle = follow(menu, PuzzleActivity.class);

		click(menu, R.id.quitButton);
		// Cancel leaves both open; the back key then shows the same dialog.
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing() || puzzle.isFinishing());

		menu.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		// OK finishes the puzzle as well as the start screen.
		assertTrue(menu.isFinishing() && puzzle.isFinishing());
	}

	@Test
	public void bootReceiverAnswersBootCompleted() throws Exception {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryBroadcastReceivers(boot, 0);
		// Only the receiver's class is checked; onReceive below must just return without throwing.
		assertEquals(BootReceiver.class.getName(), receivers.get(0).activityInfo.name);
		((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance())
				.onReceive(RuntimeEnvironment.getApplication(), boot);
	}

	@Test
	public void storedValuesOfAnotherTypeReadAsZero() throws Exception {
		launch();
		JigsawPub.WriteUserinfo("hardship", 3);
		// A stored int read as a string yields "0" rather than the default, and a stored string
		// read as an int yields 0.
		assertEquals("0", JigsawPub.getUserInfo("hardship", "Easy"));
		JigsawPub.WriteUserinfo("level", "x");
		assertEquals(0, JigsawPub.getUserInfo("level", 25));
	}
}
