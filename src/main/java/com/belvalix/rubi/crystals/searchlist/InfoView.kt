/*
 * Holds a title, subtitle and drawable icon that defaults to my_location.
 */
package com.belvalix.rubi.crystals.searchlist

import com.belvalix.rubi.crystals.R

data class InfoView(
    val title: String,
    val subtitle: String,
    val icon: Int = R.drawable.my_location
)
