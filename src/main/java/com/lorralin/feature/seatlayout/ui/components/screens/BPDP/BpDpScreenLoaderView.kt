/*
 * Draws a full-size loading placeholder for the BP/DP screen: a toolbar-shaped shimmer row and two
 * card-shaped blocks stacked in a column, plus a refresh button aligned near the bottom.
 * BpDpScreenLoaderView builds the column from ToolbarShimmerView and TupleLoaderView, which
 * repeats TupleView twice. The refresh button's click is the only way out of this code. It sends
 * AddErrorLayoutToScreen through onAction only when a callback is given and isLoading is false. No
 * state is kept, and sizes come from fixed dp values and the screen width.
 */
package com.lorralin.feature.seatlayout.ui.components.screens.BPDP

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.feature.seatlayout.R

/**
 * Shows a shimmer placeholder for the BP/DP screen with a refresh page button.
 *
 * @param onAction: callback to pass the update to ViewModel about next step.
 * @param isLoading: when true, the refresh page button does nothing.
 */
@Composable
fun BpDpScreenLoaderView(onAction: ((Action) -> Unit)? = null, isLoading: Boolean = true) {
    // The Column and the Box below are both full-size siblings, emitted in that order into
    // whatever layout calls this function.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = RColor.BACKGROUND.getColor()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // toolbar shimmer view
        ToolbarShimmerView()
        // main screen shimmer view
        TupleLoaderView()
    }
    // refresh the page button
    Box(modifier = Modifier.fillMaxSize()){
        // The button is always enabled, so taps are accepted even while loading. The onClick guard
        // then drops them unless a callback exists and isLoading is false. When it passes, the
        // message is null.
        RButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 120.dp)
                .advancedShadow(shadowProperties = MaterialTheme.localShadow.level_3),
            buttonText = stringResource(R.string.refresh_page),
            leadingIcon = ImageVector.vectorResource(id = R.drawable.rubi_refresh_icon),
            enabled = true,
            onClick = {
                if (onAction != null && isLoading.not())
                    onAction(SeatLayoutDetailActions.AddErrorLayoutToScreen(message = null))
               }
        )
    }
}

@Composable
@Preview
fun LoaderView() {
    // With onAction null and isLoading left at its default of true, tapping the button in the
    // preview does nothing.
    BpDpScreenLoaderView(onAction = null)
}

@Composable
fun TupleLoaderView() {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Draws two placeholder cards, with 12dp between them and 16dp padding on each side.
        repeat(2) {
            TupleView()
        }
    }
}

@Composable
fun TupleView() {
    // Reads the full screen width in dp from the current configuration, for example 360.dp on a
    // 360dp-wide screen, without subtracting the surrounding padding.
    val width = LocalConfiguration.current.screenWidthDp.dp
    // Draws a fixed block 132dp tall with 20dp corners in the component color.
    CreateShape(
        width = width,
        height = 132.dp,
        shape = MaterialTheme.localShapes.shape_20dp,
        bgColor = RColor.COMPONENT
    )
}

/**
 * The subtitle's padding comes after its size, so the 2dp falls inside the 20dp height and does
 * not add to it.
 */
@Composable
fun ToolbarShimmerView() {
    // Lays out a 32dp round placeholder for the back icon, then a column weighted to fill the rest
    // of the row. All placeholders are drawn in the component color over the background color.
    Row(
        modifier = Modifier
            .background(RColor.ALWAYSWHITE.getColor())
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // back navigation icon view
        LoadingShimmerView(
            modifier = Modifier
                .width(32.dp)
                .height(32.dp),
            backgroundColor = RColor.BACKGROUND,
            color = RColor.COMPONENT,
            shape = MaterialTheme.localShapes.full
        )
        // toolbar content view
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // toolbar title view
            LoadingShimmerView(
                modifier = Modifier
                    .width(167.dp)
                    .height(24.dp),
                shape = MaterialTheme.localShapes.shape_4dp,
                backgroundColor = RColor.BACKGROUND,
                color = RColor.COMPONENT
            )
            // toolbar subtitle view
            LoadingShimmerView(
                modifier = Modifier
                    .width(53.dp)
                    .height(20.dp)
                    .padding(top = 2.dp),
                shape = MaterialTheme.localShapes.shape_4dp,
                backgroundColor = RColor.BACKGROUND,
                color = RColor.COMPONENT
            )
        }
    }
}
