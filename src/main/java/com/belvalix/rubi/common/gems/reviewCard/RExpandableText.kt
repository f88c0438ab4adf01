/*
 * Shows text clipped to a set number of lines, with a tappable expand label placed over the end of
 * the last visible line. Both texts report their layout into state. An effect reads both layouts,
 * walks back from the end of the ellipsized last line until the label fits, then stores the
 * label's position and a shortened copy of the text. The label stays invisible until that position
 * exists, and tapping it either calls the given callback or expands the text in place.
 */
package com.belvalix.rubi.common.gems.reviewCard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    minimizedMaxLines: Int = 2,
    textColor: Color = RColor.PRIMARYTEXT.getColor(),
    textStyle: TextStyle = MaterialTheme.localTypography.subhead_r,
    expandText: String? = "...More",
    expandTextColor: Color = RColor.LINK.getColor(),
    expandTextStyle: TextStyle = MaterialTheme.localTypography.subhead_m,
    onExpandClick: (() -> Unit)? = null
) {
    // Null means the full text is shown; remember(text) resets it, and the expanded flag, whenever
    // the text changes.
    var cutText by remember(text) { mutableStateOf<String?>(null) }
    var expanded by remember(text) { mutableStateOf(false) }
    val textLayoutResultState = remember(text) {
        mutableStateOf<TextLayoutResult?>(
            null
        )
    }
    // Unlike the other states, this one is not keyed on text, so the measured label size survives
    // a text change.
    val seeMoreSizeState = remember { mutableStateOf<IntSize?>(null) }
    val seeMoreOffsetState = remember(text) { mutableStateOf<Offset?>(null) }
    val textLayoutResult = textLayoutResultState.value
    val seeMoreSize = seeMoreSizeState.value
    val seeMoreOffset = seeMoreOffsetState.value

    LaunchedEffect(text, expanded, textLayoutResult, seeMoreSize) {
        val lastLineIndex = minimizedMaxLines - 1

        // Runs only while collapsed, with both layouts known, and only when the layout has exactly
        // minimizedMaxLines lines and the last one was cut off; for example, 2 lines gives
        // lastLineIndex 1 and needs lineCount 2.
        if (!expanded && textLayoutResult != null && seeMoreSize != null &&
            lastLineIndex + 1 == textLayoutResult.lineCount &&
            textLayoutResult.isLineEllipsized(lastLineIndex)
        ) {
            // The extra 1 cancels the decrement at the top of the loop, so the first position
            // checked is the visible line end itself.
            var endIndex = textLayoutResult.getLineEnd(lastLineIndex, visibleEnd = true) + 1
            var charBox: Rect

            // Step back until the expand label fits after the character on the last line
            do {
                endIndex--
                charBox = textLayoutResult.getCursorRect(endIndex)
            } while (charBox.left > textLayoutResult.size.width - seeMoreSize.width)

            seeMoreOffsetState.value = Offset(
                charBox.left,
                charBox.bottom - seeMoreSize.height
            )
            // The cut text replaces the full text below, freeing the space the label is drawn
            // over.
            cutText = text.substring(startIndex = 0, endIndex = endIndex)
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        RText(
            text = cutText ?: text,
            color = textColor,
            style = textStyle,
            maxLines = if (expanded) Int.MAX_VALUE else minimizedMaxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = {
                textLayoutResultState.value = it
            }
        )
        if (!expanded) {
            val density = LocalDensity.current
            RText(
                text = expandText ?: "",
                modifier = Modifier
                    .then(
                        seeMoreOffset?.let {
                            Modifier.offset(
                                x = with(density) { it.x.toDp() },
                                y = with(density) { it.y.toDp() },
                            )
                        } ?: Modifier
                    )
                    .clickable {
                        // When a callback is given, expansion is left to it and local state is
                        // unchanged.
                        if (onExpandClick != null)
                            onExpandClick()
                        else {
                            expanded = true
                            cutText = null
                        }
                    }
                    .alpha(
                        seeMoreOffset?.let {
                            1f
                        } ?: 0f
                    ),
                color = expandTextColor,
                style = expandTextStyle,
                onTextLayout = {
                    seeMoreSizeState.value = it.size
                }
            )
        }
    }
}
