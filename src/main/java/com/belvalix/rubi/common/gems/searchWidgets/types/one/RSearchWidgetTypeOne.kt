/*
 * Builds a search form: a bordered card holding source and destination fields, with a toggle
 * button laid over them and a date selector below, followed by optional caller content, a search
 * button and an optional footer. RSearchWidgetTypeOne is the entry point, MainContent builds the
 * card and FooterContent builds the footer. The toggle and search buttons create
 * SearchWidgetActions objects and pass them to the shared ActionProvider, so with a null provider
 * those taps do nothing. The field labels and the button text fall back to string resources when
 * the data properties, or the matching value in them, are null.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.one

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.searchWidgets.types.common.ToggleImageButton
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetOneDataProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetOneContentProperties
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.search.widget.BasicSearchType
import com.belvalix.rubi.crystals.search.widget.RDateSelectorWithScroll
import com.belvalix.rubi.crystals.search.widget.RSearchResultContainer
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Draws a full-width, 1dp horizontal line as a Spacer filled with the subtle outline colour, used
 * to separate the search fields.
 */
@Composable
fun Divider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(RColor.OUTLINESUBTLE.color)
    )
}

@Composable
fun FooterContent(
    footerText: String? = null,
    footerIcon: RContent? = null,
) {
    // When both footer values are null, nothing at all is emitted, so the widget shows no empty
    // footer row.
    if (footerText != null || footerIcon != null) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            footerIcon?.let {
                // The icon is tinted with the colour from its own RContent tint, which is null
                // when the content has no tint.
                RImageView(
                    modifier = Modifier.align(
                        Alignment.CenterVertically
                    ), imageModel = it,  color = it.tint?.color
                )
            }
            // The 10dp gap is added only when both icon and text are present, so a lone icon or
            // lone text stays centred with no stray offset.
            if (footerText != null && footerIcon != null) {
                Spacer(
                    modifier = Modifier.width(10.dp)
                )
            }
            footerText?.let {
                RText(
                    text = it,
                    modifier = Modifier.align(
                        Alignment.CenterVertically
                    ),
                    style = MaterialTheme.localTypography.subhead_m
                )
            }
        }
    }
}


@Composable
private fun MainContent(
    actionProvider: ActionProvider? = null,
    searchWidgetOneDataProperties: SearchWidgetOneDataProperties? = null,
) {
    Column(
        modifier = Modifier.borderAndClip(
            1.dp,
            RColor.OUTLINESUBTLE.color,
            MaterialTheme.localShapes.shape_16dp
        ),
        verticalArrangement = Arrangement.Top
    ) {
        // The Box lets the toggle button be drawn on top of the fields column instead of taking
        // its own row.
        Box {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top
            ) {
                // The label uses the caller's source hint when given, otherwise the localized
                // "from" resource; the value may stay null.
                RSearchResultContainer(
                    label = searchWidgetOneDataProperties?.sourceHint ?: stringResource(com.lorralin.core.resource.R.string.from),
                    value = searchWidgetOneDataProperties?.sourceValue,
                    provider = actionProvider,
                    type = BasicSearchType.SOURCE,
                    testTag = "source"
                )
                Divider()
                RSearchResultContainer(
                    label = searchWidgetOneDataProperties?.destinationHint ?: stringResource(com.lorralin.core.resource.R.string.to),
                    value = searchWidgetOneDataProperties?.destinationValue, provider =
                        actionProvider,
                    type = BasicSearchType.DESTINATION,
                    testTag = "destination"
                )
                // This second divider separates the destination field from the date selector that
                // follows outside the Box.
                Divider()
            }
            // The button is aligned to the vertical centre of the right edge of the stacked
            // fields, and the negative x offset moves it 16dp inward from that edge.
            ToggleImageButton(modifier = Modifier
                .align(
                    Alignment
                        .CenterEnd
                )
                .offset(
                    x = -16.dp
                ), onClick = {
                actionProvider?.performedAction(SearchWidgetActions.ToggleButtonAction())
            })

        }
        // The action provider is passed positionally as the first argument; the label falls back
        // to the date-of-journey resource.
        RDateSelectorWithScroll(
            actionProvider, label = searchWidgetOneDataProperties?.dateAndTimeHint ?: stringResource(com.lorralin.core.resource.R.string.date_of_journey),
            value = searchWidgetOneDataProperties?.dateAndTimeValue,
            testTag = "date_of_journey"
        )
    }
}

/**
 * Every parameter is optional, so the widget can render with defaults alone, as the preview does;
 * additionalInfoContent, if given, is placed between the card and the search button.
 */
@Composable
fun RSearchWidgetTypeOne(
    actionProvider: ActionProvider? = null,
    searchWidgetOneDataProperties: SearchWidgetOneDataProperties? = null,
    searchWidgetOneContentProperties: SearchWidgetOneContentProperties? = null,
    additionalInfoContent: (@Composable () -> Unit)? = null
) {
    // spacedBy places 16dp between each pair of emitted children: card, optional extra content,
    // button and footer.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(
            16.dp
        )
    ) {
        MainContent(
            actionProvider = actionProvider,
            searchWidgetOneDataProperties = searchWidgetOneDataProperties
        )
        additionalInfoContent?.invoke()
        // The test tag, the fallback "search buses" text and the local drawable icon are fixed
        // here; only the button text can be overridden by the data properties.
        RButton(
            modifier = Modifier
                .testTag(
                    "btnSearchBuses"
                )
                .fillMaxWidth(), buttonText = searchWidgetOneDataProperties?.searchButtonText ?: stringResource(com.lorralin.core.resource.R.string.search_buses),
            content = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.iconbutton
            ),
            onClick = {
                actionProvider?.performedAction(
                    SearchWidgetActions.SearchButtonAction()
                )
            }
        )
        // Footer values come only from the data properties and have no fallback, so a null data
        // object gives no footer.
        FooterContent(
            footerText = searchWidgetOneDataProperties?.footerText,
            footerIcon = searchWidgetOneDataProperties?.footerIcon
        )
    }
}

@Preview
@Composable
private fun SearchWidgetOnePreview() {
    // With all defaults, the preview shows the resource labels, no footer and no extra content,
    // and its buttons dispatch nothing.
    RSearchWidgetTypeOne()
}
