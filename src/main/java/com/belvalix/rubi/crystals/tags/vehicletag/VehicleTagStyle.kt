/*
 * Text size choices for the vehicle tag, read by getVehicleTagStyle.
 */
package com.belvalix.rubi.crystals.tags.vehicletag

enum class VehicleTagStyle {
    LARGE, STANDARD
}
