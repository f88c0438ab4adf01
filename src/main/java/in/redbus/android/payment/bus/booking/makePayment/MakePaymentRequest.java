/*
 * Holds the body of a make-payment request as a plain bean that Gson maps to JSON through the
 * @SerializedName keys. Callers fill it through setters in any order, and only the IId, SId, CId,
 * pgId and orderId values can be read back. Any field that is never set keeps its Java default: 0
 * for ints, false for booleans, and null for the strings and the boxed isAddOnOpted.
 */
package in.redbus.android.payment.bus.booking.makePayment;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class MakePaymentRequest {
	/**
	 * The JSON key is the annotation text, not the field name. Renaming a field leaves the wire
	 * format unchanged, but editing a key string changes what is sent.
	 */
	@SerializedName("PgId")
    private int pgId;
	@SerializedName("IId")
    private int IId;
    @SerializedName("SId")
    private int SId;
    @SerializedName("CId")
    private int CId;
    @SerializedName("IsWalletUsed")
    private boolean IsWalletUsed;
    @SerializedName("IsCGSelected")
    private boolean isCGSelected;
    @SerializedName("IsTPPSelected")
    private boolean isTPPSelected;
    @SerializedName("AddressLine1")
    private String addressLine1;
    @SerializedName("AddressLine2")
    private String addressLine2;
    @SerializedName("IsInsuranceSelected")
    private boolean IsInsuranceSelected;
    @SerializedName("CardNo")
    private String cardNo;
    @SerializedName("OfferCode")
    private String OfferCode;
    /**
     * This key is lower camel case, unlike the capitalised keys around it, and JSON keys are
     * case-sensitive.
     */
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("IsAsyncPay")
    private boolean isAsyncPayEnabled;
    /**
     * The Java names say trip id, but the value goes out under "onwardItemuuId" and is set through
     * setOnwardItemUUID. The return field below follows the same pattern.
     */
    @SerializedName("onwardItemuuId")
    private String onwardTripId;
    @SerializedName("returnItemuuId")
    private String returnTripId;
    @SerializedName("IsAddon")
    private boolean isAddon;
    /**
     * This is a boxed Boolean, unlike the primitive isAddon above, so it stays null when
     * setAddOnOpted is never called or is given null. Under Gson's default settings a null field
     * is left out of the output rather than sent as false.
     */
    @SerializedName("IsAddOnOpted")
    private Boolean isAddOnOpted;
    @SerializedName("IsPayAtBus")
    private boolean isPayAtBus;
    /**
     * The "savedCard" key carries an int, not a flag. Whatever number is passed to
     * setSavedCardSelected is sent unchanged, and 0 is sent if the setter is never called.
     */
    @SerializedName("savedCard")
    private int savedCardSelected;
    @SerializedName("preferredIns")
    private int preferredInstrumentSelected;
    @SerializedName("offerSelectionMode")
    private int offerSelectionMode;
    @SerializedName("IsAmbassadorBooking")
    private boolean isAmbassador;
    @SerializedName("PgType")
    private int pgType;
    @SerializedName("DBTBankName")
    private String dbtBankName;
    /**
     * Despite the "is" prefix this is a String, sent under "offlinePg" as exactly the text given
     * to setOfflinePg.
     */
    @SerializedName("offlinePg")
    private String isOfflinePg;

    public void setAddOnOpted(final Boolean addOnOpted) {
        isAddOnOpted = addOnOpted;
    }

    public void setAddon(final boolean addon) {
        isAddon = addon;
    }
	public void setPgId(int pgId) {
		this.pgId = pgId;
	}

    /**
     * The return type is a primitive int, so this getter yields 0 rather than null when setIId was
     * never called. getSId and getCId behave the same way.
     */
    @Nullable
    public int getIId() {
        return IId;
    }

    public void setIId(int IId) {
        this.IId = IId;
    }

    @Nullable
    public int getSId() {
        return SId;
    }

    public void setSId(int SId) {
        this.SId = SId;
    }

    @Nullable
    public int getCId() {
        return CId;
    }

    public void setCId(int CId) {
        this.CId = CId;
    }

    public void setWalletUsed(boolean walletUsed) {
        IsWalletUsed = walletUsed;
    }

    public void setCGSelected(final boolean CGSelected) {
        isCGSelected = CGSelected;
    }

    public void setTppSelected(boolean isTPP) {
        this.isTPPSelected = isTPP;
    }

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}
	
	public void setInsuranceSelected(boolean IsInsuranceSelected) {
		this.IsInsuranceSelected = IsInsuranceSelected;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	
	public int getPgId() {
		return pgId;
	}

    public void setOfferCode(String offerCode) {
		OfferCode = offerCode;
	}

	public void setOrderId(final String orderId) {
		this.orderId = orderId;
	}

    public String getOrderId() {
        return orderId;
    }

    public void setAsyncPayEnabled(final boolean asyncPayEnabled) {
        isAsyncPayEnabled = asyncPayEnabled;
    }

    public void setOnwardItemUUID(final String onwardTripId) {
        this.onwardTripId = onwardTripId;
    }

    public void setReturnItemUUID(final String returnTripId) {
        this.returnTripId = returnTripId;
    }

    public void setPayAtBus(final boolean payAtBus) {
        isPayAtBus = payAtBus;
    }

    public void setSavedCardSelected(final int savedCard) {
        this.savedCardSelected = savedCard;
    }

    public void setPreferredInstrumentSelected(final int preferredInstrumentSelected) {
        this.preferredInstrumentSelected = preferredInstrumentSelected;
    }

    public void setOfferSelectionMode(final int offerSelectionMode) {
        this.offerSelectionMode = offerSelectionMode;
    }

    public void setIsAmbassador(final boolean ambassador) {
        isAmbassador = ambassador;
    }

    public void setPgType(final int pgType) {
        this.pgType = pgType;
    }

    public void setDbtBankName(final String dbtBankName) {
        this.dbtBankName = dbtBankName;
    }

    public void setOfflinePg(final String offlinePg) {
        isOfflinePg = offlinePg;
    }
}
