/*
 * Holds the reply for a loyalty pass, decoded by Gson; each @SerializedName sets the JSON key a
 * property reads. The top object nests a customer info card, an expanded card with rules, a
 * summary and terms, and a list of radio buttons.
 */
package com.lorralin.core.entities.custinfo

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection and skips Kotlin's null checks, so a key missing from the JSON
 * can leave a non-null property such as lpamt holding null.
 */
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
    val title: String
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
     * Two keys differ from their property names: "lprule" fills lpRules and "sc" fills data.
     * Because of the annotations, renaming a property in Kotlin does not change which JSON key
     * fills it.
     */
    data class ExpandedCard(
        @SerializedName("lprule")
        val lpRules: List<LpRules>?,
        @SerializedName("sc")
        val data: Sc?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("tnC")
        val tnc: List<String>?
    ) {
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

    data class RadioButton(
        @SerializedName("subText")
        val subText: String?,
        @SerializedName("title")
        val title: String
    )
}
