/*
 * Gson fills these fields from the JSON keys named in each annotation. Only the discount has a
 * getter, so it is the one value other code can read; the other fields are private and not read
 * anywhere in this class.
 */
package in.redbus.android.payment.bus.offer.OperatorOfferModel;

import com.google.gson.annotations.SerializedName;

public class OperatorOfferResponse{
	@SerializedName("Msg")
	private String msg;

	@SerializedName("CampaignType")
	private String campaignType;

	@SerializedName("CampaignCode")
	private String campaignCode;

	@SerializedName("DiscountUnit")
	private int discountUnit;

	@SerializedName("CampaignNote")
	private String campaignNote;

	@SerializedName("RouteId")
	private int routeId;

	@SerializedName("CampaignDesc")
	private String campaignDesc;

	@SerializedName("SpclIndicator")
	private String spclIndicator;

	@SerializedName("Discount")
	private double discount;

	public double getDiscount(){
		return discount;
	}
}
