package in.redbus.android.data.objects.sf;

/**
 * The support case registered for a complaint.
 */
public class CaseRegistrationResponse {

    private String caseId;

    public String getCaseId() {
        return caseId;
    }
}
