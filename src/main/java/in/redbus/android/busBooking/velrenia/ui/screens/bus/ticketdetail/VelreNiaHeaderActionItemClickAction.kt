package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.ticketdetail

import com.alrovex.flywheel.Action
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState

/**
 * Taps on the ticket detail action bar, as the trip screen actions they start. A dimmed cancel or
 * reschedule button leads to the same flow as the active one, as on the trip screen's header.
 */
object VelreNiaHeaderActionItemClickAction {
    val CancelClick: Action get() = VelreNiaAction.ProceedToCancellationAction
    val NotCancellablePopupClick: Action get() = VelreNiaAction.ProceedToCancellationAction
    val RescheduleClick: Action get() = VelreNiaAction.OpenRescheduleJourneyScreenAction(false, true)
    val NotReschedulablePopupClick: Action get() = VelreNiaAction.OpenRescheduleJourneyScreenAction(false, true)
    val ShareClick: Action get() = VelreNiaAction.DownloadTicketAsPdfAction(VelreNiaScreenState.OpenPDFActionType.SHARE)
    val StandAloneShareClick: Action get() = VelreNiaAction.DownloadTicketAsPdfAction(VelreNiaScreenState.OpenPDFActionType.SHARE)
}
