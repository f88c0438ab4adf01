/*
 * Personalized-data subtype carrying the list of context ids read from the "context_id" JSON
 * array.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class AdsTechData(
    @SerializedName("context_id")
    val contextIds: List<String>
) : AbstractPersonalizedData()
