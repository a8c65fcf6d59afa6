/*
 * Builds and fills the local exam database from a raw SQL seed file through SQLiteOpenHelper. The
 * helper calls onCreate on the first open and onUpgrade when DATABASE_VERSION is higher than the
 * stored version. The schema links courses, subjects, questions, answers, topics and explanations,
 * and adds tables for results and for the chosen course. onUpgrade drops only the question-bank
 * tables and runs onCreate again, so saved results survive. The static terminado flag is raised
 * once creation or upgrade has finished, whether or not the load succeeded.
 */
package mx.com.welvotra.unamfree;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SQLiteExamenImpl extends SQLiteOpenHelper {
	private static final String TAG = "examenes";
	public static final String DATABASE_NAME = "e_unam_free";
	/**
	 * Raising this number makes the helper call onUpgrade on existing installs, which reloads the
	 * question bank from the seed file.
	 */
	public static final int DATABASE_VERSION = 2;
	/**
	 * Static, so its value is shared across the process; it is set in onCreate's finally block and
	 * in onUpgrade.
	 */
	public static boolean terminado = false;
	/**
	 * Kept so that onCreate can open the raw seed resource.
	 */
	private Context mContext;

	public SQLiteExamenImpl(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	/**
	 * Logs the row count and every DESCRIPCION value of MATERIA, PREGUNTA and RESPUESTA, closing
	 * each cursor before the next query; it writes nothing.
	 */
	public void testSelect() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT DESCRIPCION FROM MATERIA", null);
		Log.i(TAG, "MATERIAs: " + cursor.getCount());
		while (cursor.moveToNext()) {
			String linea = cursor.getString(0);
			Log.i(TAG, "linea: " + linea);
		}
		cursor.close();
		cursor = db.rawQuery("SELECT DESCRIPCION FROM PREGUNTA", null);
		Log.i(TAG, "PREGUNTAs: " + cursor.getCount());
		while (cursor.moveToNext()) {
			String linea = cursor.getString(0);
			Log.i(TAG, "linea: " + linea);
		}
		cursor.close();
		cursor = db.rawQuery("SELECT DESCRIPCION FROM RESPUESTA", null);
		Log.i(TAG, "RESPUESTAs: " + cursor.getCount());
		while (cursor.moveToNext()) {
			String linea = cursor.getString(0);
			Log.i(TAG, "linea: " + linea);
		}
		cursor.close();
	}

	/**
	 * Creates the schema, then loads the raw seed file, one SQL statement per line, inside a single
	 * transaction. Blank lines are skipped. Tables of results and of the chosen course are created
	 * only where they are missing, so an upgrade keeps them.
	 */
	public void onCreate(SQLiteDatabase db) {
		InputStream is = null;
		db.beginTransaction();
		try {
			Log.i(TAG, "onCreate: ");
			// These tables have no IF NOT EXISTS, so they must be absent when onCreate runs;
			// onUpgrade drops them first for that reason.
			db.execSQL("CREATE TABLE CURSO (ID_CURSO INTEGER PRIMARY KEY AUTOINCREMENT, DESCRIPCION STRING) ");
			db.execSQL("CREATE TABLE MATERIA (ID_MATERIA INTEGER PRIMARY KEY AUTOINCREMENT, DESCRIPCION STRING) ");
			db.execSQL("CREATE TABLE CURSO_MATERIA (ID_CURSO_MATERIA INTEGER PRIMARY KEY AUTOINCREMENT, ID_CURSO INTEGER, ID_MATERIA INTEGER, NUM_PREGUNTAS INTEGER, FOREIGN KEY (ID_CURSO) REFERENCES CURSO (ID_CURSO), FOREIGN KEY (ID_MATERIA) REFERENCES MATERIA (ID_MATERIA) ) ");
			db.execSQL("CREATE TABLE PREGUNTA (ID_PREGUNTA INTEGER PRIMARY KEY AUTOINCREMENT, DESCRIPCION STRING, IMAGEN STRING, ID_EXPLICACION INTEGER "
					+ ",ESTATUS INTEGER "
					+ ",FOREIGN KEY (ID_EXPLICACION) REFERENCES EXPLICACION (ID_EXPLICACION) )");
			db.execSQL("CREATE TABLE RESPUESTA (ID_RESPUESTA INTEGER PRIMARY KEY AUTOINCREMENT,ID_PREGUNTA INTEGER, CORRECTA INTEGER, DESCRIPCION STRING, IMAGEN STRING, FOREIGN KEY (ID_PREGUNTA) REFERENCES PREGUNTA (ID_PREGUNTA))");
			db.execSQL("CREATE TABLE CURSO_MATERIA_PREGUNTA (ID_CURSO INTEGER,ID_MATERIA INTEGER,ID_PREGUNTA INTEGER,FOREIGN KEY (ID_CURSO) REFERENCES CURSO (ID_CURSO), FOREIGN KEY (ID_MATERIA) REFERENCES MATERIA (ID_MATERIA), FOREIGN KEY (ID_PREGUNTA) REFERENCES PREGUNTA (ID_PREGUNTA) ) ");
			db.execSQL("CREATE TABLE IF NOT EXISTS RESULTADO (ID_RESULTADO INTEGER PRIMARY KEY AUTOINCREMENT,ID_ESTATUS INTEGER,ID_CURSO INTEGER, TIEMPO_RESTANTE LONG, FECHA DATETIME DEFAULT CURRENT_TIMESTAMP, FOREIGN KEY (ID_CURSO) REFERENCES CURSO (ID_CURSO) )");
			db.execSQL("CREATE TABLE IF NOT EXISTS RESULTADO_PUNTOS (ID_RESULTADO_PUNTOS INTEGER PRIMARY KEY AUTOINCREMENT,ID_RESULTADO INTEGER, ID_MATERIA INTEGER, PUNTOS INTEGER,FOREIGN KEY (ID_RESULTADO) REFERENCES RESULTADO (ID_RESULTADO), FOREIGN KEY (ID_MATERIA) REFERENCES MATERIA (ID_MATERIA) ) ");
			db.execSQL("CREATE TABLE TEMA (ID_TEMA INTEGER PRIMARY KEY AUTOINCREMENT,ID_CURSO_MATERIA INTEGER, TEMA STRING, FOREIGN KEY (ID_CURSO_MATERIA) REFERENCES CURSO_MATERIA (ID_CURSO_MATERIA)) ");
			db.execSQL("CREATE TABLE EXPLICACION (ID_EXPLICACION INTEGER PRIMARY KEY AUTOINCREMENT,ID_TEMA INTEGER, FOREIGN KEY (ID_TEMA) REFERENCES TEMA (ID_TEMA) ) ");
			db.execSQL("CREATE TABLE ELEMENTO (ID_ELEMENTO INTEGER PRIMARY KEY AUTOINCREMENT,ID_TIPO_ELEMENTO INTEGER, VALOR STRING ) ");
			db.execSQL("CREATE TABLE EXPLICACION_ELEMENTO(ID_EXPLICACION INTEGER ,ORDEN INTEGER, ID_ELEMENTO INTEGER,FOREIGN KEY (ID_EXPLICACION) REFERENCES EXPLICACION (ID_EXPLICACION) ,FOREIGN KEY (ID_ELEMENTO) REFERENCES ELEMENTO_VIEW (ID_ELEMENTO)) ");
			db.execSQL("CREATE TABLE IF NOT EXISTS ELECCION_CURSO(ID_CURSO INTEGER ,FOREIGN KEY (ID_CURSO) REFERENCES CURSO (ID_CURSO)) ");
			Log.i(TAG, "DB ok: ");
			is = mContext.getResources().openRawResource(R.raw.carga_unam_free);
			if (is != null) {
				// One transaction for the schema and all inserts: any failing line skips
				// setTransactionSuccessful, so endTransaction rolls back every statement.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				String line = reader.readLine();
				Log.d(TAG, "line:" + line + ":");
				// Each line is passed whole to execSQL, which runs a single statement, so a
				// statement in the seed file cannot span lines.
				while (line != null) {
					if(!line.isEmpty()){
					db.execSQL(line);
					}
					line = reader.readLine();
					Log.d(TAG, "line:" + line + ":");
				}
				db.setTransactionSuccessful();
				Log.i(TAG, "inserts ok ");
			}
		} catch (Exception ex) {
			Log.e(TAG, "inserts fail: ");
			ex.printStackTrace();
		} finally {
			// Runs on success and on failure, so terminado is raised and the stream is closed
			// either way.
			db.endTransaction();
			terminado = true;
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.e(TAG, "fail close " + "ex.inserts fail: ");
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Drops the question bank's tables, then runs the same creation and seed load as onCreate on
	 * the existing database, which keeps the results and the chosen course.
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This list must name every table that onCreate creates without IF NOT EXISTS. A table
		// left out would make its CREATE TABLE fail and roll back the whole reload.
		for (String tabla : new String[] { "CURSO", "MATERIA", "CURSO_MATERIA", "PREGUNTA", "RESPUESTA",
				"CURSO_MATERIA_PREGUNTA", "TEMA", "EXPLICACION", "ELEMENTO", "EXPLICACION_ELEMENTO" }) {
			db.execSQL("DROP TABLE IF EXISTS " + tabla);
		}
		onCreate(db);
		terminado = true;
	}
}
