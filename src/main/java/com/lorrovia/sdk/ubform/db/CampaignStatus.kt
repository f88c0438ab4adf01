package com.lorrovia.sdk.ubform.db

/**
 * Enum class for handling the status of the campaigns.
 *
 */
enum class CampaignStatus(val status: String) {
    /**
     * These strings are compared with CampaignModel.status. Campaigns whose status equals
     * INVALID's are never inserted or updated.
     */
    ACTIVE("active"),
    INACTIVE("inactive"),
    INVALID("invalid")
}
