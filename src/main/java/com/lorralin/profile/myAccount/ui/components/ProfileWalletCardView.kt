/*
 * Renders the profile wallet card from a generic UI state and crossfades when that state changes.
 * On success the payload is cast to UserWallet. An enabled wallet with data gets a balance card,
 * and a disabled wallet gets an unverified card that prompts mobile verification. Taps on either
 * card become actions passed to dispatch: the balance card opens the wallet screen, and the
 * unverified card asks for the verify-mobile bottom sheet. The balance card's bottom line comes
 * from getSnippetText.
 */
package com.lorralin.profile.myAccount.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.walletCard.ProfileWalletCard
import com.belvalix.rubi.common.gems.walletCard.ProfileWalletCardActions
import com.belvalix.rubi.common.gems.walletCard.WalletCardDataProperties
import com.belvalix.rubi.common.gems.walletCard.WalletCardDesignProperties
import com.belvalix.rubi.common.gems.walletCard.WalletCardType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.profile.WalletOfferResponse
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.entities.actions.ProfileNavigationActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.UserWallet
import com.lorralin.profile.myAccount.entities.states.UserWalletData
import com.lorralin.profile.myAccount.helper.ProfileUtils

@Composable
internal fun ProfileWalletCardView(uiState: GenericUIState, dispatch: (Action) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // The content lambda receives the target state as it, so each branch reads that value
        // rather than the outer uiState, which keeps outgoing content correct during the fade.
        AnimatedContent(uiState, transitionSpec = { fadeIn().togetherWith(fadeOut()) }, label = "") {
            when (it) {
                is GenericUIState.Success<*> -> {
                    // The Success payload must be a UserWallet; any other payload type makes this
                    // cast throw at composition.
                    val wallet = it.successData as UserWallet
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.Top) {

                        // An enabled wallet whose walletData is null shows only the empty padded
                        // column, with no card.
                        if (wallet.isEnabled) {
                            val data = wallet.walletData
                            data?.let {
                                ShowWalletCard(it, dispatch)
                            }
                        } else {
                            ShowVerifyWalletCard(dispatch)
                        }
                    }
                }

                GenericUIState.Loading -> {

                }

                is GenericUIState.Error<*> -> {

                }
            }

        }
    }
}

@Composable
private fun ShowVerifyWalletCard(dispatch: (Action) -> Unit) {
    ProfileWalletCard(
        WalletCardType.UNVERIFIED,
        WalletCardDataProperties(
            title = AppUtils.getStringResource(R.string.wallet_inactive_text),
            handleIcon = RContent(RContentType.LOCAL_ID, R.drawable.ic_logo_redbus_profile),
            ctaText = AppUtils.getStringResource(R.string.verify_mobile_number),

            ), WalletCardDesignProperties()

    ) {
        // A tap on the card body and a tap on its CTA both request the verification sheet; every
        // other card action is ignored.
        when (it) {
            is ProfileWalletCardActions.OnCardClick, is ProfileWalletCardActions.OnCtaClick -> {
                dispatch(ProfileScreenAction.ShowVerifyMobileBottomSheet(true))
            }
            else -> {}
        }
    }
}

@Composable
private fun ShowWalletCard(data: UserWalletData, dispatch: (Action) -> Unit) {
    // This is recomputed on every recomposition. When no offer qualifies it yields null, so the
    // card gets no bottom snippet.
    val validity = getSnippetText(data.offerData)
    ProfileWalletCard(
        WalletCardType.BASIC,
        WalletCardDataProperties(
            title = ProfileUtils.getProfileWalletCardBalanceTitle(data.totalBalance),
            subTitle = AppUtils.getStringResource(R.string.wallet_balance_text),
            bottomSnippetText = validity,
            handleIcon = RContent(RContentType.LOCAL_ID, R.drawable.ic_logo_redbus_profile)
        ), WalletCardDesignProperties()

    ) {
        // Only a tap on the card body navigates; any other action is dropped.
        when (it) {
            is ProfileWalletCardActions.OnCardClick -> {
                dispatch(ProfileNavigationActions.OpenWalletScreen)
            }
            else -> {}
        }
    }
}

// Expiry line for the offer closest to expiring, or null when there are no offers.
@Composable
private fun getSnippetText(offerData: List<WalletOfferResponse>?): String? {
    var validity: String? = null
    offerData?.let {
        // An empty list skips the helper entirely, so validity stays null.
        if (it.isNotEmpty()) {

            // The helper returns a pair or null. Its first value goes through the same balance
            // formatter as the card title, and its second is inserted into the expiry string
            // unchanged.
            val offerDetails = ProfileUtils.getOfferDetailsClosestExpiryDate(it)

            // If the helper finds no offer, validity keeps its initial null even though the list
            // was non-empty.
            if (offerDetails != null) {
                validity = AppUtils.getStringResource(
                    R.string.wallet_offer_expiry_text,
                    ProfileUtils.getProfileWalletCardBalanceTitle(offerDetails.first),
                    offerDetails.second
                )
            }
        }
    }
    return validity
}
