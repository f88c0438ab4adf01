/*
 * One item of a car order: status, dates, org type and three long ids read by Gson, plus nested
 * GoCarOrderItemDetails and TicketDetails objects that carry its details. Getters and setters only
 * read or assign fields.
 */
package in.redbus.android.data.objects.cars_booking_confirm;

import com.google.gson.annotations.SerializedName;

public class OrderItems {

    @SerializedName("Status")
    private String Status;

    @SerializedName("ModifyDate")
    private String ModifyDate;

    @SerializedName("CreateDate")
    private String CreateDate;

    @SerializedName("OrgType")
    private String OrgType;

    /**
     * The three ids are primitive long, so absent keys or JSON null leave them at 0. A 0 can
     * therefore mean either a missing key or a real zero.
     */
    @SerializedName("OrderId")
    private long OrderId;

    @SerializedName("Id")
    private long Id;

    /**
     * Read as long here, while GoCarOrderItemDetails reads a key of the same name as Integer.
     */
    @SerializedName("GoCarsTentBlockInfoId")
    private long GoCarsTentBlockInfoId;

    /**
     * Returns the value read from the "GoCarOrderItemDetails" key, stored in the field declared
     * below, whose name drops the "Go" prefix.
     */
    public GoCarOrderItemDetails getCarOrderItemDetails() {
        return carOrderItemDetails;
    }

    @SerializedName("GoCarOrderItemDetails")
    private GoCarOrderItemDetails carOrderItemDetails;

    /**
     * Here TicketDetails is a nested object, whereas OrderTranscation reads a key of the same name
     * as a String. Each class parses only its own level of the JSON.
     */
    @SerializedName("TicketDetails")
    private TicketDetails ticketDetails;

    public String getStatus() {
        return Status;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getOrgType() {
        return OrgType;
    }

    public long getOrderId() {
        return OrderId;
    }

    public long getId() {
        return Id;
    }

    public long getGoCarsTentBlockInfoId() {
        return GoCarsTentBlockInfoId;
    }

    public TicketDetails getTicketDetails() {
        return ticketDetails;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setOrgType(String orgType) {
        OrgType = orgType;
    }

    public void setOrderId(long orderId) {
        OrderId = orderId;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setGoCarsTentBlockInfoId(long goCarsTentBlockInfoId) {
        GoCarsTentBlockInfoId = goCarsTentBlockInfoId;
    }

    public void setCarOrderItemDetails(GoCarOrderItemDetails carOrderItemDetails) {
        this.carOrderItemDetails = carOrderItemDetails;
    }

    public void setTicketDetails(TicketDetails ticketDetails) {
        this.ticketDetails = ticketDetails;
    }
}
