/*
 * Room access for the Logs table, with suspend calls to insert or delete one LogEntity, read all
 * rows, or empty the table.
 */
package `in`.redbus.networkmodule.mrilogging.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import `in`.redbus.networkmodule.mrilogging.database.entity.LogEntity

@Dao
interface LogDao {

    @Insert
    suspend fun insertAll(logEntity: LogEntity)

    @Delete
    suspend fun delete(logEntity: LogEntity)

    @Query("SELECT * FROM Logs")
    suspend fun getAll(): List<LogEntity>

    @Query("DELETE FROM Logs")
    suspend fun deleteAll()
}
