/*
 * Lists the states of a finished attempt, each with a numeric id and a Spanish label.
 */
package mx.com.welvotra.unamfree.dto;

public enum EstatusFinalziacion {
    PENDIENTE(1, "Pendiente"),
    TIEMPO_AGOTADO(2, "Tiempo terminado"),
    TERMINADO_OK(3, "Terminado a tiempo");

    private Integer id;
    private String estatus;

    private EstatusFinalziacion(Integer id, String estatus) {
        this.id = id;
        this.estatus = estatus;
    }

    public Integer getId() {
        return id;
    }

    public String getEstatus() {
        return estatus;
    }

    /**
     * Scans the constants in order and compares with equals, so an unknown id or a null id yields
     * null instead of an exception.
     */
    public static EstatusFinalziacion getById(Integer id) {
        for(EstatusFinalziacion estatusFinalziacion : EstatusFinalziacion.values()) {
            if (estatusFinalziacion.getId().equals(id)) return estatusFinalziacion;
        }
        return null;
    }

}
