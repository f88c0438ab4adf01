/*
 * Extends MpaxHandler with a setter for offered meals and an Int id type.
 */
package `in`.redbus.android.busBooking.custInfo.template

import com.lorralin.core.entities.custinfo.MealTypeResponse

interface MpaxMealPicker : MpaxHandler {
    fun setMealList(mealDetailsList: List<MealTypeResponse.MealDetails>)
    fun getIdType(): Int
}
