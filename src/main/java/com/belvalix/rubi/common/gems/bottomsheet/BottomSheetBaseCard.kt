/*
 * Lays out a bottom sheet card as a column, with caller content on top and an optional footer of
 * full-width buttons below it. Each button passes its own action to the one shared onClick
 * callback, which may be null.
 */
package com.belvalix.rubi.common.gems.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton

@Composable
internal fun BottomSheetBaseCard(
    actionText: String? = null,
    secondaryText: String? = null,
    onClick: ((BottomSheetAction) -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Column(verticalArrangement = Arrangement.Top) {
        content()
        // The footer is placed after content so the buttons sit below it.
        FooterView(actionText = actionText, secondaryText = secondaryText, onClick = onClick)
    }
}

@Composable
@Preview
private fun BottomSheetBaseViewPreview() {
    // Passes both labels and empty content, so only the two buttons show.
    BottomSheetBaseCard("Apply Action ", "Secondary Action") {}
}

@Composable
private fun FooterView(
    actionText: String?,
    secondaryText: String?,
    onClick: ((BottomSheetAction) -> Unit)?,
) {
    // The footer is only shown when at least one of the two buttons has text
    if (!actionText.isNullOrEmpty() || !secondaryText.isNullOrEmpty()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // A non-null empty label still gets a button when the other label has text, e.g.
            // actionText "" with secondaryText "Cancel".
            actionText?.let { tittle ->
                RButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = tittle,
                    enabled = true,
                    onClick = { onClick?.invoke(BottomSheetAction.BottomSheetActionTap()) }
                )
            }

            // With a null onClick both buttons stay enabled, but tapping them does nothing.
            secondaryText?.let { title ->
                ROutlineButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = title,
                    enabled = true
                ) { onClick?.invoke(BottomSheetAction.BottomSheetSecondaryActionTab) }
            }
        }
    }
}
