package in.redbus.android.data.objects;

/**
 * The promotions opt-in card of the passenger details screen (MPaxResponse.getOptinFeatureDetails()): whether the
 * feature is on and its short text.
 */
public class OptinFeatureDetails {
    private boolean isOptInFeatureEnabled;
    private String shortDetails;

    public boolean isOptInFeatureEnabled() {
        return isOptInFeatureEnabled;
    }

    public String getShortDetails() {
        return shortDetails;
    }
}
