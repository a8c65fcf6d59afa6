/*
 * Holds one course–subject row: its ids, its question count and its subject name. TemasActivity
 * reads only the question count of the first row to decide whether a subject can be practised.
 */
package mx.com.welvotra.unamfree.dto;

public class CursoMateriaDTO {
	
	private Integer idCursoMateria;
	private Integer idMateria;
	private Integer numPreguntas;
	private String materia;

	/**
	 * Leaves idCursoMateria and materia null; only the subject id and the count are filled.
	 */
	public CursoMateriaDTO(Integer idMateria, Integer numPreguntas) {
		super();
		this.idMateria = idMateria;
		this.numPreguntas = numPreguntas;
	}

	/**
	 * Takes primitives, which are boxed into the Integer fields, so these never start null.
	 */
	public CursoMateriaDTO(int idCursoMateria, int idMateria, int numPreguntas, String materia) {
		this.idCursoMateria = idCursoMateria;
		this.idMateria = idMateria;
		this.numPreguntas = numPreguntas;
		this.materia = materia;
	}

	public Integer getIdMateria() {
		return idMateria;
	}

	public void setIdMateria(Integer idMateria) {
		this.idMateria = idMateria;
	}

	public Integer getNumPreguntas() {
		return numPreguntas;
	}

	public void setNumPreguntas(Integer numPreguntas) {
		this.numPreguntas = numPreguntas;
	}

	public String getMateria() {
		return materia;
	}

	public void setMateria(String materia) {
		this.materia = materia;
	}

	public Integer getIdCursoMateria() {
		return idCursoMateria;
	}

	public void setIdCursoMateria(Integer idCursoMateria) {
		this.idCursoMateria = idCursoMateria;
	}
}
