/*
 * Checks that SessionTokenHelper keeps the stored "distance_api" session token while it is
 * unexpired, and asks the lambda for a new one once its expiry has passed. setUp clears that key
 * first, so both tests start with no token.
 */
package com.lorralin.mapsdk.distance_direction.sessiontoken

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lorralin.mapsdk.util.RedBusMapInitParam
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTokenHelperTest {

    private val helper = SessionTokenHelper.getInstance()

    @Before
    fun setUp() {
        RedBusMapInitParam.mContext = ApplicationProvider.getApplicationContext<Application>()
        helper.deleteSessionToken("distance_api")
    }

    @Test
    fun aValidTokenIsKeptUntilItExpires() {
        helper.validateSessionToken("distance_api") { "first" }
        helper.validateSessionToken("distance_api") { "second" }
        assertEquals("first", helper.getTokenInfoFromDB("distance_api")?.sessionToken)
    }

    @Test
    fun anExpiredTokenIsReplaced() {
        // An expiry in 2000 has already passed, so the next validation must replace "old".
        helper.addSessionInfoToDB("distance_api", "old", "2000-01-01 00:00:00")
        helper.validateSessionToken("distance_api") { "fresh" }
        assertEquals("fresh", helper.getTokenInfoFromDB("distance_api")?.sessionToken)
    }
}
