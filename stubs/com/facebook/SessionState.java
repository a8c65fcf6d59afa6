// Stand-in for the Facebook SDK's SessionState: no sign-in happens here, so no session opens.
package com.facebook;

public enum SessionState {
	OPENED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
