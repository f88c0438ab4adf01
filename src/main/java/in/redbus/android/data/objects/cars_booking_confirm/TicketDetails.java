/*
 * Ticket record that Gson fills: a ticket id string, an external ticket id, order item and
 * transaction ids, an id, and create and modify dates. The fields are private, have getters and
 * setters, and carry only @SerializedName.
 */
package in.redbus.android.data.objects.cars_booking_confirm;

import com.google.gson.annotations.SerializedName;

public class TicketDetails {

    /**
     * The field starts with a lowercase r, but the key is RBTicketId and the accessors are
     * getRBTicketId and setRBTicketId.
     */
    @SerializedName("RBTicketId")
    private String rBTicketId;

    /**
     * The Integer ids here are null when their keys are absent, so unbox them only after a null
     * check.
     */
    @SerializedName("OrderItemId")
    private Integer orderItemId;

    @SerializedName("ModifyDate")
    private String modifyDate;

    @SerializedName("Id")
    private Integer id;

    @SerializedName("CreateDate")
    private String createDate;

    @SerializedName("ExternalTicketId")
    private String externalTicketId;

    /**
     * The key must stay exactly OrderTransationId, as spelled, for Gson to bind this field.
     */
    @SerializedName("OrderTransationId")
    private Integer orderTransationId;

    public String getCreateDate() {
        return createDate;
    }

    public String getExternalTicketId() {
        return externalTicketId;
    }

    public Integer getId() {
        return id;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public Integer getOrderItemId() {
        return orderItemId;
    }

    public Integer getOrderTransationId() {
        return orderTransationId;
    }

    public String getRBTicketId() {
        return rBTicketId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setExternalTicketId(String externalTicketId) {
        this.externalTicketId = externalTicketId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setOrderItemId(Integer orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setOrderTransationId(Integer orderTransationId) {
        this.orderTransationId = orderTransationId;
    }

    public void setRBTicketId(String rBTicketId) {
        this.rBTicketId = rBTicketId;
    }

}
