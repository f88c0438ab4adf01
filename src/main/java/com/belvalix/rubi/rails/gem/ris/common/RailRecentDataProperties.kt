/*
 * Holds an optional title and optional list of recent items, exposed as Data.
 */
package com.belvalix.rubi.rails.gem.ris.common

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class RailRecentDataProperties(
    val title: String? = null,
    val recentList: List<RisRecentItem>? = null
) : Data
