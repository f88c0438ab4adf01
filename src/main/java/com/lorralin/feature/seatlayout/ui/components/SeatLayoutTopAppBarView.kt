/*
 * Builds the seat layout screen's top bar in Jetpack Compose. It stacks a title area, a red deal
 * action, an optional offer strip and optional caller content in one column. The title area picks
 * its heading from isSeatLayoutAvailable. It then shows either a source-icon-destination row for
 * connecting routes or a plain subtitle. Taps become Action values passed to dispatch: back closes
 * the seat layout, and the red deal action opens a bottom sheet and then sends an analytics
 * action. Both subtitle variants scroll once as a marquee when the text is wider than the bar.
 */
package com.lorralin.feature.seatlayout.ui.components

import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.srp.one.goldColor
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.offerstrips.OfferStripDataProperties
import com.belvalix.rubi.crystals.offerstrips.OfferStripDesignProperties
import com.belvalix.rubi.crystals.offerstrips.ROfferStrips
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.crystals.topappbar.RTopAppBarView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.reddeal.EnhancedRedDealComponent
import com.lorralin.core.resource.R as CoreR
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.entities.general.RedDealInfoState
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutAppBarData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutHeaderState

/**
 * A null state hides both the red deal action and the offer strip, so only the title and
 * extraContent can still appear.
 */
@Composable
fun SeatLayoutTopAppBarView(
    appBarData: SeatLayoutAppBarData,
    state: SeatLayoutHeaderState? = null,
    dispatch : (Action) -> Unit,
    extraContent: (@Composable () -> Unit)? = null,
) {
    Column {
        RTopAppBarView(
            properties = RTopAppBarDesignProperties(isNavigationAvailable = true,isDividerEnabled= appBarData.isDividerEnabled),
            title = {
                GetSeatLayoutTopBarTitle(appBarData)
            },
            onNavigationClicked = {
                dispatch(SeatLayoutNavigateAction.CloseSeatLayout)
            },
            actions =  {
                SeatLayoutTopAppBarAction(
                    redDealInfoState = state?.redDealInfoState,
                    onClick = {
                        dispatch(BottomSheetNavigationAction.OpenBottomSheet("RED_DEAL_SHEET"))
                        dispatch(SeatLayoutAnalyticsActions.OnRedDealIconClickedAnalytic) }
                )
            },
        )
        // The null check wraps the padded, coloured Box as well as the strip, so no empty coloured
        // band is drawn when there is no deal.
        if(state?.dealState != null){
            Box(modifier = Modifier
                .background(color = RColor.COMPONENT.color)
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)) {
                // The strip size comes from the deal's own design height and width. Its title is
                // resolved from a string id, with the argument list spread as the format
                // arguments.
                state.dealState?.let {
                    ROfferStrips(
                        modifier = Modifier
                            .height(it.design.height)
                            .width(it.design.width),
                        dataProperties = OfferStripDataProperties(
                            offerTitle = stringResource(
                                it.title.stringId,
                                *it.title.argumentList.toTypedArray()
                            ),
                            icon = it.drawable,
                        ),
                        properties = OfferStripDesignProperties(
                            backgroundColor = it.design.backgroundColor
                        )
                    )
                }
            }
        }
        // Invoked last so the caller's content sits below the offer strip, inside the same column.
        extraContent?.invoke()
    }
}

/**
 * When both source and destination are non-null they win over subTitle; for example source "A" and
 * destination "B" give "A → B". Otherwise subTitle is used, and nothing is drawn if it is also
 * null.
 */
@Composable
fun GetAppBarSubtitleView(appBarData: SeatLayoutAppBarData) {
    val subtitle = if (appBarData.source != null && appBarData.destination != null) {
        "${appBarData.source} → ${appBarData.destination}"
    } else {
        appBarData.subTitle
    }
    // The marquee makes a single pass at 35 dp per second, with a gap of two thirds of the
    // container width between copies. maxLines 1 keeps the scrolling text on one line.
    subtitle?.let { s ->
        RText(
            modifier = Modifier.basicMarquee(
                iterations = 1,
                repeatDelayMillis = 3000,
                velocity = 35.dp,
                spacing = MarqueeSpacing.fractionOfContainer(0.6666667f)
            ),
            text = s,
            color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.subhead_r,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun GetSeatLayoutTopBarTitle(
    appBarData: SeatLayoutAppBarData
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The number-of-seats heading is chosen only when isSeatLayoutAvailable is exactly false;
        // both true and null give the select-seat heading.
        RText(
            text = stringResource(
                if (appBarData.isSeatLayoutAvailable == false) CoreR.string.text_select_no_of_seats else R.string.text_select_seat
            ),
            color = RColor.PRIMARYTEXT.color,
            style = MaterialTheme.localTypography.body_b,
            maxLines = 2,
        )
        // In the connecting-route branch nothing is drawn when source or destination is missing,
        // unlike GetAppBarSubtitleView, which falls back to subTitle.
        if (appBarData.isConnectingRoute) {
            GetConnectingRouteAppBarSubtitle(appBarData)
        } else {
            GetAppBarSubtitleView(appBarData)
        }
    }

}

@Composable
private fun SeatLayoutTopAppBarAction(
    redDealInfoState: RedDealInfoState? = null,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source survives recomposition and is reused by
    // isClickable across frames.
    val interactionSource = remember { MutableInteractionSource() }

    // EnhancedRedDealInfo draws the enhanced component, tinted pink when isFemaleUser is true and
    // gold otherwise. RedDealInfo draws a 48 dp image with 12 dp padding that reacts to taps only
    // when onClickAllowed is true.
    when(redDealInfoState){
        is RedDealInfoState.EnhancedRedDealInfo ->
            EnhancedRedDealComponent(
                modifier = Modifier.padding(12.dp),
                title = redDealInfoState.title,
                subTitle = redDealInfoState.subTitle,
                0,
                goldColor = if (redDealInfoState.isFemaleUser) RColor.PINKSURFACE.color else goldColor,
                false,
                onClick = onClick,
            )
        is RedDealInfoState.RedDealInfo ->
            RImageView(
                modifier = Modifier
                    .size(48.dp)
                    .padding(12.dp)
                    .isClickable(redDealInfoState.onClickAllowed, interactionSource, onClick),
                imageModel = redDealInfoState.imgContent,
                scale = ContentScale.FillBounds
            )

        // With no red deal info the actions slot stays empty.
        null -> {}
    }

}

@Composable
private fun GetConnectingRouteAppBarSubtitle(appBarData: SeatLayoutAppBarData) {
    // Both ends must be present; otherwise this subtitle renders nothing at all.
    if (appBarData.source != null && appBarData.destination != null) {
        // The marquee is on the whole row, so source, icon and destination scroll together as one
        // unit.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .basicMarquee(
                    iterations = 1,
                    repeatDelayMillis = 3000,
                    velocity = 35.dp,
                    spacing = MarqueeSpacing.fractionOfContainer(0.6666667f)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RText(
                text = appBarData.source,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The separator icon comes from a local drawable id and is scaled with Fit, so it
            // keeps its aspect ratio between the two texts.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.connecting_route_icon_with_sep
                ),
                scale = ContentScale.Fit
            )

            RText(
                text = appBarData.destination,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}


/**
 * When enabled, adds a click handler with an unbounded 24 dp ripple; when disabled, it adds
 * nothing and earlier modifiers in the chain are kept as they are. composed builds the ripple
 * indication per composition, and the caller's interaction source is used for press feedback.
 */
fun Modifier.isClickable(
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    callBack: () -> Unit
): Modifier = composed {
    if (enabled)
        clickable(
            onClick = callBack,
            interactionSource = interactionSource,
            indication = ripple(bounded = false, radius = 24.dp)
        )
    else
        this
}
