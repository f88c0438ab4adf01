/*
 * Holds one about-us row: display title, icon and navigation type.
 */
package com.lorralin.profile.aboutus

import com.belvalix.rubi.crystals.imageview.RContent

data class AboutUsInfo(
    val title: String,
    val icon: RContent,
    val type: AboutUsType,
    val isSelected: Boolean = false
)
