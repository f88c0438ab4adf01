/*
 * Formats a Color as ARGB hex; opaque red gives 0xFFFF0000.
 */
@file:JvmName("CustomStyleKt")

package com.belvalix.rubi.ions.ui.theme.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

fun Color.hexDecimal(): String = "0x%08X".format(this.toArgb())
