/*
 * Top-level result of confirming a car booking, as parsed by Gson. It nests the Customer, one
 * OrderTranscation and a list of OrderItems, alongside ids, dates and a status string.
 */
package in.redbus.android.data.objects.cars_booking_confirm;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookingConfirm {

    @SerializedName("Customer")
    private Customer customer;
    /**
     * A primitive long, so a missing key or a JSON null leaves it at 0 rather than null. The same
     * holds for the other long ids here.
     */
    @SerializedName("Id")
    private long id;
    /**
     * The JSON key is "CreateDate" while the field is CreatedDate; the annotation, not the field
     * name, decides which key is read.
     */
    @SerializedName("CreateDate")
    private String CreatedDate;
    @SerializedName("OrderTransaction")
    private OrderTranscation orderTranscation;

    @SerializedName("OrgType")
    private String OrgType;

    @SerializedName("Status")
    private String Status;

    @SerializedName("ModifyDate")
    private String ModifyDate;

    @SerializedName("CustomerId")
    private long CustomerId;

    @SerializedName("RbMasterUserId")
    private long RbMasterUserId;

    @SerializedName("ExternalRefId")
    private String ExternalRefid;

    @SerializedName("OrderTransactionId")
    private long OrderTransactionId;

    /**
     * Returns the field declared just below it. That field has no initializer, so this is null
     * when the response has no OrderItems key.
     */
    public ArrayList<OrderItems> getOrderItems() {
        return orderItems;
    }

    @SerializedName("OrderItems")
    private ArrayList<OrderItems> orderItems;

    public long getId() {
        return id;
    }

    public Customer getCustomer() {
        return customer;
    }

    public OrderTranscation getOrderTranscation() { return orderTranscation; }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
