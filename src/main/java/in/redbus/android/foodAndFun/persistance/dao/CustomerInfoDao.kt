/*
 * Room data access for the CUSTOMER_INFO table, which saveCustomerInfo treats as holding one
 * record: it reuses the stored row's id so a new save overwrites that row instead of adding
 * another.
 */
package `in`.redbus.android.foodandfun.persistance.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCustomerInfo

@Dao
interface CustomerInfoDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addCustomerInfo(custInfo: XPCustomerInfo)

    @Query("Select * from CUSTOMER_INFO limit 1")
    fun getSavedCustomerInfo(): XPCustomerInfo?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateCustomerInfo(newValue: XPCustomerInfo)

    @Delete
    fun deleteCustomerInfo(custInfo: XPCustomerInfo)

    /**
     * Runs the read and the write in one transaction, so two saves cannot both see an empty table
     * and both insert.
     */
    @Transaction
    fun saveCustomerInfo(custInfo: XPCustomerInfo) {
        val savedXpCustomer: XPCustomerInfo? = getSavedCustomerInfo()
        if (savedXpCustomer != null) {
            // Copying the stored id makes the update target the existing row by primary key; note
            // it also changes the caller's object.
            custInfo.id = savedXpCustomer.id
            updateCustomerInfo(custInfo)
        } else {
            addCustomerInfo(custInfo)
        }
    }
}
