/* Stand-in for the ad network SDK, which no registry serves: only the members this app calls; its views show nothing. */
package com.madhouse.android.ads;

public interface AdListener {
	void onAdEvent(AdView adView, int eventId);

	void onAdFullScreenStatus(boolean fullScreen);
}
