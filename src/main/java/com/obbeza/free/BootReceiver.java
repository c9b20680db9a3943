/*
 * Calls JigsawPub.CreateAirpush on each received broadcast when the API level in Build.VERSION.SDK
 * exceeds 3.
 */
package com.obbeza.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Integer.parseInt(Build.VERSION.SDK) > 3) {
			JigsawPub.CreateAirpush(context);
		}
	}
}
