/*
 * Draws a streak's header, either full-width at the top of a screen or as a rounded card, and
 * picks its content from the streak's state. StreakHeaderComponent looks up the streak's op-id
 * collection and display strings, then maps each StreakItemState subtype to a set of optional
 * parts for StreakHeaderInternalComponent. The internal component lays those parts out in one
 * gradient column and shows each part only when its argument is non-null. So the public function
 * controls the layout only through which arguments it passes. Two previews render sample states
 * built from dummy data.
 */
package com.lorralin.streaks.ui.components.common

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getStreakOpId
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.utils.Constants.StreakOpIdCollection
import com.lorralin.streaks.utils.StreaksDummyDataProvider
import com.lorralin.streaks.utils.UiUtils

@Composable
fun StreakHeaderComponent(
    modifier: Modifier = Modifier,
    variant: StreakHeaderComponentVariant,
    state: StreakItemState,
    onClick: (() -> Unit)? = null,
    onHowItWorksClick: ((Action) -> Unit)? = null
) {
    // The collection is passed down to choose the gradient, the logo and the lock image, and to
    // decide whether the plain title text is drawn.
    val collection = getStreakOpId(state, StreakOpIdCollection)
    // Both lookups use the same state and collection and read the first and second parts of the
    // result; a null result leaves the value null, and the branches below turn it into an empty
    // string.
    val displayTitle = UiUtils.getSrpHeaderDisplayData(state, collection)?.first
    val displaySubtitle = UiUtils.getSrpHeaderDisplayData(state, collection)?.second
    // Each branch builds a different combination of parts; any state not matched here falls to the
    // else branch and draws nothing at all.
    when (state) {
        is StreakItemState.CompletedNotRedeemable -> {
            // A completed, non-redeemable streak shows the locked image plus body text and
            // subtitle, with no progress bar and no how-it-works button.
            StreakHeaderInternalComponent(
                modifier = Modifier,
                variant = variant,
                title = state.name,
                progress = null,
                icon = painterResource(streakLockedImageResource(isLocked = true, collection)),
                bodyText = (displayTitle ?: "") to FontWeight.Bold,
                subtitle = (displaySubtitle ?: "") to FontWeight.Normal,
                onClick = onClick,
                onHowItWorksClick = null,
                collection = collection
            )
        }

        is StreakItemState.CompletedRedeemable -> {
            // Same layout as the non-redeemable case, except that isLocked = false selects the
            // unlocked image.
            StreakHeaderInternalComponent(
                modifier = Modifier,
                variant = variant,
                title = state.name,
                progress = null,
                icon = painterResource(streakLockedImageResource(isLocked = false, collection)),
                bodyText = (displayTitle ?: "") to FontWeight.Bold,
                subtitle = (displaySubtitle ?: "") to FontWeight.Normal,
                onClick = onClick,
                onHowItWorksClick = null,
                collection = collection
            )
        }

        is StreakItemState.Completing, is StreakItemState.InProgress -> {
            // The progress pair is currentCount to maximumCount, so 2 and 4 draw two of four steps
            // active. The button lambda is always non-null, so the button appears even when the
            // caller passes no onHowItWorksClick; tapping it then does nothing.
            StreakHeaderInternalComponent(
                modifier = Modifier,
                variant = variant,
                title = state.name,
                progress = state.currentCount to state.maximumCount,
                icon = null,
                bodyText = null,
                subtitle = (displaySubtitle ?: "") to FontWeight.Normal,
                onClick = onClick,
                onHowItWorksClick = {
                    onHowItWorksClick?.invoke(
                        StreaksAction.FetchHowItWorksAction.OpenHowItWorksAction(state, true)
                    )
                },
                collection = collection
            )
        }

        is StreakItemState.Qualified, is StreakItemState.Inactive -> {
            // Qualified and inactive streaks show only the title area, the logo, the subtitle and
            // the how-it-works button.
            StreakHeaderInternalComponent(
                modifier = Modifier,
                variant = variant,
                title = state.name,
                progress = null,
                icon = null,
                bodyText = null,
                subtitle = (displaySubtitle ?: "") to FontWeight.Normal,
                onClick = onClick,
                onHowItWorksClick = {
                    onHowItWorksClick?.invoke(
                        StreaksAction.FetchHowItWorksAction.OpenHowItWorksAction(state, true)
                    )
                },
                collection = collection
            )
        }

        else -> {
            //intentionally blank
        }
    }
}

/**
 * Renders four states in both variants; the Qualified card passes no onClick, so it shows how the
 * layout looks without the top 40dp spacer.
 */
@Composable
@Preview
fun StreakHeaderComponentPreview() {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        StreakHeaderComponent(
            variant = StreakHeaderComponentVariant.HEADER,
            state = StreaksDummyDataProvider.getInProgress(),
            onClick = { }
        )
        StreakHeaderComponent(
            variant = StreakHeaderComponentVariant.CARD,
            state = StreaksDummyDataProvider.getQualified()
        )
        StreakHeaderComponent(
            variant = StreakHeaderComponentVariant.HEADER,
            state = StreaksDummyDataProvider.getCompletedNotRedeemable(),
            onClick = { }
        )
        StreakHeaderComponent(
            variant = StreakHeaderComponentVariant.CARD,
            state = StreaksDummyDataProvider.getCompletedRedeemable(),
            onClick = { }
        )
    }
}

/**
 * Passes progress and an icon together, a combination the public function never produces, so every
 * optional part can be checked at once.
 */
@Composable
@Preview
fun StreakHeaderInternalComponentPreview() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        StreakHeaderInternalComponent(
            modifier = Modifier,
            variant = StreakHeaderComponentVariant.CARD,
            title = "Sunrise Coachlines",
            progress = 2 to 4,
            icon = painterResource(streakLockedImageResource(isLocked = true, StreakOpIdCollection.PRIMO)),
            bodyText = null,
            subtitle = "Claim after 1st Dec 2023 and travel \nbefore 1 Mar 2024" to FontWeight.Normal,
            onClick = { },
            onHowItWorksClick = { },
            collection = StreakOpIdCollection.PRIMO
        )
    }
}

/**
 * Parts are stacked in a fixed order: optional top spacer, title for DEFAULT only, logo, progress,
 * icon, body text, subtitle, then the button. Each part except the title is preceded by its own
 * spacer.
 */
@Composable
internal fun StreakHeaderInternalComponent(
    modifier: Modifier = Modifier,
    variant: StreakHeaderComponentVariant,
    title: String,
    progress: Pair<Int, Int>? = null,
    icon: Painter? = null,
    bodyText: Pair<String, FontWeight>? = null,
    subtitle: Pair<String, FontWeight>? = null,
    onClick: (() -> Unit)? = null,
    onHowItWorksClick: (() -> Unit)? = null,
    collection: StreakOpIdCollection
) {
    // HEADER keeps square edges so it sits flush at the top of a screen, while CARD rounds its
    // corners by 16dp.
    val cornerRadius = when (variant) {
        StreakHeaderComponentVariant.HEADER -> 0.dp
        StreakHeaderComponentVariant.CARD -> 16.dp
    }
    // Clipping comes before the background so the gradient follows the rounded corners, and
    // padding comes after it so the gradient also fills the padded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .background(StreaksBrush.defaultGradient(collection))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceAround
    ) {
        // Empty 40dp row shown only when a click handler is given
        if (onClick != null) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(40.dp))
        }
        // Only the DEFAULT collection draws the title as text; every other collection shows just
        // the logo below.
        if(collection == StreakOpIdCollection.DEFAULT)
        {
            RText(
                text = title,
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.title2_b
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        StreakLogoComponent(size = 22.dp, streakOpIdCollection = collection)
        progress?.let {
            // The pair is read as (active, total) and passed in that order, so swapping the pair's
            // parts would invert the progress display.
            val (current, max) = it
            Spacer(modifier = Modifier.height(16.dp))
            StreaksProgressComponent(
                sizeCategory = StreakComponentVariant.SizeCategory.L,
                tintCategory = StreakComponentVariant.TintCategory.UNSPECIFIED,
                activeCount = current,
                totalCount = max,
                streakOpIdCollection = collection
            )
        }
        // Color.Unspecified keeps the painter's own colours instead of tinting the image, which is
        // drawn full-width at 64dp high.
        icon?.let { icon ->
            Spacer(modifier = Modifier.height(16.dp))
            Icon(
                painter = icon,
                contentDescription = "icon",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
                tint = Color.Unspecified
            )
        }
        // The body text is centred in the body_b style.
        bodyText?.let { (text, fontWeight) ->
            Spacer(modifier = Modifier.height(16.dp))
            RText(
                text = text, color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.body_b,
                textAlign = TextAlign.Center
            )
        }
        subtitle?.let { (text, fontWeight) ->
            Spacer(modifier = Modifier.height(if (bodyText != null) 8.dp else 16.dp))
            // The subtitle string goes through DevUiUtils.getBoldTextBetweenHashtags before
            // display instead of being shown as it is.
            RText(
                text = DevUiUtils.getBoldTextBetweenHashtags(text), color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r,
                textAlign = TextAlign.Center
            )
        }
        // The button is drawn only when a handler exists; the public function passes one for the
        // Completing, InProgress, Qualified and Inactive states.
        if(onHowItWorksClick != null) {
            StreaksHowItWorkButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = { onHowItWorksClick() }
            )
        }
    }
}
