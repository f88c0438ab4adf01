/*
 * Renders one lazy-list row holding a campaign feature card, padded by position, with a promo
 * overlay drawn over qualifying features. The constructor values are captured once and read when
 * invoke runs inside a LazyItemScope.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.draw.clip
import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.components.BO_CARD_HEIGHT
import com.lorralin.feature.srp.components.BO_CARD_WIDTH
import com.lorralin.feature.srp.components.ProgrammeFeatureCard
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.country.indonesia.components.PromoCardOverlay
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * The BoxScope from the caller is used only so the overlay can call matchParentSize. If
 * onItemClick is null, feature clicks do nothing.
 */
internal class SrpCampaignTupleItem(
    private val index: Int,
    private val color: RColor,
    private val state: SearchUiItemState,
    private val onItemClick: ((Action) -> Unit)?,
    private val scope: BoxScope
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Index 0 gets no end padding and any other index gets 8dp, so index 3 gets 8dp. The state
        // must be the campaign tuple filter card subtype, or the cast below throws
        // ClassCastException.
        SRPListItem(
            endPadding = if (index == 0) 0.dp else 8.dp,
            backgroundColor = color
        ) {
            (state as SearchUiItemState.CampaignTupleFilterCardUiItemState).let {
                val camgId = "SrpCamgTupleUiId"
                // A tapped feature becomes OpenGroupDetailsScreen carrying that item and its
                // position.
                ProgrammeFeatureCard(
                    modifier = Modifier.testTag(camgId),
                    title = it.header,
                    listOfFeatures = it.listOfProgrammeFeatures,
                    click = { item, position ->
                        onItemClick?.invoke(SrpNavigateAction.OpenGroupDetailsScreen(item, position))
                    },
                    index = index,
                    itemOverlay = { item ->
                        item.let {
                            // These are copied to locals so the null checks below smart-cast them.
                            val opName = it.opName
                            val discount = it.discount
                            // Only BO_REDDEAL items with both an operator name and a discount get
                            // an overlay. A BO_REDDEAL item with a null discount shows the plain
                            // card.
                            if (it.type == "BO_REDDEAL" && opName != null && discount != null) {
                                // The overlay fills the enclosing box and is clipped to the 16dp
                                // shape. Missing counter text falls back to the
                                // cheaper_than_loket_text resource.
                                PromoCardOverlay(
                                    modifier = with(scope) { Modifier.matchParentSize() }.clip(MaterialTheme.localShapes.shape_16dp),
                                    operatorName = opName,
                                    discount = discount,
                                    cheaperThanCounterText = it.cheaperThanCounterText
                                        ?: stringResource(
                                        R.string.cheaper_than_loket_text
                                    )
                                )
                            }
                        }
                    },
                    width = BO_CARD_WIDTH,
                    height = BO_CARD_HEIGHT,
                    onAction = onItemClick
                )

            }
        }
    }
}
