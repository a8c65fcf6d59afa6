/*
 * Drives the main screen as a user would: starting with no course, starting over an older
 * database, each menu button, and the settings that change the exam's time and paging. Each test
 * takes its next screen from the intent the previous one started, through the helpers in
 * PruebaBase.
 */
package mx.com.welvotra.unamfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.util.Log;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class MainActivityTest extends PruebaBase {

	@Test
	public void arranqueSinCursoAbreLaSeleccionYEnviaHits() {
		MainActivity main = principal();
		// A screen hit for MainActivity must reach the log under the tag Tracker at INFO level.
		assertTrue(ShadowLog.getLogsForTag("Tracker").stream()
				.anyMatch(l -> l.type == Log.INFO && l.msg.endsWith("screen MainActivity")));
		// With no course chosen yet, starting the app opens the course selection.
		abrir(main, SeleccionaCursoActivity.class);
	}

	@Test
	public void alActualizarLaBaseSeRecargaElBancoYQuedaElCurso() {
		SQLiteExamenImpl sql = new SQLiteExamenImpl(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = sql.getWritableDatabase();
		// Creation over tables that exist fails at its first statement, inside the helper's transaction.
		db.beginTransaction();
		sql.onCreate(db);
		db.setTransactionSuccessful();
		db.endTransaction();
		db.execSQL("INSERT INTO ELECCION_CURSO (ID_CURSO) VALUES (3)");
		db.execSQL("DELETE FROM PREGUNTA WHERE ID_PREGUNTA = 1");
		// The stored version drops to 1 before the helper closes, so the app's next open meets an
		// older database. The asserts below expect the question bank reloaded and the chosen
		// course kept.
		db.setVersion(1);
		sql.close();
		MainActivity main = principal();
		// No started activity means the main screen found a course and skipped the selection.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("Matemáticas", ManagerDB.getInstance().obtenerPregunta(1).getMateria());
	}

	@Test
	public void sinCursoCadaEntradaAbreLaSeleccion() {
		MainActivity main = principal();
		// Drains the selection intent that the start queued, so each abrir below sees the one its
		// click started.
		shadowOf(main).getNextStartedActivity();
		for (String boton : new String[] {"Examen completo", "Examen por materia", "Explicaciones", "Puntuaciones"}) {
			clic(main, boton);
			abrir(main, SeleccionaCursoActivity.class);
		}
	}

	@Test
	public void compartirLaAppLlevaLaLigaDeApps() {
		MainActivity main = principal();
		shadowOf(main).getNextStartedActivity();
		clic(main, "Compartir");
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getString(R.string.url_apps)));
	}

	@Test
	public void acercaDeMuestraSuTexto() {
		MainActivity main = principal();
		shadowOf(main).getNextStartedActivity();
		clic(main, "Acerca de");
		AcercaDe acerca = abrir(main, AcercaDe.class);
		assertTrue(buscar(acerca.getWindow().getDecorView(), acerca.getString(R.string.acerca_de)).isShown());
	}

	@Test
	public void salirCierraLaApp() {
		MainActivity main = principal();
		clic(main, "Salir");
		assertTrue(main.isFinishing());
	}

	@Test
	public void laConfiguracionCambiaElTiempoYElAvanceDelExamen() {
		MainActivity main = principalConCurso(R.id.btnCurso1);
		clic(main, "Configuración");
		// Both preferences are written before the exam screen is built, so the exam starts with
		// them.
		Preferencias preferencias = abrir(main, Preferencias.class);
		((EditTextPreference) preferencias.findPreference("tiempo")).setText("00:01");
		((CheckBoxPreference) preferencias.findPreference("autoslide")).setChecked(true);
		clic(main, "Examen completo");
		SlideActivity slide = abrir(main, SlideActivity.class);
		contestar(slide, true);
		// With autoslide on, one answer moves the pager from page 0 to page 1.
		assertEquals(1, slide.mViewPager.getCurrentItem());
		// Sixty-one seconds of looper time are enough for the time set as "00:01" to run out,
		// against the three hours the default exam needs in SlideActivityTest.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("Se agotó el tiempo de la prueba.", aceptarAlerta());
	}
}
