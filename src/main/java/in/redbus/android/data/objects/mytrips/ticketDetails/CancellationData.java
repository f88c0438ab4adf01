/*
 * Holds a ticket's cancellation details as Gson reads them from JSON: whether the ticket can be
 * cancelled, policy rows, fare and refund amounts, refund modes, add-ons and user-reason settings.
 * SerializedName maps each field to its JSON key, and Expose marks the fields that an Expose-only
 * Gson would keep; fields without Expose, such as Response, the user-reason fields and the add-on
 * list, would be skipped by such a Gson. The nested classes mirror the nested JSON: FareObject
 * holds FareWithSeat entries with FareSummary key-value rows, and RefundMode holds RefundObject
 * entries. Each toString defined here renders JSON with a default Gson.
 */
package in.redbus.android.data.objects.mytrips.ticketDetails;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lorralin.core.entities.common.postbooking.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CancellationData implements Serializable {
	/**
	 * Fixed stream version, so Java deserialization of stored instances does not fail just because
	 * the computed version of the class would differ.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("cancellationPolicy")
	private List<CancellationPolicyData> CancellationPolicy;
	@Expose
	@SerializedName("isTicketCancellable")
	private boolean IsCancellable;
	@Expose
	@SerializedName("travelsName")
	private String TravelName;
	/**
	 * Has no SerializedName, so Gson matches the JSON key Response exactly by the field name.
	 */
	private ResponseData Response;
	/**
	 * Primitive, so an absent key leaves it false; getIsCancellationInitiated boxes it and never
	 * returns null.
	 */
	@SerializedName("cancelInitiated")
    private boolean isCancellationInitiated;
	@SerializedName("IsUserCancellationReasonEnable")
	private boolean isUserCancellationReasonEnable;
	@SerializedName("userCancellationReason")
	private List<String> userCancellationReason;

	@SerializedName("addons")
	private List<AddonItem> addonItemList;

	/**
	 * The total paid arrives as a string while the refundable amount is a double, so convert
	 * before comparing the two.
	 */
	@Expose
	@SerializedName("totalAmountPaid")
	private String totalFare;
	@Expose
	@SerializedName("refundableAmount")
	private double refundableFare;

	@Expose
	@SerializedName("currencytype")
	private String currencyType;

	@Expose
	@SerializedName("discount")
	private String discount;
	@Expose
	@SerializedName("fullCancellationBreakUp")
	private FareObject FareObject;

	@Expose
	@SerializedName("refundModes")
	private List<RefundMode> refundModes;

	/**
	 * Boxed types stay null when their keys are absent, which tells an absent value apart from
	 * false or zero; getZcafeApplied returns this Boolean as is, so unboxing it needs a null
	 * check.
	 */
	@SerializedName("isZcafeApplied")
	private Boolean isZcafeApplied;
	@SerializedName("zcafeSponsoredByRedbus")
	private Boolean zcafeSponsoredByRedbus;
	@SerializedName("zcafeDuration")
	private Integer zcafeDuration;

	/**
	 * A non-static inner class, like the other nested classes, so each instance holds a reference
	 * to an enclosing CancellationData, and Java serialization writes that object along with it.
	 */
	public class RefundMode implements Serializable{

		@Expose
		@SerializedName("refundModeType")
		private String refundModeType;

		@Expose
		@SerializedName("refundDetails")
		private String refundDetails;

		@Expose
		@SerializedName("refundVos")
		private List<RefundObject> refundObjects;

		/**
		 * getRefundValue and setRefundValue read and write this total under names that differ from
		 * the JSON key.
		 */
		@Expose
		@SerializedName("totalRefundValue")
		private float totalRefundValue;

		public String getRefundModeType() {
			return refundModeType;
		}

		public void setRefundModeType(String refundModeType) {
			this.refundModeType = refundModeType;
		}

		public String getRefundDetails() {
			return refundDetails;
		}

		public void setRefundDetails(String refundDetails) {
			this.refundDetails = refundDetails;
		}

		public List<RefundObject> getRefundObjects() {
			return refundObjects;
		}

		public void setRefundObjects(List<RefundObject> refundObjects) {
			this.refundObjects = refundObjects;
		}

		public float getRefundValue() {
			return totalRefundValue;
		}

		public void setRefundValue(float totalRefundValue) {
			this.totalRefundValue = totalRefundValue;
		}

		@Override
		public String toString() {
			return new Gson().toJson(this);
		}
	}

	/**
	 * One add-on on the ticket with its own amounts, policy rows and cancellable flag; unlike the
	 * other nested classes it has no toString, so it prints with Object's default.
	 */
	public class AddonItem implements Serializable{

		@Expose
		@SerializedName("itemUuid")
		private String itemUuid;
		@Expose
		@SerializedName("itemType")
		private String itemType;
		@Expose
		@SerializedName("refundableAmount")
		private double refundableAmount;
		@Expose
		@SerializedName("totalFare")
		private double totalFare;
		@Expose
		@SerializedName("currency")
		private String currency;

		@Expose
		@SerializedName("errorMsg")
		private String errorMessage;

		@Expose
		@SerializedName("cancellationPolicy")
		private List<AddonCancellationPolicyData> addonCancellationPolicyDataList;

		@Expose
		@SerializedName("itemName")
		private String itemName;

		@Expose
		@SerializedName("isAddOnCancellable")
		private boolean isAddOnCancellable;

		public String getItemUuid() {
			return itemUuid;
		}

		public void setItemUuid(String itemUuid) {
			this.itemUuid = itemUuid;
		}

		public String getItemType() {
			return itemType;
		}

		public void setItemType(String itemType) {
			this.itemType = itemType;
		}

		public double getRefundableAmount() {
			return refundableAmount;
		}

		public void setRefundableAmount(double refundableAmount) {
			this.refundableAmount = refundableAmount;
		}

		public double getTotalFare() {
			return totalFare;
		}

		public void setTotalFare(double totalFare) {
			this.totalFare = totalFare;
		}

		public String getCurrency() {
			return currency;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public String getErrorMessage() {
			return errorMessage;
		}

		public void setErrorMessage(String errorMessage) {
			this.errorMessage = errorMessage;
		}

		public List<AddonCancellationPolicyData> getAddonCancellationPolicyDataList() {
			return addonCancellationPolicyDataList;
		}

		public void setAddonCancellationPolicyDataList(List<AddonCancellationPolicyData> addonCancellationPolicyDataList) {
			this.addonCancellationPolicyDataList = addonCancellationPolicyDataList;
		}

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		/**
		 * Reports the isAddOnCancellable key, which is false when the key is absent.
		 */
		public boolean isIsAddOnCancellable() {
			return isAddOnCancellable;
		}

		public void setIsAddOnCancellable(boolean isAddOnCancellable) {
			this.isAddOnCancellable = isAddOnCancellable;
		}
	}

	public class Value implements Serializable {
		@Expose
		@SerializedName("value")
		private float value;

		@Expose
		@SerializedName("refundableValue")
		private float refundableValue;

		public float getValue() {
			return value;
		}

		public void setValue(float value) {
			this.value = value;
		}

		public float getRefundableValue() {
			return refundableValue;
		}

		public void setRefundableValue(float refundableValue) {
			this.refundableValue = refundableValue;
		}

		@Override
		public String toString() {
			return new Gson().toJson(this);
		}

	}

	/**
	 * Key and Value use capitalized JSON names, and Gson matches names case-sensitively by
	 * default, so lowercase keys in the JSON leave these fields unset.
	 */
	public class FareSummary implements Serializable{
		@Expose
		@SerializedName("Key")
		private String Key;
		@Expose
		@SerializedName("Value")
		private Value Value;
		public String getKey() {
			return Key;
		}
		public void setKey(String key) {
			this.Key = key;
		}
		public Value getValue() {
			return Value;
		}
		public void setValue(Value Value) {
			this.Value = Value;
		}
		@Override
		public String toString() {
			return new Gson().toJson(this);
		}
	}

	public class FareWithSeat implements Serializable{
		@Expose
		@SerializedName("seatName")
		private String seatName;

		@Expose
		@SerializedName("showFarebreakup")
		private Boolean showFarebreakup;

		/**
		 * Starts as an empty list for instances made with new; setFareSummary or a value from JSON
		 * replaces it.
		 */
		@Expose
		@SerializedName("fareSummary")
		private List<FareSummary> fareSummary = new ArrayList<FareSummary>();


		public String getSeatName() {
			return seatName;
		}
		public void setSeatName(String seatName) {
			this.seatName = seatName;
		}
		public List<FareSummary> getFareSummary() {
			return fareSummary;
		}

		public void setFareSummary(List<FareSummary> fareSummary) {
			this.fareSummary = fareSummary;
		}

		public Boolean getShowFarebreakup() {
			return showFarebreakup;
		}

		public void setShowFarebreakup(Boolean showFarebreakup) {
			this.showFarebreakup = showFarebreakup;
		}
		@Override
		public String toString() {
			return new Gson().toJson(this);
		}
	}

	/**
	 * The fullCancellationBreakUp object: per-seat fares plus boxed refund and total amounts,
	 * which are null when their keys are absent.
	 */
	public class FareObject implements Serializable{
		@Expose
		@SerializedName("fareWithSeat")
		private List<FareWithSeat> FareWithSeat = new ArrayList<>();
		@Expose
		@SerializedName("RefundAmount")
		private Float RefundAmount;
		@Expose
		@SerializedName("TotalFare")
		private Float TotalFare;
		public List<FareWithSeat> getFareWithSeat() {
			return FareWithSeat;
		}

		public void setFareWithSeat(List<FareWithSeat> FareWithSeat) {
			this.FareWithSeat = FareWithSeat;
		}

		public Float getRefundAmount() {
			return RefundAmount;
		}

		public void setRefundAmount(Float refundAmount) {
			this.RefundAmount = refundAmount;
		}

		public Float getTotalFare() {
			return TotalFare;
		}

		public void setTotalFare(Float totalFare) {
			this.TotalFare = totalFare;
		}
		@Override
		public String toString() {
			return new Gson().toJson(this);
		}
	}


	/**
	 * One refund line inside a RefundMode: its amount, detail text and type string.
	 */
	public class RefundObject implements Serializable{

		@Expose
		@SerializedName("refundValue")
		private float refundValue;

		@Expose
		@SerializedName("refundDetail")
		private String refundDetail;

		@Expose
		@SerializedName("refundObjectType")
		private String refundObjectType;

		public float getRefundValue() {
			return refundValue;
		}

		public void setRefundValue(float refundValue) {
			this.refundValue = refundValue;
		}

		public String getRefundDetail() {
			return refundDetail;
		}

		public void setRefundDetail(String refundDetail) {
			this.refundDetail = refundDetail;
		}

		public String getRefundObjectType() {
			return refundObjectType;
		}

		public void setRefundObjectType(String refundObjectType) {
			this.refundObjectType = refundObjectType;
		}

		@Override
		public String toString() {
			return new Gson().toJson(this);
		}
	}

	public boolean isUserCancellationReasonEnable() {
		return isUserCancellationReasonEnable;
	}

	public List<String> getUserCancellationReason() {
		return userCancellationReason;
	}

	public List<CancellationPolicyData> getCancellationPolicy() {
		return CancellationPolicy;
	}

	public void setCancellationPolicy(List<CancellationPolicyData> cancellationPolicy) {
		CancellationPolicy = cancellationPolicy;
	}

	/**
	 * getIsCancellable and isCancellable both return the same field.
	 */
	public boolean getIsCancellable() {
		return IsCancellable;
	}

	public boolean isCancellable() {
		return IsCancellable;
	}

	public void setIsCancellable(boolean isCancellable) {
		IsCancellable = isCancellable;
	}

	public String getTravelName() {
		return TravelName;
	}

	public void setTravelName(String travelName) {
		TravelName = travelName;
	}

	public ResponseData getResponse() {
		return Response;
	}

	public void setResponse(ResponseData response) {
		Response = response;
	}

	public Boolean getIsCancellationInitiated() {
		return isCancellationInitiated;
	}

    public String getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public double getRefundableFare() {
        return refundableFare;
    }

    public void setRefundableFare(double refundableFare) {
        this.refundableFare = refundableFare;
    }

    public FareObject getFareObject() {
        return FareObject;
    }

    public List<RefundMode> getRefundModes() {
		return refundModes;
	}



	public String getCurrencyType() {
		return currencyType;
	}

	public String getDiscount() {
		return discount;
	}

	public Boolean getZcafeApplied() {
		return isZcafeApplied;
	}

	public List<AddonItem> getAddonItemList() {
		return addonItemList;
	}

	public void setAddonItemList(List<AddonItem> addonItemList) {
		this.addonItemList = addonItemList;
	}



	/**
	 * A default Gson ignores Expose, so this output also includes the fields that lack it.
	 */
	@Override	public String toString() {
		return new Gson().toJson(this);
	}

}
