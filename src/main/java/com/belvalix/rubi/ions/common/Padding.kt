/*
 * Holds one Dp inset per edge, and every edge defaults to zero.
 */
package com.belvalix.rubi.ions.common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Padding(val start: Dp = 0.dp, val top: Dp = 0.dp, val end: Dp = 0.dp, val bottom: Dp = 0.dp)
