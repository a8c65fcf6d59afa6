package mx.com.welvotra.unamfree.puntos;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.PointLabelFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import java.util.Arrays;
import java.util.List;

import mx.com.welvotra.unamfree.ManagerDB;
import mx.com.welvotra.unamfree.R;
import mx.com.welvotra.unamfree.dto.CursoMateriaDTO;

/**
 * Fragmente de Grifica de lineas
 *
 */
public class GraficaLineaFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String TAG = "examenes";
    ManagerDB db = ManagerDB.getInstance();
    /**
     * Componente de grifica
     */
    private XYPlot plot;
    /**
     * Layount de vista
     */
    View rootView;
    /**
     * Lista de materias
     */
    List<CursoMateriaDTO> listCursoMateria = null;
    /**
     * Index donde se encontro la materia
     */
    int index;

    /**
     * Metodo estatico para crear un nuevo objeto GraficaLineaFragment
     *
     * @param sectionNumber numero de materia
     * @return GraficaLineaFragment
     */
    public static GraficaLineaFragment newInstance(int sectionNumber) {
        // sectionNumber is 1-based. Section 1 selects the "Completo" entry that onCreateView
        // inserts at position 0.
        GraficaLineaFragment fragment = new GraficaLineaFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public GraficaLineaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frament_puntos_lineas, container, false);

        // Converts to a list position. Section 1 gives 0, the whole-course entry. Section 2 gives
        // 1, the first materia returned by the database.
        index = getArguments().getInt(ARG_SECTION_NUMBER) - 1;

        //obtener la grfico y graficarlo
        listCursoMateria = db.obtenerCursoMaterias(db.obtenerCursoSeleccionado());
        //Agrgar opcion de todos los resultados
        listCursoMateria.add(0, new CursoMateriaDTO(0, -1, 128, "Completo"));
        // The entry inserted above shifts every database materia up by one position. Any index
        // used here must count it.
        Number[] pts = obtenerPuntuacion(listCursoMateria.get(index).getIdMateria());
        graficar(listCursoMateria.get(index).getMateria(), pts, valorMaximo());
        return rootView;
    }

    /**
     * Metodos para graficar los puntos
     *
     * @param tituloGrafica titulo de la grafica
     * @param puntosY       numeros de la grafica
     * @param valorMaximo   valor maximo
     */
    private void graficar(String tituloGrafica, Number[] puntosY, int valorMaximo) {

        // initialize our XYPlot reference:
        plot = (XYPlot) rootView.findViewById(R.id.mySimpleXYPlot);
        //postionar los valores en la gifica
        Number[] seriesXNumbers = new Number[puntosY.length];

        // X positions run 0 to n-1. These are the same positions Y_VALS_ONLY gives series1. Only
        // the array length is used later, at series3.
        for (int i = 0; i < puntosY.length; i++) {
            seriesXNumbers[i] = i;
        }
        //Agregar titulo
        plot.setTitle(tituloGrafica);

        // create a series of y-values to plot:
        XYSeries series1 = new SimpleXYSeries(Arrays.asList(puntosY), SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "Series1");

        // Get a formatter
        LineAndPointFormatter series1Format = new LineAndPointFormatter();

        PointLabelFormatter plf1 = new PointLabelFormatter();
        series1Format.setPointLabelFormatter(plf1);

        series1Format.configure(getActivity().getApplicationContext(), R.xml.line_point_formatter_with_plf1);

        // add a new series to the xyplot:
        plot.addSeries(series1, series1Format);

        // A single point at x = 0 with y = valorMaximo.
        Number[] series2Numbers = {valorMaximo};

        // create a series with the maximum value:
        XYSeries series2 = new SimpleXYSeries(Arrays.asList(series2Numbers), SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "");
        LineAndPointFormatter series2Format = new LineAndPointFormatter();

        PointLabelFormatter plf2 = new PointLabelFormatter();
        series2Format.setPointLabelFormatter(plf2);

        series2Format.configure(getActivity().getApplicationContext(), R.xml.line_point_formatter_with_plf2);
        plot.addSeries(series2, series2Format);


        Number[] series3Numbers = {valorMaximo};
        // A single point one step past the last score, at y = valorMaximo. Example: 5 scores sit
        // at x 0..4, so this point is (5, max). With series2, the maximum is marked at both ends
        // of the domain.
        Number[] series3X = {seriesXNumbers.length};


        XYSeries series3 = new SimpleXYSeries(Arrays.asList(series3X), Arrays.asList(series3Numbers), "");
        LineAndPointFormatter series3Format = new LineAndPointFormatter();

        PointLabelFormatter plf3 = new PointLabelFormatter();
        series3Format.setPointLabelFormatter(plf3);

        series3Format.configure(getActivity().getApplicationContext(), R.xml.line_point_formatter_with_plf2);
        plot.addSeries(series3, series3Format);
        //Establecer color de fondo y vaores de grifica
        plot.setTicksPerRangeLabel(3);
        // Domain labels are drawn rotated 45 degrees.
        plot.getGraphWidget().setDomainLabelOrientation(-45);
        plot.getGraphWidget().getGridBackgroundPaint().setColor(Color.WHITE);
    }

    /**
     * Metodo que regresa un Numero[] con los puntos de una materia o todas las materias
     *
     * @param idMateria id de la meteria
     * @return array
     */
    private Number[] obtenerPuntuacion(Integer idMateria) {
        Number[] puntos;
        // An id of 0 or below, as on the inserted "Completo" entry, loads the scores of all
        // materias.
        if (idMateria > 0) {
            puntos = db.obtenerPuntosg(idMateria);
        } else {
            puntos = db.obtenerPuntosg();
        }
        return puntos;
    }

    /**
     * Metodo que dterminar el valor maximo de acierto el total para un alumno
     *
     * @return int
     */
    private int valorMaximo() {
        int valorMaximo;
        // Index 0 uses 128, the same figure given to the inserted "Completo" entry. Keep both in
        // step. Other entries use their own question count.
        valorMaximo = (index == 0) ? 128 : listCursoMateria.get(index).getNumPreguntas();
        return valorMaximo;
    }

}
