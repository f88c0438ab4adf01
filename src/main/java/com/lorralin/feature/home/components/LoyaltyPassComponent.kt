/*
 * Renders the loyalty pass section of the home screen from a generic UI state. LoyaltyPassCareView
 * picks the state branch and, on success, passes a LoyaltyPassHomeModel to LoyaltyPassView.
 * LoyaltyPassView derives the ride counts, savings text and expiry date from the model's pass
 * data. It then draws a large title card followed by RLoyaltyCardPreview, which maps those values
 * onto string resources and an RLoyaltyCard.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.cards.loyalty.pass.LoyaltyData
import com.belvalix.rubi.crystals.cards.loyalty.pass.LoyaltyDesign
import com.belvalix.rubi.crystals.cards.loyalty.pass.PrimaryData
import com.belvalix.rubi.crystals.cards.loyalty.pass.RLoyaltyCard
import com.belvalix.rubi.crystals.cards.loyalty.pass.SecondaryData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.LoyaltyPassHomeModel

private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()


/**
 * Only the Success branch draws anything; Error and Loading emit no UI, so the section stays empty
 * in those states.
 */
@Composable
fun LoyaltyPassCareView(uiState: GenericUIState,eventProvider: BaseEventProvider){
    when(uiState) {
        is GenericUIState.Success<*> -> {
            // The success payload is cast directly, so it must be a LoyaltyPassHomeModel.
            val model = uiState.successData as LoyaltyPassHomeModel
                LoyaltyPassView(model = model)
        }

        is GenericUIState.Error<*> -> {

        }
        is GenericUIState.Loading -> {

        }
    }
}

/**
 * The rides text receives remaining then total, for example 3 and 10. The footer flag is true only
 * when savingsText is non-null, so the empty-string fallback is used only when the footer is
 * hidden.
 */
@Composable
fun RLoyaltyCardPreview(
    totalPasses: Int,
    remainingPasses: Int,
    validity: String,
    savingsText: String?
) {

    RLoyaltyCard(
        modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
        data = LoyaltyData(
            cardTitle = stringResource(id = R.string.loyalty_pass),
            primaryData = PrimaryData(
                title = stringResource(id = R.string.validity_title),
                details = validity

            ),
            secondaryData = SecondaryData(
                title = stringResource(id = R.string.rides_left_title),
                details = stringResource(id = R.string.rides_left, remainingPasses, totalPasses)
            ),
            footer = stringResource(id = R.string.loyalty_pass_footer, savingsText ?: ""),

            ),
        design = LoyaltyDesign(
            footer = savingsText != null,
            image = RContent(type = RContentType.LOCAL_ID, source = R.drawable.loyalty_pass_logo)
        )
    )
}

@Composable
fun LoyaltyPassView(model: LoyaltyPassHomeModel) {
    val loyaltyPass = model.loyaltyPassData
    // With no pass data, both the total and the remaining count show as 0.
    val totalPasses = loyaltyPass?.noOfPassAlloted ?: 0
    val remainingPasses = if (loyaltyPass != null) {
        // This difference is not clamped: 10 allotted and 7 redeemed gives 3, while 5 allotted and
        // 7 redeemed gives -2.
        loyaltyPass.noOfPassAlloted - loyaltyPass.noOfPassRedeemed
    } else {
        0
    }
    val totalSavings = loyaltyPass?.totalSavings
    // Formatting runs even without savings, using 0.0 when totalSavings is null.
    val formattedSavings = CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimalsV2(totalSavings?.toDouble() ?: 0.0)
    // Savings are shown only when there is a non-zero amount
    val savingsText = if (totalSavings != null && totalSavings != 0f) formattedSavings else null

    // A missing expiry passes epoch 0L to the formatter with the day-month-year pattern.
    val validity = DateUtils.convertEpoch(loyaltyPass?.expiresOnInEpoch ?: 0L, "dd-MMM-yyyy")

    HomeContainerView(
        modifier = Modifier
    ) {
        // The second title data argument is passed as null.
        RTitleCard(
            contentProperties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                )
            ),
            dataProperties  = RTitleDataProperties(
                title = stringResource(id = R.string.loyalty_pass),
                null
            ),
        )


        RLoyaltyCardPreview(
            totalPasses = totalPasses,
            remainingPasses = remainingPasses,
            savingsText = savingsText,
            validity = validity
        )
    }


}
