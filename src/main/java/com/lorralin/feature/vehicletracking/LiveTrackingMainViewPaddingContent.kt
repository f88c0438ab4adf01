/*
 * Builds the body slot for a bottom-sheet scaffold and chooses one of three views from shared
 * state on each composition. The van pickup map shows when collapsed, a static image shows when a
 * URL is set, and the live map shows otherwise. Each view is padded at the bottom so it stays
 * clear of the sheet.
 */
package com.lorralin.feature.vehicletracking

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.alrovex.flywheel.EventAction
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import kotlinx.coroutines.flow.Flow

fun interface LiveTrackingMainViewPaddingContent {
    @Composable
    operator fun invoke(it: PaddingValues)
}

@Composable
internal fun liveTrackingMainViewPaddingContent(
    isCollapsed: MutableState<Boolean>,
    vanPickupViewState: MutableState<VanPickupMapState?>,
    screenState: VehicleTrackingScreenState,
    onEvent: (EventAction) -> Unit,
    events: Flow<EventAction>,
    staticImageUrl: MutableState<String?>,
    context: Context
): LiveTrackingMainViewPaddingContent = liveTracking@{ it ->
    val bottomPadding = remember(it) {
        // Recomputed only when the scaffold's padding values change; the raw bottom inset is
        // adjusted by getBottomPaddingForBottomScaffold before use.
        getBottomPaddingForBottomScaffold(it.calculateBottomPadding())
    }

    // Collapsed mode takes priority even when an image URL is set, and that URL is still passed to
    // the pickup component.
    if (isCollapsed.value) {
        VanPickupMapComponent(
            vanPickupViewState,
            screenState,
            onEvent,
            events,
            bottomPadding,
            staticImageUrl.value,
        )
        return@liveTracking
    }

    staticImageUrl.value?.let {
        Box(Modifier.padding(bottom = bottomPadding)) {
            // ".svg" is appended here, so the stored URL must not already end with that extension.
            RImageView(
                RContent(
                    RContentType.IMAGE_URL,
                    it + ".svg"
                ),
                Modifier.fillMaxSize(),
                scale = ContentScale.FillHeight

            )

        }
        return@liveTracking
    }

    // Reached only when the view is not collapsed and no image URL is set; the status is turned
    // into text using the given context.
    MapComponent(
        Modifier.padding(bottom = bottomPadding),
        screenState.mapState,
        getStatusString(context, screenState.status),
        events,
        screenState.seasonType,
        onEvent
    )

}
