/*
 * Shows a full-screen image gallery opened at a given item, with the status bar hidden while it is
 * on screen. RGalleryView sends its events back here: close requests go to dispatch, visible-item
 * changes update the remembered highlighted index, and image taps open PanoramaViewActivity with
 * the image URL.
 */
package com.lorralin.core.uistate.gallery.ui

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.gallery.GalleryActions
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.common.gems.gallery.RGalleryView
import com.lorralin.core.panoramaview.PanoramaViewActivity
import com.lorralin.core.uistate.gallery.entities.actions.GalleryNavigationAction

@Composable
internal fun GalleryViewScreen (
    initialIndex: Int,
    galleryData: GalleryData,
    dispatch: (Action) -> Unit
) {

    val context = LocalContext.current;
    
    val systemUiController = rememberSystemUiController()

    // Kept across recompositions, so initialIndex is read only on first composition and later
    // changes to that argument are ignored.
    val visibleIndex = remember { mutableStateOf(initialIndex) }

    // Hide the status bar while the gallery is shown and restore it on leave
    DisposableEffect(key1 = true) {
        // The constant key keeps this effect from restarting on recomposition.
        systemUiController.isStatusBarVisible = false
        onDispose {
            systemUiController.isStatusBarVisible = true
        }
    };


    RGalleryView(
        data = galleryData,
        highlightItem = visibleIndex.value
    ) { action: GalleryActions ->
        when (action) {
            is GalleryActions.NavigationAction -> {
                dispatch(GalleryNavigationAction.CloseGalleryScreen)
            }

            is GalleryActions.OnVisibleItemChanged -> {
                // Writing the state recomposes the screen, so RGalleryView gets the new
                // highlightItem.
                visibleIndex.value = action.index
            }

            is GalleryActions.OnImageClick -> {
                // The URL is passed under the "IMAGE" extra key.
                context.startActivity(
                    Intent(
                        context,
                        PanoramaViewActivity::class.java
                    ).putExtra("IMAGE", action.imageUrl)
                );
            }
        }
    }
}
