/*
 * Room row for one trip. The id holds the ticket number, start and end are epoch milliseconds, and
 * response holds the encrypted ticket JSON.
 */
package `in`.redbus.android.data.repository.trip.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Trip(
    @PrimaryKey val id: String,
    val type: Type,
    val status: Status,
    val startDateTime: Long,
    val endDateTime: Long,
    val response: String,
    val createdOn: Long,
    val updatedOn: Long,
) {
    enum class Status {
        UPCOMING, IN_PROGRESS, COMPLETED, CANCELLED
    }

    enum class Type {
        BUS, P_P, OPEN
    }
}
