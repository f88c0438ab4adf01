/*
 * Maps a GenericPaymentDataNew into a newly created SelectedPaymentItemData by copying each field
 * across, with two values passed through setter methods and one flag computed rather than copied.
 */
package `in`.redbus.android.communicator.payment

import com.lorralin.core.entities.payment.generic.data.GenericPaymentDataNew
import `in`.redbus.android.payment.common.SelectedPaymentItemData

object GenericPaymentDataConvertor {

    fun convertGenericDataNewToGenericData(genericData: GenericPaymentDataNew): SelectedPaymentItemData {
        val data = SelectedPaymentItemData()
        data.paymentInstrumentName = genericData.paymentInstrumentName
        data.instrumentImageUrl = genericData.instrumentImageUrl
        data.pgType = genericData.pgType
        data.isOffline = genericData.isOffline
        data.message = genericData.message
        // The source sectionId fills pgTypeId here and sectionId further down, so both target
        // fields always hold the same number.
        data.pgTypeId = genericData.sectionId
        data.instrumentId = genericData.instrumentId
        data.clientId = genericData.clientId
        data.isFraudCheckEnabled = genericData.isFraudCheckEnabled
        data.isPubSubEnabled = genericData.isPubSubEnabled
        data.setShouldOpenSdk(genericData.shouldOpenSdk)
        data.setPubSubPollingTime(genericData.pubSubPollingTime)
        data.isEligibilityCheckRequired = genericData.isEligibilityCheckRequired
        // DBT is true only for sectionId 48; for example sectionId 48 gives pgTypeId 48, sectionId
        // 48 and DBT true, while 47 gives DBT false.
        data.setDBT(genericData.sectionId == 48)
        data.sectionId = genericData.sectionId
        return data
    }
}
