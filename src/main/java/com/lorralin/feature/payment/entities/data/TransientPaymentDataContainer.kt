/*
 * Bundles the values collected while a payment is set up, such as order and form-post data, the
 * chosen instrument, saved-card details and fraud and eligibility results, into one object.
 */
package com.lorralin.feature.payment.entities.data

import `in`.redbus.android.payment.common.GenericPaymentData

import com.lorralin.core.entities.common.data.FallBackPGInfo
import com.lorralin.core.entities.payment.reqres.PhonePeEncryptedDataResponse
import com.lorralin.core.entities.payment.reqres.VisaEligibilityCheckData

/**
 * Every field has a default, so an empty instance can be built and changed values made through the
 * generated copy. Some strings default to null and others to an empty string. phoneNumber is the
 * only var, so it alone can change after construction.
 */
data class TransientPaymentDataContainer(
    val orderId: String? = null,
    val paymentFormPostUrl: String? = null,
    val token: String? = null,
    val postData: String = "",
    val selectedPaymentInstrument: GenericPaymentData? = null,
    val selectedPaymentFormPost: String = "",
    val phonePeEncryptedDataResponse: PhonePeEncryptedDataResponse? = null,
    val onwardUUID: String = "",
    val isDirectPayment: Boolean = false,
    val isAirportTransfer: Boolean = false,
    val isPreferredSectionInstrumentSelected: Boolean = false,
    val isSavedCardSelected: Boolean = false,
    val savedCardCvvNumber: String = "",
    var phoneNumber: String? = null,
    val fraudCheckId: String? = null,
    val checkSum: String? = null,
    val amount: String? = null,
    val visaEligibilityCheckData: VisaEligibilityCheckData? = null,
    val removeAdditionalServices: Boolean = false,
    val isPhoneVerificationRequired: Boolean = false,
    val isFraud: Boolean = false,
    val fallBackPGInfo: FallBackPGInfo? = null,
    val isCardEliglibleForBinBasedOffer: Boolean = false,
    val isAsyncPayEnabled: Boolean = false,
    val postParams: Map<String, String>? = null,
)
