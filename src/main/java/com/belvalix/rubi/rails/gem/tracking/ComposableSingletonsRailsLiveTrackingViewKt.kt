/*
 * Holds reusable composable lambdas as fixed values, so each is created once and shared: an
 * animated-content text label, a centered notch image row, and an intermediate stop indicator.
 */
package com.belvalix.rubi.rails.gem.tracking

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.rail.gems.R

/**
 * Static global variable container for RailsLiveTrackingView composable.
 */
public object ComposableSingletonsRailsLiveTrackingViewKt {
  /**
   * A null destination state is shown as an empty string, so the text never receives null.
   */
  internal val lambda1: @Composable AnimatedContentScope.(String?) -> Unit =
      { destinationState: String? ->
      RText(
        text = destinationState ?: "",
      )
  }

  internal val lambda2: @Composable () -> Unit = {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
      ) {
          // Loads the notch drawable from local resources by its resource id.
          RImageView(
            imageModel = RContent(
              type = RContentType.LOCAL_ID,
              source = R.drawable.rubi_notch,
            )
          )
      }
  }

  /**
   * Takes no parameters, so every use draws the same indicator.
   */
  internal val lambda3: @Composable () -> Unit = {
      IntermediateStationStopIndicator()
  }
}
