/*
 * Renders HTML text in Compose in two ways. HtmlText hosts a platform TextView that parses the
 * markup itself. parseHtml turns <br> into newlines, then applyHtmlTags recursively feeds b, i and
 * u tags into an AnnotatedString.Builder as nested styles. The tags map drives all the matching,
 * and each closing tag pops the style pushed most recently.
 */
package com.lorralin.redpay.core.utilities

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import kotlin.math.min

@Composable
fun HtmlText(modifier: Modifier = Modifier, html: String) {
    AndroidView(
        modifier = modifier,
        factory = { context -> TextView(context) },
        update = { it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT) }
    )
}

@JvmField
val tags: LinkedHashMap<String, String> = linkedMapOf("<b>" to "</b>",
    "<i>" to "</i>", "<u>" to "</u>")

// Walks the text tag by tag: closing tags pop a style, opening tags push one, plain text is appended.
fun applyHtmlTags(text: String, builder: AnnotatedString.Builder){
    val singleTagStart = tags.keys.firstOrNull {
        text.startsWith(it)
    }
    val singleTagEnd = tags.values.firstOrNull {
        text.startsWith(it)
    }
    when{
        // Closing tags are checked before opening ones. A closing tag pops the latest pushed
        // style, whichever tag pushed it.
        tags.entries.any { text.startsWith(it.value) } -> {
            builder.pop()
            applyHtmlTags(text.removeRange(0, singleTagEnd!!.length).toString(), builder)
        }

        tags.entries.any { text.startsWith(it.key) } -> {
            when(singleTagStart!!){
                "<b>" -> {
                    builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                    applyHtmlTags(text.removeRange(0, singleTagStart.length).toString(), builder)
                }
                "<i>" -> {
                    builder.pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
                    applyHtmlTags(text.removeRange(0, singleTagStart.length).toString(), builder)
                }
                "<u>" -> {
                    builder.pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
                    applyHtmlTags(text.removeRange(0, singleTagStart.length).toString(), builder)
                }
                else -> {
                    throw IllegalArgumentException("Tag $singleTagStart is not valid.")
                }
            }
        }

        tags.entries.any {
            text.contains(it.key) || text.contains(it.value)
        } -> {
            // Each of these is one index: the earliest position of any opening tag, and of any
            // closing tag. Each is -1 when no such tag occurs.
            val tagStartIndices = tags.keys.map { text.indexOf(it) }.filter { it != -1 }.minOrNull() ?: -1
            val tagEndIndices = tags.values.map { text.indexOf(it) }.filter { it != -1 }.minOrNull() ?: -1
            val textLength = when(tagStartIndices != -1 ){
                true -> {
                    when(tagEndIndices != -1){
                        true -> {
                            min(tagStartIndices, tagEndIndices)
                        }
                        else -> {
                            tagStartIndices
                        }
                    }
                }
                else -> {
                    tagEndIndices
                }
            }
            // Text before the earliest tag is appended as is. For example, "a<b>c</b>" appends
            // "a", pushes bold, appends "c", pops, and ends with an empty append.
            builder.append(
                text = text.substring(0, textLength)
            )
            applyHtmlTags(text.removeRange(0, textLength).toString(), builder)
        }

        else -> builder.append(text)
    }
}

fun String.parseHtml(): AnnotatedString {
    // The <br> tags must become newlines first, because applyHtmlTags would otherwise leave them
    // as literal text.
    var inputString = this.replace("<br>", "\n")
    val builder = AnnotatedString.Builder()
    applyHtmlTags(inputString, builder)
    return builder.toAnnotatedString()
}
