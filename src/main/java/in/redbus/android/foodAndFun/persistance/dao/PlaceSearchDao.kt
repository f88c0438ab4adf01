/*
 * Room access to the PLACE_SEARCH history keyed by placeId, read most recent searchedTime first
 * either as LiveData or as a plain list, with pruning by a list of ids to keep and a full clear.
 */
package `in`.redbus.android.foodandfun.persistance.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData

@Dao
interface PlaceSearchDao {

    /**
     * REPLACE overwrites the earlier row for the same primary key rather than failing or adding a
     * duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSearchedPlace(searchedPlace: SearchData)

    @Query("Select * from PLACE_SEARCH where placeId= :id")
    fun getSearchedPlacesById(id: Int): SearchData

    @Query("Select * from PLACE_SEARCH ORDER BY searchedTime DESC")
    fun getAllSearchedPlacesList(): LiveData<List<SearchData>>

    /** Get all searched Place list without Livedata */
    @Query("Select * from PLACE_SEARCH ORDER BY searchedTime DESC")
    fun getPlaceSearchByList(): List<SearchData>

    /**
     * An empty list removes every search row, the same as clearTable.
     */
    @Query("DELETE FROM PLACE_SEARCH WHERE placeId NOT IN (:remainingList)")
    fun deleteOldSearchData(remainingList: List<Int>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSearchData(searchedPlace: SearchData)

    @Delete
    fun deleteSearchData(searchedPlace: SearchData)

    @Query("DELETE FROM PLACE_SEARCH")
    fun clearTable()

}
