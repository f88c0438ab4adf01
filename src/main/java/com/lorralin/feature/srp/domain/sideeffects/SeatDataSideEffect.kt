/*
 * Listens to the screen's action stream and answers each GetSeatLayoutData action by fetching a
 * seat layout and dispatching OpenBpDpOnSeatSelected. The collector starts in init, and each
 * request runs in its own child coroutine so that a slow network call does not hold up later
 * actions. On a successful response it builds one placeholder seat per requested count and stores
 * those seats, with the layout's isIdReqd flag, through the shared communicator. It then
 * dispatches the navigation action carrying the layout, the seats and the inventory.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SeatDataSideEffect(
    private val repository: SeatLayoutRepository,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl,
) : SideEffect<SrpScreenState>(
    stateReserve,
    dispatchers
) {
      /**
       * Read once at construction; when it is null, the seats are not stored but navigation is
       * still dispatched.
       */
      val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance
      init {
          // UNDISPATCHED runs the block at once in the current thread, so collection begins during
          // init rather than after a later dispatch.
          scope.launch(start = CoroutineStart.UNDISPATCHED) {
              actionStates.collect {
                  val action = it.action
                  val state = it.state
                  when(action) {
                      is SrpScreenAction.GetSeatLayoutData -> {
                          val seatCount = action.seatCount
                          val inventory = action.inventory
                          // Any exception from the fetch or the seat building is only printed, so
                          // a failed request dispatches nothing.
                          scope.launch(CoroutineExceptionHandler{_, throwable ->
                              throwable.printStackTrace()
                          }) {
                              val rid = inventory.rid
                              // Falls back to an empty string when the search input or its journey
                              // date is missing.
                              val doj =
                                  state.searchInputState?.journeyDate?.getDateOfJourney(2)
                                      ?: ""
                              val isBpDpReq = inventory.isBpDpRequired
                              val oid = inventory.oid
                              val response = repository.getSeatLayoutNetwork(
                                  rid,
                                  doj,
                                  oid,
                                  isBpDpReq,
                              )
                              // Non-success responses are dropped without any action.
                              if(response is NetworkResponse.Success) {
                                  seatCount.let { tempCount ->
                                      // One seat per requested count, priced from the layout's first seat or the inventory's minimum fare
                                      val seatList = arrayListOf<SeatData>()
                                      val bpDpResponse = response.body as SeatLayoutData
                                      var count = 0
                                      // For a seatCount of 3 this builds seats with ids "1", "2"
                                      // and "3". A count of zero or less gives an empty list,
                                      // which is still stored and dispatched.
                                      while(count < tempCount) {
                                          count++
                                          val seatData = SeatData()
                                          seatData.id = count.toString()
                                          // Fare and base fare always come from the inventory's
                                          // minfr, even when the layout has seats.
                                          seatData.fare = inventory.minfr.toFloat()
                                          seatData.baseFare = inventory.minfr.toFloat()
                                          if(bpDpResponse.seats.isNotEmpty()) {
                                              // Every generated seat takes the prices of the
                                              // layout's first seat, not a seat of its own.
                                              seatData.originalPrice = bpDpResponse.seats.first().originalPrice
                                              seatData.discountPrice = bpDpResponse.seats.first().discountPrice
                                          } else {
                                              seatData.originalPrice = inventory.minfr.toFloat()
                                              seatData.discountPrice = inventory.minfr.toFloat()
                                          }
                                          seatList.add(seatData)
                                      }
                                      // Store first, then dispatch, so the stored values are set
                                      // before the navigation action is sent.
                                      coreCommunicator?.setSelectedSeatAndIdProofValuesInStore(bpDpResponse.isIdReqd, seatList)
                                      dispatch(SrpNavigateAction.OpenBpDpOnSeatSelected(
                                          bpDpResponse,
                                          seatList,
                                          inventory
                                      ))
                                  }
                              }
                          }
                      }
                      else -> {}
                  }
              }
          }
      }
}
