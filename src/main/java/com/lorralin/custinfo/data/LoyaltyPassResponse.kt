/*
 * Describes a loyalty pass response for Gson, which fills each property from the JSON key named in
 * its @SerializedName annotation. The top-level class holds a summary card, an optional expanded
 * card with rules, fare details and terms, and a list of radio-button options. Only properties
 * typed with ? are declared as possibly absent.
 */
package com.lorralin.custinfo.data

import com.google.gson.annotations.SerializedName

data class LoyaltyPassResponse(
    @SerializedName("custInfoCard")
    val custInfoCard: CustInfoCard?,
    @SerializedName("dpamt")
    val dpamt: String?,
    @SerializedName("expandedCard")
    val expandedCard: ExpandedCard?,
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("lpamt")
    val lpamt: String,
    @SerializedName("radioButtons")
    val radioButtons: List<RadioButton>,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("title")
    val title: String,
) {
    data class CustInfoCard(
        @SerializedName("body")
        val body: String?,
        @SerializedName("subText")
        val subText: String,
        @SerializedName("title")
        val title: String?
        )

    /**
     * Three properties differ from their JSON keys: lpRules reads lprule, data reads sc and tnc
     * reads tnC.
     */
    data class ExpandedCard(
        @SerializedName("lprule")
        val lpRules: List<LpRules>?,
        @SerializedName("sc")
        val data: Sc?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("tnC")
        val tnc : List<String>?
    ){
        data class LpRules(
            @SerializedName("body")
            val body: String,
            @SerializedName("title")
            val title: String
        )

        data class Sc(
            @SerializedName("fare")
            val fare: String,
            @SerializedName("numRides")
            val numRides: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("validity")
            val validity: String
        )
    }

    /**
     * Each option declares a non-null title, while subText may be null.
     */
    data class RadioButton(
        @SerializedName("subText")
        val subText : String?,
        @SerializedName("title")
        val title: String
    )
}
