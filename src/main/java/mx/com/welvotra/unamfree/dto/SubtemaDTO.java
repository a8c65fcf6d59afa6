/*
 * Holds one subtopic with its id, its title, and the id and name of its subject. All are set at
 * construction and can be changed through setters.
 */
package mx.com.welvotra.unamfree.dto;

public class SubtemaDTO {
	private Integer idSubtema;
	private Integer idMateria;
	private String subtema;
	private String materia;
	/**
	 * Nothing is checked here, so any argument may be null and is stored as given.
	 */
	public SubtemaDTO(Integer idSubtema, Integer idMateria, String subtema,
			String materia) {
		super();
		this.idSubtema = idSubtema;
		this.idMateria = idMateria;
		this.subtema = subtema;
		this.materia = materia;
	}
	public Integer getIdSubtema() {
		return idSubtema;
	}
	public void setIdSubtema(Integer idSubtema) {
		this.idSubtema = idSubtema;
	}
	public Integer getIdMateria() {
		return idMateria;
	}
	public void setIdMateria(Integer idMateria) {
		this.idMateria = idMateria;
	}
	public String getSubtema() {
		return subtema;
	}
	public void setSubtema(String subtema) {
		this.subtema = subtema;
	}
	public String getMateria() {
		return materia;
	}
	public void setMateria(String materia) {
		this.materia = materia;
	}
	
}
