/*
 * Activity-result event actions: a phone-code success that carries the code string, or a login
 * success with no data.
 */
package com.lorralin.feature.custinfo.entities.actions

import com.alrovex.flywheel.Action

sealed interface CustInfoActivityResultEventAction : Action {
    data class PhoneCodeSuccessfulAction(val phoneCode: String) : CustInfoActivityResultEventAction
    object OnLoginSuccessfulAction : CustInfoActivityResultEventAction
}
