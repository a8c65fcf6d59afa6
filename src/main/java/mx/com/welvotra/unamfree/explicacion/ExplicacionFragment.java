package mx.com.welvotra.unamfree.explicacion;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.List;

import mx.com.welvotra.unamfree.ManagerDB;
import mx.com.welvotra.unamfree.R;
import mx.com.welvotra.unamfree.dto.ElementoExplicacionDTO;

/**
 * Fragment para renderizar el contenido de una explicacion, pintando cada elemento
 * de acuerdo a su tipo, texto o imagen.
 *
 */
public class ExplicacionFragment extends Fragment {

    /**
     * Constantes
     */
    private static final String TAG = "examenes";
    /**
     * Element types read from getTipoElemento. Any other value matches neither branch in
     * onCreateView, and that element is not drawn.
     */
    static final int TEXTO = 1;
    static final int IMAGEN = 2;
    /**
     * Argumentos para un fragmente
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ID_EXPLICACION = "ID_EXPLICACION";
    ManagerDB db = ManagerDB.getInstance();
    /**
     * Manejador para leer la imagen
     */
    AssetManager assetManager;
    /**
     * Id de la explicacion seleccionada
     */
    Integer idExplicacion;
    /**
     * Vista predefinida
     */
    View rootView;


    /**
     * Metodo de creacion
     *
     * @param sectionNumber numero de seccion
     * @param idExplicacion id de la explicacion
     * @param assetManager  manejador para leer las imagenes
     * @return ExplicacionFragment
     */
    public static ExplicacionFragment newInstance(int sectionNumber, Integer idExplicacion, AssetManager assetManager) {
        ExplicacionFragment fragment = new ExplicacionFragment();
        // The asset manager is held on the instance, not in the arguments Bundle. A fragment
        // rebuilt through the empty constructor takes it from its activity in onCreateView.
        fragment.assetManager = assetManager;
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        // putInt unboxes the Integer, so a null idExplicacion throws here.
        args.putInt(ID_EXPLICACION, idExplicacion);
        fragment.setArguments(args);
        return fragment;
    }

    public ExplicacionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.explicacion_fragment, container, false);
        assetManager = getActivity().getAssets();

        //definir idExplicacion y obtener Elementos
        idExplicacion = getArguments().getInt(ID_EXPLICACION);
        Log.i(TAG, "idExplicacion: " + idExplicacion);
        db.obtenerExplicacion(idExplicacion);
        List<ElementoExplicacionDTO> listElementos = db.obtenerElementosExplicacion(idExplicacion);
        Log.i(TAG, "listElementos: " + listElementos.size());
        //Renderizar Los componente de acuerdo a sus tipo
        LinearLayout root = (LinearLayout) rootView.findViewById(R.id.root);
        ViewGroup.LayoutParams lpView = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams lpViewImg = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (ElementoExplicacionDTO iElemento : listElementos) {
            // Elements are added to root in list order, so the list order is the on-screen order.
            if (iElemento.getTipoElemento() == TEXTO) {
                TextView tv = new TextView(getActivity().getApplicationContext());
                tv.setTextColor(Color.WHITE);
                // View.setBackground exists only from API 16. Older devices keep the default
                // TextView background.
                if (Build.VERSION.SDK_INT > 15)
                    tv.setBackground(getResources().getDrawable(R.drawable.back_pregunta));
                // The stored value is HTML markup, not plain text.
                tv.setText(Html.fromHtml(iElemento.getValor()));
                tv.setLayoutParams(lpView);
                tv.setTextSize(20);
                // setPadding takes raw pixels, while setTextSize(20) above is in sp.
                tv.setPadding(13, 13, 13, 13);
                root.addView(tv);

            }else if(iElemento.getTipoElemento() == IMAGEN){
                //ImageView
                ImageView im = new ImageView(getActivity().getApplicationContext());
                im.setLayoutParams(lpViewImg);
                // Minimum 500 and maximum 600 are pixels, not dp.
                im.setMinimumHeight(500);
                im.setMinimumWidth(500);
                im.setMaxHeight(600);
                im.setMaxWidth(600);

                renderImagen(iElemento.getValor(), im);
                root.addView(im);
            }
        }

        return rootView;
    }

    /**
     * Metodo para cargar una imagen de los assets en el ImageView
     *
     * @param file ruta de la imagen en los assets
     * @param im   ImageView donde se muestra
     */
    private void renderImagen(String file, ImageView im) {
        if (file != null) {
            try {
                // get input stream
                InputStream ims = assetManager.open(file);
                Log.i(TAG, "ims: " + ims);
                // load image as Drawable
                Drawable d = Drawable.createFromStream(ims, null);
                ims.close();
                // set image to ImageView
                im.setImageDrawable(d);
                im.setVisibility(ImageView.VISIBLE);
            } catch (Exception e) {
                Log.i(TAG, "e: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            im.setImageDrawable(null);
            im.setVisibility(ImageView.INVISIBLE);
        }
    }

}
