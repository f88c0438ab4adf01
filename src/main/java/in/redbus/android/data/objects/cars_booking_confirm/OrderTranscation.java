/*
 * Holds the transaction of a car order as parsed by Gson. It carries reference strings, a
 * ticket-details string, a payment item string, a double total, a status, dates and a long id,
 * each with a plain getter and setter.
 */
package in.redbus.android.data.objects.cars_booking_confirm;

import com.google.gson.annotations.SerializedName;

public class OrderTranscation {

    @SerializedName("RedBusTIN")
    private String RedBusTIN;

    /**
     * Declared as String, so Gson accepts a JSON string, number or boolean here. It throws
     * JsonSyntaxException if the key holds an object or an array.
     */
    @SerializedName("TicketDetails")
    private String TicketDetails;

    @SerializedName("ExternalBookingRef")
    private String ExternalBookingRef;

    @SerializedName("PaymentItem")
    private String PaymentItem;

    /**
     * A primitive double, so a missing total reads as 0.0, the same as a real zero amount.
     */
    @SerializedName("TotalAmount")
    private double totalAmount;

    @SerializedName("Status")
    private String Status;

    @SerializedName("ModifyDate")
    private String ModifyDate;

    @SerializedName("Id")
    private long Id;

    /**
     * This key is lower camel case, unlike "ModifyDate" and the other capitalized keys. Gson
     * matches keys case-sensitively, so a "CreateDate" key would not fill it.
     */
    @SerializedName("createdDate")
    private String createdDate;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getRedBusTIN() {
        return RedBusTIN;
    }

    public String getTicketDetails() {
        return TicketDetails;
    }

    public String getExternalBookingRef() {
        return ExternalBookingRef;
    }

    public String getPaymentItem() { return PaymentItem; }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getStatus() {
        return Status;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public long getId() {
        return Id;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setRedBusTIN(String redBusTIN) {
        RedBusTIN = redBusTIN;
    }

    public void setTicketDetails(String ticketDetails) {
        TicketDetails = ticketDetails;
    }

    public void setExternalBookingRef(String externalBookingRef) {
        ExternalBookingRef = externalBookingRef;
    }

    public void setPaymentItem(String paymentItem) {
        PaymentItem = paymentItem;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setId(long id) {
        Id = id;
    }
}
