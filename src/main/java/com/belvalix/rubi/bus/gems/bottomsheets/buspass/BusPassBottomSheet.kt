/*
 * Renders a bus search form: a bordered card with source and destination fields and a rotating
 * swap button, a bordered date selector, and a full-width search button. Each user action goes out
 * through the optional ActionProvider as a SearchWidgetActions value. The sheet keeps no search
 * state of its own; the caller must supply fresh data to show new values, and only the swap
 * button's angle is remembered here. When isCitySelectionEnabled is false, both city fields are
 * greyed and receive no provider, while the swap, date and search controls still get it. With a
 * null provider the sheet only displays data.
 */
package com.belvalix.rubi.bus.gems.bottomsheets.buspass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Search
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RFloatingButton
import com.belvalix.rubi.crystals.extensions.animateRotation
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.search.widget.BasicSearchType
import com.belvalix.rubi.crystals.search.widget.RDateSelectorWithScroll
import com.belvalix.rubi.crystals.search.widget.RSearchResultContainer
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes

@Composable
fun RBusPassBottomSheet(
    data: BusPassBottomSheetDataProperties, provider: ActionProvider? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp), verticalArrangement = Arrangement.Top
    ) {
        // The city card reads its outline colour and 16dp shape here; the date card below reads
        // the same values inline, so both cards must be changed together to stay alike.
        val outlineColor = RColor.OUTLINESUBTLE.getColor()
        val shape = MaterialTheme.getLocalShapes().shape_16dp
        Box(
            modifier = Modifier.borderAndClip(
                width = 1.dp, color = outlineColor, shape = shape
            )
        ) {
            Column {
                // A null color leaves the field's own default colouring; the disabled text colour
                // is forced only when city selection is off, matching the removed provider.
                RSearchResultContainer(
                    label = data.sourceHint,
                    value = data.sourceValue,
                    color = if (!data.isCitySelectionEnabled) RColor.PRIMARYTEXTDISABLED else null,
                    painter = data.sourceIcon ?: painterResource(R.drawable.rubi_ic_bus_icon),
                    provider = if (data.isCitySelectionEnabled) provider else null,
                    type = BasicSearchType.SOURCE,
                    testTag = "source"
                )
                // The divider sits between the two fields inside the shared border, so the two
                // cities read as one card.
                Divider()
                RSearchResultContainer(
                    label = data.destinationHint,
                    value = data.destinationValue,
                    color = if (!data.isCitySelectionEnabled) RColor.PRIMARYTEXTDISABLED else null,
                    painter = data.destinationIcon
                        ?: painterResource(R.drawable.rubi_ic_bus_icon),
                    provider = if (data.isCitySelectionEnabled) provider else null,
                    type = BasicSearchType.DESTINATION,
                    testTag = "destination"
                )
            }
            // Declared after the Column inside the Box, so it is drawn on top of the fields,
            // centred vertically at the right edge and pulled 16dp inward.
            ToggleImageButton(
                modifier = Modifier
                    .align(Alignment.Companion.CenterEnd)
                    .offset(
                        x = -((16).dp)
                    )
            ) {
                // Sends the swap action even when city selection is disabled, because this uses
                // the provider directly. The button still turns when the provider is null.
                provider?.performedAction(SearchWidgetActions.ToggleButtonAction())
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier = Modifier.borderAndClip(
                width = 1.dp, color = RColor.OUTLINESUBTLE.getColor(), shape = MaterialTheme.getLocalShapes().shape_16dp
            )
        ) {
            // When dateAndTimeHint is null, the label falls back to the shared date-of-journey
            // string resource.
            RDateSelectorWithScroll(
                provider = provider,
                label = data.dateAndTimeHint ?: stringResource(com.lorralin.core.resource.R.string.date_of_journey),
                value = data.dateAndTimeValue,
                testTag = "date_of_journey"
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Falls back to the sharp Search icon when no leading icon is given.
        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = data.searchButtonText,
            leadingIcon = data.leadingIcon ?: Icons.Sharp.Search,
            onClick = {
                provider?.performedAction(SearchWidgetActions.SearchButtonAction())
            }
        )
    }
}

@Composable
fun ToggleImageButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Held with remember, so the angle survives recomposition but returns to 0 when the button
    // leaves composition.
    var rotation by remember { mutableStateOf(0f) }
    RFloatingButton(
        modifier = modifier.animateRotation(rotation, 500),
        enabled = true,
        colors = RButtonDefaults.buttonDefaultColors(backgroundColor = RColor.OUTLINE),
        onClick = {
            onClick()
            // Turn the button half a round on every click
            rotation = (rotation + 180f) % 360
        },
        content = ComposableSingletonsBusPassBottomSheetKt.lambda1
    )
}


/**
 * Builds sample data and renders the sheet with no provider, so nothing is dispatched and city
 * selection takes the data's default setting.
 */
@Composable
private fun RBusPassBottomSheetPreview() {
    val data = BusPassBottomSheetDataProperties(
        sourceHint = "From",
        sourceValue = "Singapore",
        sourceIcon = painterResource(R.drawable.rubi_ic_bus_icon),
        destinationHint = "To",
        destinationValue = "Kuala Lumpur",
        destinationIcon = painterResource(R.drawable.rubi_ic_bus_icon),
        dateAndTimeHint = "Date of journey",
        dateAndTimeValue = "Fri 08-Oct",
        leadingIcon = Icons.Sharp.Search
    )
    RBusPassBottomSheet(
        data = data, provider = null
    )
}
