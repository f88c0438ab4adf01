/*
 * Immutable display state for one payment section: heading text, colors and images,
 * visible-instrument limits and the instrument list, exposed as a RedPayItemState so sections can
 * appear in item lists.
 */
package com.lorralin.redpay.foundation.entities.states

data class PaymentSectionUiState(
    override val id: Int,
    val title: String?,
    val titleColor: Int?,
    val imageUrl: String?,
    val subTitle: String?,
    val subTitleColor: Int?,
    val showSectionTitle: Boolean,
    val isExpandable: Boolean,
    val minimumVisibleInstrumentCount: Int,
    val maximumVisibleInstrumentCount: Int,
    val isEnabled: Boolean,
    val instruments: List<PaymentInstrumentUiState>,
    val imageUrls: List<String>?,
    val showOtherOptionsItem: Boolean,
    val additionalImageUrl: String?,
    // Set by core's PaymentInstrumentsComponent per section; GUESS: the item components here read neither.
    val showAction: Boolean = true,
    val actionText: String? = null,
) : RedPayItemState {
    /**
     * Always 0 for every section; no constructor argument can change it.
     */
    override val type: Int
        get() = 0
}
