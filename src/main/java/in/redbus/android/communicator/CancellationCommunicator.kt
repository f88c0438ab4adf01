/*
 * Opens the cancellation or refund-status screen for a booked ticket, packing ticket, trip and
 * contact data into intent extras under the key constants declared here. Both entry points first
 * check whether the on-demand "cancellation" module is installed. If it is, they launch its
 * activity by class name. Otherwise they launch the module downloader with the target class name,
 * module name and the same data. openCancellationScreen also updates the selected operator in the
 * streaks store, builds a CancellationItems payload and starts for a result, while
 * openRefundStatusScreen starts without one.
 */
package `in`.redbus.android.communicator

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorralin.core.entities.velrenia.CancellationItems
import com.lorralin.core.entities.velrenia.PassengerItem
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.velrenia.TicketDetails
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.Constants
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils

object CancellationCommunicator {

    /**
     * Extra keys shared with the receiving screen, so both sides must use these exact strings; a
     * few keys (mobileNo, screen, isGFT, source, destination, moduleName) are written as literals
     * below instead.
     */
    const val TICKET_ID = "ticketId"
    const val UUID = "uuid"
    const val ORDER_ID = "orderId"
    const val ORDER_UUID = "orderUuid"
    const val EMAIL = "email"
    /**
     * Request code for the cancellation launch in both branches, which the calling activity
     * matches in onActivityResult; the refund-status screen is started without a result.
     */
    const val REQUEST_CODE = 111
    const val OPERATOR_ID = "operatorId"
    const val OPERATOR_NAME = "operatorName"
    const val SOURCE_NAME = "sourceName"
    const val SOURCE_ID = "sourceId"
    const val JOURNEY_DATE = "journeyDate"
    const val DESTINATION_NAME = "destinationName"
    const val IS_RZONE = "isRzone"
    const val IS_FLEXI = "isFlexi"
    const val DESTINATION_ID = "destinationId"
    const val TRAVELLER_NAME = "travellerName"
    const val BUS_TYPE = "busType"
    const val REFUND_MODE = "refundMode"
    const val REFUND_AMOUNT = "refundAmount"
    const val NEW_TICKET_ID = "newTicketId"
    const val NEW_ORDER_ID = "newOrderId"
    const val TIME_TAKEN_FOR_REFUND_CREDIT = "timeTakenForRefundCredit"
    const val IS_OPEN_TICKET = "isOpenTicket"
    const val TRAVEL_PROTECT_REFUND_TEXT = "travelProtectRefundText"
    const val TRAVEL_PROTECT_CLAIM_LINK = "travelProtectClaimLink"
    const val COVER_GENIUS_REFUND_TEXT = "coverGeniusRefundText"
    const val COVER_GENIUS_CLAIM_LINK = "coverGeniusClaimLink"
    const val IS_REFUND_AMOUNT_AVAILABLE = "isRefundAmountAvailable"
    const val IS_QUICK_REFUND_UI_ENABLED = "isQuickRefundUiEnabled"
    const val IS_STAGE_CARRIER = "isStageCarrier"
    const val CANCELLATION_ITEMS = "cancellation_items"
    const val CANCELLED_PASSENGERS = "cancelledPassengers"
    const val PNR = "pnrNo"
    const val ARN = "arn"
    const val IS_PRIMO = "IS_PRIMO"
    const val BUSINESS_UNIT = "businessUnit"

    /**
     * businessUnit defaults to BUS and is sent by its enum name; isFlexi is combined with the
     * ticket's own flexi data rather than replacing it.
     */
    fun openCancellationScreen(
        activity: AppCompatActivity,
        ticketId: String,
        uuId: String,
        orderId: String,
        orderUuid: String,
        emailId: String,
        mobileNo: String,
        ticketDetailPoko: TicketDetailPoko,
        businessUnit: BusinessUnit = BusinessUnit.BUS,
        isFlexi: Boolean = false
    ) {
        // Runs before either launch, so the streaks store sees this ticket's operator even when
        // the module still has to be downloaded; operatorId is converted to Long for the action.
        StreaksVault.getInstance(activity.applicationContext).dispatch(
            StreaksAction.UpdateSelectedOperatorIdAction(
                ticketDetailPoko.operatorId.toLong()
            )
        )

        // passengerItems holds the booking-level passengers, while each TicketDetails gets its own
        // list built from that ticket's passengerDetails.
        val passengerItems = mutableListOf<PassengerItem>()
        val ticketDetailsList = mutableListOf<TicketDetails>()

        // ticketsInfo may be null, in which case ticketDetailsList stays empty and is still sent.
        // Example: two tickets with 2 and 1 passengers give two TicketDetails whose lists have
        // sizes 2 and 1.
        ticketDetailPoko.ticketsInfo?.forEach { item ->
            val mPassengerItems = mutableListOf<PassengerItem>()
            item.passengerDetails.forEach {
                mPassengerItems.add(
                    PassengerItem(
                        it.name,
                        it.gender,
                        it.age,
                        it.seatNumber,
                        it.isPartiallyCancellable
                    )
                )
            }
            ticketDetailsList.add(
                TicketDetails(
                    item.ticketNo, item.pnrNo, item.seatNos, mPassengerItems
                )
            )
        }
        // Same field mapping as above, taken from the booking-level passengerDetails, which is
        // read without a null check.
        ticketDetailPoko.passengerDetails.forEach {
            passengerItems.add(
                PassengerItem(
                    it.name,
                    it.gender,
                    it.age,
                    it.seatNumber,
                    it.isPartiallyCancellable
                )
            )
        }

        // City names of the layover stops; this is null when layoverDataItems is null, and null is
        // then passed on instead of an empty list.
        val layovers = ticketDetailPoko.layoverDataItems?.map {
            it.cityName
        }


        // Arguments are positional: a missing partial-cancellation flag becomes false, and missing
        // boarding or dropping date-times become empty strings.
        val cancellationItems = CancellationItems(
            ticketDetailsList,
            layovers?.let { ArrayList(it) },
            ticketDetailPoko.isPartialCancellationAllowed ?: false,
            ticketDetailPoko.addons,
            passengerItems,
            ticketDetailPoko.bPDetails.dateTimeValue ?: "",
            ticketDetailPoko.dPDetails.dateTimeValue ?: "",
            ticketDetailPoko.tcpPromotionalText
        )
        // Chooses the route. The activity lives in the on-demand cancellation module, so it is
        // only looked up by class name when the module is present; without it, Class.forName would
        // throw.
        val isInstalled = SplitManagerUtils.isModuleAvailable("cancellation", activity)
        if (isInstalled) {
            val cancellationIntent = Intent(
                activity,
                Class.forName("in.redbus.android.cancellation.ui.CancellationV2Activity")
            )
            cancellationIntent.putExtra(TICKET_ID, ticketId)
            cancellationIntent.putExtra(PNR, ticketDetailPoko.pnrNo)
            cancellationIntent.putExtra(UUID, uuId)
            cancellationIntent.putExtra(ORDER_ID, orderId)
            cancellationIntent.putExtra(ORDER_UUID, orderUuid)
            cancellationIntent.putExtra(EMAIL, emailId)
            cancellationIntent.putExtra("mobileNo", mobileNo)
            cancellationIntent.putExtra("screen", "HOME")
            cancellationIntent.putExtra(OPERATOR_ID, ticketDetailPoko.operatorId)
            cancellationIntent.putExtra(OPERATOR_NAME, ticketDetailPoko.travelsName)
            cancellationIntent.putExtra(SOURCE_NAME, ticketDetailPoko.source)
            cancellationIntent.putExtra(SOURCE_ID, ticketDetailPoko.sourceId)
            cancellationIntent.putExtra(DESTINATION_NAME, ticketDetailPoko.destination)
            cancellationIntent.putExtra(DESTINATION_ID, ticketDetailPoko.destinationId)
            cancellationIntent.putExtra(JOURNEY_DATE, ticketDetailPoko.journeyDate)
            cancellationIntent.putExtra(IS_RZONE, ticketDetailPoko.rzone)
            // True if the ticket carries flexi reschedule data or the caller passed isFlexi. For
            // example, flexiReschedule null and isFlexi false gives false.
            cancellationIntent.putExtra(
                IS_FLEXI,
                ticketDetailPoko.flexiReschedule != null || isFlexi
            )
            cancellationIntent.putExtra(TRAVELLER_NAME, ticketDetailPoko.name)
            cancellationIntent.putExtra(BUS_TYPE, ticketDetailPoko.busType)
            cancellationIntent.putExtra(IS_STAGE_CARRIER, ticketDetailPoko.isStageCarrier)
            cancellationIntent.putExtra(CANCELLATION_ITEMS, cancellationItems)
            cancellationIntent.putExtra(
                BUSINESS_UNIT,
                businessUnit.name
            )
            // True only when the ticket's program id equals the PRIMO id.
            cancellationIntent.putExtra(
                IS_PRIMO,
                ticketDetailPoko.rbProgram == Constants.RgbProgram.PRIMO.id
            )
            activity.startActivityForResult(cancellationIntent, REQUEST_CODE)
        } else {
            // Module not installed yet: route through the on-demand downloader
            val downloadModuleIntent = Intent(activity, OnDemandModuleDownload::class.java)
            // The bundle carries the destination class name and module name for the downloader,
            // plus the string-valued ticket and contact data.
            val bundle = Bundle().apply {
                putString(
                    "destination",
                    "in.redbus.android.cancellation.ui.CancellationV2Activity"
                )
                putString("moduleName", "cancellation")
                putString(TICKET_ID, ticketId)
                putString(UUID, uuId)
                putString(ORDER_ID, orderId)
                putString(ORDER_UUID, orderUuid)
                putString(EMAIL, emailId)
                putString("mobileNo", mobileNo)
                putString("screen", "HOME")
                // Inside apply, these calls write to downloadModuleIntent directly, not to the
                // bundle; putExtras below merges the bundle's entries into the same extras.
                downloadModuleIntent.putExtra(OPERATOR_ID, ticketDetailPoko.operatorId)
                downloadModuleIntent.putExtra(OPERATOR_NAME, ticketDetailPoko.travelsName)
                downloadModuleIntent.putExtra(SOURCE_NAME, ticketDetailPoko.source)
                downloadModuleIntent.putExtra(SOURCE_ID, ticketDetailPoko.sourceId)
                downloadModuleIntent.putExtra(DESTINATION_NAME, ticketDetailPoko.destination)
                downloadModuleIntent.putExtra(DESTINATION_ID, ticketDetailPoko.destinationId)
                downloadModuleIntent.putExtra(JOURNEY_DATE, ticketDetailPoko.journeyDate)
                downloadModuleIntent.putExtra(IS_RZONE, ticketDetailPoko.rzone)
                downloadModuleIntent.putExtra(
                    IS_FLEXI,
                    ticketDetailPoko.flexiReschedule != null || isFlexi
                )
                downloadModuleIntent.putExtra(TRAVELLER_NAME, ticketDetailPoko.name)
                downloadModuleIntent.putExtra(BUS_TYPE, ticketDetailPoko.busType)
                downloadModuleIntent.putExtra(IS_STAGE_CARRIER, ticketDetailPoko.isStageCarrier)
                downloadModuleIntent.putExtra(
                    BUSINESS_UNIT,
                    businessUnit.name
                )
                downloadModuleIntent.putExtra(
                    IS_PRIMO,
                    ticketDetailPoko.rbProgram == Constants.RgbProgram.PRIMO.id
                )
            }
            // CancellationItems and PNR are set on the intent outside the bundle; the bundle holds
            // neither key, so putExtras leaves them in place.
            downloadModuleIntent.putExtra(CANCELLATION_ITEMS, cancellationItems)
            downloadModuleIntent.putExtra(PNR, ticketDetailPoko.pnrNo)
            downloadModuleIntent.putExtras(bundle)
            activity.startActivityForResult(downloadModuleIntent, REQUEST_CODE)
        }
    }

    /**
     * Opens the refund-status view of the same activity (screen REFUND_STATUS) with plain
     * startActivity, so no result comes back. ticketDetailPoko is optional, and when it is null
     * every trip extra is put as null. Unlike the cancellation route, this one sends no
     * CancellationItems, PNR, rzone, flexi, bus type, stage-carrier or PRIMO extras.
     */
    fun openRefundStatusScreen(
        activity: AppCompatActivity,
        ticketId: String,
        uuId: String,
        orderId: String,
        orderUuid: String,
        isOpenTicket: Boolean = false,
        emailId: String,
        mobileNo: String,
        isGft: Boolean = false,
        source: String? = null,
        businessUnit: BusinessUnit = BusinessUnit.BUS,
        ticketDetailPoko: TicketDetailPoko? = null
    ) {
        val isInstalled = SplitManagerUtils.isModuleAvailable("cancellation", activity)
        if (isInstalled) {
            val refundStatusIntent = Intent(
                activity,
                Class.forName("in.redbus.android.cancellation.ui.CancellationV2Activity")
            ).apply {
                putExtra(TICKET_ID, ticketId)
                putExtra(UUID, uuId)
                putExtra(ORDER_ID, orderId)
                putExtra(ORDER_UUID, orderUuid)
                putExtra(IS_OPEN_TICKET, isOpenTicket)
                putExtra(EMAIL, emailId)
                putExtra("mobileNo", mobileNo)
                putExtra("isGFT", isGft)
                putExtra("screen", "REFUND_STATUS")
                putExtra(OPERATOR_ID, ticketDetailPoko?.operatorId)
                putExtra(OPERATOR_NAME, ticketDetailPoko?.travelsName)
                putExtra(SOURCE_NAME, ticketDetailPoko?.source)
                putExtra(SOURCE_ID, ticketDetailPoko?.sourceId)
                putExtra(DESTINATION_NAME, ticketDetailPoko?.destination)
                putExtra(DESTINATION_ID, ticketDetailPoko?.destinationId)
                putExtra(JOURNEY_DATE, ticketDetailPoko?.journeyDate)
                putExtra(TRAVELLER_NAME, ticketDetailPoko?.name)
                // source is added only when given, so the receiver finds the key absent rather
                // than holding null.
                source?.let {
                    putExtra("source", it)
                }
                putExtra(
                    BUSINESS_UNIT,
                    businessUnit.name
                )
            }
            activity.startActivity(refundStatusIntent)
        } else {
            // Module not installed yet: route through the on-demand downloader
            val downloadModuleIntent = Intent(activity, OnDemandModuleDownload::class.java)
            val bundle = Bundle().apply {
                putString(
                    "destination",
                    "in.redbus.android.cancellation.ui.CancellationV2Activity"
                )
                putString("moduleName", "cancellation")
                putString(TICKET_ID, ticketId)
                putString(UUID, uuId)
                putString(ORDER_ID, orderId)
                putString(ORDER_UUID, orderUuid)
                // Flags go in with putBoolean, so the receiver reads the same types as in the
                // direct launch.
                putBoolean(IS_OPEN_TICKET, isOpenTicket)
                putString(EMAIL, emailId)
                putString("mobileNo", mobileNo)
                putBoolean("isGFT", isGft)
                putString("screen", "REFUND_STATUS")
                downloadModuleIntent.putExtra(OPERATOR_ID, ticketDetailPoko?.operatorId)
                downloadModuleIntent.putExtra(OPERATOR_NAME, ticketDetailPoko?.travelsName)
                downloadModuleIntent.putExtra(SOURCE_NAME, ticketDetailPoko?.source)
                downloadModuleIntent.putExtra(SOURCE_ID, ticketDetailPoko?.sourceId)
                downloadModuleIntent.putExtra(DESTINATION_NAME, ticketDetailPoko?.destination)
                downloadModuleIntent.putExtra(DESTINATION_ID, ticketDetailPoko?.destinationId)
                downloadModuleIntent.putExtra(JOURNEY_DATE, ticketDetailPoko?.journeyDate)
                downloadModuleIntent.putExtra(TRAVELLER_NAME, ticketDetailPoko?.name)
                // Same rule as the direct launch: the key is omitted when source is null.
                source?.let {
                    putString("source", it)
                }
            }
            downloadModuleIntent.putExtras(bundle)
            // businessUnit is put on the intent after the bundle merge here, whereas the
            // cancellation fallback sets it inside apply; both end up as the same extra.
            downloadModuleIntent.putExtra(
                BUSINESS_UNIT,
                businessUnit.name
            )
            activity.startActivity(downloadModuleIntent)
        }
    }
}
