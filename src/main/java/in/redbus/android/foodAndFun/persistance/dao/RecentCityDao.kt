/*
 * Room access to RECENT_SEARCH_CITY, listing cities newest tableId first as LiveData or a plain
 * list; individual cities are fetched by their id column.
 */
package `in`.redbus.android.foodandfun.persistance.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse

@Dao
interface RecentCityDao {

    /**
     * REPLACE overwrites the stored row when the primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSearchedCity(cityInfo: LookUpCityResponse)

    /**
     * The lookup is by id, a different column from the tableId that sets list order.
     */
    @Query("Select * from RECENT_SEARCH_CITY where id= :id")
    fun getCityById(id: Int): LookUpCityResponse

    /**
     * The latest added (largest tableId) comes first. The LiveData re-queries whenever RECENT_SEARCH_CITY
     * changes.
     */
    @Query("Select * from RECENT_SEARCH_CITY ORDER BY tableId DESC")
    fun getAllRecentSearchCity(): LiveData<List<LookUpCityResponse>>

    /** Get all cities List without Live data */
    @Query("Select * from RECENT_SEARCH_CITY ORDER BY tableId DESC")
    fun getAllSearchByList(): List<LookUpCityResponse>?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSearchedCity(cityInfo: LookUpCityResponse)

    @Delete
    fun deleteCity(cityInfo: LookUpCityResponse)
}
