/*
 * Maps the three document-type keys to localized names and number patterns, building a fresh map
 * on each call.
 */
package com.lorralin.redpay.foundation.utilities

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.data.repository.ResourceRepository

object DocumentTypes {
    const val CI = "CITIZENSHIP_ID"
    const val FI = "FOREIGNER_ID"
    const val II = "IDENTITY_ID"

    /**
     * The patterns have no anchors, so the length bounds only hold under whole-string matching;
     * e.g. CI needs 6 to 10 digits, so "12345" fails.
     */
    fun getDaviPlataDocumentTypes(
        resourceRepository: ResourceRepository
    ) = mapOf(
        CI to DavipalataDniNumberCategory(
            name = resourceRepository.getString(R.string.citizenship_id),
            regex = "[0-9]{6,10}"
        ),
        FI to DavipalataDniNumberCategory(
            name = resourceRepository.getString(R.string.foreign_citizenship_card),
            regex = "[a-zA-Z0-9]{1,6}"
        ),
        II to DavipalataDniNumberCategory(
            name =  resourceRepository.getString(R.string.identity_card),
            regex = "[0-9]{10,11}"
        )
    )
}
