/*
 * Draws a full-width return-trip offer button with 16 dp side padding inside an animated
 * visibility scope. It logs a shown analytics event when it first appears and sends clicks to
 * ReturnTripOfferBookClick.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState

@Composable
fun AnimatedVisibilityScope.ReturnTripOfferButton(
    dispatch: (Action?) -> Unit,
    state: VelreNiaItemUIState.VelreNiaRtoItemUIState,
    context: Context
) {
      // Because the key is Unit, the effect runs once when the button enters composition and not
      // on later recompositions. The shown event is therefore logged once each time the button
      // appears.
      LaunchedEffect(Unit) {
        sendReturnTripOfferBottomSheetShown(
            dispatch
        )
    }
    // The label comes from state.buttonCtaText. The click handler gets the same dispatch, context
    // and state that this composable received.
    RButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        onClick =
        ReturnTripOfferBookClick(
            dispatch = dispatch,
            context = context,
            state = state
        ),
        buttonText = state.buttonCtaText
    )
}
