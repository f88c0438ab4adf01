/*
 * Sends the analytics event that records the return-trip offer bottom sheet being shown.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import com.alrovex.flywheel.Action
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions

internal suspend fun sendReturnTripOfferBottomSheetShown(dispatch: (Action) -> Unit) {
    dispatch(VelreNiaAnalyticsActions.ReturnTripOfferActionEvents("RT_offer_bottomsheet"))
}
