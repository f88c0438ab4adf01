/*
 * Renders one summary row: a label, an optional add/remove button and a trailing text, with both
 * texts struck through when the state is not enabled. The state's isEnabled drives the
 * strike-through, the button label and the trailing text's weight. Tapping the button calls
 * onClick and swaps the button for a loader until the caller supplies a new state.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.LoadingContent
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.payment.R

@Composable
fun StrikeThruTextWithActionComponent(
    strikeThruTextWithButtonUIState: StrikeThruTextWithButtonUIState,
    onClick: () -> Unit,
) {
    // Starts from isEnabled on each composition and chooses the button label and the trailing
    // text's style.
    var isSelected = strikeThruTextWithButtonUIState.isEnabled
    // Keyed on the whole state, so the loading flag resets to isActionTextLoading whenever a new
    // state arrives; until then a tapped button stays replaced by the loader.
    val isLoading = remember(key1 = strikeThruTextWithButtonUIState) { mutableStateOf(strikeThruTextWithButtonUIState.isActionTextLoading) }

    // isEnabled true gives no decoration; false gives a line through both texts.
    val textDecoration = remember(key1 = isSelected) {
        if (strikeThruTextWithButtonUIState.isEnabled) TextDecoration.None else TextDecoration.LineThrough
    }
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the label fill the width the button and trailing text leave, wrapping to
        // at most two lines.
        RText(
            text = strikeThruTextWithButtonUIState.displayText,
            modifier = Modifier.weight(1f), // Takes remaining space
            color = strikeThruTextWithButtonUIState.textColor.getColor(),
            style = MaterialTheme.getLocalTypography().body_m,
            maxLines = TextLinePolicy.TWO_LINES.value,
            textDecoration = textDecoration
        )
        if (!isLoading.value) {
            // The button shows only when actionText is non-null; its label comes from
            // getAddOnButtonText, not from actionText.
            if (strikeThruTextWithButtonUIState.actionText != null) {
                // The tap flips the local flag, notifies the caller, then sets isLoading so the
                // next frame shows the loader instead of the button.
                RTextButton(
                    onClick = {
                        isSelected = !isSelected
                        onClick.invoke()
                        isLoading.value = true
                    },
                    buttonText = stringResource(getAddOnButtonText(isSelected)),
                    color = strikeThruTextWithButtonUIState.actionTextColor
                )
            }
        } else {
            LoadingContent(modifier = Modifier.padding(horizontal = 20.dp))
        }
        // The trailing text uses body_b when isSelected and body_m otherwise, with the same
        // decoration as the label.
        RText(
            text = strikeThruTextWithButtonUIState.trailingText,
            color = strikeThruTextWithButtonUIState.textColor.getColor(),
            style = if (isSelected) MaterialTheme.getLocalTypography().body_b else MaterialTheme.getLocalTypography().body_m,
            textDecoration = textDecoration,
        )
    }
}

/**
 * true maps to R.string.remove and false to R.string.add.
 */
private fun getAddOnButtonText(isSelected: Boolean) = if (isSelected) R.string.remove else R.string.add

@Composable
@Preview
fun StrikeThruTextWithActionComponentPreview() {
    // With isEnabled true, the preview shows the remove label, bold "-123" and no strike-through.
    StrikeThruTextWithActionComponent(
        StrikeThruTextWithButtonUIState(
            textColor = RColor.PRIMARY,
            isEnabled = true,
            displayText = "travel assurance program",
            actionText = "Add",
            trailingText = "-123",
            isActionTextLoading = false
        ), onClick = {})
}
