// Stand-in for the Facebook SDK's UiLifecycleHelper: no sign-in service here, so it only keeps
// the activity and logs the calls it is given.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

	private final Activity activity;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		Log.i("UiLifecycleHelper", "onCreate " + activity.getClass().getSimpleName());
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
		Log.i("UiLifecycleHelper", "trackPendingDialogCall " + pendingCall);
	}
}
