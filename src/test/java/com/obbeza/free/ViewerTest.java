/*
 * Drives the picture viewer Main from the start screen. It covers paging with next and previous,
 * where each move finishes the viewer and starts a new one. It also covers the menu items that
 * save, set the wallpaper and open other screens, automatic paging, and a failed save.
 */
package com.obbeza.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Environment;
import android.os.Looper;

import com.aiyouyou.you2.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import pl.pelbenix.uni.ii.puzzle.activity.MenuAcitvity;
import pl.pelbenix.uni.ii.puzzle.activity.PuzzleActivity;

public class ViewerTest extends AppTest {

	private Main openViewer() throws Exception {
		Activity menu = launch();
		click(menu, R.id.startView);
		return follow(menu, Main.class);
	}

	@Test
	public void nextAndPreviousMoveOnePictureUntilTheLast() throws Exception {
		Main main = openViewer();
		assertEquals(Var.Title + " (1/30)", main.getTitle());
		click(main, R.id.next);
		// Next finishes this viewer and starts a new one for ps 1.
		assertTrue(main.isFinishing());
		main = follow(main, Main.class);
		assertEquals(Var.Title + " (2/30)", main.getTitle());
		click(main, R.id.igbPre);
		assertEquals(0, Var.ps);

		Var.ps = Var.max;
		// Follows the viewer that the previous button started; at ps max, next only shows the end
		// toast and the viewer stays open.
		main = follow(main, Main.class);
		click(main, R.id.next);
		assertEquals(main.getString(R.string.end), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void menuSavesSetsWallpaperAndOpensOtherScreens() throws Exception {
		Main main = openViewer();
		shadowOf(main).clickMenuItem(3);
		File saved = new File(Environment.getExternalStorageDirectory() + Var.sdcardDir
				+ Var.filenamea + "a0.jpg");
		assertEquals("success:" + saved, ShadowToast.getTextOfLatestToast());
		byte[] jpeg = Files.readAllBytes(saved.toPath());
		// FF D8 opens every JPEG file, so the picture was written as JPEG.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);

		shadowOf(main).clickMenuItem(2);
		assertNotNull(shadowOf(WallpaperManager.getInstance(main)).getBitmap(
				WallpaperManager.FLAG_SYSTEM));
		assertEquals(main.getString(R.string.confirm_cussess), ShadowToast.getTextOfLatestToast());

		shadowOf(main).clickMenuItem(6);
		assertEquals("Easy", follow(main, PuzzleActivity.class).getIntent()
				.getStringExtra("hardship"));
		shadowOf(main).clickMenuItem(5);
		follow(main, MenuAcitvity.class);
		shadowOf(main).clickMenuItem(4);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void autoShowMovesOnEveryThreeSecondsUntilTheMenuOpens() throws Exception {
		Main main = openViewer();
		shadowOf(main).clickMenuItem(7);
		// Waiting for the show thread and idling the looper lets one automatic move run: ps goes
		// to 1 and a new viewer starts.
		main.threadShow.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, Var.ps);
		main = follow(main, Main.class);
		assertTrue(Var.isAutoShow);
		// Clicking the centre image turns automatic showing off, and the second join waits for the
		// thread to end.
		click(main, R.id.image_ImageView_Center);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Var.isAutoShow);
		main.threadShow.join();
	}

	@Test
	public void saveReportsFailureWhenTheFolderCannotBeMade() throws Exception {
		Main main = openViewer();
		// A plain file where the folder should be keeps the folder from being made, so the save
		// reports fail.
		new File(Environment.getExternalStorageDirectory() + Var.sdcardDir).createNewFile();
		shadowOf(main).clickMenuItem(3);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("fail:"));
	}
}
