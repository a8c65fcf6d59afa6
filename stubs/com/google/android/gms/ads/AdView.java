// Stand-in for Google Mobile Ads' AdView: no ad service is reachable here, so it is a plain,
// empty View that layouts can hold and that only logs each load request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		Log.i("AdView", "loadAd: " + adRequest);
	}
}
