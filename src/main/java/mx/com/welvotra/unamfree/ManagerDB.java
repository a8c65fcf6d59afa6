/*
 * Singleton data-access layer over the exam SQLite database, reached through the SQLiteExamenImpl
 * helper. It reads questions, answers, course-subject links and explanations, and it stores each
 * exam attempt with its per-subject points and the chosen course. Each method gets a database from
 * the helper and runs a SQL string built by concatenating its parameters. It maps the cursor rows
 * to DTOs and closes the cursor. init should run before getInstance, because getInstance builds
 * its instance from the static context that init sets. Most reads catch and log exceptions and
 * return what was collected, while a few let them reach the caller.
 */
package mx.com.welvotra.unamfree;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import mx.com.welvotra.unamfree.dto.CursoMateriaDTO;
import mx.com.welvotra.unamfree.dto.ElementoExplicacionDTO;
import mx.com.welvotra.unamfree.dto.ExplicacionDTO;
import mx.com.welvotra.unamfree.dto.PreguntaDTO;
import mx.com.welvotra.unamfree.dto.RespuestaDTO;
import mx.com.welvotra.unamfree.dto.ResultadoDTO;
import mx.com.welvotra.unamfree.dto.ResultadoPuntosDTO;

public class ManagerDB {

	/**
	 * Log tag shared by every log call in the class.
	 */
	private static final String TAG = "examenes";

	/**
	 * Set by init and reused by getInstance whenever it has to build an instance.
	 */
	private static Context context;

	/**
	 * Replaced on every init call; getInstance creates one only when none exists yet.
	 */
	private static ManagerDB instance = null;
	/**
	 * Helper from which every method obtains its SQLiteDatabase.
	 */
	private SQLiteExamenImpl sql;

	private ManagerDB() {
	};

	protected ManagerDB(Context c) {
		sql = new SQLiteExamenImpl(c);
	}

	/**
	 * Builds a new instance even if one already exists, and sets the static terminado flag on
	 * SQLiteExamenImpl to true before returning.
	 */
	public static ManagerDB init(Context c) {
		context = c;
		instance = new ManagerDB(context);
		SQLiteExamenImpl.terminado = true;
		return instance;
	}

	public static ManagerDB getInstance() {
		// If init was never called, the context is still null when this instance is built.
		if (instance == null) {
			instance = new ManagerDB(context);
		}
		return instance;
	}

	/**
	 * Clears stored attempts, their per-subject points and the chosen course; question, answer and
	 * catalogue tables are left untouched.
	 */
	public void eliminarRegistros() {
		SQLiteDatabase db = sql.getReadableDatabase();
		db.execSQL("DELETE FROM RESULTADO_PUNTOS ");
		db.execSQL("DELETE FROM RESULTADO");
		db.execSQL("DELETE FROM ELECCION_CURSO");
	}

	/**
	 * Joins the question to its subject through CURSO_MATERIA_PREGUNTA; if several rows match, the
	 * loop keeps the last one, and null is returned when none match.
	 */
	public PreguntaDTO obtenerPregunta(Integer idPregunta) {
		SQLiteDatabase db = sql.getReadableDatabase();

		Cursor cursor = db
				.rawQuery(
						"SELECT P.ID_PREGUNTA, P.DESCRIPCION,  M.ID_MATERIA, M.DESCRIPCION, P.IMAGEN , ID_EXPLICACION "
								+ "FROM PREGUNTA P, CURSO_MATERIA_PREGUNTA CMP, MATERIA M "
								+ "WHERE P.ID_PREGUNTA = " + idPregunta
								+ " AND P.ID_PREGUNTA = CMP.ID_PREGUNTA AND  "
								+ " CMP.ID_MATERIA = M.ID_MATERIA", null);
		Log.i(TAG, "preguntas id: " + cursor.getCount());
		PreguntaDTO p = null;
		while (cursor.moveToNext()) {
			p = new PreguntaDTO(cursor.getInt(0), cursor.getString(1),
					cursor.getInt(2), cursor.getString(3), cursor.getString(4),
					cursor.getInt(5));
		}
		cursor.close();
		return p;
	}

	public List<RespuestaDTO> obtenerRespuestas(Integer idPregunta) {
		SQLiteDatabase db = sql.getReadableDatabase();

		// Exceptions here are not caught and reach the caller.
		Cursor cursor = db
				.rawQuery(
						"SELECT ID_RESPUESTA, DESCRIPCION, CORRECTA, IMAGEN FROM RESPUESTA  WHERE ID_PREGUNTA = "	+ idPregunta, null);
		
		List<RespuestaDTO> respuestas = new ArrayList<RespuestaDTO>();

		while (cursor.moveToNext()) {
			// CORRECTA becomes true only when it equals 1; any other value maps to false. An
			// unknown question id yields an empty list.
			RespuestaDTO r = new RespuestaDTO(cursor.getInt(0),
					cursor.getString(1), cursor.getInt(2) == 1,
					cursor.getString(3));
			respuestas.add(r);
		}
		cursor.close();
		return respuestas;
	}

	/**
	 * Lists a course's subjects with their question counts, ordered by subject id; on a query
	 * error the failure is logged and the rows read so far are returned.
	 */
	public List<CursoMateriaDTO> obtenerCursoMaterias(Integer curso) {
		SQLiteDatabase db = sql.getReadableDatabase();
		List<CursoMateriaDTO> list = new ArrayList<CursoMateriaDTO>();
		try {
			Cursor cursor = db
					.rawQuery(
							"SELECT CM.ID_CURSO_MATERIA, CM.ID_MATERIA, CM.NUM_PREGUNTAS, M.DESCRIPCION "
							+ "FROM CURSO_MATERIA CM,  MATERIA M "
							+ "WHERE M.ID_MATERIA=CM.ID_MATERIA AND "
									+ "ID_CURSO = " + curso
									+ " ORDER BY CM.ID_MATERIA", null);
			while (cursor.moveToNext()) {
				list.add(new CursoMateriaDTO(cursor.getInt(0), cursor.getInt(1), cursor
						.getInt(2), cursor.getString(3)));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, "Error: " + e);
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same columns as obtenerCursoMaterias, but filtered by subject, so it returns one entry for
	 * each course that includes the subject.
	 */
	public List<CursoMateriaDTO> obtenerCursoMateria(Integer idMateria) {
		SQLiteDatabase db = sql.getReadableDatabase();
		List<CursoMateriaDTO> list = new ArrayList<CursoMateriaDTO>();
		try {
			Cursor cursor = db
					.rawQuery(
							"SELECT CM.ID_CURSO_MATERIA ,CM.ID_MATERIA, CM.NUM_PREGUNTAS, M.DESCRIPCION "
							+ "FROM  CURSO_MATERIA CM , MATERIA M "
							+ "WHERE CM.ID_MATERIA=M.ID_MATERIA AND "
							+ "CM.ID_MATERIA = " + idMateria
									+ " ORDER BY CM.ID_MATERIA", null);
			while (cursor.moveToNext()) {
				list.add(new CursoMateriaDTO(cursor.getInt(0), cursor.getInt(1), cursor
						.getInt(2), cursor.getString(3)));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, "Error: " + e);
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Question ids linked to the subject, in whatever order SQLite returns them, since there is no
	 * ORDER BY.
	 */
	public List<Integer> obtenerIdsPreguntasMateria(Integer idMateria) {
		SQLiteDatabase db = sql.getReadableDatabase();
		List<Integer> list = new ArrayList<Integer>();
		try {
			Cursor cursor = db
					.rawQuery(
							"SELECT ID_PREGUNTA FROM CURSO_MATERIA_PREGUNTA WHERE ID_MATERIA= " + idMateria, null);
			while (cursor.moveToNext()) {
				list.add(cursor.getInt(0));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, "Error: " + e);
			e.printStackTrace();
		}
		return list;
	}

	public void guardarResultado(Integer idEstatus, Integer idCurso,
			Collection<ResultadoPuntosDTO> resultadosList, long segRestantes) {
		SQLiteDatabase db = sql.getReadableDatabase();
		try {
			// One transaction covers the result row and its points rows; any exception skips
			// setTransactionSuccessful, so endTransaction rolls back every insert.
			db.beginTransaction();
			
			// FECHA is stored as epoch milliseconds, which obtenerPuntos later turns back into a
			// Date.
			db.execSQL("INSERT INTO RESULTADO (ID_ESTATUS, ID_CURSO, TIEMPO_RESTANTE, FECHA) VALUES "
					+ "("
					+ idEstatus
					+ ", "
					+ idCurso
					+ ","
					+ segRestantes
					+ ","
					+ new Date().getTime() + ") ");			

			// Id del resultado recién insertado
			Cursor cursor = db.rawQuery("SELECT MAX(ID_RESULTADO) FROM RESULTADO ", null);
			// The highest id is read inside the same transaction and is taken as the id of the row
			// just inserted.
			Integer idResultado = 0;
			while (cursor.moveToNext()) {
				idResultado= cursor.getInt(0);
			}
			cursor.close();
			Log.i(TAG, "max idResultado: "+idResultado);
			
			Log.i(TAG, "resultadosList: "+resultadosList.size());
			// With an empty collection the result row is saved without points rows, and then the
			// inner joins in obtenerPuntos and obtenerUltimoPuntaje do not list it.
			for(ResultadoPuntosDTO resultadoPunto : resultadosList)	{			
				
				db.execSQL("INSERT INTO RESULTADO_PUNTOS (ID_RESULTADO, ID_MATERIA, PUNTOS) "
						+ " VALUES ("
						+  idResultado
						+ ", "
						+ resultadoPunto.getIdMateria()
						+ ", "
						+ resultadoPunto.getPuntos()
						+ " ) ");
			}
			
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG, "Error: " + e);
			e.printStackTrace();
		}
		finally {
	        	db.endTransaction();
	    }
	}

	/**
	 * Obtener todos los puntos generales.
	 */
	public Number[] obtenerPuntosg() {
		// Sums PUNTOS across subjects, giving one total per attempt in ascending attempt order;
		// for example, an attempt with rows of 10 and 8 points yields 18.
		SQLiteDatabase db = sql.getReadableDatabase();
		List<Number> puntos = new ArrayList<Number>();
		// Used only to build the log text.
		String pto = "";
		try {

			Cursor cursor = db
					.rawQuery(
							"SELECT ID_RESULTADO, SUM(PUNTOS) FROM RESULTADO_PUNTOS GROUP BY ID_RESULTADO ORDER BY ID_RESULTADO ", null);
			while (cursor.moveToNext()) {
				pto = "ID_RESULTADO: " + cursor.getInt(0) + " ; PUNTOS: "
						+ cursor.getInt(1);
				Log.i(TAG, "PTO: " + pto);
				puntos.add(cursor.getInt(1));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, "Error consulta. " + e.getMessage());
			e.printStackTrace();
		}
		Log.i(TAG, "puntos.size(): "+puntos.size());
		return puntos.toArray(new Number[puntos.size()]);
	}
	

	/**
	 * Recupera todos los puntos para una materia ordenado por id del intento.
	 * 
	 * @param idMateria
	 */
	public Number[] obtenerPuntosg(Integer idMateria) {
		// GROUP BY ID_RESULTADO with no aggregate gives one PUNTOS value per attempt for this
		// subject, in ascending attempt order.
		SQLiteDatabase db = sql.getReadableDatabase();
		List<Number> puntos = new ArrayList<Number>();
		String pto = "";
		try {
			
			Cursor cursor = db
					.rawQuery(
							"SELECT ID_RESULTADO, PUNTOS FROM RESULTADO_PUNTOS WHERE ID_MATERIA = "
									+ idMateria
							+ " GROUP BY ID_RESULTADO ORDER BY ID_RESULTADO " , null);
			while (cursor.moveToNext()) {
				pto = "ID_RESULTADO: " + cursor.getInt(0) + " ; PUNTOS: "
						+ cursor.getInt(1);
				Log.i(TAG, "PTO: " + pto);
				puntos.add(cursor.getInt(1));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, "Error consulta. " + e.getMessage());
			e.printStackTrace();
		}
		return puntos.toArray(new Number[puntos.size()]);
	}

	/**
	 * Returns every attempt with its course description and summed points, with the highest id
	 * first; the join requires at least one RESULTADO_PUNTOS row per attempt.
	 */
	public List<ResultadoDTO> obtenerPuntos() {
		SQLiteDatabase db = sql.getReadableDatabase();
		List<ResultadoDTO> puntos = new ArrayList<ResultadoDTO>();
		try {

			Cursor cursor = db
					.rawQuery(
							"SELECT R.ID_RESULTADO, ID_ESTATUS, C.ID_CURSO, FECHA, C.DESCRIPCION, TIEMPO_RESTANTE , SUM(PUNTOS) "
							+ " FROM RESULTADO R , CURSO C , RESULTADO_PUNTOS RP "
							+ " WHERE R.ID_CURSO = C.ID_CURSO AND RP.ID_RESULTADO=R.ID_RESULTADO GROUP BY RP.ID_RESULTADO  "
							+ " ORDER BY R.ID_RESULTADO DESC", null);
			while (cursor.moveToNext()) {
 
				puntos.add(new ResultadoDTO(cursor.getInt(0), cursor.getInt(1),
						cursor.getInt(2), new Date(cursor.getLong(3)),
						cursor.getString(4), cursor.getLong(5), cursor
								.getInt(6)));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, "Error consulta. " + e.getMessage());
			e.printStackTrace();
		}
		return puntos;
	}

	/**
	 * Runs the same query as obtenerPuntos() but reads only the first row, which is the highest
	 * attempt id; it returns null when there are no rows or on error.
	 */
	public ResultadoDTO obtenerUltimoPuntaje() {
		SQLiteDatabase db = sql.getReadableDatabase();
		ResultadoDTO puntos = null;
		try {

			Cursor cursor = db
					.rawQuery(
							"SELECT R.ID_RESULTADO, ID_ESTATUS, C.ID_CURSO, FECHA, C.DESCRIPCION, TIEMPO_RESTANTE , SUM(PUNTOS) "
							+ " FROM RESULTADO R , CURSO C , RESULTADO_PUNTOS RP "
							+ " WHERE R.ID_CURSO = C.ID_CURSO AND RP.ID_RESULTADO=R.ID_RESULTADO GROUP BY RP.ID_RESULTADO  "
							+ " ORDER BY R.ID_RESULTADO DESC", null);
			
			if (cursor.moveToNext()) {
				puntos = new ResultadoDTO(cursor.getInt(0), cursor.getInt(1),
						cursor.getInt(2), new Date(cursor.getLong(3)),
						cursor.getString(4), cursor.getLong(5), cursor
						.getInt(6));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, "Error consulta. " + e.getMessage());
			e.printStackTrace();
		}
		return puntos;
	}

	/**
	 * Returns the per-subject points of one attempt; the CURSO_MATERIA join adds that subject's
	 * NUM_PREGUNTAS for idCurso, so subjects not in that course drop out.
	 */
	public List<ResultadoPuntosDTO> obtenerPuntos(Integer idIntento,
			Integer idCurso) {
		SQLiteDatabase db = sql.getReadableDatabase();
		List<ResultadoPuntosDTO> puntos = new ArrayList<ResultadoPuntosDTO>();
		try {

			Cursor cursor = db.rawQuery(
					"SELECT R.ID_CURSO, M.ID_MATERIA, RP.PUNTOS, "
					+ " ID_RESULTADO_PUNTOS, M.DESCRIPCION, CM.NUM_PREGUNTAS "
					+ " FROM RESULTADO_PUNTOS RP, "
					+ " RESULTADO R , MATERIA M , CURSO_MATERIA CM "
							+ "WHERE RP.ID_RESULTADO = R.ID_RESULTADO  "
						+ "AND R.ID_RESULTADO = " + idIntento
					+ " AND M.ID_MATERIA = RP.ID_MATERIA AND CM.ID_CURSO = " + idCurso
							+ " AND CM.ID_MATERIA = M.ID_MATERIA"
							+ " ORDER BY M.ID_MATERIA ", null);
			while (cursor.moveToNext()) {

				puntos.add(new ResultadoPuntosDTO(cursor.getInt(0), cursor
						.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor
						.getString(4), cursor.getInt(5)));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, "Error consulta. " + e.getMessage());
			e.printStackTrace();
		}
		return puntos;
	}


	/**
	 * Returns the explanation with its topic text, or null when no row matches; there is no
	 * try/catch, so exceptions reach the caller.
	 */
	public ExplicacionDTO obtenerExplicacion(Integer idExplicacion) {
		SQLiteDatabase db = sql.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT ID_EXPLICACION, E.ID_TEMA, TEMA "
				+ "FROM EXPLICACION E, TEMA T "
				+ "WHERE  E.ID_EXPLICACION = "
				+ idExplicacion
				+ " AND E.ID_TEMA=T.ID_TEMA ", null);
		ExplicacionDTO p = null;
		if (cursor.moveToNext()) {
			p = new ExplicacionDTO(cursor.getInt(0),cursor.getInt(1),cursor.getString(2));
		}
		cursor.close();
		return p;
	}

	/**
	 * Returns the explanation's elements sorted by their ORDEN column, with an empty list when
	 * none exist or on error.
	 */
	public List<ElementoExplicacionDTO> obtenerElementosExplicacion(
			Integer idExplicacion) {
		SQLiteDatabase db = sql.getReadableDatabase();
		List<ElementoExplicacionDTO> puntos = new ArrayList<ElementoExplicacionDTO>();
		try {

			Cursor cursor = db
					.rawQuery(
							"SELECT E.ID_ELEMENTO, VALOR, ID_TIPO_ELEMENTO, ORDEN " +
									"FROM EXPLICACION_ELEMENTO EE , ELEMENTO E "
									+ " WHERE E.ID_ELEMENTO =EE.ID_ELEMENTO "
									+ " AND EE.ID_EXPLICACION = "
									+ idExplicacion
									+ " ORDER BY ORDEN ", null);
			while (cursor.moveToNext()) {
				puntos.add(new ElementoExplicacionDTO(cursor.getInt(0), cursor
						.getString(1), cursor.getInt(2), cursor.getInt(3)));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, "Error consulta. " + e.getMessage());
			e.printStackTrace();
		}
		return puntos;
	}
	
	
	/**
	 * Obtiene los ids de explicación de la materia.
	 * 
	 * @param idMateria
	 */
	public List<Integer> obtenerExplicacionesMateria(Integer idMateria) {
		SQLiteDatabase db = sql.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"SELECT ID_EXPLICACION disctinct FROM EXPLICACION E, TEMA T,  CURSO_MATERIA CM "
								+ "WHERE  E.ID_TEMA = T.ID_TEMA "
								+ "AND T.ID_CURSO_MATERIA = CM.ID_CURSO_MATERIA "
								+ "AND CM.ID_MATERIA = "
								+ idMateria
								+ " ORDER BY ID_EXPLICACION ", null);

		List<Integer> listExplicacionesId = new ArrayList<Integer>();

		while (cursor.moveToNext()) {
			listExplicacionesId.add(cursor.getInt(0));
		}
		cursor.close();
		return listExplicacionesId;
	}
	
	/**
	 * 
	 * @return Obtiene el id del curso seleccionado.
	 */
	public Integer obtenerCursoSeleccionado() {
		SQLiteDatabase db = sql.getReadableDatabase();		
		Cursor cursor = db.rawQuery("SELECT ID_CURSO FROM ELECCION_CURSO ", null); 
		Log.i(TAG, "preguntas id: " + cursor.getCount());
		Integer p = null;
		if (cursor.moveToNext()) {
			p = cursor.getInt(0);
		}
		cursor.close();
		return p;
	}
	
	/**
	 * Adds a row without removing earlier ones; stored choices are cleared only by
	 * eliminarRegistros.
	 */
	public void guardarCursoSeleccionado(Integer idCurso) {
		SQLiteDatabase db = sql.getReadableDatabase();
		try {
			// On failure, the insert is logged and rolled back by endTransaction.
			db.beginTransaction();
			
			db.execSQL("INSERT INTO ELECCION_CURSO (ID_CURSO) VALUES (" + idCurso + ") ");			
			
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG, "Error: " + e);
			e.printStackTrace();
		}
		finally {
	        	db.endTransaction();
	    }
	}
}
