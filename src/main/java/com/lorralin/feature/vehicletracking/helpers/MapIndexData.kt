/*
 * Pairs an icon id with a title value as a crystal Data item.
 */
package com.lorralin.feature.vehicletracking.helpers

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class MapIndexData(
    val iconId: Int,
    val title: Int
) : Data
