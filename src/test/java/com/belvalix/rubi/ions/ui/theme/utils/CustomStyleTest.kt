/*
 * Checks that CustomStyle.Builder drops the <b> markers and places a single bold span on the
 * tagged text.
 */
package com.belvalix.rubi.ions.ui.theme.utils

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Test

class CustomStyleTest {

    @Test
    fun taggedRunIsStyledWhereItStandsEvenIfItsTextComesEarlier() {
        val styled = CustomStyle.Builder()
            .setText("Pay 100, save <b>100<b>")
            .setTextStyleBold(TextStyle(fontWeight = FontWeight.Bold))
            .build()

        assertEquals("Pay 100, save 100", styled.text)
        val span = styled.spanStyles.single()
        assertEquals(FontWeight.Bold, span.item.fontWeight)
        // "Pay 100, save " is 14 characters, so the span covers 14 to 17 and not the earlier
        // "100".
        assertEquals(14, span.start)
        assertEquals(17, span.end)
    }
}
