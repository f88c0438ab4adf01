package com.lorralin.feature.srp.entities.actions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterResponseBody
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.feature.srp.entities.states.NonPersistentFilters
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * Being sealed lets a `when` over these actions be exhaustive, so adding an action forces every
 * such handler to cover it.
 */
sealed interface SrpScreenAction : Action{


    object HandleOopsStateAction : SrpScreenAction

    object HandleOopsStateWithFiltersAction : SrpScreenAction

    /**
     * The timestamp default is evaluated when the action is constructed, so it records the click
     * time rather than the handling time; two otherwise identical clicks are therefore unequal.
     */
    data class OnTupleClickAction(
        val id: String,
        val pos: Int,
        val isFromGroup: Boolean,
        val timeInMilliSeconds: Long = System.currentTimeMillis(),
        val isHeaderClicked: Boolean = false,
        val isGalleryImgClicked: Boolean = false,
        val itemState: SearchUiItemState,
        val isDeparted :Boolean = false,
    ) : SrpScreenAction

    /**
     * Each action gets its own fresh NonPersistentFilters unless one is supplied.
     */
    data class LoadMoreAction(
        val nonPersistentFilters: NonPersistentFilters = NonPersistentFilters()
    ) : SrpScreenAction

    data class LMbBpSelectedAction(val bpSelected: Boolean) :
        SrpScreenAction

    /**
     * pos falls back to -1 when no position is passed.
     */
    data class OpenConnectingRoutesBottomSheet(val bottomSheetState: Boolean, val pos: Int = -1) :
        SrpScreenAction

    data class InvokeRailSrpFragment(
        val shouldInvokeArg: Boolean = false,
        val railsSRPListFragment: Fragment?,
        val fragmentId: Int,
        val activity: AppCompatActivity?
    ) : SrpScreenAction

    data class NotifyOnWhatsappState(val srpErrorResponse: SrpErrorResponse) : SrpScreenAction

    data class NotifyOopsResponseState(val oopsPreRegisterRespoonse: NotifyMeRegisterResponseBody) :
        SrpScreenAction
}
