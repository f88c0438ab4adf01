package com.lorralin.core.utils

import androidx.annotation.VisibleForTesting
import androidx.compose.ui.graphics.Color
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object RedDealUtils {

    /**
     * @param endEpoch time in millis at which the progress reaches zero
     * @return float progress value between [0..1]
     */
    @VisibleForTesting
    fun getProgress(endEpoch: Long): Float {

        val timeRemaining = endEpoch - System.currentTimeMillis()
        // once the timer goes below zero there is no progress left
        if (timeRemaining <= 0) {
            return 0f
        }

        // toMinutes truncates, so 30 min 59 s still counts as 30 minutes and falls into the last
        // branch.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeRemaining)
        var progress = when {
            (minutes > 1440) -> .7f // greater than a day-24*60=1440
            (minutes > 240) -> .5f // greater than 4hr-4*60
            (minutes > 60) -> .4f // greater than a 60min
            (minutes > 30) -> .2f
            else -> 1f
        }

        // when less than 30min
        if (minutes <= 30) {
            val maxProgressTimeFrame = TimeUnit.MINUTES.toMillis(30)
            val residual = maxProgressTimeFrame - timeRemaining
            // This reduces to remaining / 30 min: 15 min left gives 0.5. Anything between 30 and
            // 31 min exceeds 1 and is clamped.
            progress = ((maxProgressTimeFrame - residual).toFloat() / maxProgressTimeFrame)
                .coerceIn(0f, 1f)
        }
        return progress
    }

    /**
     * Takes as input a unix timestamp in milliseconds and
     * outputs the progress, the gradient colors and the remaining time text.
     *
     * @param endEpoch time in millis at which the timer is expected to end
     * @return
     * first: float range [0..1], progress of the timer
     * second: gradient colors for the progress
     * third: pair of (more than a day remaining, formatted text), null once the timer has ended
     */
    fun getProgressAndRemainingTime(
        endEpoch: Long,
        isForSeatLayout: Boolean = false,
    ): Triple<Float, List<Color>, Pair<Boolean, String>?> {
        // The clock is read here separately from getProgress, so progress and diff can come from
        // instants a few milliseconds apart.
        val timeNow = System.currentTimeMillis()
        val progress = getProgress(endEpoch)
        val diff = endEpoch - timeNow

        // once the timer goes below zero complete progress bar
        if (diff <= 0) {
            // An ended timer returns near-zero progress, a flat yellow bar and no text.
            return Triple(
                0.001f,
                listOf(
                    Color(0xFFF4BF08), Color(0xFFF4BF08)
                ),
                null
            )
        }

        // Each unit is the remainder after the larger one: 26h 5min 30s gives days 1, hours 2,
        // minutes 5, seconds 30.
        val days = TimeUnit.MILLISECONDS.toDays(diff)
        val hours = TimeUnit.MILLISECONDS.toHours(diff) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(diff) % 60

        val remaining = if (isForSeatLayout) {
            if (days > 0)
                // With a day or more left, the seat layout shows the end time in the device locale
                // instead of a countdown.
                SimpleDateFormat("HH:mm, dd MMMM", Locale.getDefault()).format(
                    Date(endEpoch)
                )
            else if (hours > 0)
                "${hours}h ${minutes}min $seconds" + "s"
            else
                "${minutes}min $seconds" + "s"
        } else {
            if (days > 0)
                "$days day" + if (days > 1) "s" else ""
            else if (hours > 0)
                // Seconds are shown only under 4 hours.
                if (hours < 4) "${hours}h ${minutes}min $seconds" + "s"
                else "${hours}h ${minutes}min"
            else
                "${minutes}min $seconds" + "s"
        }

        // hours is the remainder within a day, so the red gradient also requires no full day left.
        val gradientColor =
            if (days == 0L && hours < 4) listOf(
                Color(0xFFF4BF08),
                Color(0xFFD63941),
            ) else
                listOf(
                    Color(0xFFF4BF08),
                    Color(0xFFF4BF08)
                )
        return Triple(
            progress,
            gradientColor,
            Pair(days > 0, remaining)
        )
    }

}
