// Stand-in for Play services Tag Manager (com.google.android.gms:play-services-tagmanager), which no
// registry here serves. The data layer keeps what is pushed in memory; a container load gives an
// empty container with the requested id, as no tag server is reachable here.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;

public class TagManager {
    private static TagManager instance;

    private final DataLayer dataLayer = new DataLayer();

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        return PendingResults.immediatePendingResult((ContainerHolder) new ContainerHolderImpl(new Container(containerId)));
    }

    public void setVerboseLoggingEnabled(boolean enableVerboseLogging) {
    }
}
