/*
 * Renders a modal bottom sheet that breaks a wallet balance into its total, core cash and offer
 * cash, driven by SrpScreenState. WalletDetailsCardBottomSheet collects the state flow and
 * composes the sheet only while the "openWalletCardBottomSheet" entry in bottomSheetState is true.
 * It fills the sheet through WalletDetailsSheetContent once walletBalanceModel is non-null. That
 * content shows a looping Lottie animation, TotalAmountView, and up to two
 * WalletBalanceDetailsSection rows. Closing the sheet first animates it hidden and only then
 * dispatches UpdateBottomSheetState with isShown false, so the state flag is cleared after the
 * sheet has left the screen.
 */
package com.lorralin.feature.srp.country.latam.components.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.wallet.WalletBalanceResponse
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.latam.helper.LatamUtils
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Lays out one balance line: header, description and an optional expiry note stacked on the left,
 * and the preformatted amount on the right. The leading spacer is emitted into the caller's
 * layout, so it adds a 20dp vertical gap only when the parent stacks vertically, as the Column in
 * WalletDetailsSheetContent does.
 */
@Composable
fun WalletBalanceDetailsSection(
    header: String,
    description: String,
    amount: String,
    expiryAmount:String?,
    expiryDate :String?,
    currency:String
) {
    Spacer(modifier = Modifier.height(20.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.Top
    ) {

        // weight(1f) gives the text column all width left after the amount and the 16dp gap, so a
        // long description wraps instead of pushing the amount off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            // Header Text
            RText(
                text = header,
                style = MaterialTheme.localTypography.subhead_m
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Description Text
            RText(
                text = description,
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.subhead_r
            )

            // The expiry note appears only when both expiryDate and expiryAmount are non-null and
            // non-empty. If either is missing, the section shows just header and description. For
            // example, currency "MXN" and expiryAmount "50" give "MXN 50" as the first format
            // argument, with the date as the second.
            if (!expiryDate.isNullOrEmpty() && !expiryAmount.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                //Expiry Text
                RText(
                    text = String.format(stringResource(R.string.offer_expires_on), currency + " " + expiryAmount, expiryDate),
                    color = RColor.DESTRUCTIVE.getColor(),
                    style = MaterialTheme.localTypography.footnote_r
                )
            }
        }

        // Keeps at least 16dp between the text column and the amount even when the description
        // fills its weighted width.
        Spacer(modifier = Modifier.width(16.dp))

        // Amount Text
        RText(
            text = amount,
            style = MaterialTheme.localTypography.body_b
        )
    }
}

/**
 * Main composable function for displaying the WalletDetailsCardBottomSheet.
 *
 * This bottom sheet shows wallet balance details including total balance,
 * core cash, and offer cash with their expiry information.
 *
 * @param getState State provider function for accessing current screen state
 * @param states Flow of screen states for reactive UI updates
 * @param dispatch Action dispatcher for triggering state changes
 */
@Composable
fun WalletDetailsCardBottomSheet(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit
) {
    // The scope is tied to this composition and is needed to call the suspending hide() from the
    // non-suspending action callback.
    val scope = rememberCoroutineScope()

    // Collect state changes
    val state = states.collectAsStateWithLifecycle(getState())

    // Initialize modal bottom sheet state
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Only show the sheet if it's marked as visible in the state
    if (state.value.bottomSheetState["openWalletCardBottomSheet"] == true) {
        // The sheet is skip-partially-expanded, so it opens straight to full height, and its close
        // button is enabled.
        RModalBottomSheet(
            sheetState = modalBottomSheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = stringResource(R.string.wallet_details)
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = true,
                contentPadding = true,
                disableHeaderDivider = true
            ),
            provider = object : ActionProvider {
                // Title taps, close taps, action taps and dismiss requests all take the same close
                // path. Any other action type is ignored.
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    when (action) {
                        is TitleActionProvider.ActionClicked,
                        is BottomSheetAction.BottomSheetCloseTap,
                        is BottomSheetAction.BottomSheetActionTap,
                        is BottomSheetAction.BottomSheetDismissRequest -> {
                            // hide() runs first so the sheet animates out before the state flag is
                            // cleared. Clearing the flag first would drop RModalBottomSheet from
                            // composition mid-animation.
                            scope.launch {
                                modalBottomSheetState.hide()
                            }.invokeOnCompletion {
                                // invokeOnCompletion also runs when the launch is cancelled. This
                                // check dispatches only if the sheet really ended hidden;
                                // otherwise the flag stays true and the sheet stays composed.
                                if (!modalBottomSheetState.isVisible) {
                                    // Setting the flag to false makes the next state emission fail
                                    // the visibility check above, which removes the sheet from
                                    // composition.
                                    dispatch(
                                        SrpScreenAction.UpdateBottomSheetState(
                                            isShown = false,
                                            sheetType = "openWalletCardBottomSheet"
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            },
            content = {
                state.value.walletBalanceModel?.let { walletBalanceResponse ->
                    WalletDetailsSheetContent(walletBalanceResponse)
                }
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun BottomSheetPreview() {
}


/**
 * Shows a rounded, filled card with the total wallet balance label on the left. The weighted
 * spacer pushes the already formatted totalBalance string to the right edge.
 */
@Composable
fun TotalAmountView(totalBalance: String) {
    // Main container with rounded corners and background color
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium) // Rounded corners from theme
            .background(RColor.BACKGROUND.getColor()),
        contentAlignment = Alignment.Center
    ) {
        // Content row with padding for spacing inside the container
        Row(
            modifier = Modifier.padding(
                horizontal = 12.dp, // Horizontal padding matching section width
                vertical = 8.dp     // Slightly smaller vertical padding
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // "Total Wallet Balance" label on the left side
            RText(
                text = stringResource(R.string.total_wallet_balance),
                style = MaterialTheme.localTypography.subhead_m // Medium subhead typography
            )
            // Flexible spacer pushes the balance amount to the right edge
            Spacer(modifier = Modifier.weight(1f))
            // Total balance amount display with bold styling
            RText(
                text = totalBalance,
                style = MaterialTheme.localTypography.title2_b // Bold title typography for emphasis
            )
        }
    }
}

/**
 * Builds the sheet body for one WalletBalanceResponse. The total is always shown, while the core
 * and offer sections each appear only when their balance is above zero.
 */
@Composable
private fun WalletDetailsSheetContent(response: WalletBalanceResponse) {
    // Lottie Animation
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.refund_wallet))
    // IterateForever keeps the progress value looping for as long as this content stays composed.
    val progress by animateLottieCompositionAsState(
        composition, iterations = LottieConstants.IterateForever
    )
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .testTag("SrpWalletBsId"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(56.dp),
            renderMode = RenderMode.AUTOMATIC
        )

        Spacer(modifier = Modifier.height(16.dp))


        // The total is shown whatever its value and is built as the currency, a space and the
        // balance's string form.
        TotalAmountView("${response.currency} ${ response.totalBalance}")

        // Core Cash Section
        if ((response.coreBalance ?: 0.0) > 0) {
            // Reached only when coreBalance is above zero; a null coreBalance counts as 0.0 and
            // hides the section. The amount uses the Double's default string form, so 100.0
            // displays as "MXN 100.0" for currency "MXN". Core cash never shows an expiry note.
            WalletBalanceDetailsSection(
                header = stringResource(R.string.wallet_your_cash),
                description = stringResource(R.string.core_cash_description),
                amount ="${response.currency} ${ response.coreBalance}",
                expiryDate = null,
                expiryAmount =null,
                currency = response.currency
            )
        }

        // Offer Cash Section
        if ((response.offerBalance ?: 0.0) > 0.0) {

            // The helper's result is read as a pair: first is passed as the expiry amount and
            // second as the expiry date. A null result leaves both null, so no expiry note is
            // shown.
            val soonerExpiryOffer =
                LatamUtils.getOfferDetailsSoonerExpiryDate(offers = response.offers)
            // Shown only when offerBalance is above zero, with null treated as 0.0.
            WalletBalanceDetailsSection(
                header = stringResource(R.string.offer_cash),
                description = stringResource(R.string.offer_cash_short_description),
                amount = "${response.currency} ${response.offerBalance}",
                expiryDate = soonerExpiryOffer?.second,
                expiryAmount = soonerExpiryOffer?.first,
                currency = response.currency
            )
        }
    }
}
