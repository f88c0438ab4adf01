/*
 * Checks SuffixVisualTransformation's displayed text and its offset mapping in both directions,
 * with a "Rs" prefix and with none.
 */
package com.belvalix.rubi.crystals.textfield

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class SuffixVisualTransformationTest {

    @Test
    fun prefixIsShownWithASpaceAndOffsetsSkipIt() {
        val transformed = SuffixVisualTransformation("Rs").filter(AnnotatedString("120"))

        assertEquals("Rs 120", transformed.text.text)
        // "Rs " is three characters, so original 0 maps to 3 and the end, 3, maps to 6.
        assertEquals(3, transformed.offsetMapping.originalToTransformed(0))
        assertEquals(6, transformed.offsetMapping.originalToTransformed(3))
        // Positions inside the prefix map back to 0; transformed 5 minus 3 gives 2.
        assertEquals(0, transformed.offsetMapping.transformedToOriginal(1))
        assertEquals(2, transformed.offsetMapping.transformedToOriginal(5))
        assertEquals(3, transformed.offsetMapping.transformedToOriginal(6))
    }

    @Test
    fun withoutPrefixTheTextIsUnchanged() {
        val transformed = SuffixVisualTransformation(null).filter(AnnotatedString("120"))

        assertEquals("120", transformed.text.text)
        // With a null prefix, offsets map to themselves.
        assertEquals(2, transformed.offsetMapping.originalToTransformed(2))
    }
}
