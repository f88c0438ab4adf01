package com.belvalix.rubi.bus.gems.srp.common

import androidx.compose.runtime.Composable

// Sample duration content shown with a fixed duration text.
internal val durationContent: @Composable () -> Unit = {
    DurationContentType1("6h 18m")
}
