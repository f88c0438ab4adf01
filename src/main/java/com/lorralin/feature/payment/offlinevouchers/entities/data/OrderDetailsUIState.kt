/*
 * Immutable UI state for an order summary and an offline voucher payment screen, holding values
 * with no logic of their own. Nested classes group the voucher fields, its item rows, step-by-step
 * instructions and bank search state.
 */
package com.lorralin.feature.payment.offlinevouchers.entities.data

import androidx.annotation.DrawableRes
import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.entities.bankLogos.BankData
import com.lorralin.core.entities.orderdetails.FareBreakUp
import com.lorralin.core.entities.payment.JourneyDetails

/**
 * The seat count is held as text, and a null return journey stands for a one-way order.
 */
data class OrderDetailsUIState(
    val onwardJourneyDetails: JourneyDetails,
    val returnJourneyDetails: JourneyDetails?,
    val fareBreakUpList: FareBreakUp,
    val noOfSeatsSelected : String?
) {


    /**
     * Several flags are nullable Booleans defaulting to false, so callers must decide how null is
     * handled; voucherItems is a mutable ArrayList that copy() shares by reference.
     */
    data class VoucherDetailsUIState(
        val headerTitle: String,
        val paymentDisplayName: String,
        val subTitle: String? = null,
        val logo: RContent? = null,
        val infoMessage: String? = null,
        val selfHelpInfo: String? = null,
        val infoMessageBackgroundEnabled: Boolean? = false,
        val voucherItems: ArrayList<VoucherItems>,
        val howItWorksStepsData: HowItWorksStepsData? = null,
        val isShowSelfHelp: Boolean,
        val isDBT: Boolean? = false,
        val totalPayable: String? = null,
        val currency: String,
        val isHighlightTotalPayable: Boolean? = false,
        val offlineBankLogos: List<String>? = null,
        val offlineStoreLogos: List<String>? = null,
        val payViaDetails: Pair<String, Int>? = null,
        val isShowCompletedButton: Boolean= true,
        val isShowPaymentInfo: Boolean= true,
        val bankDetailsUIState: BankDetailsUIState? = null,
        val showBottomSheetDetails: Boolean = true,

    ){

        /**
         * Only overLine and isCopyEnabled must be given; the title and subtitle may be absent.
         */
        data class VoucherItems(
            val type: VoucherItemType,
            val title: String? = null,
            val subTitle: String? = null,
            val overLine: String,
            val isCopyEnabled: Boolean
        )

        data class HowItWorksStepsData(
            val howItWorksBankUrl : String? = null,
            val howItWorksOtherBankUrl : String? = null,
            val stepsInfoList: List<StepsData>? = null
        ){
            /**
             * The drawable is an optional drawable resource id.
             */
            data class StepsData(val step: String, @DrawableRes val drawable: Int? = null)
        }

        /**
         * Nothing here keeps filteredBankData matched to query, so whoever builds this state must
         * set both together.
         */
        data class BankDetailsUIState(
            val bankData: List<BankData>?,
            val filteredBankData: List<BankData>?,
            val query: CharSequence
        )
    }

}
