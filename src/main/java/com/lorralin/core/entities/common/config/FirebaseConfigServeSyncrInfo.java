/*
 * Immutable pair of a country ISO code and the time of the last sync, both fixed by the
 * constructor and exposed through getters.
 */
package com.lorralin.core.entities.common.config;

public class FirebaseConfigServeSyncrInfo {

    private final long lastSyncTime;
    private final String countryISO;

    public FirebaseConfigServeSyncrInfo(String countryISO, long lastSyncTime) {
        this.countryISO = countryISO;
        this.lastSyncTime = lastSyncTime;
    }

    public String getCountryISO() {
        return countryISO;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }
}
