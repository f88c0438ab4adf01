/*
 * Wraps one string-to-string map as the result given to
 * CancellationPolicyCallback.cancellationPolicySuccess; amounts stay text and are not parsed here.
 */
package in.redbus.android.busBooking.search.packages.entity;

import java.util.Map;

public class CancellationPolicy {
    protected Map<String, String> policyToAmount;

    public Map<String, String> getPolicyToAmount() {
        return this.policyToAmount;
    }

    public void setPolicyToAmount(Map<String, String> policyToAmount) {
        this.policyToAmount = policyToAmount;
    }
}
