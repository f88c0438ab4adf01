/*
 * Builds a bus-search form in Jetpack Compose with a bordered card of source, destination,
 * journey-date and return-date fields, followed by a full-width search button.
 * RSearchWidgetTypeFour stacks the card from MainContent above the button, and MainContent places
 * the fields using the shared Divider. Every user interaction is reported to one ActionProvider,
 * either directly through performedAction or by passing it to the child field composables. Each
 * label falls back to a string resource when the data object or its hint is null, so the form can
 * render with no data at all.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.four

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.searchWidgets.types.common.ToggleImageButton
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetFourDataProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetFourContentProperties
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.search.widget.BasicSearchType
import com.belvalix.rubi.crystals.search.widget.RDateSelectorWithScroll
import com.belvalix.rubi.crystals.search.widget.RSearchResultContainer
import com.belvalix.rubi.crystals.search.widget.RSearchWidgetWithCross
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.belvalix.rubi.crystals.search.widget.SearchWidgetCrossType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.resource.R

/**
 * Both parameters are nullable. With a null onclick, button taps are dropped silently. With null
 * dataProperties, for example, the button reads the search_buses resource string and every field
 * shows its resource hint with no value.
 */
@Composable
fun RSearchWidgetTypeFour(
    onclick: ActionProvider? = null,
    dataProperties: SearchWidgetFourDataProperties? = null,
    contentProperties: SearchWidgetFourContentProperties? = null // currently unused
) {
    Column {
        MainContent(onclick = onclick, data = dataProperties)
        Spacer(modifier = Modifier.height(16.dp))
        // Tapping the button sends a new SearchButtonAction to the provider. Hosts tell this tap
        // apart from field and toggle taps by the action type alone.
        RButton(
            modifier = Modifier
                .testTag("btnSearchBuses")
                .fillMaxWidth(),
            content = RContent(
                type = RContentType.LOCAL_ID,
                source = com.belvalix.rubi.ions.R.drawable.iconbutton
            ),
            buttonText = dataProperties?.searchButtonText ?: stringResource(R.string.search_buses),
            onClick = {
                onclick?.performedAction(
                    SearchWidgetActions.SearchButtonAction()
                )
            }
        )
    }
}


/**
 * The field composables receive the provider itself, so their own taps reach the same handler as
 * the toggle and search buttons.
 */
@Composable
private fun MainContent(
    onclick: ActionProvider? = null,
    data: SearchWidgetFourDataProperties? = null
) {
    // The borderAndClip modifier frames all four fields with a 1dp outline in the subtle outline
    // colour, using the 16dp shape, so they form one card.
    Column(
        modifier = Modifier
            .borderAndClip(
                width = 1.dp,
                color = RColor.OUTLINESUBTLE.getColor(),
                shape = MaterialTheme.localShapes.shape_16dp
            )
    ) {
        // The Box overlays the toggle button on the source and destination column. The toggle is
        // not a row of its own.
        Box {
            Column(modifier = Modifier) {
                RSearchResultContainer(
                    label = data?.sourceHint ?: stringResource(R.string.source),
                    value = data?.sourceValue,
                    provider = onclick,
                    type =  BasicSearchType.SOURCE,
                    testTag = "source"
                )
                Divider()
                RSearchResultContainer(
                    label = data?.destinationHint ?: stringResource(R.string.destination),
                    value = data?.destinationValue,
                    provider = onclick,
                    type =  BasicSearchType.DESTINATION,
                    testTag = "destination"
                )
                Divider()
            }
            // CenterEnd alignment centres the toggle vertically across both location rows. The
            // -16dp x offset pulls it in from the right edge. A tap sends ToggleButtonAction.
            ToggleImageButton(
                modifier = Modifier
                    .align(
                        Alignment.CenterEnd
                    )
                    .offset(x = (-16).dp),
                onClick = {
                    onclick?.performedAction(
                        SearchWidgetActions.ToggleButtonAction()
                    )
                }
            )
        }
        RDateSelectorWithScroll(
            label = data?.dateAndTimeHint ?: stringResource(R.string.date_of_journey),
            value = data?.dateAndTimeValue,
            provider = onclick,
            testTag = "date_of_journey"
        )
        Divider()
        // A null returnDateValue is turned into an empty string here. The other fields pass their
        // values on unchanged, so they may be null.
        RSearchWidgetWithCross(
            label = data?.returnDateHint ?: stringResource(R.string.date_of_return_optional),
            returnDate = data?.returnDateValue ?: "",
            testTag = "date_of_journey_return",
            type = SearchWidgetCrossType.DATE_OF_JOURNEY_RETURN,
            provider = onclick
        )
    }
}


/**
 * Draws a full-width 1dp line in the same outline colour as the card border, so the separators
 * match the frame.
 */
@Composable
fun Divider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(RColor.OUTLINESUBTLE.getColor())
    )
}
