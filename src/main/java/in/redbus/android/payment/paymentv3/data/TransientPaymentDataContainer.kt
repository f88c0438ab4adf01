/*
 * Bundles order, payment-post, selected-instrument, fraud-check and feature-flag values into one
 * value object. Every constructor parameter has a default, so an empty instance can be built with
 * no arguments and each later state derived with copy(name = value). Being a data class, its
 * equals, hashCode, toString and componentN functions cover every parameter.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.lorralin.common.entities.data.FallBackPGInfo
import `in`.redbus.android.data.objects.payments.v3.PhonePeEncryptedDataResponse
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData

/**
 * postData, selectedPaymentFormPost, onwardUUID and savedCardCvvNumber default to an empty string
 * rather than null, so callers test them for emptiness, while orderId, token, amount and the other
 * nullable fields start as null. Every Boolean starts false. amount is kept as text, not a number.
 * phoneNumber is the only var, so it can be reassigned in place; since it takes part in equals and
 * hashCode, reassigning it changes both.
 */
data class TransientPaymentDataContainer(val orderId: String? = null,
                                         val paymentFormPostUrl: String? = null,
                                         val token: String? = null,
                                         val postData : String = "",
                                         val selectedPaymentInstrument : GenericPaymentData? = null,
                                         val selectedPaymentFormPost : String = "",
                                         val phonePeEncryptedDataResponse: PhonePeEncryptedDataResponse? = null,
                                         val onwardUUID : String = "",
                                         val isDirectPayment : Boolean = false,
                                         val isAirportTransfer : Boolean = false,
                                         val isPreferredSectionInstrumentSelected : Boolean = false,
                                         val isSavedCardSelected : Boolean = false,
                                         val savedCardCvvNumber : String = "",
                                         var phoneNumber: String? = null,
                                         val fraudCheckId : String? = null,
                                         val checkSum : String? = null,
                                         val amount : String? = null,
                                         val visaEligibilityCheckData : VisaEligibilityCheckData? = null,
                                         val removeAdditionalServices : Boolean = false,
                                         val isPhoneVerificationRequired : Boolean = false,
                                         val isFraud : Boolean = false,
                                         val fallBackPGInfo: FallBackPGInfo? = null,
                                         val isCardEliglibleForBinBasedOffer : Boolean = false,
                                         val isAsyncPayEnabled : Boolean = false,
                                         val postParams: Map<String, String>? = null,
                                         val autoGenerateCoupon: Boolean = false,
                                         val sdkUrl: String? = null)
