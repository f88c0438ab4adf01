/*
 * Defines every message that the search results screen can dispatch. Each nested member is either
 * a payload-free object or a data class. The data classes carry their inputs only through
 * constructor properties, so those properties also drive the generated equals, hashCode, copy and
 * toString. Many actions come in a plain form and a Group form with matching fields, one for the
 * main list and one for grouped lists. Nothing in this file runs logic or fixes an order of
 * dispatch; what an action causes is decided by whatever consumes SrpScreenAction.
 */
package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.BusAlternates
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.entities.states.AlternateItemState
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.srp.RailsAlternates
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.feature.srp.entities.states.BookingType
import android.content.Intent
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.feature.srp.entities.states.NonPersistentFilters
import com.lorralin.feature.srp.entities.states.AlternateSelectionType
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterResponseBody
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import android.content.Context
import com.lorralin.feature.srp.entities.states.FilterCoachMarkState
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.TupleCoachMarkState
import java.util.Calendar
import java.util.Date
import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import com.belvalix.rubi.common.gems.filters.FilterData
import com.lorralin.streaks.entities.states.StreakItemState
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import android.os.Bundle
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse
import com.lorralin.feature.srp.entities.general.SearchInputState
import com.lorralin.feature.srp.entities.states.ReturnTripData
import com.lorralin.feature.srp.entities.states.TimeSlotFilter
import com.lorralin.core.entities.srp.routes.OipResponse
import com.lorralin.core.entities.srp.searchV3.TrainRoutes
import com.lorralin.core.entities.wallet.WalletBalanceResponse
import com.lorralin.feature.srp.entities.general.WebViewData
import com.lorralin.feature.srp.entities.states.SocialProofingType

/**
 * Nesting inside this interface only scopes a name. A member is an SrpScreenAction only if its own
 * supertype list says so, which is why RefreshGroupDetailsScreenAction and
 * SrpRedDealFilterClickAction count as one only if their interfaces extend it.
 */
interface SrpScreenAction : Action {
    /**
     * Payload-free actions are Kotlin objects, so each has exactly one instance, and matching or
     * comparing them goes by identity.
     */
    object ApplyTimeSlotFiltersAction : SrpScreenAction
    object CallTrainRoutes : SrpScreenAction
    object CheckForRoundTripAndSingleLadyNudgeAction : SrpScreenAction
    /**
     * Carries the whole RoutesResponse, so equality between two of these actions depends on
     * RoutesResponse's own equals.
     */
    data class CheckIfAlternateRouteSuggestionRequiredAction(
        val response: RoutesResponse
    ) : SrpScreenAction
    object ClearPreGroupStateAction : SrpScreenAction
    object ClearGroupSearchItemsAction : SrpScreenAction
    object ClearSearchItemsAction : SrpScreenAction
    object ClearAllInlineFilterCardState : SrpScreenAction
    object ClearSelectedTimeSlotFiltersStateAction : SrpScreenAction
    object ClearAllDatFromUiListAction : SrpScreenAction
    object ClearPrivateStateItemsAction : SrpScreenAction
    object ClearAllStateItemsAction : SrpScreenAction
    object ClosePilgrimagePackageBottomSheetAction : SrpScreenAction
    object CloseReturnTripNudgeBottomSheetAction : SrpScreenAction
    object CloseSeatCountBottomSheetAction : SrpScreenAction
    /**
     * With no argument, showModifyFilters is true; callers pass false to turn it off.
     */
    data class DisplayFindMoreStateAction(
        val showModifyFilters: Boolean = true
    ) : SrpScreenAction {
        /**
         * Gives the same text a data class would generate. For example, showModifyFilters=false
         * yields "DisplayFindMoreStateAction(showModifyFilters=false)". A property added to the
         * constructor will not appear here unless this string is edited too.
         */
        override fun toString(): String = "DisplayFindMoreStateAction(showModifyFilters=$showModifyFilters)"
    }
    /**
     * Group-list counterpart of DisplayFindMoreStateAction, with the same single flag and the same
     * default of true.
     */
    data class DisplayGroupFindMoreStateAction(
        val showModifyFilters: Boolean = true
    ) : SrpScreenAction {
        override fun toString(): String = "DisplayGroupFindMoreStateAction(showModifyFilters=$showModifyFilters)"
    }
    object DisplayExactMatchOopsStateAction : SrpScreenAction
    /**
     * sectionID is a required Long with no default, so callers must always say which section has
     * ended.
     */
    data class DisplayGroupEndOfListStateAction(
        val sectionID: Long
    ) : SrpScreenAction {
        /**
         * With sectionID = 42, logs show "DisplayGroupEndOfListStateAction(sectionID=42)".
         */
        override fun toString(): String = "DisplayGroupEndOfListStateAction(sectionID=$sectionID)"
    }
    object DisplayGroupExactMatchOopsStateAction : SrpScreenAction
    /**
     * Same shape as the group end-of-list action, but a distinct type, so a handler tells the two
     * apart only by class.
     */
    data class DisplayEndOfListStateAction(
        val sectionID: Long
    ) : SrpScreenAction {
        /**
         * Hand-written toString; for example, sectionID = 7 prints
         * "DisplayEndOfListStateAction(sectionID=7)".
         */
        override fun toString(): String = "DisplayEndOfListStateAction(sectionID=$sectionID)"
    }
    object DisplayFilterOopsStateAction : SrpScreenAction
    object DisplayGroupFilterOopsStateAction : SrpScreenAction
    object DisplayGroupOopsStateAction : SrpScreenAction
    /**
     * All three properties are nullable and default to null. A no-argument instance carries no
     * suggestions, and a consumer has to handle null for each list on its own.
     */
    data class DisplayAlternateRoutesSuggestionDataStateAction(
        val bus: BusAlternates? = null,
        val alternateRouteItemStates: List<AlternateItemState.AlternateRouteItemState>? = null,
        val alternateDateItemStates: List<AlternateItemState.AlternateDateItemState>? = null
    ) : SrpScreenAction

    /**
     * Single lady component data.
     * @param operatorName The operator name
     * @param isRtc Whether it is an RTC journey
     * @param show Whether the component is shown
     */
    data class DisplaySingleLadyComponentAction(
        val operatorName: String? = null,
        val isRtc: Boolean = false,
        val show: Boolean = true
    ) : SrpScreenAction

    /**
     * Only message is required; image defaults to null and changeState to false.
     */
    data class DisplayNudgeAction(
        val message: String,
        val image: String? = null,
        val changeState: Boolean = false
    ) : SrpScreenAction

    object DisplayOopsStateAction : SrpScreenAction

    object DisplayRTCOopsUiStateAction : SrpScreenAction

    /**
     * busCount is a plain Int with no range check here, so zero or negative counts are accepted as
     * given.
     */
    data class DisplayRTCEndOfListNudgeStateAction(
        val busCount: Int
    ) : SrpScreenAction

    /**
     * Carries a single required BookingType and nothing else.
     */
    data class DisplayJourneyStatusComponentAction(
        val bookingType: BookingType
    ) : SrpScreenAction

    /**
     * Extends the alternate-routes payload with a nullable RailsAlternates. Every field defaults
     * to null.
     */
    data class DisplayOopsSuggestionDataStateAction(
        val bus: BusAlternates? = null,
        val rails: RailsAlternates? = null,
        val alternateRouteItemStates: List<AlternateItemState.AlternateRouteItemState>? = null,
        val alternateDateItemStates: List<AlternateItemState.AlternateDateItemState>? = null
    ) : SrpScreenAction

    /**
     * Unlike GetOopsSuggestionDataAction, the error response here is non-null and must always be
     * supplied.
     */
    data class DisplayPreRegisterOopsStateAction(
        val srpErrorResponse: SrpErrorResponse
    ) : SrpScreenAction

    data class ExpandTupleFilterAction(
        val response: SearchInterstitialAndOverlayResponse
    ) : SrpScreenAction

    /**
     * returnPromoData is nullable but has no default, so callers must pass null explicitly when
     * there is no promo.
     */
    data class ExpandReturnPromoFilterAction(val returnPromoData: RTPromoData?) : SrpScreenAction

    /**
     * GetFilterSearchDataAction() builds a fresh NonPersistentFilters() for each instance and sets
     * both flags to false.
     */
    data class GetFilterSearchDataAction(
        val nonPersistentFilters: NonPersistentFilters = NonPersistentFilters(),
        val isSortFilterApplied: Boolean = false,
        val refreshFilters: Boolean = false
    ) : SrpScreenAction

    /**
     * The filters are nullable even though the default is a non-null NonPersistentFilters(), so a
     * caller may pass null on purpose. origin falls back to "unknown" when it is not given.
     */
    data class GetGroupSearchDataAction(
        val nonPersistentFilters: NonPersistentFilters? = NonPersistentFilters(),
        val isSortFilterApplied: Boolean = false,
        val origin: String = "unknown",
        val isDepartedTuple: Boolean = false
    ) : SrpScreenAction

    /**
     * The shown action is keyed by coachMarkType, while the dismissed action below is keyed by
     * coachMarkId. The two strings are separate properties.
     */
    data class FilterCoachMarkShownAction(
        val coachMarkType: String
    ) : SrpScreenAction

    data class FilterCoachMarkDismissedAction(
        val coachMarkId: String
    ) : SrpScreenAction

    object FullScreenLoadingStateAction : SrpScreenAction

    /**
     * Holds an Android Intent, which therefore takes part in this action's equals, hashCode and
     * toString. The three flags all default to false.
     */
    data class GetCalendarValuesAction(
        val intent: Intent,
        val isGroupFlow: Boolean = false,
        val isFromBOCard: Boolean = false,
        val isFromReturnPromoScreen: Boolean = false
    ) : SrpScreenAction

    /**
     * groupID is required, but filterResponse may be null, so the action can be dispatched for a
     * group even when no filter response exists.
     */
    data class GetAndSetRTCInlineFiltersAction(
        val filterResponse: RouteFilterResponse?,
        val groupID: Long
    ) : SrpScreenAction

    /**
     * searchId defaults to null, so a no-argument call carries no search id.
     */
    data class GetAlternateRoutesSuggestionDataAction(val searchId: String? = null) : SrpScreenAction

    /**
     * Pairs one inventory entry with an Int position. Nothing here checks that pos is within any
     * list.
     */
    data class GetBpDpRoutesAction(
        val inventory: RoutesResponse.Inventory,
        val pos: Int
    ) : SrpScreenAction

    /**
     * Same fields as GetGroupSearchDataAction except origin. It also allows a null filters value
     * despite the non-null default.
     */
    data class GetSearchDataFromGroupScreenAction(
        val nonPersistentFilters: NonPersistentFilters? = NonPersistentFilters(),
        val isSortFilterApplied: Boolean = false,
        val isDepartedTuple: Boolean = false
    ) : SrpScreenAction

    /**
     * All seven properties have defaults, so GetSearchDataAction() is a plain search with empty
     * filters and every flag false. uuidAtSRP and alternateSelectionType have the same types and
     * defaults as on GetRouteTypeAction.
     */
    data class GetSearchDataAction(
        val nonPersistentFilters: NonPersistentFilters = NonPersistentFilters(),
        val isSortFilterApplied: Boolean = false,
        val refreshFilters: Boolean = false,
        val fromRedDealConfirmAction: Boolean = false,
        val isFirstCall: Boolean = false,
        val uuidAtSRP: String? = null,
        val alternateSelectionType: AlternateSelectionType? = null
    ) : SrpScreenAction

    /**
     * searchId has a default but srpErrorResponse does not. A positional call needs both values,
     * and a named call can omit searchId.
     */
    data class GetOopsSuggestionDataAction(
        val searchId: String? = null,
        val srpErrorResponse: SrpErrorResponse?
    ) : SrpScreenAction

    /**
     * Payload-free request object; a handler cannot pass parameters through it.
     */
    object GetSrpFiltersAction : SrpScreenAction

    /**
     * Both properties default to null, so GetRouteTypeAction() carries neither value.
     */
    data class GetRouteTypeAction(
        val uuidAtSRP: String? = null,
        val alternateSelectionType: AlternateSelectionType? = null
    ) : SrpScreenAction

    /**
     * The group is identified only by a Long id.
     */
    data class GetRTCOffersAction(
        val groupId: Long
    ) : SrpScreenAction

    /**
     * seatCount is an unchecked Int, paired with the inventory entry it applies to.
     */
    data class GetSeatLayoutDataAction(
        val seatCount: Int,
        val inventory: RoutesResponse.Inventory
    ) : SrpScreenAction

    object GetWalletBalanceData : SrpScreenAction

    /**
     * Defaults to a new empty NonPersistentFilters, like LoadMoreAction below, which serves the
     * main list.
     */
    data class GroupLoadMoreAction(
        val nonPersistentFilters: NonPersistentFilters = NonPersistentFilters()
    ) : SrpScreenAction

    object GroupTupleLoadingStateAction : SrpScreenAction


    object HandleOopsStateAction : SrpScreenAction

    object HandleOopsStateWithFiltersAction : SrpScreenAction

    /**
     * timeInMilliSeconds defaults to System.currentTimeMillis(), evaluated each time an instance
     * is constructed. Two clicks that are otherwise identical therefore differ in equality unless
     * a timestamp is passed. itemState has no default but follows defaulted properties, so
     * positional calls must fill every earlier argument.
     */
    data class OnTupleClickAction(
        val id: String,
        val pos: Int,
        val isFromGroup: Boolean,
        val timeInMilliSeconds: Long = System.currentTimeMillis(),
        val isHeaderClicked: Boolean = false,
        val isGalleryImgClicked: Boolean = false,
        val itemState: SearchUiItemState,
        val isDeparted :Boolean = false,
    ) : SrpScreenAction

    /**
     * LoadMoreAction() uses a freshly constructed NonPersistentFilters() for each instance.
     */
    data class LoadMoreAction(
        val nonPersistentFilters: NonPersistentFilters = NonPersistentFilters()
    ) : SrpScreenAction

    /**
     * Carries a single required Boolean.
     */
    data class LMbBpSelectedAction(val bpSelected: Boolean) :
        SrpScreenAction

    /**
     * pos falls back to -1 when it is not passed; only bottomSheetState is required.
     */
    data class OpenConnectingRoutesBottomSheet(val bottomSheetState: Boolean, val pos: Int = -1) :
        SrpScreenAction

    /**
     * Holds nullable Fragment and AppCompatActivity references, which become part of equals,
     * hashCode and toString. shouldInvokeArg defaults to false, and fragmentId is required.
     */
    data class InvokeRailSrpFragment(
        val shouldInvokeArg: Boolean = false,
        val railsSRPListFragment: Fragment?,
        val fragmentId: Int,
        val activity: AppCompatActivity?
    ) : SrpScreenAction

    /**
     * Requires a non-null SrpErrorResponse.
     */
    data class NotifyOnWhatsappState(val srpErrorResponse: SrpErrorResponse) : SrpScreenAction

    /**
     * The property name oopsPreRegisterRespoonse is part of the public shape; renaming it changes
     * named-argument call sites and toString output.
     */
    data class NotifyOopsResponseState(val oopsPreRegisterRespoonse: NotifyMeRegisterResponseBody) :
        SrpScreenAction

    //region Search Action
    data class ProcessSearchResponseAction(
        val response: RoutesResponse,
        val sectionId: Long? = null,
        val refreshFilters: Boolean = false,
        val fromRedDealConfirmAction: Boolean = false,
        val totalInventoryLoaded: Int = 0,
        val searchRequestKey: Long? = null,
    ) : SrpScreenAction

    /**
     * sectionID defaults to null and totalInventoryLoaded to 0, so a minimal call passes only the
     * response.
     */
    data class ProcessGroupSearchResponseAction(
        val response: RoutesResponse,
        val sectionID: Long? = null,
        val refreshFilters: Boolean = false,
        val totalInventoryLoaded: Int = 0,
    ) : SrpScreenAction

    /**
     * Has the same three properties as ProcessGroupFilterSearchResponseAction below. Only the
     * class distinguishes the two.
     */
    data class ProcessGroupFilterResponseAction(
        val response: RoutesResponse,
        val sectionID: Long? = null,
        val refreshFilters: Boolean = false,
    ) : SrpScreenAction

    /**
     * Both sectionID and refreshFilters are optional, so only the response is required.
     */
    data class ProcessGroupFilterSearchResponseAction(
        val response: RoutesResponse,
        val sectionID: Long? = null,
        val refreshFilters: Boolean = false,
    ) : SrpScreenAction

    //endregion

    //region Bottom sheet
    object PrimoBottomSheetOpenAction : SrpScreenAction

    /**
     * Payload-free counterpart of PrimoBottomSheetOpenAction.
     */
    object PrimoBottomSheetCloseAction : SrpScreenAction

    object OpenSeatCountBottomSheetAction : SrpScreenAction

    /**
     * Same properties as ResetDeeplinkValuesAction; both meta and opId are nullable with no
     * defaults.
     */
    data class OpenGroupFromDeeplinkAction(val meta: RouteMetaResponse?, val opId: String?) : SrpScreenAction

    object OpenReturnTripNudgeBottomSheetAction : SrpScreenAction

    object OpenPilgrimagePackageBottomSheetAction : SrpScreenAction

    //endregion Bottom sheet

    data class ProgrammeFeatureTriggerAction(val srcId: Long, val destinationId: Long, val doj: String) : SrpScreenAction

    /**
     * Its declared supertype is SrpNavigateAction, not SrpScreenAction, even though it sits among
     * screen actions.
     */
    data class RefreshGroupDetailsScreenAction(val featureItem: ProgrammeFeatureItem?): SrpNavigateAction

    /**
     * Payload-free reset object.
     */
    object ResetGroupProgrammeFeaturesAction: SrpScreenAction

    object ResetGroupUiListAction: SrpScreenAction

    object RefreshGroupScreenAction: SrpScreenAction

    object RefreshSrpScreenAction: SrpScreenAction

    object RefreshRTCGroupScreenAction: SrpScreenAction

    /**
     * Mirrors OpenGroupFromDeeplinkAction field for field, so the type alone decides how it is
     * handled.
     */
    data class ResetDeeplinkValuesAction(val meta: RouteMetaResponse?, val opId: String?) : SrpScreenAction

    /**
     * The email and phone strings are carried as given; nothing here checks their format or
     * whether they are empty.
     */
    data class RegisterOopsRoute(
        val email: String,
        val phoneNumber: String,
        val srpErrorResponse: SrpErrorResponse
    ) : SrpScreenAction

    /**
     * Only sectionId has a default, which is 0L. invLayoverData and connectingBusType may be null,
     * and the time strings are taken as they come with no format enforced.
     */
    data class RouteBpDpCallAction(
        val invLayoverData:  List<RoutesResponse.Inventory.LayoverDataItems>?,
        val bpIdentifier: Int,
        val dpIdentifier: Int,
        val routeId: Int,
        val arrivalTime: String,
        val departureTime: String,
        val travelsName: String,
        val connectingBusType: List<String>?,
        val sectionId: Long = 0L
    ) : SrpScreenAction

    object ResetTupleClickAction : SrpScreenAction

    object RemovePrimoFromRtcFiltersAction: SrpScreenAction

    /**
     * routeIds may be empty. It has the same single property as UpdateTupleAnimationStateAction.
     */
    data class RequestUpdateTupleAnimationStateAction(
        val routeIds: List<Int>,
    ) : SrpScreenAction

    object RemoveReturnTripUiComponentsAction : SrpScreenAction

    object RemoveLoadingStateAction : SrpScreenAction

    /**
     * Shares the three flags of GetCalendarValuesAction but carries the chosen Date instead of an
     * Intent. The java.util.Date is stored by reference and is a mutable type.
     */
    data class SetCalendarValuesAction(
        val isGroupFlow : Boolean = false,
        val data: Date,
        val fromRedDealConfirmAction: Boolean = false,
        val isFromBOCard: Boolean = false,
        val isFromReturnPromoScreen: Boolean = false
    ) : SrpScreenAction

    /**
     * Pairs a Boolean with the Group it applies to.
     */
    data class SetGroupValueAction(
        val value: Boolean,
        val groupType: Group
    ) : SrpScreenAction

    /**
     * Holds an Android Context, which takes part in equals, hashCode and toString.
     */
    data class SetLadySingleSeatCheckedAction(
        val context: Context,
        val enabled: Boolean
    ) : SrpScreenAction

    /**
     * returnTripDate is a required Calendar, stored by reference. Both Boolean flags default to
     * false.
     */
    data class SetReturnTripDateAndLadySeatAction(
        val isSingleLadySeatSelected: Boolean = false,
        val returnTripDate: Calendar,
        val isOptedForReturnTrip: Boolean = false
    ) : SrpScreenAction

    /**
     * A single non-null flag; compare with the nullable animate flag in the next two actions.
     */
    data class SaveRedDealStateAction(val isRedDealFilterPresent: Boolean) : SrpScreenAction

    /**
     * animateRedDeal is a nullable Boolean, so it can carry true, false or null. The same type
     * appears on UpdateAnimateRedDealAction.
     */
    data class SaveAnimateRedDealAction(val animateRedDeal: Boolean?) : SrpScreenAction


    /**
     * The url is any String; it is not parsed or checked here.
     */
    data class SendLogsForBoADTrackingAction(val url : String) : SrpScreenAction

    data class SendLogsForSponsorTrackingAction(val url : String) : SrpScreenAction

    /**
     * Both coach-mark states default to null, so SetCoachMark() carries neither.
     */
    data class SetCoachMark(val filterCoachMarkState: FilterCoachMarkState? = null,val tupleCoachMarkState: TupleCoachMarkState? = null) : SrpScreenAction

    /**
     * Same single nullable Boolean as SaveAnimateRedDealAction, but a distinct type.
     */
    data class UpdateAnimateRedDealAction(val animateRedDeal : Boolean?) : SrpScreenAction

    object SetTupleClickAction : SrpScreenAction


    /**
     * Both values are nullable with no defaults, so callers pass null explicitly for a missing
     * operator or position.
     */
    data class SetStreakOperatorIdAction(
        val operatorId : Int?,
        val position : Int?

    ): SrpScreenAction

    object TupleLoadingStateAction : SrpScreenAction

    /**
     * Both values default to -1 when omitted.
     */
    data class SrpClickedTimeAction(
        val srpClickedTime: Long = -1L,
        val lastClickedItemPos: Int = -1
    ) : SrpScreenAction


    data class SetTupleExpandedAction(val value : Boolean) : SrpScreenAction

    /**
     * Both the String id and the Int position are required.
     */
    data class SetSelectedTupleIdAction(
        val id : String,
        val pos : Int
    ) : SrpScreenAction

    data class SetTabVisibility(val isVisible : Boolean) : SrpScreenAction

    /**
     * Declared as an SrpAnalyticsAction rather than an SrpScreenAction.
     */
    data class SrpRedDealFilterClickAction(val selectedFilter : String) : SrpAnalyticsAction

    data class TriggerViewBoADTrackingAction(val featureItem : ProgrammeFeatureItem) : SrpScreenAction

    /**
     * keys is a List<Any>, so elements of any type are accepted, and equality uses each element's
     * own equals.
     */
    data class TriggerViewSponsorTrackingAction(val keys : List<Any>) : SrpScreenAction

    /**
     * Carries the coach mark type together with its shown flag.
     */
    data class TupleCoachMarkShownAction(
        val coachMarkType : String,
        val isShown : Boolean
    ) : SrpScreenAction

    /**
     * The alternateSelectionType is required here, while it is optional on GetSearchDataAction and
     * GetRouteTypeAction.
     */
    data class UpdateAlternateSelectionTypeAction(val alternateSelectionType : AlternateSelectionType) : SrpScreenAction

    /**
     * Action that carries the AppliedSortBy value.
     */
    data class UpdateAppliedSortByValueAction(val value: String?) : SrpScreenAction

    /**
     * Action to update the bottom sheet state.
     *
     * @param isShown Whether the bottom sheet should be shown.
     * @param sheetType The type of sheet to show.
     */
    data class UpdateBottomSheetState(
        val isShown: Boolean,
        val sheetType: String
    ) : SrpScreenAction

    /**
     * Action to update the BTT live tracking state.
     *
     * @param isHeaderClicked Whether the header is clicked.
     * @param isFromDeepLink Whether the action is from a deep link.
     * @param isSCTracking Whether the action is from SC tracking.
     */
    data class UpdateBttLiveTrackingAction(
        val isBTTFlow: Boolean = false,
        val isHeaderClicked: Boolean = false,
        val boardingDate: String? = null,
        val serviceId: String? = null,
        val operatorId: String? = null,
        val sourceCityId: String? = null,
        val destinationId: String? = null,
        val routeId:String? = null,
        val isFromDeepLink: Boolean = false,
        val isSCTracking: Boolean = false,
        val travelsName: String? = null
    ) : SrpScreenAction

    /**
     * Action to update the group header state.
     *
     * @param sectionHeaderUiItem The state of the group header item.
     */
    data class UpdateGroupHeaderStateAction(val sectionHeaderUiItem: SearchUiItemState.HeaderUiItemState
    ) : SrpScreenAction

    /**
     * Action to update the group header UI item.
     *
     * @param headerUiItem The state of the group header item.
     * @param showTopAppBar Whether the top app bar should be shown.
     */
    data class UpdateGroupHeaderUiItemAction(
        val headerUiItem: SearchUiItemState.GroupHeaderItemState,
        val showTopAppBar: Boolean = false
    ) : SrpScreenAction

    /**Action to update the bo card header UI item.
     *
     * @param boCardHeaderUiItemState The header state of the bo card.
     */
    data class UpdateBOCardHeaderAction(val boCardHeaderUiItemState: SearchUiItemState.HeaderUiItemState? = null
    ) : SrpScreenAction

    /**
     * Represents an action to update the connecting services data for a specific card.
     * @param routeId The ID of the card to update.
     * @param connectingServices The connecting services data for the specified card.
     */
    data class UpdateConnectingServicesDataAction(
        val routeId: Int,
        val connectingServices: ConnectingServicesData?
    ) : SrpScreenAction

    /**
     * Uses ImmutableList, so a receiver cannot change the list through this reference.
     */
    data class UpdateGroupSearchUiItemList(
        val groupSearchUiItemList: ImmutableList<SearchUiItemState>,
    ) : SrpScreenAction

    /**
     * meta is non-null here, unlike the nullable meta on the deeplink actions.
     */
    data class UpdateGroupMetaAction(val item: RouteMetaResponse) : SrpScreenAction

    data class UpdateGroupSectionHeaderUiItemAction(
        val sectionHeaderUiItem: SearchUiItemState.SectionHeaderUiItemState,
    ) : SrpScreenAction

    /**
     * size is an unchecked Int.
     */
    data class UpdateGroupLoadedInventorySizeAction(val size: Int) : SrpScreenAction

    object UpdateGroupPaginationLoadingAction : SrpScreenAction

    /**
     * Same ids and offset as UpdatePrivateSearchStateAction, plus isMetaEnabled, which defaults to
     * false.
     */
    data class UpdateGroupSearchStateAction(
        val sectionId: Long,
        val groupId: Long,
        val offset: Int,
        val isMetaEnabled: Boolean = false,
    ) : SrpScreenAction

    /**
     * items is keyed by String. insertedGroupPrograms is a list of Ints kept next to the updated
     * item list.
     */
    data class UpdateGroupIntermediateUiState(
        val items: ImmutableMap<String, SearchListItemsState>,
        val groupSearchUiItemList: ImmutableList<SearchUiItemState>,
        val insertedGroupPrograms: ImmutableList<Int>,
    ) : SrpScreenAction

    /**
     * Same five properties as UpdateImCardsAndExactAndBorderMatch. checkForExactMatch defaults to
     * false, and meta and sectionID may be null.
     */
    data class UpdateGroupImCardsAndExactAndBorderMatch(
        val meta: RouteMetaResponse?,
        val totalInventoryLoaded: Int,
        val sectionID: Long?,
        val response: RoutesResponse,
        val checkForExactMatch: Boolean = false,
    ) : SrpScreenAction

    /**
     * Carries one filter key with its Boolean. UpdateInlineFilterCardState below carries a whole
     * map of them.
     */
    data class UpdateInlineFilterState(
        val key: Pair<String, Boolean>
    ) : SrpScreenAction

    /**
     * Takes a plain read-only Map rather than an ImmutableMap.
     */
    data class UpdateInlineFilterCardState(
        val filterMap : Map<String, Boolean>
    ) : SrpScreenAction

    /**
     * Main-list twin of UpdateGroupImCardsAndExactAndBorderMatch, with the same defaults.
     */
    data class UpdateImCardsAndExactAndBorderMatch(
        val meta: RouteMetaResponse?,
        val totalInventoryLoaded: Int,
        val sectionID: Long?,
        val response: RoutesResponse,
        val checkForExactMatch: Boolean = false,
    ) : SrpScreenAction


    /**
     * Differs from UpdateGroupTupleUiStateAction below only in lacking the RoutesResponse.
     */
    data class UpdateGroupTupleUiState(
        val items: ImmutableMap<String, SearchListItemsState>,
        val itemStates: ImmutableList<SearchUiItemState>,
    ) : SrpScreenAction

    /**
     * Adds the source response to the items map and item list.
     */
    data class UpdateGroupTupleUiStateAction(
        val items: ImmutableMap<String, SearchListItemsState>,
        val itemStates: ImmutableList<SearchUiItemState>,
        val response: RoutesResponse,
    ) : SrpScreenAction

    data class UpdateHeaderUiItemAction(
        val headerUiItem: SearchUiItemState.HeaderUiItemState,
    ) : SrpScreenAction

    /**
     * mapOfAuxilaryCard maps a String to a plain List<Int>. The outer map is immutable, but those
     * inner lists are typed only as List.
     */
    data class UpdateIntermediateCardsUIState(
        val items: ImmutableMap<String, SearchListItemsState>,
        val itemStates: ImmutableList<SearchUiItemState>,
        val insertedProgrammeFeatures: ImmutableList<Int>,
        val mapOfAuxilaryCard: ImmutableMap<String, List<Int>>
    ) : SrpScreenAction

    /**
     * streakItemStates is keyed by Long and defaults to null, so show can be sent without streak
     * data.
     */
    data class UpdateIntermediateCardsUIStateAction(val show: Boolean, val streakItemStates: Map<Long, StreakItemState>? = null) : SrpScreenAction

    /**
     * Carries a nullable coroutine Job next to the size, so a handler can receive no Job at all.
     */
    data class UpdateLoadedInventorySizeAction(val size: Int, val redDealTimerScope: Job?) : SrpScreenAction

    object UpdateMapOfAuxilaryCardState : SrpScreenAction

    /**
     * Implements both SrpScreenAction and SrpAnalyticsAction, so it is matched by checks for
     * either type.
     */
    data class UpdateOIDataAction(
        val data: SearchInterstitialAndOverlayResponse?
    ): SrpScreenAction, SrpAnalyticsAction

    /**
     * programmeFeatureResponse defaults to null, and mapOfAuxilaryCard defaults to an empty
     * persistentMapOf().
     */
    data class  UpdateOIDataUiState(
        val searchUiItemList: ImmutableList<SearchUiItemState>,
        val programmeFeatureResponse: SearchInterstitialAndOverlayResponse? = null,
        val insertedProgrammeFeatures: ImmutableList<Int>,
        val lmbFilters: ImmutableList<FilterData>,
        val mapOfAuxilaryCard: ImmutableMap<String, List<Int>> = persistentMapOf()
    ): SrpScreenAction

    /**
     * errorResponse is nullable with no default.
     */
    data class UpdateOopsErrorResponse(
        val errorResponse: SrpErrorResponse?
    ) : SrpScreenAction

    object UpdatePaginationLoadingAction : SrpScreenAction

    /**
     * Takes the same required ids and offset as UpdateGroupSearchStateAction, without the meta
     * flag.
     */
    data class UpdatePrivateSearchStateAction(val sectionId: Long, val groupId: Long, val offset: Int) : SrpScreenAction

    /**
     * featureItem may be null.
     */
    data class UpdateProgramFeatureItemAction(
        val featureItem: ProgrammeFeatureItem?
    ) : SrpScreenAction

    /**
     * Same nullable payload as ExpandReturnPromoFilterAction, but a distinct type.
     */
    data class UpdateReturnPromoDataAction(
        val returnPromoData: RTPromoData?
    ) : SrpScreenAction

    //    Search input values related action
    data class UpdateSearchInputAction(val searchInputState: SearchInputState) : SrpScreenAction

    /**
     * Carries an Android Bundle of meta values stored by reference.
     */
    data class UpdateSearchInputMetaAction(val meta: Bundle) : SrpScreenAction

    /**
     * Defaults to false, so a no-argument instance reports the promo filter as not expanded.
     */
    data class UpdateReturnPromoExpandStateAction(val isReturnPromoFilterExpand: Boolean = false) : SrpScreenAction

    data class UpdateReturnTripDataAction(val returnTripData: ReturnTripData) : SrpScreenAction

    /**
     * Both flags are required, with no defaults.
     */
    data class UpdateReturnTripDataValuesAction(
        val returnTripNudgeShown: Boolean,
        val isReturnTripFlowEnabled: Boolean
    ) : SrpScreenAction

    /**
     * isLongRoute defaults to false.
     */
    data class UpdateRouteTypeAction(val isLongRoute: Boolean = false) : SrpScreenAction

    data class UpdateRtcOffersStateAction(val response: RtcOfferResponse) : SrpScreenAction

    /**
     * The searchId may be null.
     */
    data class UpdateSearchIdFromOopsAction(val searchId: String?) : SrpScreenAction

    data class UpdateSectionHeaderUiItemAction(val sectionHeaderUiItem: SearchUiItemState.SectionHeaderUiItemState) : SrpScreenAction

//    Timeslot related actions
    data class UpdateSelectedTimeSlotFilterStateAction(val tappedSlotFilter: TimeSlotFilter) : SrpScreenAction

    /**
     * showTimeSlot defaults to false when omitted.
     */
    data class UpdateShowTimeSlotAction(val showTimeSlot: Boolean = false) : SrpScreenAction

    /**
     * Updates the SRP UI state with search results.
     */
    data class UpdateTupleUiStateAction(
        val items: ImmutableMap<String, SearchListItemsState>,
        val itemStates: ImmutableList<SearchUiItemState>,
        val searchRequestKey: Long? = null
    ) : SrpScreenAction

    /**
     * Sets the status of the SRP tab.
     * @param srpTabStatus The new status to be set.
     */
    data class UpdateSrpTabStatus(val srpTabStatus: String) : SrpScreenAction

    /**
     * Explicitly toggles the web view bottom sheet.
     * @param isShown Whether the sheet should be displayed.
     * @param sheetType The type identifier of the sheet.
     */

    data class UpdateWebViewBottomSheetState(
        val isShown: Boolean,
        val sheetType: String,
        val webViewData: WebViewData? = null
    ) : SrpScreenAction

    /**
     * routeIds may be empty; it has the same shape as RequestUpdateTupleAnimationStateAction.
     */
    data class UpdateTupleAnimationStateAction(val routeIds: List<Int>) : SrpScreenAction

    /**
     * Carries a single required Boolean.
     */
    data class UpdateSocialProofingAnimationState(val isSocialProofAnimationRequired: Boolean) :
            SrpScreenAction

    /**
     * Updates the time slot filter with the bus count and the available slots.
     */

    data class UpdateTimeSlotStateAction(
        val busCount: Int,
        val timeSlotFilterData: List<OipResponse.ShortRouteShuttleMeta.ShortRouteSlotInfoList>
    ) : SrpScreenAction

    /**
     * Saves the updated wallet balance to the UI state.
     * @param data The [WalletBalanceResponse] object received from the API.
     */
    data class UpdateWalletResponseData(val data: WalletBalanceResponse) : SrpScreenAction


    /**
     * Carries a required TrainRoutes payload.
     */
    data class UpdateTrainSrpData(val trainData: TrainRoutes) : SrpScreenAction

    /**
     * type is a nullable SocialProofingType with no default, so null must be passed explicitly.
     */
    data class UpdateSocialProofingRandomAccess(val type: SocialProofingType?) : SrpScreenAction
}
