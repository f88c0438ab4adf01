package in.redbus.android.util;

import android.location.Location;

import com.lorralin.core.utils.location.RbLocation;

import in.redbus.android.appConfig.MriSessionCommunicator;

/**
 * Small app-wide helpers: the MRI session decision, the last known location and class lookups for
 * optional modules.
 */
public final class Utility {

    /** An MRI session ends after the app has been in the background this long. */
    public static final long MRI_SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;

    private Utility() {
    }

    /**
     * Asks for a new MRI session id when there is none yet, or when the app has been in the
     * background for longer than {@link #MRI_SESSION_TIMEOUT_MILLIS} since it was last left.
     */
    public static void decideMRIGeneration() {
        String mriId = SharedPreferenceManager.getLastMriID();
        long backgroundTime = SharedPreferenceManager.getLastAppBackgroundGenerateTime();
        boolean noSession = mriId == null || mriId.isEmpty();
        boolean sessionLapsed = backgroundTime > 0 && System.currentTimeMillis() - backgroundTime > MRI_SESSION_TIMEOUT_MILLIS;
        if (noSession || sessionLapsed) {
            new MriSessionCommunicator().generateId();
        }
    }

    /**
     * The last location the app obtained, or null when it has none.
     */
    public static Location getLocation() {
        return RbLocation.getStaleLocation();
    }

    /**
     * Whether a class (of an optional feature module) is part of this build.
     */
    public static boolean isClassAvailableInProject(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
