package mx.com.welvotra.unamfree.resultadosmateria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import mx.com.welvotra.unamfree.ManagerDB;
import mx.com.welvotra.unamfree.R;
import mx.com.welvotra.unamfree.dto.EstatusFinalziacion;
import mx.com.welvotra.unamfree.dto.ResultadoDTO;

/**
 * Clase Activity para mostrar los resultados
 * Esta clase muestra la lista de resutlalos generales de su ultimo simulaciones
 */
public class ResultadoGralActivity extends Activity {

    private static final String TAG = "ResultadoGral";
    /**
     * Formato de fecha completo
     */
    static DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    /**
     * Formato de fecha de timepo transcurrido
     */
    static DateFormat df2 = new SimpleDateFormat("HH:mm:ss");
    ManagerDB db = ManagerDB.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultado_gral_activity);
        // df2 formats a millisecond duration as a time of day. UTC stops the device offset from
        // shifting it. Example: 3,725,000 ms shows as 01:02:05. HH wraps, so 24 hours or more
        // loses the days. df keeps the device time zone.
        df2.setTimeZone(TimeZone.getTimeZone("UTC"));
        //obtener result de simulaciones previas
        List<ResultadoDTO> resultadosPts = db.obtenerPuntos();

        //Renderizar ListView
        ListView lstListado = (ListView) findViewById(R.id.listView1);
        // Each row carries its ResultadoDTO as its tag, which verDetallePunto reads back.
        lstListado.setAdapter(new AdaptadorPuntos(this, resultadosPts));


        // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * funcion para ver el detalle de un resultado
     *
     * @param view vista con el ResultadoDTO como tag
     */
    public void verDetallePunto(View view) {
        Log.i(TAG, "view: " + view);
        // The clicked view must carry a ResultadoDTO tag, set in getView. Any other tag type
        // throws ClassCastException.
        ResultadoDTO param = (ResultadoDTO) view.getTag();
        //cambiar de activitdy
        Intent intent = new Intent(this, ResultadoIntentoActivity.class);
        // The key must match the one ResultadoIntentoActivity passes to getParcelable.
        intent.putExtra("ResultadoDTO", param);


        startActivity(intent);
    }

    /**
     * Adapatdor para el ListView
     */
    class AdaptadorPuntos extends ArrayAdapter<ResultadoDTO> {
        List<ResultadoDTO> datos;
        Activity context;

        /**
         * Constructor del adaptador de la lista
         *
         * @param context
         * @param datos   lista de ResultadoDTO
         */
        AdaptadorPuntos(Activity context,
                        List<ResultadoDTO> datos) {
            super(context, R.layout.resultado_gral_item, datos);
            this.datos = datos;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            //Inflar item de la lista
            LayoutInflater inflater = context.getLayoutInflater();
            // convertView is ignored, so every call inflates a new row.
            View item = inflater.inflate(R.layout.resultado_gral_item, null);

            TextView lblEstatus = (TextView) item.findViewById(R.id.textEstatus);
            lblEstatus.setText(EstatusFinalziacion.getById(datos.get(position).getIdEstatus()).getEstatus());

            TextView lblFecha = (TextView) item.findViewById(R.id.textFecha);
            lblFecha.setText(df.format(datos.get(position).getFecha()));

            TextView lblTiempo = (TextView) item.findViewById(R.id.textTiempoRestante);
            lblTiempo.setText(df2.format(datos.get(position).getTiempo()));

            TextView lblPuntos = (TextView) item.findViewById(R.id.textPuntos);
            lblPuntos.setText("" + datos.get(position).getPuntos());

            // The tag is what verDetallePunto casts back to ResultadoDTO.
            item.setTag(datos.get(position));

            return (item);
        }
    }
}
