/*
 * Compose pieces that show a streak's status, as a footer under a search-result tuple and as a
 * clickable header on a bus details screen. Both read streak states from the StreaksVault flow.
 * Each paints a gradient from the item's current and maximum counts and picks a progress indicator
 * or a logo by state type. The header also reacts to navigate actions while resumed by starting
 * TripRewardActivity, and composes the how-it-works bottom sheet, whose actions go to the vault's
 * dispatch. The previews wrap content in white boxes, and only the last one renders a component.
 */
package com.lorralin.streaks.ui.components.srp

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getStreakOpId
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.collectActionsLifecycleAware
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.actions.StreaksNavigateAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.ui.components.common.HowItWorksStandAloneBottomSheet
import com.lorralin.streaks.ui.components.common.StreakComponentVariant
import com.lorralin.streaks.ui.components.common.StreakLogoComponent
import com.lorralin.streaks.ui.components.common.StreaksBrush
import com.lorralin.streaks.ui.components.common.StreaksProgressComponent
import com.lorralin.streaks.ui.screens.TripRewardActivity
import com.lorralin.streaks.utils.Constants
import com.lorralin.streaks.utils.StreaksDummyDataProvider
import com.lorralin.streaks.utils.UiUtils

/**
 * Renders the footer for the streak stored under opId, or emits nothing when no state is found or
 * the state is UnKnown.
 */
@Composable
fun SrpTupleFooterComponent(
    modifier: Modifier = Modifier,
    opId: Long,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext),
    streakOpIdCollection: Constants.StreakOpIdCollection
) {

    // Seeding with vault.state() gives the first frame the current snapshot instead of waiting for
    // an emission, and collection pauses while the lifecycle is below STARTED.
    val state by vault.states.collectAsStateWithLifecycle(initialValue = vault.state())

    // May be null when the map has no entry for opId.
    var itemState = state.itemStates[opId]
    // Primo streaks fall back to the state stored under the Primo op id
    if (streakOpIdCollection == Constants.StreakOpIdCollection.PRIMO && itemState == null) {
        // The fallback applies only to PRIMO; for any other collection a missing entry leaves
        // itemState null and nothing is drawn.
        itemState = state.itemStates[Constants.StreakOpIdCollection.PRIMO.opId]
    }

    // Qualified rows are 42dp tall and every other state gets 48dp; this is computed before the
    // UnKnown check, which discards it.
    val height = (if (itemState is StreakItemState.Qualified) 42 else 48).dp

    // UnKnown exits before any layout, so the slot takes no space.
    if (itemState is StreakItemState.UnKnown) return

    // A null state skips the whole Row. The gradient's op-id variant below comes from the item
    // through getStreakOpId, not from the streakOpIdCollection parameter.
    itemState?.let { item ->
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(height)
                .clip(
                    RoundedCornerShape(
                        topStart = 4.dp,
                        topEnd = 4.dp,
                        bottomEnd = 12.dp,
                        bottomStart = 12.dp
                    )
                )
                .background(
                    StreaksBrush.gradient(
                        item.currentCount,
                        item.maximumCount,
                        streakOpIdCollection = getStreakOpId(item, Constants.StreakOpIdCollection)
                    )
                )
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // States with a count in flight show the size-M progress indicator.
            // Completed-redeemable, inactive and qualified states show a 20dp logo. Any other
            // state leaves the leading slot empty, but the text still follows.
            when (item) {
                is StreakItemState.CompletedNotRedeemable,
                is StreakItemState.Completing,
                is StreakItemState.InProgress -> {
                    StreaksProgressComponent(
                        Modifier,
                        StreakComponentVariant.SizeCategory.M,
                        StreakComponentVariant.TintCategory.UNSPECIFIED,
                        item.currentCount,
                        item.maximumCount,
                        getStreakOpId(item, Constants.StreakOpIdCollection)
                    )
                }
                is StreakItemState.CompletedRedeemable,
                is StreakItemState.Inactive,
                is StreakItemState.Qualified -> {
                    StreakLogoComponent(
                        Modifier,
                        20.dp,
                        false,
                        getStreakOpId(item, Constants.StreakOpIdCollection)
                    )
                }
                else -> {

                }
            }

            // Keeps a 4dp gap between the leading indicator or logo and the footer text.
            Spacer(modifier = Modifier.width(4.dp))

            // The footer text comes from UiUtils.getSrpTupleFooter for the resolved item and
            // passes through DevUiUtils.getBoldTextBetweenHashtags before display.
            RText(
                DevUiUtils.getBoldTextBetweenHashtags(UiUtils.getSrpTupleFooter(item)),
                modifier = Modifier.padding(vertical = 4.dp),
                style = MaterialTheme.localTypography.footnote_r,
                textAlign = TextAlign.Right,
            )
        }
    }
}

/**
 * Header for one given item state. Tapping it sends OpenHowItWorksAction through onAction, so a
 * null onAction makes the tap do nothing.
 */
@Composable
fun BusDetailsHeaderComponent(
    modifier: Modifier = Modifier,
    itemState: StreakItemState,
    onAction: ((Action) -> Unit)?,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext)
) {

    // Collected only so the bottom sheet at the end receives the full vault state.
    val rawState by vault.states.collectAsStateWithLifecycle(initialValue = vault.state())

    val context = LocalContext.current

    // Navigate actions are handled only while the lifecycle is at least RESUMED. Action types
    // other than OpenHowItWorksAction are ignored.
    vault.getNavigateActions().collectActionsLifecycleAware(Lifecycle.State.RESUMED) {
        when (it) {
            is StreaksNavigateAction.OpenHowItWorksAction -> {
                // Navigation runs only when the composition's context is an Activity; otherwise
                // the action is dropped without starting anything.
                if (context is Activity) {
                    Intent(context, TripRewardActivity::class.java).apply {
                        // The receiving activity gets the action's isPrimo flag under the IS_PRIMO
                        // key.
                        putExtra(
                            "IS_PRIMO",
                            it.isPrimo
                        )
                    }.also { intent ->
                        context.startActivity(intent)
                    }
                }
            }
            else -> {

            }
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // clickable sits before clip in the chain, so the touch area and ripple are not
                // clipped to the 8dp rounded corners.
                onAction?.invoke(StreaksAction.FetchHowItWorksAction.OpenHowItWorksAction(itemState, true))
            }
            .clip(RoundedCornerShape(8.dp))
            .background(
                StreaksBrush.gradient(
                    itemState.currentCount,
                    itemState.maximumCount,
                    streakOpIdCollection = getStreakOpId(itemState, Constants.StreakOpIdCollection)
                )
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        // Only an Inactive state gets the leading logo; other states start directly with the text.
        if (itemState is StreakItemState.Inactive) {
            StreakLogoComponent(
                Modifier,
                20.dp,
                false,
                getStreakOpId(itemState, Constants.StreakOpIdCollection)
            )
        }

        // weight(1f) gives the text all width left after the logo and chevron, capped at two lines
        // with an ellipsis. This keeps the chevron pinned at the end.
        RText(
            DevUiUtils.getBoldTextBetweenHashtags(UiUtils.getSrpTupleFooter(itemState, true)),
            style = MaterialTheme.localTypography.footnote_r,
            modifier = Modifier
                .padding(end = 2.dp)
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            textAlign = TextAlign.End,
        )

        Box(
            contentAlignment = Alignment.CenterEnd,
        ) {
            // The chevron is tinted always-black regardless of theme and has an empty content
            // description.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.ic_chevron_right,
                    tint = RColor.ALWAYSBLACK
                ),
                contentDescription = "",
                color = RColor.ALWAYSBLACK.getColor(),
            )

        }
    }

    // Composed on every pass, after the Row. It receives the raw state and sends its actions to
    // the vault's dispatch.
    HowItWorksStandAloneBottomSheet(rawState, vault::dispatch)
}

/**
 * Emits a Row with space-between arrangement and vertical centring but no children; only the
 * modifier reaches the layout.
 */
@Composable
private fun SrpTupleBottomComponent(
    modifier: Modifier = Modifier,
    title: String,
    currentCount: Int,
    maximumCount: Int,
    subtitle: String,
    icon: String? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
    }
}

/**
 * These previews draw a white, full-width box with 4dp padding on the sides and bottom, and no
 * content inside.
 */
@Preview
@Composable
fun SrpTupleComponentPreview0() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 4.dp)
    ) {
    }
}

@Preview
@Composable
fun SrpTupleComponentPreview1() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 4.dp)
    ) {
    }
}

@Preview
@Composable
fun SrpTupleComponentPreview2() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 4.dp)
    ) {
    }
}

@Preview
@Composable
fun SrpTupleComponentPreview3() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 4.dp)
    ) {
    }
}

/**
 * Same white full-width box as the previous previews, without padding, and also empty.
 */
@Preview
@Composable
fun SrpTupleComponentPreview4() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
    ) {
    }
}

@Preview
@Composable
fun BusDetailsComponentPreview() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
    ) {
        // Uses inactive dummy data, so the logo branch shows. The vault comes from the preview's
        // LocalContext, and the null onAction makes taps inert.
        BusDetailsHeaderComponent(
            itemState = StreaksDummyDataProvider.getInactive(),
            onAction = null
        )
    }

}
