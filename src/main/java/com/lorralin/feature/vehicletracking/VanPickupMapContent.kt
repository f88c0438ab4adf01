/*
 * Picks what an animated content slot shows for its Boolean target. When the target is true, it
 * shows a remote SVG named after the vehicle code, or the live map if there is no code. When the
 * target is false, it shows a fixed pickup-info image, and the scope parameter is not used.
 */
package com.lorralin.feature.vehicletracking

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import kotlinx.coroutines.flow.Flow

internal class VanPickupMapContent(
    private val vehicleCode: String?,
    private val screenState: VehicleTrackingScreenState,
    private val context: Context,
    private val markerAnimation: Flow<*>,
    private val onAction: (Any?) -> Any?,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, flag: Boolean) {
        if (flag) {
            // A non-null code loads an image named after the code, so "V12" loads "V12.svg" filled
            // to height. The map branch after the elvis runs when the code is null and takes its
            // state, status text, season and action callback from the screen state and constructor
            // arguments.
            vehicleCode
                ?.let { code ->
                    RImageView(
                        imageModel = RContent(
                            RContentType.IMAGE_URL,
                            code + ".svg",
                            ContentScale.FillHeight,
                        ),
                        modifier = Modifier.fillMaxSize(),
                        scale = ContentScale.FillHeight,
                    )
                }
                ?: MapComponent(
                    modifier = Modifier.fillMaxSize(),
                    mapState = screenState.mapState,
                    status = getStatusString(context, screenState.status),
                    markerAnimation = markerAnimation,
                    seasonType = screenState.seasonType,
                    onAction = onAction
                )
            // This early return stops the info image below from also being drawn in the true case.
            return
        }

        // The false state shows one fixed remote image, scaled to fill the height like the vehicle
        // image.
        RImageView(
            imageModel = RContent(
                RContentType.IMAGE_URL,
                "https://static.example/Images/Velrenia/liveTracking/vanPickupInfo.svg",
                ContentScale.FillHeight,
            ),
            modifier = Modifier.fillMaxSize(),
            scale = ContentScale.FillHeight,
        )
    }
}
