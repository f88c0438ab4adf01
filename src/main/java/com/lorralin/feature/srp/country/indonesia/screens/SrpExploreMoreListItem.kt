/*
 * Draws the footer of the results list inside an SRPListItem with the given background colour. It
 * always shows the end-of-list marker. When showExploreMore is true, it adds an explore-more card
 * with a level-1 shadow, followed by bottom spacing. All inputs come through the constructor
 * rather than from a state object.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.feature.srp.components.EndOfListComponent
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.country.indonesia.components.ExploreMoreComponent

/**
 * End-of-list item, optionally followed by the "explore more" card.
 */
internal class SrpExploreMoreListItem
    ( private val color: RColor,
      private val showExploreMore: Boolean,
      private val modifier: Modifier,
      private val onExploreMoreClick: () -> Unit ) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        SRPListItem(backgroundColor = color) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                EndOfListComponent()
                // The caller's modifier is only applied in this branch. When the flag is false,
                // the footer is just the end-of-list marker.
                if (showExploreMore) {
                    val shadow = MaterialTheme.localShadow.level_1
                    // The order matters: the shadow is applied after the full width and the 16dp
                    // horizontal padding, so it surrounds the inset card rather than the whole
                    // slot.
                    val shadowModifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .advancedShadow(20.dp, shadow)
                    ExploreMoreComponent(shadowModifier, onExploreMoreClick)
                    // The 24dp gap follows only the card, so a footer without the card ends right
                    // after the marker.
                    Spacer(Modifier.height(24.dp))
                }
            }
        }
    }
}
