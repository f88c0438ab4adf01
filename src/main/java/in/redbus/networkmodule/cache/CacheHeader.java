package in.redbus.networkmodule.cache;

import java.util.Map;

/**
 * Index record of one {@link DiskBasedCache} entry: a is the size on disk (body plus properties
 * file), b the last access time, c the key, d the etag, e the server date, g the ttl, h the soft
 * ttl and i the response headers.
 */
class CacheHeader {

    long a;

    long b;

    String c;

    String d;

    long e;

    long g;

    long h;

    Map<String, String> i;

    CacheHeader(String key, FileEntry entry) {
        c = key;
        a = entry.data != null ? entry.data.length : 0;
        b = entry.lastAccessTime;
        d = entry.etag;
        e = entry.serverDate;
        g = entry.ttl;
        h = entry.softTtl;
        i = entry.responseHeaders;
    }

    /**
     * The entry for this header with the given body.
     */
    FileEntry a(byte[] data) {
        FileEntry entry = new FileEntry();
        entry.data = data;
        entry.etag = d;
        entry.serverDate = e;
        entry.lastAccessTime = b;
        entry.ttl = g;
        entry.softTtl = h;
        entry.responseHeaders = i;
        return entry;
    }
}
