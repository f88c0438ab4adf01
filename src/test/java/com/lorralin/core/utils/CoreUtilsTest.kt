/*
 * Robolectric tests for CollectionUtils' sorting helpers and PrefUtil's coach mark count, run on a
 * plain Application.
 */
package com.lorralin.core.utils

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lorralin.core.entities.common.config.ListOfCountry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreUtilsTest {

    /**
     * Builds a ListOfCountry from a fresh, empty Parcel and then sets only its name.
     */
    private fun country(name: String?) = ListOfCountry(android.os.Parcel.obtain()).apply { country = name }

    @Test
    fun countriesSortByNameWithUnnamedFirst() {
        val list = mutableListOf(country("India"), country(null), country("Colombia"), country("Peru"))
        CollectionUtils.sortAlphabetically(list)
        // The null name sorts before every named country.
        assertEquals(listOf(null, "Colombia", "India", "Peru"), list.map { it.country })
    }

    @Test
    fun mapFollowsKeyOrderAndDropsMissingKeys() {
        // "x" has no value and "b" is not in the order list, so both are dropped.
        val sorted = CollectionUtils.sortMapByKeysOrder(listOf("c", "a", "x"), mapOf("a" to 1, "b" to 2, "c" to 3))
        assertEquals(listOf("c", "a"), sorted.keys.toList())
        assertEquals(listOf(3, 1), sorted.values.toList())
    }

    @Test
    fun coachMarkCountIsReadFromBalloonPreferences() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The key is "SHOWED_UP" followed by the screen name; apply updates the in-memory
        // preferences at once, so the read below sees 3.
        context.getSharedPreferences("com.skydoves.balloon", Context.MODE_PRIVATE).edit().putInt("SHOWED_UPsrp", 3).apply()
        assertEquals(3, PrefUtil.getCoachMarkNudgeCount(context, "srp"))
        // A screen with no stored key counts 0, and a null context also gives 0.
        assertEquals(0, PrefUtil.getCoachMarkNudgeCount(context, "home"))
        assertEquals(0, PrefUtil.getCoachMarkNudgeCount(null, "srp"))
    }
}
