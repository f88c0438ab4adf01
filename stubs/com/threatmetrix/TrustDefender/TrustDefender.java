// Stand-in for the ThreatMetrix TrustDefender SDK, a vendor AAR no registry serves.
// No profiling server is reachable here: a profile request is accepted and then ends with a
// connection error, as it would on a device that cannot reach the server.
package com.threatmetrix.TrustDefender;

public class TrustDefender {
    private static final TrustDefender INSTANCE = new TrustDefender();

    private Config config;

    public static TrustDefender getInstance() {
        return INSTANCE;
    }

    public synchronized THMStatusCode init(Config config) {
        if (this.config != null) {
            return THMStatusCode.THM_Already_Initialised;
        }
        this.config = config;
        return THMStatusCode.THM_OK;
    }

    public THMStatusCode doProfileRequest(ProfilingOptions options) {
        synchronized (this) {
            if (config == null) {
                return THMStatusCode.THM_NotYet;
            }
        }
        final EndNotifier notifier = options.getEndNotifier();
        if (notifier != null) {
            final ProfilingResult result = new ProfilingResult(options.getSessionID(), THMStatusCode.THM_Connection_Error);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    notifier.complete(result);
                }
            }, "TrustDefender").start();
        }
        return THMStatusCode.THM_OK;
    }
}
