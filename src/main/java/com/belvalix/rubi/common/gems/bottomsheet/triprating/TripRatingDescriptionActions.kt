/*
 * Lists the user events a trip rating sheet can emit as Action values: plain taps are singletons,
 * while the other events carry the typed review text, star value, tapped tag id, or a question id
 * with its yes/no choice.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class TripRatingDescriptionActions: Action {
    object OnDescriptionTrailingIconClicked : TripRatingDescriptionActions()
    object OnAcceptClicked : TripRatingDescriptionActions()
    object OnCancelClicked : TripRatingDescriptionActions()
    object OnUseKeyBoardClicked : TripRatingDescriptionActions()
    class onReviewFieldUpdated(val values:String): TripRatingDescriptionActions()
    /**
     * Has no fields and is not a data class, so two instances never compare equal.
     */
    class onSubmitButtonClicked() : TripRatingDescriptionActions()
    class onRatingValueChnaged(val value: Float) : TripRatingDescriptionActions()
    class onFeaturesItemClicked(val id:Any) : TripRatingDescriptionActions()
    class onPrimoRadioItemTap(val questionId: Any, val selection:Boolean) : TripRatingDescriptionActions()
}
