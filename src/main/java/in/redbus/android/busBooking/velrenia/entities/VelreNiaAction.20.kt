package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.PartnerOfferDetails
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Sealed, so a `when` over these actions can be exhaustive; new subtypes must be declared in this
 * same package and module.
 */
sealed interface VelreNiaAction: Action {

    sealed interface StudentValidationAction : VelreNiaAction {
        data class ErrorGettingStudentValidationStatusAction(
            override val exception: Exception
        ): StudentValidationAction, ErrorAction

        /**
         * Carries three marker types, so any handler matching on navigation, analytics or user
         * actions receives this same instance.
         */
        data class OpenStudentValidationScreen(
            val url: String
        ): StudentValidationAction, NavigateAction, AnalyticsAction, UserAction

        data class UpdateStudentValidationStatusAction(
            val showStudentValidationItem: Boolean
        ): StudentValidationAction

        /**
         * Has no payload, so one shared instance serves every request.
         */
        object ValidateStudentAction: StudentValidationAction
    }

    data class SubmitCTAFeedbackAction(
        val pointDetail: VelreNiaItemState.VelreNiaBpDpItemState.PointDetail,
        val responseNo: Int
    ): VelreNiaAction, UserAction, NavigateAction

    data class SubmitSelectedPartnerOfferDetailsAction(
        val partnerOffer: PartnerOfferDetails.PartnerOffer
    ): VelreNiaAction, UserAction
}
