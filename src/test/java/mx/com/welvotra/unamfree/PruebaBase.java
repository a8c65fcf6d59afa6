package mx.com.welvotra.unamfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import mx.com.welvotra.unamfree.dto.RespuestaDTO;

/**
 * Runs the app as a user does: the launcher activity, its buttons by their text, the screens
 * they open built from the intents they start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase {

	static final int[] RESPUESTAS = {R.id.btnRespuestaA, R.id.btnRespuestaB, R.id.btnRespuestaC,
			R.id.btnRespuestaD, R.id.btnRespuestaE};

	MainActivity principal() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Main screen after choosing a course on the selection screen it opens. */
	MainActivity principalConCurso(int idBoton) {
		MainActivity main = principal();
		SeleccionaCursoActivity seleccion = abrir(main, SeleccionaCursoActivity.class);
		((RadioButton) seleccion.findViewById(idBoton)).performClick();
		clic(seleccion, "Aceptar");
		return main;
	}

	/** Builds the activity that the last intent started from desde opens. */
	<T extends Activity> T abrir(Activity desde, Class<T> clase) {
		return controlar(desde, clase).get();
	}

	/** As abrir, keeping the controller, which can recreate the activity as the system does. */
	<T extends Activity> ActivityController<T> controlar(Activity desde, Class<T> clase) {
		Intent intent = shadowOf(desde).getNextStartedActivity();
		assertNotNull("nothing started from " + desde, intent);
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(clase, intent).setup();
		idle();
		return controller;
	}

	/** Taps a main screen button, with the course chosen, and builds the screen it opens. */
	<T extends Activity> T desdePrincipal(int idCurso, String boton, Class<T> clase) {
		MainActivity main = principalConCurso(idCurso);
		clic(main, boton);
		return abrir(main, clase);
	}

	SlideActivity examenCompleto(int idCurso) {
		return desdePrincipal(idCurso, "Examen completo", SlideActivity.class);
	}

	static PlaceholderFragment paginaActual(SlideActivity slide) {
		return slide.mSectionsPagerAdapter.map.get(slide.mViewPager.getCurrentItem());
	}

	/** Taps the right or a wrong answer on the current page. */
	static void contestar(SlideActivity slide, boolean correcta) {
		View pagina = paginaActual(slide).rootView;
		for (int id : RESPUESTAS) {
			RespuestaDTO respuesta = (RespuestaDTO) pagina.findViewById(id).getTag();
			if (respuesta != null && respuesta.isCorrecta() == correcta) {
				pagina.findViewById(id).performClick();
				idle();
				return;
			}
		}
	}

	static void clic(Activity activity, String texto) {
		View view = buscar(activity.getWindow().getDecorView(), texto);
		assertNotNull("no view shows " + texto, view);
		view.performClick();
		idle();
	}

	static View buscar(View view, String texto) {
		if (view instanceof TextView && texto.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View encontrada = buscar(((ViewGroup) view).getChildAt(i), texto);
				if (encontrada != null) {
					return encontrada;
				}
			}
		}
		return null;
	}

	/** Message of the last alert shown, after which its "yes" button is pressed. */
	static String aceptarAlerta() {
		AlertDialog alerta = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		String mensaje = shadowOf(alerta).getMessage().toString();
		alerta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return mensaje;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
