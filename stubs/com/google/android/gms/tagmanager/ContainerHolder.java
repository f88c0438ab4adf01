// Stand-in for Play services Tag Manager (com.google.android.gms:play-services-tagmanager), which no
// registry here serves: holds the current container and tells a listener of newer ones.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

public interface ContainerHolder extends Result, Releasable {
    Container getContainer();

    void setContainerAvailableListener(ContainerAvailableListener listener);

    interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }
}
