package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction

sealed interface VelreNiaAction : Action {
    /**
     * AddonAction extends Action, not VelreNiaAction, so its subclasses are not VelreNiaAction
     * values even though they are nested here.
     */
    sealed class AddonAction : Action {
        data class GetPostFunnelAddonsAction(val ticket: TicketDetailPoko) : AddonAction()
        data class ErrorLoadingPostFunnelAddonsAction(override val exception: Exception) :
            AddonAction(),
            ErrorAction

        data class GetExistingFunnelAddonsAction(val uuid: String) : AddonAction()
        /**
         * Unlike the post-funnel error, this one does not implement ErrorAction.
         */
        data class ErrorLoadingExistingFunnelAddonsAction(val exception: Exception) : AddonAction()
        data class ExistingFunnelAddonsLoadedAction(val addonsState: VelreNiaScreenState.AddonState.ExistingAddonState?) :
            AddonAction()

        data class OpenAddonDetailAction(val addon: AddOnsData) : AddonAction(), UserAction, NavigateAction
        /**
         * This extends VelreNiaAction directly rather than AddonAction, so an exhaustive when over
         * AddonAction never sees it.
         */
        data class OpenAddOnCancelConfirmationDialogAction(val addonId: String) :
            VelreNiaAction, UserAction, NavigateAction

        object AddonProceedButtonAction : AddonAction(), UserAction, NavigateAction
        data class AddonRemovedAction(val addon: AddOnsData) : AddonAction()
        data class BCPInsuranceShown(val isBCPShown: Boolean) : AddonAction()

        data class BCPAddonSelected(val addon: AddOnsData) : AddonAction()

        data class BCPAddonDeSelected(val addon: AddOnsData) : AddonAction()

        data class BCPTermsClicked(val tnc: String) : AddonAction()

    }
}
