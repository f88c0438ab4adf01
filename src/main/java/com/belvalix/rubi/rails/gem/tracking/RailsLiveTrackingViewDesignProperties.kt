/*
 * Carries station design settings, defaulting to a default-constructed StationInfoDesignProperties
 * when none is given.
 */
package com.belvalix.rubi.rails.gem.tracking

import com.belvalix.rubi.rails.gem.tracking.station.StationInfoDesignProperties

data class RailsLiveTrackingViewDesignProperties(
    val stationDesignProperty: StationInfoDesignProperties = StationInfoDesignProperties(),
)
