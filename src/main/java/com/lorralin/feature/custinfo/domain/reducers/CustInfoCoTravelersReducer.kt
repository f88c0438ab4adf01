/*
 * Reduces co-traveller actions on the customer info screen state, mostly by replacing the map of
 * item states, keyed by item id, with the map carried in the action. Each stored map is converted
 * with toImmutableMap. The one in-place edit, the bottom sheet loading flag, works on a HashMap
 * copy of the current map. Other actions return the state unchanged.
 */
package com.lorralin.feature.custinfo.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap

val custInfoCoTravelersReducer: (Action, CustInfoScreenState) -> CustInfoScreenState = { action, state ->
    var custInfoState = state
    when (action) {
        is CustInfoCoTravelersAction -> {
            // Built for every co-traveller action but read only by the loading branch; copying
            // leaves the current state's map untouched, and a null map gives null.
            val newItemList: HashMap<Int, CustInfoItemState>? = custInfoState.custInfoScreenItemStates?.let { HashMap(it) }
            when (action) {
                is CustInfoCoTravelersAction.SetCustInfoScreenItemAndStateAction ->{
                    // Also replaces scDestList and ipAddressList in the same copy.
                    custInfoState = custInfoState.copy(custInfoScreenItemStates = action.custInfoItemStates.toImmutableMap(), scDestList = action.scDestList, ipAddressList = action.ipAddressList )
                }

                is CustInfoCoTravelersAction.ShowBottomSheetSaveButtonLoading -> {
                    // Requires an entry at key 15 of type PassengerDetailsItemState; the non-null
                    // cast throws if the map or entry is null or has another type.
                    val passengersDetailsItemState =
                        newItemList?.get(15) as CustInfoScreenState.PassengerDetailsItemState
                    // Only bottomSheetLoading changes; every other item and field is kept.
                    newItemList?.set(
                        15,
                        passengersDetailsItemState.copy(
                            bottomSheetLoading = action.isLoading
                        )
                    )
                    // Publishes the edited copy as the new item map.
                    custInfoState = custInfoState.copy(custInfoScreenItemStates = newItemList!!.toImmutableMap())
                }
                is CustInfoCoTravelersAction.SetCustInfoScreenItemStateActionAndSolrId -> {
                    // Sets the item states and solrId together in one copy.
                    custInfoState = custInfoState.copy(custInfoScreenItemStates = action.custInfoItemStates.toImmutableMap(), solrId = action.solrId)
                }
                is CustInfoCoTravelersAction.SetCustInfoItem -> {
                    custInfoState =
                        custInfoState.copy(custInfoScreenItemStates = action.custInfoItemStates.toImmutableMap())
                }
                is CustInfoCoTravelersAction.SetBaseStateAction -> {
                    // Replaces only baseState; the item map is left as it was.
                    custInfoState = custInfoState.copy(baseState = action.baseState)
                }
                is CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction -> {
                    // A null map from the action clears all items to an empty map instead of
                    // keeping the old ones.
                    custInfoState = custInfoState.copy(
                        custInfoScreenItemStates = action.custInfoScreenItemStates?.toImmutableMap() ?: persistentMapOf()
                    )
                }
                else -> {}
            }
        }
    }
    custInfoState
}
