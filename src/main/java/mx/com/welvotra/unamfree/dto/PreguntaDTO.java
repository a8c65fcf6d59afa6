/*
 * Holds one question with its text, subject, optional image and explanation id, all set by the
 * constructor. It also holds state the exam fills in later: the answer list through setRespuestas,
 * and the user's choice, kept both as the chosen RespuestaDTO and as the id of the checked button.
 */
package mx.com.welvotra.unamfree.dto;

import java.util.List;

/**
 * One question with its subject, its answers and the answer the user chose.
 */
public class PreguntaDTO {

	private Integer idPregunta;
	private String descripcion;
	private Integer idMateria;
	private String materia;
	private String imagen;
	private Integer idExplicacion;
	/**
	 * Null until setRespuestas is called, since the constructor leaves it unset.
	 */
	private List<RespuestaDTO> respuestas;
	/**
	 * The answer the user picked, null while none is; tests compare it with the RespuestaDTO tag
	 * of the checked button.
	 */
	private RespuestaDTO seleccionada;
	/**
	 * Id of the checked answer button, -1 when none is checked.
	 */
	private int selected = -1;

	public PreguntaDTO(Integer idPregunta, String descripcion, Integer idMateria, String materia,
			String imagen, Integer idExplicacion) {
		this.idPregunta = idPregunta;
		this.descripcion = descripcion;
		this.idMateria = idMateria;
		this.materia = materia;
		this.imagen = imagen;
		this.idExplicacion = idExplicacion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public Integer getIdMateria() {
		return idMateria;
	}

	public String getMateria() {
		return materia;
	}

	public String getImagen() {
		return imagen;
	}

	public Integer getIdExplicacion() {
		return idExplicacion;
	}

	public List<RespuestaDTO> getRespuestas() {
		return respuestas;
	}

	public void setRespuestas(List<RespuestaDTO> respuestas) {
		this.respuestas = respuestas;
	}

	public RespuestaDTO getSeleccionada() {
		return seleccionada;
	}

	public void setSeleccionada(RespuestaDTO seleccionada) {
		this.seleccionada = seleccionada;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
