/* Stand-in for the ad network SDK, which no registry serves: only the members this app calls; its views show nothing. */
package com.admogo;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdMogoLayout extends LinearLayout {
	public AdMogoLayout(Activity activity, String id, boolean test) {
		super(activity);
	}
}
