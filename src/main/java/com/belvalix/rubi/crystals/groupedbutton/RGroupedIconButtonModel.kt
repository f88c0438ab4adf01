/*
 * Icon-only grouped button entry, marked @Stable for Compose recomposition checks.
 */
package com.belvalix.rubi.crystals.groupedbutton

import androidx.compose.runtime.Stable

@Stable
data class RGroupedIconButtonModel(val icon: Int, val id: Any)
