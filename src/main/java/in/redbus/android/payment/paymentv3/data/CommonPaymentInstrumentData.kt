package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A payment instrument of the payment screen, as passed between its screens and sheets:
 * its ids, names, section and the flags that decide how it is paid.
 */
@Parcelize
data class CommonPaymentInstrumentData(
    val instrumentId: Int = 0,
    val instrumentName: String = "",
    val sectionId: Int = 0,
    val sectionSectionId: Int = 0,
    val sectionName: String = "",
    val clientId: Int = 0,
    val translatedInstrumentName: String? = null,
    val isCardDetailsRequired: Boolean = false,
    val isDisabled: Boolean = false,
    val isOffline: Boolean = false,
    val templateId: Int = 0,
    val canDelay: Boolean = false,
    val disabledMessage: String? = null,
    val instructionMessage: String? = null,
    val imageUrl: String? = null,
    val isFraudCheckEnabled: Boolean = false,
    val isPubSubEnabled: Boolean = false,
    val isSdk: Boolean = false,
    val message: String? = null,
    val pubSubPollingTime: Int = 0,
    val isEligibilityCheckRequired: Boolean = false,
    val offlineBlockDuration: Long? = null,
    val healthCheck: String? = null,
    val isAdditionalInputFieldsEnabled: Boolean = false,
    val isInstallCheckRequired: Boolean = false,
    val installationErrorMsg: String? = null,
    val isAppInstalled: Boolean = false,
    val isAsyncPayEnabled: Boolean = false,
    val isPgChargesApplicable: Boolean = false,
    val cardId: Int = -1,
    val isShopeePay: Boolean = false,
    var isPreferredInstrument: Boolean = false,
    val sectionDisplayName: String = "",
    val navigationType: Int = 0
) : Parcelable {

    /**
     * The translated name unless it is null or empty, else the instrument name.
     */
    val name: String
        get() = if (!translatedInstrumentName.isNullOrEmpty()) translatedInstrumentName else instrumentName
}
