/*
 * Gives the app's activities shared helpers that mostly forward to JigsawPub with the activity as
 * context. It also offers an exit dialog that finishes every activity recorded in Var.appContent.
 * Notifications are posted on one channel keyed by Var.tag. Picture saving runs through
 * storeImageToFile, which subclasses replace; ImageHelper is an inner, non-static class, so it
 * reaches that override on its enclosing activity.
 */
package com.obbeza.free;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.aiyouyou.you2.R;

/**
 * Base of the app's activities: strings, toasts, dialogs, notifications and saving pictures.
 */
public class PubActivity extends Activity {

	public String getRs(int iStrName) {
		return JigsawPub.getRs(iStrName, this);
	}

	public void Show(String s) {
		JigsawPub.Show(s, this);
	}

	/**
	 * The exit dialog. OK finishes every activity in Var.appContent and then context, which must
	 * be an Activity; Cancel leaves them open.
	 */
	public static void showDialog(final Context context) {
		JigsawPub.showDialog(JigsawPub.getRs(R.string.exit, context),
				JigsawPub.getRs(R.string.exitmsg, context),
				JigsawPub.getRs(R.string.confirm, context),
				JigsawPub.getRs(R.string.cancel, context), context,
				new DialogDealInterface() {
					public void clickOK() {
						for (Activity activity : Var.appContent) {
							activity.finish();
						}
						// Emptying the list after finishing keeps a later exit from finishing the
						// same activities again.
						Var.appContent.clear();
						((Activity) context).finish();
					}

					public void clickCancle() {
					}
				});
	}

	/**
	 * A dialog whose buttons only close it.
	 */
	public void showDialog(String title, String msg, String ok, String cancel,
			Context context) {
		JigsawPub.showDialog(title, msg, ok, cancel, context,
				new DialogDealInterface() {
					public void clickOK() {
					}

					public void clickCancle() {
					}
				});
	}

	/**
	 * Posts a status-bar notification whose tap opens url.
	 */
	public void showNotification(Context context, String url, String title,
			String content) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting on API 26 and later needs the channel to exist, and creating a channel whose id
		// (Var.tag) already exists leaves the existing one in place, so this runs on every call.
		manager.createNotificationChannel(new NotificationChannel(Var.tag,
				JigsawPub.getRs(R.string.app_name, context),
				NotificationManager.IMPORTANCE_DEFAULT));
		PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(
				Intent.ACTION_VIEW, Uri.parse(url)), PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, Var.tag)
				.setSmallIcon(R.drawable.icon).setContentTitle(title)
				.setContentText(content).setContentIntent(intent)
				.setAutoCancel(true).build();
		// The fixed id 1 means a new notification replaces the one still showing instead of adding
		// a second.
		manager.notify(1, notification);
	}

	/**
	 * Saves _bm under _filename and returns what to show the user. Activities that save pictures
	 * override it.
	 */
	protected String storeImageToFile(String _filename, Bitmap _bm) {
		return null;
	}

	public class ImageHelper {
		public String saveBmpToSd(Bitmap bm, String name) {
			// The argument order swaps here: the name goes first to storeImageToFile, which
			// dispatches to the enclosing activity's override.
			return storeImageToFile(name, bm);
		}
	}
}
