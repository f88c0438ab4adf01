/*
 * Sealed action type whose single member carries an Android Intent.
 */
package com.lorralin.feature.custinfo.entities.actions

import android.content.Intent
import com.alrovex.flywheel.Action

sealed interface CustInfoIntentAction : Action {
    data class SetIntentDataAction(val intent: Intent): CustInfoIntentAction
}
