/*
 * Lists the item kinds a seat layout screen can hold: one price-ploy item with its fare list, and
 * data-free singletons.
 */
package com.lorralin.feature.seatlayout.entities.states

import com.lorralin.feature.seatlayout.entities.general.PricePloyDataModel

sealed class SeatLayoutUiItems {
    /**
     * Only this variant carries data and compares by its fare list.
     */
    data class SeatLayoutPricePloyUiItem(val fareList: List<PricePloyDataModel>) : SeatLayoutUiItems()
    object SeatLayoutOfferCodeUiItem : SeatLayoutUiItems()

    object LimousineUIItem : SeatLayoutUiItems()

    object SeatLayoutViewUiItem : SeatLayoutUiItems()

    object NoSeatLayoutUIItem : SeatLayoutUiItems()

    object SeatLayoutLoadingUiItem : SeatLayoutUiItems()
}
