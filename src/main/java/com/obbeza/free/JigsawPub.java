/*
 * Static helpers shared by the activities. They launch screens (the picture viewer, the puzzle,
 * settings and a store search), read and write preferences through the shared Var.user, show
 * toasts and two-button dialogs, and load and free bitmaps. The preference helpers require
 * Var.user to be assigned first. Puzzle launches read the saved "hardship" value, defaulting to
 * "Easy", and pass it as an extra. The refresh methods finish the current activity and start a
 * fresh instance, which is how Main moves between pictures.
 */
package com.obbeza.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import pl.pelbenix.uni.ii.puzzle.activity.MenuAcitvity;
import pl.pelbenix.uni.ii.puzzle.activity.PuzzleActivity;
import pl.pelbenix.uni.ii.puzzle.game.Cell;
import pl.pelbenix.uni.ii.puzzle.view.GameView;

public class JigsawPub {
	public static void CreateAirpush(Context context) {
	}

	/**
	 * Opens a market: search for Var.marketdeveloper. startActivity throws
	 * ActivityNotFoundException when no app handles that URI scheme.
	 */
	public static void ViewMore(Context nowContext) {
		Uri uri = Uri.parse("market://search?q=pub:" + Var.marketdeveloper);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		nowContext.startActivity(it);
	}

	public static void WriteUserinfo(String key, String val) {
		SharedPreferences.Editor ed = Var.user.edit();
		ed.putString(key, val);
		// commit writes synchronously, so the value is stored on disk before the method returns.
		ed.commit();
	}

	public static void WriteUserinfo(String key, int val) {
		SharedPreferences.Editor ed = Var.user.edit();
		ed.putInt(key, val);
		ed.commit();
	}

	/**
	 * Returns "0", not defaultVal, when getString throws: for example, when the key holds a
	 * non-string value or Var.user is null.
	 */
	public static String getUserInfo(String key, String defaultVal) {
		String info = "0";
		try {
			info = Var.user.getString(key, defaultVal);
		} catch (Exception ex) {
		}
		return info;
	}
	
	/**
	 * Likewise returns 0, not defaultVal, if getInt throws.
	 */
	public static int getUserInfo(String key, int defaultVal) {
		int info = 0;
		try {
			info = Var.user.getInt(key, defaultVal);
		} catch (Exception ex) {
		}
		return info;
	}

	public static void Show(String s, Context context) {
		Toast.makeText(context, s, Toast.LENGTH_LONG).show();
	}

	public static String getRs(int iStrName, Context context) {
		return context.getResources().getString(iStrName);
	}

	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4. A 480x800 image takes 768,000 bytes rather
		// than 1,536,000.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			// The stream is closed after decoding; a failure to close is ignored and the bitmap is
			// still returned.
			is.close();
		} catch (IOException e) {
		}
		return bitmap;

	}

	/**
	 * Does nothing for null or already-recycled bitmaps, so calling it twice is harmless. A
	 * recycled bitmap must not be drawn again.
	 */
	public static void recycle(Bitmap b) {
		if (b != null && !b.isRecycled()) {
			b.recycle();
			System.gc();
		}
	}

	/**
	 * The positive button calls clickOK and the negative button calls clickCancle. Dismissing the
	 * dialog another way, such as with the back key, calls neither.
	 */
	public static void showDialog(String title, String messeage, String sOk,
			String sCancle, Context context,
			final DialogDealInterface dialogDealInterface) {
		AlertDialog adialog = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(messeage)
				.setPositiveButton(sOk, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							android.content.DialogInterface dialog, int which) {
						dialogDealInterface.clickOK();
					}
				})
				.setNegativeButton(sCancle,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									android.content.DialogInterface dialog,
									int which) {
								dialogDealInterface.clickCancle();
							}
						}).create();

		adialog.show();
	}

	public static void StartViewJigsawPic(Context nowContext) {
		Intent intent = new Intent(nowContext, ViewJigsawPic.class);
		nowContext.startActivity(intent);
	}

	public static void StartPuzzle(Context nowContext) {
		Intent intent = new Intent(nowContext, PuzzleActivity.class);
		String hardship = getUserInfo("hardship", "Easy");
		intent.putExtra("hardship", hardship);
		nowContext.startActivity(intent);
		nowContext.fileList();
	}

	public static void StartViewPic(Context nowContext) {
		Intent intent = new Intent(nowContext, Main.class);
		nowContext.startActivity(intent);
		nowContext.fileList();
	}

	public static void StartSeting(Context nowContext) {
		Intent intent = new Intent(nowContext, MenuAcitvity.class);
		nowContext.startActivity(intent);
		nowContext.fileList();
	}

	/**
	 * Finishes the current activity before starting the new one, so the old instance does not stay
	 * on the back stack.
	 */
	public static void refreshMain(Context context, Class<Main> RefreshClass) {
		((Activity) context).finish();
		Intent intent = new Intent(context, RefreshClass);
		context.startActivity(intent);
	}

	public static void refreshPuzzleActivity(Context context, Class<PuzzleActivity> RefreshClass) {
		((Activity) context).finish();
		Intent intent = new Intent(context, RefreshClass);
		String hardship = getUserInfo("hardship", "Easy");
		intent.putExtra("hardship", hardship);
		context.startActivity(intent);
	}

	/**
	 * Recycles the board's bitmap and image and each cell image, then empties the cell list. Any
	 * exception, such as a null game, silently skips the remaining steps.
	 */
	public static void recycleGameBimap(GameView gameView) {
		try {

			recycle(gameView.getGame().getBoard().getBitmap());
			recycle(gameView.getGame().getBoard().getImage());

			ArrayList<Cell> cells = gameView.getGame().getBoard().getCells();
			for (Cell cell : cells) {
				recycle(cell.getCellImage());
			}
			
			cells.removeAll(cells);
			System.gc();
			Runtime.getRuntime().gc();
		} catch (Exception e) {

		}
	}

}
