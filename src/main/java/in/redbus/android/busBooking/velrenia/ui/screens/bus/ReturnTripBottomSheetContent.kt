/*
 * Renders the return-trip nudge inside the fragment's bottom sheet. It sets the card background,
 * then draws the Compose nudge view with the ticket's operator, route and offer percentage. Sheet
 * state changes rotate the handle icon and reapply the collapsed peek height. A tap toggles the
 * sheet. Book now collapses the sheet and dispatches three actions in order: the return-trip
 * analytics action, the calendar opening with the red-deal state, and the card click event.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.R
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaReturnTripNudgeView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ReturnTripBottomSheetContent(
    private val returnOfferDetail: TicketDetailPoko.ReturnOfferDetailPoko,
    private val ticketDetail: TicketDetailPoko,
    private val returnTripRedDealState: VelreNiaItemState.VelreNiaReturnTripRedDealItemState,
    private val fragment: VelreNiaV3Fragment,
    private val offerTitle: String,
) {
    /**
     * Must be called from a composable context. It reads the fragment's binding and resources, so
     * the fragment's view must already exist.
     */
    @Composable
    fun invoke() {
        // This side effect sits directly in the composable body, so it runs again on every
        // recomposition, not just once.
        fragment.binding.returnTripNudge.returnTripNudgeCardView.setBackgroundResource(R.drawable.bg_return_trip_nudge)
        RedBusTheme {
            // The percentage appends a percent sign to the raw offer string, so an rTOOffer of 15
            // shows as 15%. bottomSheetBehavior must already be set, or the !! throws.
            VelreNiaReturnTripNudgeView(
                percentage = returnOfferDetail.rTOOffer + "%",
                operatorID = ticketDetail.operatorId,
                operatorName = ticketDetail.travelsName,
                source = ticketDetail.source,
                destination = ticketDetail.destination,
                state = fragment.bottomSheetBehavior!!,
                stateChange = { state ->
                    when (state) {
                        // Expanded turns the handle arrow upside down; the collapsed branch turns
                        // it back to 0 degrees.
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            fragment.binding.returnTripNudge.returnTripNudgeHandle.animate()
                                .rotation(180F)
                                .start()
                        }

                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            fragment.binding.returnTripNudge.returnTripNudgeHandle.animate()
                                .rotation(0F)
                                .start()
                            // The peek height is reapplied on each collapse, keeping the collapsed
                            // sheet at the dimen_128dp resource height.
                            fragment.bottomSheetBehavior!!.setPeekHeight(
                                fragment.resources.getDimensionPixelSize(
                                    R.dimen.dimen_128dp
                                )
                            )
                        }
                    }
                },
                onClick = {
                    fragment.toggleReturnTripNudge()
                },
                bookNow = {
                    fragment.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    fragment.lifecycleScope.launch {
                        delay(200L)
                    }
                    fragment.dispatchAction(
                        VelreNiaAction.ReturnTripAction(
                            eventDescription = "book now button tapped",
                            route = offerTitle,
                        ),
                    )
                    fragment.dispatchAction(
                        VelreNiaAction.OpenCalendarScreenForReturnTripRedDealAction(
                            returnTripRedDealState,
                        ),
                    )
                    fragment.dispatchAction(VelreNiaAction.BookReturnTripCardClickEvent)
                },
            )
        }
    }
}
