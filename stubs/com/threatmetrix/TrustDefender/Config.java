// Stand-in for the ThreatMetrix TrustDefender SDK, a vendor AAR no registry serves: the SDK's set-up.
package com.threatmetrix.TrustDefender;

import android.content.Context;

public class Config {
    private String orgId;
    private Context context;

    public Config setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public Config setContext(Context context) {
        this.context = context;
        return this;
    }
}
