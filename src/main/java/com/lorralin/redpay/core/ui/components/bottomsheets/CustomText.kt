package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Button label text. GUESS: exists nowhere in the tree; its callers (LinkWalletBottomSheetComponent)
 * pass only the text and a style, so it shows them as a plain Text.
 */
@Composable
internal fun CustomText(text: String, style: TextStyle) {
    Text(text = text, style = style)
}
