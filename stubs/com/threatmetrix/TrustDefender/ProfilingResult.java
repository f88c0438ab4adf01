// Stand-in for the ThreatMetrix TrustDefender SDK, a vendor AAR no registry serves: how a profile request ended.
package com.threatmetrix.TrustDefender;

public class ProfilingResult {
    private final String sessionID;
    private final THMStatusCode status;

    ProfilingResult(String sessionID, THMStatusCode status) {
        this.sessionID = sessionID;
        this.status = status;
    }

    public THMStatusCode getStatus() {
        return status;
    }
}
