/*
 * Declares Room reads and writes on the trip table, keyed by id. Inserting an existing id replaces
 * that row. The three lookups fetch the same row as an Rx Single, as a blocking nullable value or
 * as a suspending nullable value.
 */
package `in`.redbus.android.data.repository.trip.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import `in`.redbus.android.data.repository.trip.entities.Trip
import io.reactivex.Single

@Dao
interface TripDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrip(trip: Trip)

    @Update
    fun updateTrip(trip: Trip)

    @Delete
    fun deleteTrip(trip: Trip)

    @Query("SELECT * FROM trip")
    fun getAllTrips(): Array<Trip>

    @Query("SELECT * FROM trip WHERE id = :id")
    fun getTripRx(id: String): Single<Trip>

    @Query("SELECT * FROM trip WHERE id = :id")
    fun getTripD(id: String): Trip?

    @Query("SELECT * FROM trip WHERE id = :id")
    suspend fun getTrip(id: String): Trip?
}
