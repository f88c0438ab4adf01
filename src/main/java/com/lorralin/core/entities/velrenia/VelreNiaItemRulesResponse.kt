/*
 * Gson reads the JSON items array into a list of ItemRule entries.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class VelreNiaItemRulesResponse(
    @SerializedName("items") val itemRules: List<ItemRule>
)
