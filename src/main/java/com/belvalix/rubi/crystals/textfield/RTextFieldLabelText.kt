/*
 * Draws the text field's label: only text is displayed, while prefix and suffix are joined solely
 * to choose its style through RTextFieldDefaults.labelStyle.
 */
package com.belvalix.rubi.crystals.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

internal class RTextFieldLabelText(
    private val prefix: String,
    private val suffix: String?,
    private val interactionSource: MutableInteractionSource,
    private val text: String,
    private val maxLines: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null suffix adds nothing, so prefix "ab" gives the key "ab" with suffix null and "abc"
        // with suffix "c".
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = RTextFieldDefaults.labelStyle("$prefix${suffix?: ""}", interactionSource)
        )
    }
}
