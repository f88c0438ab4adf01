/*
 * Room access to USER_CITY_DATA rows, unordered, for observing, listing, fetching by id, pruning
 * all rows outside a keep list, or clearing the table.
 */
package `in`.redbus.android.foodandfun.persistance.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData

@Dao
interface UserLocationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addCityData(cityData: UserCityData)

    /**
     * No ORDER BY, so row order is left to SQLite.
     */
    @Query("Select * from USER_CITY_DATA")
    fun getAllCityList(): LiveData<List<UserCityData>>

    @Query("Select * from USER_CITY_DATA where id= :id")
    fun getCityById(id: Int): UserCityData

    @Query("Select * from USER_CITY_DATA")
    fun getCityByList(): List<UserCityData>

    /**
     * An empty list wipes the table; any null in the list stops every deletion because NOT IN then
     * yields NULL.
     */
    @Query("DELETE FROM USER_CITY_DATA WHERE id NOT IN (:remainingList)")
    fun deleteOldCities(remainingList: List<Int?>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateCityData(cityData: UserCityData)

    @Delete
    fun deleteCityData(cityData: UserCityData)

    @Query("DELETE FROM USER_CITY_DATA")
    fun clearTable()

}
