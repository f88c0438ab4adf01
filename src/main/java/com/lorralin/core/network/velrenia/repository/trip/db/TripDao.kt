/*
 * Room data access for trip rows, looked up by their string id.
 */
package com.lorralin.core.network.velrenia.repository.trip.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorralin.core.network.velrenia.repository.trip.entities.Trip

@Dao
interface TripDao {
    /**
     * Replace means that saving a trip whose id already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrip(trip: Trip)

    @Update
    fun updateTrip(trip: Trip)

    @Delete
    fun deleteTrip(trip: Trip)

    @Query("SELECT * FROM trip")
    fun getAllTrips(): Array<Trip>

    /**
     * Runs the same lookup as getTripD but suspends, whereas getTripD blocks the calling thread.
     * Both return null when no row matches.
     */
    @Query("SELECT * FROM trip WHERE id = :id")
    suspend fun getTrip(id: String): Trip?

    @Query("SELECT * FROM trip WHERE id = :id")
    fun getTripD(id: String): Trip?
}
