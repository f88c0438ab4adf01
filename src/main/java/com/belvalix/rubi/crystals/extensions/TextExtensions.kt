/*
 * TextStyle helpers: one turns on tabular figures, the other turns a style into a SpanStyle for
 * styling part of a text.
 */
package com.belvalix.rubi.crystals.extensions

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/**
 * Use tabular (fixed-width) figures.
 */
fun TextStyle.monospaceFont() = copy( fontFeatureSettings = "tnum" )

/**
 * Convert a TextStyle to a SpanStyle.
 * @return SpanStyle.
 */
fun TextStyle.toRSpanStyle(): SpanStyle {
    // Only character-level attributes are read, because a SpanStyle cannot hold paragraph settings
    // such as alignment or line height.
    val fontStyle = this.fontStyle
    val letterSpacing = this.letterSpacing
    val fontWeight = this.fontWeight
    val fontFamily = this.fontFamily
    val fontSize = this.fontSize
    val fontSynthesis = this.fontSynthesis
    val color = this.color
    val textDecoration = this.textDecoration
    val textGeometricTransform = this.textGeometricTransform
    val drawStyle = this.drawStyle
    // The platform style holds both paragraph and span parts. Only its span part fits a SpanStyle,
    // and a null platform style stays null.
    val platformStyle = this.platformStyle?.spanStyle
    val shadow = this.shadow
    val baselineShift = this.baselineShift

    return SpanStyle( color = color, fontSize = fontSize,
        fontWeight = fontWeight, fontStyle = fontStyle,
        fontSynthesis = fontSynthesis, fontFamily = fontFamily,
        letterSpacing = letterSpacing, baselineShift = baselineShift,
        textGeometricTransform = textGeometricTransform, textDecoration = textDecoration,
        shadow = shadow, platformStyle = platformStyle, drawStyle = drawStyle )
}
