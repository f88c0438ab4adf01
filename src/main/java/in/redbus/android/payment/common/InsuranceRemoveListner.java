package in.redbus.android.payment.common;

/**
 * Told when the user removes the insurance line from a fare breakup (the row's remove icon).
 */
public interface InsuranceRemoveListner {
    void removeInsurance();
}
