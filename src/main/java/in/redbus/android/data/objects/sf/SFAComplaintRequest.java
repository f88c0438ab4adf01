package in.redbus.android.data.objects.sf;

/**
 * A complaint (support case) about a failed transaction: the customer's contact, the trip and
 * the issue.
 */
public class SFAComplaintRequest {

    private String emailId;
    private String phoneNo;
    private String tripId;
    private String issue;
    private String category;

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
