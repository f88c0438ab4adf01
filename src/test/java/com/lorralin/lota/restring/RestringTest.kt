/*
 * Checks under Robolectric that resources wrapped by Restring return the strings downloaded for
 * the LOTA locale instead of the packaged ones. They should keep the packaged text when no
 * downloaded value or locale matches, and pick the plural form by count. Each test sets the locale
 * and content through LotaHelper and Restring, then wraps the app's resources, so every read sees
 * that setup.
 */
package com.lorralin.lota.restring

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lorralin.lota.data.LangContent
import com.lorralin.lota.libraryClasses.LotaHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestringTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun wrapped() = Restring.wrapResources(context, context.resources)

    @Test
    fun downloadedStringsReplacePackagedOnesForTheCurrentLocale() {
        LotaHelper.setLocaleForLota(Locale("en"))
        Restring.setLocaleProvider(com.lorralin.lota.libraryClasses.AppLocaleLocaleProvider)
        LotaHelper.setLotaResources(
            Locale("en"),
            LangContent(
                plurals = listOf(mapOf("copy" to listOf(mapOf("ONE" to "%d seat"), mapOf("OTHER" to "%d seats")))),
                string = listOf(mapOf("ok" to "Fine")),
                string_array = emptyList()
            )
        )
        val resources = wrapped()
        assertEquals("Fine", resources.getString(android.R.string.ok))
        // A name with no downloaded value keeps the packaged text.
        assertEquals(context.resources.getString(android.R.string.cancel), resources.getString(android.R.string.cancel))
        // Quantity strings pick the CLDR form of the locale.
        assertEquals("1 seat", resources.getQuantityString(android.R.string.copy, 1, 1))
        // English plural rules put 1 in ONE and 4 in OTHER, and the last argument fills %d, so 4
        // gives "4 seats".
        assertEquals("4 seats", resources.getQuantityString(android.R.string.copy, 4, 4))
    }

    @Test
    fun otherLocalesFallBackToPackagedStrings() {
        Restring.putStrings(Locale("en"), mapOf("ok" to "Fine"))
        Restring.setLocaleProvider(com.lorralin.lota.libraryClasses.AppLocaleLocaleProvider)
        LotaHelper.setLocaleForLota(Locale("hi"))
        assertEquals(context.resources.getString(android.R.string.ok), wrapped().getString(android.R.string.ok))
        // Resets the LOTA locale so "hi" does not carry into later tests, which share this state.
        LotaHelper.setLocaleForLota(null)
    }
}
