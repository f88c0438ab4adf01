/*
 * Room access for LOCALITY_DATA, keyed by id, with an upsert built from an ignoring insert
 * followed by an update when the row already exists.
 */
package `in`.redbus.android.foodandfun.persistance.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocalityData

@Dao
interface LocalityDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addLocalities(localityInfo: LocalityData): Long

    @Query("Select * from LOCALITY_DATA where id= :id")
    fun getLocalitiesForCity(id: Int): LocalityData

    @Query("Select * from LOCALITY_DATA")
    fun getAllLocalities(): List<LocalityData>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateLocalities(localityInfo: LocalityData)

    @Transaction
    fun upsertLocalities(localityData: LocalityData) {
        // With IGNORE, Room returns -1 as the row id when the key already exists, so a negative
        // result means the row must be updated instead.
        if (addLocalities(localityData) < 0L) {
            updateLocalities(localityData)
        }
    }

    @Delete
    fun deleteLocalities(localityInfo: LocalityData)
}
