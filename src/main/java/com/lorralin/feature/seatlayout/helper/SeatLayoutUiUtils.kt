/*
 * Helpers for the seat layout bottom sheet and its discount text. Saver and rememberSheetState
 * build a SheetState that survives recreation by saving only its current SheetValue.
 * onSheetStateChanged moves that sheet from a coroutine scope. getBottomSheetHeight picks the tray
 * height from the selection, deal and service flags, and getCampaignDesc uses decimalFormatted to
 * build the discount label.
 */
package com.lorralin.feature.seatlayout.helper

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorralin.core.promo.ui.getCurrency
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.areAllMapsEmpty
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.hasAnyNonEmptyMap
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.bottomTrayHeight
import com.lorralin.feature.seatlayout.bottomTrayHeightDealExtended
import com.lorralin.feature.seatlayout.bottomTrayHeightExpanded
import com.lorralin.feature.seatlayout.bottomTrayHeightExtended
import com.lorralin.feature.seatlayout.entities.general.RedDealInfoState
import com.lorralin.feature.seatlayout.entities.states.NoSeatLayoutData
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatItem
import java.text.DecimalFormat
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal object SeatLayoutUiUtils {

    /**
     * Restore rebuilds the sheet from the saved value plus these arguments, so they must match the
     * ones used when the sheet was first created.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    fun Saver(
        skipPartiallyExpanded: Boolean,
        confirmValueChange: (SheetValue) -> Boolean,
        skipHiddenState: Boolean = false,
        density: Density
    ): Saver<SheetState, SheetValue> = androidx.compose.runtime.saveable.Saver(
        save = { sheetState -> sheetState.currentValue },
        restore = { savedValue ->
            SheetState(
                skipPartiallyExpanded,
                density,
                initialValue = savedValue,
                confirmValueChange = confirmValueChange,
                skipHiddenState = skipHiddenState
            )
        }
    )

    /**
     * Shows up to two fraction digits and forces none, so 10f gives "10", 12.5f gives "12.5" and
     * 3.456f gives "3.46"; grouping follows the default locale.
     */
    fun decimalFormatted(num: Float): String =
        DecimalFormat().apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 0
        }.format(num)

    fun getBottomSheetHeight(
        isBTTSheetExpanded: Boolean,
        isDealShown: Boolean,
        selectedSeatList: ImmutableList<ImmutableMap<String, SelectedSeatItem>>,
        noSeatLayoutData: NoSeatLayoutData?,
        redDealInfoState: RedDealInfoState?,
        savedAmount: Float = 0F,
        isConnectingService: Boolean
    ): Dp {
        val boxed = 266.dp
        // The first matching branch wins, so an expanded sheet overrides every other case.
        return when {
            // The 266 dp box needs an enhanced red deal with positive savings, plus either
            // selected seats or a connecting service with all maps empty; with zero savings, a
            // connecting service falls through to the extended height.
            isBTTSheetExpanded -> bottomTrayHeightExpanded
            (selectedSeatList.hasAnyNonEmptyMap() || (isConnectingService && selectedSeatList.areAllMapsEmpty())) && redDealInfoState is RedDealInfoState.EnhancedRedDealInfo &&
                    savedAmount > 0F -> boxed

            isConnectingService -> bottomTrayHeightExtended
            // The base height is used only when no seats are selected and no no-seat data is
            // present.
            selectedSeatList.isEmpty()
                    && noSeatLayoutData == null -> bottomTrayHeight

            isDealShown -> bottomTrayHeightDealExtended

            else -> bottomTrayHeightExtended
        }
    }

    fun getCampaignDesc(
        discountType: String?,
        discountUnit: Float,
        rtoDiscountType: Int,
        rtoOffer: String?,
        campaignDesc: String?
    ): String {
        return when {
            // Falls back to the RTO offer when discountType is null or empty, or discountUnit is
            // not above zero (0 and NaN both qualify).
            discountType.isNullOrEmpty().or(!(discountUnit > 0)) -> {
                // In the RTO codes, 2 is a currency amount and 1 a percentage; rtoDiscountType 1
                // with offer "20" gives "20% " followed by the text_off string, which is empty
                // without a context.
                when (rtoDiscountType.toString()) {
                    "2" -> "${
                        CurrencyUtils.getCountryFareFormat(
                            rtoOffer ?: "NA",
                            getCurrency()
                        )
                    } ${AppUtils.appContext?.getString(R.string.text_off) ?: ""}"
                    "1" -> "${rtoOffer ?: "NA"}% ${
                        AppUtils.appContext?.getString(
                            R.string.text_off
                        ) ?: ""
                    }"
                    else -> {
                        campaignDesc ?: "NA"
                    }
                }
            }

            else -> {
                // These codes are the reverse of the RTO ones: "1" is a currency amount and "2" a
                // percentage, so "2" with 12.5 gives "12.5% " followed by the text_off string.
                when (discountType) {
                    "1" -> "${
                        CurrencyUtils.getCountryFareFormat(
                            decimalFormatted(discountUnit),
                            getCurrency()
                        )
                    } ${AppUtils.appContext?.getString(R.string.text_off)}"

                    "2" -> "${decimalFormatted(discountUnit)}% ${
                        AppUtils.appContext?.getString(
                            R.string.text_off
                        )
                    }"

                    else -> {
                        campaignDesc ?: "NA"
                    }
                }
            }
        }
    }

    fun onSheetStateChanged(
        bottomSheetState: BottomSheetScaffoldState,
        isExpanded: Boolean,
        scope: CoroutineScope
    ) {
        // Both expand and partialExpand suspend, so they run in a launched coroutine.
        scope.launch {
            if (isExpanded) {
                // Expand is skipped if the sheet is already expanded, while partialExpand below
                // always runs.
                if (bottomSheetState.bottomSheetState.currentValue != SheetValue.Expanded) {
                    bottomSheetState.bottomSheetState.expand()
                }
            } else {
                bottomSheetState.bottomSheetState.partialExpand()
            }
        }
    }

    @ExperimentalMaterial3Api
    @Composable
    internal fun rememberSheetState(
        skipPartiallyExpanded: Boolean = false,
        confirmValueChange: (SheetValue) -> Boolean = { true },
        initialValue: SheetValue = SheetValue.PartiallyExpanded,
        skipHiddenState: Boolean = true
    ): SheetState {
        val density = LocalDensity.current
        val saver = Saver(
            skipPartiallyExpanded,
            confirmValueChange,
            skipHiddenState,
            density
        )
        // Only skipPartiallyExpanded and confirmValueChange are keys, and changing either discards
        // the saved state. Later changes to initialValue or skipHiddenState have no effect once
        // the state exists.
        return rememberSaveable(
            skipPartiallyExpanded,
            confirmValueChange,
            saver = saver
        ) {
            // Used only on first composition; after recreation the saver restores the saved value
            // instead of initialValue.
            SheetState(
                skipPartiallyExpanded,
                density,
                initialValue = initialValue,
                confirmValueChange = confirmValueChange,
                skipHiddenState = skipHiddenState
            )
        }
    }

}
