/*
 * Personalized-data subtype pairing authData with its signature, both declared as non-null strings
 * read from JSON.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class AutoAuthSignature(
    @SerializedName("authData")
    val authData: String,
    @SerializedName("signature")
    val signature: String
) : AbstractPersonalizedData()
