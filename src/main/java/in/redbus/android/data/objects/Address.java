package in.redbus.android.data.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the card holder's billing address in a fraud-check request; callers set the
 * fields directly.
 */
public class Address {

	@SerializedName("billerCity")
	@Expose
	public String billerCity;
	@SerializedName("billerCountry")
	@Expose
	public String billerCountry;
}
