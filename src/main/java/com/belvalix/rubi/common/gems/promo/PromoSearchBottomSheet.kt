/*
 * Renders a promo search sheet with a bordered card and a full-width search button below it. The
 * card holds source and destination rows, a swap toggle and a date selector. User actions go to
 * the optional ActionProvider as SearchWidgetActions; with no provider, the toggle and search
 * button do nothing. isCitySelectionEnabled greys out the two city rows and withholds the provider
 * from them only, while the toggle, date selector and button always receive it. Text and icons
 * come from PromoSearchBottomSheetDataProperties, with a bus icon, a search icon or a string
 * resource used where a value is null.
 */
package com.belvalix.rubi.common.gems.promo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Search
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.searchWidgets.types.common.ToggleImageButton
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.search.widget.BasicSearchType
import com.belvalix.rubi.crystals.search.widget.RDateSelectorWithScroll
import com.belvalix.rubi.crystals.search.widget.RSearchResultContainer
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes

/**
 * The provider defaults to null, so the sheet can render without wiring any actions.
 */
@Composable
fun RPromoSearchBottomSheet(
    data: PromoSearchBottomSheetDataProperties,
    provider: ActionProvider? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
        ) {
            // Clips the content to the 16dp theme shape and draws a 1dp subtle outline, so the
            // rows below share one rounded border.
            Column(modifier = Modifier.borderAndClip(
                1.dp,
                RColor.OUTLINESUBTLE.getColor(),
                MaterialTheme.getLocalShapes().shape_16dp)) {
                // A Box is used so the toggle button can be layered over the stacked city rows
                // instead of taking its own space in the column.
                Box(modifier = Modifier) {
                    Column {
                        // When city selection is disabled, the row gets the disabled text colour
                        // and a null provider; when enabled, both become null and provider
                        // respectively, leaving the colour choice to RSearchResultContainer.
                        RSearchResultContainer(
                            label = data.sourceHint,
                            value = data.sourceValue,
                            color = if(!data.isCitySelectionEnabled)RColor.PRIMARYTEXTDISABLED else null,
                            painter = data.sourceIcon ?: painterResource(id = R.drawable.rubi_ic_bus_icon),
                            provider = if(data.isCitySelectionEnabled) provider else null,
                            type = BasicSearchType.SOURCE,
                            testTag = "source"
                        )
                        Divider()
                        // Applies the same enable and disable rule as the source row, so both city
                        // rows always change state together.
                        RSearchResultContainer(
                            label = data.destinationHint,
                            value = data.destinationValue,
                            color =  if(!data.isCitySelectionEnabled)RColor.PRIMARYTEXTDISABLED else null,
                            painter = data.destinationIcon ?: painterResource(id = R.drawable.rubi_ic_bus_icon),
                            provider = if(data.isCitySelectionEnabled) provider else null,
                            type = BasicSearchType.DESTINATION,
                            testTag = "destination"
                        )
                    }
                    // The button aligns to the right edge and is vertically centred across both
                    // rows, with a -16dp x offset pulling it inward from the border.
                    ToggleImageButton(modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .offset(x = (-16).dp),
                        onClick = {
                            provider?.performedAction(SearchWidgetActions.ToggleButtonAction())
                        }
                    )
                }
                Divider()
                // Receives the provider whatever the city flag is, so the date stays selectable
                // when the cities are locked; the label falls back to a resource string when
                // dateAndTimeHint is null.
                RDateSelectorWithScroll(
                    provider = provider,
                    label = data.dateAndTimeHint ?: stringResource(id = com.lorralin.core.resource.R.string.date_of_journey),
                    value = data.dateAndTimeValue,
                    testTag = "date_of_journey"
                )
            }
            Box(modifier = Modifier.borderAndClip(
                1.dp,
                RColor.OUTLINESUBTLE.getColor(),
                MaterialTheme.getLocalShapes().shape_16dp)) {

            }
        // Adds a fixed 16dp gap between the card section and the search button.
        Spacer(modifier = Modifier.height(16.dp))
        // Falls back to Icons.Sharp.Search when leadingIcon is null; the click sends
        // SearchButtonAction only if a provider exists.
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

/**
 * Shows the enabled state with sample text, with no provider, so the toggle and search button are
 * inert.
 */
@Preview
@Composable
private fun RPromoSearchBottomSheetPreview() {
    RPromoSearchBottomSheet(
        PromoSearchBottomSheetDataProperties(
        sourceHint = "From",
        sourceValue = "Singapore",
        sourceIcon = painterResource(id = R.drawable.rubi_ic_bus_icon),
        destinationHint = "To",
        destinationValue = "Kuala Lumpur",
        destinationIcon = painterResource(id = R.drawable.rubi_ic_bus_icon),
        dateAndTimeHint = "Date of journey",
        dateAndTimeValue = "Fri 08-Oct",
        leadingIcon = Icons.Sharp.Search,
        isCitySelectionEnabled = true
    ),
    )
}
