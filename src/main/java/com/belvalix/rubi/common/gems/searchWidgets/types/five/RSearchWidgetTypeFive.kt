/*
 * Renders a train search form as one column with 16dp gaps: an optional trip-type button group, a
 * bordered source and destination block with an overlaid toggle button, a passenger counter, a
 * full-width search button and a footer. The composable keeps no state of its own, so selection,
 * values and loading state arrive only through properties and are redrawn when they change. Every
 * user interaction is sent as an action through the optional provider. When properties or one of
 * its fields is null, string resources and fixed defaults fill the labels and counter limits.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.five

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.searchWidgets.types.common.ToggleImageButton
import com.belvalix.rubi.common.gems.searchWidgets.types.one.Divider
import com.belvalix.rubi.common.gems.searchWidgets.types.one.FooterContent
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetFiveDataProperties
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.groupedbutton.RGroupedButton
import com.belvalix.rubi.crystals.groupedbutton.RGroupedButtonDefaults
import com.belvalix.rubi.crystals.search.widget.BasicSearchType
import com.belvalix.rubi.crystals.search.widget.CounterWidgetType
import com.belvalix.rubi.crystals.search.widget.RSearchResultContainer
import com.belvalix.rubi.crystals.search.widget.RSearchWidgetCounter
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

import com.lorralin.core.resource.R

/**
 * Both parameters default to null. Without a provider, each click and toggle is dropped by the
 * safe calls, and the form still draws with its fallback labels.
 */
@Composable
fun RSearchWidgetTypeFive(
    provider: ActionProvider? = null,
    properties: SearchWidgetFiveDataProperties? = null
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        //Roundtrip and oneway buttons
        properties?.groupButtonsList?.let {
            // The text to select falls back to the first button's text when
            // selectedGroupButtonText is null. That text is then mapped to the id of the button
            // carrying it, and if no button has that text, the text itself is passed as the id.
            // For example, text "One way" with buttons (1, "Round trip") and (2, "One way")
            // selects 2. On click, the id is mapped back to its text with first, which throws if
            // the id is not in the list.
            RGroupedButton(
                listOfButtons = it,
                // RGroupedButton selects and reports by id; this widget works with button texts.
                selectedItem = (properties.selectedGroupButtonText
                    ?: properties.groupButtonsList?.firstOrNull()?.text.orEmpty())
                    .let { text -> it.firstOrNull { button -> button.text == text }?.id ?: text },
                onClick = { id ->
                    val buttonText = it.first { button -> button.id == id }.text
                    provider?.performedAction(SearchWidgetFiveActions.TripTypeChanged(buttonText))
                },
                colors = RGroupedButtonDefaults.groupedButtonColors(
                    unselectedBackgroundColor = RColor.FULLWHITE
                )
            )
        }
        //Source and Destination Widget
        Column(
            modifier = Modifier
                .borderAndClip(
                    width = 1.dp,
                    color = RColor.OUTLINESUBTLE.color,
                    shape = MaterialTheme.localShapes.shape_16dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Box layers the toggle button over both search containers. CenterEnd with a -16dp
            // x offset keeps it vertically centred on the block's right edge, inset 16dp.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                //Source and destination search container
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //Source Search Container
                    RSearchResultContainer(
                        label = properties?.sourceHint ?: stringResource(R.string.from),
                        value = properties?.sourceValue,
                        painter = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_train_icon),
                        provider = provider,
                        type = BasicSearchType.SOURCE,
                        testTag = "source"
                    )
                    Divider()
                    //Destination Search Container
                    RSearchResultContainer(
                        label = properties?.destinationHint ?: stringResource(R.string.to),
                        value = properties?.destinationValue,
                        painter = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_train_icon),
                        provider = provider,
                        type = BasicSearchType.DESTINATION,
                        testTag = "destination"
                    )
                    // The destination also ends in a divider, so the block closes with a line
                    // inside the rounded border.
                    Divider()
                }
                //Toggle search button
                ToggleImageButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .offset(x = (-16).dp),
                    onClick = {
                        provider?.performedAction(
                            SearchWidgetActions.ToggleButtonAction()
                        )
                    }
                )
            }
        }
        // With no properties, the counter starts at 1, its minimum is 1 and its maximum is
        // Int.MAX_VALUE, so in effect it has no upper limit. Changes are reported through the same
        // provider as ADULT-type counter events.
        RSearchWidgetCounter(
            title = properties?.passengerText ?: stringResource(R.string.passangers_txt),
            subtitle = properties?.passengerHint ?: stringResource(R.string.passengerCount),
            icon = painterResource(id = com.belvalix.rubi.ions.R.drawable.ic_outline_person),
            counterProvider = provider,
            maxValue = properties?.counterMaxValue ?: Int.MAX_VALUE,
            minValue = properties?.counterMinValue ?: 1,
            intialValue = properties?.counterStartValue ?: 1,
            counterWidgetType = CounterWidgetType.ADULT
        )
        // The search action carries no arguments, so the source, destination and passenger values
        // are not attached to it. isLoading is false unless properties sets it.
        RButton(
            modifier = Modifier
                .fillMaxWidth(),
            buttonText = properties?.searchButtonText ?: stringResource(id = R.string.book_a_ticket),
            fullWidth = true,
            onClick = {
                provider?.performedAction(
                    SearchWidgetActions.SearchButtonAction()
                )
            },
            isLoading = properties?.isButtonLoading ?: false
        )

        // Footer text and icon are passed on unchanged, even when null.
        FooterContent(properties?.footerText, properties?.footerIcon)

    }
}
