/*
 * Pairs a zero-based question index with the answer text, so VerContestadas2 can receive a list of
 * them through an intent and label each cell.
 */
package mx.com.welvotra.unamfree.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class VerContestadaDTO implements Parcelable {

	/**
	 * Returned to the caller as "seleccionado" when its cell is tapped.
	 */
	private int id;
	private String respondida;

	public VerContestadaDTO(int id, String respondida) {
		this.id = id;
		this.respondida = respondida;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getRespondida() {
		return respondida;
	}
	public void setRespondida(String respondida) {
		this.respondida = respondida;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order int then string must match the Parcel constructor below, which reads the same
		// two values back.
		out.writeInt(this.id);
		out.writeString(this.respondida);
	}
	
	public static final Parcelable.Creator<VerContestadaDTO> CREATOR = new Parcelable.Creator<VerContestadaDTO>() {
        public VerContestadaDTO createFromParcel(Parcel in) {
            return new VerContestadaDTO(in);
        }

        public VerContestadaDTO[] newArray(int size) {
            return new VerContestadaDTO[size];
        }
    };
    
    public VerContestadaDTO(Parcel in) {
        this.id = in.readInt();
        this.respondida =  in.readString();
    }
}
