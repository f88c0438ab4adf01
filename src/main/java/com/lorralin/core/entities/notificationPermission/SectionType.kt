/*
 * Lists the two section kinds; Gson matches each one to the lowercase JSON string named above it.
 */
package com.lorralin.core.entities.notificationPermission

import com.google.gson.annotations.SerializedName

enum class SectionType {
    @SerializedName("booking")
    BOOKING,
    @SerializedName("offer_promotion")
    OFFER_PROMOTION
}
