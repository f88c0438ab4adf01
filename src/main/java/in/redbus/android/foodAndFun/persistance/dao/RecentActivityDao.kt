/*
 * Room access to RECENT_ACTIVITY, returning saved activities in tableID order, oldest first, as
 * LiveData or a plain list, while single lookups go by id.
 */
package `in`.redbus.android.foodandfun.persistance.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity

@Dao
interface RecentActivityDao {

    /**
     * REPLACE swaps out any row whose primary key matches instead of failing on the conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addActivity(searchActivity: SearchActivity)

    /**
     * Looks up by id, not by the tableID column used for ordering.
     */
    @Query("Select * from RECENT_ACTIVITY where id= :id")
    fun getActivityById(id: Int): SearchActivity

    /**
     * The earliest added (smallest tableID) comes first. Observers are notified whenever
     * RECENT_ACTIVITY changes.
     */
    @Query("Select * from RECENT_ACTIVITY ORDER BY tableID")
    fun getAllRecentActivity(): LiveData<List<SearchActivity>>

    /** Get all recent activities List without Live data */
    @Query("Select * from RECENT_ACTIVITY ORDER BY tableID")
    fun getActivityByList(): List<SearchActivity>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateActivity(searchActivity: SearchActivity)

    @Delete
    fun deleteActivity(searchActivity: SearchActivity)
}
