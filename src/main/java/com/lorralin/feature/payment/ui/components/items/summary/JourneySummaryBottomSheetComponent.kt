/*
 * Builds the Compose content of a booking summary bottom sheet. JourneySummaryBottomSheetComponent
 * puts BookingSummaryTopView inside a sheet. That view remembers a tab position and the list of
 * OrderItemDetails currently shown, and fills a LazyColumn through bookingSummaryTopViewContent:
 * an optional fare breakup item, a sticky tab header for round trips, then one row per detail
 * item. ComponentItemList renders a single OrderItemDetails by its subtype, picking contact, GST,
 * passenger, seat, fare, trip, bus pass or voucher components. Title trailing actions are
 * forwarded through dispatch, with a navigation action sent before an analytics action.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetContentV2
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetValue
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.tags.RTagDesignProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.OrderInfoState.OrderDetails
import com.lorralin.feature.payment.entities.states.OrderInfoState.OrderItemDetails
import com.lorralin.feature.payment.entities.states.OrderInfoState.Passenger
import com.lorralin.feature.payment.entities.states.OrderInfoState.PassengerConnectiveService
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState.VoucherDetailsUIState
import com.lorralin.feature.payment.offlinevouchers.ui.AmountHighLighterComponent
import com.lorralin.feature.payment.offlinevouchers.ui.VoucherItemComponent
import com.lorralin.redpay.corev2.ui.components.CustomDivider

/**
 * Shows a title with an "add" trailing text; a click opens the edit-details sheet and then logs
 * the GST analytics event.
 */
@Composable
fun AddGSTNumber(dispatch: (Action) -> Unit) {
    Column(
        modifier = Modifier
    ) {
        RTitle(
            modifier = Modifier,
            properties = TitleContentProperties(
                trailingText = AppUtils.getStringResource(R.string.add),
                trailingTextColor = RColor.FULLWHITE,
                isClickable = true
            ),
            dataProperties = RTitleDataProperties(
                title = AppUtils.getStringResource(R.string.do_you_have_a_gst_num)
            ),
            provider = object : ActionProvider {
                // Only ActionClicked is handled, so any other action from the title is ignored.
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    when (action) {
                        is TitleActionProvider.ActionClicked -> {
                            // Opens the same sheet as the edit action in
                            // EditPassengerContactDetails; only the analytics action that follows
                            // differs.
                            dispatch(PaymentNavigateAction.OpenEditDetailsBottomSheetAction)
                            dispatch(PaymentAnalyticsAction.PaymentAddGSTAction)
                        }
                    }
                }
            },
        )
    }
}


/**
 * Tab position 0 means the onward journey and any other value means the return journey, the same
 * rule as getUiListBasedOnTab. Both state holders are created once per composition and are not
 * keyed on orderDetails.
 */
@Composable
fun BookingSummaryTopView(dispatch: (Action) -> Unit, orderDetails: OrderDetails?) {
    // Starts on the onward tab.
    val tabPosition = remember {
        mutableIntStateOf(0)
    }
    // Seeded with the onward journey only on first composition; later changes to orderDetails do
    // not reset it here but in the effect below.
    val detailList = remember {
        mutableStateOf(
            orderDetails?.onwardJourney
        )
    }
    // Reruns whenever orderDetails changes and re-picks the list for the tab already selected, so
    // new data replaces the shown list without switching tabs. For example, with tabPosition 1,
    // new orderDetails make detailList its returnJourney.
    LaunchedEffect(orderDetails) {
        detailList.value = if (tabPosition.value == 0) orderDetails?.onwardJourney else {
            orderDetails?.returnJourney
        }
    }
    // Caps the list at 90% of the height it is given.
    LazyColumn(modifier = Modifier.fillMaxHeight(0.9f)) {
        bookingSummaryTopViewContent(
            this,
            orderDetails,
            detailList,
            tabPosition,
            dispatch
        )
    }
}

/**
 * Builds the lazy list into the given scope rather than being composable itself. It reads
 * detailList.value while building, so a new value in that state rebuilds the rows.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun bookingSummaryTopViewContent(
    lazyListScope: LazyListScope,
    orderDetails: OrderDetails?,
    detailList: MutableState<List<OrderItemDetails>?>,
    tabPosition: MutableIntState,
    dispatch: (Action) -> Unit,
) {
    // With null orderDetails neither the fare item nor the tab header is added; only the rows from
    // detailList remain.
    orderDetails?.let { orderDet ->
        if (orderDet.finalOrderFareSplit != null) {
            // The key is a fixed string, so at most one such item can exist in this list.
            lazyListScope.item(key = "Round Trip Fare Breakup") {
                // The helper returns item content that is invoked straight away with this item's
                // scope as receiver.
                BookingSummaryFareBreakUpItem(orderDet)(this)
            }
        }
        // A tab header is added only when a return journey exists. It receives the same
        // tabPosition and detailList holders that BookingSummaryTopView owns.
        if (orderDet.returnJourney != null) {
            lazyListScope.stickyHeader {
                BookingSummaryTabHeader(tabPosition, detailList, orderDet)(this)
            }
        }
    }
    // A null list becomes empty, so no detail rows are emitted.
    val list = detailList.value ?: arrayListOf()
    // Rows are created by index with no keys, so they are identified by position alone.
    lazyListScope.items(list.size) { ind ->
        BookingSummaryItemContentLambda(list, orderDetails, dispatch, detailList)(this, ind)
    }
}

/**
 * Picks one component per OrderItemDetails subtype. Subtypes not listed fall through to the else
 * branch and render nothing.
 */
@Composable
fun ComponentItemList(
    dispatch: (Action) -> Unit,
    orderDetail: OrderItemDetails,
    isCustInfoEditAvailable: Boolean = false,
    isRoundTrip: Boolean,
    genericMessage: String? = null,
    isStageCarriage: Boolean = false,
    seatCount: String? = null,
) {
    when (orderDetail) {
        is OrderItemDetails.ContactInfo -> {
            // When editing is allowed, the contact block gets an edit action and the generic
            // message; otherwise it is read-only.
            if (isCustInfoEditAvailable)
                EditPassengerContactDetails(orderDetail, dispatch, genericMessage)
            else
                PassengerContactDetails(orderDetail)
        }

        is OrderItemDetails.AddGSTView -> {
            AddGSTNumber(dispatch)
        }

        is OrderItemDetails.PassengerList -> {
            // For stage carriage the seat tags are shown, with the seatCount argument as subtitle;
            // otherwise the passenger list is shown grouped by route leg.
            if (isStageCarriage)
                SeatDetailsComponent(orderDetail.passengers, seatCount)
            else
                PassengerDetailsComponent(
                    orderDetail.passengers,
                    orderDetail.isStageCarrier,
                    orderDetail.busDetailsRoutes,
                    orderDetail.passengerConnectingServices
                )
        }

        is OrderItemDetails.FareBreakUpItems -> {
            // Seat count and the wallet and offer totals come from the fare item itself, not from
            // this function's seatCount argument.
            FareBreakUpComponent(
                fareBreakUp = orderDetail,
                totalWalletAmountUsed = orderDetail.totalWalletUsed,
                totalOfferAmountUsed = orderDetail.totalOfferAmountUsed,
                isRoundTrip = isRoundTrip,
                seatCount = orderDetail.seats,
                dispatch = dispatch
            )
        }

        is OrderItemDetails.BusBookingDetails -> {
            TripSummaryDetailComponent(orderDetail)
        }

        is OrderItemDetails.BusPassDetailItem -> {
            BusPassOrderSummaryComponent(orderDetail)
        }

        is OrderItemDetails.VoucherDetailsItem -> orderDetail.voucherDetailsUIState?.let {
            // A null voucher state renders nothing.
            OfflineVoucherDetailsItemComponent(it, dispatch)
        }

        else -> Unit
    }
}

/**
 * Contact block with an "edit" trailing text; a click opens the edit-details sheet and then logs
 * the edit-details analytics event.
 */
@Composable
fun EditPassengerContactDetails(
    contactDetailsData: OrderItemDetails.ContactInfo,
    dispatch: (Action) -> Unit,
    genericMessage: String?
) {
    Column(
        modifier = Modifier
    ) {
        RTitle(
            modifier = Modifier,
            properties = TitleContentProperties(
                trailingText = AppUtils.getStringResource(R.string.edit),
                trailingTextColor = RColor.FULLWHITE,
                isClickable = true
            ),
            dataProperties = RTitleDataProperties(
                title = AppUtils.getStringResource(R.string.ticket_sent_on)
            ),
            provider = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    when (action) {
                        is TitleActionProvider.ActionClicked -> {
                            dispatch(PaymentNavigateAction.OpenEditDetailsBottomSheetAction)
                            dispatch(PaymentAnalyticsAction.PaymentEditDetailsAction)
                        }
                    }
                }
            },
        )
        // The state of residence is never shown in this variant because isStateShown is false.
        PassengerViewCommonComponent(contactDetailsData, isStateShown = false, genericMessage = genericMessage)
    }
}

/**
 * The title is the order's sheetTitle in sentence case, falling back to the review-booking string
 * resource only when sheetTitle is null.
 */
@Composable
fun JourneySummaryBottomSheetComponent(
    orderDetails: OrderDetails,
    dispatch: (Action) -> Unit,
    onClick: (BottomSheetAction) -> Unit
) {
    val sheetTitle =
        orderDetails.sheetTitle?.sentenceCase()
            ?: AppUtils.getStringResource(R.string.review_booking_details)
    // No action text is passed, and onClick receives the sheet's own actions, while row actions go
    // through dispatch.
    BottomSheetContentV2(title = sheetTitle, actionText = null, contentPadding = false, onClick = onClick) {
        BookingSummaryTopView(dispatch, orderDetails)
    }
}

/**
 * Has two independent blocks: voucher details when showBottomSheetDetails is true, and the
 * highlighted total when isHighlightTotalPayable is true. Both, one or neither may render; a null
 * state renders neither.
 */
@Composable
fun OfflineVoucherDetailsItemComponent(
    voucherDetailsUIState: VoucherDetailsUIState?,
    dispatch: (Action) -> Unit
) {
    // Comparing with true treats a null flag the same as false.
    if (voucherDetailsUIState?.showBottomSheetDetails == true) {
        RTitle(
            properties = TitleContentProperties(
                trailingImage = voucherDetailsUIState.logo
            ),
            dataProperties = RTitleDataProperties(
                title = voucherDetailsUIState.headerTitle,
                subTitle = voucherDetailsUIState.subTitle.orEmpty()
            )
        )
        // With the background flag set, infoMessage is shown as-is in a success-coloured snippet.
        // Otherwise it is shown as plain sentence-cased text, and only when it is not null.
        if (voucherDetailsUIState.infoMessageBackgroundEnabled == true) {
            RSnippet(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                data = SnippetData(
                    title = voucherDetailsUIState.infoMessage
                ),
                design = SnippetDesign(
                    background = RColor.SUCCESSSURFACE
                ),
                type = SnippetType.TYPE_1(),
            ) {}
        } else {
            voucherDetailsUIState.infoMessage?.let {
                RText(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = it.sentenceCase(),
                    style = RLocalTypography.subhead_r.getTextStyle()
                )
            }
        }
        VoucherItemComponent(
            voucherDetailsUIState = voucherDetailsUIState,
            dispatch = dispatch
        )
    }
    // The divider is drawn whenever the flag is true, but the amount only when totalPayable is not
    // null.
    if (voucherDetailsUIState?.isHighlightTotalPayable == true) {
        CustomDivider(
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        voucherDetailsUIState.totalPayable?.let {
            AmountHighLighterComponent(
                totalPayableAmountInDecimal = it,
                currency = voucherDetailsUIState.currency
            )
        }
    }
}

/**
 * Read-only contact block: no trailing action, no state of residence and no generic message.
 */
@Composable
fun PassengerContactDetails(contactDetailsData: OrderItemDetails.ContactInfo) {
    Column {
        RTitle(
            dataProperties = RTitleDataProperties(AppUtils.getStringResource(R.string.ticket_sent_on))
        )
        PassengerViewCommonComponent(contactDetailsData, isStateShown = false)
    }
}

@Composable
fun PassengerDetailsComponent(
    passenger: List<Passenger>?,
    isStageCarrier: Boolean,
    busDetailsRoutes: List<String>? = null,
    passengerConnectingServices: List<PassengerConnectiveService>? = null
) {
    // The elvis branch runs only when busDetailsRoutes is null, because forEachIndexed returns
    // Unit. An empty route list therefore renders no title and no passengers.
    Column(modifier = Modifier.padding(bottom = 8.dp)) {
        // One section per route leg, listing the passengers of that leg
        busDetailsRoutes?.forEachIndexed { ind, data ->
            val legNumber = ind.plus(1)
            RTitle(
                dataProperties = RTitleDataProperties(
                    title = AppUtils.getStringResource(R.string.bus_passengers, "$legNumber"),
                    subTitle = data
                ),
            )
            // Legs are numbered from 1, so the second route matches the service whose leg is 2. A
            // leg with no matching service shows its title with no passenger rows.
            val passengerList =
                passengerConnectingServices?.find { it.leg == legNumber }?.passenger ?: emptyList()
            ShowPassengerDetails(passengerList, isStageCarrier)
            // A divider goes between leg sections but not after the last one.
            if (ind != busDetailsRoutes.size - 1) {
                Divider(modifier = Modifier.padding(top = 16.dp))
            }
        } ?: kotlin.run {
            // Without routes, a single passengers section is shown.
            RTitle(
                dataProperties = RTitleDataProperties(AppUtils.getStringResource(R.string.passangers_txt))
            )
            // The direct passenger list takes priority; otherwise the first connecting service's
            // passengers are used, or none.
            if (passenger != null) {
                ShowPassengerDetails(passenger, isStageCarrier)
            } else {
                val passengerList = passengerConnectingServices?.getOrNull(0)?.passenger ?: emptyList()
                ShowPassengerDetails(passengerList, isStageCarrier)
            }
        }
    }
}

/**
 * Email, phone, optional state and an optional message are shown as large list rows.
 */
@Composable
private fun PassengerViewCommonComponent(
    contactDetailsData: OrderItemDetails.ContactInfo,
    isStateShown: Boolean = true,
    genericMessage: String? = null
) {
    Column(modifier = Modifier.padding(bottom = 8.dp)) {
        // With no braces, the condition guards only the email row, so the email is skipped when
        // null or empty.
        if(contactDetailsData.emailId.isNullOrEmpty().not())
        RListItem(
            properties = RowContentProperties(
                titleStyle = ListTitleStyle.LARGE
            ),
            dataProperties = ListItemDataProperties(contactDetailsData.emailId)
        )
        // The phone row is always drawn, with an empty title when the number is null.
        RListItem(
            properties = RowContentProperties(
                titleStyle = ListTitleStyle.LARGE
            ),
            dataProperties = ListItemDataProperties(contactDetailsData.contactNumber ?: "")
        )
        if (isStateShown) {
            contactDetailsData.stateOfResidence?.let {
                // Shown as the state hint, a colon and the state, for example "<hint>: Kerala".
                RListItem(
                    properties = RowContentProperties(
                        titleStyle = ListTitleStyle.LARGE,
                    ),
                    dataProperties = ListItemDataProperties("${AppUtils.getStringResource(R.string.state_of_res_hint)}: $it"),
                )
            }
        }
        // The snippet appears only for a non-null, non-empty message.
        genericMessage?.let {
            if(it.isNotEmpty()) {
                RSnippet(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    data = SnippetData(
                        title = it
                    ),
                    type = SnippetType.TYPE_1()
                ) {}
            }
        }
    }
}

/**
 * Shows a seat-details title with the seat count as subtitle, then one tag per passenger seat.
 */
@Composable
fun SeatDetailsComponent(
    passenger: List<Passenger>?,
    seatCount: String? = null
) {
    Column(
        modifier = Modifier.padding(bottom = 8.dp)
    ) {
        RTitle(
            dataProperties = RTitleDataProperties(
                title = AppUtils.getStringResource(R.string.seat_details_txt),
                subTitle = seatCount
            ),
        )
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Passengers without a seat identification get no tag, and a null list leaves the row
            // empty.
            passenger?.forEach { se ->
                val seatNo = se.seatIdentification
                seatNo?.let {
                    // The test tag embeds the seat id, so each seat's tag can be found on its own.
                    RTag(
                        modifier = Modifier.testTag("JourneySummarySeatDetailsId_$it"),
                        dataProperties = RTagDataProperties(tag = it),
                        tagDesignProperties = RTagDesignProperties(),
                        rTagColors = RTagDefaults.tagColors(backgroundColor = RColor.SUCCESSSURFACE)
                    )
                }
            }
        }
    }
}

/**
 * Renders one row per passenger: name as title, an optional description, and the seat label as
 * action text.
 */
@Composable
private fun ShowPassengerDetails(
    passenger: List<Passenger>?,
    isStageCarrier: Boolean
) {
    // The lambda parameter shadows the list parameter's name, so inside it "passenger" is a single
    // item.
    passenger?.forEach { passenger ->
        val actionText = passenger.seatIdentification?.let {
            "${stringResource(id = R.string.passenger_seat_no)} $it"
        }
        val title = passenger.name
        // Gender and age are left out for stage carriers.
        val description = if (isStageCarrier) null else getDescriptionItemForList(passenger.gender, passenger.age)
        RListItem(
            properties = RowContentProperties(
                titleStyle = ListTitleStyle.LARGE
            ),
            dataProperties = ListItemDataProperties(
                title = title,
                description = description,
                actionText = actionText
            ),
        )
    }
}

/**
 * Builds the same "seat label plus seat" text as ShowPassengerDetails, but through AppUtils
 * instead of stringResource. It returns null for a null seat.
 */
@Composable
private fun getActionTextForList(seatNumber: String?): String? {
    return seatNumber?.let {
        "${AppUtils.getStringResource(R.string.passenger_seat_no)} $it"
    }
}


/**
 * Joins gender and age into one line. For example, gender "Male" and age 30 give "Male, 30 "
 * followed by the years label. Both null leave the string empty, which becomes null.
 */
@Composable
private fun getDescriptionItemForList(
    gender: String?,
    age: Int?
): String? {
    var item = ""
    // Gender is always followed by a comma and a space.
    gender?.let {
        item += "$gender, "
    }
    age?.let {
        item += "$age ${stringResource(id = R.string.years_label)}"
    }
    // Returns null rather than an empty string so the row omits its description.
    return item.ifEmpty {
        null
    }

}

/**
 * A fully expanded sheet gets square corners, and every other sheet state gets 16dp corners.
 */
@Composable
fun getSheetShapeBasedOnState(
    currentState: SheetValue
): CornerBasedShape {
    return if (currentState == SheetValue.Expanded) {
        MaterialTheme.localShapes.shape_0dp
    } else {
        MaterialTheme.localShapes.shape_16dp
    }
}

/**
 * Uses the same tab rule as BookingSummaryTopView: 0 picks the onward journey and any other value,
 * including negatives, picks the return journey. Null orderDetails gives null.
 */
fun getUiListBasedOnTab(tabPosition: Int, orderDetails: OrderDetails?): List<OrderItemDetails>? {
    return if (tabPosition == 0) {
        orderDetails?.onwardJourney
    } else {
        orderDetails?.returnJourney
    }
}
