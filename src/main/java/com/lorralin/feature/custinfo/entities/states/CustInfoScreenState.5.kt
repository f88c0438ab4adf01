package com.lorralin.feature.custinfo.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.core.uistate.NudgeUiState
import com.lorralin.feature.custinfo.entities.general.ValidUserInputData
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * All defaults form the initial screen state; being a data class, updates go through copy.
 * isFareChanged is a nullable Boolean defaulting to null, so checks must treat null separately
 * from false, while streakUnlockClicked, also nullable, starts at false.
 */
data class CustInfoScreenState(val itemMap: ImmutableMap<Int, CustInfoItemState> = persistentMapOf(),
                               val isLoading: Boolean = false,
                               val items: List<CustInfoItemState> = listOf(),
                               val secondaryItems: List<CustInfoItemState> = listOf(),
                               val isBookingEnabled: Boolean = false,
                               val isContinueEnabled: Boolean = false,
                               val fareData: FareData = FareData(),
                               val isFareChanged: Boolean? = null,
                               val timestamp: Long = 0L,
                               val validUserInputData: ValidUserInputData? = null,
                               val addonBottomSheetShown: Boolean = false,
                               val loyaltyPassData: LoyaltyPassResponse? = null,
                               val selectedIndex: Int = 0,
                               val showProgress: Boolean = false,
                               val nudgeState: NudgeUiState? = null,
                               val cityStatePrefilled: Boolean = false,
                               val isFormValid: Boolean = false,
                               val streakUnlockClicked: Boolean? = false) : State {

    /**
     * Only promoCode has a default (null), so every other field must be passed when a card is
     * built.
     */
    data class GenericCardDetailsItemState(
        override val id: Int,
        override val priority: Int,
        val imgURL: String?,
        val title: String,
        val subTitle: String,

        val promoCode: String? = null
    ) : CustInfoItemState

    /**
     * id, priority, totalSeatSelected, title, insuranceDetails and baseFare have no defaults and
     * must always be supplied. insuranceOptIn starts as null, not false, so an unset choice stays
     * separate from an explicit no. selectedListItemId starts at -1 rather than 0.
     */
    data class InsuranceItemState(
        val totalSeatSelected: Int,
        val title: Int,
        val decideInsuranceVisibility: InsuranceVisibilityData? = null,
        val insuranceDetails: CustInfoMpaxResponseBody.InsuranceDetails?,
        val insuranceYesSelectionText: String? = null,
        val insuranceNoSelectionText: String? = null,
        val shouldUpdateInsuranceInd: Boolean = false,
        val addonInsuranceData: AddOnsData? = null,
        override val id: Int,
        override val priority: Int,
        val isInsuranceSelectionMandatory: Boolean? = false,
        val insuranceUiData: InsuranceDataPoko? = null,
        val insuranceOptIn: Boolean? = null,
        val isRedBusAddOnInsurance: Boolean = false,
        val insuranceID: String? = null,
        val consentCheckboxState: Boolean = false,
        val consentYesListItemState: Boolean = false,
        val isFareUpdated: Boolean = false,
        val selectedListItemId: Int = -1,
        val pokusVariant: String? = null,
        val baseFare: Double,
        val showInsurancePassportError: Boolean? = null,
        val enableInsuranceMandatoryError: Boolean = false,
        val isAdditionalDetailsExpanded: Boolean = false,
        val calculateReturnTripInsurance: Boolean = false
    ) : CustInfoItemState
}
