/*
 * Carries one explanation: its id, its topic id, its subtopic title and the list of elements that
 * make it up.
 */
package mx.com.welvotra.unamfree.dto;

import java.util.List;

public class ExplicacionDTO {

	private Integer idExplicacion;
	private Integer idTema;
	private String subtema;
	private List<ElementoExplicacionDTO> listElementos;
	/**
	 * The element list is not part of the constructor and stays null until setListElementos is
	 * called, so readers must set or check it first.
	 */
	public ExplicacionDTO(Integer idExplicacion, Integer idTema, String subtema) {
		this.idExplicacion = idExplicacion;
		this.idTema = idTema;
		this.subtema = subtema;
	}
	public Integer getIdExplicacion() {
		return idExplicacion;
	}
	public void setIdExplicacion(Integer idExplicacion) {
		this.idExplicacion = idExplicacion;
	}
	public Integer getIdTema() {
		return idTema;
	}
	public void setIdTema(Integer idTema) {
		this.idTema = idTema;
	}
	public String getSubtema() {
		return subtema;
	}
	public void setSubtema(String subtema) {
		this.subtema = subtema;
	}
	public List<ElementoExplicacionDTO> getListElementos() {
		return listElementos;
	}
	public void setListElementos(List<ElementoExplicacionDTO> listElementos) {
		this.listElementos = listElementos;
	}
	
	
}
