/*
 * Draws a full-screen overlay for the vehicle-tracking map. It places an optional pulsing status
 * pill at the top start, a column of four icon buttons at the bottom end and an animated speed
 * readout at the bottom start. It adds a looping rain animation when weather is "RAINY".
 * MapOverlayComponent only arranges these pieces. Button taps go back to the caller as
 * MapUtilActions values through the actions callback, and the speed count-up is kept in
 * SpeedMeter's own remembered state.
 */
package com.lorralin.feature.vehicletracking.ui.mapcomponents

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.anim.valueAnimator
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.ui.R
import com.lorralin.feature.vehicletracking.entities.actions.uiactions.MapUtilActions

/**
 * A null status hides the pill. Weather must equal "RAINY" exactly, so null, any other value or a
 * different letter case shows no rain.
 */
@Composable
fun MapOverlayComponent(status: String?, speed: Int, weather: String? = null, actions: (MapUtilActions) -> Unit) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {

        status?.let {
            TrackingStatusView(it)
        }

        MapActionsComponent(modifier = Modifier.align(Alignment.BottomEnd), onAction = actions)
        SpeedMeter(modifier = Modifier.align(Alignment.BottomStart), speed = speed)
        // The rain animation is the Box's last child, so it is drawn over the status pill, the
        // buttons and the speed meter.
        if(weather == "RAINY") {
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOTTIE_RAW,
                    source = com.lorralin.feature.vehicletracking.R.raw.rainy_animation
                ),
                modifier = Modifier.fillMaxSize(),
                iterations = Int.MAX_VALUE
            )
        }
    }
}

/**
 * Stacks four buttons from top to bottom: feedback, info, bus location and user location. Each has
 * empty text and a leading icon, and passes one fixed MapUtilActions object to onAction, so the
 * caller decides what each tap does.
 */
@Composable
private fun MapActionsComponent(modifier: Modifier = Modifier, onAction: (MapUtilActions) -> Unit) {
    Column(
        modifier
            .padding(bottom = 12.dp)
    ) {
        RTonalButton(
            colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
            buttonText = "", leadingIcon = ImageVector.vectorResource(R.drawable.ic_thumbs_up_down),
            onClick = {
                onAction(MapUtilActions.OpenFeedbackBottomSheetFromMap)
            }
        )

        RTonalButton(
            colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
            buttonText = "", leadingIcon = ImageVector.vectorResource(R.drawable.ic_info_button),
            onClick = {
                onAction(MapUtilActions.OpenInfoBottomSheetFromMap)
            }
        )

        RTonalButton(
            colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
            buttonText = "", leadingIcon = ImageVector.vectorResource(R.drawable.ic_bus_current_location),
            onClick = {
                onAction(MapUtilActions.MoveToBusCurrentLocation)
            }
        )

        RTonalButton(
            colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
            buttonText = "", leadingIcon = ImageVector.vectorResource(R.drawable.my_location),
            onClick = {
                onAction(MapUtilActions.MoveToUserCurrentLocation)
            }
        )
    }
}

/**
 * Composes the overlay with a sample status and speed 43, followed by a standalone SpeedMeter and
 * an action column whose taps do nothing.
 */
@Composable
private fun MapUtilComposablePreviews() {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        MapOverlayComponent(status = "Last updated 2 mins ago", 43, actions = {})
        SpeedMeter(speed = 45)
        MapActionsComponent {

        }
    }
}


@Composable
private fun SpeedMeter(modifier: Modifier = Modifier, speed: Int = 0) {
    // Holds the target speed shown by the readout. It starts at 0, so on first composition the
    // readout counts up from 0 rather than jumping straight to speed.
    val animatedValue = remember {
        mutableIntStateOf(0)
    }
    // Moves the displayed integer linearly toward animatedValue over 3000 ms. For example, a
    // target change from 40 to 60 steps through the values in between across three seconds.
    val probeColor = animateIntAsState(
        animatedValue.intValue, animationSpec = tween(3000, easing = LinearEasing),
        ""
    )
    // Runs again each time speed changes and sets the new target, which restarts the tween from
    // whatever value is on screen. With speed 43 at first show, the readout climbs from 0 to 43
    // over three seconds.
    LaunchedEffect(speed) {
        animatedValue.intValue = speed
    }

    Column(
        modifier = modifier
            .padding(bottom = 16.dp)
            .advancedShadow(12.dp, MaterialTheme.localShadow.level_2)
            .clip(MaterialTheme.localShapes.shape_12dp)
            .background(RColor.COMPONENT.color)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shows the animated value, so during a transition it can differ from the speed argument.
        RText(text = probeColor.value.toString(), style = RLocalTypography.body_b.textStyle)
        RText(text = "km/h", style = RLocalTypography.footnote_r.textStyle)
    }
}

@Composable
private fun TrackingStatusView(status: String) {
    // The dot's diameter in dp comes from valueAnimator in RepeatMode.Reverse, so the dot
    // repeatedly grows and shrinks instead of restarting from one end.
    val value = valueAnimator(4F, 8F, 1000, mode = RepeatMode.Reverse)
    val color = RColor.SUCCESS
    val style = MaterialTheme.localTypography.footnote_m
    Row(
        modifier = Modifier
            .advancedShadow(12.dp, MaterialTheme.localShadow.level_2)
            .clip(MaterialTheme.localShapes.shape_16dp)
            .background(RColor.COMPONENT.color)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 16 dp box keeps the status text in place while the centred dot inside it
        // changes size.
        Box(modifier = Modifier.size(16.dp, 16.dp)) {

            Spacer(
                modifier = Modifier
                    .align(Alignment.Center)
                    .clip(MaterialTheme.localShapes.shape_16dp)
                    .size(value.dp)
                    .background(color.color)
            )
        }

        // The text uses the same SUCCESS colour as the dot, so both read as one status indicator.
        RText(text = status, color = color.color, style = style)
    }
}
