/*
 * Represents a stored exam result (status id and label, course id and name, date, elapsed time and
 * points) that can be passed between activities as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, because the parcel holds values without names.
 */
package mx.com.welvotra.unamfree.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ResultadoDTO implements Parcelable {

	
    private Integer idResultado;
    private Integer idEstatus;
    private Integer idCurso;
    private Date fecha;
    private Long tiempo;
    
    public Long getTiempo() {
		return tiempo;
	}

	public void setTiempo(Long tiempo) {
		this.tiempo = tiempo;
	}

	/**
	 * Neither the field constructor nor the no-argument one fills this; it is set only through
	 * setEstatus or read back from a parcel.
	 */
	private String estatus;
    private Integer puntos;
    
    /**
     * Leaves estatus null. Before writeToParcel runs, fecha, tiempo and the Integer fields must be
     * non-null, because it unboxes them and calls fecha.getTime().
     */
    public ResultadoDTO(Integer idResultado, Integer idEstatus, Integer idCurso, Date fecha, String curso, Long tiempo, Integer puntos) {
        this.idResultado = idResultado;
        this.idEstatus = idEstatus;
        this.idCurso = idCurso;
        this.fecha = fecha;
        this.curso = curso;
        this.tiempo = tiempo;
        this.puntos = puntos;
    }
    
    public Integer getIdResultado() {
		return idResultado;
	}
	public void setIdResultado(Integer idResultado) {
		this.idResultado = idResultado;
	}
	public Integer getIdEstatus() {
		return idEstatus;
	}
	public void setIdEstatus(Integer idEstatus) {
		this.idEstatus = idEstatus;
	}
	public Integer getIdCurso() {
		return idCurso;
	}
	public void setIdCurso(Integer idCurso) {
		this.idCurso = idCurso;
	}
	public String getCurso() {
		return curso;
	}
	public void setCurso(String curso) {
		this.curso = curso;
	}
	public String getEstatus() {
		return estatus;
	}
	public void setEstatus(String estatus) {
		this.estatus = estatus;
	}
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	public Integer getPuntos() {
		return puntos;
	}
	public void setPuntos(Integer puntos) {
		this.puntos = puntos;
	}
	private String curso;
	
    public ResultadoDTO() {
		super();
	}

	public int describeContents() {
		return 0;
	}

    /**
     * Writes in the order int, int, int, string, string, long, long, int. A null estatus or curso
     * is accepted by writeString.
     */
    public void writeToParcel(Parcel out, int wf) {
        out.writeInt(this.idResultado);
        out.writeInt(this.idEstatus);
        out.writeInt(this.idCurso);
        out.writeString(this.curso);
        out.writeString(this.estatus);
        out.writeLong(this.fecha.getTime());
        out.writeLong(this.tiempo);
        out.writeInt(this.puntos);
    }
    
    public static final Parcelable.Creator<ResultadoDTO> CREATOR = new Parcelable.Creator<ResultadoDTO>() {
        public ResultadoDTO createFromParcel(Parcel in) {
            return new ResultadoDTO(in);
        }

        public ResultadoDTO[] newArray(int size) {

            return new ResultadoDTO[size];
        }
    };
    
    public ResultadoDTO(Parcel in) {
        this.idResultado = in.readInt();
        this.idEstatus = in.readInt();
        this.idCurso = in.readInt();
        this.curso = in.readString();
        this.estatus = in.readString();
        // The date travels as milliseconds since the epoch and is rebuilt here, so the receiver
        // gets a new Date object rather than the sender's.
        fecha = new Date(in.readLong());
        this.tiempo = in.readLong();
        this.puntos = in.readInt();
    }

    
}
