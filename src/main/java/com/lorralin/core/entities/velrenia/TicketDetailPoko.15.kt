package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

// Ticket details with nested data classes for meals, offer splits, offer-wise amounts,
// operator features and packages.
data class TicketDetailPoko(
    @SerializedName("Name")
    private val name: String
) {
    /**
     * Every field has a default, so Gson can use the generated no-arg constructor, and keys absent
     * from the JSON stay null.
     */
    data class MealInfo(
        @SerializedName("meal_name")
        val mealName: String?=null,
        @SerializedName("meal_code")
        val mealCode: String?=null,
        @SerializedName("image_url")
        val imageUrl: String?=null,
        @SerializedName("pax_name")
        val paxName: String?=null
    )

    /**
     * Gson fills these without running the constructor, so an absent key reads as 0.0 rather than
     * failing.
     */
    data class OfferSplit(
        @SerializedName("NITRO_DEAL")
        val nITRODEAL: Double,
        @SerializedName("OPOFFER")
        val oPOFFER: Double,
        @SerializedName("OP_SL_OFFER")
        val oPSLOFFER: Double,
        @SerializedName("RBOFFER")
        val rBOFFER: Double,
        @SerializedName("RB_SEATOFFER")
        val rBSEATOFFER: Double,
        @SerializedName("RB_SL_OFFER")
        val rBSLOFFER: Double,
        @SerializedName("TRIP_REWARD")
        val tRIPREWARD: Double,
        @SerializedName("WALLET_OFFER")
        val wALLETOFFER: Double
    )

    /**
     * Uses the same JSON keys as OfferSplit, so one payload shape maps to either class.
     */
    data class OfferWiseAmount(
        @SerializedName("NITRO_DEAL")
        val nITRODEAL: Double,
        @SerializedName("OPOFFER")
        val oPOFFER: Double,
        @SerializedName("OP_SL_OFFER")
        val oPSLOFFER: Double,
        @SerializedName("RBOFFER")
        val rBOFFER: Double,
        @SerializedName("RB_SEATOFFER")
        val rBSEATOFFER: Double,
        @SerializedName("RB_SL_OFFER")
        val rBSLOFFER: Double,
        @SerializedName("TRIP_REWARD")
        val tRIPREWARD: Double,
        @SerializedName("WALLET_OFFER")
        val wALLETOFFER: Double
    )

    data class OperatorFeature(
        @SerializedName("id")
        val id: Int
    )

    /**
     * A missing "name" key leaves name null despite its non-null type.
     */
    data class PackageInfo(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("day")
        val day: Int,
        @SerializedName("night")
        val night: Int
    )
}
