/*
 * Holds what one payment section shows (titles, images, expand settings, visible-instrument bounds
 * and its instruments' UI states) as a list item whose type is always 0.
 */
package com.lorralin.redpay.foundationv2.entities.states

data class PaymentSectionUiState(
    override val id : Int,
    val title : String?,
    val titleColor : Int?,
    val imageUrl : String?,
    val subTitle : String?,
    val showSectionTitle : Boolean,
    val isExpandable : Boolean,
    val minimumVisibleInstrumentCount : Int,
    val maximumVisibleInstrumentCount : Int,
    val isEnabled : Boolean,
    val instruments : List<PaymentInstrumentUiState>,
    val imageUrls : List<String>?,
    val additionalImageUrl : String?,
    val descriptionText : String? = null
) : RedPayItemState {
    override val type: Int
        get() = 0

}
