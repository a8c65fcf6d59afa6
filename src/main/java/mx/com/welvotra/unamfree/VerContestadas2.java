/*
 * Lays out the answered questions passed in the intent as a grid of white text cells, five per
 * row, and returns the chosen question's id to the caller. The caller supplies a parcelable list
 * under "LIST_RESPUESTAS". Tapping any cell puts that entry's id under "seleccionado", sets
 * RESULT_OK and closes the screen, so the caller reads the choice as an activity result.
 */
package mx.com.welvotra.unamfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import mx.com.welvotra.unamfree.dto.VerContestadaDTO;

public class VerContestadas2 extends Activity {

    private static final String TAG = "examenes";

    /**
     * Cells per row. Changing it changes both when a new row begins and when that row is attached
     * to the root.
     */
    int numColumnas = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ver_contestadas2);
        Bundle bundle = getIntent().getExtras();
		List<VerContestadaDTO> listS = bundle.getParcelableArrayList("LIST_RESPUESTAS");
		LinearLayout root = (LinearLayout)findViewById(R.id.root);
		LinearLayout ll = null;
		ViewGroup.LayoutParams lpView = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// One horizontal row per numColumnas answers
		for(int id = 0;id < listS.size();id++) {
			// A new row starts every numColumnas items. With 12 answers and 5 per row, the rows
			// hold 5, 5 and 2 answers.
			if(id % numColumnas == 0) {
				ll = new LinearLayout(this);
			}
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView tv = new TextView(this);
			VerContestadaDTO verContestadaDTO = listS.get(id);
			// Ids are zero-based, and the label shows id+1 padded to two digits. So id 6 reads
			// "07: " followed by the answer, and id 11 reads "12: ".
			int n = verContestadaDTO.getId() + 1;
			tv.setText((n < 10 ? ("0" + n) : n) + ": " + verContestadaDTO.getRespondida());
			tv.setLayoutParams(lpView);
			tv.setTag(verContestadaDTO);
			tv.setTextSize(20);
			tv.setTextColor(Color.WHITE);
			tv.setPadding(13,13,13,13);
			tv.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					itemSeleccionado(v);
				}
			});
			ll.addView(tv);
			// A row is attached to the root once, on its first cell. The later cells of that row
			// are added to the same object after it is already in the layout.
			if(id % numColumnas == 0) {
				root.addView(ll);
			}
		}
		
        AdView mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_ver_contestadas, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void itemSeleccionado(View view) {
		Log.i(TAG,"fin");
		VerContestadaDTO seleccionado = (VerContestadaDTO)view.getTag();
		Intent returnIntent = new Intent();
		returnIntent.putExtra("seleccionado", seleccionado.getId());
		setResult(Activity.RESULT_OK,returnIntent);
		finish();
	}

}
