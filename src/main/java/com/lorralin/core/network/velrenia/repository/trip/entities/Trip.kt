/*
 * Room entity for one cached trip, whose response holds the encrypted ticket JSON and whose start
 * and end times are epoch milliseconds.
 */
package com.lorralin.core.network.velrenia.repository.trip.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index(value = ["id"], unique = true)])
data class Trip(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val type: Type,
    val status: Status,
    val startDateTime: Long,
    val endDateTime: Long,
    val response: String,
    val createdOn: Long,
    val updatedOn: Long
) {
    /**
     * Stored as constant names through TripConverters.
     */
    enum class Type { BUS, P_P, OPEN }
    enum class Status { UPCOMING, IN_PROGRESS, COMPLETED, CANCELLED }
}
