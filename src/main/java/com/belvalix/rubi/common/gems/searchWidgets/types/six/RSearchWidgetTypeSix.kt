/*
 * Draws a train-search card as Compose UI: a bordered block holding source and destination rows, a
 * swap-style toggle overlaid on them and a date selector, followed by optional extra content, a
 * search button and a footer. Field values and hints come from SearchWidgetOneDataProperties, and
 * missing hints fall back to string resources. Every user action is passed to one ActionProvider
 * as a SearchWidgetActions value through performedAction. If the provider is null, taps do
 * nothing.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.six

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
import androidx.compose.ui.res.painterResource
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
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Builds the bordered card. Each label uses its hint from properties when one is present,
 * otherwise a localized resource string, so a null properties object still shows readable labels.
 */
@Composable
private fun MainContent(
    provider: ActionProvider? = null,
    properties: SearchWidgetOneDataProperties? = null
) {

    // Border and clip share the 16dp shape, so the dividers and rows are cut to the same rounded
    // outline that the border draws.
    Column(
        modifier = Modifier
            .borderAndClip(
                1.dp,
                RColor.OUTLINESUBTLE.color,
                MaterialTheme.localShapes.shape_16dp
            ),
        verticalArrangement = Arrangement.Top
    ){
        // The Box stacks the toggle on top of the two location rows instead of placing it beside
        // them. CenterEnd centres it vertically across both rows, and the -16dp offset moves it
        // inward from the right edge.
        Box {

            Column(verticalArrangement = Arrangement.Top) {
                RSearchResultContainer(
                    label = properties?.sourceHint ?: stringResource(id = com.lorralin.core.resource.R.string.from),
                    value = properties?.sourceValue,
                    painter = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_train_icon),
                    provider = provider,
                    type = BasicSearchType.SOURCE,
                    testTag = "source"
                )
                Divider()
                RSearchResultContainer(
                    label = properties?.destinationHint ?: stringResource(id = com.lorralin.core.resource.R.string.to),
                    value = properties?.destinationValue,
                    painter = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_train_icon),
                    provider = provider,
                    type = BasicSearchType.DESTINATION,
                    testTag = "destination"
                )
                Divider()

            }
            // Tapping the toggle sends ToggleButtonAction. The rows themselves do not change here;
            // any swap depends on how the provider handles that action.
            ToggleImageButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = (-16).dp)
            ) {
                provider?.performedAction(SearchWidgetActions.ToggleButtonAction())
            }

        }

        // The date selector sits outside the Box, so the toggle is centred only over the source
        // and destination rows, not over the date row.
        RDateSelectorWithScroll(
            provider,
            label = properties?.dateAndTimeHint ?: stringResource(id = com.lorralin.core.resource.R.string.date_of_journey),
            value = properties?.dateAndTimeValue,
            testTag = "date_of_journey"
        )

    }
}



/**
 * Public entry point. The same onclick provider receives the field, toggle and search actions.
 * Children that are present are spaced 16dp apart, and children that are absent leave no gap.
 */
@Composable
fun RSearchWidgetTypeSix(
    onclick: ActionProvider? = null,
    dataProperties: SearchWidgetOneDataProperties? = null,
    contentProperties: SearchWidgetOneContentProperties? = null,
    additionalInfoContent: @Composable (() -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        MainContent(
            provider = onclick,
            properties = dataProperties
        )

        // This caller-supplied slot appears between the card and the search button.
        additionalInfoContent?.invoke()

        // The button appears only when searchButtonText is non-null and non-empty. For example, ""
        // or null hides it.
        dataProperties?.searchButtonText?.takeIf { it.isNotEmpty() }?.let {
            RButton(
                modifier = Modifier
                    .testTag("btnSearchBuses")
                    .fillMaxWidth(),
                buttonText = it,
                content = RContent(RContentType.LOCAL_ID, com.belvalix.rubi.ions.R.drawable.iconbutton),
                onClick = {
                    onclick?.performedAction(SearchWidgetActions.SearchButtonAction())
                }
            )
        }

        // The footer is shown only for non-empty text. An icon without text never reaches
        // FooterContent from here, even though FooterContent can draw an icon on its own.
        dataProperties?.footerText?.takeIf { it.isNotEmpty() }?.let {
            FooterContent(footerText = it, footerIcon = dataProperties.footerIcon)
        }

    }
}

// Full-width 1dp separator line
@Composable
fun Divider(
) {
    // A 1dp-high, full-width Spacer with a background acts as the line, so it takes no further
    // space.
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(
                color = RColor.OUTLINESUBTLE.color
            )
    )
}

/**
 * Centres an optional icon and optional text in one row and draws nothing when both are null. The
 * icon is tinted with its own tint colour, or left untinted when the tint is null.
 */
@Composable
fun FooterContent(
    footerText: String? = null,
    footerIcon: RContent? = null
) {
    if (footerText != null || footerIcon != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (footerIcon != null) {
                RImageView(
                    imageModel = footerIcon,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = footerIcon.tint?.color
                )
            }
            // The 10dp gap is added only when both parts are present, so a lone icon or lone text
            // stays exactly centred.
            if (footerText != null && footerIcon != null) {
                Spacer(modifier = Modifier.width(10.dp))
            }
            if (footerText != null) {
                RText(
                    text = footerText,
                    style = MaterialTheme.localTypography.subhead_m,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * With every argument defaulted, the preview shows resource labels, no values, no button and no
 * footer.
 */
@Preview
@Composable
private fun SearchWidgetSixPreview() {
    RSearchWidgetTypeSix(

    )
}
