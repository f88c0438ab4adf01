/*
 * Sealed dropdown events: an item click, a sheet call-to-action click, or an empty item list.
 */
package com.belvalix.rubi.common.gems.dropdownv2

sealed class DropDownActions {
    data class OnItemClick(val item: DropDownItem): DropDownActions()
    data class OnBottomSheetCtaClick(val item: DropDownItem): DropDownActions()
    object EmptyItemList : DropDownActions()
}
