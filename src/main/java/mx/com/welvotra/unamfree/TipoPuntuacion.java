package mx.com.welvotra.unamfree;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import mx.com.welvotra.unamfree.puntos.GraficaLineaFragment;
import mx.com.welvotra.unamfree.resultadosmateria.ResultadoGralActivity;

/**
 * Pantalla de puntuaciones: una grafica por pagina, la primera del examen completo y una mas por
 * cada materia del curso seleccionado, y el boton a la lista de intentos.
 */
public class TipoPuntuacion extends ActionBarActivity {

	ManagerDB db = ManagerDB.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tipo_puntuacion);

		// Page 1 is "Completo", so there is one page more than subjects.
		final int numPaginas = db.obtenerCursoMaterias(db.obtenerCursoSeleccionado()).size() + 1;
		ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Sections are numbered from 1.
				return GraficaLineaFragment.newInstance(position + 1);
			}

			@Override
			public int getCount() {
				return numPaginas;
			}
		});
	}

	public void lanzarResultados(View view) {
		Intent intent = new Intent(this, ResultadoGralActivity.class);
		startActivity(intent);
	}
}
