/*
 * Shows a bottom-anchored Compose snackbar: RBaseSnackBarView pads a full-size box and places
 * RSnackBarHost at its bottom center. RSnackBarHost draws caller content inside a shadowed,
 * rounded, coloured container tied to a SnackbarHostState. When data has a progress duration, a
 * private loader fills a bar over that time, dismisses the current snackbar and then reports
 * OnSnackBarDismiss. TrailingActions maps the optional CTA text to SecondaryAction and the
 * optional icon to PrimaryAction. Each callback runs the receiver lambda on a SnackBarAction value
 * and is skipped when onAction is null.
 */
package com.belvalix.rubi.crystals.snackbar

import androidx.compose.ui.draw.clip
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RIconButton
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun RBaseSnackBarView(
    snackbarHostState: SnackbarHostState,
    data: SnackBarDataProperties,
    design: SnackBarDesignProperties,
    onAction: (SnackBarAction.() -> Unit)? = null,
    content: @Composable () -> Unit
) {

    // The same bottomSpacing is applied above and below, so the bottom-aligned host sits that far
    // above the bottom edge, with 8dp at each side.
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(
            horizontal = 8.dp,
            vertical = design.bottomSpacing
        )
    ) {

        RSnackBarHost(
            modifier = Modifier.align(Alignment.BottomCenter),
            snackbarHostState = snackbarHostState,
            data = data,
            design = design,
            onAction = onAction,
            content = content
        )

    }
}

@Composable
fun RSnackBarHost(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
    data: SnackBarDataProperties,
    design: SnackBarDesignProperties,
    onAction: (SnackBarAction.() -> Unit)? = null,
    content: @Composable (() -> Unit)
) {

    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier,
    ) {
        // The background comes after clip, so the fill follows the 16dp shape, and the container
        // is never shorter than 48dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .advancedShadow(8.dp, MaterialTheme.localShadow.level_3)
                .clip(MaterialTheme.localShapes.shape_16dp)
                .background(color = design.bgColor.getColor())
        )
        {

            Box {
                content.invoke()
            }

            // The loader is added only when progressDuration is non-null, and it is placed after
            // the content so it draws over the container's bottom edge.
            data.progressDuration?.let { progressDuration ->
                ShowProgressLoader(
                    state = snackbarHostState,
                    design = design,
                    data = data,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    onFinish = {
                        onAction?.invoke(SnackBarAction.OnSnackBarDismiss)
                    },
                )
            }
        }
    }
}

@Composable
fun TrailingActions(
    data: SnackBarDataProperties,
    onAction: (SnackBarAction.() -> Unit)? = null
) {
    // The text button appears only when ctaText is non-null, and its clicks map to
    // SecondaryAction.
    data.ctaText?.let {
        RTextButton(
            modifier = Modifier
                .padding(
                    vertical = 4.dp,
                ),
            style = MaterialTheme.localTypography.subhead_b,
            buttonText = it,
            color = RColor.INVERSETEXT,
            onClick = {
                onAction?.invoke(SnackBarAction.SecondaryAction)
            }
        )
    }
    // The icon button appears only when trailingIcon is non-null, has a transparent background and
    // reports PrimaryAction.
    data.trailingIcon?.let {
        RIconButton(
            onClick = {
                onAction?.invoke(SnackBarAction.PrimaryAction)
            },
            colors = RButtonDefaults.buttonDefaultColors(
                backgroundColor = RColor.TRANSPARENT,
            ),
        ) {
            RImageView(
                imageModel = it
            )
        }
    }
}

@Composable
private fun ShowProgressLoader(
    state: SnackbarHostState,
    design: SnackBarDesignProperties,
    data: SnackBarDataProperties,
    modifier: Modifier,
    onFinish: () -> Unit
) {

    val coroutineScope = rememberCoroutineScope()
    // Holds the target fraction from 0 to 1, and animatedValue eases toward each new step using
    // the tween's default duration.
    val value = remember {
        mutableStateOf(0f)
    }
    val animatedValue = animateFloatAsState(
        targetValue = value.value,
        animationSpec = tween(
            easing = LinearOutSlowInEasing
        )
    )
    // The constant key means the effect starts once when the loader enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(key1 = true) {
        coroutineScope.launch {
            // Fill the bar in 100 steps spread over progressDuration, then dismiss the snackbar.
            for (i in 0..100) {
                // The loop yields 101 values, 0.00 through 1.00.
                value.value = i / 100f
                data.progressDuration?.let {
                    // Each step waits a hundredth of the duration: for 5000 ms that is 50 ms per
                    // step, so the 101 steps take about 5050 ms.
                    delay(it / 100)
                }
            }
            // The host's current snackbar is dismissed before the caller is told, and nothing is
            // dismissed if none is showing.
            state.currentSnackbarData?.dismiss()
            onFinish.invoke()
            value.value = 0f
        }
    }
    // The filled part uses the container's background colour over a loaderColor track, so the
    // track is covered as progress grows.
    LinearProgressIndicator(
        progress = animatedValue.value,
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp),
        color = design.bgColor.getColor(),
        trackColor = design.loaderColor.getColor(),
    )
}
