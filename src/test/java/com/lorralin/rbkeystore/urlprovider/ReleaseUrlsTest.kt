/*
 * ReleaseUrls.buildTable maps each known key to an address built from the given base and the key's
 * own name. The test checks http and ws entries, a format template and the JSON default network
 * config. It also checks that secret keys and a differently cased key are absent.
 */
package com.lorralin.rbkeystore.urlprovider

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReleaseUrlsTest {

    private val table = ReleaseUrls.buildTable("http://localhost:9000/")

    @Test
    fun addressesStartWithTheSettingAndTheKey() {
        // This entry ends in a slash, so a path such as "User/v1/SendOtp" is appended without one.
        assertEquals("http://localhost:9000/cApiUrl/", table["cApiUrl"])
        assertEquals("http://localhost:9000/cApiUrl/User/v1/SendOtp", table["cApiUrl"] + "User/v1/SendOtp")
        // Here the entry has no trailing slash, since "/v2/x" supplies it.
        assertEquals("http://localhost:9000/bushire_CAPI/v2/x", table["bushire_CAPI"] + "/v2/x")
        assertEquals("http://localhost:9000/yburl/ci/addTrackingFeedback", table["yburl"] + "/ci/addTrackingFeedback")
        // Web socket keys take the ws scheme instead of the base's http.
        assertEquals("ws://localhost:9000/PAYMENT_WEB_SOCKET_URL", table["PAYMENT_WEB_SOCKET_URL"])
        assertEquals("ws://localhost:9000/YOUR_BUS_WEB_SOCKET_URL_NEW_IDN", table["YOUR_BUS_WEB_SOCKET_URL_NEW_IDN"])
        // The entry holds two format placeholders, filled here with "IND" and "en".
        assertEquals(
            "http://localhost:9000/GET_PERSUASION_META_URL/IND/en",
            String.format(table["GET_PERSUASION_META_URL"]!!, "IND", "en")
        )
        assertEquals("{\"baseUrl\":\"http://localhost:9000/cApiUrl/\"}", table["networkDefaultConfig"])
    }

    @Test
    fun secretsAndUnknownKeysAreNotInTheTable() {
        assertNull(table["cxToken"])
        assertNull(table["ENCRYPTION_KEY"])
        // Lookups are case-sensitive: "cApiURL" is not "cApiUrl".
        assertNull(table["cApiURL"])
        // For a key missing from the table, RBUrlProvider.getUrl gives an empty string rather than
        // null.
        assertEquals("", RBUrlProvider.getUrl("cxToken"))
    }
}
