/*
 * Provides two shared composable lambdas. One draws a close icon from a local drawable inside a
 * box scope. The other draws a small 24dp progress indicator in the primary theme color.
 */
package com.lorralin.feature.ondcAuto.ui.myBookings

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor

import com.lorralin.ondcAuto.R

/**
 * Each lambda is stored once in this object and reused by every caller.
 */
object ComposableSingletonsRideDetailsScreenKt {

    // Close icon shown in the top app bar
    internal val `lambda-1`: @Composable BoxScope.() -> Unit = {
        RImageView(RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_cross_icon))
    }

    /**
     * This lambda has no receiver scope, so it fits any composable slot, unlike the box-scoped
     * icon above.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = RColor.PRIMARY.getColor()
        )
    }
}
