/*
 * Holds common USP card data items together with a title that may be null.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.CommonUSPCardData

data class CommonUspCardHomeModel(
    val commonUspItems: List<CommonUSPCardData>,
    val title :String?
)
