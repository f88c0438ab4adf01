/*
 * Card input is modeled as a sealed interface with two immutable variants, so a `when` over
 * CardData must cover both and needs no else branch.
 */
package com.lorralin.redpay.foundationv2.entities.data

sealed interface CardData{

    /**
     * Beyond the raw card fields, this variant adds bin, fingerprint, token, holder city and
     * country, and installments, all as Strings, plus an async flag.
     */
    data class SavedCardData(
        val cardNumber: String,
        val cardHolderName: String,
        val cardExpiryYear:String,
        val cardExpiryMonth:String,
        val cardSecurityCode: String,
        val cardBin:String,
        val cardFingerPrint:String,
        val cardHolderCityName:String,
        val cardHolderCountryName:String,
        val cardToken:String,
        val installmentsNumber:String,
        val isAsyncPayEnabled: Boolean
    ):CardData

    /**
     * Only the raw card fields are kept here, plus whether the user chose to save the card.
     */
    data class NewCardData(val cardNumber: String,
                           val cardHolderName: String,
                           val cardExpiryYear:String,
                           val cardExpiryMonth:String,
                           val cardSecurityCode: String,
                           val isUserOptedToSaveCard: Boolean):CardData
}
