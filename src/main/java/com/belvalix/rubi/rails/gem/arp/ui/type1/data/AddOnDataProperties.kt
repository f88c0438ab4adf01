/*
 * Content for an add-on card as a Data value; every field is optional and defaults to null.
 */
package com.belvalix.rubi.rails.gem.arp.ui.type1.data

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class AddOnDataProperties(
    val title: String? = null,
    val subTitle: String? = null,
    val image: RContent? = null,
) : Data
