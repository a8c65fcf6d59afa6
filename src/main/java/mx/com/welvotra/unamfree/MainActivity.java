/*
 * Home menu screen. On creation it logs the asset files under "Files", sends an analytics screen
 * hit, and opens course selection if ManagerDB holds no selected course; it then loads a banner
 * ad. Its public View-taking methods act as button handlers. Most of them first check
 * hayCursoSeleccionado and fall back to the course-selection screen. Each handler, and several
 * lifecycle callbacks, report a screen name through setTracker.
 */
package mx.com.welvotra.unamfree;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;

public class MainActivity extends Activity {

	private static final String TAG = "examenes";
	ManagerDB db = ManagerDB.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("ciclovida", "onCreate");

		setContentView(R.layout.activity_main);

		AssetManager assetManager = getAssets();

		// Only lists and logs the bundled files; an IOException is printed and startup continues.
		try {
			String[] files = assetManager.list("Files");
			Log.i(TAG, " files " + files.length);

			for (int i = 0; i < files.length; i++) {
				Log.i(TAG, " File :" + i + " Name => " + files[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		setTracker("MainActivity");

		// Starting the selection screen does not stop this method, so the menu and ad still load
		// beneath it and are shown once the user returns.
		if (!hayCursoSeleccionado()) {
			solicitarSeleccionarCurso();
		}

		AdView mAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	/**
	 * Looks up the app-wide tracker from the Application, which must be AnalyticsSampleApp or the
	 * cast fails. It then records the given name as the current screen and sends a screen-view
	 * hit.
	 */
	private void setTracker(String screenName) {
		Tracker t = ((AnalyticsSampleApp) this.getApplication())
				.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
		t.setScreenName(screenName);
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Same gate as the other course-dependent handlers: with no course selected, the user is sent
	 * to choose one instead of seeing scores.
	 */
	public void lanzarPuntuacionesActivity(View view) {
		if (hayCursoSeleccionado()) {
			setTracker("lanzarPuntuacionesActivity");
			Intent intent = new Intent(this, TipoPuntuacion.class);
			startActivity(intent);
		} else {
			solicitarSeleccionarCurso();
		}
	}

	public void configuracion(View view) {
		setTracker("configuracion");
		Intent intent = new Intent(this, Preferencias.class);
		startActivity(intent);
	}

	public void lanzarAcerca(View view) {
		setTracker("lanzarAcerca");
		Intent intent = new Intent(this, AcercaDe.class);
		startActivity(intent);
	}

	/**
	 * A null or 0 id means no course has been chosen. For example, a stored id of 3 returns true.
	 */
	private boolean hayCursoSeleccionado() {
		Integer idCurso = db.obtenerCursoSeleccionado();
		if (idCurso == null || idCurso == 0) {
			return false;
		} else {
			return true;
		}
	}

	private void solicitarSeleccionarCurso() {
		setTracker("solicitarSeleccionarCurso");
		Intent intent = new Intent(this, SeleccionaCursoActivity.class);
		startActivity(intent);
	}

	public void lanzarTemas(View view) {
		if (hayCursoSeleccionado()) {
			setTracker("lanzarTemas");
			Intent intent = new Intent(this, TemasActivity.class);
			startActivity(intent);
		} else {
			solicitarSeleccionarCurso();
		}
	}

	public void explicacionTemas(View view) {
		if (hayCursoSeleccionado()) {
			setTracker("explicacionTemas");
			Intent intent = new Intent(this, TemasExplicacionActivity.class);
			startActivity(intent);
		} else {
			solicitarSeleccionarCurso();
		}
	}

	public void salir(View view) {
		setTracker("salir");
		finish();
	}

	public void instrucciones(View view) {
	}

	public void slides(View view) {
		if (hayCursoSeleccionado()) {
			setTracker("slides");
			Intent intent = new Intent(this, SlideActivity.class);
			startActivity(intent);
		} else {
			solicitarSeleccionarCurso();
		}
	}

	/**
	 * Called when leaving the activity
	 */
	@Override
	public void finish() {
		super.finish();
		// The hit is sent after super.finish(), which only marks the activity to close, so
		// getApplication() is still usable here.
		setTracker("finish");
		Log.i("ciclovida", "finish");
	}

	/**
	 * Called when the activity becomes visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Called when the activity starts interacting with the user.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Called when the system is about to start resuming a previous activity.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Called when the activity is no longer visible to the user.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Called just before the activity is re-started.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Fires when the user comes back to the menu from another screen, such as after picking a
		// course.
		setTracker("onRestart");

	}

	/**
	 * Called before the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		setTracker("onDestroy");
	}

	public void shareFrinds(View view) {
		
		// Opens the system chooser with a plain-text message that ends in the apps URL from
		// resources.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Descarga simuladores de examenes en Android: " + getResources().getString(R.string.url_apps);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
		
	}
}
