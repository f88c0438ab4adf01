package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.AddonOrderDetailResponse
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

sealed interface VelreNiaAction: Action {

    /**
     * Extends Action rather than VelreNiaAction, so its subclasses do not match a check for
     * VelreNiaAction.
     */
    sealed class AddonAction: Action {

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
