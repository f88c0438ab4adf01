package com.lorralin.feature.custinfo.domain.sideeffects

import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.custinfo.CoPassengerDetailsResponseBody
import com.lorralin.core.network.custinfo.repository.CustInfoRepository
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.handleApiResponse

internal class GetCustInfoCoPassengerDetailsSideEffect(private val repository: CustInfoRepository) :
    SideEffect {


    suspend fun getCustInfoCoPassengerDetails() {
        var coPassengerSize = 0
        val response = repository.getCustInfoCoPassengerDetails(
            shouldUpdateTempIds = true
        )
        handleApiResponse<CoPassengerDetailsResponseBody, Any>(
            response,
            {
                dispatch(CustInfoCoTravelersAction.ErrorGettingCustInfoCoTravelerDataAction)
            },
            {
                dispatch(CustInfoCoTravelersAction.ErrorGettingCustInfoCoTravelerDataAction)
            },
            {
                dispatch(CustInfoCoTravelersAction.ErrorGettingCustInfoCoTravelerDataAction)
            },
            { data ->
                dispatch(
                    CustInfoAnalyticsEventAction.CustInfoCoTravelerAnalyticsAction(data.coTravellersBo?.size ?: 0)
                )
                // A null or empty list is treated as an error, but the analytics count (0) is
                // dispatched first.
                if (data.coTravellersBo.isNullOrEmpty()) {
                    dispatch(CustInfoCoTravelersAction.ErrorGettingCustInfoCoTravelerDataAction)
                } else {
                    dispatch(CustInfoCoTravelersAction.GetCoTravellersLoadAction(data))
                }
                coPassengerSize = data.coTravellersBo?.size ?: 0
            }
        )
    }
    
    suspend fun getCustInfoCoPassengerDetailsToUpdateAddPassenger(
        passenger: PassengerItemState,
        isPrimaryPassenger: Boolean
    ) {

        val response = repository.getCustInfoCoPassengerDetails(
            shouldUpdateTempIds = true
        )
        handleApiResponse<CoPassengerDetailsResponseBody, Any>(
            response,
            {
                // In every non-data callback the passenger is still added, using a temporary id,
                // so adding a passenger does not depend on the co-traveller fetch succeeding.
                val temporaryIdPassenger = withTemporaryId(passenger, isPrimaryPassenger)
                dispatch(CustInfoCoTravelersAction.AddCoTravellerToList(temporaryIdPassenger))
            },
            {
                val temporaryIdPassenger = withTemporaryId(passenger, isPrimaryPassenger)
                dispatch(CustInfoCoTravelersAction.AddCoTravellerToList(temporaryIdPassenger))
            },
            {
                val temporaryIdPassenger = withTemporaryId(passenger, isPrimaryPassenger)
                dispatch(CustInfoCoTravelersAction.AddCoTravellerToList(temporaryIdPassenger))
            },
            { data ->
                data.coTravellersBo?.let { responseBody ->
                    if(responseBody.isEmpty()) {
                        // An empty co-traveller list has no id to reuse, so a temporary id is
                        // used.
                        dispatch(
                            CustInfoCoTravelersAction.AddCoTravellerToList(
                                withTemporaryId(passenger, isPrimaryPassenger)
                            )
                        )
                    } else {
                        // The first co-traveller's id is kept only when its name equals the
                        // entered name.
                        var targetId = responseBody.first().id
                        val fullName = responseBody.first().name
                        // entry 4 of the passenger's input fields is compared with the co-traveller names
                        val searchName =
                            passenger.mPaxInfoList[4] as MPaxValidationInfo?


                        if(fullName != searchName?.inputValue) {
                            // When the first co-traveller's name differs from the entered name,
                            // any co-traveller with that exact name supplies the id; with no
                            // match, a fresh temporary id is used instead.
                            responseBody.find {
                                it.name == searchName?.inputValue
                            }?.let { matchingPassenger ->
                                targetId = matchingPassenger.id
                            } ?: run {
                                targetId =
                                    withTemporaryId(passenger, isPrimaryPassenger).id
                            }
                        }

                        // Only the primary passenger is marked with a permanent id; updateId is
                        // always set here.
                        val updatedPassenger = passenger.copy(
                            id = targetId,
                            permanentId = isPrimaryPassenger,
                            updateId = true
                        )
                        dispatch(CustInfoCoTravelersAction.AddCoTravellerToList(updatedPassenger))
                    }

                }
            }
        )
    }

     class PriorityComparator : Comparator<PassengerItemState> {
        override fun compare(p1: PassengerItemState, p2: PassengerItemState): Int {
            // compareValues sorts null before any non-null priority; lower values come first.
            return compareValues(p1.priority, p2.priority)
        }
     }

     class IsDisabledComparator : Comparator<PassengerItemState> {
        override fun compare(p1: PassengerItemState, p2: PassengerItemState): Int {
            // With Boolean values, false sorts before true, so enabled passengers come first.
            return compareValues(p1.isDisabled, p2.isDisabled)
        }
     }
}
