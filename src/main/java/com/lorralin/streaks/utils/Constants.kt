/*
 * Holds fixed streak counts, the primo path and flag key, and enums mapping an operator id to a
 * streak kind and streak types to display strings.
 */
package com.lorralin.streaks.utils

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object Constants {

    private const val hfCount: Float = 5f
    private const val tripCount: Int = 4

    const val PRIMO_PATH_HIW = "/primo/true"
    const val IS_PRIMO = "IS_PRIMO"

    val STATIC_HF_COUNT: Float = hfCount
    val STATIC_TRIP_COUNT: Int = tripCount

    enum class StreakOpIdCollection(val opId: Long?) {
        PRIMO(-1L),
        DEFAULT(null);

        companion object {
            /**
             * Matches by exact opId, so -1 gives PRIMO, while null or any other id, such as 21233,
             * falls back to DEFAULT.
             */
            fun fromOpId(opId: Long?): StreakOpIdCollection {
                return values().find { it.opId == opId } ?: DEFAULT
            }
        }
    }

    enum class StreakGAType(val value: String) {
        PRIMO("Primo TR"),
        BO("BO TR"),
        BOTH("Both"),
        NONE("None")

    }
}
