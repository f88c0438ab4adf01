/*
 * Builds the top app bar for a route screen. RSrpTopAppBar passes the design properties to
 * RTopAppBarView and fills its title and action slots from the data properties. The title stacks
 * an optional overline, the source and destination joined by an icon, and an optional subtitle.
 * The route sits on one row or two, depending on the combined length of its names. Navigation and
 * action clicks reach the caller as RTopAppBarActions values through the optional actionProvider;
 * with no provider, clicks do nothing.
 */
package com.belvalix.rubi.common.gems.topappbar.srp

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarSrpDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.extensions.clickableSingle
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.crystals.topappbar.RTopAppBarView
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Stateless wrapper: every value shown comes from dataProperties, and layout switches such as
 * showActionView and clickDiffDuration come from designProperties.
 */
@Composable
fun RSrpTopAppBar(
    modifier: Modifier = Modifier,
    dataProperties: RTopAppBarSrpDataProperties,
    designProperties: RTopAppBarDesignProperties = RTopAppBarDesignProperties(),
    actionProvider: ((RTopAppBarActions) -> Unit)? = null,
) {
    // Each navigation click builds a new NavigationItemClicked instance; the safe call drops the
    // click when actionProvider is null.
    RTopAppBarView(
        modifier = modifier,
        properties = designProperties,
        onNavigationClicked = {
            actionProvider?.invoke(RTopAppBarActions.NavigationItemClicked())
        },
        actions = {
            if (designProperties.showActionView)
                SrpActionView(
                    actionText = dataProperties.actionText,
                    actionSubText = dataProperties.actionSubText,
                    clickDiffDuration = designProperties.clickDiffDuration
                ) {
                    // This callback is only reachable when showActionView is true, because
                    // otherwise SrpActionView is not composed and the slot stays empty.
                    actionProvider?.invoke(RTopAppBarActions.OnPrimaryActionClicked())
                }
        },
        title = {
            SrpTitleView(
                source = dataProperties.source,
                destination = dataProperties.destination,
                subTitle = dataProperties.subTitle,
                overLine = dataProperties.overLine,
                centerIcon = dataProperties.centerIcon
            )
        }
    )
}

@Preview
@Composable
private fun RTopAppBarSrpPreview() {
    // Only dataProperties is given, so default design properties apply and, with no
    // actionProvider, clicks in the preview have no effect.
    RSrpTopAppBar(
        dataProperties =
        RTopAppBarSrpDataProperties(
            source = "Bangalore",
            destination = "Hyderabad",
            actionText = "11 May",
            actionSubText = "Jan",
            centerIcon = R.drawable.rubi_arrow_back
        )
    )
}

/**
 * The remembered interactionSource survives recomposition and is handed to both cardBaseContainer
 * and clickableSingle, so both read the same press state. clickDiffDuration is forwarded unchanged
 * as clickDifference and defaults to 0.
 */
@Composable
private fun SrpActionView(
    actionText: String,
    actionSubText: String?,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    clickDiffDuration: Long = 0,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters here: clip precedes background and the clickable, so both the
        // fill and the ripple take the full shape. Padding comes last, so the 8dp space around the
        // text lies inside the tappable area.
        Box(
            modifier = Modifier
                .cardBaseContainer(
                    interactionSource = interactionSource,
                    shadowProperties = MaterialTheme.localShadow.level_0
                )
                .clip(shape = MaterialTheme.localShapes.full)
                .background(color = MaterialTheme.localColors.primarySurface)
                .clickableSingle(
                    clickDifference = clickDiffDuration,
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = onClick
                )
                .padding(all = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            RText(
                text = actionText,
                style = MaterialTheme.localTypography.footnote_b
            )
        }
        // The sub text is skipped when null; when present it is centred under the pill, while the
        // pill itself stays at the start of the column.
        if (actionSubText != null) {
            RText(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally),
                text = actionSubText,
                style = MaterialTheme.localTypography.caption_m,
                color = MaterialTheme.localColors.primaryTextDisabled
            )
        }
    }
}

/**
 * Single-row route: source, icon and destination with 4dp gaps. Each name is capped at one line,
 * so a name that is too wide gets cut off instead of wrapping.
 */
@Composable
private fun SrpTitleHorizontalView(
    source: String,
    destination: String,
    @DrawableRes centerIcon: Int,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        RText(
            text = source,
            style = MaterialTheme.localTypography.body_b,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.width(4.dp))
        RIcon(
            painterResource(id = centerIcon),
            color = RColor.TERTIARYTEXT,
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(4.dp))
        RText(
            text = destination,
            style = MaterialTheme.localTypography.body_b,
            maxLines = 1
        )
    }
}

@Preview
@Composable
private fun SrpTitleHorizontalViewPreview() {
    SrpTitleHorizontalView(
        source = "Bangalore",
        destination = "Hyderabad",
        centerIcon = R.drawable.rubi_arrow_back
    )
}

/**
 * Two-row route: the source and the icon share the first row, and the destination sits below.
 */
@Composable
private fun SrpTitleVerticalView(
    source: String,
    destination: String,
    @DrawableRes centerIcon: Int
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The 24dp end padding leaves room for the 16dp icon aligned to the box's end, so the
            // two never overlap and an 8dp gap remains.
            RText(
                modifier = Modifier
                    .padding(end = 24.dp),
                text = source,
                style = MaterialTheme.localTypography.footnote_b,
                maxLines = 1
            )
            RIcon(
                modifier = Modifier
                    .align(alignment = Alignment.CenterEnd),
                painterResource(id = centerIcon),
                size = 16.dp,
                color = RColor.TERTIARYTEXT,
                contentDescription = ""
            )
        }
        RText(
            text = destination,
            style = MaterialTheme.localTypography.footnote_b,
            maxLines = 1
        )
    }
}

/**
 * Its source is long enough to pass SrpTitleView's 20-character threshold, so this layout is the
 * one that screen would pick.
 */
@Preview
@Composable
private fun SrpTitleVerticalViewPreview() {
    SrpTitleVerticalView(
        source = "Bangalore (Marathalli, Domlur)",
        destination = "Hyderabad",
        centerIcon = R.drawable.rubi_arrow_back
    )
}

@Composable
private fun SrpTitleView(
    source: String,
    destination: String,
    subTitle: String? = null,
    overLine: AnnotatedString? = null,
    @DrawableRes centerIcon: Int,
) {
    // Long routes are stacked vertically, short ones stay on one line
    val totalCharacters = source.length + destination.length
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No style argument is passed for the overline, so its look comes from the
        // AnnotatedString's own spans or from RText's defaults.
        if (overLine != null)
            RText(
                text = overLine,
                maxLines = 1
            )
        // The threshold is strict: "Bangalore" + "Hyderabad" is 9 + 9 = 18 characters and stays on
        // one row. "Bangalore (Marathalli, Domlur)" with "Hyderabad" is 30 + 9 = 39 and is
        // stacked. A total of exactly 20 stays on one row.
        if (totalCharacters > 20) {
            SrpTitleVerticalView(
                source = source,
                destination = destination,
                centerIcon = centerIcon
            )
        } else {
            SrpTitleHorizontalView(
                source = source,
                destination = destination,
                centerIcon = centerIcon
            )
        }
        // The subtitle is added below the route only when non-null; unlike the overline, it
        // carries an explicit footnote style and secondary text colour.
        if (subTitle != null)
            RText(
                text = subTitle,
                style = MaterialTheme.localTypography.footnote_m,
                color = RColor.SECONDARYTEXT.getColor()
            )
    }
}
