/*
 * Builds a vertical section with a title card or a 16dp gap, then a horizontally scrolling lazy
 * row of caller-supplied items, then a padded indicator. The row and the indicator receive the
 * same LazyListState, so the indicator follows the row's scroll position.
 * ContainerContentProperties supplies the background color, fling behavior, layout direction and
 * indicator settings. A preview renders a titled section of red boxes.
 */
package com.belvalix.rubi.common.gems.container

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties

@Composable
fun RContainer(
    modifier: Modifier? = Modifier,
    state: LazyListState? =  rememberLazyListState(),
    // Title Properties
    titleDataProperties: RTitleDataProperties? = null,
    titleContentProperties: TitleContentProperties? = TitleContentProperties(),
    actionProvider: ActionProvider? = null,
    // Container Properties
    containerProperties: ContainerContentProperties? = ContainerContentProperties(),
    content: LazyListScope.() -> Unit,
) {
    // Although modifier and containerProperties are nullable, passing null explicitly throws a
    // NullPointerException here because of the non-null assertions.
    Column(
        modifier = modifier!!.background(containerProperties!!.backgroundColor.getColor()),
        verticalArrangement = Arrangement.Top
    ) {

        // The title card appears only when title data is given; a null titleContentProperties
        // falls back to a fresh default instance.
        if (titleDataProperties != null) {
            RTitleCard(
                contentProperties = titleContentProperties ?: TitleContentProperties(),
                dataProperties = titleDataProperties,
                actionProvider = actionProvider
            )
        } else {
            // Without a title, this spacer keeps the row from touching the top edge.
            Spacer(modifier = Modifier.height(16.dp))
        }
        // A null fling behavior in the properties falls back to the platform default.
        val flingBehaviour = containerProperties!!.flingBehavior ?: ScrollableDefaults.flingBehavior()

        // The state must also be non-null; after this assertion the indicator below can use it
        // without another check.
        LazyRow(
            state = state!!,
            reverseLayout = containerProperties.reverseLayout,
            flingBehavior = flingBehaviour,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            content = content,
        )
        Box(
            Modifier.padding(8.dp)
        ) {
            // The indicator type decides what to draw from the shared scroll state, the dot count
            // and the selected and default colors.
            containerProperties.indicatorType.GetIndicatorType(
                state,
                containerProperties.numberOfDots,
                containerProperties.selectedColor,
                containerProperties.defaultColor
            )
        }
    }

}

@Composable
@Preview
private fun RContainerPreview(){
    RContainer(
        titleDataProperties = RTitleDataProperties(
            title = "Offer Section"
        )
    ) {
        // Thirty-one items give the preview enough content to scroll and drive the indicator.
        repeat(31) {
            item {
                Box(
                    modifier = Modifier
                        .height(100.dp)
                        .fillMaxWidth()
                        .background(Color.Red)
                )
            }
        }
    }
}
