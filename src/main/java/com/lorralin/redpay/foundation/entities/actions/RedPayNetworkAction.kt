/*
 * Defines the network kind of RedPayAction, with one data action that holds the inputs for
 * creating a payment collection session.
 */
package com.lorralin.redpay.foundation.entities.actions

import org.json.JSONObject

interface RedPayNetworkAction : RedPayAction {
    /**
     * Only sectionId, instrumentId, instrumentName and orderId lack defaults; numeric selections
     * default to 0 and headers to an empty map.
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
        val extraHeaders: Map<String, String> = emptyMap(),
        val additionalData: JSONObject? = null
    ) : RedPayNetworkAction
}
