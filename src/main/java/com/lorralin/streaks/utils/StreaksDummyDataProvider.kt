package com.lorralin.streaks.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.streaks.StreakItemResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DevUtils
import com.lorralin.streaks.entities.states.StreakItemState

@StabilityInferred(parameters = 0)
object StreaksDummyDataProvider {

    fun getDummyStreakItemResponses(): Map<Long, StreakItemResponse> {
        // A null app context throws before the asset is read.
        val jsonString = DevUtils.loadJSONFromAsset("streaks_list_2.json", AppUtils.getAppContext()!!)

        // Any result from the loader that is not a String yields an empty map.
        if (jsonString is String) {
            val type = object : TypeToken<List<StreakItemResponse>>() {}.type
            val list: List<StreakItemResponse> = Gson().fromJson(jsonString, type)
            // Keyed by operatorId. When two responses share an id, the later one in the list wins.
            return list.associateBy { it.operatorId }
        } else {
            return mapOf()
        }
    }

    val operatorIds: List<Long> = listOf(
        21233,
        21971,
        17707,
        19173,
        16583,
        15926
    )


    /**
     * Inactive sample. hfCount comes from Constants.STATIC_HF_COUNT (5f), while the Qualified
     * sample uses 1f.
     */
    fun getInactive(): StreakItemState.Inactive {
        return StreakItemState.Inactive(
            opId = 19173,
            opName = "Sunrise Coaches",
            hfCount=Constants.STATIC_HF_COUNT,
            opLogo = "1234",
            tripCount = 4,
            validFrom = "26 Jan 2024",
            validTo = "26 Jan 2024",
            noOfClaims =1,
            minAmount = "500",


            )
    }

    fun getQualified(): StreakItemState.Qualified {
        return StreakItemState.Qualified(
            opId = 19173,
            opName = "Sunrise Coaches",
            hfCount =1f,
            opLogo = "1234",
            tripCount = 4,
            validFrom = "26 Jan 2024",
            validTo = "26 Jan 2024",
            noOfClaims =1,
            minAmount = "500"

        )
    }

    /**
     * Sample with 2 of tripTotalCount 4 trips done, so the streak is half complete.
     */
    fun getInProgress(): StreakItemState.InProgress {
        return StreakItemState.InProgress(
            opId = 19173,
            opName = "Sunrise Coaches",
            tripsCompletedCount = 2,
            opLogo = "1234",
            tripTotalCount = 4,
            validFrom = "26 Jan 2024",
            validTo = "26 Jan 2024",
            strkResetDate = "21:30",
            noOfClaims =1,
            minAmount = "500"

        )
    }

    /**
     * The CompletedNotRedeemable sample also carries claimAfter and hfHitDate, which the
     * redeemable sample lacks.
     */
    fun getCompletedNotRedeemable(): StreakItemState.CompletedNotRedeemable {
        return StreakItemState.CompletedNotRedeemable(
            opId = 19173,
            opName = "Sunrise Coaches",
            noOfTrips = 4,
            opLogo = "1234",
            allowedClaims = 4,
            validFrom = "26 Jan 2024",
            validTo = "21:30",
            hfHitDate = "26 Jan 2024",
            strkResetDate = "21:30",
            noOfClaims =1,
            minAmount = "500",
            claimAfter = "26 Jan 2024"
        )
    }

    fun getCompletedRedeemable(): StreakItemState.CompletedRedeemable {
        return StreakItemState.CompletedRedeemable(
            opId = 19173,
            opName = "Sunrise Coaches",
            strkResetDate = "21:30",
            opLogo = "1234",
            allowedClaims = 4,
            noOfTrips = 4,
            validTill = "26 Jan 2024",
            noOfClaims =1,
            minAmount = "500",
            couponEndDate = "26 Jan 2024"
        )
    }

    /**
     * Inactive is not included. The order is Qualified, InProgress, CompletedNotRedeemable,
     * CompletedRedeemable.
     */
    fun getItemStates(): List<StreakItemState> {
        return listOf(
            getQualified(),
            getInProgress(),
            getCompletedNotRedeemable(),
            getCompletedRedeemable()
        )
    }

}
