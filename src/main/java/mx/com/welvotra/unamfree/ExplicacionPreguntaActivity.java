/*
 * Shows a swipeable pager of explanation pages. onCreate reads the ID_EXPLICACION and ID_MATERIA
 * extras and builds a list of explanation ids: just the one id when it is positive, otherwise the
 * subject's list from ManagerDB. It hands that list to SectionsPagerAdapter, which creates one
 * ExplicacionFragment per id, passing the position, the id and the activity's AssetManager.
 */
package mx.com.welvotra.unamfree;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mx.com.welvotra.unamfree.explicacion.ExplicacionFragment;

public class ExplicacionPreguntaActivity extends ActionBarActivity {
	private static final String TAG = "ExplicacionPreguntaActivity";
	ManagerDB db = ManagerDB.getInstance();
	AssetManager assetManager;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explicacion_pregunta_activity);

		Bundle extras = getIntent().getExtras();
		// getInt returns a primitive that is autoboxed here, so a missing key arrives as 0, never
		// null.
		Integer idExplicacion = extras.getInt("ID_EXPLICACION");
		Integer idMateria = extras.getInt("ID_MATERIA");

		List<Integer> listPreguntas;

		// A positive id shows only that one page, e.g. id 7 gives [7]; 0 or a missing extra falls
		// through to every explanation of the subject.
		if (idExplicacion != null && idExplicacion > 0) {
			listPreguntas = new ArrayList<Integer>();
			listPreguntas.add(idExplicacion);
		} else {
			listPreguntas = db.obtenerExplicacionesMateria(idMateria);
		}

		SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager(), listPreguntas);

		ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {
		List<Integer> listPreguntas;

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * The list fixes the page count and maps each position to an explanation id.
		 */
		public SectionsPagerAdapter(FragmentManager fm,
				List<Integer> listPreguntas) {
			super(fm);
			this.listPreguntas = listPreguntas;
		}

		@Override
		public Fragment getItem(int position) {
			// Refreshes the outer activity's assetManager field on every page creation so that
			// each fragment receives the current one.
			assetManager = getAssets();
			Log.i(TAG,
					"listPreguntas.get(position): "
							+ String.valueOf(listPreguntas.get(position)));
			ExplicacionFragment fragment = ExplicacionFragment.newInstance(
					position, listPreguntas.get(position), assetManager);
			return fragment;
		}

		@Override
		public int getCount() {
			return listPreguntas.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Log.i(TAG, "getPageTitle: " + position);
			Locale locale = Locale.getDefault();
			// Only the first three positions have titles; any later page gets null.
			switch (position) {
			case 0:
				return getString(R.string.title_section1).toUpperCase(locale);
			case 1:
				return getString(R.string.title_section2).toUpperCase(locale);
			case 2:
				return getString(R.string.title_section3).toUpperCase(locale);
			}
			return null;
		}
	}

}
