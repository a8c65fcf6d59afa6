/*
 * Reuses the same subject layout as the question screen. A tap looks up the subject's explanations
 * and opens ExplicacionPreguntaActivity only when at least one exists; otherwise it shows a toast.
 * The ManagerDB singleton is fetched in the constructor.
 */
package mx.com.welvotra.unamfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class TemasExplicacionActivity extends Activity {

    private static final String TAG = "examenes";
    private ManagerDB db;

    public TemasExplicacionActivity() {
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

        // The tapped view must be a Button or the cast throws, and its tag must be a numeric
        // string for parseInt.
        Button tv = (Button)view;
        String idm = (String)view.getTag();
        Log.i(TAG,"Materia: " + tv.getText() + " ; id: " + idm);
        Integer idMateria = Integer.parseInt(idm);
        List<Integer> listExplicacion = db.obtenerExplicacionesMateria(idMateria);
        Log.i(TAG,"listExplicacion.size: " + listExplicacion.size());
        if (listExplicacion.isEmpty()) {
            Toast toast = Toast.makeText(this, "Por el momento no se tiene esta informaci\u00f3n para " + tv.getText(), Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            Intent intent = new Intent(view.getContext(), ExplicacionPreguntaActivity.class);
            // The key here is "ID_MATERIA", unlike the "materia" key the question screen sends, so
            // the receiver must read this exact name.
            intent.putExtra("ID_MATERIA", idMateria);
            startActivity(intent);
            finish();
        }
    }
}
