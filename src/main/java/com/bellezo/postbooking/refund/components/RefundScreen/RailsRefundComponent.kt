/*
 * Builds a rail refund screen in Jetpack Compose. RailsRefundComponent asks for refund details
 * once and then draws whichever state the caller passes back in refundDataEvent. On success,
 * MainContent stacks an app bar, a summary card, a status card and optional ticket links. The
 * status card draws a three-step timeline from refundStatus.paymentMethod or walletMethod. When
 * displayBoth is set, CreateAGroupedButtons keeps its own selection state and switches between
 * those two lists, using the button ids 1 and 2 that createListOfPaymentModes assigns. Analytics
 * calls to PostBookingEvents are made from effects or from the policy-link click handler.
 */
package com.bellezo.postbooking.refund.components.RefundScreen

import android.app.Activity
import android.content.Context

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.bellezo.postbooking.R
import com.bellezo.postbooking.refund.components.CancellationScreen.BackIcon
import com.bellezo.postbooking.refund.components.PostBookingEvents
import com.bellezo.postbooking.refund.components.RefundReview.RailsRefundTable
import com.bellezo.postbooking.refund.components.RefundReview.RefundDataEvents
import com.belvalix.rubi.common.gems.oops.OopsDataProperties
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.groupedbutton.HORIZONTAL
import com.belvalix.rubi.crystals.groupedbutton.RGroupedButton
import com.belvalix.rubi.crystals.groupedbutton.RGroupedButtonModel
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RHtmlText
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.solvidor.entities.postbooking.refund.PaymentMethod
import com.solvidor.entities.postbooking.refund.RefundData
import com.solvidor.entities.postbooking.refund.WalletMethod

/**
 * Passes reference, firstDetail and secondDetail unchanged to getRefundDetailsResponse and holds
 * no state of its own. The screen only changes state when the caller supplies a new
 * refundDataEvent, for example moving from Loading to Success after the callback's request
 * finishes.
 */
@Composable
internal fun RailsRefundComponent(
    navController: NavController,
    reference: String?,
    firstDetail: String?,
    secondDetail: String?,
    refundDataEvent: RefundDataEvents,
    getRefundDetailsResponse: (String?, String?, String?) -> Unit,
    paymentStatus: Int,
    walletStatus: Int
) {
    // Keyed on Unit, so the request runs once when this composable enters composition. A later
    // recomposition with a different reference or different details does not request again.
    LaunchedEffect(Unit) {
        getRefundDetailsResponse.invoke(reference, firstDetail, secondDetail)
    }

    // Only Success, Loading and Failure draw anything. Any other RefundDataEvents subtype reaches
    // the empty else branch and leaves the screen blank.
    when (refundDataEvent) {
        is RefundDataEvents.Success -> {
            // paymentStatus and walletStatus are not read here; they pass through to
            // RefundStatusComponent, which chooses which timeline and which status value to draw.
            MainContent(
                navController = navController,
                refundData = refundDataEvent.refundInfo,
                paymentStatus = paymentStatus,
                walletStatus = walletStatus
            )
        }

        is RefundDataEvents.Loading -> {
            RefundLoadingView()
        }

        is RefundDataEvents.Failure -> {
            OopsScreen(refundDataEvent)
        }

        else -> {

        }
    }
}

/**
 * Renders the main content of the refund screen.
 *
 * @param navController The navigation controller for handling navigation within the refund screen.
 * @param refundData Data containing refund information.
 * @param paymentStatus Payment status.
 * @param walletStatus Wallet status.
 */
@Composable
private fun MainContent(
    navController: NavController,
    refundData: RefundData,
    paymentStatus: Int,
    walletStatus: Int
) {
    // The main content of the refund screen, wrapped in a Scaffold component
    Scaffold(
        topBar = {},
        containerColor = MaterialTheme.localColors.fullWhite, // Set the container color of the Scaffold
        // Define the content of the Scaffold
        content = { paddingValues ->
            // Main column layout for structuring the UI components vertically
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Refund app bar displaying the refund title
                RefundAppBar(
                    primaryString = refundData.title ?: stringResource(id = R.string.booking_cancelled),
                    secondaryString = ""
                )

                // Main content display area
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(MaterialTheme.localColors.background)
                        .padding(paddingValues)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Refund summary component section
                    RefundSummaryComponent(navController, refundData)
                    // Sent from an effect keyed on refundData, so recomposition does not resend it.
                    LaunchedEffect(refundData) {
                        // A new refundData value restarts the effect, so the seen event is sent
                        // once per distinct data object rather than once per screen.
                        PostBookingEvents.refundReviewScreenSeen(refundData)
                    }

                    // 8dp gaps between the white cards let the background colour of the outer
                    // column show through as a divider.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Refund status component section
                    RefundStatusComponent(paymentStatus, walletStatus, refundData)

                    Spacer(modifier = Modifier.height(8.dp))

                    // Add View Ticket section
                    if (!refundData.refundStatus.showTickets.isNullOrEmpty()) {
                        // The non-null assertion relies on the isNullOrEmpty check just above. An
                        // empty list skips both this section and its 12dp spacer.
                        RailsViewTicketComponent(refundData.refundStatus.showTickets!!)

                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            }
        }
    )

    // The as? cast gives null when the composition context is not an Activity, so the back
    // handler's finish call is skipped instead of throwing.
    val activity = LocalContext.current as? Activity
    // Handle back navigation (disabled)
    BackHandler(
        enabled = false,
        onBack = { activity?.finish() }
    )
}

/**
 * Draws a title with an optional subtitle. The subtitle row is added only for a non-empty string,
 * and MainContent passes an empty one. The back icon finishes the hosting Activity rather than
 * popping the NavController, so it closes this whole activity.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefundAppBar(primaryString: String, secondaryString: String) {
    val activity = LocalContext.current as? Activity
    TopAppBar(
        title = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                RText(
                    text = primaryString,
                    style = MaterialTheme.localTypography.body_b
                )

                if (secondaryString.isNotEmpty()) {
                    RText(
                        text = secondaryString,
                        color = MaterialTheme.localColors.secondaryText,
                        style = MaterialTheme.localTypography.subhead_r
                    )
                }

            }
        },
        navigationIcon = {
            BackIcon { activity?.finish() }
        },
        colors = TopAppBarDefaults.largeTopAppBarColors(containerColor = MaterialTheme.localColors.fullWhite)
    )
}

/**
 * Shares its name with the library composable, which is why the call inside is fully qualified.
 * The description is error.message.toString(), so a Throwable with a null message shows the
 * literal text "null".
 */
@Composable
fun OopsScreen(refundDataEvent: RefundDataEvents.Failure) {
    com.belvalix.rubi.common.gems.oops.OopsScreen(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        data = OopsDataProperties(
            oopsImage = RContent(
                type = RContentType.LOTTIE,
                data = "https://assets7.lottiefiles.com/packages/lf20_zxoyy9k2.json",
                scale = ContentScale.Fit
            ),
            title = "Oops !!!",
            description = refundDataEvent.error.message.toString(),
        )
    )
}

/**
 * Draws, from top to bottom: a header, an optional free-cancellation card, the fare table, an
 * optional difference snippet, an optional cancellation message, an optional expiry message and
 * the policy link. Each optional block is dropped when its text is null or empty, so a refundData
 * with only the table populated shows just the header, the table and the link.
 */
@Composable
fun RefundSummaryComponent(navController: NavController, refundData: RefundData) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.localColors.fullWhite)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RText(
            text = stringResource(id = R.string.refund_status),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.localTypography.body_b
        )

        // The 16dp spacer belongs to the card and disappears with it, so the table sits directly
        // under the header when there is no free-cancellation text.
        if (!refundData.fcCardText.isNullOrEmpty()) {
            FreeCancellationComponent(refundData.fcCardText!!)
            Spacer(modifier = Modifier.height(16.dp))
        }

        RailsRefundTable(refundData)

        // The snippet uses an error-outline icon on the primary-container colour. Its click
        // handler is empty, so it is display only.
        if (!refundData.refundDiffText.isNullOrEmpty()) {
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RSnippet(
                    modifier = Modifier,
                    snippetData = SnippetData(
                        leading = RContent(type = RContentType.LOCAL_ID, data = R.drawable.error_outline),
                        message = refundData.refundDiffText,
                    ),
                    snippetDesign = SnippetDesign(containerColor = RColor.PRIMARYCONTAINER),
                    snippetType = SnippetType.TYPE_1(),
                    snippetClick = {}
                )
            }
        }

        // The non-null assertions here and in the next block follow from the isNullOrEmpty checks
        // that guard them.
        if (!refundData.cancellationMsg.isNullOrEmpty()) {
            RText(
                text = refundData.cancellationMsg!!,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = MaterialTheme.localTypography.subhead_r
            )
        }

        // Uses the destructive colour, unlike the cancellation message above, which uses the
        // default text colour.
        if (!refundData.fcExpiryMsg.isNullOrEmpty()) {
            RText(
                text = refundData.fcExpiryMsg!!,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = MaterialTheme.localTypography.subhead_r,
                color = MaterialTheme.localColors.destructive
            )
        }

        // The only interactive element in the summary card.
        RTextButton(
            modifier = Modifier.padding(vertical = 16.dp),
            text = stringResource(R.string.cancellation_refund_policy),
            style = MaterialTheme.localTypography.subhead_b,
            color = RColor.LINK,
        ) {
            // The analytics event is sent before navigation, using the same refundData shown on
            // screen.
            PostBookingEvents.onClickCancellationRefundLinkFromRefundStatus(refundData)
            // Navigates within the NavController graph to the route returned by
            // openCancellationScreen, unlike the app-bar back icon, which finishes the activity.
            navController.navigate(Screens.CancellationScreen.openCancellationScreen())
        }
    }
}

/**
 * Draws a header, a timeline, an optional reference-message box when either status equals 3, and
 * the extraInfo bullet list, in that order.
 */
@Composable
fun RefundStatusComponent(paymentStatus: Int, walletStatus: Int, refundData: RefundData) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.localColors.fullWhite)
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context: Context = LocalContext.current
        RText(
            text = stringResource(R.string.refund_status),
            modifier = Modifier.padding(bottom = 12.dp),
            style = MaterialTheme.localTypography.body_b
        )

        // With displayBoth set, the user picks the list through the toggle. Otherwise the
        // component infers the list from which one is present.
        if (refundData.refundStatus.displayBoth) {
            val listOfButtons = createListOfPaymentModes()
            CreateAGroupedButtons(listOfButtons, Modifier, paymentStatus, walletStatus, refundData)
        } else {
            // Both lists can be null. The branches below treat null and empty the same way.
            val walletMethod: List<WalletMethod>? = refundData.refundStatus.walletMethod
            val paymentMethod: List<PaymentMethod>? = refundData.refundStatus.paymentMethod
            // When both lists are null or empty, no timeline is drawn and the layout moves
            // straight to the 28dp spacer.
            if (walletMethod.isNullOrEmpty() && paymentMethod.isNullOrEmpty()) {

            } else {
                // A timeline is drawn only from a list of at least three entries, as with the
                // grouped buttons. If both lists are non-empty while displayBoth is false, neither
                // branch matches and no timeline is drawn.
                if (paymentMethod.isNullOrEmpty() && walletMethod!!.size >= 3) {
                    // The wallet timeline is paired with walletStatus. Only entries 0 to 2 are
                    // read, so a four-entry wallet list draws its first three entries and any
                    // extra steps are ignored.
                    RefundStatusDeciderItem(
                        walletStatus,
                        walletMethod!![0].time,
                        walletMethod[1].time,
                        walletMethod[2].time,
                        walletMethod[0].componentName,
                        walletMethod[1].componentName,
                        walletMethod[2].componentName
                    )
                } else if (walletMethod.isNullOrEmpty() && paymentMethod!!.size >= 3) {
                    // Mirrors the wallet branch, using paymentStatus with the first three
                    // paymentMethod entries. Unlike the grouped path, this direct call adds no
                    // 20dp spacer above the timeline.
                    RefundStatusDeciderItem(
                        paymentStatus,
                        paymentMethod[0].time,
                        paymentMethod[1].time,
                        paymentMethod[2].time,
                        paymentMethod[0].componentName,
                        paymentMethod[1].componentName,
                        paymentMethod[2].componentName
                    )
                }
            }
        }
        // Fixed spacing between the timeline and whatever follows; it is added even when no
        // timeline was drawn.
        Spacer(modifier = Modifier.height(28.dp))

        // Either status equalling 3 is enough. For example, paymentStatus 3 with walletStatus 0
        // shows the box, as long as rrnMesg has text.
        if (paymentStatus == 3 || walletStatus == 3) {
            if (refundData.rrnMesg.isNullOrEmpty().not()) {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.localColors.infoContainer, RoundedCornerShape(8.dp))
                        .fillMaxWidth()
                        .padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // rrnMesg is rendered as HTML text, so markup in it is interpreted rather than
                    // shown literally.
                    RHtmlText(
                        text = refundData.rrnMesg!!,
                        style = MaterialTheme.localTypography.subhead_r
                    )
                    // Sent from an effect, so the event fires once when this block enters
                    // composition rather than on each recomposition.
                    LaunchedEffect(Unit) {
                        PostBookingEvents.arnLoad()
                    }
                }
                // This 12dp gap is added only together with the box, so the bullet list sits
                // directly under the 28dp spacer when the box is absent.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
        // Always called. An empty extraInfo list adds no rows.
        BulletPoints(refundData.extraInfo)
    }
}

/**
 * Draws one row per message: a bullet glyph, then the text indented by 8dp, with 16dp below each
 * row. The index from forEachIndexed is ignored, so order is simply list order.
 */
@Composable
internal fun BulletPoints(messages: List<String>) {
    messages.forEachIndexed { _, string ->
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            RText(
                text = "\u2022",
                style = MaterialTheme.localTypography.subhead_r
            )

            RText(
                text = string,
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.localTypography.subhead_r
            )
        }
    }
}

/**
 * A plum rounded card with a done icon beside HTML-rendered white text, inset by 16dp on both
 * sides to line up with the other summary content.
 */
@Composable
internal fun FreeCancellationComponent(fcCardText: String) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.localColors.alwaysPlum, RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RImageView(
                    data = RContent(
                        type = RContentType.LOCAL_ID,
                        data = R.drawable.fc_done
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                RHtmlText(
                    text = fcCardText,
                    color = MaterialTheme.localColors.fullWhite,
                    style = MaterialTheme.localTypography.subhead_m
                )
            }
        }
    }
}

/**
 * A placeholder made of four shimmer blocks, 150, 50, 8 and 400dp tall, spaced 10dp apart inside
 * 16dp padding. It shows while the event is Loading.
 */
@Composable
fun RefundLoadingView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            LoadingShimmerView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                color = RColor.BACKGROUND
            )

            LoadingShimmerView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                color = RColor.COMPONENT
            )

            LoadingShimmerView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                color = RColor.BACKGROUND
            )

            LoadingShimmerView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
            )
        }
    }
}

/**
 * selected starts at 1, so the first button (payment mode) is highlighted and its list shows on
 * first draw. Both state values are remembered without a key, so the user's choice survives
 * recomposition and new refundData while this composable stays in composition.
 */
@Composable
fun CreateAGroupedButtons(
    listOfButtons: ArrayList<RGroupedButtonModel>,
    modifier: Modifier,
    paymentStatus: Int,
    walletStatus: Int,
    refundData: RefundData
) {
    val selected = remember {
        mutableStateOf(1)
    }
    val showPayment = remember {
        mutableStateOf(true)
    }
    // The clicked id is cast to Int, and showPayment becomes true only for id 1. Id 2, or any
    // other id, switches to the wallet list.
    RGroupedButton(
        modifier = modifier,
        listOfButtons = listOfButtons,
        typeOfGroup = HORIZONTAL,
        selectedItemId = selected.value,
        onButtonClick = {
            selected.value = it as Int
            showPayment.value = selected.value == 1
        })

    // Because showPayment is derived from selected in the same click handler, the two values
    // always change together.
    when (showPayment.value) {
        true -> {
            // Despite the local name, this branch reads refundStatus.paymentMethod and pairs it
            // with paymentStatus.
            val walletMethod: List<PaymentMethod>? = refundData.refundStatus.paymentMethod
            if ((walletMethod?.size ?: 0) >= 3) {
                // Indexes 0 to 2 are read, so a list of fewer than three steps draws no timeline.
                updateView(
                    paymentStatus,
                    walletMethod!![0].time,
                    walletMethod[1].time,
                    walletMethod[2].time,
                    walletMethod[0].componentName,
                    walletMethod[1].componentName,
                    walletMethod[2].componentName
                )
            }
        }

        false -> {
            // Despite the local name, this branch reads refundStatus.walletMethod and pairs it
            // with walletStatus. A list shorter than three entries leaves the area under the
            // toggle empty.
            val paymentMethod: List<WalletMethod>? = refundData.refundStatus.walletMethod
            if ((paymentMethod?.size ?: 0) >= 3) {
                updateView(
                    walletStatus,
                    paymentMethod!![0].time,
                    paymentMethod[1].time,
                    paymentMethod[2].time,
                    paymentMethod[0].componentName,
                    paymentMethod[1].componentName,
                    paymentMethod[2].componentName
                )
            }
        }
    }
}

@Composable
fun createListOfPaymentModes(): ArrayList<RGroupedButtonModel> {
    val listOfButtons = ArrayList<RGroupedButtonModel>()
    listOfButtons.add(
        RGroupedButtonModel(stringResource(id = R.string.payment_mode), null, 1)
    )

    listOfButtons.add(
        RGroupedButtonModel(stringResource(id = R.string.redbus_wallet), null, 2)
    )
    return listOfButtons
}

/**
 * Adds 20dp between the grouped toggle and the timeline, then hands the status, three nullable
 * times and three non-null names to RefundStatusDeciderItem in order. Only the grouped path uses
 * it.
 */
@Composable
fun updateView(
    status: Int,
    firstTime: String?,
    secondTime: String?,
    thirdTime: String?,
    cancelledComponentName: String,
    refundInitiatedComponentName: String,
    refundCreditedName: String
) {
    Spacer(modifier = Modifier.height(20.dp))

    RefundStatusDeciderItem(
        status,
        firstTime,
        secondTime,
        thirdTime,
        cancelledComponentName,
        refundInitiatedComponentName,
        refundCreditedName
    )
}
