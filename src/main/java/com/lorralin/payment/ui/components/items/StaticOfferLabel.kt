/*
 * Builds a RowScope content lambda that shows the given text in normal font weight.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal fun StaticOfferLabel(text: String): @Composable() (RowScope.() -> Unit) = {
    Text(
        text = text,
        fontWeight = FontWeight.Normal,
    )
}
