/*
 * Draws a streak card inside RBaseCard whose background is a gradient picked from the streak's
 * current and maximum counts and its op-id. A left column shows either a progress row or a logo,
 * then the card data's title, subtitle and footer text. A right-hand box shows a locked or
 * unlocked image and an optional footer icon. The streak id is mapped with
 * StreakOpIdCollection.fromOpId at each use, so the gradient, progress, logo and image are all
 * keyed by the same value.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.cardContainer
import com.belvalix.rubi.crystals.cards.RBaseCard
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.utils.Constants

/**
 * The caller's modifier goes to RBaseCard and again to the outer Column, so it applies at both
 * levels. The designProperties height and width size both the outer Column and the inner Box.
 */
@Composable
fun StreakCompletedCard(modifier:Modifier,data:CardDataProperties,designProperties: CardDesignProperties,
                        provider:ActionProvider?=null, streakItemState: StreakItemState) {
    RBaseCard(modifier,data,designProperties,provider = provider){
        // This Box fills the card and paints the gradient behind all content, so the colouring
        // changes as currentCount moves toward maximumCount.
        Box(modifier = Modifier
            .fillMaxSize().background(
                StreaksBrush.gradient(
                    streakItemState.currentCount,
                    streakItemState.maximumCount,
                    Constants.StreakOpIdCollection.fromOpId(streakItemState.id)
                )
            )){
            Column(
                modifier = modifier.cardContainer(designProperties.height, designProperties.width),
                verticalArrangement = Arrangement.Top
            ) {
                // Stacking the text column and the image box inside one Box lets the image sit at
                // the right edge, over the same area as the text.
                Box(
                    Modifier
                        .cardContainer(designProperties.height, designProperties.width)) {
                    // Children are 2dp apart, and the Spacers below add 2dp before the title and
                    // 6dp before the footer text.
                    Column(
                        modifier = Modifier
                            .padding(
                                top = 16.dp,
                                end = 32.dp,
                                bottom = 16.dp,
                            ),
                        verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start,

                        ) {
                        // Progress is shown only for streaks still in progress; otherwise the logo is shown
                        if(streakItemState.maximumCount > 0 && streakItemState.currentCount > 0 && streakItemState !is StreakItemState.CompletedRedeemable){
                            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                                // For example, with currentCount 3 and maximumCount 5 in a state
                                // other than CompletedRedeemable, the row shows 3 of 5. With
                                // currentCount 0, or any CompletedRedeemable state even at 5 of 5,
                                // the logo branch runs instead.
                                StreaksProgressComponent(
                                    sizeCategory = StreakComponentVariant.SizeCategory.M,
                                    tintCategory = StreakComponentVariant.TintCategory.UNSPECIFIED,
                                    activeCount = streakItemState.currentCount,
                                    totalCount = streakItemState.maximumCount,
                                    streakOpIdCollection = Constants.StreakOpIdCollection.fromOpId(streakItemState.id)
                                )
                            }
                        }
                        else {
                            // The logo is 94dp wide, its second argument is 22dp, and it is always
                            // drawn with isActive false.
                            StreakLogoComponent(modifier = Modifier.width(94.dp),22.dp, isActive = false,
                                Constants.StreakOpIdCollection.fromOpId(streakItemState.id))
                        }

                        Spacer(modifier = Modifier.height(2.dp))
                        // The title and subtitle are drawn only when they are non-null; a missing
                        // one is skipped with no placeholder.
                        data.title?.let { RText(it,color = RColor.PRIMARYTEXT.color, style = MaterialTheme.localTypography.body_b) }
                        data.subTitle?.let { RText(it,color = RColor.PRIMARYTEXT.color, style = MaterialTheme.localTypography.subhead_r) }
                        Spacer(modifier = Modifier.height(6.dp))
                        data.footerText?.let {
                            // The footer text goes through getBoldTextBetweenHashtags before
                            // display; if that returns null, an empty string is shown instead.
                            val text = DevUiUtils.getBoldTextBetweenHashtags(it)

                                RText(text = text?:"",color = RColor.PRIMARYTEXT.color, style = MaterialTheme.localTypography.subhead_r)}
                    }

                    Box( modifier = Modifier.align(Alignment.CenterEnd)) {
                        // CompletedRedeemable states pass false to streakLockedImageResource and
                        // all other states pass true. The image is fixed at 50dp and stretched
                        // with FillBounds. Its end padding grows from 28dp to 42dp when a footer
                        // icon exists, leaving room for that icon at the far end.
                        RImageView(RContent(RContentType.LOCAL_ID, if(streakItemState is StreakItemState.CompletedRedeemable) streakLockedImageResource(false, Constants.StreakOpIdCollection.fromOpId(streakItemState.id)) else streakLockedImageResource(true, Constants.StreakOpIdCollection.fromOpId(streakItemState.id))),
                            modifier = Modifier
                                .padding(end = if (data.footerIcon != null) 42.dp else 28.dp, bottom = 24.dp)
                                .size(50.dp)
                                .align(Alignment.CenterStart)
                            , ""
                            ,scale = ContentScale.FillBounds)
                        // footerIcon is converted with toInt() into a vector resource id. Its null
                        // contentDescription marks the icon as decorative for accessibility
                        // services.
                        data.footerIcon?.let {
                            Icon(
                                imageVector = ImageVector.vectorResource(id = it.toInt()),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                            )
                        }

                    }
                }
            }

        }
    }
}
