/*
 * Builds the manual-payment voucher screen in Compose. VoucherManualContent lays out a scrolling
 * list with the payment-details card from ManualPaymentComponent, the trip summary card from
 * ReviewBookingCard, an optional how-to-pay web view and an optional self-help block, and pins the
 * pay-now button below the list. Every user interaction leaves through the single dispatch
 * callback as an Action: copy to clipboard, navigation or analytics. The only state these
 * composables keep is remembered interaction sources and a click lambda. The UI state arrives
 * nullable, so fields are read with safe calls and a missing section is skipped or shown with
 * empty text.
 */
package com.lorralin.feature.payment.offlinevouchers.ui.vietQR

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.apprating.withRoundedBackground
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.cardBackground
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.payment.JourneyDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.countryscreen.PaymentOneWayTripView
import com.lorralin.feature.payment.offlinevouchers.actions.VoucherNavigationAction
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState
import com.lorralin.feature.payment.offlinevouchers.entities.data.VoucherItemType
import com.lorralin.feature.payment.offlinevouchers.ui.HowItWorksWebViewComponent
import com.lorralin.feature.payment.offlinevouchers.ui.PayNowVoucherButton
import com.lorralin.feature.payment.offlinevouchers.ui.PayViaComponent
import com.lorralin.feature.payment.offlinevouchers.ui.SelfHelpComponent
import com.lorralin.redpay.corev2.ui.components.CustomDivider

/**
 * Emits a spacer, an optional pay-via block and the details card straight into the caller's
 * layout, with no wrapping container of its own.
 */
@Composable
fun ManualPaymentComponent(
    dispatch: (Action) -> Unit,
    voucherUIState: OrderDetailsUIState.VoucherDetailsUIState?
) {
    // Read during composition so the copy action can carry a Context to reach the clipboard.
    val context = LocalContext.current
    // Remembered so the card keeps one interaction source across recompositions, and with it the
    // press state that cardBaseContainer tracks.
    val interactionSource = remember { MutableInteractionSource() }
    Spacer(Modifier.height(16.dp))
    // The pay-via block is shown only when the state and its payViaDetails are both non-null.
    voucherUIState?.payViaDetails?.let {
        PayViaComponent(it)
    }
    // Modifiers apply in order, so the 16dp padding comes first and the shadow, card background
    // and rounded white fill are drawn inside that inset.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .cardBaseContainer(
                interactionSource, shadowProperties = MaterialTheme.localShadow.level_2
            )
            .cardBackground()
            .withRoundedBackground(
                16.dp, RColor.FULLWHITE.getColor()
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When the state is null, the title and subtitle fall back to empty strings, so the card
        // header still renders without text.
        RTitle(
            properties = TitleContentProperties(
                leadingIcon = voucherUIState?.logo
            ),
            dataProperties = RTitleDataProperties(
                title = voucherUIState?.headerTitle.orEmpty(),
                subTitle = voucherUIState?.subTitle.orEmpty()
            )
        )

        // The index is used only to decide where dividers go. A null state or null list draws no
        // rows.
        voucherUIState?.voucherItems?.forEachIndexed { index, item ->
            RListItem(
                properties = RowContentProperties(
                    actionType = ActionType.CUSTOM,
                    trailingComposable = {
                        if (item.isCopyEnabled) {
                            // The copy icon appears only for items with isCopyEnabled. Other rows
                            // get an empty trailing slot.
                            Column(verticalArrangement = Arrangement.Center) {
                                // A tap copies the item's title, not its subtitle. A null title is
                                // sent as an empty string.
                                RIcon(
                                    painter = painterResource(id = R.drawable.rubi_ic_content_copy_icon),
                                    contentDescription = "content_copy_icon", modifier = Modifier.clickable {
                                        dispatch.invoke(
                                            VouchersScreenActions.VoucherOrderDetailsAction.CopyToClipBoardAction(
                                                context,
                                                item.title.orEmpty()
                                            )
                                        )
                                    }
                                )
                            }
                        }
                    },
                    titleTextStyle = RTextDesignProperties(
                        textType =
                            if (item.type == VoucherItemType.AMOUNT)
                                RLocalTypography.body_b else
                                RLocalTypography.body_m
                    )
                ),
                dataProperties = ListItemDataProperties(
                    title = item.title,
                    annotatedTitle = item.subTitle?.let { AnnotatedString(it) },
                    overLineText = item.overLine
                )
            )
            // Draws a divider only between rows. With 3 items, indexes 0 and 1 get one and index 2
            // does not. voucherUIState is known to be non-null here because the loop only runs
            // after the safe-call chain succeeded.
            if (index < voucherUIState.voucherItems.size - 1) {
                CustomDivider(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }

        // Comparing to true treats a null state, null bank details, null list and empty list alike
        // as false. Inside the block, the smart cast allows plain access to bankDetailsUIState.
        if (voucherUIState?.bankDetailsUIState?.bankData?.isNotEmpty() == true) {
            RBaseDivider()
            SupportedBanksSection(
                dispatch = dispatch,
                bankData = voucherUIState.bankDetailsUIState
            )
        }
    }
}

/**
 * Shows a trip summary card for the onward journey, with a link that dispatches navigation to the
 * order-details screen.
 */
@Composable
fun ReviewBookingCard(
    dispatch: (Action) -> Unit,
    onwardJourneyDetails: JourneyDetails?,
) {
    // Kept per card so this card's press state is separate from the details card's.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .cardBaseContainer(
                interactionSource, shadowProperties = MaterialTheme.localShadow.level_2
            )
            .cardBackground()
            .withRoundedBackground(
                16.dp, RColor.FULLWHITE.getColor()
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Missing fields become empty strings, so the text never shows "null". For example,
        // seatCount 2 and travelsName "X" give "2 · X ", and both null give " · ". The trailing
        // space is always present.
        RTitle(
            dataProperties = RTitleDataProperties(
                title = AppUtils.getStringResource(R.string.review_booking),
                subTitle = "${onwardJourneyDetails?.seatCount ?: ""} \u00b7 ${onwardJourneyDetails?.travelsName ?: ""} "
            ),
            properties = TitleContentProperties(
                titleStyle = RTextDesignProperties(
                    textType = RLocalTypography.title2_b
                )
            )
        )
        RBaseDivider()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Source and destination are joined by an arrow, with the same empty-string fallback
            // for a missing city.
            RText(
                "${onwardJourneyDetails?.sourceCityName ?: ""} \u2192 ${onwardJourneyDetails?.destinationCityName ?: ""}",
                style = MaterialTheme.localTypography.subhead_r
            )
            // The boarding date is made non-null here, but the boarding time is passed on as
            // possibly null.
            PaymentOneWayTripView(
                onwardJourneyDetails?.boardingDate.orEmpty(),
                onwardJourneyDetails?.boardingTime
            )
        }

        Column(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The onClick lambda is remembered and keyed on dispatch, so the button gets the same
            // instance across recompositions until dispatch changes.
            RTextButton(
                buttonText = AppUtils.getStringResource(R.string.viet_view_details),
                color = RColor.LINK,
                onClick = remember(dispatch) {
                    {
                        dispatch(VoucherNavigationAction.OrderDetailsScreenAction)
                    }
                }
            )
        }
    }
}

/**
 * Screen root: a weighted lazy list of sections above a fixed pay-now button, with analytics
 * events dispatched as sections enter composition.
 */
@Composable
fun VoucherManualContent(
    dispatch: (Action) -> Unit,
    voucherDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState?,
    orderDetailsUIState: OrderDetailsUIState?
) {
    // Keyed on Unit, so the "section loaded" event fires once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        dispatch(
            VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherSectionLoaded(
                eventName = "Voucher Manual section loaded"
            )
        )
    }
    // Bottom arrangement together with the list's weight(1f) makes the list fill the leftover
    // height, which keeps the pay-now button at the bottom edge.
    Column(
        verticalArrangement = Arrangement.Bottom
    ) {

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(RColor.BACKGROUND.getColor()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each section is its own lazy item, so it is composed only when it is near the
            // viewport.
            item {
                ManualPaymentComponent(dispatch = dispatch, voucherUIState = voucherDetailsUIState)
            }
            item {
                ReviewBookingCard(
                    dispatch,
                    onwardJourneyDetails = orderDetailsUIState?.onwardJourneyDetails
                )
            }
            item {
                // The how-to-pay section and its analytics event exist only when a URL is present.
                // Because the effect lives inside a lazy item, it can fire again if the item
                // leaves composition while scrolled away and later returns.
                voucherDetailsUIState?.howItWorksStepsData?.howItWorksOtherBankUrl?.let { Url ->
                    LaunchedEffect(Unit) {
                        dispatch(
                            VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherHowToPay(
                                eventName = "Voucher Manual how to pay"
                            )
                        )
                    }
                    // The title is a format string filled with the manual-payment label.
                    HowItWorksWebViewComponent(
                        title = AppUtils.getStringResource(
                            R.string.how_to_pay_with_s_bank,
                            AppUtils.getStringResource(R.string.viet_manual)
                        ),
                        bankUrl = Url
                    )
                }
            }
            item {
                // Self-help is shown only when the flag is true. A null state or null flag hides
                // it.
                if (voucherDetailsUIState?.isShowSelfHelp == true) {
                    Column(
                        modifier = Modifier.padding(vertical = 16.dp),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // The instrument name prefers subTitle and falls back to
                        // paymentDisplayName. It may still be null if both are missing.
                        SelfHelpComponent(
                            dispatch = dispatch,
                            instrumentName = voucherDetailsUIState.subTitle ?:
                            voucherDetailsUIState.paymentDisplayName,
                            selfHelpInfoText = voucherDetailsUIState.selfHelpInfo
                        )
                    }
                }
            }
        }
        // Placed outside the LazyColumn, so the button stays visible while the list scrolls. It
        // uses the same subTitle-then-paymentDisplayName fallback, and that name is null when the
        // state is null.
        PayNowVoucherButton(
            dispatch = dispatch, modifier = Modifier.advancedShadow(
                shadowProperties = MaterialTheme.localShadow.level_3
            ).background(
                RColor.FULLWHITE.getColor()
            ),
            instrumentName = voucherDetailsUIState?.subTitle
                ?: voucherDetailsUIState?.paymentDisplayName
        )
    }
}
