/* Stand-in for the ad network SDK, which no registry serves: only the members this app calls; its views show nothing. */
package com.madhouse.android.ads;

import android.content.Context;

public class AdManager {
	public static void setApplicationId(Context context, String id) {
	}
}
