/*
 * Parses JSON with Gson into ReferredToItem and checks that the capitalised keys fill userName and
 * that the 13-digit millisecond value keeps its full size.
 */
package com.lorralin.core.entities.profile

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class ReferredToItemTest {

    @Test
    fun registrationTimeInEpochMillisIsRead() {
        val item = Gson().fromJson("""{"UserName":"Asha","DateOfRegisterInLong":1700000000000}""", ReferredToItem::class.java)

        assertEquals("Asha", item.userName)
        assertEquals(1700000000000L, item.dateOfRegisterInLong)
    }
}
