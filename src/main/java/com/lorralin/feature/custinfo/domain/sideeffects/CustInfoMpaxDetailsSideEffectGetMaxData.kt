/*
 * Requests loyalty pass data only when the intent marks it available and the communicator reports
 * the V2 variant, then requests the passenger attributes with the given streak state.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import android.content.Context
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.streaks.entities.states.StreaksState

suspend fun CustInfoMpaxDetailsSideEffect.getMaxData(context: Context,oldState: StreaksState) {
    if (state().custInfoIntentData?.isLoyaltyPassAvailable == true && AppCommunicatorHelper.coreCommunicatorInstance?.getRedPassABVariant() == "V2") {
        getLoyaltyPassData()
    }
    getCustInfoMpaxAttributes(context,state(),oldState)
}
