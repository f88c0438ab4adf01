/*
 * Defines the closed set of Action values for the add-on screen, each carrying an add-on id, an
 * Intent, an AddOnsData, a message or nothing, with some also tagged NavigateAction, EventAction
 * or UserAction.
 */
package `in`.redbus.android.addons.entities

import android.content.Intent
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Being sealed, a when over these subclasses can be exhaustive without an else branch.
 */
sealed class AddonScreenAction : Action {
    data class AddAddonItemAction(val addonId: String) : AddonScreenAction()
    /**
     * A singleton object because closing carries no data, so one shared instance serves every use.
     */
    object CloseScreenAction : AddonScreenAction(), NavigateAction
    data class IntentAction(val intent: Intent) : AddonScreenAction()
    data class OpenAddonDetailAction(val addon: AddOnsData) : AddonScreenAction(), UserAction, NavigateAction
    data class RemoveAddonFareBreakupAction(val addonId: String) : AddonScreenAction()
    data class RemoveAddonItemAction(val addonId: String) : AddonScreenAction()
    data class ShowAddonDetailAction(val addonId: String) : AddonScreenAction()
    data class ShowToastAction(val message: String) : AddonScreenAction(), EventAction
}
