package com.belvalix.rubi.ions.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Because this composition local is static, providing a new value recomposes the whole subtree
 * below it.
 */
val LocalDimensions = staticCompositionLocalOf { RDimens() }
