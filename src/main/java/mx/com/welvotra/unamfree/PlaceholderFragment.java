/*
 * Shows one exam question as a page: a numbered statement, its subject, an optional image, and two
 * to five answer options as radio buttons, each with its own image. newInstance hands in the
 * question, the asset manager and the section number, and onCreateView inflates the layout and
 * renders from them. Every other method except actualizarTextoContestadas reads rootView, so it
 * needs onCreateView to have run first. The progress and timer text come from static fields here
 * and on SlideActivity, which every page shares. When SlideActivity.soloLectura is set, the
 * options are locked, the correct one is shown in green and the hits count is added to the
 * progress line.
 */
package mx.com.welvotra.unamfree;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.InputStream;

import mx.com.welvotra.unamfree.dto.GrapPregunta;
import mx.com.welvotra.unamfree.dto.PreguntaDTO;

public class PlaceholderFragment extends Fragment {
	private static final String ARG_SECTION_NUMBER = "section_number";
	private static final String TAG = "slides.";
	/**
	 * Static, so one timer text is shared by every page; updateTiempo copies it into this page's
	 * view.
	 */
	public static String tiempo = "";
	/**
	 * Also shared by every page; renderTextContestadas adds it to the progress line.
	 */
	public static int aciertos = 0;
	AssetManager assetManager;
	GrapPregunta grapPregunta;
	View rootView;
	/**
	 * Question number printed before the statement; it holds the same value as the section number
	 * stored in the arguments.
	 */
	int val;

	public static PlaceholderFragment newInstance(int sectionNumber,
			GrapPregunta grapPregunta, AssetManager assetManager) {
		Log.i(TAG, "newInstance.grapPregunta: " + grapPregunta);
		PlaceholderFragment fragment = new PlaceholderFragment();
		// Only the section number goes into the argument Bundle; the question and the asset
		// manager are kept in plain fields for onCreateView and renderImagen.
		fragment.grapPregunta = grapPregunta;
		fragment.val = sectionNumber;
		Log.i(TAG, "ARG_SECTION_NUMBER: " + sectionNumber);
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		fragment.assetManager = assetManager;
		return fragment;
	}

	/**
	 * Reads rootView, so call it only after onCreateView.
	 */
	public void updateTiempo() {
		TextView tiempoTxt = (TextView) rootView.findViewById(R.id.txtTiempo);
		tiempoTxt.setText(tiempo);
	}

	public void onStart() {
		super.onStart();
		TextView t = (TextView) rootView.findViewById(R.id.txtConteo);
		t.setText("Contestadas: " + SlideActivity.contestadas + " de "
				+ SlideActivity.numPregs);
	}

	/**
	 * Rewrites the progress line before renderTextContestadas adds to it, so repeated resumes show
	 * one hits line rather than one per resume.
	 */
	public void onResume() {
		super.onResume();
		TextView t = (TextView) rootView.findViewById(R.id.txtConteo);
		t.setText("Contestadas: " + SlideActivity.contestadas + " de "
				+ SlideActivity.numPregs);
		updateTiempo();
		if (SlideActivity.soloLectura) {
			disableRadios();
			renderTextContestadas();
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "on: " + "onCreateView " + val);
		PreguntaDTO pregunta;
		rootView = inflater.inflate(R.layout.fragment_slide, container, false);
		Log.i(TAG, "onCreateView.rootView: " + rootView);
		// renderPregunta reads rootView, so it has to follow the inflate.
		pregunta = grapPregunta.getPreguntaDTO();
		renderPregunta(pregunta);
		return rootView;
	}

	/**
	 * Passing -1 to RadioGroup.check clears the selection.
	 */
	public void borrar() {
		((RadioGroup) rootView.findViewById(R.id.btnGResp)).check(-1);
	}

	/**
	 * Unlike the other updaters it checks rootView, so it does nothing rather than fail when
	 * called before onCreateView.
	 */
	public void actualizarTextoContestadas() {
		Log.i(TAG, "actualizarTextoContestadas:" + ".rootView " + rootView);
		if (rootView != null) {
			TextView t = (TextView) rootView.findViewById(R.id.txtConteo);
			t.setText("Contestadas: " + SlideActivity.contestadas + " de "
					+ SlideActivity.numPregs);
		}
	}

	private void renderPregunta(PreguntaDTO pregunta) {
		Log.i(TAG, "Entra a renderPregunta");
		Log.i(TAG, "rootView: " + rootView);
		TextView t = (TextView) rootView.findViewById(R.id.txtConteo);
		t.setText("Contestadas: " + SlideActivity.contestadas + " de "
				+ SlideActivity.numPregs);
		TextView tema = (TextView) rootView.findViewById(R.id.txtMateria);
		tema.setText(pregunta.getMateria());
		TextView textV = (TextView) rootView.findViewById(R.id.txtPregunta);
		Log.i(TAG, "pregunta: " + pregunta);
		// The number is printed enlarged before the statement; with val 3 the text starts with
		// "3.-".
		textV.setText(Html.fromHtml("<n>" + "<big>" + val
				+ ".-</big></n> " + pregunta.getDescripcion()));
		Log.i(TAG, "pregunta.getImagen(): " + pregunta.getImagen());
		renderImagen(pregunta.getImagen(), R.id.imgPregunta);
		// Options A and B are filled without a size check, so a question needs at least two
		// answers. Each button's tag holds its answer object, so a checked button leads back to
		// its answer.
		RadioButton btnResp = (RadioButton) rootView
				.findViewById(R.id.btnRespuestaA);
		btnResp.setText(Html.fromHtml(pregunta.getRespuestas()
				.get(0).getDescripcion()));
		btnResp.setTag(pregunta.getRespuestas().get(0));
		btnResp.setTextColor(Color.BLACK);
		renderImagen(pregunta.getRespuestas().get(0)
				.getImagen(), R.id.imgRespuestaA);
		RadioButton btnResp1 = (RadioButton) rootView
				.findViewById(R.id.btnRespuestaB);
		btnResp1.setText(Html.fromHtml(pregunta.getRespuestas()
				.get(1).getDescripcion()));
		btnResp1.setTag(pregunta.getRespuestas().get(1));
		btnResp1.setTextColor(Color.BLACK);
		renderImagen(pregunta.getRespuestas().get(1)
				.getImagen(), R.id.imgRespuestaB);
		// Options C to E are filled only when the list is long enough. With three answers, C is
		// shown, and D and E are hidden with their images cleared.
		if (pregunta.getRespuestas().size() > 2) {
			RadioButton btnResp2 = (RadioButton) rootView
					.findViewById(R.id.btnRespuestaC);
			btnResp2.setText(Html.fromHtml(pregunta
					.getRespuestas().get(2).getDescripcion()));
			btnResp2.setTag(pregunta.getRespuestas().get(2));
			btnResp2.setTextColor(Color.BLACK);
			renderImagen(pregunta.getRespuestas().get(2)
					.getImagen(), R.id.imgRespuestaC);
		} else {
			RadioButton btnResp2 = (RadioButton) rootView
					.findViewById(R.id.btnRespuestaC);
			// The unused option is hidden but keeps its space in the layout.
			btnResp2.setVisibility(View.INVISIBLE);
			renderImagen(null, R.id.imgRespuestaC);
		}
		if (pregunta.getRespuestas().size() > 3) {
			RadioButton btnResp3 = (RadioButton) rootView
					.findViewById(R.id.btnRespuestaD);
			btnResp3.setText(Html.fromHtml(pregunta
					.getRespuestas().get(3).getDescripcion()));
			btnResp3.setTag(pregunta.getRespuestas().get(3));
			btnResp3.setTextColor(Color.BLACK);
			renderImagen(pregunta.getRespuestas().get(3)
					.getImagen(), R.id.imgRespuestaD);
		} else {
			RadioButton btnResp3 = (RadioButton) rootView
					.findViewById(R.id.btnRespuestaD);
			btnResp3.setVisibility(View.INVISIBLE);
			renderImagen(null, R.id.imgRespuestaD);
		}
		if (pregunta.getRespuestas().size() > 4) {
			RadioButton btnResp4 = (RadioButton) rootView
					.findViewById(R.id.btnRespuestaE);
			btnResp4.setText(Html.fromHtml(pregunta
					.getRespuestas().get(4).getDescripcion()));
			btnResp4.setTag(pregunta.getRespuestas().get(4));
			btnResp4.setTextColor(Color.BLACK);
			renderImagen(pregunta.getRespuestas().get(4)
					.getImagen(), R.id.imgRespuestaE);
		} else {
			RadioButton btnResp4 = (RadioButton) rootView
					.findViewById(R.id.btnRespuestaE);
			btnResp4.setVisibility(View.INVISIBLE);
			renderImagen(null, R.id.imgRespuestaE);
		}
		if (SlideActivity.soloLectura) {
			// The explanation button appears only for a non-null, positive explanation id.
			if (pregunta.getIdExplicacion() != null
					&& pregunta.getIdExplicacion().intValue() > 0) {
				Button btnExplicacion = (Button) rootView
						.findViewById(R.id.btnExplicacion);
				btnExplicacion.setVisibility(View.VISIBLE);
			}
			// Locks the options and marks the correct answer once the question is rendered.
			disableRadios();
		}
	}

	/**
	 * Adds to whatever the progress line already holds, so calling it twice without a rewrite in
	 * between adds the hits line twice.
	 */
	public void renderTextContestadas() {
		TextView t = (TextView) rootView.findViewById(R.id.txtConteo);
		t.setText(t.getText() + "\nAciertos: " + aciertos);
	}

	/**
	 * Disables the group and each of the five buttons, then renders option A again in black before
	 * painting the correct answer green.
	 */
	public void disableRadios() {
		RadioGroup btnGroup = (RadioGroup) rootView.findViewById(R.id.btnGResp);
		btnGroup.setEnabled(false);
		RadioButton btnResp = (RadioButton) rootView.findViewById(R.id.btnRespuestaA);
		btnResp.setEnabled(false);
		btnResp = (RadioButton) rootView.findViewById(R.id.btnRespuestaB);
		btnResp.setEnabled(false);
		btnResp = (RadioButton) rootView.findViewById(R.id.btnRespuestaC);
		btnResp.setEnabled(false);
		btnResp = (RadioButton) rootView.findViewById(R.id.btnRespuestaD);
		btnResp.setEnabled(false);
		btnResp = (RadioButton) rootView.findViewById(R.id.btnRespuestaE);
		btnResp.setEnabled(false);
		PreguntaDTO pregunta = grapPregunta.getPreguntaDTO();
		RadioButton rBtnRespA = (RadioButton) rootView.findViewById(R.id.btnRespuestaA);
		rBtnRespA.setText(Html.fromHtml(pregunta.getRespuestas().get(0).getDescripcion()));
		rBtnRespA.setTag(pregunta.getRespuestas().get(0));
		rBtnRespA.setTextColor(Color.BLACK);
		renderImagen(pregunta.getRespuestas().get(0)
				.getImagen(), R.id.imgRespuestaA);
		RadioButton rBtnRespB = (RadioButton) rootView.findViewById(R.id.btnRespuestaB);
		RadioButton rBtnRespC = (RadioButton) rootView.findViewById(R.id.btnRespuestaC);
		RadioButton rBtnRespD = (RadioButton) rootView.findViewById(R.id.btnRespuestaD);
		RadioButton rBtnRespE = (RadioButton) rootView.findViewById(R.id.btnRespuestaE);
		// The chain checks A through E in order and stops at the first answer marked correct, so
		// only one option turns green (0, 204, 0).
		if (pregunta.getRespuestas().get(0).isCorrecta()) {
			rBtnRespA.setTextColor(Color.rgb(0, 204, 0));
		} else if (pregunta.getRespuestas().get(1).isCorrecta()) {
			rBtnRespB.setTextColor(Color.rgb(0, 204, 0));
		} else if (pregunta.getRespuestas().get(2).isCorrecta()) {
			rBtnRespC.setTextColor(Color.rgb(0, 204, 0));
		} else if (pregunta.getRespuestas().get(3).isCorrecta()) {
			rBtnRespD.setTextColor(Color.rgb(0, 204, 0));
		} else if (pregunta.getRespuestas().get(4).isCorrecta()) {
			rBtnRespE.setTextColor(Color.rgb(0, 204, 0));
		}
	}

	/**
	 * Opens the name as an asset path, decodes it and shows the image. A null name clears the
	 * image and hides the view while keeping its space. A failed open or decode is only logged and
	 * leaves the view as it was.
	 */
	private void renderImagen(String file, int idView) {
		ImageView im = (ImageView) rootView.findViewById(idView);
		if (file != null) {
			try {
				InputStream ims = assetManager.open(file);
				Log.i(TAG, "ims: " + ims);
				Drawable d = Drawable.createFromStream(ims, null);
				ims.close();
				im.setImageDrawable(d);
				im.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				Log.i(TAG, "e: " + e.getMessage());
				e.printStackTrace();
			}
		} else {
			im.setImageDrawable(null);
			im.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Lets a tap on an option's image select that option: the matching radio button is checked and
	 * returned. Any other view id checks nothing and returns null.
	 */
	public View selectImagen(View view) {
		RadioGroup btnGroup = (RadioGroup) rootView.findViewById(R.id.btnGResp);
		View v = null;
		if (view.getId() == R.id.imgRespuestaA) {
			btnGroup.check(R.id.btnRespuestaA);
			v = rootView.findViewById(R.id.btnRespuestaA);
		} else if (view.getId() == R.id.imgRespuestaB) {
			btnGroup.check(R.id.btnRespuestaB);
			v = rootView.findViewById(R.id.btnRespuestaB);
		} else if (view.getId() == R.id.imgRespuestaC) {
			btnGroup.check(R.id.btnRespuestaC);
			v = rootView.findViewById(R.id.btnRespuestaC);
		} else if (view.getId() == R.id.imgRespuestaD) {
			btnGroup.check(R.id.btnRespuestaD);
			v = rootView.findViewById(R.id.btnRespuestaD);
		} else if (view.getId() == R.id.imgRespuestaE) {
			btnGroup.check(R.id.btnRespuestaE);
			v = rootView.findViewById(R.id.btnRespuestaE);
		}
		return v;
	}

}
