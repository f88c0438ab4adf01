package com.belvalix.rubi.bus.gems.srp.types

import androidx.compose.runtime.Composable
import com.belvalix.rubi.bus.gems.srp.common.DurationContentType1

// Fixed duration content shown by the SGMY card
internal val sampleDurationContent: @Composable () -> Unit = {
    DurationContentType1(duration = "6h 18m")
}
