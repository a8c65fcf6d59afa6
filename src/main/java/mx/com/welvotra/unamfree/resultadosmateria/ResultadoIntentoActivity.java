/*
 * Shows one finished attempt in detail from the ResultadoDTO passed as a Parcelable extra, as
 * ResultadoGralActivity.verDetallePunto sends it. onCreate fills the date, elapsed time, points
 * and status labels, then lists per-subject hits loaded through the shared ManagerDB singleton for
 * that result and the selected course. The options menu starts a flow that saves a PNG capture of
 * the whole window to external storage and offers it through a share chooser. The nested adapter
 * turns each ResultadoPuntosDTO into one row.
 */
package mx.com.welvotra.unamfree.resultadosmateria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import mx.com.welvotra.unamfree.ManagerDB;
import mx.com.welvotra.unamfree.R;
import mx.com.welvotra.unamfree.dto.EstatusFinalziacion;
import mx.com.welvotra.unamfree.dto.ResultadoDTO;
import mx.com.welvotra.unamfree.dto.ResultadoPuntosDTO;

/**
 * Muestar los resultados a detalla de una sola simulacion
 */
public class ResultadoIntentoActivity extends Activity {

    private static final String TAG = "ResultadoIntento";
    /**
     * Formato de fecha completo
     */
    static DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    /**
     * Formato de fecha de timepo transcurrido
     */
    static DateFormat df2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Singleton shared with the other screens, so the course selected elsewhere is the one read
     * below.
     */
    ManagerDB db = ManagerDB.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultado_intento_activity);
        // The elapsed time is a duration in milliseconds, so it is formatted in UTC to avoid a
        // zone offset; 3,725,000 ms prints as 01:02:05.
        df2.setTimeZone(TimeZone.getTimeZone("UTC"));

        //obtener puntos
        Bundle bundle = getIntent().getExtras();
        // The activity relies on this extra being present under this exact key; if it is missing,
        // param is null and the labels below throw.
        ResultadoDTO param = bundle.getParcelable("ResultadoDTO");

        TextView lblFecha = (TextView) findViewById(R.id.txtFecha);
        lblFecha.setText(df.format(param.getFecha()));

        TextView lblTiempo = (TextView) findViewById(R.id.txtTiempo);
        lblTiempo.setText(df2.format(param.getTiempo()));

        TextView lblPuntos = (TextView) findViewById(R.id.txtPuntos);
        lblPuntos.setText("" + param.getPuntos());

        TextView lblEstatus = (TextView) findViewById(R.id.txtEstatus);
        // The status id is mapped through EstatusFinalziacion to its display text, as the general
        // results list does.
        lblEstatus.setText(EstatusFinalziacion.getById(param.getIdEstatus()).getEstatus());

        // The breakdown is queried by this result's id together with the currently selected
        // course.
        List<ResultadoPuntosDTO> list = db.obtenerPuntos(param.getIdResultado(), db.obtenerCursoSeleccionado());
        ListView lstListado = (ListView) findViewById(R.id.listView1);
        lstListado.setAdapter(new AdaptadorPuntos(this, list));


        // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Menu de la aplicacion
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_solo_compartir, menu);
        return true;
    }

    /**
     * Listener de los botones del menu de la aplicacion
     * @param item asociado al la vista
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Manejar los clic del Action Bar
        switch (item.getItemId()) {

            // This item id is the one that starts the capture and share flow; no view exists for a
            // menu click, so null is passed.
            case R.id.menu_settings:
                captureScreen(null);
                result = true;
                break;
            default:
                // Any other item is left to the default handling.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Metodo para capturar la pantalla
     * @param view asociado al la vista
     */
    public void captureScreen(View view) {
        try {

            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache has to be enabled before getDrawingCache can return the rendered
            // window.
            v1.setDrawingCacheEnabled(true);
            // The decor view's root covers the whole window, so the capture holds everything on
            // screen.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            File imageFile = null;
            //Creacion de directoro
            File filepath = Environment.getExternalStorageDirectory();

            // Dir to save file
            File dir = new File(filepath.getAbsolutePath()
                    + "/Simulador/");
            // The boolean result is ignored; if the folder cannot be made, opening the stream
            // fails and the outer catch handles it.
            dir.mkdirs();
            // Get File
            imageFile = new File(dir, new Date().getTime() + ".png");
            OutputStream fout;

            // Make sure it is a PNG
            fout = new FileOutputStream(imageFile);

            // The finally block closes the stream even when compress or flush throws.
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
            } finally {
                fout.close();
            }

            //capturar la imagenUri
            Uri uri= Uri.fromFile(imageFile);

            //Share view
            Intent share = new Intent(Intent.ACTION_SEND);

            // Add data to the intent, the receiving app will decide
            // what to do with it.
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // The image MIME type limits the chooser to apps that accept images.
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.url_apps));
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.url_apps));

            // createChooser asks the user to pick a target each time.
            startActivity(Intent.createChooser(share, "Compartir estadísticas"));

        } catch (Exception e) {
            // Every failure in the capture, the file writing or the share launch ends here, and
            // the user sees a short toast.
            e.printStackTrace();
            Log.i("captureScreen", "Failed");
            Toast.makeText(this, "No se pudieron compartir las estadísticas", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * CLase Adapter para la lista de puntos
     */
    class AdaptadorPuntos extends ArrayAdapter<ResultadoPuntosDTO> {
        List<ResultadoPuntosDTO> datos;
        Activity context;

        /**
         * Constructor del adaptador de la lista
         *
         * @param context
         * @param datos   lista de ResultadoPuntosDTO
         */
        AdaptadorPuntos(Activity context,
                        List<ResultadoPuntosDTO> datos) {
            // The layout given to super is used only by ArrayAdapter's default getView, which is
            // overridden here.
            super(context, R.layout.resultado_gral_item, datos);
            this.datos = datos;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            //Inflar item de la lista
            LayoutInflater inflater = context.getLayoutInflater();
            View item = inflater.inflate(R.layout.resultado_intento_item, null);

            TextView lblMateria = (TextView) item.findViewById(R.id.lblMateria);
            // Each row shows the subject name and its hits against the maximum, for example 45 de
            // 60.
            lblMateria.setText(datos.get(position).getMateria());

            TextView lblAciertos = (TextView) item.findViewById(R.id.lblAciertos);
            lblAciertos.setText(datos.get(position).getPuntos() + " de " + datos.get(position).getPuntosMaximos());


            // The row keeps its DTO as tag, as the general results list does with its rows.
            item.setTag(datos.get(position));

            return (item);
        }
    }
}
