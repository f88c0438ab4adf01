package in.redbus.android.data.objects.lazypay;

/**
 * Whether the user may pay later with LazyPay, and the message to show when not.
 */
public class LazyPayResponse {

    private final boolean eligible;
    private final String message;

    public LazyPayResponse(boolean eligible, String message) {
        this.eligible = eligible;
        this.message = message;
    }

    public boolean isEligible() {
        return eligible;
    }

    public String getMessage() {
        return message;
    }
}
