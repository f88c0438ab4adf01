/**
 * Stand-in for the Huawei install-referrer API's listener type (not served by a registry). The
 * served Branch SDK's Huawei referrer store names it; without the type the JVM can't load that
 * store, while Branch only uses the store where Huawei's InstallReferrerClient exists (never here).
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {

    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
