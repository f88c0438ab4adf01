/*
 * Renders limited HTML in two ways: HtmlText shows it in a platform TextView through HtmlCompat,
 * and parseHtml turns <br>, <b>, <i> and <u> into an AnnotatedString. parseHtml replaces line
 * breaks and then hands the text to appendStyledText, which recursively pushes a span style at
 * each opening tag, pops it at each closing tag, and appends the text in between.
 */
package com.lorralin.redpay.corev2.utilities

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/**
 * Linked map keeps the order b, i, u.
 */
val tags = linkedMapOf("<b>" to "</b>", "<i>" to "</i>", "<u>" to "</u>")

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    html: String
) {
    // The TextView is created once, and update runs again on recomposition, so a changed html
    // string replaces the text shown.
    AndroidView(
        factory = { context -> TextView(context) },
        modifier = modifier,
        update = {
            it.text = HtmlCompat.fromHtml(
                html,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
    )
}

// Walks the text tag by tag: a leading closing tag pops the current style, a leading opening tag
// pushes its style, and plain text up to the next tag is appended as is.
private fun appendStyledText(
    text: String,
    builder: AnnotatedString.Builder
) {
    // Tags are matched case-sensitively and in map order, and the first tag that prefixes the text
    // wins.
    val matchedStartKey = tags.filter { text.startsWith(it.key) }
        .keys.firstOrNull()
    val matchedEndKey = tags.values
        .firstOrNull { text.startsWith(it) }

    if (tags.values.any { text.startsWith(it) }) {
        // Pop ends the most recently pushed style, whichever tag the closing tag names.
        builder.pop()

        appendStyledText(text.removeRange(0, matchedEndKey?.length ?: 0), builder)
    } else if (tags.keys.any { text.startsWith(it) }) {
        val style = when (matchedStartKey) {
            "<b>" -> SpanStyle(fontWeight = FontWeight.Bold)
            "<i>" -> SpanStyle(fontStyle = FontStyle.Italic)
            "<u>" -> SpanStyle(textDecoration = TextDecoration.Underline)
            else -> throw IllegalArgumentException("Tag $matchedStartKey is not valid.")
        }
        builder.pushStyle(style)

        appendStyledText(text.removeRange(0, matchedStartKey?.length ?: 0), builder)
    } else if(tags.entries.any { text.contains(it.key) || text.contains(it.value) }) {
        // Position of the earliest opening tag found anywhere in the text.
        val tagStartIndex = tags.keys.map { text.indexOf(it) }
            .filter { it != -1 }.minOrNull() ?: -1

        val tagEndIndex = tags.values.map { text.indexOf(it) }
            .filter { it != -1 }.minOrNull() ?: -1

        val tagIndex = if (tagStartIndex == -1) tagEndIndex
        else if(tagEndIndex != -1) {
            minOf(tagStartIndex, tagEndIndex)
        } else {
            tagStartIndex
        }
        builder.append(text.substring(0, tagIndex))

        appendStyledText(text.removeRange(0, tagIndex), builder)
    } else {
        builder.append(text)
    }
}

fun String.parseHtml(): AnnotatedString {
    val result = this.replace("<br>", "\n")
    return buildAnnotatedString {
        appendStyledText(result, this)
    }

}
