/*
 * Wraps the minimized van pickup view in a composable callable for slot use. It passes along the
 * shared state that the view reads on each call.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal fun interface MinimizedVanPickupComponentBlock {
    @Composable
    operator fun invoke()
}

@Composable
internal fun liveTrackingMinimizedVanPickupComponentBlock(
    vanPickupViewState: MutableState<VanPickupMapState?>
): MinimizedVanPickupComponentBlock = MinimizedVanPickupComponentBlock {

    MinimizedVanPickupComponent(vanPickupViewState)
}
