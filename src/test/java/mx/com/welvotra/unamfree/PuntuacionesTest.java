/*
 * Follows one graded exam into the scores screens: the graphs pager, the list of attempts, and the
 * per-subject detail with its share action. Only one exam is taken, with one right answer, so each
 * screen shows exactly that attempt.
 */
package mx.com.welvotra.unamfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.androidplot.xy.XYPlot;

import org.junit.Test;

import mx.com.welvotra.unamfree.puntos.GraficaLineaFragment;
import mx.com.welvotra.unamfree.resultadosmateria.ResultadoGralActivity;
import mx.com.welvotra.unamfree.resultadosmateria.ResultadoIntentoActivity;

public class PuntuacionesTest extends PruebaBase {

	@Test
	public void graficasEIntentosMuestranLosResultadosGuardados() {
		MainActivity main = principalConCurso(R.id.btnCurso1);
		clic(main, "Examen completo");
		SlideActivity slide = abrir(main, SlideActivity.class);
		contestar(slide, true);
		// Grading asks first, and aceptarAlerta confirms, which stores the attempt the screens
		// below read.
		shadowOf(slide).clickMenuItem(R.id.action_calificar);
		aceptarAlerta();

		clic(main, "Puntuaciones");
		TipoPuntuacion puntuacion = abrir(main, TipoPuntuacion.class);
		// Course 1 has two subjects, so the pager holds those two pages plus the Completo page.
		assertEquals(3, ((ViewPager) puntuacion.findViewById(R.id.pager)).getAdapter().getCount());
		// The first fragment is page position 0, section 1, the whole-exam graph.
		GraficaLineaFragment completo = (GraficaLineaFragment) puntuacion.getSupportFragmentManager().getFragments().get(0);
		XYPlot plot = (XYPlot) completo.getView().findViewById(R.id.mySimpleXYPlot);
		assertEquals("Completo", plot.getTitle());
		assertEquals(3, plot.getSeriesSet().size());

		clic(puntuacion, "Ver intentos");
		ResultadoGralActivity intentos = abrir(puntuacion, ResultadoGralActivity.class);
		ListView lista = (ListView) intentos.findViewById(R.id.listView1);
		// One attempt gives one row, with its single right answer as points and the status of
		// grading before time ran out.
		assertEquals(1, lista.getChildCount());
		assertEquals("1", ((TextView) lista.getChildAt(0).findViewById(R.id.textPuntos)).getText().toString());
		assertEquals("Terminado a tiempo", ((TextView) lista.getChildAt(0).findViewById(R.id.textEstatus)).getText().toString());
		lista.getChildAt(0).performClick();
		// Android refuses to start an activity whose intent says it carries file descriptors.
		assertFalse(shadowOf(intentos).peekNextStartedActivity().hasFileDescriptors());

		// peekNextStartedActivity above leaves the intent queued, so abrir can still take it here.
		ResultadoIntentoActivity detalle = abrir(intentos, ResultadoIntentoActivity.class);
		ListView materias = (ListView) detalle.findViewById(R.id.listView1);
		assertEquals(2, materias.getChildCount());
		assertNotNull(buscar(materias, "Matemáticas"));
		assertNotNull(buscar(materias, "Física"));
		// Some subject row must read one right answer out of four.
		assertTrue(buscar(materias, "1 de 4") != null);
		shadowOf(detalle).clickMenuItem(R.id.menu_settings);
		Intent compartir = shadowOf(detalle).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The detail's menu shares an image through a chooser, with the file as EXTRA_STREAM.
		assertEquals("image/*", compartir.getType());
		assertNotNull(compartir.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
