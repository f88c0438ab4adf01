/*
 * Renders the wallet summary card on the profile wallet screen from a generic UI state.
 * WalletCardView shows a loader while loading and, on success, hands WalletDataInfo to WalletCard.
 * WalletCard builds the card data: the total balance as plain and styled titles, an optional
 * offer-expiry snippet, and extra info lines that depend on pointModeState. In points mode the
 * card gets one currency-info line and no action handler. Otherwise it lists the cash and offer
 * balances, and an info click dispatches a navigation action that opens the cash info bottom
 * sheet.
 */
package com.lorralin.profile.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.walletCard.ProfileWalletCard
import com.belvalix.rubi.common.gems.walletCard.ProfileWalletCardActions
import com.belvalix.rubi.common.gems.walletCard.ProfileWalletCardLoader
import com.belvalix.rubi.common.gems.walletCard.WalletCardDataProperties
import com.belvalix.rubi.common.gems.walletCard.WalletCardDesignProperties
import com.belvalix.rubi.common.gems.walletCard.WalletCardType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.helper.ProfileUtils
import com.lorralin.profile.wallet.entities.action.WalletNavigationActions
import com.lorralin.profile.wallet.entities.states.WalletDataInfo
import com.lorralin.profile.wallet.entities.states.WalletScreenState
import com.lorralin.profile.wallet.helper.getWalletCardBalanceTitle

@Composable
internal fun WalletCardView(
    walletUiState: GenericUIState,
    pointModeState: Boolean,
    dispatch: (Action) -> Unit,
    state: WalletScreenState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.localColors.background)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // On success the payload is cast straight to WalletDataInfo. Any state other than Success
        // or Loading leaves the column empty.
        when (walletUiState) {
            is GenericUIState.Success<*> -> WalletCard((walletUiState.successData as WalletDataInfo), pointModeState, dispatch, state)
            is GenericUIState.Loading -> ProfileWalletCardLoader(false)
            else -> {}
        }
    }
}

@Composable
private fun WalletCard(
    info: WalletDataInfo,
    pointModeState: Boolean,
    dispatch: (Action) -> Unit,
    state: WalletScreenState
) {
    // The snippet is built only when offers is non-empty and the closest-expiry lookup returns a
    // pair. Otherwise it stays null and the card gets no bottom snippet. The pair's first value is
    // formatted as a balance, and its second value is passed unchanged into the expiry string.
    val offerExpiryDetails = if (info.offers.isNullOrEmpty().not()) {
        ProfileUtils.getOfferDetailsClosestExpiryDate(info.offers)?.let {
            AppUtils.getStringResource(
                R.string.wallet_offer_expiry_text,
                getWalletCardBalanceTitle(
                    it.first,
                    pointModeState
                ), it.second
            )
        }
    } else null
    // The total balance is formatted twice: once as the plain title and once passed through
    // getWalletTitleInPoints for the styled title.
    ProfileWalletCard(
        cardType = WalletCardType.INFO,
        data = WalletCardDataProperties(
            title = getWalletCardBalanceTitle(
                info.totalBalance,
                pointModeState
            ),
            annotatedTitle = getWalletTitleInPoints(
                getWalletCardBalanceTitle(
                    info.totalBalance,
                    pointModeState
                )
            ),
            subTitle = AppUtils.getStringResource(R.string.wallet_balance_text),
            bottomSnippetText = offerExpiryDetails,
            additionalInfoText = if (pointModeState) arrayListOf(
                AnnotatedString(
                    AppUtils.getStringResource(
                        R.string.point_currency_info,
                        CurrencyUtils.getCurrencySymbol()
                    )
                )
            ) else arrayListOf<AnnotatedString>().apply {
                // Only positive balances produce a line. With coreBalance 0 and offerBalance 50,
                // the list holds just the offer line. If both are zero or less, ifEmpty turns the
                // list into null and no additional info is shown.
                if (info.coreBalance > 0) add(
                    buildAnnotatedString {
                        // The label comes from the string resource, and the amount is appended
                        // after it in a separate span. This way only the number gets the medium
                        // weight.
                        append(
                            AppUtils.getStringResource(
                                R.string.your_cash_text,
                                ""
                            )
                        )
                        // The point flag is passed as false because this branch runs only when
                        // points mode is off, so amounts are formatted as cash.
                        withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                            append(
                                getWalletCardBalanceTitle(
                                    info.coreBalance,
                                    false
                                )
                            )
                        }
                    })
                // This mirrors the cash line but uses the offer balance and its own label
                // resource.
                if (info.offerBalance > 0) add(
                    buildAnnotatedString {
                        append(
                            AppUtils.getStringResource(
                                R.string.offer_cash_text,
                                ""
                            )
                        )
                        withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                            append(
                                getWalletCardBalanceTitle(
                                    info.offerBalance,
                                    false
                                )
                            )
                        }
                    })
            }.ifEmpty { null },
            handleIcon = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_logo_redbus_profile
            )
        ),
        design = WalletCardDesignProperties(
            isCurrencyPointsEnabled = pointModeState
        ),
        actions = if (pointModeState) null else { { action ->
            when (action) {
                is ProfileWalletCardActions.OnInfoClick -> dispatch(
                    WalletNavigationActions.OpenCashInfoBottomSheet
                )

                else -> {}
            }
        } })
}

// Amount before the points label in large bold text, followed by the label itself
@Composable
fun getWalletTitleInPoints(text: String): AnnotatedString {
    // This is the points label the balance text is split on.
    val data =
        AppUtils.getStringResource(com.lorralin.core.resource.R.string.points_text)
    return buildAnnotatedString {
        // substringBefore returns the whole text when the label is absent. For "120 Points" with
        // label "Points", "120 " is drawn bold at 28sp. If the text starts with the label, the
        // amount part is empty and this span is skipped.
        if (text.substringBefore(data).isNotEmpty()) withStyle(
            SpanStyle(
                color = RColor.PRIMARYTEXT.getColor(),
                fontWeight = FontWeight.Bold,
                fontSize = 28.sp
            )
        ) { append(text.substringBefore(data)) }
        // The label is always appended in smaller secondary text, even when the input text did not
        // contain it.
        withStyle(
            SpanStyle(
                color = RColor.SECONDARYTEXT.getColor(),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp
            )
        ) { append(data) }
    }
}
