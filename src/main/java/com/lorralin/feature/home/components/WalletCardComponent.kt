/*
 * Renders a home-screen wallet card from a wallet UI state. WalletCard reads the first wallet
 * entry and turns its second-based timestamps into Calendars. It then picks the expiry layout or
 * the creation layout, or draws nothing. ShowWalletCardView forwards to RWalletCardView, which
 * stacks a section title and an RWalletCard inside HomeContainerView. A tap goes through an
 * ActionProvider, which opens the wallet screen through the shared core communicator and then
 * reports a card-click event.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.cards.rWalletCard.RWalletCard
import com.belvalix.rubi.crystals.cards.rWalletCard.RWalletCardData
import com.belvalix.rubi.crystals.cards.rWalletCard.RWalletCardDesign
import com.belvalix.rubi.crystals.cards.rWalletCard.WalletCardAction
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.helpers.WalletCardUtils
import com.lorralin.feature.home.uiState.WalletDataHomeModel
import java.util.Calendar

/**
 * Looked up once when the file is first loaded and shared by every function here. The currency
 * prefix and navigation both read it, so a null instance makes the navigation call do nothing.
 */
private val coreCommunicator: CommunicatorValueProvider? =
    AppCommunicatorHelper.getCoreCommunicatorInstance()


/**
 * Builds the card from its texts and two local drawables, the wallet icon and the wallet
 * background. The card design is always created with true, and the click handler is built from the
 * same title and position that are logged on tap.
 */
@Composable
fun RWalletCardView(
    context: Context,
    walletTitle: String,
    position: Int,
    dateString: String?,
    title: String,
    subTitle: String,
    amount: String,
    eventProvider: BaseEventProvider
) {

    HomeContainerView {
        WalletTitle(walletTitle)
        val modifier = Modifier.padding(horizontal = 16.dp)
        // Arguments are positional, so their order must follow the RWalletCardData constructor:
        // date tag, title, subtitle, icon, background.
        val data = RWalletCardData(
            dateString,
            title,
            subTitle,
            RContent(RContentType.LOCAL_ID, com.lorralin.feature.home.R.drawable.wallet),
            RContent(RContentType.LOCAL_ID, com.lorralin.feature.home.R.drawable.wallet_bg)
        )
        RWalletCard(
            modifier,
            data,
            RWalletCardDesign(true),
            getWalletClickAction(walletTitle, position, context, eventProvider)
        )
    }
}

/**
 * Named-argument pass-through that only reorders parameters for RWalletCardView.
 */
@Composable
fun ShowWalletCardView(
    amount: String,
    walletTitle: String,
    dateString: String?,
    title: String,
    subTitle: String,
    context: Context,
    position: Int,
    eventProvider: BaseEventProvider

) {
    RWalletCardView(
        context = context,
        walletTitle = walletTitle,
        dateString = dateString,
        title = title,
        subTitle = subTitle,
        amount = amount,
        position = position,
        eventProvider = eventProvider
    )
}

/**
 * Only a Success state draws anything. Loading, Error and any other state compose nothing.
 */
@Composable
fun WalletCard(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    position: Int
) {
    val context = LocalContext.current

    when (uiState) {
        is GenericUIState.Success<*> -> {
            // Unchecked cast, so a Success carrying any other payload type throws a
            // ClassCastException here.
            val walletData = uiState.successData as WalletDataHomeModel
            // Only the first walletInfo entry is read. An empty list draws nothing.
            val walletAmount = walletData.wallets?.WalletInfo?.getOrNull(0)?.amount
            // A missing creation or expiry date returns from the composable early, so no card is
            // drawn. A missing amount still draws the card.
            val walletCreationDate =
                walletData.wallets?.WalletInfo?.getOrNull(0)?.creationDate ?: return
            val walletExpiryDate =
                walletData.wallets?.WalletInfo?.getOrNull(0)?.expirationDate ?: return
            // Wallet timestamps are in seconds
            val creationDate = Calendar.getInstance().apply {
                // Seconds to milliseconds, for example 1700000000 becomes 1700000000000.
                timeInMillis = walletCreationDate * 1000

            }
            val expiryDate = Calendar.getInstance().apply {
                timeInMillis = walletExpiryDate * 1000
            }

            // The currency symbol comes first, then a space, then the amount, for example a symbol
            // followed by " 50".
            val amountWithCurrency =
                "${coreCommunicator?.getCurrencyUnicode()} $walletAmount"
            // Expiry is tested first, so a wallet that meets both conditions shows the expiry
            // layout. A wallet that meets neither shows nothing.
            when {
                WalletCardUtils.isWalletExpiry(expiryDate) -> {
                    // Both messages format the raw seconds value. The heading uses "dd MMM yyyy"
                    // and the message uses "MMM dd, yyyy", so one date appears in two styles.
                    ShowWalletCardView(
                        walletTitle = walletData.header.sentenceCase(),
                        dateString = WalletCardUtils.walletExpiryTagText(expiryDate, context),
                        amount = amountWithCurrency,
                        title = stringResource(
                            com.lorralin.feature.home.R.string.wallet_expiry_heading,
                            amountWithCurrency,
                            WalletCardUtils.getWalletAmountExpiryDay(
                                walletExpiryDate,
                                "dd MMM yyyy"
                            )
                        ),
                        subTitle = stringResource(
                            com.lorralin.feature.home.R.string.wallet_expiry_msg,
                            WalletCardUtils.getWalletAmountExpiryDay(
                                walletExpiryDate,
                                "MMM dd, yyyy"
                            )
                        ),
                        context = context,
                        position = position,
                        eventProvider = eventProvider
                    )
                }

                // The creation layout passes a null date tag, so it has no expiry tag. The header
                // is passed uncased, but WalletTitle applies sentenceCase anyway.
                WalletCardUtils.isWalletCreation(creationDate) -> {
                    ShowWalletCardView(
                        walletTitle = walletData.header,
                        dateString = null,
                        amount = amountWithCurrency,
                        title = stringResource(
                            com.lorralin.feature.home.R.string.you_have_wallet,
                            amountWithCurrency
                        ),
                        subTitle = stringResource(
                            com.lorralin.feature.home.R.string.wallets_msg,
                            amountWithCurrency
                        ),
                        context = context,
                        position = position,
                        eventProvider = eventProvider
                    )
                }
            }
        }

        is GenericUIState.Loading -> {}

        is GenericUIState.Error<*> -> {
        }

        else -> {}
    }

}

/**
 * ignoreCapitalisation is set so the card keeps the sentence-cased text as given.
 */
@Composable
fun WalletTitle(
    walletTitle: String
) {
    RTitleCard(
        contentProperties = TitleContentProperties(
            title = TextDesignProperties(
                titleType = TitleStyle.LARGE,
            ),
            ignoreCapitalisation = true
        ),
        dataProperties = RTitleDataProperties(
            title = walletTitle.sentenceCase()
        )
    )
}

/**
 * Reacts only to WalletClicked and ignores every other action. It navigates first, then logs the
 * click with a fixed label, the card position, 0 and the wallet title.
 */
private fun getWalletClickAction(
    walletTitle: String,
    position: Int,
    context: Context,
    provider: BaseEventProvider
): ActionProvider {
    val action = object : ActionProvider {
        override fun performedAction(action: Action) {
            if (action is WalletCardAction.WalletClicked) {
                openClickAction(context)

                provider.cardClickedEvent(
                    "Wallet expiry_0",
                    position,
                    0,
                    walletTitle
                )
            }
        }
    }
    return action
}

/**
 * Does nothing when no core communicator was found.
 */
private fun openClickAction(context: Context) {
    coreCommunicator?.navigateToWalletActivity(context)
}
