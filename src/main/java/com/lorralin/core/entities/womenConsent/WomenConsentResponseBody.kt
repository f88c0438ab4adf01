/*
 * Gson reply model holding a success flag and a message string.
 */
package com.lorralin.core.entities.womenConsent

import com.google.gson.annotations.SerializedName

class WomenConsentResponseBody(
    @SerializedName("success" ) val success : Boolean,
    @SerializedName("message" ) val message : String
)
