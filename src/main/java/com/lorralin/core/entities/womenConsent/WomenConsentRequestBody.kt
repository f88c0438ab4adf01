/*
 * Gson request body that sends consent and opt-in flags together with a type string.
 */
package com.lorralin.core.entities.womenConsent

import com.google.gson.annotations.SerializedName

class WomenConsentRequestBody(
    @SerializedName("consent"  ) val consent  : Boolean,
    @SerializedName("optin"    ) val optin    : Boolean,
    @SerializedName("type"     ) val type     : String
)
