/*
 * Covers the two subject lists reached from the main screen with course 1: the exam of one
 * subject, and that subject's explanations paged as text and images. Subjects with no questions or
 * no explanations give a toast instead of opening a screen.
 */
package mx.com.welvotra.unamfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import mx.com.welvotra.unamfree.dto.GrapPregunta;
import mx.com.welvotra.unamfree.explicacion.ExplicacionFragment;

public class TemasTest extends PruebaBase {

	@Test
	public void examenDeUnaMateriaSoloTraeEsaMateria() {
		TemasActivity temas = desdePrincipal(R.id.btnCurso1, "Examen por materia", TemasActivity.class);
		clic(temas, "Física");
		SlideActivity slide = abrir(temas, SlideActivity.class);
		// Física is subject 2 with three questions, so the exam holds three, each of that subject.
		assertEquals(3, slide.listPreguntas.size());
		for (GrapPregunta pregunta : slide.listPreguntas) {
			assertEquals(Integer.valueOf(2), ManagerDB.getInstance().obtenerPregunta(pregunta.getId()).getIdMateria());
		}
	}

	@Test
	public void materiaSinPreguntasLoAvisa() {
		TemasActivity temas = desdePrincipal(R.id.btnCurso1, "Examen por materia", TemasActivity.class);
		clic(temas, "Español");
		// For Español the toast names the subject instead of an exam opening.
		assertEquals("Por el momento no hay preguntas de Español", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void explicacionesDeLaMateriaEnPaginasDeTextoEImagen() {
		TemasExplicacionActivity temas = desdePrincipal(R.id.btnCurso1, "Explicaciones", TemasExplicacionActivity.class);
		clic(temas, "Matemáticas");
		ActivityController<ExplicacionPreguntaActivity> controller = controlar(temas, ExplicacionPreguntaActivity.class);
		ViewPager pager = (ViewPager) controller.get().findViewById(R.id.pager);
		// Matemáticas has two explanation pages; the first holds a text view and then an image
		// view with a drawable.
		assertEquals(2, pager.getAdapter().getCount());
		ViewGroup root = raizDeLaPrimeraPagina(controller.get());
		assertEquals(2, root.getChildCount());
		assertTrue(((TextView) root.getChildAt(0)).getText().toString().startsWith("Ecuaciones de primer grado."));
		assertNotNull(((ImageView) root.getChildAt(1)).getDrawable());
		// Pages that the system rebuilds, as on rotation, still show their images.
		controller.recreate();
		idle();
		// The recreated activity's first page is looked up again, since the old views belong to
		// the destroyed one.
		assertNotNull(((ImageView) raizDeLaPrimeraPagina(controller.get()).getChildAt(1)).getDrawable());
	}

	private static ViewGroup raizDeLaPrimeraPagina(ExplicacionPreguntaActivity explicacion) {
		// The fragment manager's first fragment is the pager's first page, whose root layout holds
		// its elements.
		ExplicacionFragment pagina = (ExplicacionFragment) explicacion.getSupportFragmentManager().getFragments().get(0);
		return (ViewGroup) pagina.getView().findViewById(R.id.root);
	}

	@Test
	public void materiaSinExplicacionesLoAvisa() {
		TemasExplicacionActivity temas = desdePrincipal(R.id.btnCurso1, "Explicaciones", TemasExplicacionActivity.class);
		clic(temas, "Física");
		// Física has questions but no explanations, and the toast says so by name.
		assertEquals("Por el momento no se tiene esta información para Física", ShadowToast.getTextOfLatestToast());
	}
}
