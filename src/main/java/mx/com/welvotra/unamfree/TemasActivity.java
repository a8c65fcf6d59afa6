/*
 * Shows the subject list with a banner ad. When a subject view is tapped, it checks in the
 * database whether that subject has questions, and only then opens SlideActivity with the
 * subject's id. The database handle is taken in the constructor, so it exists before any click
 * arrives.
 */
package mx.com.welvotra.unamfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import mx.com.welvotra.unamfree.dto.CursoMateriaDTO;

public class TemasActivity extends Activity {

    private static final String TAG = "examenes";
    private ManagerDB db;

    public TemasActivity() {
        db = ManagerDB.getInstance();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_temas);
        AdView mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	}

    public void clickButonMateria(View view) {
        Intent intent = new Intent(view.getContext(), SlideActivity.class);
        TextView tv = (TextView)view;
        String idm = (String)view.getTag();
        Log.i(TAG,"Materia: " + tv.getText() + " ; id: " + idm);
        // The view's tag must hold a decimal string, or parseInt throws.
        Integer idMateria = Integer.parseInt(idm);
        List<CursoMateriaDTO> listCursoMateria = db.obtenerCursoMateria(idMateria);
        Log.i(TAG,"listCursoMateria.size: " + listCursoMateria.size());
        // Only the first row's question count decides. A subject with no rows, or with a count
        // below 1, stays on this screen and shows a toast.
        if (listCursoMateria.isEmpty() || listCursoMateria.get(0).getNumPreguntas().intValue() < 1) {
            Toast toast = Toast.makeText(this, "Por el momento no hay preguntas de " + tv.getText(), Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            intent.putExtra("materia", idMateria);
            startActivity(intent);
            // Finishing here removes this screen, so going back from the slides does not return to
            // it.
            finish();
        }
    }
}
