/*
 * Derives cache lifetimes for a response from its HTTP headers and turns RFC 1123 dates into epoch
 * milliseconds.
 */
package in.redbus.networkmodule.utils;

import in.redbus.networkmodule.cache.FileEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class NetworkUtility {

    private NetworkUtility() {
    }

    /**
     * Caching metadata of a response from its headers: Date, Cache-Control (no-cache, no-store,
     * max-age, stale-while-revalidate, must-revalidate, proxy-revalidate), Expires and ETag. A
     * response that may not be cached gets a ttl of 0, so it is never stored. Headers read back
     * from a cache properties file carry the stored "ttl", "softTtl", "serverDate",
     * "lastAccessTime" and "etag" values, which are taken as they are.
     */
    public static FileEntry parseCacheHeaders(Map<String, String> headers, byte[] data) {
        FileEntry entry = new FileEntry();
        entry.data = data;
        entry.responseHeaders = headers;
        long now = System.currentTimeMillis();

        // The key "ttl" marks a map read back from a properties file; this lookup is exact-case,
        // unlike header() below.
        if (headers.containsKey("ttl")) {
            entry.ttl = parseLong(headers.get("ttl"));
            entry.softTtl = parseLong(headers.get("softTtl"));
            entry.serverDate = parseLong(headers.get("serverDate"));
            entry.lastAccessTime = parseLong(headers.get("lastAccessTime"));
            entry.etag = headers.get("etag");
            return entry;
        }

        long serverDate = parseDateAsEpoch(header(headers, "Date"));
        long expires = parseDateAsEpoch(header(headers, "Expires"));
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String cacheControl = header(headers, "Cache-Control");
        if (cacheControl != null) {
            hasCacheControl = true;
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                // no-cache or no-store ends parsing at once: softTtl and ttl stay 0, so the entry
                // is already expired and due for refresh.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    entry.serverDate = serverDate;
                    entry.lastAccessTime = now;
                    return entry;
                } else if (token.startsWith("max-age=")) {
                    // 8 is the length of "max-age="; a malformed number reads as 0.
                    maxAge = parseLong(token.substring(8));
                } else if (token.startsWith("stale-while-revalidate=")) {
                    // 23 is the length of "stale-while-revalidate=".
                    staleWhileRevalidate = parseLong(token.substring(23));
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        long softExpire = 0;
        long finalExpire = 0;
        // Cache-Control takes precedence over Expires. Example: max-age=60 and
        // stale-while-revalidate=30 give softTtl now+60000 and ttl now+90000; with
        // must-revalidate, both are now+60000. Cache-Control without max-age gives softTtl equal
        // to now.
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && expires >= serverDate) {
            softExpire = now + (expires - serverDate);
            finalExpire = softExpire;
        }

        entry.etag = header(headers, "ETag");
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastAccessTime = now;
        return entry;
    }

    /**
     * Header names may arrive in any case; this returns the first match in the map's iteration
     * order, or null.
     */
    private static String header(Map<String, String> headers, String name) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * null, non-numeric text and values beyond the long range all read as 0, so a bad header
     * cannot throw; surrounding whitespace is allowed.
     */
    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * An RFC 1123 date as epoch milliseconds; 0 when absent or unreadable.
     */
    public static long parseDateAsEpoch(String date) {
        if (date == null) {
            return 0;
        }
        // A new formatter on each call, because a SimpleDateFormat must not be shared between
        // threads; Locale.US keeps English day and month names readable under any device locale.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
