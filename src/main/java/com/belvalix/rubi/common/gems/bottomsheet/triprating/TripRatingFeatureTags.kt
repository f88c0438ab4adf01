/*
 * Holds one selectable rating tag: its id, its label and a mutable selected flag.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import androidx.compose.runtime.Stable

@Stable
data class TripRatingFeatureTags(val id:Any, val value:String, var isSelected: Boolean = false)
