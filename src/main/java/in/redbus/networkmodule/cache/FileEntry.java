package in.redbus.networkmodule.cache;

import java.util.Collections;
import java.util.Map;

/**
 * A cached response body with its caching metadata. Times are epoch milliseconds.
 */
public class FileEntry {

    public byte[] data;

    public String etag;

    public long serverDate;

    public long lastAccessTime;

    /**
     * After this time the entry is expired.
     */
    public long ttl;

    /**
     * After this time the entry should be refreshed.
     */
    public long softTtl;

    public Map<String, String> responseHeaders = Collections.emptyMap();

    public boolean isExpired() {
        return ttl < System.currentTimeMillis();
    }

    public boolean refreshNeeded() {
        return softTtl < System.currentTimeMillis();
    }
}
