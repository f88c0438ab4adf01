/*
 * Renders a trip-search card: a grouped-button selector picks a trip type, a remembered state
 * holds that choice, and a `when` swaps in the matching form, with a search button at the bottom.
 * Each form is a bordered Column of RSearchResultContainer rows split by Divider and filled from
 * the nullable SearchWidgetThreeDataProperties, using literal or string-resource fallbacks when a
 * field is null. Taps on the selector, swap toggle, some rows and the search button are sent
 * through the optional ActionProvider, and nothing is sent when it is null. The starting trip type
 * is read from contentProperties once, when the card is first composed.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.three

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.searchWidgets.types.common.ToggleImageButton
import com.belvalix.rubi.common.gems.searchWidgets.types.one.Divider
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetThreeDataProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetThreeContentProperties
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.groupedbutton.RGroupedButtonDefaults
import com.belvalix.rubi.crystals.groupedbutton.RGroupedButtonModel
import com.belvalix.rubi.crystals.groupedbutton.RGroupedButton
import com.belvalix.rubi.crystals.radiobutton.RGroupLabeledRadioButtonModel
import com.belvalix.rubi.crystals.radiobutton.RGroupLabeledRadioButton
import com.belvalix.rubi.crystals.search.widget.BasicSearchType
import com.belvalix.rubi.crystals.search.widget.RSearchResultContainer
import com.belvalix.rubi.crystals.search.widget.RSearchWidgetItemSelector
import com.belvalix.rubi.crystals.search.widget.RSearchWidgetToggle
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.belvalix.rubi.crystals.search.widget.SelectorWidgetType
import com.belvalix.rubi.crystals.search.widget.ToggleWidgetType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.resource.R

/**
 * List order sets the order of the buttons. Every id is a TripType because the click handler casts
 * the chosen id back to TripType.
 */
val listOfTripTypes: ArrayList<RGroupedButtonModel> = arrayListOf(
    RGroupedButtonModel("Outstation", id = TripType.OUTSTATION),
    RGroupedButtonModel("Hourly Rental", id = TripType.HOURLY_RENTAL),
    RGroupedButtonModel("Airport Transfer", id = TripType.AIRPORT),
)

@Composable
fun RSearchWidgetTypeThree(
    actionProvider: ActionProvider? = null,
    dataProperties: SearchWidgetThreeDataProperties? = null,
    contentProperties: SearchWidgetThreeContentProperties? = null,
) {
    //0 outstation //1 houRly rental //2 airport transfer
    val searchButtonText = dataProperties?.searchButtonText ?: "Search rYdes"
    // remember has no key, so this is read only on first composition. A later contentProperties
    // with a different tripType does not reset the selection; only taps change it.
    val selectedItem = remember { mutableStateOf(contentProperties?.tripType ?: TripType.OUTSTATION) }
    Column(
        modifier = Modifier
    ) {

        /** Top Selector */
        RGroupedButton(
            listOfButtons = listOfTripTypes,
            selectedItem = selectedItem.value,
            colors = RGroupedButtonDefaults.groupedButtonColors(
                textColor = RColor.FULLWHITE
            ),
        ) {
            // The cast throws ClassCastException if a button carries a non-TripType id. The state
            // is written before the action is sent, so TripTypeChanged carries the newly chosen
            // type.
            selectedItem.value = it as TripType
            actionProvider?.performedAction(SearchWidgetThreeActions.TripTypeChanged(selectedItem.value))
        }

        /** Spacer Below top Selector */
        Spacer(
            modifier = Modifier.height(18.dp)
        )

        // Writing selectedItem recomposes this block, so the previous form leaves composition and
        // the form for the new type takes its place.
        when (selectedItem.value) {
            TripType.AIRPORT -> {
                AirportTransferWidget(
                    data = dataProperties,
                    actionProvider = actionProvider,
                )
            }
            TripType.OUTSTATION -> {
                OutstationWidget(
                    data = dataProperties,
                    actionProvider = actionProvider,
                )
            }
            TripType.HOURLY_RENTAL -> {
                HourlyRentalWidget(
                    data = dataProperties,
                    actionProvider = actionProvider,
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        /** Bottom Search Button */
        RButton(
            modifier = Modifier
                .testTag("btnSearchBuses")
                .fillMaxWidth()
            ,

            buttonText = searchButtonText,
        ) {
            // The search action is built with no arguments here, so it carries neither the trip
            // type nor any field values.
            actionProvider?.performedAction(SearchWidgetActions.SearchButtonAction())
        }

    }
}

@Preview
@Composable
private fun SearchWidgetThreePreview() {
    // With every argument null, the preview shows the Outstation form, the "Search rYdes" button
    // and the literal or resource fallback labels.
    RSearchWidgetTypeThree()
}


@Composable
private fun OutstationWidget(
    data: SearchWidgetThreeDataProperties? = null,
    actionProvider: ActionProvider? = null,
) {
    Column(
        modifier = Modifier
            .borderAndClip(
                1.dp,
                RColor.OUTLINESUBTLE.getColor(),
                MaterialTheme.localShapes.shape_16dp,
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        // The Box stacks the swap toggle on top of the source and destination rows. CenterEnd plus
        // a -16dp x offset pins it near the right edge, centred on the height of those two rows.
        Box(modifier = Modifier) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
            ) {
                // Falls back to the literal "Source" when no hint is given. The provider is passed
                // so taps on this row can reach the action handler.
                RSearchResultContainer(
                    label = data?.sourceHint ?: "Source",
                    value = data?.sourceValue,
                    type = BasicSearchType.SOURCE,
                    testTag = "source",
                    provider = actionProvider,
                )
                Divider()

                RSearchResultContainer(
                    label = data?.destinationHint ?: "Destination",
                    value = data?.destinationValue,
                    type = BasicSearchType.DESTINATION,
                    testTag = "destination",
                    provider = actionProvider,
                )
                Divider()
            }

            /** Toggle Button */
            ToggleImageButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = (-16).dp),
                onClick = {
                    actionProvider?.performedAction(SearchWidgetActions.ToggleButtonAction())
                }
            )
        }

        // Unlike the other two forms, which fall back to an empty label, this one falls back to a
        // string resource. stringResource must run inside composition, which holds here.
        val dateAndTimeHint = data?.dateAndTimeHint ?: stringResource(id = R.string.date_of_journey)

        // No provider is passed to the date row, unlike the source and destination rows above.
        RSearchResultContainer(
            label = dateAndTimeHint,
            value = data?.dateAndTimeValue,
            type = BasicSearchType.DATE_OF_JOURNEY,
            testTag = "date_of_journey",
        )

        Divider()

        // isChecked is read from data on each composition and is false when data or the field is
        // null. It has no local state here.
        RSearchWidgetToggle(
            isChecked = data?.defaultToggleValue ?: false,
            toggleWidgetType = ToggleWidgetType.RETURN_TRIP,
            testTag = "date_of_journey_return",
            actionProvider = actionProvider,
        )
    }
}

@Composable
private fun HourlyRentalWidget(
    data: SearchWidgetThreeDataProperties? = null,
    actionProvider: ActionProvider? = null,
) {
    Column(
        modifier = Modifier
            .borderAndClip(
                1.dp,
                RColor.OUTLINESUBTLE.getColor(),
                MaterialTheme.localShapes.shape_16dp,
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        // Uses the same source and destination rows and fallbacks as the Outstation form, but
        // without the swap toggle overlay.
        RSearchResultContainer(
            label = data?.sourceHint ?: "Source",
            value = data?.sourceValue,
            type = BasicSearchType.SOURCE,
            testTag = "source",
            provider = actionProvider,
        )
        Divider()

        RSearchResultContainer(
            label = data?.destinationHint ?: "Destination",
            value = data?.destinationValue,
            type = BasicSearchType.DESTINATION,
            testTag = "destination",
            provider = actionProvider,
        )
        Divider()

        // With a null hint the label is an empty string, because there is no resource fallback
        // here.
        RSearchResultContainer(
            label = data?.dateAndTimeHint ?: "",
            value = data?.dateAndTimeValue,
            type = BasicSearchType.DATE_OF_JOURNEY,
            testTag = "date_of_journey",
        )
        Divider()

        // The package selector gets neither an actionProvider nor a change callback from this
        // code. Its test tag is the same one the return-trip toggle uses in the Outstation form.
        RSearchWidgetItemSelector(
            selectedValue = data?.packageValue,
            type = SelectorWidgetType.PACKAGE,
            testTag = "date_of_journey_return",
        )
    }
}

@Composable
private fun AirportTransferWidget(
    data: SearchWidgetThreeDataProperties? = null,
    actionProvider: ActionProvider? = null,
) {
    Column(
        modifier = Modifier
            .borderAndClip(
                1.dp,
                RColor.OUTLINESUBTLE.getColor(),
                MaterialTheme.localShapes.shape_16dp,
            ),
        verticalArrangement = Arrangement.Top,
    ) {

        // Takes no parameters and ignores the selection, so the From/To airport choice is never
        // passed to actionProvider or data.
        AirportTripSelector()
        Divider()

        // The labels are fixed literals, so sourceHint and destinationHint from data are not used
        // in this form.
        RSearchResultContainer(
            value = data?.sourceValue,
            label = "Select Pickup",
            type = BasicSearchType.SOURCE,
            testTag = "source",
            provider = actionProvider,
        )
        Divider()

        RSearchResultContainer(
            label = "Select Airport & Terminal",
            value = data?.destinationValue,
            type = BasicSearchType.DESTINATION,
            testTag = "destination",
            provider = actionProvider,
        )
        Divider()

        // The last row is not followed by a Divider, so the bordered Column ends directly after
        // the date row.
        RSearchResultContainer(
            label = data?.dateAndTimeHint ?: "",
            value = data?.dateAndTimeValue,
            type = BasicSearchType.DATE_OF_JOURNEY,
            testTag = "date_of_journey",
        )
    }
}

@Composable
private fun AirportTripSelector() {
    // The list is rebuilt on every recomposition of this composable. The two options use ids 4 and
    // 5.
    val radioButtonList = arrayListOf(
        RGroupLabeledRadioButtonModel(id = 4, label = "From Airport"),
        RGroupLabeledRadioButtonModel(id = 5, label = "To Airport"),
    )
    // onItemSelected is an empty lambda, so any selection stays inside RGroupLabeledRadioButton.
    RGroupLabeledRadioButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        initialSelected = 1,
        list = radioButtonList,
        onItemSelected = {},
)
}
