package mx.com.welvotra.unamfree.dto;

/**
 * A drawn question: its id, and its PreguntaDTO once it has been loaded.
 */
public class GrapPregunta {

	private Integer id;
	private PreguntaDTO preguntaDTO;

	public GrapPregunta(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Stays null until setPreguntaDTO is called.
	 */
	public PreguntaDTO getPreguntaDTO() {
		return preguntaDTO;
	}

	public void setPreguntaDTO(PreguntaDTO preguntaDTO) {
		this.preguntaDTO = preguntaDTO;
	}
}
