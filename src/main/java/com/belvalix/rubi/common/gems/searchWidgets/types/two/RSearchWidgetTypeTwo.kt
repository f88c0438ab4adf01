/*
 * Builds a ferry search form in Jetpack Compose: route and date rows inside one rounded, bordered
 * card, a passenger counter card below it, and a full-width search button. Each section that
 * RSearchWidgetTypeTwo draws takes the same optional ActionProvider and passes user taps to it,
 * either as SearchWidgetActions or through the crystal components. The caller therefore owns all
 * state and decides how to react. Every label and value falls back to a fixed string, a string
 * resource or a number when the data properties or a single field is null. TripSelector is a
 * separate radio group that RSearchWidgetTypeTwo does not call.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.two

import androidx.compose.foundation.background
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.searchWidgets.types.common.ToggleImageButton
import com.belvalix.rubi.common.gems.searchWidgets.types.one.Divider
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetTwoDataProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetTwoContentProperties
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.radiobutton.RGroupLabeledRadioButton
import com.belvalix.rubi.crystals.radiobutton.RGroupLabeledRadioButtonModel
import com.belvalix.rubi.crystals.search.widget.BasicSearchType
import com.belvalix.rubi.crystals.search.widget.CounterWidgetType
import com.belvalix.rubi.crystals.search.widget.RSearchResultContainer
import com.belvalix.rubi.crystals.search.widget.RSearchWidgetCounter
import com.belvalix.rubi.crystals.search.widget.RSearchWidgetWithCross
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.belvalix.rubi.crystals.search.widget.SearchWidgetCrossType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes

/**
 * Stacks the sections from top to bottom. Route and dates share one border so they read as a
 * single card, and the passenger card sits apart after its own spacer, followed by a 16dp gap
 * before the button. Every forwarding call uses a safe call, so with a null onclick all taps are
 * ignored.
 */
@Composable
fun RSearchWidgetTypeTwo(
    onclick: ActionProvider? = null,
    dataProperties: SearchWidgetTwoDataProperties? = null,
    contentProperties: SearchWidgetTwoContentProperties? = null
) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        Column(
            //highlight for ferry
            modifier = Modifier.borderAndClip(
                1.dp,
                RColor.OUTLINESUBTLE.getColor(),
                MaterialTheme.getLocalShapes().shape_16dp
            ),
            verticalArrangement = Arrangement.Top
        ) {
            SourceAndDestination(onclick, dataProperties)
            DatePicker(onclick, dataProperties)
        }

        PassengerList(onclick, dataProperties)
        Spacer(modifier = Modifier.height(16.dp))

        // The button text falls back to "Search Ferry" when dataProperties or its searchButtonText
        // is null.
        RButton(
            modifier = Modifier
                .testTag("btnSearchBuses")
                .fillMaxWidth(),
            buttonText = dataProperties?.searchButtonText ?: "Search Ferry",
            leadingIcon = Icons.Sharp.Search,
        ) {
            // Each click creates and sends a new SearchButtonAction instance.
            onclick?.performedAction(SearchWidgetActions.SearchButtonAction())
        }

    }
}

@Composable
fun SourceAndDestination(
    onclick: ActionProvider? = null,
    data: SearchWidgetTwoDataProperties? = null
) {
    // The Box lets the toggle button overlay the two route rows instead of taking its own layout
    // space.
    Box {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            RSearchResultContainer(
                label = data?.sourceHint ?: "Source",
                value = data?.sourceValue,
                painter = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_ferry_icon),
                provider = onclick,
                type = BasicSearchType.SOURCE,
                testTag = "source",
            )
            // Unlike the source and destination rows, which pass a null value through, the date
            // rows below replace a missing value with an empty string.
            Divider()
            RSearchResultContainer(
                label = data?.destinationHint ?: "Destination",
                value = data?.destinationValue,
                painter = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_ferry_icon),
                provider = onclick,
                type = BasicSearchType.DESTINATION,
                testTag = "destination",
            )
            // This trailing divider separates the destination row from the date rows, which
            // DatePicker adds to the same bordered Column.
            Divider()
        }
        // The button is aligned to the vertical centre of the end edge and moved 16dp inward, so
        // it sits between the source and destination rows.
        ToggleImageButton(
            Modifier
                .align(Alignment.CenterEnd)
                .offset((-16).dp)
        ) {
            // Only the tap is reported here; the shown values come from data, so any change to
            // them must arrive through new data properties.
            onclick?.performedAction(SearchWidgetActions.ToggleButtonAction())
        }
    }
}

@Composable
fun DatePicker(
    onclick: ActionProvider? = null,
    data: SearchWidgetTwoDataProperties? = null
) {
    // The label falls back to a string resource rather than a fixed text, and a missing value
    // becomes an empty string.
    RSearchResultContainer(
        label = data?.dateAndTimeHint ?: stringResource(id = com.lorralin.core.resource.R.string.date_of_journey),
        value = data?.dateAndTimeValue ?: "",
        painter = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_calender),
        provider = onclick,
        type = BasicSearchType.DATE_OF_JOURNEY,
        testTag = "date_of_journey",
    )

    Divider()

    // The return date uses the cross variant of the widget, and a missing returnDateValue becomes
    // an empty string.
    RSearchWidgetWithCross(
        label = data?.returnDateHint ?: stringResource(id = com.lorralin.core.resource.R.string.date_of_return_optional),
        returnDate = data?.returnDateValue ?: "",
        type = SearchWidgetCrossType.DATE_OF_JOURNEY_RETURN,
        provider = onclick,
        testTag = "date_of_journey_return"
    )
}

@Composable
fun PassengerList(onclick: ActionProvider? = null, data: SearchWidgetTwoDataProperties? = null) {
    // PassengerList emits this spacer and the Column directly into the caller's Column, which
    // gives the gap above the passenger card.
    Spacer(modifier = Modifier.height(16.dp))
    Column(
        modifier = Modifier.borderAndClip(
            1.dp,
            RColor.OUTLINESUBTLE.getColor(),
            MaterialTheme.getLocalShapes().shape_16dp
        )
    ) {
        // The adult counter has a fixed minimum of 1; the maximum falls back to 10 and the
        // starting count to 1.
        RSearchWidgetCounter(
            modifier = Modifier
                .background(RColor.FULLWHITE.getColor())
                .padding(start = 4.dp, top = 8.dp, bottom = 8.dp, end = 0.dp),
            title = data?.counterOneText ?: "Adult",
            subtitle = data?.counterOneSubText ?: "12+ Years",
            maxValue = data?.counterOneMaxValue ?: 10,
            minValue = 1,
            intialValue = data?.counterOneStartCount ?: 1,
            counterWidgetType = CounterWidgetType.ADULT,
            icon = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_adult),
            counterProvider = onclick,
            counterHint = data?.counterHint
        )
        Divider()
        // The child counter's starting count falls back to 0 and its maximum to 10, and
        // isClearedBool is set only on this counter.
        RSearchWidgetCounter(
            modifier = Modifier
                .background(RColor.FULLWHITE.getColor())
                .padding(start = 4.dp, top = 8.dp, bottom = 8.dp, end = 0.dp),
            title = data?.counterTwoText ?: "Child" ,
            subtitle = data?.counterTwoSubText ?: "Up to 12 years",
            maxValue = data?.counterTwoMaxValue ?: 10,
            minValue = 1,
            intialValue = data?.counterTwoStartCount ?: 0,
            counterWidgetType = CounterWidgetType.CHILD,
            icon = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_child),
            counterProvider = onclick,
            counterHint = data?.counterHint,
            isClearedBool = true
        )
    }
}

@Composable
fun TripSelector() {
    Spacer(modifier = Modifier.height(16.dp))
    // Builds two labelled options, each model taking a number and its label text.
    val data = arrayListOf(
        RGroupLabeledRadioButtonModel(
            4,
            "One Way"
        ),
        RGroupLabeledRadioButtonModel(
            5,
            "RoundTrip"
        )
    )
    RGroupLabeledRadioButton(
        modifier = Modifier.fillMaxWidth(),
        initialSelected = 1,
        list = data,
    ) {
    }
}

@Composable
@Preview
private fun TypeTwoPreview() {
    // Called with no arguments, so the preview shows every fallback label and count.
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        RSearchWidgetTypeTwo()
    }
}
