package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.core.entities.velrenia.AddonOrderDetailResponse
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction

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

        data class UpdateAddonsStateAction(val addonsState: VelreNiaScreenState.AddonState): AddonAction()
        data class RemoveAddonFromFareBreakupAction(val addonId: String): AddonAction()

        /**
         * Every subclass is also a UserAction as well as an AddonAction.
         */
        sealed class UpdateAddonInsuranceAction: AddonAction(), UserAction {
            data class ShowTermsAndConditionAction(val tncLink: String): UpdateAddonInsuranceAction()
            data class AddonInsuranceRemovedAction(val addonId: String):
                UpdateAddonInsuranceAction()

            data class AddonInsuranceAddedAction(val addonId: String):
                UpdateAddonInsuranceAction()
        }

        data class PostFunnelAddonsLoadedAction(val addonsState: VelreNiaScreenState.AddonState.PostFunnelAddonState): AddonAction(), AnalyticsAction
        /**
         * Implements VelreNiaAction directly, not AddonAction, so a branch over AddonAction never
         * receives it; the same holds for SetAddonsCancellationStatusAction below.
         */
        data class OpenAddonsCancellationScreenAction(
            val selectedAddonsId: List<String>,
        ): VelreNiaAction, UserAction, NavigateAction

        data class SendAddonConfirmationGaEventAction(
            val addons: List<AddonOrderDetailResponse>,
            val isFromMyTrips: Boolean?,
        ) : AddonAction(), AnalyticsAction

        data class SetAddonsCancellationStatusAction(val isAddonsCancelled: Boolean): VelreNiaAction

    }
}
