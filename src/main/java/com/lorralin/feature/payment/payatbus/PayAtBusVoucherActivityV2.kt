/*
 * Shows the pay-at-bus voucher or reserved-ticket screen for one order, whose id arrives as the
 * order_id intent extra. On creation the activity dispatches a TriggerAPICall action to
 * PayAtBusViewModel and draws its state stream with Compose. That stream gives a loading screen,
 * the voucher content on success, or a toast followed by a return to home on error. When the
 * state's openVelreNia flag is set, the activity hands off through the core communicator instead
 * of drawing the voucher. Every exit goes through openHome, which finishes this activity and asks
 * the communicator to open home with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.lorralin.feature.payment.payatbus

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.alerts.AlertsDataProperties
import com.belvalix.rubi.crystals.alerts.AlertsDesignProperties
import com.belvalix.rubi.crystals.alerts.RAlerts
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.payment.reqres.VelreNiaV3LaunchInfo
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.countryscreen.JourneySummaryHeaderComponent
import com.lorralin.feature.payment.di.PayAtBusDependencyProvider
import com.lorralin.feature.payment.entities.actions.PayAtBusAction
import com.lorralin.feature.payment.entities.data.JourneySummaryData
import com.lorralin.feature.payment.entities.states.DataState
import com.lorralin.feature.payment.entities.states.PayAtBusScreenState
import com.lorralin.feature.payment.ui.BaseViewModelFactory
import com.lorralin.feature.payment.ui.PayAtBusViewModel
import kotlinx.coroutines.launch

/**
 * Holds no screen data of its own besides the view model: everything drawn comes from
 * PayAtBusScreenState, and the only input read directly is the order_id extra.
 */
class PayAtBusVoucherActivityV2 : AppCompatActivity() {
    /**
     * Created lazily on first access through BaseViewModelFactory, which builds the instance from
     * PayAtBusDependencyProvider with this activity. Being activity-scoped, the same instance is
     * reused across configuration changes, so its state is kept while the activity is recreated.
     */
    private val viewModel: PayAtBusViewModel by viewModels { BaseViewModelFactory { PayAtBusDependencyProvider.getPayAtBusViewModel(this) } }
    /**
     * Builds the whole UI in setContent and does nothing else, so every branch below is decided
     * during composition from the intent and the view model state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                // Read inside composition, so a missing extra sends the flow to the else branch at
                // the bottom instead of starting any load.
                val orderId = intent?.getStringExtra("order_id")
                if (orderId != null) {
                    // Keyed on Unit, so the API call is dispatched once when this branch first
                    // enters composition and is not repeated on recomposition. A recreated
                    // activity builds a new composition and dispatches it again.
                    LaunchedEffect(Unit) {
                        viewModel.dispatch(PayAtBusAction.TriggerAPICall(orderId))
                    }
                    // Registered with enabled set to false, so the callback is inactive and system
                    // back keeps its default behaviour. openHome is reached only through the
                    // toolbar navigation icon and the error and missing-id paths.
                    BackHandler(false) {
                        openHome()
                    }
                    // viewModel.state() supplies the value used before the flow emits. Collection
                    // runs only while the lifecycle is at least STARTED, and each emission
                    // recomposes the branches below.
                    val state by viewModel.states.collectAsStateWithLifecycle(viewModel.state())
                    // The flag chooses between the hand-off through navigateToVelreNiaScreen and
                    // drawing VoucherMainScreen; one composition never does both.
                    if(state.openVelreNia) {
                        // Built from the first trip of the order details, so tin and onwardUuid
                        // become null when data or trips are null. The other fields are fixed for
                        // a one-way launch from this screen, with no return tin or uuid and the
                        // source label Pay@bus.
                        val velreNiaV3LaunchInfo = VelreNiaV3LaunchInfo(
                            tin = state.orderDetailsResponse.data?.trips?.first()?.tin,
                            isUpcoming = false,
                            isFromMyTrips = false,
                            countryISO = AppUtils.appCountryISO,
                            isOfferApplicable = false,
                            isScratchCardEarned = false,
                            returnBookingTin = null,
                            sourceScreen = "Pay@bus",
                            onwardUuid = state.orderDetailsResponse.data?.trips?.first()?.uuid,
                            returnUuid = null
                        )
                        // If no communicator is registered, the call is skipped. The surface then
                        // stays empty, because the voucher screen is composed only while
                        // openVelreNia is false.
                        LaunchedEffect(Unit) {
                            AppCommunicatorHelper.coreCommunicatorInstance?.navigateToVelreNiaScreen(this@PayAtBusVoucherActivityV2, velreNiaV3LaunchInfo)
                        }
                    }
                    else VoucherMainScreen(state)
                }
                else {
                    // Reached when the intent carries no order_id: a short toast is shown and
                    // openHome finishes the activity, so the view model is never asked to load
                    // anything.
                    Toast.makeText(applicationContext, "NO ORDER ID", Toast.LENGTH_SHORT).show()
                    openHome()
                }
            }
        }
    }
    /**
     * Draws the alert banner at the top of the content. The label is chosen in order, so a status
     * of exactly CANCELLED wins over isReserved: isReserved = true with status CANCELLED gives the
     * cancelled text. Otherwise a reserved order gets the bottom-sheet text, and anything else, a
     * null status included, gets the plain alert text. The icon depends only on isReserved, so
     * that cancelled, reserved case still shows the departure-board icon, while an unreserved
     * order shows the hourglass.
     */
    @Composable
    private fun AlertTimer(isReserved: Boolean, status: String?) {
        val label = when{
            status=="CANCELLED" -> R.string.cancelled_pab_ticket
            isReserved -> R.string.pab_bottomsheet
            else -> R.string.pab_alert
        }
        val alertsDataProperties = AlertsDataProperties(
            title = stringResource(id = label),
            leadingIcon =  if (isReserved)RContent(
                RContentType.LOCAL_ID ,  R.drawable.pay_at_bus_departure_board
            )
            else RContent(
                RContentType.LOCAL_ID ,  R.drawable.pay_at_bus_hourglass_top
            ),
        )
        // The ALERT background colour is used for all three labels.
        val alertsDesignProperties = AlertsDesignProperties(
            backGroundColor = RColor.ALERT
        )
        RAlerts(
            dataProperties = alertsDataProperties,
            designProperties = alertsDesignProperties,
        )
    }

    /**
     * finish() runs before the home request, so the activity closes even when no communicator is
     * registered, and in that case nothing else is started. The new Intent carries only
     * FLAG_ACTIVITY_CLEAR_TOP and is handed to the communicator together with this activity.
     */
    private fun openHome(){
        finish()
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        AppCommunicatorHelper.coreCommunicatorInstance?.openHomeScreen(this, intent)
    }

    /**
     * Draws one PayAtBusScreenState according to orderDetailsResponse: Loading shows the loading
     * screen, Success shows the scaffold with toolbar and cards, and Error shows a toast and
     * returns home. Any other state draws nothing. The Success layout splits on isReserved:
     * reserved orders get the seat or cancellation title, a ticket card and the how-to-pay card.
     * Unreserved orders get the journey summary, an optional details sheet and the
     * request-received heading.
     */
    @Composable
    fun VoucherMainScreen(state: PayAtBusScreenState) {
        // Remembered above the when, so the sheet's open flag survives new Success states while
        // this function stays composed. It starts closed and is opened only by the summary
        // header's view-all action.
        val visibility = remember { mutableStateOf(false) }
        when (state.orderDetailsResponse) {
            DataState.Loading -> PayAtBusLoadingScreen()
            is DataState.Success -> {
                // Remembered inside the Success branch and passed to the scaffold; nothing in this
                // function posts to it.
                val snackbarHostState = remember { SnackbarHostState() }
                // The title and navigation icon both follow isReserved: unreserved shows the
                // voucher header with a back arrow, reserved shows the ticket-details header with
                // a cancel icon. A tap on either icon reaches openHome through actionProvider, and
                // other toolbar actions are ignored.
                RBaseScaffoldTheme(
                    toolBar = {
                        val titleText =
                            stringResource(id = if (!state.isReserved) R.string.voucher_header else R.string.ticket_details_header_pab)
                        RTopAppBar(
                            dataProperties = RTopAppBarDataProperties(
                                title = titleText
                            ),
                            designProperties = RTopAppBarDesignProperties(
                                true,
                                isTitleCenterAligned = true
                            ),
                            navAction = {
                                if (!state.isReserved) {
                                    RImageView(
                                        imageModel = RContent(
                                            type = RContentType.LOCAL_ID,
                                            source = R.drawable.rubi_arrow_back
                                        )
                                    )
                                } else {
                                    RImageView(
                                        imageModel = RContent(
                                            type = RContentType.LOCAL_ID,
                                            source = R.drawable.cancel_icon
                                        )
                                    )
                                }
                            },
                            actionProvider = {
                                when (it) {
                                    is RTopAppBarActions.NavigationItemClicked -> openHome()
                                    else -> {}
                                }
                            }
                        )
                    },
                    snackbarHostState = snackbarHostState,
                    content = {
                        Column(
                            modifier = Modifier
                                .background(MaterialTheme.localColors.background)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // pabStatus is passed along so that a cancelled reservation gets the
                            // cancelled banner even though isReserved is true.
                            AlertTimer(state.isReserved, state.pabStatus)
                            Column(modifier = Modifier
                                .fillMaxWidth()
                                .background(RColor.FULLWHITE.color), verticalArrangement = Arrangement.Top) {
                                // Reserved orders split on pabStatus: any value other than exactly
                                // CANCELLED, null included, takes the confirmation path.
                                if (state.isReserved) {
                                    if(state.pabStatus!="CANCELLED"){
                                        // The subtitle is the reference id formatted through the
                                        // reference_id string. It is null when the reserved card
                                        // state, its order details or the id is missing.
                                        RTitle(    //Seat Confirmation Title Composable
                                            modifier = Modifier.padding(vertical = 12.dp),
                                            dataProperties = RTitleDataProperties(
                                                title = stringResource(id = R.string.your_seat_is_reserved_pab),
                                                subTitle = state.reservedCardUIState?.orderDetailsResponse?.referenceId?.let { stringResource(
                                                    id = R.string.reference_id, it) }
                                            ),
                                            properties = TitleContentProperties(
                                                titleStyle = RTextDesignProperties(textType = RLocalTypography.title2_b, textColor = RColor.SUCCESS),
                                                subTitleStyle = RTextDesignProperties(textType = RLocalTypography.subhead_r, textColor = RColor.SECONDARYTEXT)
                                            )
                                        )
                                        Column(
                                            modifier = Modifier.padding(start= 16.dp, end = 16.dp, bottom = 32.dp),
                                            verticalArrangement = Arrangement.Top
                                        ) {
                                            // The second argument is false here and true in the
                                            // cancelled branch below; the card state passed may be
                                            // null.
                                            PayAtBusTicketCard(
                                                state.reservedCardUIState, false
                                            )
                                        }
                                    }
                                    else {
                                        // Same layout and subtitle rule as the confirmation title,
                                        // but with the cancelled text in the DESTRUCTIVE colour.
                                        RTitle(    //Cancelled Ticket Title Composable
                                            modifier = Modifier.padding(vertical = 12.dp),
                                            dataProperties = RTitleDataProperties(
                                                title = stringResource(id = R.string.cancelled_pab_ticket),
                                                subTitle = state.reservedCardUIState?.orderDetailsResponse?.referenceId?.let {
                                                    stringResource(
                                                        id = R.string.reference_id, it)
                                                }
                                            ),
                                            properties = TitleContentProperties(
                                                titleStyle = RTextDesignProperties(textType = RLocalTypography.title2_b, textColor = RColor.DESTRUCTIVE),
                                                subTitleStyle = RTextDesignProperties(textType = RLocalTypography.subhead_r, textColor = RColor.SECONDARYTEXT)
                                            )
                                        )
                                        Column(
                                            modifier = Modifier.padding(start= 16.dp, end = 16.dp, bottom = 32.dp),
                                            verticalArrangement = Arrangement.Top
                                        ) {
                                            PayAtBusTicketCard(
                                                state.reservedCardUIState, true
                                            )
                                        }
                                    }
                                } else {

                                    // Both exist only in the unreserved branch. The scope runs the
                                    // suspending hide call on the sheet, and the sheet state
                                    // starts hidden.
                                    val coroutineScope = rememberCoroutineScope()
                                    val addDocSheetState = rememberModalBottomSheetState(false)
                                    //Review Booking Card
                                    state.reviewBookingUIState?.let {
                                        // Inside the let, state.reviewBookingUIState is smart-cast
                                        // to non-null, and only its first trip feeds the header.
                                        val journeyFirst = state.reviewBookingUIState.orderDetailsResponse.trips.first()
                                        // The plural seat text is used when the passenger list has
                                        // more than one entry, so 1 passenger gives the singular
                                        // form and 2 give the plural.
                                        val seatName =
                                            if ((journeyFirst.paxlist.size) > 1) stringResource(
                                                id = R.string.seats_pab
                                            ) else stringResource(id = R.string.seat)
                                        val details1 = JourneySummaryData(
                                            sourceCityName = journeyFirst.sourcecity,
                                            destinationCityName = journeyFirst.destinationcity,
                                            onwardDateOfJourney = DateUtils.formatDate(
                                                dateInString = journeyFirst.bpdetails.time,
                                                fromFormat = DateUtils.SDF_YYY_MM_DD_T_HH_MM_SS,
                                                toFormat = DateUtils.SDF_DD_MMM
                                            ).toString(),
                                            onwardBoardingPointTime = DateUtils.formatDate(
                                                dateInString = journeyFirst.bpdetails.time,
                                                fromFormat = DateUtils.SDF_YYY_MM_DD_T_HH_MM_SS,
                                                toFormat = DateUtils.SDF_HH_MM_A_24
                                            ).toString(),
                                            returnDateOfJourney = "",
                                            returnBoardingPointTime = "",
                                            numberSeatsSelected = "${journeyFirst.paxlist.size} $seatName \u00B7 ${state.orderDetailsResponse.data?.trips?.first()?.travelsname}",
                                            false,
                                            0,
                                            travelName = journeyFirst.travelsname
                                        )

                                        // Date and time are two renderings of the same
                                        // boarding-point time, parsed with
                                        // SDF_YYY_MM_DD_T_HH_MM_SS and written as day-month and as
                                        // time; the return fields stay empty. The sub-string joins
                                        // the passenger count, the seat word and, after a middle
                                        // dot, the travels name read from orderDetailsResponse
                                        // data rather than from journeyFirst. For 2 passengers it
                                        // reads 2, the plural seat text, a dot, then that name.
                                        // The view-all click opens the sheet below.
                                        JourneySummaryHeaderComponent(
                                            // The other version's empty header; this header has none (addonsCount "" would show an add-ons line).
                                            addonsCount = null,
                                            sourceCityName = journeyFirst.sourcecity,
                                            destinationCityName = journeyFirst.destinationcity,
                                            onwardDateOfJourney = DateUtils.formatDate(
                                                dateInString = journeyFirst.bpdetails.time,
                                                fromFormat = DateUtils.SDF_YYY_MM_DD_T_HH_MM_SS,
                                                toFormat = DateUtils.SDF_DD_MMM
                                            ).toString(),
                                            onwardBoardingPointTime = DateUtils.formatDate(
                                                dateInString = journeyFirst.bpdetails.time,
                                                fromFormat = DateUtils.SDF_YYY_MM_DD_T_HH_MM_SS,
                                                toFormat = DateUtils.SDF_HH_MM_A_24
                                            ).toString(),
                                            returnDateOfJourney = "",
                                            returnBoardingPointTime = "",
                                            headerSubString = "${journeyFirst.paxlist.size} $seatName \u00B7 ${state.orderDetailsResponse.data?.trips?.first()?.travelsname}",
                                            false,
                                            onwardTravelsName = journeyFirst.travelsname,
                                            onViewAllClicked = {
                                                visibility.value = true
                                            }
                                        )
                                    }
                                    // Shown while visibility is true. The sheet lists booking
                                    // details from reviewBookingUIState, which is passed on even
                                    // when null.
                                    if(visibility.value){
                                        RModalBottomSheetV2(
                                            sheetState = addDocSheetState,
                                            bottomSheetData = BottomSheetDataPropertiesV2(
                                                header = BottomSheetDataPropertiesV2.Header(
                                                    title = stringResource(id = R.string.bus_booking_details),
                                                    leadingImageModel = RContent(RContentType.LOCAL_ID, R.drawable.cancel_icon)
                                                )
                                            ),
                                            design = BottomSheetDesign(
                                                disableHeaderDivider = false
                                            ),
                                            onClick = {
                                                when(it){
                                                    is BottomSheetAction.BottomSheetCloseTap,
                                                    is BottomSheetAction.BottomSheetDismissRequest -> {
                                                        // visibility is cleared first, which drops the sheet
                                                        // from composition on the next recomposition, and
                                                        // then hide() is awaited on the sheet state. Both
                                                        // the close tap and the dismiss request take this
                                                        // path; other sheet actions do nothing.
                                                        coroutineScope.launch {
                                                            visibility.value = false
                                                            addDocSheetState.hide()
                                                        }
                                                    }
                                                    else -> {}
                                                }
                                            },
                                            content = {
                                                PayAtBusDetailsBottomSheet(state.reviewBookingUIState)
                                            }
                                        )
                                    }
                                }
                            }
                            // The request-received heading appears only for unreserved orders,
                            // between the summary block and the payment card.
                            if (!state.isReserved) {
                                RText(
                                    text = stringResource(id = R.string.pab_request_received),
                                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                                    style = MaterialTheme.localTypography.title2_b
                                )
                            }
                            //payment card
                            PaymentDetailsCard(state.isReserved, state.paymentDetailsCardUIState)
                            // Payment details are drawn in both cases with isReserved passed
                            // through, but the how-to-pay card is added only for reserved orders.
                            if (state.isReserved){
                                PayAtBusHowToPayCard(state.howToPayCardUIState)
                            }
                            // The help card is always drawn last and receives the composition's
                            // current Context.
                            PayAtBusNeedHelpCard(state.needHelpCardUIState, LocalContext.current)
                        }
                    }
                )
            }

            is DataState.Error -> {
                // The message may be null when the error carries none. It is read before the
                // effect starts, so the toast uses the value from this composition.
                val errorMessage = state.orderDetailsResponse.error?.message
                // Keyed on Unit, so the toast and the return home run once when the Error state is
                // first composed, not on each recomposition.
                LaunchedEffect(Unit) {
                    Toast.makeText(
                        this@PayAtBusVoucherActivityV2.applicationContext,
                        errorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                    openHome()
                }
            }

            else -> {}
        }
    }
}
