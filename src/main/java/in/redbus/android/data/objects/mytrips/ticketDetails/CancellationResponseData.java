package in.redbus.android.data.objects.mytrips.ticketDetails;

/**
 * Reply to a ticket cancellation or a post-journey refund claim: the status text shown to the user.
 */
public class CancellationResponseData {
    private String CancelationStatusMessage;

    public String getCancelationStatusMessage() {
        return CancelationStatusMessage;
    }
}
