/*
 * Declares meal-detail actions: one requests the details, the other carries the loaded meal list.
 */
package com.lorralin.feature.custinfo.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.custinfo.MealTypeResponse

sealed class CustInfoMpaxInfoActions: Action {
    object GetMealDetailsResponse : CustInfoAddonsAction()



    /**
     * mealData is nullable, so handlers must allow a missing list.
     */
    data class MealDetailsLoadedAction(val mealData: List<MealTypeResponse.MealDetails>?) : CustInfoAddonsAction()
}
