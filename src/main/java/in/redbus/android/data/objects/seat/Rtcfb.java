package in.redbus.android.data.objects.seat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for fare parts. The JSON keys contain spaces, so these fields map only through
 * SerializedName.
 */
class Rtcfb {

	/**
	 * Amounts are float, so a value like 0.1 is not held exactly. A missing key reads as 0.
	 */
	@Expose
	@SerializedName("Base Fare")
	private float BaseFare;
	@Expose
	@SerializedName("Reservation and Levy Fee")
	private float ReservationAndLevyFee;
	@Expose
	@SerializedName("Service Fee")
	private float ServiceFee;
	@Expose
	@SerializedName("Toll Fee")
	private float TollFee;

	/**
	 * 
	 * @return
	 *     The BaseFare
	 */
	public float getBaseFare() {
		return BaseFare;
	}

	/**
	 * 
	 * @param BaseFare
	 *     The Base Fare
	 */
	public void setBaseFare(float BaseFare) {
		this.BaseFare = BaseFare;
	}

	/**
	 * 
	 * @return
	 *     The ReservationAndLevyFee
	 */
	public float getReservationAndLevyFee() {
		return ReservationAndLevyFee;
	}

	/**
	 * 
	 * @param ReservationAndLevyFee
	 *     The Reservation and Levy Fee
	 */
	public void setReservationAndLevyFee(float ReservationAndLevyFee) {
		this.ReservationAndLevyFee = ReservationAndLevyFee;
	}

	/**
	 * 
	 * @return
	 *     The ServiceFee
	 */
	public float getServiceFee() {
		return ServiceFee;
	}

	/**
	 * 
	 * @param ServiceFee
	 *     The Service Fee
	 */
	public void setServiceFee(float ServiceFee) {
		this.ServiceFee = ServiceFee;
	}

	/**
	 * 
	 * @return
	 *     The TollFee
	 */
	public float getTollFee() {
		return TollFee;
	}

	/**
	 * 
	 * @param TollFee
	 *     The Toll Fee
	 */
	public void setTollFee(float TollFee) {
		this.TollFee = TollFee;
	}

}
