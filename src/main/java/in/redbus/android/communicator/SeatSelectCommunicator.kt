/*
 * Chooses and builds intents for the seat selection flow. It picks between screens using feature
 * flags read from MemCache and whether the current activity was started with reschedule data. The
 * constants hold the extra key names shared by that flow. openSeatSelect starts the seat screen
 * when the on-demand module is installed and the module download screen otherwise, using request
 * code 1 in both cases, so the caller's result handling sees one code either way. The nested
 * SeatSelectAction types are Action messages, and one of them carries a CompletableDeferred for
 * returning bus details asynchronously.
 */
package `in`.redbus.android.communicator

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.bpdpSelection.BpDpSeatSummaryScreen
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionScreen
import `in`.redbus.android.data.objects.seat.BusDetails
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils

import kotlinx.coroutines.CompletableDeferred

object SeatSelectCommunicator {

    const val SEAT_DATA = "SEAT_LAYOUT"
    const val BOARDING_POINT = "SELECTED_BOARDING_POINT"
    const val DROPPING_POINT = "SELECTED_DROPPING_POINT"
    const val BOOKING_FLOW = "BookingFlow"
    const val SELECTED_BUS = "SELECTED_BUS"
    const val RESCHEDULE_DATA = "RESCHEDULEDATA"
    const val GFT_RETRY_BOOKING_DATA = "gft_retry_booking_data"
    const val IS_GFT_RETRY_BOOKING = "is_gft_retry_booking"
    const val IS_FROM_WFT = "isFromWFT"
    const val REBOOK_INPUT_PARAMS = "inputParams"
    const val GENDER_FAILURE_ERROR = "GenderFailError"
    const val BLOCK_FEMALE_DOUBLE_SEAT = "blockFemaleDoubleSeat"
    const val IS_EXACT_MATCH = "is_exact_match"
    const val ALlOWED_FORCED_SEATS = "allowed_forced_seats"
    const val ERROR_MESSAGE = "ERROR_MSG"


    /**
     * The screen is resolved by name, so Class.forName throws ClassNotFoundException if it is
     * absent; openSeatSelect checks module availability before calling this.
     */
    @JvmStatic
    fun getIntent(context: Context): Intent {
        return Intent(context, Class.forName("com.lorralin.seatselect.ui.SeatSelectV2Activity"))
    }

    @JvmStatic
    fun getNormalSeatSelectActivityIntent(context: Context) : Intent{
        // A reschedule is detected only when context is an Activity whose launching intent carries
        // RESCHEDULE_DATA, so any other Context counts as a normal booking.
        val isReschedule = context is Activity &&
            context.intent.getParcelableExtra<CancellationReschedulableData>(RESCHEDULE_DATA) != null
        // The summary screen is returned only when the seat selection flag is on and this is not a
        // reschedule. Otherwise the choice falls through to getSeatSelectActivityIntent.
        return when{
            MemCache.getFeatureConfig().isSeatSelectionEnabled() && !isReschedule ->
                Intent(context,BpDpSeatSummaryScreen::class.java)
            else -> getSeatSelectActivityIntent(context)
        }
    }

    @JvmStatic
    fun getSeatSelectActivityIntent(context: Context) :  Intent{
        // When the V2 flag is on, the screen resolved by name in getIntent is used. Otherwise the
        // in-app SeatSelectionScreen is used.
        return when{
            MemCache.getFeatureConfig()
                .isSeatSelectV2Enabled() -> getIntent(context)

            else -> Intent(context, SeatSelectionScreen::class.java)
        }
    }

    @JvmStatic
    fun openSeatSelect(activity: Activity) {
        if (SplitManagerUtils.isModuleAvailable("seatSelect", activity)) {
            activity.startActivityForResult(
                getIntent(activity),
                1
            )
            // The same slide transition follows each start, so both branches animate alike.
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        } else {
            activity.startActivityForResult(
                Intent(
                    activity,
                    OnDemandModuleDownload::class.java
                ), 1
            )
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

    }

    @JvmStatic
    fun overrideConfig(isSeatSelectV2Enabled : Boolean){}

    interface SeatSelectAction : Action {
        /**
         * The sender can suspend on this deferred until it is completed, and a failure comes back
         * inside the Result rather than as a thrown exception.
         */
        data class RequestLegacyBusDetailsAction(val completableDeferred: CompletableDeferred<Result<BusDetails>>) :
            SeatSelectAction

        data class RequestPeekHeightModificationAction(val peekHeight: Int) : SeatSelectAction

        data class ShowOffersPopUpAction(
            val title: String,
            val subTitle: String,
            val description: String,
            val buttonText: String,
            val imageUrl: String,
            val buttonImageUrl: String
        ) : SeatSelectAction

        data class UpdateLegacyVehicleDetailAction(val busDetails: BusDetails) : SeatSelectAction
    }
}
