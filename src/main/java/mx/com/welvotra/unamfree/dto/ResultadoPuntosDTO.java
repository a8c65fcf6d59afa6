/*
 * Tallies the points one attempt scored in one subject of one course, optionally with the record
 * id, subject name and maximum points from storage. With the two-argument constructor, points
 * start at zero and grow by one per addPunto call.
 */
package mx.com.welvotra.unamfree.dto;

public class ResultadoPuntosDTO {

	private Integer idCurso;
	private Integer idMateria;
	/**
	 * The initializer sets 0, but the three- and six-argument constructors overwrite it with
	 * whatever they receive, including null.
	 */
	private Integer puntos = 0;
	private Integer idResultadoPuntos;
	/**
	 * No constructor takes this; it is filled only by setCurso.
	 */
	private String curso;
	private String materia;
	private Integer puntosMaximos;

	public ResultadoPuntosDTO(Integer idCurso, Integer idMateria) {
		this.idCurso = idCurso;
		this.idMateria = idMateria;
		this.puntos = 0;
	}

	public ResultadoPuntosDTO(Integer idCurso, Integer idMateria, Integer puntos) {
		this.idCurso = idCurso;
		this.idMateria = idMateria;
		this.puntos = puntos;
	}

	public ResultadoPuntosDTO(Integer idCurso, Integer idMateria, Integer puntos
		, Integer idResultadoPuntos, String materia, Integer puntosMaximos) {
		this.idCurso = idCurso;
		this.idMateria = idMateria;
		this.puntos = puntos;
		this.idResultadoPuntos = idResultadoPuntos;
		this.materia = materia;
		this.puntosMaximos = puntosMaximos;
	}

	/**
	 * Unboxes, adds one and boxes again. After three calls on a fresh two-argument instance,
	 * getPuntos returns 3. A null count makes this throw.
	 */
	public void addPunto() {
		this.puntos++;
	}
	
	public Integer getIdCurso() {
		return idCurso;
	}
	public void setIdCurso(Integer idCurso) {
		this.idCurso = idCurso;
	}
	public Integer getIdMateria() {
		return idMateria;
	}
	public void setIdMateria(Integer idMateria) {
		this.idMateria = idMateria;
	}
	public Integer getPuntos() {
		return puntos;
	}
	public void setPuntos(Integer puntos) {
		this.puntos = puntos;
	}

	public Integer getIdResultadoPuntos() {
		return idResultadoPuntos;
	}

	public void setIdResultadoPuntos(Integer idResultadoPuntos) {
		this.idResultadoPuntos = idResultadoPuntos;
	}

	public String getCurso() {
		return curso;
	}

	public void setCurso(String curso) {
		this.curso = curso;
	}

	public String getMateria() {
		return materia;
	}

	public void setMateria(String materia) {
		this.materia = materia;
	}

	public Integer getPuntosMaximos() {
		return puntosMaximos;
	}

	public void setPuntosMaximos(Integer puntosMaximos) {
		this.puntosMaximos = puntosMaximos;
	}

}
