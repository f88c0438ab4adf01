/*
 * Turns text with paired style tags such as <b>...<b> and paired colour markers such as
 * {0xFF...}...{0xFF...} into a Compose AnnotatedString. Builder gathers the text, one TextStyle
 * per tag kind and a trailing-icon flag. build() strips the markers to get the visible text and
 * maps each run to a span at its index there, appending the text only after every span is
 * recorded.
 */
package com.belvalix.rubi.ions.ui.theme.utils

import android.graphics.Color.parseColor
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

class CustomStyle {

    /**
     * Setters return this Builder for chaining; if a tag's style is left unset, its tags are still
     * removed but that tag adds no span.
     */
    class Builder {

        /**
         * Raw marked-up text; build() overwrites it with a version that has no style tags.
         */
        private var text = ""
        private var boldStyle: TextStyle? = null
        private var mediumStyle: TextStyle? = null
        private var regularStyle: TextStyle? = null
        private var lineThroughStyle: TextStyle? = null
        private var underlineStyle: TextStyle? = null
        private var isEndTextIcon = false

        fun setText(text: String): Builder {
            this.text = text
            return this
        }

        fun setTextStyleBold(bold: TextStyle): Builder {
            boldStyle = bold
            return this
        }

        fun setTextStyleMedium(medium: TextStyle): Builder {
            mediumStyle = medium
            return this
        }

        fun setTextStyleRegular(regular: TextStyle): Builder {
            regularStyle = regular
            return this
        }

        fun setTextStyleLineThrough(lineThrough: TextStyle): Builder {
            lineThroughStyle = lineThrough
            return this
        }

        fun setTextStyleUnderline(underline: TextStyle): Builder {
            underlineStyle = underline
            return this
        }

        fun setIsEndTextIcon(isEndTextIcon: Boolean): Builder {
            this.isEndTextIcon = isEndTextIcon
            return this
        }

        /**
         * Example: "a<b>bc<b>d" with a bold style gives visible text "abcd" and a bold span from 1
         * to 3, since one character precedes the run and "bc" has two.
         */
        fun build(): AnnotatedString {

            // Removes only style tags; colour markers stay so the colour pass can still find them.
            val sanitizedText =
                text.replace("<b>", "").replace("<m>", "").replace("<r>", "").replace("<lt>", "")
                    .replace("<u>", "")
            // Plain text without style tags and color markers
            val colorText = sanitizedText.replace(Regex("\\{(0xFF[0-9A-Fa-f]{6,8})\\}"), "")
            // The backreference makes a run close with the tag that opened it, and matches never
            // overlap, so in "<b>x<u>y<u><b>" the inner u run gets no span of its own.
            val tagRegex = "<(b|m|r|lt|u)>(.*?)<\\1>".toRegex() // Matches <b>...<b>, <m>...<m>, <r>...<r>, <lt>...<lt>, <u>...<u>
            // The closing marker is matched independently of the opening one; only group 1, the
            // opening colour, is applied.
            val colorRegex = "\\{(0xFF[0-9A-Fa-f]{6,8})\\}(.*?)\\{(0xFF[0-9A-Fa-f]{6,8})\\}".toRegex()
            // Any style tag or colour marker; removing these from the text before a run gives the
            // run's start in colorText.
            val markerRegex = "<(b|m|r|lt|u)>|\\{0xFF[0-9A-Fa-f]{6,8}\\}".toRegex()

            // Use AnnotatedString.Builder to apply spans
            val builder = AnnotatedString.Builder()

            var matchResult = tagRegex.findAll(text)

            matchResult.forEach { result ->

                val (tag, content) = result.destructured
                val style = when (tag) {
                    "b" -> boldStyle
                    "m" -> mediumStyle
                    "r" -> regularStyle
                    "lt" -> lineThroughStyle
                    "u" -> underlineStyle
                    else -> null
                }

                // Only font size, weight and family are copied from the TextStyle, plus a
                // decoration for lt and u; the style's colour is not carried over.
                style?.let {
                    // Removing every marker before the run turns a raw offset into a visible-text
                    // offset; the end also removes markers inside the content, such as colour
                    // markers.
                    val start = text.substring(0, result.range.first).replace(markerRegex, "").length
                    builder.addStyle(
                        style = SpanStyle(
                            fontSize = it.fontSize,
                            fontWeight = it.fontWeight,
                            fontFamily = it.fontFamily,
                            textDecoration = when (tag) {
                                "lt" -> TextDecoration.LineThrough
                                "u" -> TextDecoration.Underline
                                else -> null
                            },
                        ),
                        start = start,
                        end = start + content.replace(markerRegex, "").length
                    )
                }
            }

            // Reassigning the field means a second build() on this Builder starts from text that
            // has no style tags.
            text = sanitizedText
            matchResult = colorRegex.findAll(text)

            // Example: "x{0xFFFF0000}red{0xFFFF0000}" yields colour "#FF0000", start 1 and end 4,
            // covering "red".
            matchResult.forEach { result ->
                val color: String =
                    result.groupValues[1].let { if (it.startsWith("0xFF")) it.replace("0xFF", "#") else it }
                val content: String = result.groupValues[2]
                val start = text.substring(0, result.range.first).replace(markerRegex, "").length

                builder.addStyle(
                    style = SpanStyle(
                        color = Color(parseColor(color)),
                    ),
                    start = start,
                    end = start + content.length
                )
            }
            // Spans were added with indices into this string, which has no markers.
            builder.append(colorText)

            if (isEndTextIcon) {
                // A composable showing this string must supply inlineContent under this id for the
                // placeholder to render.
                builder.appendInlineContent("endOfTextImageId")
            }

            return builder.toAnnotatedString()
        }


    }
}
