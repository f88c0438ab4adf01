// Stand-in for the ThreatMetrix TrustDefender SDK, a vendor AAR no registry serves: one profile request.
package com.threatmetrix.TrustDefender;

public class ProfilingOptions {
    private String sessionID;
    private EndNotifier endNotifier;

    public ProfilingOptions setSessionID(String sessionID) {
        this.sessionID = sessionID;
        return this;
    }

    public ProfilingOptions setEndNotifier(EndNotifier endNotifier) {
        this.endNotifier = endNotifier;
        return this;
    }

    String getSessionID() {
        return sessionID;
    }

    EndNotifier getEndNotifier() {
        return endNotifier;
    }
}
