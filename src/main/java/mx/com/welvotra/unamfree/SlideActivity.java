/*
 * Runs a timed multiple-choice exam. onCreate draws a random set of questions per subject from
 * ManagerDB, starts a countdown whose length comes from shared preferences, and shows one question
 * per page in a ViewPager. SectionsPagerAdapter builds each page on demand, loads its question and
 * shuffled answers, and records the fragment by position. The answer, clear, tick and grading
 * handlers use that record to refresh the current page and its adjacent ones. Grading, chosen by
 * the user or forced when time runs out, scores each subject, stores the result, makes the pages
 * read-only and shows a score dialog.
 */
package mx.com.welvotra.unamfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import mx.com.welvotra.unamfree.dto.CursoMateriaDTO;
import mx.com.welvotra.unamfree.dto.GrapPregunta;
import mx.com.welvotra.unamfree.dto.RespuestaDTO;
import mx.com.welvotra.unamfree.dto.ResultadoDTO;
import mx.com.welvotra.unamfree.dto.ResultadoPuntosDTO;
import mx.com.welvotra.unamfree.dto.VerContestadaDTO;
import mx.com.welvotra.unamfree.resultadosmateria.ResultadoIntentoActivity;

public class SlideActivity extends ActionBarActivity {

	private static final String TAG = "slides.";
	Activity activity;
	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;
	AssetManager assetManager;
	boolean autoslide = false;
	/**
	 * contarAciertos compares the percentage of correct answers against p1 to p4 from highest to
	 * lowest to pick one of five images. For example, 24 of 32 correct is 75%, which is below p1
	 * but at least p2, so it picks c2.
	 */
	static float p1 = 93.75f; // (30/32)*100
	static float p2 = 74.21f;
	static float p3 = 62.5f; // (20/32)*100
	static float p4 = 46.875f; // (15/32)*100
	/**
	 * These counters are static, so they outlive an activity instance; onCreate resets all three
	 * before a new exam starts.
	 */
	static int numPregs = 0;
	/**
	 * Goes up only when a question moves from unanswered to answered, and borrar lowers it again
	 * without going below zero.
	 */
	static int contestadas = 0;
	/**
	 * Once true, after grading, selectRespuesta, selectImagen, calificar and borrar do nothing.
	 */
	static boolean soloLectura = false;
	TextView tiempo;
	CountDownTimer count;
	/**
	 * Besides running the countdown, cu reports the time left through getTiempo, which
	 * contarAciertos saves with the result.
	 */
	Timer cu;
	/**
	 * Passed to guardarResultado: 1 is the initial value, 2 means time ran out and 3 means the
	 * user chose to grade.
	 */
	int estatusFinalizado = 1;
	List<GrapPregunta> listPreguntas;
	ManagerDB db = ManagerDB.getInstance();
	PlaceholderFragment fragmento;
	/**
	 * The position last moved to through the answered list or autoslide; it starts at 0, so
	 * onCreate preloads the first question.
	 */
	int index = 0;
	int indexFragmento = 0;

	private UiLifecycleHelper uiHelper;

	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The exam is drawn again below, so the pages that the system saved are not restored: the
		// pager builds each one through getItem, which hands it its question and maps it.
		super.onCreate(null);
		setContentView(R.layout.activity_slide);

		// Cacula el numero de preguntas a presentar
		numPregs = 0;
		contestadas = 0;

		Integer idCurso = db.obtenerCursoSeleccionado();

		// Obtencion de id materia
		Bundle extras = getIntent().getExtras();
		// -1 means no subject was passed in; then the idMateria > 0 test fails and every subject
		// of the selected course is used.
		int idMateria = -1;
		if (extras != null) {
			idMateria = extras.getInt("materia", -1);
		}
		Log.i(TAG, "idMateria: " + idMateria);

		// Lista las materias para el curso
		List<CursoMateriaDTO> listCursoMateria;
		if (idMateria > 0) {
			listCursoMateria = db.obtenerCursoMateria(idMateria);
		} else {
			listCursoMateria = db.obtenerCursoMaterias(idCurso);
		}

		// Lower bound of the random index range used when drawing question ids.
		int min = 0;
		Log.i(TAG, "listCursoMateria.size: " + listCursoMateria.size());

		// Obtiene las preguntas aleatorias
		Random rand = new Random();
		listPreguntas = new ArrayList<GrapPregunta>();
		for (CursoMateriaDTO iCursoM : listCursoMateria) {
			Log.i(TAG, "iCursoM.getIdMateria(): " + iCursoM.getIdMateria());
			// obtiene las preguntas para esta materia
			List<Integer> idsPreguntas = db.obtenerIdsPreguntasMateria(iCursoM
					.getIdMateria());
			Log.i(TAG, "idsPreguntas.size: " + idsPreguntas.size());
			Log.i(TAG, "iCursoM.getNumPreguntas: " + iCursoM.getNumPreguntas());

			Set<Integer> pregs = new HashSet<Integer>();
			// Draws keep going until the set holds getNumPreguntas distinct ids, and the HashSet
			// absorbs repeated draws. With min 0 and 50 ids, nextInt(50) yields an index from 0 to
			// 49.
			while (pregs.size() < iCursoM.getNumPreguntas()) {
				int randomNum = rand.nextInt((idsPreguntas.size() - 1 - min) + 1)
						+ min;
				int idPregunta = idsPreguntas.get(randomNum);
				pregs.add(idPregunta);
			}
			// Condiciona la lista
			for (Integer idPregunta : pregs) {
				listPreguntas.add(new GrapPregunta(idPregunta));
			}
		}
		numPregs = listPreguntas.size();
		Log.i(TAG, "listPreguntas: " + listPreguntas.size());
		db = ManagerDB.getInstance();
		// Only the first question is loaded and shuffled here. getItem, onActivityResult and
		// autoslide load the others when they are needed.
		listPreguntas.get(index).setPreguntaDTO(
				db.obtenerPregunta(listPreguntas.get(index).getId()));
		List<RespuestaDTO> respuestas = db.obtenerRespuestas(listPreguntas
				.get(index).getId());
		Collections.shuffle(respuestas);
		listPreguntas.get(index).getPreguntaDTO().setRespuestas(respuestas);

		soloLectura = false;
		// tiempo restante examen
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		String inTime = pref.getString("tiempo", "03:00");
		autoslide = pref.getBoolean("autoslide", false);
		// The preference is read as "hh:mm". For example, "01:30" gives 3600 + 1800 = 5400
		// seconds, so the timer runs 5,400,000 ms and ticks every 1000 ms.
		String[] hr = inTime.split(":");
		Long hh = Long.parseLong(hr[0]);
		Long mm = Long.parseLong(hr[1]);
		Log.i(TAG, "hh: " + hh);
		Log.i(TAG, "mm: " + mm);
		Long secons = hh * 60l * 60l;
		secons += mm * 60l;
		Log.i(TAG, "secons: " + secons);
		cu = new Timer(secons * 1000l, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {

				// Splits the remaining milliseconds into hours, minutes and seconds. For example,
				// 5,399,000 ms becomes 1 hr 29 min 59 seg.
				int sec = (int) (millisUntilFinished / 1000) % 60;
				int min = (int) (millisUntilFinished / ( 60 * 1000) % 60);
				int hr = (int)   (millisUntilFinished / (60 * 60 * 1000) % 24);

				// For the last 24 seconds, the time label of the page on screen turns red and
				// bold.
				if (millisUntilFinished <= 24000) {
					tiempo = (TextView) mSectionsPagerAdapter.map.get(mViewPager.getCurrentItem())
							.rootView.findViewById(R.id.txtTiempo);
					tiempo.setTextColor(Color.RED);
					tiempo.setTypeface(null, Typeface.BOLD);

				}
				// Recupera el indexFragment

				int indexFragmentoTiempo = mViewPager.getCurrentItem();
				PlaceholderFragment fragmentoTiempo = mSectionsPagerAdapter
						.map.get(indexFragmentoTiempo);
				// The text is kept in a static field of PlaceholderFragment. The pages on both
				// sides are refreshed as well, so they already show the current time when swiped
				// to. The null checks cover pages the pager has not built yet.
				PlaceholderFragment.tiempo = "Tiempo restante: " + hr + " hr "
						+ min + " min " + sec + " seg";
				if (fragmentoTiempo != null) {
					fragmentoTiempo.updateTiempo();
				}
				if (indexFragmentoTiempo >= 1) {
					PlaceholderFragment fragmentoTiempo1 = mSectionsPagerAdapter
							.map.get(indexFragmentoTiempo - 1);
					if (fragmentoTiempo1 != null) {
						fragmentoTiempo1.updateTiempo();
					}
				}
				if (indexFragmentoTiempo < numPregs - 1) {
					PlaceholderFragment fragmentoTiempo1 = mSectionsPagerAdapter
							.map.get(indexFragmentoTiempo + 1);
					if (fragmentoTiempo1 != null) {
						fragmentoTiempo1.updateTiempo();
					}
				}
			}

			@Override
			public void onFinish() {
				// aqui se termina el examen se acaba el tiempo
				estatusFinalizado = 2;
				tiempoTerminado();
			}
		};
		cu.start();
		// The adapter shares this activity's question list, so answers set through either one are
		// seen by both.
		mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager(), listPreguntas);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		// UiLifecycleHelper receives the Facebook session callbacks and later tracks the share
		// dialog opened from the score dialog.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_slide, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for the four items handled here; any other item goes to the superclass.
		boolean rval = true;
		int id = item.getItemId();
		Log.i(TAG, "test menu");
		if (id == R.id.action_calificar) {
			calificar();
		} else if (id == R.id.action_borrar) {
			borrar();
		} else if (id == R.id.action_ver_contestadas2) {
			actionVerContestadas2();
		} else if (id == R.id.cambiar_automaticamente) {
			// Toggles moving to the next question as soon as an answer is picked.
			autoslide = !autoslide;
		} else {
			rval = super.onOptionsItemSelected(item);
		}
		return rval;
	}

	/**
	 * Every call to finish, including the back key, only asks for confirmation. Just salir really
	 * closes the screen, through super.finish, after stopping the countdown.
	 */
	@Override
	public void finish() {
		Log.i(TAG, "finish...." + this.getClass().getName());
		new AlertDialog.Builder(this)
				.setTitle("Salir")
				.setMessage("¿Desea salir de la prueba?")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								SlideActivity.this.salir();
							}
						})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();

	}

	@Override
	protected void onDestroy() {
		// The countdown ends with this screen, so its time-out dialog never opens on a closed one.
		cu.cancel();
		super.onDestroy();
	}

	private void salir() {
		cu.cancel();
		super.finish();
	}

	/**
	 * Request code 1 is the answered-list screen opened by actionVerContestadas2, which returns
	 * the chosen position in "seleccionado", with 1 as the fallback. The question is loaded if it
	 * has not been yet, and then the pager jumps to it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				index = data.getIntExtra("seleccionado", 1);
				Log.i(TAG, "seleccionado.index: " + index);

				if (listPreguntas.get(index).getPreguntaDTO() == null) {
					listPreguntas.get(index).setPreguntaDTO(
							db.obtenerPregunta(listPreguntas.get(index).getId()));
				}

				// Answers are shuffled only when the list is missing or empty, so their order
				// stays the same on later visits.
				if (listPreguntas.get(index).getPreguntaDTO().getRespuestas() == null
						|| listPreguntas.get(index).getPreguntaDTO()
								.getRespuestas().size() == 0) {
					List<RespuestaDTO> respuestas = db
							.obtenerRespuestas(listPreguntas.get(index)
									.getId());
					Collections.shuffle(respuestas);
					listPreguntas.get(index).getPreguntaDTO()
							.setRespuestas(respuestas);
				}
				mViewPager.setCurrentItem(index);

			}
		}
	}

	/**
	 * Implementacion de funcion para los buttons mediante el XML *
	 * */
	public void selectRespuesta(View view) {
		// The tapped view carries its RespuestaDTO as a tag. Its view id is also stored, so
		// obtenerRespuestaABCDE can later turn it back into a letter.
		if (!SlideActivity.soloLectura) {
			RespuestaDTO resp = (RespuestaDTO) view.getTag();
			indexFragmento = mViewPager.getCurrentItem();
			fragmento = mSectionsPagerAdapter.map.get(indexFragmento);
			Log.i(TAG, "en: selectRespuesta: " + resp.getDescripcion());
			Log.i(TAG, "autoslide: " + this.autoslide);
			Log.i(TAG, "resp: " + resp);
			Log.i(TAG, "fragmento.val: " + fragmento.val);
			Log.i(TAG, "fragmento.val: "
					+ fragmento.grapPregunta.getPreguntaDTO().getDescripcion());
			// The counter goes up only for a first answer, so changing an answer does not count
			// the question twice.
			if (listPreguntas.get(indexFragmento).getPreguntaDTO()
					.getSeleccionada() == null) {
				contestadas++;
			}
			listPreguntas.get(indexFragmento).getPreguntaDTO()
					.setSeleccionada(resp);
			listPreguntas.get(indexFragmento).getPreguntaDTO()
					.setSelected(view.getId());
			fragmento.actualizarTextoContestadas();

			// Adjacent pages also show the answered count, so they are refreshed too.
			if (indexFragmento >= 1) {
				fragmento = mSectionsPagerAdapter.map
						.get(indexFragmento - 1);
				fragmento.actualizarTextoContestadas();

			}
			if (indexFragmento < numPregs - 1) {
				fragmento = mSectionsPagerAdapter.map
						.get(indexFragmento + 1);
				fragmento.actualizarTextoContestadas();

			}
			// agregar clic si autoslide
			if (autoslide) {
				if (indexFragmento + 1 >= listPreguntas.size()) {
					actionVerContestadas2();
				} else {
					index = indexFragmento + 1;
					if (listPreguntas.get(index).getPreguntaDTO() == null) {
						listPreguntas.get(index).setPreguntaDTO(
								db.obtenerPregunta(listPreguntas.get(index)
										.getId()));
					}
					if (listPreguntas.get(index).getPreguntaDTO()
							.getRespuestas() == null
							|| listPreguntas.get(index).getPreguntaDTO()
									.getRespuestas().size() == 0) {
						List<RespuestaDTO> respuestas = db
								.obtenerRespuestas(listPreguntas.get(index)
										.getId());
						Collections.shuffle(respuestas);
						listPreguntas.get(index).getPreguntaDTO()
								.setRespuestas(respuestas);
					}
					mViewPager.setCurrentItem(index);

				}

			}
		}
	}

	/**
	 * The fragment turns the tapped image into its answer view, which then goes through the same
	 * path as a button tap.
	 */
	public void selectImagen(View view) {
		if (!SlideActivity.soloLectura) {
			indexFragmento = mViewPager.getCurrentItem();
			fragmento = mSectionsPagerAdapter.map.get(indexFragmento);
			View v = fragmento.selectImagen(view);
			selectRespuesta(v);
		}
	}

	/**
	 * Determinar numero de aciertos *
	 * */

	public void calificar() {
		if (!SlideActivity.soloLectura) {
			new AlertDialog.Builder(this)
					.setTitle("Calificar")
					.setMessage("¿Desea terminar la prueba y calificar?")
					.setPositiveButton(android.R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Status 3 marks an exam the user chose to finish.
									SlideActivity.this.estatusFinalizado = 3;
									SlideActivity.this.contarAciertos();
									dialog.cancel();
								}
							})
					.setNegativeButton(android.R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).setIcon(android.R.drawable.ic_dialog_alert)
					.show();
		}
	}

	/**
	 * The dialog has one button and cannot be cancelled, so when time runs out the only way on is
	 * grading.
	 */
	private void tiempoTerminado() {
		new AlertDialog.Builder(this)
				.setTitle("Tiempo termiando")
				.setMessage("Se agotó el tiempo de la prueba.")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								SlideActivity.this.contarAciertos();
								dialog.cancel();
							}
						})
				.setIcon(android.R.drawable.ic_dialog_alert).show()
				.setCancelable(false);
	}

	private void contarAciertos() {
		int aciertos = 0;
		// The time left is read before the timer is cancelled, so the stored value is the real
		// remaining time.
		long tiempoRestante = cu.getTiempo();
		cu.cancel();
		Integer idCurso = db.obtenerCursoSeleccionado();
		Map<Integer, ResultadoPuntosDTO> resultados = new HashMap<Integer, ResultadoPuntosDTO>();
		Log.i(TAG, "listPreguntas: " + listPreguntas.size());
		// Points are grouped by subject. Each subject's ResultadoPuntosDTO is created the first
		// time one of its questions comes up, and an unanswered question scores nothing. For
		// example, questions from subjects 5, 5 and 7 with the first and third right give one
		// point each to 5 and 7, and 2 aciertos in total.
		for(GrapPregunta iPreg : listPreguntas){
			Log.i(TAG, "iPreg: " + iPreg);
			// Questions never shown have not been loaded yet. They are loaded here so their
			// subject is known.
			if(iPreg.getPreguntaDTO() == null){
				iPreg.setPreguntaDTO(db.obtenerPregunta(iPreg.getId()));
			}
			ResultadoPuntosDTO res = resultados.get(iPreg.getPreguntaDTO().getIdMateria());
			if(res == null){
				res = new ResultadoPuntosDTO(idCurso, iPreg.getPreguntaDTO().getIdMateria());
				resultados.put(iPreg.getPreguntaDTO().getIdMateria(), res);
			}
			if(iPreg.getPreguntaDTO()
								.getSeleccionada() != null && iPreg.getPreguntaDTO()
								.getSeleccionada().isCorrecta()){
				res.addPunto();
				aciertos++;
			}
		}
		Log.i(TAG, "total aciertos: " + aciertos);
		Log.i(TAG, "estatusFinalizado: " + estatusFinalizado);
		//Guardar resultados
		db.guardarResultado(estatusFinalizado, idCurso, resultados.values(), tiempoRestante);
		// From here on the exam is read-only. The current page and its neighbours disable their
		// answer choices and show the score.
		soloLectura = true;

		// Rescata el index del fragment actual
		indexFragmento = mViewPager.getCurrentItem();
		fragmento = mSectionsPagerAdapter.map.get(indexFragmento);

		fragmento.disableRadios();
		// Stored in a static field so the pages and the share text can read it.
		PlaceholderFragment.aciertos = aciertos;
		fragmento.renderTextContestadas();

		if (indexFragmento >= 1) {
			fragmento = mSectionsPagerAdapter.map.get(indexFragmento - 1);
			fragmento.disableRadios();
			fragmento.renderTextContestadas();
		}
		if (indexFragmento < numPregs - 1) {
			fragmento = mSectionsPagerAdapter.map.get(indexFragmento + 1);
			fragmento.disableRadios();
			fragmento.renderTextContestadas();
		}

		activity = this;

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom_dialog);

		dialog.setTitle("Aciertos obtenidos: " + aciertos);

		// set the custom dialog components - text, image and button
		ImageView image = (ImageView) dialog.findViewById(R.id.image);
		// The score as a percentage of all questions drawn, compared with the thresholds from
		// highest to lowest.
		float porcentaje = (aciertos * 100f) / numPregs;
		if (porcentaje >= p1) {
			image.setImageResource(R.drawable.c1);
		} else if (porcentaje >= p2) {
			image.setImageResource(R.drawable.c2);
		} else if (porcentaje >= p3) {
			image.setImageResource(R.drawable.c3);
		} else if (porcentaje >= p4) {
			image.setImageResource(R.drawable.c4);
		} else {
			image.setImageResource(R.drawable.c5);
		}

		Button imageButton = (Button) dialog
				.findViewById(R.id.dialogButtonFace);
		// Builds a Facebook share dialog whose title includes the number of correct answers.
		imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
						activity)
						.setName(
								"Obtuve " + PlaceholderFragment.aciertos
										+ " aciertos. Simulador de examen _TIPO_EXAMEN_")
						.setLink("http://simulador.example")
						.setDescription(
								"Simulador de examen. Example S.A. de C.V.")
						.setPicture(
								"https://images.example/photo.jpg")
						.build();
				uiHelper.trackPendingDialogCall(shareDialog.present());
			}
		});

		Button btnDetalle = (Button) dialog
				.findViewById(R.id.dialogButtonVerPts);
		btnDetalle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// guardarResultado has already run, so this fetches the latest score from the
				// database and opens the detail screen with it.
				ResultadoDTO resultadosPts = db.obtenerUltimoPuntaje();

				Intent intent = new Intent(activity,
						ResultadoIntentoActivity.class);
				intent.putExtra("ResultadoDTO", resultadosPts);
				SlideActivity.this.startActivity(intent);
			}
		});

		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Touching outside does not close the dialog; only the OK button does.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	// Facebook code

	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		// Session changes are only logged.
		if (state.isOpened()) {
			Log.i(TAG, "Logged in...");
		} else if (state.isClosed()) {
			Log.i(TAG, "Logged out...");
		}
	}

	/**
	 * Works only when the current question has an answer. The fragment clears its view first, then
	 * the counter text is refreshed on this page and the adjacent ones, and last the stored
	 * selection is cleared.
	 */
	public void borrar() {
		if (!SlideActivity.soloLectura) {
			indexFragmento = mViewPager.getCurrentItem();
			Log.i(TAG, "indexFragmento: " + indexFragmento);
			fragmento = mSectionsPagerAdapter.map.get(indexFragmento);
			RespuestaDTO resp = listPreguntas.get(indexFragmento)
					.getPreguntaDTO().getSeleccionada();
			if (resp != null) {
				fragmento.borrar();
				if (contestadas > 0) {
					contestadas--;
				}
				fragmento.actualizarTextoContestadas();

				if (indexFragmento >= 1) {
					fragmento = mSectionsPagerAdapter.map.get(
							indexFragmento - 1);
					fragmento.actualizarTextoContestadas();
				}
				if (indexFragmento < numPregs - 1) {
					fragmento = mSectionsPagerAdapter.map.get(
							indexFragmento + 1);
					fragmento.actualizarTextoContestadas();

				}

				// Setting -1 makes obtenerRespuestaABCDE fall back to "---" for this question.
				listPreguntas.get(indexFragmento).getPreguntaDTO()
						.setSelected(-1);
				listPreguntas.get(indexFragmento).getPreguntaDTO()
						.setSeleccionada(null);
			}
		}
	}

	/**
	 * Builds one entry per question, in exam order, holding the chosen letter or "---". Questions
	 * never loaded count as unanswered. It is started with request code 1 so that onActivityResult
	 * can jump to the chosen question.
	 */
	public void actionVerContestadas2() {
		ArrayList<VerContestadaDTO> listaContestadas = new ArrayList<VerContestadaDTO>();
		int posicion = 0;

		for (GrapPregunta iPreg : listPreguntas) {

			if (iPreg.getPreguntaDTO() != null && iPreg.getPreguntaDTO().getSeleccionada() != null) {
				Log.i(TAG, "selected: " + iPreg.getPreguntaDTO().getSelected());
				listaContestadas.add(new VerContestadaDTO(posicion,
						obtenerRespuestaABCDE(iPreg.getPreguntaDTO().getSelected())));
			} else {
				listaContestadas.add(new VerContestadaDTO(posicion, "---"));
			}
			posicion++;
		}

		Intent intent = new Intent(this, VerContestadas2.class);
		intent.putParcelableArrayListExtra("LIST_RESPUESTAS", listaContestadas);

		// start your next activity
		startActivityForResult(intent, 1);
	}

	/**
	 * Turns the stored button id back into a letter. Any other id, including -1, gives "---".
	 */
	private String obtenerRespuestaABCDE(int id) {
		String resp = "---";
		if (id == R.id.btnRespuestaA) {
			resp = "A";

		} else if (id == R.id.btnRespuestaB) {
			resp = "B";

		} else if (id == R.id.btnRespuestaC) {
			resp = "C";

		} else if (id == R.id.btnRespuestaD) {
			resp = "D";

		} else if (id == R.id.btnRespuestaE) {
			resp = "E";

		}

		return resp;
	}

	public void verExplicacion(View view) {
		// Rescata el index del fragment actual
		indexFragmento = mViewPager.getCurrentItem();
		Integer idExplicacion = listPreguntas.get(indexFragmento)
				.getPreguntaDTO().getIdExplicacion();
		// Only explanation ids of 1 or more open the explanation screen.
		if (idExplicacion != null && idExplicacion >= 1) {
			Intent intent = new Intent(this, ExplicacionPreguntaActivity.class);
			intent.putExtra("ID_EXPLICACION", idExplicacion);
			startActivity(intent);
		}
	}

	/**
	 * Builds the question pages. The map keeps the last fragment built for each position, and the
	 * activity uses it to reach pages by position. Looking up a page that was never built gives
	 * null.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		Map<Integer, PlaceholderFragment> map = new HashMap<Integer, PlaceholderFragment>();
		List<GrapPregunta> listPreguntas = null;

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public SectionsPagerAdapter(FragmentManager fm,
				List<GrapPregunta> listPreguntas) {
			super(fm);
			this.listPreguntas = listPreguntas;
		}

		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.

			Log.i(TAG, "getItem: " + position);

			// Loads the question and its shuffled answers the first time a page is built, then
			// passes them, with a 1-based page number, to the new fragment.
			assetManager = getAssets();

			if (listPreguntas.get(position).getPreguntaDTO() == null) {
				listPreguntas.get(position).setPreguntaDTO(
						db.obtenerPregunta(listPreguntas.get(position).getId()));
			}

			if (listPreguntas.get(position).getPreguntaDTO().getRespuestas() == null
					|| listPreguntas.get(position).getPreguntaDTO()
							.getRespuestas().size() == 0) {
				List<RespuestaDTO> respuestas = db
						.obtenerRespuestas(listPreguntas.get(position).getId());
				Collections.shuffle(respuestas);
				listPreguntas.get(position).getPreguntaDTO()
						.setRespuestas(respuestas);
			}
			PlaceholderFragment f = PlaceholderFragment.newInstance(
					position + 1, listPreguntas.get(position), assetManager);
			// A page that is built again replaces the earlier fragment at its position.
			map.put(position, f);

			return f;
		}

		@Override
		public int getCount() {
			return listPreguntas.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Log.i(TAG, "getPageTitle: " + position);
			Locale l = Locale.getDefault();
			// Only the first three positions have titles; every other position returns null.
			switch (position) {
			case 0:
				return getString(R.string.title_section1).toUpperCase(l);
			case 1:
				return getString(R.string.title_section2).toUpperCase(l);
			case 2:
				return getString(R.string.title_section3).toUpperCase(l);
			}
			return null;
		}
	}

}
