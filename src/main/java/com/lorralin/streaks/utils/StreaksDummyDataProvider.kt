/*
 * Supplies sample streak data for development: a map of streak responses parsed from a bundled
 * JSON asset and keyed by operator id, a fixed list of operator ids, and one hard-coded
 * StreakItemState for each of five state kinds. The samples share one operator id, uuid and
 * maxCount of 4, differing only in state-specific fields, and getItemStates gathers some of them
 * into a list.
 */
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
        // The asset is loaded through DevUtils, and any result that is not a String, such as null,
        // makes this return an empty map.
        val jsonString = DevUtils.loadJSONFromAsset("streaks_list_2.json", AppUtils.getAppContext()!!)

        if (jsonString is String) {
            val type = object : TypeToken<List<StreakItemResponse>>() {}.type
            // Gson parses the JSON array into a list; malformed JSON makes fromJson throw, and
            // nothing here catches it.
            val list: List<StreakItemResponse> = Gson().fromJson(jsonString, type)
            // associateBy keeps the last entry for a repeated operatorId, so two responses for one
            // operator leave only the later one in the map.
            return list.associateBy { it.operatorId }
        } else {
            return mapOf()
        }
    }

    /**
     * Sample operator ids; 19173 is also the id carried by every sample state below.
     */
    val operatorIds: List<Long> = listOf(
        21233,
        21971,
        17707,
        19173,
        16583,
        15926
    )


    /**
     * Inactive sample. customerRanking comes from Constants.STATIC_HF_COUNT (5f), while the Qualified
     * sample uses 1f.
     */
    fun getInactive(): StreakItemState.Inactive {
        return StreakItemState.Inactive(
            operatorId = 19173,
            operatorName = "Sunrise Coaches",
            customerRanking=Constants.STATIC_HF_COUNT,
            uuid = "1234",
            maxCount = 4,
            unlockBefore = "26 Jan 2024",
            streakEndDate = "26 Jan 2024",
            serviceCount =1,
            offerAmount = "500",


            )
    }

    fun getQualified(): StreakItemState.Qualified {
        return StreakItemState.Qualified(
            operatorId = 19173,
            operatorName = "Sunrise Coaches",
            customerRanking =1f,
            uuid = "1234",
            maxCount = 4,
            unlockBefore = "26 Jan 2024",
            streakEndDate = "26 Jan 2024",
            serviceCount =1,
            offerAmount = "500"

        )
    }

    /**
     * With count 2 against maxCount 4, this sample sits between the Qualified sample, which has no
     * count, and the completed samples at 4.
     */
    fun getInProgress(): StreakItemState.InProgress {
        return StreakItemState.InProgress(
            operatorId = 19173,
            operatorName = "Sunrise Coaches",
            count = 2,
            uuid = "1234",
            maxCount = 4,
            streakStartDate = "26 Jan 2024",
            streakEndDate = "26 Jan 2024",
            time = "21:30",
            serviceCount =1,
            offerAmount = "500"

        )
    }

    /**
     * The CompletedNotRedeemable sample also carries start date and time, which the
     * redeemable sample lacks.
     */
    fun getCompletedNotRedeemable(): StreakItemState.CompletedNotRedeemable {
        return StreakItemState.CompletedNotRedeemable(
            operatorId = 19173,
            operatorName = "Sunrise Coaches",
            count = 4,
            uuid = "1234",
            maxCount = 4,
            startDate = "26 Jan 2024",
            startTime = "21:30",
            endDate = "26 Jan 2024",
            endTime = "21:30",
            serviceCount =1,
            offerAmount = "500",
            streakEndDate = "26 Jan 2024"
        )
    }

    /**
     * Like the not-redeemable sample, count equals maxCount here, 4 of 4.
     */
    fun getCompletedRedeemable(): StreakItemState.CompletedRedeemable {
        return StreakItemState.CompletedRedeemable(
            operatorId = 19173,
            operatorName = "Sunrise Coaches",
            endTime = "21:30",
            uuid = "1234",
            maxCount = 4,
            count = 4,
            endDate = "26 Jan 2024",
            serviceCount =1,
            offerAmount = "500",
            streakEndDate = "26 Jan 2024"
        )
    }

    /**
     * Inactive is left out, so the list holds four items in this fixed order: Qualified,
     * InProgress, then both completed kinds.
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
