/*
 * Gson model of a seat fare breakup: display and offer flags as ints, a vendor id, a currency
 * string, and a map from string keys to per-seat offer objects, the only field with a getter.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SeatFareBreakup {

	@SerializedName("IsDisplayOnly")
	@Expose
	private int isDisplayOnly;

	@SerializedName("OfferType")
	@Expose
	private int offerType;

	@SerializedName("SLvlFBArr")
	private HashMap<String, SeatLevelOperatorOfferObj> seatObject;

	public HashMap<String, SeatLevelOperatorOfferObj> getSeatObject() { return seatObject; }

	@SerializedName("VCurr")
	@Expose
	private String vcurr;

	@SerializedName("VendorId")
	@Expose
	private int vendorID;

}
