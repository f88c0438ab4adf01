/*
 * Maps the three document type keys to a display name and a number pattern for each, with the
 * names read from string resources.
 */
package com.lorralin.redpay.foundationv2.utilities

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.repository.ResourceRepository

object DocumentTypes {
    const val CI = "CITIZENSHIP_ID"
    const val FI = "FOREIGNER_ID"
    const val II = "IDENTITY_ID"
    /**
     * A new map is built on each call, so the names follow the current resources; for example,
     * CITIZENSHIP_ID takes 6 to 10 digits and FOREIGNER_ID takes 1 to 6 letters or digits.
     */
    fun getDaviPlataDocumentTypes(
        resourceRepository: ResourceRepository
    ) = mapOf(
        CI to DavipalataDniNumberCategory(
            resourceRepository.getString(R.string.citizenship_id),
            "[0-9]{6,10}"
        ),
        FI to DavipalataDniNumberCategory(
            resourceRepository.getString(R.string.foreign_citizenship_card),
            "[a-zA-Z0-9]{1,6}"
        ),
        II to DavipalataDniNumberCategory(
            resourceRepository.getString(R.string.identity_card),
            "[0-9]{10,11}"
        ),
    )
}
