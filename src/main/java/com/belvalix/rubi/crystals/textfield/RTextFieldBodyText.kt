/*
 * Renders one fixed string in the theme's body_r style; RTextFieldDecorationBox fills the text
 * field's placeholder slot with it, passing the field's supportingText.
 */
package com.belvalix.rubi.crystals.textfield

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 *
 * Text Field Body Text.
 *
 * @param text to be shown.
 * @param maxLines on text.
 *
 */
internal class RTextFieldBodyText(
    private val text: String,
    private val maxLines: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Compose's Text needs maxLines of at least 1; text beyond that many lines is cut off and
        // ends in an ellipsis.
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = MaterialTheme.localTypography.body_r
        )
    }

}
