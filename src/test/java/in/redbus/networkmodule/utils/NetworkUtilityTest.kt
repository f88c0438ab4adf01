/*
 * Checks how NetworkUtility turns response headers into cache expiry times and how
 * ResponseHandlerUtil picks a charset, with each time asserted against the clock read just before
 * the calls.
 */
package `in`.redbus.networkmodule.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NetworkUtilityTest {

    @Test
    fun cacheHeadersGiveTheTimeToLive() {
        // Expected expiries are absolute: now plus the header's seconds, allowed one second either
        // way.
        val now = System.currentTimeMillis()

        val maxAge = NetworkUtility.parseCacheHeaders(mapOf("Cache-Control" to "max-age=60, stale-while-revalidate=30"), null)
        assertTrue(maxAge.softTtl in now + 59_000..now + 61_000)
        // The hard expiry adds stale-while-revalidate to max-age: 60 s + 30 s gives now + 90 000
        // ms.
        assertTrue(maxAge.ttl in now + 89_000..now + 91_000)

        val mustRevalidate = NetworkUtility.parseCacheHeaders(mapOf("cache-control" to "max-age=60, must-revalidate, stale-while-revalidate=30"), null)
        // With must-revalidate the stale window is dropped, so both times come out equal.
        assertEquals(mustRevalidate.softTtl, mustRevalidate.ttl)

        val noStore = NetworkUtility.parseCacheHeaders(mapOf("Cache-Control" to "no-store", "ETag" to "x"), null)
        assertEquals(0L, noStore.ttl)

        val expires = NetworkUtility.parseCacheHeaders(
            mapOf("Date" to "Mon, 01 Jan 2024 00:00:00 GMT", "Expires" to "Mon, 01 Jan 2024 00:10:00 GMT", "ETag" to "v1"), null
        )
        // Expires minus Date is ten minutes, so ttl is expected at now + 600 000 ms even though
        // both dates lie in the past.
        assertTrue(expires.ttl in now + 599_000..now + 601_000)
        assertEquals("v1", expires.etag)

        // Keys named ttl, softTtl and etag are read back as stored values, not as offsets from
        // now.
        val stored = NetworkUtility.parseCacheHeaders(mapOf("ttl" to "123", "softTtl" to "100", "etag" to "e"), null)
        assertEquals(123L, stored.ttl)
        assertEquals(100L, stored.softTtl)
        assertEquals("e", stored.etag)
    }

    @Test
    fun charsetComesFromTheContentType() {
        assertEquals("UTF-8", ResponseHandlerUtil.parseCharset(mapOf("Content-Type" to "application/json; charset=UTF-8"), "ISO-8859-1"))
        // With no charset parameter, or no Content-Type at all, the given default comes back.
        assertEquals("ISO-8859-1", ResponseHandlerUtil.parseCharset(mapOf("Content-Type" to "application/json"), "ISO-8859-1"))
        assertEquals("ISO-8859-1", ResponseHandlerUtil.parseCharset(emptyMap(), "ISO-8859-1"))
    }
}
