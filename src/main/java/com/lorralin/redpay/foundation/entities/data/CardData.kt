package com.lorralin.redpay.foundation.entities.data

/**
 * Common type for the card details used in a card payment.
 */
interface CardData {

    /**
     * Represents the data of a newly entered card.
     * @param cardNumber The card number.
     * @param cardHolderName The name of the cardholder.
     * @param cardExpiryYear The year the card expires.
     * @param cardExpiryMonth The month the card expires.
     * @param cardSecurityCode The security code of the card.
     * @param isUserOptedToSaveCard Indicates if the user has opted to save the card for future use.
     */
    data class NewCardData(
        val cardNumber: String,
        val cardHolderName: String,
        val cardExpiryYear: String,
        val cardExpiryMonth: String,
        val cardSecurityCode: String,
        val isUserOptedToSaveCard: Boolean
    ) : CardData

    /**
     * Represents the data of a saved card.
     * This class implements `CardData` and includes additional fields specific to a saved card,
     * such as the card token and installment number.
     * @param cardNumber The card number.
     * @param cardHolderName The name of the cardholder.
     * @param cardExpiryYear The year the card expires.
     * @param cardExpiryMonth The month the card expires.
     * @param cardSecurityCode The security code of the card.
     * @param cardBin Saved card bin.
     * @param cardFingerPrint Saved card fingerprint.
     * @param cardHolderCityName Saved card city name.
     * @param cardHolderCountryName Saved country name.
     * @param cardToken Saved card token.
     * @param installmentsNumber Number of installments for the saved card payment.
     * @param isAsyncPayEnabled Whether AsyncPay is enabled.
     */
    data class SavedCardData(
        val cardNumber: String,
        val cardHolderName: String,
        val cardExpiryYear: String,
        val cardExpiryMonth: String,
        val cardSecurityCode: String,
        val cardBin: String,
        val cardFingerPrint: String,
        val cardHolderCityName: String,
        val cardHolderCountryName: String,
        val cardToken: String,
        val installmentsNumber: String,
        val isAsyncPayEnabled: Boolean,
    ) : CardData
}
