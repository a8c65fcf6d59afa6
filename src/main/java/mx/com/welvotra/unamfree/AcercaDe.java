package mx.com.welvotra.unamfree;

import android.app.Activity;
import android.os.Bundle;

/**
 * Pantalla de acerca de, con el texto de su layout.
 */
public class AcercaDe extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acerca_de);
	}
}
