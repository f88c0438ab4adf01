/*
 * Carries one fare breakdown taken from a JSON response. Gson fills the private boxed fields by
 * reflection, matching the serialized names. Callers in the same package then read or overwrite
 * them through plain getters and setters. Every numeric field is a Double wrapper, so a key
 * missing from the JSON leaves it null rather than 0.0.
 */
package in.redbus.android.data.objects.resume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Package-private, so only code in the resume package can refer to this type directly.
 */
class FareList {

    @SerializedName("basicFare")
    @Expose
    private Double basicFare;
    @SerializedName("net")
    @Expose
    private Double net;
    @SerializedName("tax")
    @Expose
    private Double tax;
    @SerializedName("concession")
    @Expose
    private Double concession;
    @SerializedName("srtFee")
    @Expose
    private Double srtFee;
    @SerializedName("tollFee")
    @Expose
    private Double tollFee;
    @SerializedName("serviceCharge")
    @Expose
    private Double serviceCharge;
    @SerializedName("markUp")
    @Expose
    private Double markUp;
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("bankTrexAmt")
    @Expose
    private Double bankTrexAmt;
    @SerializedName("childFare")
    @Expose
    private Double childFare;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: a string, a number as Double, a
     * list, or a map for a nested object.
     */
    @SerializedName("currencyType")
    @Expose
    private Object currencyType;
    @SerializedName("levyFare")
    @Expose
    private Double levyFare;
    @SerializedName("seatType")
    @Expose
    private Object seatType;
    /**
     * Nullable Boolean, where null means the key was absent, which is distinct from false.
     */
    @SerializedName("isPricePloy")
    @Expose
    private Boolean isPricePloy;

    /**
     * The explicit no-argument constructor lets Gson create instances through a normal constructor
     * call, and all fields start null.
     */
    public FareList() {
    }

    public Double getBasicFare() {
        return basicFare;
    }

    public Double getChildFare() {
        return childFare;
    }

    public Double getNet() {
        return net;
    }

    public Double getTax() {
        return tax;
    }

    public Double getConcession() {
        return concession;
    }

    public Double getSrtFee() {
        return srtFee;
    }

    public Double getTollFee() {
        return tollFee;
    }

    public Double getServiceCharge() {
        return serviceCharge;
    }

    public Double getMarkUp() {
        return markUp;
    }

    /**
     * Returns the boxed value, so assigning it to a primitive double unboxes it and throws
     * NullPointerException when the JSON lacked the key.
     */
    public Double getAmount() {
        return amount;
    }

    public Double getBankTrexAmt() {
        return bankTrexAmt;
    }

    public Object getCurrencyType() {
        return currencyType;
    }

    public Double getLevyFare() {
        return levyFare;
    }

    public Object getSeatType() {
        return seatType;
    }

    /**
     * Returns null, not false, when the key was missing, so using it directly in an if condition
     * would throw on unboxing.
     */
    public Boolean getIsPricePloy() {
        return isPricePloy;
    }

    public void setBasicFare(Double basicFare) {
        this.basicFare = basicFare;
    }

    public void setChildFare(Double childFare) {
        this.childFare = childFare;
    }

    public void setNet(Double net) {
        this.net = net;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public void setConcession(Double concession) {
        this.concession = concession;
    }

    public void setSrtFee(Double srtFee) {
        this.srtFee = srtFee;
    }

    public void setTollFee(Double tollFee) {
        this.tollFee = tollFee;
    }

    public void setServiceCharge(Double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setMarkUp(Double markUp) {
        this.markUp = markUp;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBankTrexAmt(Double bankTrexAmt) {
        this.bankTrexAmt = bankTrexAmt;
    }

    public void setCurrencyType(Object currencyType) {
        this.currencyType = currencyType;
    }

    public void setLevyFare(Double levyFare) {
        this.levyFare = levyFare;
    }

    public void setSeatType(Object seatType) {
        this.seatType = seatType;
    }

    public void setIsPricePloy(Boolean isPricePloy) {
        this.isPricePloy = isPricePloy;
    }
}
