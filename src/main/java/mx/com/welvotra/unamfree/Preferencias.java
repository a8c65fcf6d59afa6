/*
 * Settings screen whose preferences are inflated from the preferencias XML resource, with no other
 * logic.
 */
package mx.com.welvotra.unamfree;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Preferencias extends PreferenceActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferencias);
	}
}
