package com.lorralin.mapsdk.distance_direction.data;

/**
 * A stored session token of one maps API and when it expires (AutoUtility's date format, so
 * it compares as text).
 */
public class SessionToken {
    private final String sessionToken;
    private final String sessionTokenExpiryTime;

    public SessionToken(String sessionToken, String sessionTokenExpiryTime) {
        this.sessionToken = sessionToken;
        this.sessionTokenExpiryTime = sessionTokenExpiryTime;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSessionTokenExpiryTime() {
        return sessionTokenExpiryTime;
    }
}
