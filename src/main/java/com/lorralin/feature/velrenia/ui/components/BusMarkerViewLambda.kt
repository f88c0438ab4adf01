/*
 * Holds a latitude, longitude and heading, any of which may be null, and each time it is invoked
 * it redraws BusMarkerView with those three values.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Kotlin type: kotlin.Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit>
internal class BusMarkerViewLambda(private val latitude: Double?, private val longitude: Double?, private val heading: Double?, private val changed: Int) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        // Bit 0 is set on the stored changed flags before they pass through updateChangedFlags.
        return BusMarkerView(latitude, longitude, heading, composer, updateChangedFlags(changed or 1));
    }
}
