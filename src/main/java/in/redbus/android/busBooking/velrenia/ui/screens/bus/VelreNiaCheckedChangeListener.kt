/*
 * Handles the onward/return toggle of the ticket screen. When a button becomes checked, it bolds
 * that button's font, reads the current screen state and dispatches a ticket-details request for
 * the matching ticket. Unchecking does nothing.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import android.widget.CompoundButton
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils

/**
 * Switches between the onward ticket ([eventType] 0) and the return ticket (any other value).
 */
class VelreNiaCheckedChangeListener(
    val fragment: VelreNiaV3Fragment,
    val eventType: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * The screen state is read again on every event, so the request uses the ticket numbers
     * current at click time. A null state yields a null tin in the dispatched action.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (eventType) {
            0 -> if (isChecked) {
                fragment.binding.buttonReturn.setSafeTypeface(R.font.montserrat)
                fragment.binding.buttonOnward.setSafeTypeface(R.font.montserrat_bold)
                val onwardTin = (ActivityDetailsUtils.getFragmentStateValue(fragment) as VelreNiaScreenState?)?.velreNiaIntentData?.onwardTicketNumber
                // The onward request keeps the state's NPS flag, defaulting to false when it is
                // absent.
                val isNpsStatusRequired = (ActivityDetailsUtils.getFragmentStateValue(fragment) as VelreNiaScreenState?)?.isNpsStatusRequired ?: false
                fragment.dispatchAction(VelreNiaAction.GetTicketDetailsAction(tin = onwardTin, isNpsStatusRequired = isNpsStatusRequired))
            }
            else -> if (isChecked) {
                fragment.binding.buttonOnward.setSafeTypeface(R.font.montserrat)
                fragment.binding.buttonReturn.setSafeTypeface(R.font.montserrat_bold)
                // The return request also passes the return UUID and always sends
                // isNpsStatusRequired as false, whatever the state holds.
                val returnTin = (ActivityDetailsUtils.getFragmentStateValue(fragment) as VelreNiaScreenState?)?.velreNiaIntentData?.roundTripReturnTicketNumber
                val returnUUID = (ActivityDetailsUtils.getFragmentStateValue(fragment) as VelreNiaScreenState?)?.velreNiaIntentData?.returnUuid
                fragment.dispatchAction(VelreNiaAction.GetTicketDetailsAction(tin = returnTin, uuid = returnUUID, isNpsStatusRequired = false))
            }
        }
    }
}
