package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.PartnerOfferDetails
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Every action here is a NavigateAction. UserAction and AnalyticsAction are added per action, so a
 * new action needs its markers chosen one by one.
 */
interface VelreNiaAction : Action {

    data class OpenPartnerOfferTAndCBottomSheetAction(val partnerOffer: PartnerOfferDetails.PartnerOffer) : VelreNiaAction, UserAction, NavigateAction


    data class OpenNpsBottomSheet(val UUID: String) : VelreNiaAction, NavigateAction

    /**
     * This and the report-issue popup are the only actions here that also implement
     * AnalyticsAction.
     */
    data class OpenRescheduleJourneyScreenAction(
        val fromDateChangeVsCancelBottomSheet: Boolean,
        val isFullRescheduleScreen: Boolean
    ) : VelreNiaAction, UserAction, NavigateAction, AnalyticsAction


    data class OpenRestStopFeedbackScreenAction(
        val restStop: RestStopsPoko.RSDetailPoko,
    ) : VelreNiaAction, NavigateAction

    /**
     * The list is nullable, so null and an empty list stay two distinct values.
     */
    data class OpenReportAnIssuePopupAction(val reportAnIssueDetails: List<String>?) : VelreNiaAction, UserAction, NavigateAction, AnalyticsAction

    /**
     * Actions without parameters are objects, so every dispatch passes the same instance.
     */
    object OpenRefundGuaranteeTermsAndConditionsAction : VelreNiaAction, NavigateAction

    object OpenSafetyPlusAuditScreenAction : VelreNiaAction, UserAction, NavigateAction

    data class OpenReferAndEarnScreenAction(val bookingType: String) : VelreNiaAction, UserAction, NavigateAction

    object OpenReferAndEarnScreenAfterLoginAction : VelreNiaAction, UserAction, NavigateAction

    /**
     * Both ids are nullable, so a handler may receive neither.
     */
    data class OpenNEFTRefundScreen(val orderUUID : String?, val uuid : String?) : VelreNiaAction, NavigateAction

    data class OpenPassOrderDetailsAction(val orderId : String) : VelreNiaAction, UserAction, NavigateAction

    data class OpenOperatorBusPassListScreenAction(
        val sourceId: String,
        val desId: String,
        val sourceName: String,
        val desName: String,
    ) : VelreNiaAction, UserAction, NavigateAction
}
