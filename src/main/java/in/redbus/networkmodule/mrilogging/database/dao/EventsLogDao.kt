/*
 * Room access for the UxEvents table: suspend calls insert or delete one row, read every row, or
 * empty the table.
 */
package `in`.redbus.networkmodule.mrilogging.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import `in`.redbus.networkmodule.mrilogging.database.entity.UxEventsEntity

@Dao
interface EventsLogDao {

    /**
     * Inserts exactly one entity per call.
     */
    @Insert
    suspend fun insertAll(logEntity: UxEventsEntity)

    @Delete
    suspend fun delete(logEntity: UxEventsEntity)

    @Query("SELECT * FROM UxEvents")
    suspend fun getAll(): List<UxEventsEntity>

    @Query("DELETE FROM UxEvents")
    suspend fun deleteAll()
}
