// Stand-in for the Facebook SDK's share dialog: Facebook is a sign-in service that is not rebuilt
// here, so present() hands the post's name and link to Android's share chooser instead.
package com.facebook.widget;

import android.app.Activity;
import android.content.Intent;

public class FacebookDialog {

	private final ShareDialogBuilder builder;

	private FacebookDialog(ShareDialogBuilder builder) {
		this.builder = builder;
	}

	public PendingCall present() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, builder.name);
		intent.putExtra(Intent.EXTRA_TEXT, builder.name + " " + builder.link);
		builder.activity.startActivity(Intent.createChooser(intent, builder.name));
		return new PendingCall();
	}

	public static class PendingCall {
	}

	public static class ShareDialogBuilder {
		private final Activity activity;
		private String name;
		private String link;

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			this.link = link;
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(this);
		}
	}
}
