/*
 * Collects the identifiers and flags for a cancellation-policy request: contact details, ticket
 * number, uuid, reschedule status, and the add-on uuids and flags for add-on or additional-service
 * cancellation. It has no serialization annotations, so a serializer that works from fields would
 * use the field names, with their mixed capitalization, as keys, and renaming a field would change
 * its key.
 */
package in.redbus.android.data.objects.mytrips.ticketDetails;

import java.util.List;

public class CancellationPolicyRequestData {

	private String mobileno;
	private String EmailId;
	private String TicketNo;
	private String uuid;
	/**
	 * This and the fields below have setters but no getters, so outside this class only reflection
	 * reads them.
	 */
	private boolean isRescheduled;
    private List<String> AdditionalServicesItemUUID;
    private boolean isAddonCancellation;

    private boolean IsAdditionalServiceCancellation;

	public String getMobileNo() {
		return mobileno;
	}
	public void setMobileNo(String mobileno) {
		this.mobileno = mobileno;
	}
	public String getEmailId() {
		return EmailId;
	}
	public void setEmailId(String emailId) {
		this.EmailId = emailId;
	}
	public String getTicketNumber() {
		return TicketNo;
	}
	public void setTicketNumber(String ticketNo) {
		this.TicketNo = ticketNo;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setRescheduled(boolean rescheduled) {
		isRescheduled = rescheduled;
	}

    /**
     * Stores the list by reference, so later changes to the caller's list show up in the request.
     */
    public void setAdditionalServicesItemUUID(List<String> additionalServicesUuids) {
        this.AdditionalServicesItemUUID = additionalServicesUuids;
    }

    public void setAddOnCancellation(boolean addonCancellation) {
        this.isAddonCancellation = addonCancellation;
    }

    public void setAdditionalServiceCancellation(boolean additionalServiceCancellation) {
        IsAdditionalServiceCancellation = additionalServiceCancellation;
    }
}
