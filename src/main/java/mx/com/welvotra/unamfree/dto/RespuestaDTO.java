package mx.com.welvotra.unamfree.dto;

/**
 * One answer option of a question.
 */
public class RespuestaDTO {

	private Integer idRespuesta;
	private String descripcion;
	private boolean correcta;
	private String imagen;

	public RespuestaDTO(Integer idRespuesta, String descripcion, boolean correcta, String imagen) {
		this.idRespuesta = idRespuesta;
		this.descripcion = descripcion;
		this.correcta = correcta;
		this.imagen = imagen;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public boolean isCorrecta() {
		return correcta;
	}

	/**
	 * Asset path of the answer's picture, or null.
	 */
	public String getImagen() {
		return imagen;
	}
}
