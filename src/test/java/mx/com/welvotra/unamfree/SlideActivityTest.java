/*
 * Exercises the exam screen, SlideActivity. It covers the draw of questions, grading, the time
 * limit, changing and clearing answers, the answered-questions grid, rotation, and the
 * explanations shown after grading. Several checks read static fields of SlideActivity, such as
 * contestadas and soloLectura, alongside the pager, its page map and the stored result.
 */
package mx.com.welvotra.unamfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import mx.com.welvotra.unamfree.dto.GrapPregunta;
import mx.com.welvotra.unamfree.dto.ResultadoDTO;

public class SlideActivityTest extends PruebaBase {

	@Test
	public void cadaCursoSacaSusPreguntasPorMateria() {
		// {course button, subject, its NUM_PREGUNTAS, subject, its NUM_PREGUNTAS}
		int[][] cursos = {{R.id.btnCurso1, 1, 4, 2, 3}, {R.id.btnCurso2, 3, 3, 4, 3}, {R.id.btnCurso3, 5, 3, 6, 3},
				{R.id.btnCurso4, 7, 3, 8, 3}};
		// Each row checks that the draw takes the table's count from each of the course's two
		// subjects and repeats no question. The set of ids must equal both counts added, 4 + 3 = 7
		// for the first course.
		for (int[] curso : cursos) {
			// The app asks for the course once; its records are cleared to ask again.
			ManagerDB.getInstance().eliminarRegistros();
			SlideActivity slide = examenCompleto(curso[0]);
			Set<Integer> ids = new HashSet<Integer>();
			int[] porMateria = new int[9];
			for (GrapPregunta pregunta : slide.listPreguntas) {
				ids.add(pregunta.getId());
				// The subject is read from the database, because a drawn question's PreguntaDTO
				// stays null until it is loaded.
				porMateria[ManagerDB.getInstance().obtenerPregunta(pregunta.getId()).getIdMateria()]++;
			}
			assertEquals(curso[2] + curso[4], ids.size());
			assertEquals(curso[2], porMateria[curso[1]]);
			assertEquals(curso[4], porMateria[curso[3]]);
		}
	}

	@Test
	public void calificarCuentaAciertosYGuardaElTiempoRestante() {
		SlideActivity slide = examenCompleto(R.id.btnCurso1);
		contestar(slide, true);
		slide.mViewPager.setCurrentItem(1);
		idle();
		contestar(slide, false);
		TextView conteo = (TextView) paginaActual(slide).rootView.findViewById(R.id.txtConteo);
		// Two of the seven questions of course 1 now have an answer, one right and one wrong.
		assertEquals("Contestadas: 2 de 7", conteo.getText().toString());
		shadowOf(slide).clickMenuItem(R.id.action_calificar);
		assertEquals("¿Desea terminar la prueba y calificar?", aceptarAlerta());

		ResultadoDTO resultado = ManagerDB.getInstance().obtenerUltimoPuntaje();
		// One right answer gives one point; status 3 goes with grading by hand, while running out
		// of time stores 2, as the next test shows.
		assertEquals(Integer.valueOf(1), resultado.getPuntos());
		assertEquals(Integer.valueOf(3), resultado.getIdEstatus());
		// The time left is stored in milliseconds and lies within the three-hour limit.
		assertTrue(resultado.getTiempo() > 0 && resultado.getTiempo() <= 3 * 3600 * 1000L);

		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.c5, shadowOf(((android.widget.ImageView) dialogo.findViewById(R.id.image))
				.getDrawable()).getCreatedFromResId());
		dialogo.findViewById(R.id.dialogButtonFace).performClick();
		Intent compartir = shadowOf(slide).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).startsWith("Obtuve 1 aciertos"));
		dialogo.findViewById(R.id.dialogButtonVerPts).performClick();
		abrir(slide, mx.com.welvotra.unamfree.resultadosmateria.ResultadoIntentoActivity.class);
	}

	@Test
	public void alAgotarseElTiempoTerminaLaPrueba() {
		SlideActivity slide = examenCompleto(R.id.btnCurso1);
		// Three hours of looper time exhaust the exam's limit: the alert shows, 0 ms left is
		// stored and the exam turns read-only.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(3));
		assertEquals("Se agotó el tiempo de la prueba.", aceptarAlerta());
		ResultadoDTO resultado = ManagerDB.getInstance().obtenerUltimoPuntaje();
		assertEquals(Integer.valueOf(2), resultado.getIdEstatus());
		assertEquals(Long.valueOf(0), resultado.getTiempo());
		assertTrue(SlideActivity.soloLectura);
	}

	@Test
	public void tocarLaImagenDeUnaRespuestaLaElige() {
		SlideActivity slide = examenCompleto(R.id.btnCurso1);
		int i = 0;
		// Finds the page of question 4 in the drawn order, since the draw decides its position.
		while (slide.listPreguntas.get(i).getId() != 4) {
			i++;
		}
		slide.mViewPager.setCurrentItem(i, false);
		idle();
		View pagina = paginaActual(slide).rootView;
		// Tapping answer C's picture must act as tapping its radio button. The button is checked,
		// its RespuestaDTO tag becomes the chosen answer, and the count goes to 1.
		pagina.findViewById(R.id.imgRespuestaC).performClick();
		idle();
		assertEquals(R.id.btnRespuestaC, ((RadioGroup) pagina.findViewById(R.id.btnGResp)).getCheckedRadioButtonId());
		assertEquals(pagina.findViewById(R.id.btnRespuestaC).getTag(),
				slide.listPreguntas.get(i).getPreguntaDTO().getSeleccionada());
		assertEquals(1, SlideActivity.contestadas);
	}

	@Test
	public void borrarBajaLaCuentaSinPasarDeCero() {
		SlideActivity slide = examenCompleto(R.id.btnCurso1);
		contestar(slide, true);
		// A second answer on the same page changes the choice, so the count stays at 1.
		contestar(slide, false);
		assertEquals(1, SlideActivity.contestadas);
		shadowOf(slide).clickMenuItem(R.id.action_borrar);
		assertEquals(0, SlideActivity.contestadas);
		// Clearing again with nothing answered keeps the count at 0 rather than going below it.
		shadowOf(slide).clickMenuItem(R.id.action_borrar);
		assertEquals(0, SlideActivity.contestadas);
	}

	@Test
	public void laCuadriculaDeContestadasSaltaALaElegida() {
		SlideActivity slide = examenCompleto(R.id.btnCurso1);
		contestar(slide, true);
		shadowOf(slide).clickMenuItem(R.id.action_ver_contestadas2);
		VerContestadas2 cuadricula = abrir(slide, VerContestadas2.class);
		// Grid labels are numbered from 1, so after answering page 0 the second question still
		// shows no answer.
		assertTrue(buscar(cuadricula.getWindow().getDecorView(), "02: ---") != null);
		clic(cuadricula, "04: ---");
		assertTrue(cuadricula.isFinishing());
		// receiveResult hands the grid's result to the exam as its activity result, which moves
		// the pager to index 3, the question labelled 04.
		shadowOf(slide).receiveResult(new Intent(slide, VerContestadas2.class), Activity.RESULT_OK,
				shadowOf(cuadricula).getResultIntent());
		idle();
		assertEquals(3, slide.mViewPager.getCurrentItem());
	}

	@Test
	public void alGirarSigueElExamenYRecreadaSeContestaConSoloSuTiempo() {
		MainActivity main = principalConCurso(R.id.btnCurso1);
		clic(main, "Examen completo");
		ActivityController<SlideActivity> controller = controlar(main, SlideActivity.class);
		SlideActivity anterior = controller.get();
		contestar(anterior, true);
		Configuration horizontal = new Configuration(anterior.getResources().getConfiguration());
		horizontal.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(horizontal);
		// A rotation keeps the same instance, and with it the count.
		assertEquals(anterior, controller.get());
		assertEquals(1, SlideActivity.contestadas);
		controller.recreate();
		idle();
		SlideActivity slide = controller.get();
		contestar(slide, true);
		// After the recreated exam takes one answer, the total reads 1, not 2.
		assertEquals(1, SlideActivity.contestadas);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(3));
		assertEquals(1, anterior.estatusFinalizado);
		// After three hours the recreated instance reaches status 2, while the first one's stays
		// at 1.
		assertEquals(2, slide.estatusFinalizado);
	}

	@Test
	public void salirPideConfirmacion() {
		SlideActivity slide = examenCompleto(R.id.btnCurso1);
		slide.finish();
		assertEquals("¿Desea salir de la prueba?", aceptarAlerta());
		assertTrue(slide.isFinishing());
	}

	@Test
	public void trasCalificarSeAbreLaExplicacionDeLaPregunta() {
		SlideActivity slide = examenCompleto(R.id.btnCurso1);
		shadowOf(slide).clickMenuItem(R.id.action_calificar);
		aceptarAlerta();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
		int i = 0;
		// Looks up in the database the first drawn question with a nonzero explanation id; nothing
		// was answered before grading.
		while (ManagerDB.getInstance().obtenerPregunta(slide.listPreguntas.get(i).getId()).getIdExplicacion() == 0) {
			i++;
		}
		// Pages shown before grading are drawn again once the pager comes back to them.
		slide.mViewPager.setCurrentItem(5, false);
		idle();
		slide.mViewPager.setCurrentItem(i, false);
		idle();
		View boton = paginaActual(slide).rootView.findViewById(R.id.btnExplicacion);
		// After grading, the explanation button shows on that page and opens the explanation with
		// its id as ID_EXPLICACION.
		assertEquals(View.VISIBLE, boton.getVisibility());
		boton.performClick();
		ExplicacionPreguntaActivity explicacion = abrir(slide, ExplicacionPreguntaActivity.class);
		assertEquals(slide.listPreguntas.get(i).getPreguntaDTO().getIdExplicacion().intValue(),
				explicacion.getIntent().getIntExtra("ID_EXPLICACION", 0));
	}
}
