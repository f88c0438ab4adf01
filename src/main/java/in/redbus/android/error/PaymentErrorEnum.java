package in.redbus.android.error;

/**
 * Errors a payment page reports back by code.
 */
public enum PaymentErrorEnum {
    E101("Your payment could not be completed. Please try again.");

    private final String errorMsg;

    PaymentErrorEnum(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
