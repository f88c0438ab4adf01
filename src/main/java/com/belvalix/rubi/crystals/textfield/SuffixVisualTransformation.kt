package com.belvalix.rubi.crystals.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class SuffixVisualTransformation(
    private val prefix: String?,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // A null prefix leaves the text and offsets unchanged. Otherwise prefixFilter gets the
        // prefix with one space added, so "Rs" becomes "Rs ".
        return if (prefix != null) prefixFilter("$prefix ", text)
        else TransformedText(text, OffsetMapping.Identity)
    }
}

/**
 * Shows prefix before the text; cursor offsets move past it, and offsets inside it map to the
 * start of the text.
 */
private fun prefixFilter(prefix: String, text: AnnotatedString): TransformedText {
    val offsetMapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int = offset + prefix.length
        override fun transformedToOriginal(offset: Int): Int = (offset - prefix.length).coerceIn(0, text.length)
    }
    return TransformedText(AnnotatedString(prefix) + text, offsetMapping)
}
