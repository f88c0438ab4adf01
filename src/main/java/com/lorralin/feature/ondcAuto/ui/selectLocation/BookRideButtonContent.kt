/*
 * Draws a white strip pinned to the bottom of its parent Box, holding a divider and a full-width
 * book-ride button with 16 dp of space above and below it. The parent BoxScope is captured so the
 * column can align itself to the bottom center. The screen state, both counters and the action
 * sink are handed to a ConfirmRideClick handler, which is remembered across recompositions.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.ondcAuto.R

/**
 * The counters and screen state come in as Compose state holders, not plain values, and are passed
 * to the click handler as those same holder objects.
 */
class BookRideButtonContent(
    private val boxScope: BoxScope,
    private val stateHolder: State<OndcAutoBookingFlowScreenState>,
    private val counterOne: MutableIntState,
    private val actionSink: (OndcAutoBookingFlowActions) -> Unit,
    private val counterTwo: MutableIntState,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            with(boxScope) {
                Modifier
                    .fillMaxWidth()
                    .background(RColor.ALWAYSWHITE.color)
                    .align(Alignment.BottomCenter)
            }, Arrangement.Top
        ) {
            Divider(
                color = RColor.DIVIDER.color
            )
            Spacer(Modifier.height(16.dp))
            RButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp), buttonText = stringResource(R.string.book_ride),
                onClick = remember(
                    stateHolder,
                    counterOne,
                    actionSink,
                    counterTwo
                ) { ConfirmRideClick(counterOne, stateHolder, actionSink, counterTwo) })

            Spacer(Modifier.height(16.dp))
        }
    }
}
