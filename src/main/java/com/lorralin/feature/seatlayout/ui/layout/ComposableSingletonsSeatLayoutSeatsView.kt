package com.lorralin.feature.seatlayout.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.skydoves.balloon.compose.BalloonWindow

// Shows the balloon above its anchor, which is a 1dp transparent box.
internal val alignTopBalloonAnchor: @Composable (BalloonWindow) -> Unit = { balloonWindow ->
    balloonWindow.showAlignTop()
    Box(
        modifier = Modifier
            .size(1.dp)
            .background(RColor.TRANSPARENT.getColor())
    )
}
