package com.lorralin.redpay.core.ui.base

import androidx.compose.ui.graphics.Color

/**
 * Named colours of the payment screens. Values match the app's colour resources of the same
 * name where one exists.
 */
object Colors {
    val alarmingYellow = Color(0xFFFFF4D6)
    val aquaHaze = Color(0xFFEDF4F4)
    val blue = Color(0xFF1A73E8)
    val brown = Color(0xFF8B5E3C)
    val charcoalGrey = Color(0xFF3E3E52)
    val darkGreyBlue = Color(0xFF2F3A4F)
    val dividerColor = Color(0xFFE0E0E0)
    val dusk = Color(0xFF4E5481)
    val duskyBlue = Color(0xFF1A73E8)
    val eerieBlack = Color(0xFF1D1D1D)
    val floralWhite = Color(0xFFFFFFFF)
    val greenishTeal = Color(0xFF00897B)
    val linkBlue = Color(0xFF1A73E8)
    val mistyRose = Color(0xFFFFE4E1)
    val payNowBackground = Color(0xFFF5F5F5)
    val steel = Color(0xFF7E8A9A)
    val tangerine = Color(0xFFFF9F1C)
    val white = Color(0xFFFFFFFF)
    val yellow = Color(0xFFF9C74F)
}
