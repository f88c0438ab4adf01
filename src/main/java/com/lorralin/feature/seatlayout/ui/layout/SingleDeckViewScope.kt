/*
 * Holds every argument for one SingleDeckView call and passes them again on each invocation. This
 * lets a deck's view be handed around as a plain composable lambda, and nothing is computed or
 * changed along the way.
 */
package com.lorralin.feature.seatlayout.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorralin.feature.seatlayout.domain.reducers.DeckType
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutCanvasData

// Recomposes SingleDeckView with the same arguments

class SingleDeckViewScope(
    private val modifier: Modifier,
    private val deckType: DeckType,
    private val isSelectable: Boolean,
    private val canvasData: SeatLayoutCanvasData,
    private val onSeatClick: (SeatLayoutActions) -> Unit,
    private val onSeatDrag: (SeatLayoutActions) -> Unit,
    private val onLayoutReady: () -> Unit,
    private val enableScroll: Boolean,
    private val legIndex: Int,
    private val onBalloonDismiss: () -> Unit
) : @Composable () -> Unit {
    /**
     * invoke needs the Composable annotation so that it can call SingleDeckView.
     */
    @Composable
    override fun invoke() {
        // All arguments are forwarded by name and unchanged. A new SingleDeckView parameter
        // therefore has to be added both to this constructor and here. The class keeps identity
        // equality, so two instances with the same fields still compare unequal.
        SingleDeckView(
            modifier = modifier,
            deckType = deckType,
            isSelectable = isSelectable,
            canvasData = canvasData,
            onSeatClick = onSeatClick,
            onSeatDrag = onSeatDrag,
            onLayoutReady = onLayoutReady,
            enableScroll = enableScroll,
            legIndex = legIndex,
            onBalloonDismiss = onBalloonDismiss
        )
    }
}
