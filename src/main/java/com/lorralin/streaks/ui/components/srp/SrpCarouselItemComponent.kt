/*
 * Draws one fixed-size streak card for a search-results carousel. The card has a white rounded
 * panel with the streak name and an optional service count. Behind the panel sits a gradient brush
 * built from the streak's progress counts. Below the panel is a footer row whose content depends
 * on which StreakItemState subtype is passed in. Every footer variant gets its colours from the
 * same getStreakOpId(Constants.StreakOpIdCollection) value. The preview functions at the end
 * render the card with dummy states on a padded white box.
 */
package com.lorralin.streaks.ui.components.srp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getStreakOpId
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.ui.components.common.StreakBadge
import com.lorralin.streaks.ui.components.common.StreakComponentVariant
import com.lorralin.streaks.ui.components.common.StreakLogoComponent
import com.lorralin.streaks.ui.components.common.StreaksBrush
import com.lorralin.streaks.ui.components.common.StreaksProgressComponent
import com.lorralin.streaks.utils.Constants
import com.lorralin.streaks.utils.StreaksDummyDataProvider

/**
 * The state's subtype picks the footer, and its counts drive both the gradient and the progress
 * indicator; onClick fires when RBaseCardStructure reports a tap on the card.
 */
@Composable
fun SrpStreaksCarouselItemComponent(
    state: StreakItemState, onClick: () -> Unit
) {

    // Because padding comes before size in this chain, the 8 dp top gap lies outside the 140 by
    // 106 dp card, so the Box takes 114 dp of height in the carousel.
    Box(
        Modifier
            .testTag("SrpStreakCarsouselItemUiId")
            .padding(top = 8.dp)
            .size(width = 140.dp, height = 106.dp)
    ) {
        // onClick is wrapped in a new lambda rather than passed directly, so the card calls
        // whatever callback this composition received.
        RBaseCardStructure(
            localCustomShadow = MaterialTheme.localShadow.level_1,
            id = 3,
            onClick = { onClick() }) {

            val currentCount = state.currentCount
            val maximumCount = state.maximumCount

            // The two backgrounds stack in order: opaque white is drawn first, then the gradient
            // over it, so any translucent part of the gradient blends with white rather than with
            // whatever lies behind the card. SpaceBetween pins the name panel to the top and the
            // footer to the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(RColor.FULLWHITE.color)
                    .background(
                        brush = StreaksBrush.gradient(
                            currentCount, maximumCount, state.getStreakOpId(Constants.StreakOpIdCollection)
                        )
                    ),
                verticalArrangement = Arrangement.SpaceBetween
            ) {

                // weight(1f) gives this panel all the height left after the footer (20 dp plus 16
                // dp of vertical padding). The 2 dp padding applied before cardShape and the white
                // fill leaves a thin rim of gradient visible around the panel.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(2.dp)
                        .cardShape()
                        .background(RColor.FULLWHITE.color)
                        .padding(
                            horizontal = 12.dp
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // One line only, so a long name is cut off instead of growing a panel whose
                    // height is fixed.
                    RText(
                        state.name,
                        style = MaterialTheme.localTypography.subhead_b,
                        color = RColor.PRIMARYTEXT.color,
                        maxLines = 1
                    )

                    // The service line is skipped entirely when numberOfServices is null. The
                    // count is passed twice: once to choose the plural form and once as the format
                    // argument, so 1 and 3 can produce different wording.
                    state.numberOfServices?.let {

                        RText(
                            LocalContext.current.applicationContext.resources.getQuantityString(
                                R.plurals.services, it, it
                            ),
                            style = MaterialTheme.localTypography.footnote_r,
                            color = RColor.SECONDARYTEXT.color,
                            maxLines = 1
                        )
                    }
                }

                // The fixed 20 dp height keeps the footer the same size whichever branch below
                // fills it, so cards in different states line up in the carousel.
                Row(
                    modifier = Modifier
                        .padding(
                            horizontal = 12.dp, vertical = 8.dp
                        )
                        .fillMaxWidth()
                        .height(20.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Any subtype not matched here falls into the empty else branch, which leaves
                    // a blank but still 20 dp tall footer.
                    when (state) {
                        is StreakItemState.CompletedRedeemable -> {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The text from R.string.claim_free_ticket_B goes through
                                // DevUiUtils.getBoldTextBetweenHashtags before display; maxLines
                                // keeps it beside the badge on one row.
                                RText(
                                    DevUiUtils.getBoldTextBetweenHashtags(
                                        AppUtils.getStringResource(
                                            R.string.claim_free_ticket_B
                                        )
                                    ), style = MaterialTheme.localTypography.caption_r,
                                    maxLines = 1
                                )
                                // The badge is always active here and shows the literal '*'
                                // character at the small size.
                                StreakBadge(
                                    sizeCategory = StreakComponentVariant.SizeCategory.S,
                                    character = '*',
                                    isActive = true,
                                    streakOpIdCollection = state.getStreakOpId(
                                        Constants.StreakOpIdCollection
                                    )
                                )
                            }
                        }

                        is StreakItemState.CompletedNotRedeemable, is StreakItemState.Completing, is StreakItemState.InProgress -> {
                            // Three subtypes share this branch and differ only in the counts they
                            // pass, for example activeCount 2 with totalCount 5 for a streak
                            // partway done.
                            StreaksProgressComponent(
                                sizeCategory = StreakComponentVariant.SizeCategory.S,
                                tintCategory = StreakComponentVariant.TintCategory.UNSPECIFIED,
                                activeCount = state.currentCount,
                                totalCount = state.maximumCount,
                                streakOpIdCollection = state.getStreakOpId(Constants.StreakOpIdCollection)
                            )
                        }

                        is StreakItemState.Qualified, is StreakItemState.Inactive -> {
                            // Qualified and Inactive both show the logo greyed out, since isActive
                            // is false, with no counts displayed.
                            StreakLogoComponent(
                                size = 24.dp,
                                isActive = false,
                                streakOpIdCollection = state.getStreakOpId(Constants.StreakOpIdCollection)
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Each preview puts the card in a white box with 10 dp padding, so the card's shadow and its
 * outside top gap stay visible in the preview.
 */
@Preview
@Composable
fun srpStreaksInterstitialCardInactive() {
    Box(Modifier.background(RColor.FULLWHITE.color).padding(10.dp)) {
        SrpStreaksCarouselItemComponent(state = StreaksDummyDataProvider.getInactive(), onClick = {})
    }
}

@Preview
@Composable
fun srpStreaksInterstitialCardPreview() {
    Box(Modifier.background(RColor.FULLWHITE.color).padding(10.dp)) {
        SrpStreaksCarouselItemComponent(
            state = StreaksDummyDataProvider.getQualified(),
            onClick = {})
    }
}

@Preview
@Composable
fun srpStreaksInterstitialCardPreview1() {
    Box(Modifier.background(RColor.FULLWHITE.color).padding(10.dp)) {
        SrpStreaksCarouselItemComponent(
            state = StreaksDummyDataProvider.getInProgress(),
            onClick = {})
    }
}

@Preview
@Composable
fun srpStreaksInterstitialCardPreview2() {
    Box(Modifier.background(RColor.FULLWHITE.color).padding(10.dp)) {
        // This preview exercises the CompletedRedeemable branch, the only one that renders the
        // claim text and the badge.
        SrpStreaksCarouselItemComponent(
            state = StreaksDummyDataProvider.getCompletedRedeemable(),
            onClick = {})
    }
}
