/*
 * Bundles the list-item data, row content and row type for one passenger row; every field has a
 * default, so an empty constructor gives a two-line info row.
 */
package com.lorralin.feature.custinfo.entities.general

import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType

data class PassengerListUIItemData(
    val dataProperties: ListItemDataProperties = ListItemDataProperties(),
    val rowContentProperties: RowContentProperties = RowContentProperties(),
    val rowType: RowType = RowType.TWO_LINE_INFO,
)
