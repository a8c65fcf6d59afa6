package mx.com.welvotra.unamfree;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the app in Robolectric as the launcher does (README: the start command) and prints what
 * the main screen shows. Not one of the tests: its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

	@Test
	public void iniciar() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
				.setup().get();
		System.out.println("== " + app.getClass().getSimpleName() + " / " + activity.getClass().getSimpleName()
				+ ": " + activity.getTitle());
		imprimir(activity.getWindow().getDecorView());
		Intent siguiente = Shadows.shadowOf(activity).getNextStartedActivity();
		if (siguiente != null) {
			System.out.println("== abre: " + siguiente.getComponent().getShortClassName());
		}
	}

	private static void imprimir(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				imprimir(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
