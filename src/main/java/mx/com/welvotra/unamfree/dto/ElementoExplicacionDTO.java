package mx.com.welvotra.unamfree.dto;

/**
 * One element of an explanation: HTML text or the asset path of an image, by its type.
 */
public class ElementoExplicacionDTO {

	private Integer idElemento;
	private String valor;
	private Integer tipoElemento;
	private Integer orden;

	public ElementoExplicacionDTO(Integer idElemento, String valor, Integer tipoElemento,
			Integer orden) {
		this.idElemento = idElemento;
		this.valor = valor;
		this.tipoElemento = tipoElemento;
		this.orden = orden;
	}

	public Integer getTipoElemento() {
		return tipoElemento;
	}

	public String getValor() {
		return valor;
	}
}
