/*
 * Bundles what a card payment screen needs (the listed instruments, save-card and tokenization
 * flags, amount, offer and passenger details) into one parcelable value; only regexResponse is a
 * var, so every other change needs copy().
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable
import com.lorralin.core.entities.payment.voucher.PaymentInstrumentsV3Response
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so any added property
 * must be of a type Parcelize can write.
 */
@Parcelize
data class CardScreenState(
    val instrument: List<CommonPaymentInstrumentData>,
    val isUserAllowedToSaveCard: Boolean,
    val isSaveCardToBeAutoCheck: Boolean,
    var regexResponse: Map<String, String>?,
    val amountToPay: String,
    val isPgSpecificOffer: Boolean = false,
    val offerCode: String?,
    val metaInfo: PaymentInstrumentsV3Response.IMetaInfoResponse?,
    val primaryPassenger:PaymentScreenState.Journey.Passenger?,
    val isAdditionalInputFieldsEnabled: Boolean? = false,
    val isEligibilityCheckInProgress : Boolean = false,
    val isUserAppliedBinBasedOffer: Boolean= false,
    val showTokenizationConsent: Boolean? = false,
    val defaultTokenization: Boolean? = false,
    val showTokenizationNudge: Boolean? = false,

    ) : Parcelable
