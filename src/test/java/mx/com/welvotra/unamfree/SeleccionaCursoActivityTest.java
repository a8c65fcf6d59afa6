/*
 * Checks the course selection screen: a chosen option is stored as the selected course and closes
 * the screen, while Aceptar with nothing chosen only warns.
 */
package mx.com.welvotra.unamfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import org.junit.Test;

public class SeleccionaCursoActivityTest extends PruebaBase {

	@Test
	public void elTipoElegidoGuardaSuCurso() {
		MainActivity main = principal();
		SeleccionaCursoActivity seleccion = abrir(main, SeleccionaCursoActivity.class);
		((RadioButton) seleccion.findViewById(R.id.btnCurso2)).performClick();
		clic(seleccion, "Aceptar");
		// The second option stores course id 5.
		assertEquals(Integer.valueOf(5), ManagerDB.getInstance().obtenerCursoSeleccionado());
		assertTrue(seleccion.isFinishing());
	}

	@Test
	public void sinTipoElegidoPideUnoYSigueAbierta() {
		MainActivity main = principal();
		SeleccionaCursoActivity seleccion = abrir(main, SeleccionaCursoActivity.class);
		clic(seleccion, "Aceptar");
		assertEquals("Debe seleccionar un tipo de examen.", aceptarAlerta());
		assertFalse(seleccion.isFinishing());
		// Nothing was stored, so the selected course is still null.
		assertNull(ManagerDB.getInstance().obtenerCursoSeleccionado());
	}
}
