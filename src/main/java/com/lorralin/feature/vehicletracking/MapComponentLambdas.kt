package com.lorralin.feature.vehicletracking

import androidx.compose.runtime.Composable
import com.google.maps.android.compose.GoogleMapComposable

// Map content that draws nothing.
internal val emptyMapContent: @Composable @GoogleMapComposable () -> Unit =
    {
    }
