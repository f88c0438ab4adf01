/*
 * Provides one shared composable lambda for lazy lists. It draws a full-width row holding a 48dp
 * progress indicator, centered and tinted with the primary theme color.
 */
package com.lorralin.feature.ondcAuto.ui.myBookings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Each value is a val in an object, so every caller reads the same lambda instance.
 */
object ComposableSingletonsOndcAutoBookingFragmentKt {

    // Full-width loading item with a centered progress indicator
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Modifier.align is available only inside the Box scope, and the Box's full width is
            // what centers the indicator horizontally.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(48.dp),
                color = RColor.PRIMARY.getColor()
            )
        }
    }
}
