/*
 * Enumerates the non-navigation actions for the co-passenger list: loader toggles, snackbar
 * updates, data loads, deletion and error flags. Being sealed, a handler can match every case;
 * nothing here enforces an order of dispatch.
 */
package com.lorralin.profile.passengerInfo.coPax.entities.actions

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.entities.profile.PaxMeta
import com.lorralin.profile.passengerInfo.coPax.entities.states.CoPax

sealed interface CopaxActions : Action {

    object HideLoader : CopaxActions
    object ShowLoader : CopaxActions

    object ResetSnackBar : CopaxActions
    data class DeletedInfo(val index: Int) : CopaxActions
    /**
     * Only id is required; the type falls back to DESTRUCTIVE.
     */
    data class UpdateSnackBarText(
        val id: Int,
        val icon: RContent? = null,
        val type: SnackBarType = SnackBarType.DESTRUCTIVE,
        val ctaText: String? = null,
    ) : CopaxActions

    data class GetCoPaxData(val isLoading: Boolean) : CopaxActions

    /**
     * Holds the id and the list position separately, while DeletedInfo carries only the index.
     */
    data class DeletePassengerCall(
        val id : Int,
        val index: Int
    ) : CopaxActions

    data class DeletionLoader(
        val isLoading: Boolean
    ) : CopaxActions

    data class UpdateCoPax(
        val coPax: List<CoPax>?,
        val meta: PaxMeta? = null
    ) : CopaxActions

    data class UpdateNetworkError(
        val noInternet: Boolean
    ) : CopaxActions

    data class UpdateServerError(
        val serverError: Boolean
    ) : CopaxActions
}
