/*
 * Renders a white search card with a text field on top and a full-width button below, separated by
 * a fixed gap. Taps on the field area send RisSearchAction.SearchClicked, and taps on the button
 * send ButtonClicked, both through the optional widgetAction callback. When widgetAction is null,
 * every tap is ignored. The field's onValueChange is empty, so the text shown always comes from
 * dataProperties.inputText and is never changed by input here.
 */
package com.belvalix.rubi.rails.gem.ris.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.localColors

@Composable
fun RisSearchWidget(
    dataProperties: RisSearchWidgetDataProperties,
    widgetAction: ((RisSearchAction) -> Unit)? = null
){
    // Remembered so the overlay keeps the same interaction source across recompositions, which
    // keeps its ripple state in step with taps.
    val interactionSource: MutableInteractionSource = remember {
        MutableInteractionSource()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.localColors.fullWhite)
            .padding(16.dp, 24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Using IntrinsicSize.Min sizes this Box to the text field's height, so the overlay's
        // fillMaxHeight covers exactly the field instead of an unbounded height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            RTextField(
                value = dataProperties.inputText,
                placeholder = dataProperties.hint,
                label = dataProperties.labelText,
                columnModifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // This tap target sends the same action as the overlay, so either target
                        // reaching the tap gives one SearchClicked.
                        widgetAction?.invoke(RisSearchAction.SearchClicked)
                    },
                onValueChange = {}
            )
            // Overlay over the text field so the whole area reacts to taps with a ripple
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(4.dp)
                    .clip(MaterialTheme.shapes.medium)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        onClick = { widgetAction?.invoke(RisSearchAction.SearchClicked) },
                    )
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = dataProperties.buttonText
        ) {
            // The button has its own action, so callers can tell a button press apart from a tap
            // on the field.
            widgetAction?.invoke(RisSearchAction.ButtonClicked)
        }
    }
}

@Preview
@Composable
fun SearchWidgetPreview() {
    // No widgetAction is passed, so taps in the preview do nothing.
    RisSearchWidget(
        dataProperties = RisSearchWidgetDataProperties(
            inputText = "12345",
            buttonText = "Show running status",
            hint = "Train Number or Train Name",
            labelText = "Train Number or Train Name",
            inputFieldDisabled = true
        )
    )
}
