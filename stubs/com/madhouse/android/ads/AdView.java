/* Stand-in for the ad network SDK, which no registry serves: only the members this app calls; its views show nothing. */
package com.madhouse.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
	public AdView(Context context, AttributeSet attrs, int defStyle, String slotId, int interval,
			int animation, int style, boolean test) {
		super(context, attrs, defStyle);
	}

	public void setListener(AdListener listener) {
	}
}
