/*
 * Renders a search-result section of programme feature cards inside a Box, using a
 * ProgrammeFeatureUiItemState. Card taps go to the caller's action handler as a navigation action,
 * followed for some cards by one analytics action. Cards of type BO_REDDEAL that have both an
 * operator name and a discount also get a promo overlay drawn over them.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.components.BO_CARD_HEIGHT
import com.lorralin.feature.srp.components.BO_CARD_WIDTH
import com.lorralin.feature.srp.components.ProgrammeFeatureCard
import com.lorralin.feature.srp.country.indonesia.components.PromoCardOverlay
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

import androidx.compose.ui.draw.clip

@Composable
fun BoxScope.ProgrammeFeatureSection(
    state: SearchUiItemState,
    function: ((Action) -> Unit)?,
    index: Int
) {
    // The caller must pass a ProgrammeFeatureUiItemState; any other SearchUiItemState subtype
    // makes this cast throw ClassCastException.
    val featureState = state as SearchUiItemState.ProgrammeFeatureUiItemState

    ProgrammeFeatureCard(
        Modifier.testTag("SrpProgramFeatureUiId"),
        featureState.header,
        featureState.listOfProgrammeFeatures,
        { featureItem, position ->
            function?.let {
                // With a null handler a tap does nothing; otherwise navigation is always sent
                // first, then at most one analytics event.
                it(SrpNavigateAction.OpenGroupDetailsScreen(featureItem, position))
                // Analytics
                when {
                    // when takes the first matching branch, so an item with id 15 reports the
                    // fixed label even if its type is also BO_REDDEAL.
                    featureItem.id == 15 -> {
                        it(SrpAnalyticsAction.TopBOCardClicked("RedDealCorner"))
                    }
                    featureItem.type == "BO_REDDEAL" -> {
                        // A BO_REDDEAL item with a null opName sends only the navigation action
                        // and no analytics event.
                        featureItem.opName?.let { opName ->
                            it(SrpAnalyticsAction.TopBOCardClicked(opName))
                        }
                    }
                }
            }
        },
        index,
        { item ->
            if (item.type == "BO_REDDEAL" && item.opName != null && item.discount != null) {
                // The overlay fills the whole card and is clipped to the same 16dp shape so its
                // corners line up. It is drawn only when type, opName and discount all pass the
                // check above, which the !! uses below rely on.
                val boxModifier = Modifier.matchParentSize().clip(MaterialTheme.localShapes.shape_16dp)
                // If the item has no cheaper-than text, the localized resource string is shown
                // instead.
                PromoCardOverlay(
                    boxModifier,
                    item.opName!!,
                    item.discount!!,
                    item.cheaperThanCounterText ?: stringResource(R.string.cheaper_than_loket_text)
                )
            }
        },
        BO_CARD_WIDTH,
        BO_CARD_HEIGHT,
        function,
    )
}
