package com.belvalix.rubi.crystals.textfield.rdobfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class DateTransformation(private val separator: String = "/") : VisualTransformation {

    /**
     * Shows the digits as a date by inserting [separator] after the day and the month.
     *
     * @param text The text in the editing buffer to be modified.
     * @return The transformed text with an offset mapping for the inserted separators.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        val trimmed = text.text
        var out = ""

        for (i in trimmed.indices) {
            val c = trimmed[i]
            // The separator is appended after indices 1 and 3, so "01012000" displays as
            // "01/01/2000".
            out += when (i) {
                1 -> "$c$separator"
                3 -> "$c$separator"
                else -> c
            }
        }

        val numberOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // This mapping assumes a one-character separator. Offsets 0–1 are unchanged, 2–3
                // shift by one, and 4 or more shift by two.
                if (offset <= 1) return offset
                if (offset <= 3) return offset + 1
                return offset + 2
            }

            override fun transformedToOriginal(offset: Int): Int {
                // This is the inverse of the mapping above. Transformed offset 3, just after the
                // first separator, maps back to original offset 2.
                if (offset < 3) return offset
                if (offset < 6) return offset - 1
                return offset - 2
            }
        }

        return TransformedText(
            AnnotatedString(out),
            numberOffsetTranslator
        )
    }
}
