package com.belvalix.rubi.crystals.extensions

import androidx.compose.ui.unit.dp

/**
 * Fixed sizes of the size modifiers: 24dp and 32dp bound rSizeIn, 48dp is the default minimum
 * touch size.
 */
internal object rcDim {
    val default_24dp = 24.dp
    val default_32dp = 32.dp
    val default_48dp = 48.dp
}
