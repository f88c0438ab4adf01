/*
 * Lists the navigation requests the co-passenger screen can emit; the interface is sealed, so a
 * when over them can be exhaustive, and both pax routes default PaxMeta to null.
 */
package com.lorralin.profile.passengerInfo.coPax.entities.actions

import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.profile.PaxMeta
import com.lorralin.profile.passengerInfo.coPax.entities.states.CoPax

sealed interface CoPaxNavigateActions : NavigateAction {
    object TopBarBackClick: CoPaxNavigateActions
    data class AddPax(val paxMeta: PaxMeta? = null) : CoPaxNavigateActions
    data class EditCoPax(val data: CoPax, val paxMeta: PaxMeta? = null) : CoPaxNavigateActions
}
