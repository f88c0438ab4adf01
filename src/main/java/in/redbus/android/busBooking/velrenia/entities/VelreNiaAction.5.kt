package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Being sealed, a when over VelreNiaAction must handle every subtype.
 */
sealed interface VelreNiaAction : Action {

    /**
     * Items arrive as a Set, so entries equal under VelreNiaItemState's equals collapse into one.
     */
    data class VelreNiaScreenItemsLoadedAction(val items: Set<VelreNiaItemState>) : VelreNiaAction
    data class VelreNiaFenbenorEvent(val isFromMyTrips: Boolean) : VelreNiaAction, AnalyticsAction
    sealed interface VelreNiaGoogleWalletAction : VelreNiaAction {
        object CheckGoogleWalletAvailabilityAction : VelreNiaGoogleWalletAction
        data class UpdateGoogleWalletAvailabilityAction(val isGoogleWalletAvailable: Boolean) :
            VelreNiaGoogleWalletAction

        data class AddTicketToGoogleWalletAction(val googleWalletItemState: VelreNiaItemState.VelreNiaGoogleWalletItemState) :
            VelreNiaGoogleWalletAction

        object AddToGoogleWalletDisplayedAction : VelreNiaGoogleWalletAction, AnalyticsAction
        object AddToGoogleWalletClickedAction : VelreNiaGoogleWalletAction, AnalyticsAction

    }

    /**
     * phoneNumbers may be null, separate from an empty list.
     */
    data class CallAction(val title: String, val phoneNumbers: List<Pair<String, String>>?) :
        VelreNiaAction,
        UserAction,
        NavigateAction

    /**
     * A when over CTAFeedBackAction covers only the two loading actions below.
     */
    sealed interface CTAFeedBackAction : VelreNiaAction {
        data class NavigationFeedBackLoadingAction(
            val showNavigationFeedbackCta: Boolean
        ) : CTAFeedBackAction

        data class CallFeedBackLoadingAction(
            val showCallFeedbackCta: Boolean
        ) : CTAFeedBackAction

        // Nested here but not a CTAFeedBackAction itself
        data class CTAFeedBackStateAction(
            val subType: Int,
        ) : VelreNiaAction, UserAction, NavigateAction
    }

    /**
     * serviceTypeList is a MutableList inside a data class, so equals and hashCode follow its
     * current contents; mutating it after dispatch changes how this action compares.
     */
    data class VelreNiaUpsellRevampAction(
        val velreNiaUpsellWidgetState: VelreNiaUpsellWidgetState,
        val serviceTypeList: MutableList<MyBookingsServFeatures>? = null,
        val title: String? = null
    ) : VelreNiaAction

    data class BusDelayHistoryLoadedAction(val busDelayHistory: String) : VelreNiaAction
    data class BusFeaturesMetaLoadedAction(val velreNiaSafetyPlusItemState: VelreNiaItemState.VelreNiaSafetyPlusItemState) :
        VelreNiaAction


}
