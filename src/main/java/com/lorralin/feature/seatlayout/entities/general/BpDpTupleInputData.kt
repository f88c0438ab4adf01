/*
 * Bundles one BoardingPointData item with its list position and display flags in an immutable data
 * class.
 */
package com.lorralin.feature.seatlayout.entities.general

import androidx.compose.runtime.Stable
import com.lorralin.core.entities.common.BoardingPointData

/**
 * Marks the class stable, so Compose may skip recomposition when an equal instance is passed.
 */
@Stable
data class BpDpTupleInputData(
    val isSelected: Boolean,
    val item: BoardingPointData,
    val index: Int,
    val type: Int,
    val isLastItem: Boolean,
    val message: String?,
    val showPopularBpDp: Boolean,
    val popularText: Int?,
)
