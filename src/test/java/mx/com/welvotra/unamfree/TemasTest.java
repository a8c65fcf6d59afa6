package mx.com.welvotra.unamfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import mx.com.welvotra.unamfree.dto.GrapPregunta;
import mx.com.welvotra.unamfree.explicacion.ExplicacionFragment;

public class TemasTest extends PruebaBase {

	@Test
	public void examenDeUnaMateriaSoloTraeEsaMateria() {
		TemasActivity temas = desdePrincipal(R.id.btnCurso1, "Examen por materia", TemasActivity.class);
		clic(temas, "Física");
		SlideActivity slide = abrir(temas, SlideActivity.class);
		assertEquals(3, slide.listPreguntas.size());
		for (GrapPregunta pregunta : slide.listPreguntas) {
			assertEquals(Integer.valueOf(2), ManagerDB.getInstance().obtenerPregunta(pregunta.getId()).getIdMateria());
		}
	}

	@Test
	public void materiaSinPreguntasLoAvisa() {
		TemasActivity temas = desdePrincipal(R.id.btnCurso1, "Examen por materia", TemasActivity.class);
		clic(temas, "Español");
		assertEquals("Por el momento no hay preguntas de Español", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void explicacionesDeLaMateriaEnPaginasDeTextoEImagen() {
		TemasExplicacionActivity temas = desdePrincipal(R.id.btnCurso1, "Explicaciones", TemasExplicacionActivity.class);
		clic(temas, "Matemáticas");
		ExplicacionPreguntaActivity explicacion = abrir(temas, ExplicacionPreguntaActivity.class);
		ViewPager pager = (ViewPager) explicacion.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		ExplicacionFragment pagina = (ExplicacionFragment) explicacion.getSupportFragmentManager().getFragments().get(0);
		ViewGroup root = (ViewGroup) pagina.getView().findViewById(R.id.root);
		assertEquals(2, root.getChildCount());
		assertTrue(((TextView) root.getChildAt(0)).getText().toString().startsWith("Ecuaciones de primer grado."));
		assertNotNull(((ImageView) root.getChildAt(1)).getDrawable());
	}

	@Test
	public void materiaSinExplicacionesLoAvisa() {
		TemasExplicacionActivity temas = desdePrincipal(R.id.btnCurso1, "Explicaciones", TemasExplicacionActivity.class);
		clic(temas, "Física");
		assertEquals("Por el momento no se tiene esta información para Física", ShadowToast.getTextOfLatestToast());
	}
}
