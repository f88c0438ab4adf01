/*
 * Holds one streak entry mapped by Gson from the JSON keys in each SerializedName, and is
 * Parcelable so it can be passed between Android components; the nested Transaction and Status
 * types back its transactions and status fields.
 */
package com.lorralin.core.entities.streaks

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, so each field, the Transaction
 * list included, must stay parcelable.
 */
@Parcelize
data class StreakItemResponse(
    @SerializedName("Consent") val consent: Boolean,
    @SerializedName("ConsentUUID") val consentUuId: String?,
    @SerializedName("IsRedeemable") val isRedeemable: Boolean,
    @SerializedName("MaxOfferAmount") val maxOfferAmount: Float,
    @SerializedName("OpId") val operatorId: Long,
    @SerializedName("RedemptionDate") val redemptionDate: String?,
    @SerializedName("StreakStartDate") val streakStartDate: String?,
    @SerializedName("RedemptionStartDate") val redemptionStartDate: String?,
    @SerializedName("StreakEndDate") val streakEndDate: String?,
    @SerializedName("StreakStatus") val status: Status?,
    @SerializedName("OpName") val serviceName: String,
    @SerializedName("TotalTxnCount") val totalTransactionCount: Int,
    @SerializedName("TripBookingCount") val tripBookingCount: Int,
    @SerializedName("Txns") val transactions: List<Transaction>?,
    @SerializedName("Count") val serviceCount: Int?,
    @SerializedName("ConsentDate") val consentDate:String?
) : Parcelable {
    companion object {
        /**
         * Five of the nine statuses, ordered unlike the enum; COMPLETE_NOT_REDEEMABLE,
         * COMPLETE_REDEEMABLE, EXPIRED and NOT_REDEEMED are left out.
         */
        val statusItems: Array<Status> = arrayOf(
            Status.CONSENT_PENDING,
            Status.ACTIVE,
            Status.COMPLETE,
            Status.REDEEMED,
            Status.INVALID
        )
    }

    /**
     * One trip in the streak: the journey date as text, plus source and destination names and IDs.
     */
    @Parcelize
    data class Transaction(
        @SerializedName("DOJ") val dateOfJourney: String,
        @SerializedName("Dest") val destination: String,
        @SerializedName("DestID") val destinationId: String,
        @SerializedName("Src") val source: String,
        @SerializedName("SrcID") val sourceId: String,
        @SerializedName("UUID") val uuId: String
    ) : Parcelable

    /**
     * Constants have no SerializedName, so a StreakStatus value must match a constant name
     * exactly.
     */
    enum class Status {
        INVALID,
        CONSENT_PENDING,
        ACTIVE,
        COMPLETE,
        COMPLETE_NOT_REDEEMABLE,
        COMPLETE_REDEEMABLE,
        REDEEMED,
        EXPIRED,
        NOT_REDEEMED
    }
}
