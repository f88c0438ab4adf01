/*
 * Groups a list of boarding points under an integer id.
 */
package com.lorralin.core.uistate.busdetails.entitites.general

import com.lorralin.core.entities.common.BoardingPointData

data class BoardingItems (
    val id: Int,
    val item: List<BoardingPointData>,
)
