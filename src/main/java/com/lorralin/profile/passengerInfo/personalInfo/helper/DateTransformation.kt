/*
 * Shows raw date digits in a Compose text field with "/" after the second and fourth digits, while
 * the stored text stays digits only. The offset mapping keeps the cursor and selection lined up
 * across the inserted slashes.
 */
package com.lorralin.profile.passengerInfo.personalInfo.helper

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DateTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val trimmed = text.text
        var out = ""
        for (i in trimmed.indices) {
            out += trimmed[i]
            if (i == 1 || i == 3) out += "/"
        }
        // Original offsets 0–1 are unchanged, 2–3 shift by one and 4 or more shift by two, so
        // offset 4 maps to 6. Going back, transformed offsets 3–5 lose one and 6 or more lose two,
        // so 6 returns to 4.
        val numberOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                if (offset <= 1) return offset
                if (offset <= 3) return offset + 1

                return offset + 2
            }

            override fun transformedToOriginal(offset: Int): Int {
                if (offset < 3) return offset
                if (offset < 6) return offset - 1

                return offset - 2
            }
        }
        return TransformedText(AnnotatedString(out), numberOffsetTranslator)
    }
}
