/*
 * Room queries for ENTITY_DICT rows, newest id first, offered both as observable LiveData and as a
 * plain list for direct reads, plus a prune that keeps only chosen ids.
 */
package `in`.redbus.android.foodandfun.persistance.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse

@Dao
interface EntityDictDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addEntityDict(entityResponse: EntityResponse)

    @Query("Select * from ENTITY_DICT ORDER BY id DESC")
    fun getAllEntityDict(): LiveData<List<EntityResponse>>

    @Query("Select * from ENTITY_DICT ORDER BY id DESC")
    fun getAllEntityDictByList(): List<EntityResponse>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateEntityDict(entityResponse: EntityResponse)

    @Delete
    fun deleteEntityDict(entityResponse: EntityResponse)

    /**
     * An empty list deletes every row; a null in the list makes NOT IN yield NULL for unmatched
     * ids, so nothing is deleted.
     */
    @Query("DELETE FROM ENTITY_DICT WHERE id NOT IN (:remainingDicts)")
    fun deleteOldEntityDict(remainingDicts: List<Int?>)
}
