/*
 * Wraps a SeatLayoutData with the time it was stored, and getSeatLayoutData returns the data only
 * while its age is below the expiry set in the MemCache feature config.
 */
package in.redbus.android.persistance;

import com.lorralin.core.entities.seat.SeatLayoutData;
import com.lorralin.core.utils.data.MemCache;

import java.util.Calendar;

@SuppressWarnings("unused")
class SeatLayoutCache {
    public SeatLayoutData seatLayoutData;
    public long timeOfCacheCreation;

    public SeatLayoutCache() {
    }

    public SeatLayoutData getSeatLayoutData() {
        // The creation time must use the same epoch-millisecond clock as Calendar, and a time
        // never set stays 0, so the age equals the whole current epoch time.
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis() - timeOfCacheCreation;
        long seatLayoutCacheExpiryTimeInMillis = MemCache.getFeatureConfig().getSeatLayoutCacheExpiryTimeInMillis();
        // The comparison is strict: with a 60000 ms expiry, data stored at t=1000 is returned up
        // to t=60999 and null from t=61000 on.
        boolean isCacheAvailable = timeInMillis < seatLayoutCacheExpiryTimeInMillis;
        if (isCacheAvailable) {
            return seatLayoutData;
        }
        return null;
    }

    public long getTimeOfCacheCreation() {
        return timeOfCacheCreation;
    }

    public void setSeatLayoutData(SeatLayoutData seatLayoutData) {
        this.seatLayoutData = seatLayoutData;
    }

    public void setTimeOfCacheCreation(long timeOfCacheCreation) {
        this.timeOfCacheCreation = timeOfCacheCreation;
    }
}
