package com.lorralin.redpay.corev2.ui.base

import androidx.compose.ui.graphics.Color

/**
 * Named colours of the payment screens. Values match the app's colour resources of the same
 * name where one exists.
 */
object Colors {
    val aquaHaze = Color(0xFFEDF4F4)
    val darkGreyBlue = Color(0xFF2F3A4F)
    val dusk = Color(0xFF4E5481)
    val duskyBlue = Color(0xFF1A73E8)
    val linkBlue = Color(0xFF1A73E8)
    val payNowBackground = Color(0xFFF5F5F5)
    val steel = Color(0xFF7E8A9A)
    val tangerine = Color(0xFFFF9F1C)
    val yellow = Color(0xFFF9C74F)
}
