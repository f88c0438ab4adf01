/*
 * Holds one process-wide nullable RailsPreferences value, null until a caller assigns it.
 */
package com.lorralin.profile.passengerInfo.personalInfo.helper

import com.lorralin.core.entities.profile.RailsPreferences

object RailsInfoPreferences {
    var data: RailsPreferences? = null
}
