/*
 * Renders text with the app's default primary text color and ellipsis overflow. A CharSequence
 * entry point picks the String or AnnotatedString overload, and both of those forward every
 * argument to Material3 Text. HTML markup goes another way: it is parsed into a Spanned and shown
 * in a classic TextView hosted through AndroidView. A private helper maps Compose alignment to
 * View alignment constants for that TextView. Only the font size from the style reaches the
 * TextView.
 */
package com.belvalix.rubi.crystals.text

import android.text.Html
import android.text.TextUtils
import android.view.View.TEXT_ALIGNMENT_CENTER
import android.view.View.TEXT_ALIGNMENT_TEXT_END
import android.view.View.TEXT_ALIGNMENT_TEXT_START
import android.widget.TextView
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RText(
    text: CharSequence,
    modifier: Modifier = Modifier,
    color: Color = RColor.PRIMARYTEXT.color,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    textDecoration: TextDecoration = TextDecoration.None,
    textAlign: TextAlign = TextAlign.Start,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The smart cast in each branch makes Kotlin pick the typed overload below instead of this
    // one, so the call does not recurse. A StringBuilder or Spanned matches neither branch.
    when (text) {
        is String -> RText(
            text = text,
            modifier = modifier,
            color = color,
            style = style,
            maxLines = maxLines,
            overflow = overflow,
            softWrap = softWrap,
            textDecoration = textDecoration,
            textAlign = textAlign,
            onTextLayout = onTextLayout,
        )
        is AnnotatedString -> RText(
            text = text,
            modifier = modifier,
            color = color,
            style = style,
            maxLines = maxLines,
            overflow = overflow,
            softWrap = softWrap,
            textDecoration = textDecoration,
            textAlign = textAlign,
            onTextLayout = onTextLayout,
        )
        // Other CharSequence types render nothing
        else -> {}
    }
}

@Composable
fun RText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = RColor.PRIMARYTEXT.color,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    textDecoration: TextDecoration = TextDecoration.None,
    textAlign: TextAlign = TextAlign.Start,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Material3 Text uses the color argument when it is specified and falls back to style.color
    // only otherwise. Because the default is a concrete RColor value, the style's color applies
    // only if a caller passes Color.Unspecified.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        softWrap = softWrap,
        textDecoration = textDecoration,
        textAlign = textAlign,
        onTextLayout = onTextLayout,
        style = style,
    )
}

@Composable
fun RText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = RColor.PRIMARYTEXT.color,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    textDecoration: TextDecoration = TextDecoration.None,
    textAlign: TextAlign = TextAlign.Start,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // This matches the String overload, but span styles inside the AnnotatedString still apply on
    // top of color and style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        softWrap = softWrap,
        textDecoration = textDecoration,
        textAlign = textAlign,
        onTextLayout = onTextLayout,
        style = style,
    )
}

@Composable
fun RHtmlText(
    htmlText: String,
    modifier: Modifier = Modifier,
    color: Color = RColor.PRIMARYTEXT.color,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    textDecoration: TextDecoration = TextDecoration.None,
    textAlign: TextAlign = TextAlign.Start,
) {
    // The update block runs on every recomposition, so these values are reapplied to the
    // TextView. FROM_HTML_MODE_LEGACY separates block elements with two newlines.
    val spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
    // The factory creates the TextView once and reuses it across recompositions, so each property
    // set in update persists until it is set again.
    AndroidView(
        factory = { context -> TextView(context) },
        update = { textView ->
            textView.apply {
                text = spanned
                // TextView.setTextSize(float) reads its value as sp, so the raw number of the
                // Compose unit carries over. For example, 16.sp gives 16f, which the TextView
                // treats as 16sp.
                textSize = style.fontSize.value
                // This packs the Compose color into an ARGB int. For example, Color.Red becomes
                // 0xFFFF0000.
                setTextColor(color.toArgb())
                setMaxLines(maxLines)
                textAlignment = textAlignmentMapper(textAlign)
                // Overflow values other than Ellipsis leave the TextView's ellipsize setting as it
                // already was.
                if (overflow == TextOverflow.Ellipsis) {
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        },
        modifier = modifier,
    )
}

/**
 * Only Start, End and Center have direct View equivalents. Justify and any other value fall back
 * to TEXT_ALIGNMENT_TEXT_START.
 */
private fun textAlignmentMapper(align: TextAlign) =
    when (align) {
        TextAlign.Start -> TEXT_ALIGNMENT_TEXT_START
        TextAlign.End -> TEXT_ALIGNMENT_TEXT_END
        TextAlign.Center -> TEXT_ALIGNMENT_CENTER
        else -> TEXT_ALIGNMENT_TEXT_START
    }
