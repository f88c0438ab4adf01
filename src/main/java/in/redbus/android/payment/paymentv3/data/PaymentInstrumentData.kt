/*
 * Bundles payment instrument results for the screen: item states keyed by Int in insertion order,
 * save-card and tokenization flags, a String-to-String regex map, meta info and messages.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.lorralin.core.entities.payment.voucher.PaymentInstrumentsV3Response

/**
 * OfflineBlockDuration defaults to 0 and the tokenization flags are Boolean? defaulting to false,
 * so they are null only when a caller passes null.
 */
data class PaymentInstrumentData(
    val paymentScreenItemStates:LinkedHashMap<Int, PaymentScreenItemState>,
    val isUserAllowedToSaveCard : Boolean,
    val isSaveCardToBeAutoChecked: Boolean,
    val regexResponse: HashMap<String, String>,
    val metaInfo: PaymentInstrumentsV3Response.IMetaInfoResponse?,
    val errorMessage: String?,
    val infoMessage: String?,
    val OfflineBlockDuration: Long = 0,
    val fraudCheckMerchantId: String?,
    val isAdditionalInputFieldsEnabled: Boolean? = false,
    val showTokenizationConsent: Boolean? = false,
    val defaultTokenization: Boolean? = false,
    val showTokenizationNudge: Boolean? = false,
    val pgModeMsg: String?,
    val kredivoCustomerId: String?
)
