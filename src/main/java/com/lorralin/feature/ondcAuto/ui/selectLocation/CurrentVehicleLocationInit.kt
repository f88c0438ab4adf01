/*
 * Supplies a factory lambda that creates a nullable LatLng state starting as null.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.runtime.mutableStateOf

import com.google.android.gms.maps.model.LatLng

private val currentVehicleLocation = { mutableStateOf<LatLng?>(null) }
