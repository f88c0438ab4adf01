/*
 * Supplies a factory lambda that creates an integer index state starting at zero.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.runtime.mutableIntStateOf

private val selectedVehicleIndex = { mutableIntStateOf(0) }
