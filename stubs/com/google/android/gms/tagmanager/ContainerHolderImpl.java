// Stand-in for Play services Tag Manager (com.google.android.gms:play-services-tagmanager), which no
// registry here serves: the holder of a loaded container. No newer container ever arrives here.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Status;

class ContainerHolderImpl implements ContainerHolder {
    private final Container container;

    ContainerHolderImpl(Container container) {
        this.container = container;
    }

    @Override
    public Container getContainer() {
        return container;
    }

    @Override
    public void setContainerAvailableListener(ContainerAvailableListener listener) {
    }

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }

    @Override
    public void release() {
    }
}
