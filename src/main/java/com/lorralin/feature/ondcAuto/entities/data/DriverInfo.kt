package com.lorralin.feature.ondcAuto.entities.data

/**
 * Represents information about a driver.
 *
 * @property phone The phone number of the driver.
 * @property name The name of the driver.
 */

data class DriverInfo(
    val phone:String? = null,
    val name:String? = null
)
