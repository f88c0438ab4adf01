/*
 * Payload-free actions that name two API requests, GetRuc and SaveRuc.
 */
package com.lorralin.profile.taxDetails.entities.actions

import com.alrovex.flywheel.Action

sealed class  TaxDetailsApiAction:Action{
    object GetRuc:TaxDetailsApiAction()
    object SaveRuc:TaxDetailsApiAction()
}
