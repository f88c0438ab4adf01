/*
 * Holds one cancellation policy row from JSON: the charge and its descriptive text, both as
 * strings.
 */
package in.redbus.android.data.objects.mytrips.ticketDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CancellationPolicyData implements Serializable{
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("cancellationCharge")
	private String chargeAssociated;
	/**
	 * Read from the cancellationString key; getCanString returns it.
	 */
	@Expose
	@SerializedName("cancellationString")
	private String duration;
	
	public String getCanCharge() {
		return chargeAssociated;
	}
	public String getCanString() {
		return duration;
	}
}
