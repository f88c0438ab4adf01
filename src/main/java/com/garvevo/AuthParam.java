/*
 * Supplies the auth token, device id and app version, each possibly null.
 */
package com.garvevo;

import org.jetbrains.annotations.Nullable;

public interface AuthParam {

    @Nullable
    public String getAuthToken();

    @Nullable
    public String getDeviceId();

    @Nullable
    public String getAppVersion();
}
