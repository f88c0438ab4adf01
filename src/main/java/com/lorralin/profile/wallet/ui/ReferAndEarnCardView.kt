/*
 * Shows a refer-and-earn card inside a padded column, driven by a generic UI state. The Loading
 * state shows a loader, Success shows the card, and every other state shows nothing. The card's
 * text and image come only from resources, so the Success payload is never read. A tap on the card
 * reaches the caller's dispatch as a navigation action to the refer-and-earn screen.
 */
package com.lorralin.profile.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.crystals.cards.CardActionProperties
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.wallet.entities.action.WalletNavigationActions
import com.lorralin.profile.wallet.ui.loaders.ReferAndEarnCardLoader
import com.belvalix.rubi.crystals.foundation.crystal.Action as CrystalAction

@Composable
fun ReferAndEarnCardView(uiState: GenericUIState, dispatch: (Action) -> Unit) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Error and any other state render an empty column, so only the padding stays on screen.
        when (uiState) {
            GenericUIState.Loading -> ReferAndEarnCardLoader()
            is GenericUIState.Success<*> -> DisplayCard(dispatch)
            is GenericUIState.Error<*> -> {}
            else -> {}
        }
    }
}

/**
 * Builds the static card and turns its click callback into a wallet navigation action passed to
 * onAction.
 */
@Composable
fun DisplayCard(onAction: (Action) -> Unit) {
    val configuration = LocalConfiguration.current
    // The width is the full screen width in dp and does not account for the 16dp side padding
    // added by the calling column.
    val screenWidth = configuration.screenWidthDp.dp
    val cardHeight = 152.dp

    // The modifier adds a 1dp divider-colored border and clips the card to the 16dp shape, so the
    // cropped image stays inside the rounded corners.
    val modifier = Modifier.borderAndClip(
        1.dp,
        MaterialTheme.localColors.divider,
        MaterialTheme.localShapes.shape_16dp
    )

    RCard(
        CardType.CARD_TYPE_61, modifier = modifier, CardDataProperties(
            title = AppUtils.getStringResource(R.string.refer_and_earn_title),
            subTitle = AppUtils.getStringResource(R.string.refer_and_earn_invite_text),
            actionText = AppUtils.getStringResource(R.string.refer_now)
        ), CardDesignProperties(
            height = cardHeight,
            width = screenWidth,
            cardContentProperties = ContentProperties(
                content = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.refer_and_earn_img,
                    scaleType = ContentScale.Crop
                )
            ),
            cardActionProperties = CardActionProperties(
                ignoreCapitalisation = true
            )
        ),
        onclick = object : ActionProvider {
            override fun performedAction(action: CrystalAction) {
                // The callback forwards only item-click actions from the card and drops every
                // other action type.
                if (action is TripAction.ItemClicked) {
                    onAction(WalletNavigationActions.OpenReferAndEarnScreen)
                }
            }
        })
}
