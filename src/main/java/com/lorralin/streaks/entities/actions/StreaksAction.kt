/*
 * Defines the set of actions the streaks feature can dispatch, all under one sealed interface that
 * extends the flywheel Action type. Simple actions set or clear single values such as selected
 * ids, the current activity name and UI flags. Network-style flows are grouped into nested
 * interfaces, each with a request, a received result and an error case. Every error case also
 * implements ErrorAction and carries the exception.
 */
package com.lorralin.streaks.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ErrorAction
import com.lorralin.core.entities.home.StreaksData
import com.lorralin.core.entities.streaks.StreakItemResponse
import com.lorralin.core.entities.streaks.StreaksHowItWorksResponse
import com.lorralin.streaks.entities.states.StreakItemState

/**
 * Sealed, so its direct subtypes must be declared in this module and package; the nested group
 * interfaces themselves are not sealed.
 */
sealed interface StreaksAction : Action {

    object ClearRapInsuranceSelectedIdAction : StreaksAction

    data class SetRapInsuranceSelectedIdAction(val selectedId: Int) : StreaksAction

    object ClearSelectedOperatorIdAction : StreaksAction
    data class UpdateSelectedOperatorIdAction(val operatorId: Long) : StreaksAction

    data class UpdateCurrentActivityClassNameAction(val name: String) : StreaksAction

    /**
     * item is nullable, so this action can carry only the shouldOpen flag when there is no
     * qualified item.
     */
    data class UnlockBottomSheetAction(
        val shouldOpen: Boolean,
        val item: StreakItemState.Qualified?
    ) : StreaksAction

    /**
     * Groups the consent request, its result and its failure, so one type check matches any step
     * of the consent flow.
     */
    interface UpdateUserConsentAction : StreaksAction {
        // Shares its name with the enclosing interface, so the supertypes here are qualified
        data class UpdateUserConsentAction(val consentUuid: String, val item: StreakItemResponse?, val src: String?) : StreaksAction.UpdateUserConsentAction

        data class ReceivedUserConsentAction(
            val loading: Boolean,
            val consentUuid: String,
            val isSuccess: Boolean,
            val item: StreakItemResponse?
        ) : StreaksAction.UpdateUserConsentAction

        /**
         * errorCode defaults to null, so only the exception is required; exception overrides the
         * ErrorAction property.
         */
        data class ErrorGettingUserConsentAction(val errorCode: String?=null, override val exception: Exception) : StreaksAction.UpdateUserConsentAction, ErrorAction
    }

    interface FetchUserOperatorStreakAction : StreaksAction {
        data class GetUserOperatorStreakAction(val opId: Long) : FetchUserOperatorStreakAction
        /**
         * Unlike the request, opId is nullable here, so handlers must cope with a result that has
         * no operator id.
         */
        data class ReceivedUserOperatorStreakAction(
            val loading: Boolean,
            val opId: Long?,
            val isSuccess: Boolean
        ) : FetchUserOperatorStreakAction

        data class ErrorGettingUserOperatorStreakActionAction(val errorCode: String?=null, override val exception: Exception) : FetchUserOperatorStreakAction, ErrorAction
    }

    interface FetchHowItWorksAction : StreaksAction {
         /**
          * Every input is nullable, and shouldOpen defaults to true unless a caller passes false.
          */
         data class GetHowItWorksAction(val count: Int?, val price: Double?, val opName: String?, val opId: Long?, val shouldOpen: Boolean = true) : FetchHowItWorksAction
        /**
         * Here opId is non-null, unlike in the request.
         */
        data class ReceivedHowItWorksAction(
            val howItWorksResponse: StreaksHowItWorksResponse,
            val opId: Long,
            val shouldOpen: Boolean = true
        ) : FetchHowItWorksAction

        data class ErrorGettingHowItWorksAction(val errorCode: String?=null, override val exception: Exception) : FetchHowItWorksAction, ErrorAction
        data class OpenHowItWorksAction(val itemState: StreakItemState?, val shouldOpen: Boolean) : FetchHowItWorksAction

    }

    interface SetStreaksDataAction : StreaksAction {
        /**
         * Values keyed by Long may be null, and append is false unless set.
         */
        data class SetStreakItemsResponseAction(
            val streakItems: Map<Long, StreakItemResponse?>,
            val append: Boolean = false,
        ) : SetStreaksDataAction

        data class SetStreakItemResponseAction(val item: StreakItemResponse) : SetStreaksDataAction
        data class RemoveStreakDataByOperatorAction(val operatorId: Long) : SetStreaksDataAction

        data class SetStreaksSectionDataAction(
            val streaksData: StreaksData
        ) : SetStreaksDataAction
    }

    /**
     * Both maps are keyed by Long; here item values are non-null, unlike in
     * SetStreakItemsResponseAction.
     */
    data class UpdateStreakItemsAction(
        val items: Map<Long, StreakItemResponse>,
        val itemStates: Map<Long, StreakItemState>,
    ) : StreaksAction

    /**
     * All three values are nullable, so any of them may be missing.
     */
    data class UpdateStreakExtraPaymentDataAction(
        val streakDiscount: Double?,
        val totalDiscount: Double?,
        val isPrimo: Boolean?
    ) : StreaksAction

    data class UpdateHomeScreenAnimLoaded(val isSuccess: Boolean) : StreaksAction

    data class SetStreakCollapsedViewRequired(val value: Boolean) : StreaksAction

}
