/*
 * Holds the values for one ticket cancellation request. These are the ticket number and e-mail,
 * the chosen seat and refund type, the cancellation type, flags for add-on and additional-service
 * cancellation with their item UUIDs, and the user's reasons. It is a plain holder with no logic:
 * callers fill it through setters and can read back only part of it.
 */
package in.redbus.android.data.objects.mytrips.ticketDetails;

import java.util.List;

public class CancellationRequestData {
    private String                  EmailId;
    private String                  TicketNo;
    private String                  selectedRefundType;
    private String                  SelectedSeat;
    /**
     * IsAdditionalServiceCancellation, AdditionalServicesItemUUID, isAddonCancellation and
     * userCancellationReason have setters but no getters here, so nothing in this class reads them
     * back.
     */
    private boolean                 IsAdditionalServiceCancellation;
    private List<String>            AdditionalServicesItemUUID;
    private String                  CancellationType;
    private boolean isAddonCancellation;
    private List<String>            RefundTypesList;
    /**
     * Boxed, unlike the other flags, so it stays null until setZcafeApplied is called, and
     * getZcafeApplied then returns null; unboxing that result into a boolean throws
     * NullPointerException.
     */
    private Boolean                 isZcafeApplied;
    private List<String>            userCancellationReason;

    public String getCancellationType() {
        return CancellationType;
    }

    public String getEmailId() {
        return EmailId;
    }

    public List<String> getRefundTypesList() {
        return RefundTypesList;
    }

    public String getSelectedRefundType() {
        return selectedRefundType;
    }

    public String getSelectedSeat() {
        return SelectedSeat;
    }

    public String getTicketNo() {
        return TicketNo;
    }

    public Boolean getZcafeApplied() {return isZcafeApplied;}

    public void setAdditionalServiceCancellation(boolean additionalServiceCancellation) {
        IsAdditionalServiceCancellation = additionalServiceCancellation;
    }

    public void setAdditionalServicesItemUUID(List<String> additionalServicesItemUUID) {
        AdditionalServicesItemUUID = additionalServicesItemUUID;
    }

    public void setAddonCancellation(boolean isAddonCancellation) {
        this.isAddonCancellation = isAddonCancellation;
    }

    public void setCancellationType(String cancellationType) {
        CancellationType = cancellationType;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getRefundTypesList.
     */
    public void setRefundTypesList(List<String> refundTypesList) { this.RefundTypesList = refundTypesList; }

    public void setSelectedRefundType(String selectedRefundType) {
        this.selectedRefundType = selectedRefundType;
    }

    public void setSelectedSeat(String selectedSeat) {
        SelectedSeat = selectedSeat;
    }

    public void setTicketNo(String ticketNo) {
        TicketNo = ticketNo;
    }

    public void setUserCancellationReason(List<String>userCancellationReason)
    {  this.userCancellationReason = userCancellationReason;   } 

    public void setZcafeApplied(Boolean zcafeApplied) {isZcafeApplied = zcafeApplied;}

}
