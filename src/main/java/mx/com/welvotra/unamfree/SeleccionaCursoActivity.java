/*
 * Lets the user pick an exam type from a radio group, saves the matching course id through
 * ManagerDB and then closes.
 */
package mx.com.welvotra.unamfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

public class SeleccionaCursoActivity extends Activity {
	private static final String TAG = "examenes";
	/**
	 * Obtained from ManagerDB.getInstance when the activity is constructed.
	 */
	ManagerDB db = ManagerDB.getInstance();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selecciona_curso_activity);
	}

	/**
	 * Each of the four buttons maps to a fixed course id, which is saved before finish(). With
	 * none checked, getCheckedRadioButtonId returns -1, and a non-cancelable alert asks for a
	 * choice while the activity stays open.
	 */
	public void webtac(View view) {
		RadioGroup rg = (RadioGroup) findViewById(R.id.btnGResp);
		int idSeleccionado = rg.getCheckedRadioButtonId();
		if(idSeleccionado == R.id.btnCurso1){
			db.guardarCursoSeleccionado(3);
			finish();
		}else if(idSeleccionado == R.id.btnCurso2){
			db.guardarCursoSeleccionado(5);
			finish();
		}else if(idSeleccionado == R.id.btnCurso3){
			db.guardarCursoSeleccionado(7);
			finish();
		}else if(idSeleccionado == R.id.btnCurso4){
			db.guardarCursoSeleccionado(9);
			finish();
		}else{
			new AlertDialog.Builder(this).setTitle("Tipo de examen").setMessage("Debe seleccionar un tipo de examen.")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				})
				.setIcon(android.R.drawable.ic_dialog_alert).show().setCancelable(false);
		}
	}
}
