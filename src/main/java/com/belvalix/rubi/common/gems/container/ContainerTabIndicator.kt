/*
 * Draws the position indicator for a scrolling lazy list in one of several styles. Each object of
 * the sealed class renders its style bound to the caller's LazyListState, passing the dot count as
 * the indicator's count and resolving both RColor values through getColor. A caller picks one
 * object and calls GetIndicatorType from inside a composition.
 */
package com.belvalix.rubi.common.gems.container

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.indicator.TabSnapIndicator
import com.belvalix.rubi.crystals.indicator.TextSnapIndicator
import com.belvalix.rubi.ions.ui.theme.color.RColor

sealed class ContainerTabIndicator {

    /**
     * noOfDots becomes the indicator's count, selectedColor becomes its active color and
     * defaultColor its inactive color.
     */
    @Composable
    abstract fun GetIndicatorType(
        state: LazyListState,
        noOfDots: Int,
        selectedColor: RColor,
        defaultColor: RColor
    )

    object TYPE_OVAL : ContainerTabIndicator() {
        @Composable
        override fun GetIndicatorType(
            state: LazyListState,
            noOfDots: Int,
            selectedColor: RColor,
            defaultColor: RColor
        ) {
            // Leaves width at TabSnapIndicator's default, which is the only difference from
            // TYPE_DOT.
            TabSnapIndicator(
                modifier = Modifier,
                state = state,
                count = noOfDots,
                activeColor = selectedColor.getColor(),
                inactiveColor = defaultColor.getColor()
            )
        }
    }

    object TYPE_DOT : ContainerTabIndicator() {
        @Composable
        override fun GetIndicatorType(
            state: LazyListState,
            noOfDots: Int,
            selectedColor: RColor,
            defaultColor: RColor
        ) {
            // Same indicator as TYPE_OVAL, but with width fixed at 10.dp.
            TabSnapIndicator(
                modifier = Modifier,
                state = state,
                count = noOfDots,
                width = 10.dp,
                inactiveColor = defaultColor.getColor(),
                activeColor = selectedColor.getColor()
            )
        }
    }

    object TYPE_TEXT : ContainerTabIndicator() {
        @Composable
        override fun GetIndicatorType(
            state: LazyListState,
            noOfDots: Int,
            selectedColor: RColor,
            defaultColor: RColor
        ) {
            // Uses TextSnapIndicator instead of TabSnapIndicator, with no width given.
            TextSnapIndicator(
                modifier = Modifier,
                state = state,
                count = noOfDots,
                inactiveColor = defaultColor.getColor(),
                activeColor = selectedColor.getColor()
            )
        }
    }

    /**
     * Emits nothing and ignores all four arguments, so choosing it shows no indicator.
     */
    object TYPE_NONE : ContainerTabIndicator() {
        @Composable
        override fun GetIndicatorType(
            state: LazyListState,
            noOfDots: Int,
            selectedColor: RColor,
            defaultColor: RColor
        ) {

        }
    }
}
