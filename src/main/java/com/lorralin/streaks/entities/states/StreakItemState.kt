/*
 * Models the state of a streak item as a sealed hierarchy. Each variant keeps its own named fields
 * and forwards them by position into shared base properties. Callers can therefore read the id,
 * counts, dates and offer details from any variant, and a `when` over the seven subclasses is
 * exhaustive. Variants differ mainly in which of their dates and times become relevantDate and
 * relevantTime.
 */
package com.lorralin.streaks.entities.states

/**
 * The base properties are set only through each subclass's super call. Their argument order
 * differs from the subclass constructors (completeStreakBefore comes last), so a positional edit
 * can silently swap strings.
 */
sealed class StreakItemState(
    val id: Long,
    val name: String,
    val consentUuid: String?,
    val currentCount: Int,
    val maximumCount: Int,
    val relevantDate: String?,
    val relevantTime: String?,
    val numberOfServices: Int?,
    val amount: String?,
    val completeStreakBefore: String,
) {
    /**
     * Maps streakStartDate to relevantDate, time to relevantTime and streakEndDate to
     * completeStreakBefore. Completing below uses exactly the same mapping.
     */
    data class InProgress(
        val operatorId: Long,
        val uuid: String?,
        val operatorName: String,
        val count: Int,
        val maxCount: Int,
        val streakStartDate: String,
        val streakEndDate: String,
        val time: String,
        val serviceCount: Int?,
        val offerAmount: String?
    ) : StreakItemState(
        operatorId, operatorName, uuid, count, maxCount, streakStartDate, time, serviceCount,
        offerAmount, streakEndDate
    )

    data class Completing(
        val operatorId: Long,
        val uuid: String?,
        val operatorName: String,
        val count: Int,
        val maxCount: Int,
        val streakStartDate: String,
        val streakEndDate: String,
        val time: String,
        val serviceCount: Int?,
        val offerAmount: String?
    ) : StreakItemState(
        operatorId, operatorName, uuid, count, maxCount, streakStartDate, time, serviceCount,
        offerAmount, streakEndDate
    )

    /**
     * Has no progress count, so currentCount is -1 and relevantTime is null. relevantDate carries
     * unlockBefore, and customerRanking is readable only from this subclass.
     */
    data class Inactive(
        val operatorId: Long,
        val operatorName: String,
        val customerRanking: Float,
        val uuid: String?,
        val maxCount: Int,
        val unlockBefore: String,
        val streakEndDate: String,
        val serviceCount: Int?,
        val offerAmount: String?
    ) : StreakItemState(
        operatorId, operatorName, uuid, -1, maxCount, unlockBefore, null, serviceCount,
        offerAmount, streakEndDate
    )

    /**
     * relevantDate and relevantTime hold endDate and endTime, while streakEndDate becomes
     * completeStreakBefore.
     */
    data class Redeemed(
        val operatorId: Long,
        val uuid: String?,
        val operatorName: String,
        val count: Int,
        val maxCount: Int,
        val endDate: String,
        val endTime: String,
        val serviceCount: Int?,
        val offerAmount: String?,
        val streakEndDate: String
    ) : StreakItemState(
        operatorId, operatorName, uuid, count, maxCount, endDate, endTime, serviceCount,
        offerAmount, streakEndDate
    )

    /**
     * Unlike the other completed variants, the start date and time feed relevantDate and
     * relevantTime. endDate and endTime are reachable only through this subclass.
     */
    data class CompletedNotRedeemable(
        val operatorId: Long,
        val uuid: String?,
        val operatorName: String,
        val count: Int,
        val maxCount: Int,
        val startDate: String,
        val startTime: String,
        val endDate: String,
        val endTime: String,
        val serviceCount: Int?,
        val offerAmount: String?,
        val streakEndDate: String,
    ) : StreakItemState(
        operatorId, operatorName, uuid, count, maxCount, startDate, startTime, serviceCount,
        offerAmount, streakEndDate
    )

    /**
     * Same mapping as Redeemed: the end date and time become the relevant pair.
     */
    data class CompletedRedeemable(
        val operatorId: Long,
        val uuid: String?,
        val operatorName: String,
        val count: Int,
        val maxCount: Int,
        val endDate: String,
        val endTime: String,
        val serviceCount: Int?,
        val offerAmount: String?,
        val streakEndDate: String,
    ) : StreakItemState(
        operatorId, operatorName, uuid, count, maxCount, endDate, endTime, serviceCount,
        offerAmount, streakEndDate
    )

    /**
     * Same shape and mapping as Inactive: count -1, null time, and unlockBefore as relevantDate.
     */
    data class Qualified(
        val operatorId: Long,
        val operatorName: String,
        val customerRanking: Float,
        val uuid: String?,
        val maxCount: Int,
        val unlockBefore: String,
        val streakEndDate: String,
        val serviceCount: Int?,
        val offerAmount: String?
    ) : StreakItemState(
        operatorId, operatorName, uuid, -1, maxCount, unlockBefore, null, serviceCount,
        offerAmount, streakEndDate
    )

    /**
     * Has no streak end date field, so completeStreakBefore is passed an empty string.
     */
    data class UnKnown(
        val operatorId: Long,
        val uuid: String?,
        val operatorName: String,
        val count: Int,
        val maxCount: Int,
        val date: String,
        val time: String,
        val serviceCount: Int?,
        val offerAmount: String?
    ) : StreakItemState(
        operatorId, operatorName, uuid, count, maxCount, date, time, serviceCount, offerAmount,
        ""
    )
}
