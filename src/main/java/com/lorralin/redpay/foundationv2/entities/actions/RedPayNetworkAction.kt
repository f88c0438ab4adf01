/*
 * Defines network requests as a sealed set of RedPayAction values, so a when over them can be
 * exhaustive; its single case carries what a payment collection session needs.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import org.json.JSONObject

sealed interface RedPayNetworkAction: RedPayAction {

    /**
     * Only sectionId, instrumentId, instrumentName and orderId must be given; the rest default to
     * zero, null, false or an empty map.
     */
    data class CreatePaymentCollectionSessionAction(
        val sectionId: Int,
        val instrumentId: Int,
        val instrumentName: String,
        val cardId: Int = 0,
        val cardNumber: String? = null,
        val isOfflinePg: String? = null,
        val dbtBankName: String? = null,
        val preferredInstrumentSelected: Int = 0,
        val savedCardSelected: Int = 0,
        val isAsyncPayEnabled: Boolean = false,
        val orderId: String,
        val extraHeaders: Map<String, String> = mapOf(),
        val additionalData: JSONObject? = null
    ) : RedPayNetworkAction
}
