/*
 * Composables for a home-screen gift card: an animated gift box, and a ticket card that appears
 * after a short delay and then shows a collapsed or an expanded variant. GetFreeTicketCard keeps
 * its own visibility flag, sets it true 600 ms after entering composition and then dispatches
 * StreaksAction.UpdateHomeScreenAnimLoaded(true). It works out a StreakOpIdCollection once from
 * the type's name and passes it, with data, properties and dispatch, to the chosen variant.
 * AnimatedGiftBoxCard drives a lid rotation, a body scale and a fade from one transition state.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.StreaksData
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.ui.components.common.WavyShape
import com.lorralin.streaks.utils.Constants.StreakOpIdCollection
import kotlinx.coroutines.delay

@Composable
fun AnimatedGiftBoxCard(
    isOpen: Boolean,
    modifier: Modifier = Modifier,
    data: CardDataProperties,
    properties: CardDesignProperties? = CardDesignProperties(),
    dispatch: (com.alrovex.flywheel.Action) -> Unit
) {
    // The state is remembered with the first isOpen, so the first composition shows the current
    // state without animating; assigning targetState on each recomposition starts a transition
    // whenever isOpen changes.
    val visibleState = remember { MutableTransitionState(isOpen) }
    visibleState.targetState = isOpen

    // Both animated floats come from this transition, and AnimatedVisibility below uses the same
    // visibleState, so lid, scale and fade move together.
    val transition = updateTransition(transitionState = visibleState, label = "transition")

    // The lid sits at 0 degrees when open and turns to -95 degrees when closed.
    val lidRotation by transition.animateFloat(
        transitionSpec = {
            if (true isTransitioningTo false) {
                // Going from true to false (closing) takes 1800 ms at linear speed; opening takes
                // only 200 ms.
                tween(durationMillis = 1800, easing = LinearEasing)
            } else {
                tween(durationMillis = 200, easing = LinearOutSlowInEasing)
            }
        },
        label = "lidRotation"
    ) { isTarget ->
        if (isTarget) 0f else -95f
    }

    val boxScale by transition.animateFloat(
        transitionSpec = {
            if (true isTransitioningTo false) {
                // When closing, the body shrinks from 1 to 0.95 between 200 ms and 1000 ms, well
                // before the lid's 1800 ms turn ends.
                tween(durationMillis = 800, delayMillis = 200, easing = LinearEasing)
            } else {
                tween(
                    durationMillis = 200,
                    easing = LinearOutSlowInEasing
                )
            }
        },
        label = "boxScale"
    ) { isTarget ->
        if (isTarget) 1f else 0.95f
    }

    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Card(modifier.fillMaxWidth().graphicsLayer {
            scaleX = boxScale
            scaleY = boxScale
        }.background(RColor.FULLWHITE.getColor()), shape = WavyShape(20.dp, 6.dp)) {
        }
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(30.dp)
                .graphicsLayer {
                    // The pivot is the bottom-centre, so the 30 dp lid turns about its lower edge
                    // like a hinge.
                    transformOrigin = TransformOrigin(0.5f, 1f)
                    rotationX = lidRotation
                    // Camera distance is multiplied by density so the perspective looks the same
                    // on screens of different density.
                    cameraDistance = 12f * density
                }

                .background(
                    Color.Gray

                )
        )

    }

}

@Composable
fun GetFreeTicketCard(
    modifier: Modifier = Modifier,
    data: CardDataProperties,
    properties: CardDesignProperties? = CardDesignProperties(),
    visible: Boolean,
    collapsed: Boolean = false,
    type: StreaksData.HowItWorksType?,
    dispatch: (com.alrovex.flywheel.Action) -> Unit
) {
    // The flag starts at visible, but the effect below sets it to true anyway, so passing false
    // only delays the reveal by 600 ms.
    val cardData = remember { mutableStateOf(visible) }
    // Chosen once: a type whose name contains "PRIMO" gives PRIMO, and null or any other name
    // gives DEFAULT. With no remember key, a later change of type is not picked up.
    val streakOp = remember {
        mutableStateOf(
            if (type?.name?.contains("PRIMO") == true) StreakOpIdCollection.PRIMO else StreakOpIdCollection.DEFAULT
        )
    }

    // Trigger animation on load (one-time)
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time this card enters composition, so leaving and
        // coming back replays the delay and the dispatch.
        delay(600)
        cardData.value = true
        dispatch(StreaksAction.UpdateHomeScreenAnimLoaded(true))
    }

    // Outer container to hold layout animation
    AnimatedVisibility(
        visible = cardData.value,
        enter = expandVertically(expandFrom = Alignment.CenterVertically)
    ) {
        // collapsed is read on every recomposition, so switching it swaps the variant inside the
        // container that is already shown, without replaying the vertical expansion.
        if (collapsed) {
            AnimatedGiftCardCollapsed(modifier, data, streakOp.value, properties, dispatch)
        } else {
            AnimatedGiftCardExpanded(
                modifier = modifier,
                data,
                streakOp.value,
                properties,
                dispatch = dispatch
            )
        }
    }
}

/**
 * Draws a full-width white card with the same WavyShape(20.dp, 6.dp) used for the gift box body.
 */
@Composable
internal fun AnimatedGiftCardCollapsed(
    modifier: Modifier = Modifier,
    data: CardDataProperties,
    streakOp: StreakOpIdCollection,
    properties: CardDesignProperties? = CardDesignProperties(),
    dispatch: (Action) -> Unit
) {
    Card(
        modifier.fillMaxWidth().background(RColor.FULLWHITE.getColor()),
        shape = WavyShape(20.dp, 6.dp)
    ) {
    }
}

/**
 * Starts an endless value that moves from 0.75 to 1 over 3000 ms and back again, then draws the
 * same white wavy card as the collapsed variant.
 */
@Composable
private fun AnimatedGiftCardExpanded(
    modifier: Modifier = Modifier,
    data: CardDataProperties,
    streakOp: StreakOpIdCollection,
    properties: CardDesignProperties? = CardDesignProperties(),
    dispatch: (Action) -> Unit
) {
    // Pulsing value; it is not read here
    rememberInfiniteTransition().animateFloat(
        initialValue = 0.75f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    Card(
        modifier.fillMaxWidth().background(RColor.FULLWHITE.getColor()),
        shape = WavyShape(20.dp, 6.dp)
    ) {
    }
}
