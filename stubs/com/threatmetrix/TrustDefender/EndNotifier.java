// Stand-in for the ThreatMetrix TrustDefender SDK, a vendor AAR no registry serves: told when a profile request ends.
package com.threatmetrix.TrustDefender;

public interface EndNotifier {
    void complete(ProfilingResult result);
}
