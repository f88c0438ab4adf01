/*
 * Gathers the seat selection inputs into one immutable value: the chosen bus and date, optional
 * reschedule and rebook state, gender failure details, boarding and dropping point ids, quota and
 * the Bundle passed along, with bookingType derived from rescheduleData.
 */
package com.lorralin.seatselect.entities.general

import android.os.Bundle
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResponse
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog

/**
 * Only uuidAtSrp and isBpDpRequired have defaults, so every other field must be passed at
 * construction.
 */
data class SeatSelectInput(
    val selectedBus: SelectedBus,
    val journeyDate: String,
    val rescheduleData: CancellationReschedulableData?,
    val isExactMatch: Boolean,
    val isFromWft: Boolean,
    val isGftRetryBooking: Boolean,
    val rebookResponse: RebookResponse?,
    val gftFlowSession: String?,
    val inputParams: RebookBottomSheetDialog.InputParams?,
    val genderFailure: Pair<GenderFailureType, List<String>>?,
    val blockFemaleDoubleSeat: Boolean,
    val errorMessage: String?,
    val boardingPointId: Int?,
    val droppingPointId: Int?,
    val quota: QuotaType,
    val isFromDynamicDeeplink: Boolean,
    val bundle: Bundle,
    val isSpecialCampaign: Boolean,
    val uuidAtSrp: String? = null,
    val isBpDpRequired: Boolean = false
) {
    enum class QuotaType { GENERAL, SENIOR_CITIZEN }
    /**
     * Used as the first half of genderFailure, whose second half is a list of strings.
     */
    enum class GenderFailureType {
        FREE, RESTRICT
    }

    // "2" when rescheduling an existing booking, "1" for a new one
    val bookingType: String
        get() = if (rescheduleData != null) "2" else "1"
}
