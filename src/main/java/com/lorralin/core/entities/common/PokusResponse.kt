/*
 * Deserializes, via Gson, a response holding one optional string-to-string map per country, each
 * read from a key ending in _B2C_BUS, plus an optional list of experiment identifiers. Callers
 * pass a three-letter country code to getData to pick one of those maps.
 */
package com.lorralin.core.entities.common

import com.google.gson.annotations.SerializedName

data class PokusResponse(
    @SerializedName("IND_B2C_BUS")
    val IND: Map<String, String>?,
    @SerializedName("SGP_B2C_BUS")
    val SGP: Map<String, String>?,
    @SerializedName("MYS_B2C_BUS")
    val MYS: Map<String, String>?,
    @SerializedName("COL_B2C_BUS")
    val COL: Map<String, String>?,
    @SerializedName("PER_B2C_BUS")
    val PER: Map<String, String>?,
    @SerializedName("IDN_B2C_BUS")
    val IDN: Map<String, String>?,
    @SerializedName("ExpDetails")
    val experimentDetails: List<ExperimentDetails>?

) {
    /**
     * Matching is exact and case-sensitive; a recognised code still returns null when its key was
     * absent from the JSON.
     */
    fun getData(countryIso:String): Map<String,String>?{
        return when(countryIso){
            "IND" -> IND
            "SGP" -> SGP
            "MYS" -> MYS
            "IDN" -> IDN
            "PER" -> PER
            "COL" -> COL
            else -> TODO()
        }
    }

    data class ExperimentDetails(
        @SerializedName("exp_experiment_id")
        val expId :Int,
        @SerializedName("exp_experiment_version")
        val expVersion :Int,
        @SerializedName("exp_experiment_variant_id")
        val expVariantId :Int
    )
}
