/*
 * Actions that either request the refund account form or submit bank details wrapped in a
 * SaveReqBody.
 */
package com.lorralin.profile.bankNeft.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.profile.SaveReqBody

sealed class RefundAccAPIActions : Action {

   object GetNEFTForm : RefundAccAPIActions()

   data class SaveNEFTDetails(val reqBody: SaveReqBody) : RefundAccAPIActions()
}
