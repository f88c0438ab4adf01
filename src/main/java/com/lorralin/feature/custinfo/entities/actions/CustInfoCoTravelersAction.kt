/*
 * Defines the closed set of actions for the co-traveller section of the customer info screen, each
 * a plain value holding only the fields it declares. Because the interface is sealed, all of its
 * implementations must sit in this package and module, so a Kotlin when over
 * CustInfoCoTravelersAction can be exhaustive without an else branch, and adding a case makes
 * every such when fail to compile until it is handled. Data classes compare by their fields, while
 * the objects are single instances with no payload.
 */
package com.lorralin.feature.custinfo.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.custinfo.CoPassengerDetailsResponseBody
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants
import kotlinx.collections.immutable.ImmutableList

sealed interface CustInfoCoTravelersAction:Action{

    /**
     * Carries the Int-keyed item state map together with two string lists, where the sibling
     * actions below carry only the map or the map plus a Long.
     */
    data class SetCustInfoScreenItemAndStateAction(val custInfoItemStates: Map<Int,CustInfoItemState>,val scDestList:List<String>,val ipAddressList:List<String>):CustInfoCoTravelersAction
    data class SetCustInfoItem(val custInfoItemStates: Map<Int,CustInfoItemState>):CustInfoCoTravelersAction
     data class SetCustInfoScreenItemStateActionAndSolrId(val custInfoItemStates: Map<Int,CustInfoItemState>, val solrId:Long):CustInfoCoTravelersAction

    data class SetBaseStateAction(val baseState:String?):CustInfoCoTravelersAction

    data class PostPassengerData(val passengerList:ImmutableList<PassengerItemState>):CustInfoCoTravelersAction

    /**
     * sendEvent defaults to false, so dispatching this action with no argument yields false.
     */
    data class GetCustInfoCoTravelersAction(val sendEvent:Boolean = false):CustInfoCoTravelersAction

    data class GetCoTravellersLoadAction(val coPassengerDetailsResponseBody:CoPassengerDetailsResponseBody):CustInfoCoTravelersAction

    /**
     * isItemCollapse defaults to false, so callers pass only the id and isActionSelected unless
     * they need collapse set.
     */
    data class CoTravellerItemselectDeSelectState(val id:Int,val isActionSelected:Boolean,val isItemCollapse:Boolean = false):CustInfoCoTravelersAction

    object CreateNewCoTravellerItem:CustInfoCoTravelersAction

    data class AddCoTravellerToList(val coTravellerItem:PassengerItemState):CustInfoCoTravelersAction

    data class UpdateEditCoTravellerList(val coTravellerItem:PassengerItemState, val isSaved:Boolean):CustInfoCoTravelersAction

    data class UpdateCoTravellerMPaxInfo(val id:Int,val mPaxInfo:MPaxValidationInfo):CustInfoCoTravelersAction

    /**
     * Unlike the non-null maps in the Set actions above, this map is nullable, so any handler must
     * cope with null.
     */
    data class UpdateCoPassengersInfoItemAction(val custInfoScreenItemStates: Map<Int, CustInfoItemState>?):CustInfoCoTravelersAction

    data class UpdatePassengerGenderType(val id:Int, val item:MPaxValidationInfo, val seatStatus:SeatData.SeatReservationStatus):CustInfoCoTravelersAction

    data class ViewMoreCoTravellersAction(val viewMore:Boolean):CustInfoCoTravelersAction

    /**
     * Carries the same viewMore Boolean field as ViewMoreCoTravellersAction, so the two are told
     * apart only by their type.
     */
    data class ViewLessCoTravellersAction(val viewMore:Boolean):CustInfoCoTravelersAction

    /**
     * The item is nullable, so this action can be sent with just the showBottomSheet flag.
     */
    data class CloseAddEditPassengerBottomSheet(val coTravallerItem:PassengerItemState?, val showBottomSheet:Boolean):CustInfoCoTravelersAction

    /**
     * actionType is nullable, so a bottom sheet type may be absent.
     */
    data class addCoTraveller(val coTravellerItem:PassengerItemState,val actionType: CustInfoV2Constants.CUST_INFO_BOTTOM_SHEET_TYPE?):CustInfoCoTravelersAction

    data class deleteCoTraveller(val coTravellerItem:PassengerItemState):CustInfoCoTravelersAction

    data class EditCoTraveller(val coTravellerItem:PassengerItemState):CustInfoCoTravelersAction

    data class UpdateAddEditPassengerState(val coTravellerItem:PassengerItemState?):CustInfoCoTravelersAction

    data class ShowBottomSheetSaveButtonLoading(val isLoading:Boolean):CustInfoCoTravelersAction

    object disableEditCoachMark:CustInfoCoTravelersAction

    object ErrorGettingCustInfoCoTravelerDataAction:CustInfoCoTravelersAction

}
