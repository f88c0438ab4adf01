/*
 * Handles taps in the fare breakup popup by action code. Close and any unknown code dismiss the
 * popup and tell the callback, and close also dispatches a dismissed action. Remove takes an
 * add-on row out of the container, then reports its add-on to the callback and as a dispatched
 * action.
 */
package `in`.redbus.android.busBooking.custInfo

import android.view.View
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.custinfo.AddOnsData
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

class FareBreakupClickListener(
    val breakup: CustInfoFareBreakup,
    val callback: CustInfoFareBreakup.FarebreakupCallback?,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            ACTION_POPUP_CLOSE -> {
                breakup.dismissFareBreakup()
                callback?.onPopupDismissed()
                dispatchActionOrNull()?.invoke(VelreNiaAction.PopupDismissedAction)
            }
            ACTION_ADDON_REMOVE -> {
                // The tapped view's tag must hold the row View, and that row's tag must hold the
                // AddOnsData; either cast throws otherwise.
                val childAt = view.tag as View
                breakup.binding.addonFareContainer.removeView(childAt)
                callback?.onAddonRemoved(childAt.tag as AddOnsData)
                dispatchActionOrNull()?.invoke(VelreNiaAction.AddonAction.AddonRemovedAction(childAt.tag as AddOnsData))
            }
            else -> {
                breakup.dismissFareBreakup()
                callback?.onPopupDismissed()
            }
        }
    }

    // dispatchAction is lateinit; nothing is dispatched while it has not been set yet.
    private fun dispatchActionOrNull(): ((Action) -> Unit)? =
        try {
            breakup.dispatchAction
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

    companion object {
        const val ACTION_ADDON_REMOVE: Int = 1
        const val ACTION_POPUP_CLOSE: Int = 0
    }
}
